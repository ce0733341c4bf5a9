/*
 * Lets the user create a tribe or, when ConstantUtils.CUR_TRIBE is set on entry, edit that tribe's
 * name, introduction, privacy and icon. onCreate reads the shared current user and tribe, and
 * initViews fills the form when a tribe is present. The save menu item then routes to createTribe
 * or updateTribe. Picking an icon goes through a chooser dialog, then camera or gallery, then a
 * crop screen; the crop result sets iconFile and, for an existing tribe, uploads it at once.
 * handleMessage, as the Handler.Callback, turns result codes into toasts and shared-state updates,
 * and onDestroy clears CUR_TRIBE so the next opening starts in create mode.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.model.User;
import com.seltavex.apollo.service.AddHeadPhotoService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.http.RequestParams;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.IntroduceTextWatcher;
import unnamed.TribeAvatarDialogItemClick;
import unnamed.TribeInfoCallback;
import unnamed.TribeUpdateCallback;
import unnamed.TribeDetailCallback;

public class CreateTribeActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    // request code
    private static final int REQUEST_TAKE_PHOTO = 1, REQUEST_PICK_PHOTO = 2, REQUEST_CROP_PHOTO = 3;

    // message code
    private static final int MSG_NOTICE = 4, MSG_UPDATE_DONE = 5, MSG_FAILED = 6;

    private LinearLayout iconLayout;
    private ImageView iconView;
    private EditText nameInput, introduceInput;
    private CheckedTextView publicCheck;
    private CheckedTextView privateCheck;
    private TextView countView;

    /**
     * Non-null means edit mode; it is copied from ConstantUtils.CUR_TRIBE in onCreate and tested
     * throughout to choose between the create and update paths.
     */
    private Tribe currentTribe;
    private MaterialDialog loadingDialog;

    /**
     * cameraFile is the capture target, set through setCameraPhoto and kept across recreation by
     * onSaveInstanceState; iconFile is the cropped result and stays null until a crop succeeds,
     * which makes createTribe use the default-icon endpoint.
     */
    private File cameraFile, iconFile;
    /**
     * Replaced each time showIconDialog opens; onActivityResult uses it to resolve gallery URIs
     * and to start cropping.
     */
    private AddHeadPhotoService photoService;

    private User currentUser;

    // Accessors used by the listener and callback classes
    public static EditText getIntroduceInput(CreateTribeActivity activity) {
        return activity.introduceInput;
    }

    /**
     * Stores the capture file so onActivityResult can find the camera output, and returns it so
     * the caller can use it in the same expression.
     */
    public static File setCameraPhoto(CreateTribeActivity activity, File cameraFile) {
        activity.cameraFile = cameraFile;
        return cameraFile;
    }

    public static TextView getCountView(CreateTribeActivity activity) {
        return activity.countView;
    }

    public static AddHeadPhotoService getPhotoService(CreateTribeActivity activity) {
        return activity.photoService;
    }

    public static Tribe getTribe(CreateTribeActivity activity) {
        return activity.currentTribe;
    }

    /**
     * Binds the views and click handlers; in edit mode it also loads the tribe's medium icon and
     * fills the form, and otherwise the form starts as public.
     */
    private void initViews() {

        iconLayout = (LinearLayout) findViewById(R.id.layout_create_trible_icon);
        iconView = (ImageView) findViewById(R.id.img_create_trible_icon);
        nameInput = (EditText) findViewById(R.id.edit_create_tribe_name);
        publicCheck = (CheckedTextView) findViewById(R.id.check_create_tribe_public);
        privateCheck = (CheckedTextView) findViewById(R.id.check_create_tribe_private);
        introduceInput = (EditText) findViewById(R.id.edit_create_tribe_introduce);

        countView = (TextView) findViewById(R.id.edit_create_tribe_count);

        publicCheck.setOnClickListener(this);
        privateCheck.setOnClickListener(this);
        iconLayout.setOnClickListener(this);
        iconView.setOnClickListener(this);

        if (null != currentTribe) {

            // The tid appears twice in the path, so tid 42 gives BASE_URL +
            // /tribe/icon/42/42_M.png; the icon tap handler uses the _L variant.
            String url = String.format(UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_M.png", 
                    currentTribe.getTid(), currentTribe.getTid());
            Glide.with(this)
                .load(url)
                .asBitmap()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(iconView);
            nameInput.setText(currentTribe.getName());
            introduceInput.setText(currentTribe.getIntroduce());
            // The counter is seeded by hand because onCreate attaches the introduction text
            // watcher only after initViews, so the watcher never sees this setText.
            countView.setText("" + currentTribe.getIntroduce().length());
            // 0 checks public and 1 checks private; any other value leaves both unchecked, and the
            // save methods, which test only publicCheck, then send "1".
            if(0 == currentTribe.getIsPrivate().intValue()){
                publicCheck.setChecked(true);
            } else if(1 == currentTribe.getIsPrivate().intValue()){
                privateCheck.setChecked(true);
            }
        } else {
            publicCheck.setChecked(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // Restores the capture path saved by onSaveInstanceState, so a camera result that arrives
        // after the activity was recreated still resolves in onActivityResult.
        String photoPath = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
        if (photoPath != null) {
            cameraFile = new File(photoPath);
        }
        setContentView(R.layout.activity_create_tribe);

        loadingDialog = DialogUtil.getLoadingDialog(this);
        photoService = new AddHeadPhotoService(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Both come from shared static state; a set CUR_TRIBE puts the whole screen into edit
        // mode.
        currentUser = ConstantUtils.CUR_USER;
        currentTribe = ConstantUtils.CUR_TRIBE;

        if(null != currentTribe){
            getSupportActionBar().setTitle("编辑部落");
        }

        initViews();
        // Added after initViews so that filling the form in edit mode does not trigger the
        // watcher.
        introduceInput.addTextChangedListener(new IntroduceTextWatcher(this));

    }

    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {

            case R.id.layout_create_trible_icon:
                showIconDialog();
                break;

            // An existing tribe shows its large server icon and a new tribe shows the locally
            // cropped file; with neither, the tap does nothing.
            case R.id.img_create_trible_icon:

                String imageUrl = null;

                if(null != currentTribe){
                    imageUrl = String.format(
                            UrlUtils.BASE_URL + "/tribe/icon/%1$d/%2$d_L.png", 
                            currentTribe.getTid(), currentTribe.getTid());
                } else {
                    if(null != iconFile) {
                        imageUrl = iconFile.getPath();
                    } else {
                        return;
                    }
                }

                Intent intent = new Intent(this, SinglePhotoActivity.class);
                intent.putExtra("pic", imageUrl);

                // The transition name is what the opened screen matches in order to animate from
                // iconView.
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this, iconView, "image_view");

                ActivityCompat.startActivity(this, intent, optionsCompat.toBundle());

                break;

            case R.id.check_create_tribe_public:

                // The two checks act as a radio pair: selecting one clears the other, and tapping
                // the one already checked leaves it checked.
                if (privateCheck.isChecked()) {
                    privateCheck.setChecked(false);
                }

                publicCheck.setChecked(true);
                break;

            case R.id.check_create_tribe_private:

                if (publicCheck.isChecked()) {
                    publicCheck.setChecked(false);
                }

                privateCheck.setChecked(true);
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_create_tribe, menu);

        // In edit mode the save item is retitled; onOptionsItemSelected uses the same currentTribe
        // test to choose update over create.
        if (null != currentTribe) {
            MenuItem menuItem = menu.findItem(R.id.action_save_tribe);
            menuItem.setTitle("保存");
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_save_tribe:

                if (null != currentTribe) {
                    updateTribe();
                } else {
                    createTribe();
                }

                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showIconDialog() {

        // A fresh service for each opening; onActivityResult works with this instance.
        photoService = new AddHeadPhotoService(this);

        CharSequence[] items = {"拍摄照片", "从相册选择"};
        MaterialDialog dialog = new MaterialDialog(this);
        dialog
            .setItems(items, new TribeAvatarDialogItemClick(this, dialog))
            .setCanceledOnTouchOutside(true);
        dialog.show();

    }

    private void createTribe(){

        String name = nameInput.getText().toString().trim();
        Long userId = currentUser.getUid();
        String token = currentUser.getToken();
        String introduce = introduceInput.getText().toString().trim();
        // Sent as a string: "0" when public is checked, "1" in every other case.
        String isPrivate = (publicCheck.isChecked() ? "0" : "1");

        // An empty name after trimming sends nothing and moves focus to the name field.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "部落名称不能为空");
            nameInput.setFocusable(true);
            nameInput.requestFocus();
        } else {

            String createTribeUrl = null;
            RequestParams params = new RequestParams();

            // Without a cropped icon the request goes to the default-icon endpoint with no file
            // part; with one, the file is sent as the icon field.
            if (null == iconFile) {
                createTribeUrl = UrlUtils.Tribe.createTribeWithDefaultIcon;
            } else {
                createTribeUrl = UrlUtils.Tribe.createTribe;
                params.addBodyParameter("icon", iconFile);
            }

            params.addBodyParameter("userId", "" + userId);
            params.addBodyParameter("token", token);
            params.addBodyParameter("name", name);
            params.addBodyParameter("introduce", introduce);
            params.addBodyParameter("isPrivate", isPrivate);

            // Dismissed in handleMessage, which removes the loading dialog for every message code.
            loadingDialog.show();
            HttpUtils.post(createTribeUrl, params, new TribeInfoCallback(this));

        }

    }

    /**
     * Sends only the text fields as name/value pairs; the icon is uploaded separately by
     * updateTribeIcon right after cropping. The callback also receives the submitted values.
     */
    private void updateTribe() {

        String tribeName = nameInput.getText().toString().trim();
        String introduce = introduceInput.getText().toString().trim();
        String isPrivate = (publicCheck.isChecked() ? "0" : "1");

        if (TextUtils.isEmpty(tribeName)) {
            ToastUtil.showToast(this, "部落名称不能为空");
            nameInput.setFocusable(true);
            nameInput.requestFocus();
        } else {

            loadingDialog.show();
            HttpUtils.post(UrlUtils.Tribe.updateTribe, 
                    new TribeUpdateCallback(this,
                        tribeName, introduce, isPrivate),
                    new BasicNameValuePair("token", currentUser.getToken()),
                    new BasicNameValuePair("userId", "" + currentUser.getUid()),
                    new BasicNameValuePair("isPrivate", isPrivate),
                    new BasicNameValuePair("name", tribeName),
                    new BasicNameValuePair("introduce", introduce),
                    new BasicNameValuePair("tid", "" + currentTribe.getTid()));

        }

    }

    /**
     * Called only in edit mode, from onActivityResult after a crop; it shows no loading dialog and
     * sends the id as tribeId, whereas updateTribe uses tid.
     */
    private void updateTribeIcon() {

        RequestParams params = new RequestParams();

        params.addBodyParameter("icon", iconFile);
        params.addBodyParameter("tribeId", "" + currentTribe.getTid());
        params.addBodyParameter("token", currentUser.getToken());
        params.addBodyParameter("userId", "" + currentUser.getUid());

        HttpUtils.post(UrlUtils.Tribe.updateTribeIcon, params, new TribeDetailCallback(this));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the path, which onCreate turns back into a File.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, so iconFile and the preview keep their previous
        // values.
        if (Activity.RESULT_OK != resultCode) {
            return ;
        }

        String cameraFilePath;

        switch (requestCode) {

            case REQUEST_TAKE_PHOTO:
                cameraFilePath = cameraFile.getPath();
                photoService.openCropImageActivity(cameraFilePath);
                break;

            case REQUEST_PICK_PHOTO:
                Uri uri = data.getData();
                String imagePath = photoService.getPath(uri);
                photoService.openCropImageActivity(imagePath);
                break;

            case REQUEST_CROP_PHOTO:
                // The crop screen returns its output path in the PATH extra; that file becomes
                // iconFile and the preview.
                String path = data.getStringExtra("PATH");
                iconFile = new File(path);
                Glide.with(this)
                    .load(iconFile)
                    .asBitmap()
                    .into(iconView);

                // Edit mode uploads the new icon at once, while create mode keeps it for
                // createTribe to send.
                if (null != currentTribe) {
                    updateTribeIcon();
                }

                break;

            default:
                break;
        }

    }

    @Override
    public boolean handleMessage(Message msg) {

        // Runs for every message, whichever request it belongs to.
        DialogUtil.removeLoadingDialog(loadingDialog);

        switch (msg.what) {

            case MSG_FAILED:
                ToastUtil.showToast(this, (String) msg.obj);
                break;

            case MSG_UPDATE_DONE:
                ToastUtil.showToast(this, (String) msg.obj);
                // Copies the form values into the shared CUR_TRIBE so that other screens holding
                // it show the edit, then closes.
                ConstantUtils.CUR_TRIBE.setName(nameInput.getText().toString());
                ConstantUtils.CUR_TRIBE.setIntroduce(introduceInput.getText().toString());
                ConstantUtils.CUR_TRIBE.setIsPrivate(publicCheck.isChecked() ? 0 : 1);
                finish();
                break;

            case MSG_NOTICE:
                ToastUtil.showToast(this, (String) msg.obj);
                break;

            case -1:
                ToastUtil.showToast(this, R.string.request_time_out);
                break;

            case 3:
                ToastUtil.showToast(CreateTribeActivity.this, "成功");
                // The new updateDate is the icon's cache signature, so screens load the new icon.
                TribeManager.mTribeMap.get(currentTribe.getTid()).setUpdateDate(((Tribe) msg.obj).getUpdateDate());
                break;

            case 2:
                ToastUtil.showToast(this, (String) msg.obj);
                break;

            case 1: // 创建部落成功
                Tribe tribe = (Tribe) msg.obj;
                ToastUtil.showToast(this, "创建成功");

                Intent intent = new Intent(this, TribeDetailActivity.class);
                // The creator is marked as joined and as owner before the tribe is passed to the
                // detail screen and cached.
                tribe.setIsJoin(1);
                tribe.setIsOwner(1);
                intent.putExtra("tribe", tribe);
                startActivity(intent);

                TribeManager.cacheTribe(tribe);
                finish();

                break;

            default:
                break;
        }

        // Returning false lets the Handler go on to its own handling of the message.
        return false;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Page and session analytics are paired: start and resume here, end and pause in onPause.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Clears the shared tribe so that a later opening of this screen starts in create mode.
        if (null != ConstantUtils.CUR_TRIBE) {
            ConstantUtils.CUR_TRIBE = null;
        }

    }

}
