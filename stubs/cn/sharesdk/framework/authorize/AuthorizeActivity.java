/*
 * Stand-in for ShareSDK's authorisation page (sign-in service, not served): asks the user to let
 * the app sign in with the platform's account and hands the answer to the Platform. Built in code;
 * the AuthorizeAdapter named by this activity's manifest meta-data "AuthorizeAdapter" adjusts it.
 */
package cn.sharesdk.framework.authorize;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class AuthorizeActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_PLATFORM = "platform";

    private Platform platform;
    private AuthorizeAdapter adapter;
    private Button allowButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_PLATFORM);
        platform = ShareSDK.getPlatform(this, name);
        adapter = newAdapter();

        LinearLayout titleLayout = new LinearLayout(this);
        Button backButton = new Button(this);
        backButton.setText("返回");
        backButton.setOnClickListener(this);
        titleLayout.addView(backButton);
        TextView titleView = new TextView(this);
        titleView.setText(name + " 授权");
        titleLayout.addView(titleView);
        TextView logo = new TextView(this);
        logo.setText("授权服务");
        titleLayout.addView(logo);

        // Unlike ShareSDK, whose page loads the platform's web sign-in page into this body, this
        // stub fills it with a plain prompt and an allow button.
        LinearLayout webBody = new LinearLayout(this);
        webBody.setOrientation(LinearLayout.VERTICAL);
        TextView prompt = new TextView(this);
        prompt.setText("允许使用你的 " + name + " 帐号登录？");
        webBody.addView(prompt);
        allowButton = new Button(this);
        allowButton.setText("授权");
        allowButton.setOnClickListener(this);
        webBody.addView(allowButton);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(webBody);
        FrameLayout bodyView = new FrameLayout(this) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                super.onSizeChanged(w, h, oldw, oldh);
                adapter.onResize(w, h, oldw, oldh);
            }
        };
        bodyView.addView(content);

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(titleLayout);
        page.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);

        adapter.setPage(this, name, titleLayout, bodyView, webBody, logo);
        adapter.onCreate();
    }

    private AuthorizeAdapter newAdapter() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            String name = info.metaData.getString("AuthorizeAdapter");
            return (AuthorizeAdapter) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("AuthorizeAdapter", e);
        }
    }

    @Override
    public void onClick(View v) {
        answer(v == allowButton);
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    private void answer(boolean allowed) {
        platform.onAuthorizeAnswer(allowed);
        if (!adapter.onFinish()) {
            finish();
        }
    }
}
