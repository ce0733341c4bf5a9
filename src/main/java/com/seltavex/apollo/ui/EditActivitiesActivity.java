/*
 * Edits an existing activity passed in the "activities" intent extra: only the title, content,
 * sync flag and cover can change, while times, addresses, price and pay type appear as disabled
 * hints. The submit button opens a camera or gallery chooser, and onActivityResult previews the
 * chosen image and uploads it at once through uploadCover while the progress bar shows. The save
 * menu item sends the title and content through submitActivity. handleMessage hides the progress
 * bar and the loading dialog for every result, and on success writes the new text into the
 * activity object and into TopicManager's shared maps before closing.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Activities;
import com.seltavex.apollo.service.AddHeadPhotoService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.materialdialog.MaterialDialog;

import unnamed.EditActivitiesCallback;
import unnamed.EditActivitiesAvatarDialogClick;
import unnamed.EditActivitiesSaveCallback;

public class EditActivitiesActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * onActivityResult handles this code and the literal 2 for a gallery pick; the camera case
     * also accepts a result URI.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int MSG_UPDATE_SUCCESS = 100;
    /**
     * Public, so code outside this class can refer to it; handleMessage also treats the raw codes
     * 1 and -1 as time-outs.
     */
    public static final int MSG_UPDATE_FAILED = 200;
    private static final int MSG_ERROR_OTHER = 300;

    /**
     * Hint labels for pay type codes 0, 2 and 1 in the order declared.
     */
    private static String charityLabel = "公益活动";
    private static String businessLabel = "商业活动";
    private static String aaLabel = "AA活动";

    private MaterialDialog loadingDialog;
    private UserDao userDao;
    private CheckedTextView syncCheck;
    private EditText titleInput, startTimeInput, endTimeInput, contentInput;
    private EditText startAddressInput, endAddressInput, payTypeInput, priceInput;
    private ProgressBar progressBar;
    private ImageView coverView;
    private Button submitButton;

    /**
     * The last trimmed values that submitActivity sent; on success handleMessage copies them into
     * activities, so they must be set before the response arrives.
     */
    private String title = "", content = "";

    private SimpleDateFormat dateFormat;
    /**
     * Deserialized from the intent in onCreate; when it is null, fillActivityInfo leaves the form
     * empty.
     */
    private Activities activities;

    /**
     * photoFile is the image last chosen for upload; cameraFile is the capture target, set through
     * setCameraPhoto and kept across recreation.
     */
    private File photoFile, cameraFile;
    private AddHeadPhotoService photoService;

    // Accessors used by the listener and callback classes
    public static AddHeadPhotoService getPhotoService(EditActivitiesActivity activity) {
        return activity.photoService;
    }

    public static File setCameraPhoto(EditActivitiesActivity activity, File cameraFile) {
        activity.cameraFile = cameraFile;
        return cameraFile;
    }

    /**
     * Exposes the upload progress bar, which uploadCover shows and handleMessage hides.
     */
    public static ProgressBar getLoadingView(EditActivitiesActivity activity) {
        return activity.progressBar;
    }

    /**
     * Click handlers go on the time, pay type, submit and sync views, but onClick reacts only to
     * submit and sync.
     */
    private void initViews() {

        syncCheck = (CheckedTextView) findViewById(R.id.check_edit_activities_sync);

        titleInput = (EditText) findViewById(R.id.edit_edit_activities_title);
        startTimeInput = (EditText) findViewById(R.id.edit_edit_activities_start_time);
        endTimeInput = (EditText) findViewById(R.id.edit_edit_activities_end_time);
        contentInput = (EditText) findViewById(R.id.edit_edit_activities_info);

        coverView = (ImageView) findViewById(R.id.img_edit_activities_photo);

        submitButton = (Button) findViewById(R.id.button_edit_activities_submit);

        startAddressInput = (EditText) findViewById(R.id.edit_edit_activities_start_address);
        endAddressInput = (EditText) findViewById(R.id.edit_edit_activities_end_address);
        payTypeInput = (EditText) findViewById(R.id.edit_edit_activities_pay_type);
        priceInput = (EditText) findViewById(R.id.edit_edit_activities_price);

        progressBar = (ProgressBar) findViewById(R.id.progress_edit_activities_upload);

        startTimeInput.setOnClickListener(this);
        endTimeInput.setOnClickListener(this);
        payTypeInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        syncCheck.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Restores the capture path saved by onSaveInstanceState, so a camera result that arrives
        // after recreation still finds its file.
        String photoPath = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
        if (photoPath != null) {
            cameraFile = new File(photoPath);
        }
        setContentView(R.layout.activity_edit_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loadingDialog = DialogUtil.getLoadingDialog(this);
        userDao = MyApplication.getDaoSession(this).getUserDao();

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Intent intent = getIntent();
        // The caller passes the whole Activities object as a serializable extra.
        activities = (Activities) intent.getSerializableExtra("activities");

        initViews();
        fillActivityInfo(activities);

    }

    /**
     * onCreate passes the field itself, so the parameter and this.activities are the same object
     * here.
     */
    private void fillActivityInfo(Activities activities) {

        String coverUrl;

        if (null != activities) {

            // The cover is addressed by activity id, so id 7 gives BASE_URL + /act/cover/7.jpg.
            coverUrl = UrlUtils.BASE_URL + "/act/cover/" + activities.getId() + ".jpg";

            Glide.with(this)
                .load(coverUrl)
                .placeholder(R.drawable.ic_default_img)
                .error(R.drawable.ic_default_img)
                .into(coverView);

            // isSync 0 unchecks the box, and any other value checks it.
            if (0 == this.activities.getIsSync()) {
                syncCheck.setChecked(false);
            } else {
                syncCheck.setChecked(true);
            }

            // The fixed fields go into hints rather than text and are disabled, so they are shown
            // but cannot be edited, and submitActivity never sends them.
            String startTime = dateFormat.format(new Date(activities.getActStartTime()));
            startTimeInput.setHint(startTime);
            startTimeInput.setEnabled(false);

            String endTime = dateFormat.format(new Date(activities.getActEndTime()));
            endTimeInput.setHint(endTime);
            endTimeInput.setEnabled(false);

            startAddressInput.setHint(activities.getStartAddress());
            startAddressInput.setEnabled(false);

            endAddressInput.setHint(activities.getEndAddress());
            endAddressInput.setEnabled(false);

            priceInput.setHint(activities.getPrice() + "");
            priceInput.setEnabled(false);

            // Maps the pay type code to its label; an unknown code leaves the hint unset.
            switch (this.activities.getPayType()) {

                case 0: // charity
                    payTypeInput.setHint(charityLabel);
                    break;

                case 1: // aa
                    payTypeInput.setHint(aaLabel);
                    break;

                case 2: // business
                    payTypeInput.setHint(businessLabel);
                    break;

                default:
                    ;
            }

            payTypeInput.setEnabled(false);
            titleInput.setText(activities.getTitle());
            contentInput.setText(activities.getContent());

        }

    }

    /**
     * Both title and content are required after trimming; if either is empty, a toast is shown and
     * no request is sent.
     */
    private void submitActivity() {

        title = titleInput.getText().toString().trim();
        content = contentInput.getText().toString().trim();

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "活动信息不完整");
        } else {

            String updateAct = UrlUtils.Activities.updateAct;
            RequestParams params = new RequestParams();

            int isSync = syncCheck.isChecked() ? 1 : 0;

            params.addBodyParameter("userId", "" + ConstantUtils.CUR_USER.getUid());
            params.addBodyParameter("token", ConstantUtils.CUR_USER.getToken());
            params.addBodyParameter("title", title);
            params.addBodyParameter("actId", "" + activities.getId());
            params.addBodyParameter("content", content);
            params.addBodyParameter("tid", "" + activities.getTribeId());
            // The checked state goes out as "1" and the unchecked state as "0".
            params.addBodyParameter("isSync", isSync == 1 ? "1" : "0");
            loadingDialog.show();
            HttpUtils.post(updateAct, params, new EditActivitiesCallback(this));

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The submit button opens the cover chooser; the text fields are saved through the
            // menu item instead.
            case R.id.button_edit_activities_submit:
                showIconDialog();
                break;

            case R.id.check_edit_activities_sync:

                // Unlike the tribe checks, this view is a plain toggle that flips on every tap.
                if (syncCheck.isChecked()) {
                    syncCheck.setChecked(false);
                } else {
                    syncCheck.setChecked(true);
                }

                break;

            default:
        }

    }

    private void showIconDialog() {

        // A fresh service for each opening; onActivityResult uses it to resolve gallery URIs.
        photoService = new AddHeadPhotoService(this);

        CharSequence[] items = {"拍摄照片", "从相册选择"};
        MaterialDialog dialog = new MaterialDialog(this);
        dialog
            .setItems(items, new EditActivitiesAvatarDialogClick(this, dialog))
            .setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results are ignored, leaving the cover and photoFile unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return ;
        }

        switch (requestCode) {

            case REQUEST_CAMERA:

                String imagePath;

                // A null data or data URI means the camera wrote into cameraFile. Otherwise the
                // result carries a Uri.
                if (data == null || data.getData() == null) {
                    imagePath = cameraFile.getPath();
                } else {
                    Uri uri = data.getData();
                    imagePath = photoService.getPath(uri);
                }

                // A path that cannot be resolved skips both the preview and the upload.
                if (imagePath == null) {
                    break;
                }
                photoFile = new File(imagePath);
                Glide.with(this)
                    .load(photoFile)
                    .placeholder(R.drawable.ic_default_img)
                    .error(R.drawable.ic_default_img)
                    .into(coverView);

                // The cover is uploaded as soon as it is chosen, separately from the text save.
                uploadCover();

                break;

            // Gallery pick: unlike the camera case, the path always comes from the result URI.
            case 2:
                Uri uri = data.getData();
                imagePath = photoService.getPath(uri);
                if (imagePath == null) {
                    break;
                }
                photoFile = new File(imagePath);

                Glide.with(this)
                    .load(photoFile)
                    .placeholder(R.drawable.ic_default_img)
                    .error(R.drawable.ic_default_img)
                    .into(coverView);

                uploadCover();

                break;

            default:
        }

    }

    /**
     * Shows the progress bar, which handleMessage hides, and sends the image as pic along with
     * actId and the user's credentials.
     */
    private void uploadCover() {

        progressBar.setVisibility(View.VISIBLE);
        String updateActImg = UrlUtils.Activities.updateActImg;
        RequestParams params = new RequestParams();

        params.addBodyParameter("userId", "" + ConstantUtils.CUR_USER.getUid());
        params.addBodyParameter("token", ConstantUtils.CUR_USER.getToken());
        params.addBodyParameter("pic", photoFile);
        params.addBodyParameter("actId", "" + activities.getId());

        HttpUtils.post(updateActImg, params, new EditActivitiesSaveCallback(this));

    }

    @Override
    public boolean handleMessage(Message msg) {

        // Runs for every message, so both the upload and the text-save requests end their
        // indicators here.
        progressBar.setVisibility(View.GONE);
        DialogUtil.removeLoadingDialog(loadingDialog);

        switch (msg.what) {

            case MSG_UPDATE_SUCCESS:

                ToastUtil.showToast(this, "更新成功");
                activities.setContent(content);
                activities.setTitle(title);

                // The tribe's newest-topic entry is replaced only if that tribe already has one,
                // while the topic list entry keyed by activity id is always replaced.
                if (TopicManager.mNewTopic.containsKey(activities.getTribeId())) {
                    TopicManager.mNewTopic.put(activities.getTribeId(), activities);
                }

                TopicManager.mTopicList.put(activities.getId(), activities);
                finish();

                break;

            // Codes 1 and -1 both show the time-out message.
            case 1:
                ToastUtil.showToast(this, R.string.request_time_out);
                break;

            case MSG_UPDATE_FAILED:
                ToastUtil.showToast(this, (String) msg.obj);
                break;

            case -1:
                ToastUtil.showToast(this, R.string.request_time_out);
                break;

            default:
        }

        return false;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_save_tribe, menu);
        // Returning true makes the inflated menu show.
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Saving sends only the text fields, because the cover has already been uploaded on
            // selection.
            case R.id.action_save_activities:

                submitActivity();
                break;

            default: {}

        }

        return super.onOptionsItemSelected(item);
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

}
