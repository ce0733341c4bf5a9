/*
 * Profile editing screen. onCreate fills the views from ConstantUtils.CUR_USER, and the avatar,
 * gender and city dialogs hand their choices back through the static accessors. A new avatar goes
 * from camera or album to CropImageActivity and then to an upload, each step arriving in
 * onActivityResult. Requests run through HttpUtils, and their callbacks answer in handleMessage
 * with the MSG_ codes. CUR_USER changes and is stored through updateLoginParams only after
 * MSG_SAVED; until then, edits live in the views and the gender, province and city fields.
 */
package com.seltavex.apollo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.common.view.citypicker.CityPicker;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.User;
import com.seltavex.apollo.service.AddHeadPhotoService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.RequestParams;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.CityPickConfirmListener;
import unnamed.DialogDismissClickListener;
import unnamed.PersonalDataAvatarDialogClick;
import unnamed.PersonalDataGenderDialogClick;
import unnamed.PersonalDataSaveCallBack;
import unnamed.UpdateUserHeadCallBack;

/**
 * 编辑个人资料：头像（拍照或相册，裁剪后上传）、昵称、性别、城市、签名
 */
public class EditPersonalDataActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * The msg.what codes the upload and save callbacks send; -1 is shown as a network error.
     */
    public static final int MSG_NETWORK_ERROR = -1;
    public static final int MSG_HEAD_UPLOADED = 100;
    public static final int MSG_HEAD_ERROR = 200;
    public static final int MSG_SAVED = 300;
    public static final int MSG_SAVE_ERROR = 400;

    /**
     * Opens the camera or the album; its results come back in onActivityResult.
     */
    public AddHeadPhotoService mAddHeadPhotoService;
    /**
     * Camera target file, set through setCameraPhoto and kept in onSaveInstanceState, so its path
     * survives the activity being recreated while the camera app is open.
     */
    private File cameraPhoto;
    private UserDao userDao;
    /**
     * Shown when a request starts and removed at the top of handleMessage, whatever the message.
     */
    private MaterialDialog loadingDialog;

    private CircleImageView headView;
    private EditText nickInput;
    private TextView genderText;
    private TextView addressView;
    private EditText signInput;

    /**
     * 1 男, 0 女
     */
    private int gender;
    /**
     * Hold the picker choice; null means unset and is sent as an empty string.
     */
    private String province;
    private String city;

    // 供对话框监听器和请求回调访问的方法
    public static void setCameraPhoto(EditPersonalDataActivity activity, File cameraPhoto) {
        activity.cameraPhoto = cameraPhoto;
    }

    public static TextView getGenderText(EditPersonalDataActivity activity) {
        return activity.genderText;
    }

    public static void setGender(EditPersonalDataActivity activity, int gender) {
        activity.gender = gender;
    }

    public static TextView getAddressView(EditPersonalDataActivity activity) {
        return activity.addressView;
    }

    public static String getProvince(EditPersonalDataActivity activity) {
        return activity.province;
    }

    public static void setProvince(EditPersonalDataActivity activity, String province) {
        activity.province = province;
    }

    public static String getCity(EditPersonalDataActivity activity) {
        return activity.city;
    }

    public static void setCity(EditPersonalDataActivity activity, String city) {
        activity.city = city;
    }

    public static UserDao getUserDao(EditPersonalDataActivity activity) {
        return activity.userDao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before anything else, because the CAMERA_WITH_DATA result can
        // arrive in a recreated instance that needs cameraPhoto.
        String photoPath = savedInstanceState == null ? null : savedInstanceState.getString("cameraPhoto");
        if (photoPath != null) {
            cameraPhoto = new File(photoPath);
        }
        setContentView(R.layout.activity_edit_personal_data);
        userDao = MyApplication.getDaoSession(this).getUserDao();
        mAddHeadPhotoService = new AddHeadPhotoService(this);
        loadingDialog = DialogUtil.getLoadingDialog(this);

        headView = (CircleImageView) findViewById(R.id.head);
        nickInput = (EditText) findViewById(R.id.et_nick_name);
        genderText = (TextView) findViewById(R.id.tv_sex);
        addressView = (TextView) findViewById(R.id.tv_address);
        signInput = (EditText) findViewById(R.id.et_sign);
        findViewById(R.id.ll_edit_head).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);

        // CUR_USER must be set before this screen opens; every field below reads it.
        User user = ConstantUtils.CUR_USER;
        nickInput.setText(user.getNickName());
        // A missing sex defaults to 1, so the text shows 男 and a save sends sex=1.
        gender = user.getSex() == null ? 1 : user.getSex();
        genderText.setText(gender == 1 ? "男" : "女");
        province = user.getProvince();
        city = user.getCity();
        // Null parts become empty, so a province with a null city shows only the province.
        addressView.setText((province == null ? "" : province) + (city == null ? "" : city));
        signInput.setText(user.getSign());
        showHead();
    }

    private void showHead() {
        // Unboxes the uid, so CUR_USER must hold a non-null uid.
        long uid = ConstantUtils.CUR_USER.getUid();
        // The uid goes into the URL twice: uid 42 gives BASE_URL/user/head/42/42_M.png. The
        // signature from UserManager.mUserList is part of Glide's cache key, so a new signature
        // forces a fresh download; mUserList must contain this uid.
        Glide.with(this)
                .load(String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", uid, uid))
                .asBitmap()
                .signature(new StringSignature(UserManager.mUserList.get(uid).getSignature()))
                .placeholder(R.drawable.default_user_logo)
                .error(R.drawable.default_user_logo)
                .into(headView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_edit_head:
                MaterialDialog avatarDialog = new MaterialDialog(this);
                // Item 0 is the camera and item 1 the album; the listener also gets the dialog.
                avatarDialog.setItems(new CharSequence[]{"拍摄照片", "从相册选择"},
                        new PersonalDataAvatarDialogClick(this, avatarDialog))
                        .setCanceledOnTouchOutside(true);
                avatarDialog.show();
                break;
            case R.id.ll_sex:
                MaterialDialog genderDialog = new MaterialDialog(this);
                // Item 0 is 男 and item 1 is 女, while the stored gender uses 1 for 男 and 0 for 女,
                // so the index is not the stored value.
                genderDialog.setItems(new CharSequence[]{"男", "女"},
                        new PersonalDataGenderDialogClick(this, genderDialog))
                        .setCanceledOnTouchOutside(true);
                genderDialog.show();
                break;
            case R.id.ll_address:
                // The confirm listener gets both the picker to read from and the dialog; the
                // cancel listener gets only the dialog.
                CityPicker cityPicker = new CityPicker(this);
                MaterialDialog cityDialog = new MaterialDialog(this);
                cityDialog.setTitle("选择城市")
                        .setContentView(cityPicker)
                        .setPositiveButton("确定", new CityPickConfirmListener(this, cityPicker, cityDialog))
                        .setNegativeButton("取消", new DialogDismissClickListener(this, cityDialog))
                        .setCanceledOnTouchOutside(true);
                cityDialog.show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_personal_data, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; up and the rest go to BaseActivity.
        if (item.getItemId() == R.id.save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存资料，结果经PersonalDataSaveCallBack发回300 / 400 / -1
     */
    private void save() {
        // Only the nickname is checked; an empty trimmed name stops before the loading dialog, so
        // no message follows.
        String nickName = nickInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(this, "昵称不能为空");
            return;
        }
        loadingDialog.show();
        // Sends the values in the views and fields, not CUR_USER, which stays unchanged until
        // MSG_SAVED; a null province or city goes as an empty string.
        HttpUtils.post(UrlUtils.User.updateUserInfo, new PersonalDataSaveCallBack(this),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("nickName", nickName),
                new BasicNameValuePair("sex", gender + ""),
                new BasicNameValuePair("province", province == null ? "" : province),
                new BasicNameValuePair("city", city == null ? "" : city),
                new BasicNameValuePair("sign", signInput.getText().toString().trim()));
    }

    /**
     * 上传裁剪后的头像，结果经UpdateUserHeadCallBack发回100 / 200 / -1
     */
    private void uploadHead(File head) {
        RequestParams params = new RequestParams();
        // The cropped file goes as the userHead body field next to the id and token.
        params.addBodyParameter("userHead", head);
        params.addBodyParameter("userId", "" + ConstantUtils.CUR_USER.getUid());
        params.addBodyParameter("token", ConstantUtils.CUR_USER.getToken());
        loadingDialog.show();
        HttpUtils.post(UrlUtils.User.uploadUserHead, params, new UpdateUserHeadCallBack(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraPhoto != null) {
            outState.putString("cameraPhoto", cameraPhoto.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled step, such as leaving the camera, album or crop screen, ends the flow here
        // with nothing changed.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case AddHeadPhotoService.CAMERA_WITH_DATA:
                // Crops the file at cameraPhoto, which onCreate restores if the activity was
                // recreated.
                mAddHeadPhotoService.openCropImageActivity(cameraPhoto.getPath());
                break;
            case AddHeadPhotoService.PHOTO_PICKED_WITH_DATA:
                Uri uri = data.getData();
                // getPath turns the album's returned Uri into the file path handed to the crop
                // screen.
                mAddHeadPhotoService.openCropImageActivity(mAddHeadPhotoService.getPath(uri));
                break;
            case AddHeadPhotoService.CAMERA_CROP_DATA:
                // CropImageActivity returns the cropped file path in its PATH extra.
                uploadHead(new File(data.getStringExtra("PATH")));
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each message ends a request started with the dialog shown, so the dialog is removed
        // first.
        DialogUtil.removeLoadingDialog(loadingDialog);
        switch (msg.what) {
            case MSG_HEAD_UPLOADED:
                // UpdateUserHeadCallBack gave the cached user a new signature, so the new head
                // is fetched instead of the cached one.
                showHead();
                ToastUtil.showToast(this, "头像已更新");
                break;
            case MSG_SAVED:
                // The reply carries no data, so the logged-in user is updated here.
                User user = ConstantUtils.CUR_USER;
                // Copies the same trimmed values that save sent into the logged-in user.
                user.setNickName(nickInput.getText().toString().trim());
                user.setSex(gender);
                user.setProvince(province);
                user.setCity(city);
                user.setSign(signInput.getText().toString().trim());
                ((MyApplication) getApplication()).updateLoginParams(user);
                // msg.obj carries the server's message text for MSG_SAVED and both error codes.
                ToastUtil.showToast(this, (String) msg.obj);
                // Closes only after a successful save; errors leave the screen open for another
                // try.
                finish();
                break;
            case MSG_HEAD_ERROR:
            case MSG_SAVE_ERROR:
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case MSG_NETWORK_ERROR:
                ToastUtil.showToast(this, R.string.net_error);
                break;
        }
        // Returning false lets the Handler also pass the message on to its own handleMessage.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to the MobclickAgent analytics by class name; onPause ends the same
        // page.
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
