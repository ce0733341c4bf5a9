/*
 * Profile screen of the logged-in user: avatar and nickname at the top, an edit button leading to
 * EditPersonalDataActivity, and a timeline list. The timeline rows carry nothing but a type from 1
 * to 5; UserCenterAdapter is built with this activity and the rows are opened to it through
 * getItems. Avatar and name are loaded in onResume, not onCreate.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserCenterAdapter;

/**
 * 用户中心：当前用户的头像和昵称、编辑资料按钮和时间线
 * 时间线的每一项只有类型（key "type"，1–5），由UserCenterAdapter选择布局
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    private static final int ITEM_TYPE_COUNT = 5;

    private CircleImageView headView;
    private TextView nameView;
    private List<Map<String, Object>> items;

    // 供UserCenterAdapter访问
    public static List<Map<String, Object>> getItems(UserCenterActivity activity) {
        return activity.items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        headView = (CircleImageView) findViewById(R.id.iv_user_head);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        findViewById(R.id.btn_edit).setOnClickListener(this);

        items = new ArrayList<Map<String, Object>>();
        // One row per type, so the list has exactly five entries, types 1, 2, 3, 4, 5 in order.
        for (int type = 1; type <= ITEM_TYPE_COUNT; type++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("type", type);
            items.add(item);
        }
        ListView timeLine = (ListView) findViewById(R.id.time_line);
        timeLine.setAdapter(new UserCenterAdapter(this, getLayoutInflater()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                startActivity(new Intent(this, EditPersonalDataActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown again on every resume, so an edit made in EditPersonalDataActivity appears here.
        // The logged-in user is always in the user cache (LoginCallback).
        long uid = ConstantUtils.CUR_USER.getUid();
        nameView.setText(ConstantUtils.CUR_USER.getNickName());
        Glide.with(this)
                .load(String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", uid, uid))
                .asBitmap()
                .signature(new StringSignature(UserManager.mUserList.get(uid).getSignature()))
                .placeholder(R.drawable.default_user_logo)
                .error(R.drawable.default_user_logo)
                .into(headView);
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }
}
