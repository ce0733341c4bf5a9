/*
 * Collects an activity's title, start and end times, addresses, type, price, description and
 * optional picture, then posts them as one multipart request. A small set of dialog listener
 * classes reaches back into the screen through the static accessors at the bottom: they fill the
 * type and price fields, set payType, and hand over the camera output file. The photo dialog must
 * run before a picture result arrives, because onActivityResult reads the photoService it creates.
 * handleMessage receives the outcome; on success it registers the new activity in the shared
 * TopicManager maps and opens its detail screen.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.AddHeadPhotoService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DateTimePickDialogUtil;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ImageUtil;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import me.drakeet.materialdialog.MaterialDialog;

import unnamed.ActivitiesCallback;
import unnamed.PhotoSourceClickListener;
import unnamed.PostTypeItemClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.DismissAndFinishClickListener;

/**
 * 编辑并发布活动
 */
public class PostActivitiesActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Request code that onActivityResult treats as a camera result; code 2 is handled there as a
     * gallery pick.
     */
    private final static  int REQUEST_CAMERA = 0x01;

    /**
     * MSG_UPLOAD_SUCCESS and MSG_ERROR_MESSAGE are public so that other classes can build messages
     * for handleMessage; MSG_WARNING_MESSAGE is private.
     */
    public static final int MSG_UPLOAD_SUCCESS = 100;
    public static final int MSG_ERROR_MESSAGE = 200;
    private static final int MSG_WARNING_MESSAGE = 300;

    private CheckedTextView syncCheckBox;

    private EditText titleInput;

    private EditText startTimeInput;

    private EditText endTimeInput;

    private EditText contentInput;

    private ImageView picView;

    private Button submitButton;

    private EditText startAddressInput;

    private EditText endAddressInput;

    private EditText typeInput;

    private EditText priceInput;

    private ProgressBar progressBar;

    private UserDao userDao;

    private MaterialDialog loadingDialog;

    /**
     * Picture to upload; it stays null until a camera or gallery result yields a path, and null
     * makes submitActivity use the no-picture endpoint.
     */
    private File picFile;
    /**
     * Output file set by a dialog listener through setCameraOutput; it is read when the camera
     * returns no data URI, and it is saved across recreation in onSaveInstanceState.
     */
    private File cameraFile;

    //活动开始时间
    private String startTime = "";
    //活动结束时间
    private String endTime = "";
    //活动起点地址
    private String startAddress;
    //活动终点地址
    private String endAddress;
    //活动类型：公益、商业、AA
    private String activityTypeText;
    //活动价格
    private String price;
    //费用支付方式
    private int payType;
    //活动标题
    private String title = "";
    //活动内容
    private String content = "";

    /**
     * Created anew each time showPhotoDialog runs; onActivityResult uses it to turn a returned URI
     * into a file path.
     */
    private AddHeadPhotoService photoService;

    //活动类型选择
    private static String ACTIVITY_TYPE_OPTION_1 = "公益活动";
    private static String ACTIVITY_TYPE_OPTION_2 = "商业活动";
    private static String ACTIVITY_TYPE_OPTION_3 = "AA活动";

    //当前活动所属部落
    private Tribe tribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved path exists only if onSaveInstanceState ran while cameraFile was set; restoring
        // it lets a camera result that arrives after recreation still find the picture.
        String photoPath = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
        if (photoPath != null) {
            cameraFile = new File(photoPath);
        }
        setContentView(R.layout.activity_post_activities);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loadingDialog = DialogUtil.getLoadingDialog(this);

        userDao = MyApplication.getDaoSession(this).getUserDao();

        // An explicit "tribe" extra takes precedence over the globally current tribe;
        // submitActivity needs a tribe to read its tid.
        if(getIntent().hasExtra("tribe")){
            tribe = (Tribe) getIntent().getSerializableExtra("tribe");
        }else{
            tribe = ConstantUtils.CUR_TRIBE;
        }
        initViews();
    }

    private void initViews(){
        //初始化视图
        syncCheckBox = (CheckedTextView)findViewById(R.id.syncCheckBox);
        titleInput = (EditText)findViewById(R.id.title_input);
        startTimeInput = (EditText)findViewById(R.id.activity_start_time_input);
        endTimeInput = (EditText)findViewById(R.id.activity_end_time_input);
        contentInput = (EditText)findViewById(R.id.content_input);
        picView = (ImageView)findViewById(R.id.activity_pic);
        submitButton = (Button)findViewById(R.id.activity_pic_upload_button);
        startAddressInput = (EditText)findViewById(R.id.activity_start_address_input);
        endAddressInput = (EditText)findViewById(R.id.activity_end_address_input);
        typeInput = (EditText)findViewById(R.id.activity_type_input);
        priceInput = (EditText)findViewById(R.id.activity_price_input);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

        //加入事件监听器
        endTimeInput.setOnClickListener(this);
        startTimeInput.setOnClickListener(this);
        typeInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        syncCheckBox.setOnClickListener(this);

        // Shows the default background until the user picks a picture; onActivityResult later
        // replaces it with the chosen file.
        Glide.with(this).load(R.drawable.user_topic_background).placeholder(R.drawable.user_topic_background).error(R.drawable.user_topic_background).into(picView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post_article, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id){
            case R.id.action_post_activity:
                // Runs validation and the upload, then still falls through to the default
                // handling.
                submitActivity();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交活动
     */
    private void submitActivity(){
        title = titleInput.getText().toString().trim();
        startTime = startTimeInput.getText().toString().trim();
        endTime = endTimeInput.getText().toString().trim();

        startAddress = startAddressInput.getText().toString().trim();
        endAddress = endAddressInput.getText().toString().trim();
        activityTypeText = typeInput.getText().toString();
        price = priceInput.getText().toString().trim();

        content = contentInput.getText().toString().trim();

        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(startTime)
                || TextUtils.isEmpty(startAddress) || TextUtils.isEmpty(endAddress)
                || TextUtils.isEmpty(activityTypeText) || TextUtils.isEmpty(price)
                || TextUtils.isEmpty(content) || TextUtils.isEmpty(endTime)){
            ToastUtil.showToast(this, "活动信息不完整");
        }else{
            // The times are compared as strings, so the order is chronological only when both use
            // the same zero-padded format; for example "8:00" against "10:00" compares '8' with
            // '1' and counts as later. Equal times pass the check.
            if(startTime.compareTo(endTime)>0){
                ToastUtil.showToast(this, "活动结束时间早于开始时间");
            }else{
                String url;
                RequestParams params = new RequestParams();
                //是否有图片
                if(picFile==null){
                    // With no picture, the request goes to a separate endpoint and carries no
                    // "pic" part.
                    url = UrlUtils.Activities.createActDefaultPic;
                }else{
                    url = UrlUtils.Activities.createAct;
                    //压缩图片
                    ByteArrayOutputStream baos = ImageUtil.getScaleImageWithMax(picFile.getAbsolutePath());
                    InputStream input = new ByteArrayInputStream(baos.toByteArray());
                    //设置参数
                    params.addBodyParameter("pic", input, baos.size(), "image/jpeg", picFile.getName());
                }
                params.addBodyParameter("userId", ConstantUtils.CUR_USER.getUid()+"");
                params.addBodyParameter("token", ConstantUtils.CUR_USER.getToken());
                params.addBodyParameter("title", title);
                params.addBodyParameter("actStartTime", startTime);
                params.addBodyParameter("actEndTime", endTime);
                params.addBodyParameter("startAddress", startAddress);
                params.addBodyParameter("endAddress", endAddress);
                // payType stays 0 unless a type-dialog listener has called setPostType.
                params.addBodyParameter("payType", payType + "");
                params.addBodyParameter("price", price);
                params.addBodyParameter("content", content);
                params.addBodyParameter("tid", tribe.getTid() + "");
                params.addBodyParameter("isSync", syncCheckBox.isChecked() ? "1":"0");
                //提交
                loadingDialog.show();
                HttpUtils.post(url, params, new ActivitiesCallback(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // CheckedTextView does not toggle its own checked state on click, so the state is
            // flipped here by hand.
            case R.id.syncCheckBox:
                //是否同步
                if(syncCheckBox.isChecked()){
                    syncCheckBox.setChecked(false);
                }else{
                    syncCheckBox.setChecked(true);
                }
                break;
            case R.id.activity_pic_upload_button:
                showPhotoDialog();
                break;
            case R.id.activity_start_time_input:
                //活动开始时间
                startTime = startTimeInput.getText().toString();
                DateTimePickDialogUtil startTimeDialog = new DateTimePickDialogUtil(PostActivitiesActivity.this, startTime);
                startTimeDialog.dateTimePicKDialog(startTimeInput);
                break;

            case R.id.activity_end_time_input:
                //活动结束时间
                endTime = endTimeInput.getText().toString();
                DateTimePickDialogUtil endTimeDialog = new DateTimePickDialogUtil(PostActivitiesActivity.this, endTime);
                endTimeDialog.dateTimePicKDialog(endTimeInput);
                break;

            case R.id.activity_type_input:
                showActivityTypeDialog();
                break;
        }
    }

    private void showPhotoDialog(){
        // The listener retrieves this instance through getPhotoHelper when a result comes back, so
        // it must be set before either photo source is launched.
        photoService = new AddHeadPhotoService(this);
        final CharSequence[] items = { "拍摄照片", "从相册选择" };

        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setItems(items, new PhotoSourceClickListener(this, dialog)).setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showActivityTypeDialog(){
        final CharSequence[] items = { ACTIVITY_TYPE_OPTION_1, ACTIVITY_TYPE_OPTION_2, ACTIVITY_TYPE_OPTION_3 };

        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setItems(items, new PostTypeItemClickListener(this, dialog)).setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera file needs saving; the picked picture in picFile is not kept
        // across recreation.
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    //拍照完成
                    String camera_path;
                    // The camera may return no intent or no data URI. In that case the picture
                    // path is taken from cameraFile.
                    if (data == null || data.getData() == null) {
                        // This relies on a listener having set cameraFile through setCameraOutput
                        // before the camera was launched.
                        camera_path = cameraFile.getPath();
                    } else {
                        Uri uri = data.getData();
                        camera_path = photoService.getPath(uri);
                    }

                    // A URI that cannot be resolved to a path leaves the earlier picture and
                    // preview unchanged.
                    if (camera_path == null) {
                        break;
                    }
                    //照片文件
                    picFile = new File(camera_path);
                    //设置预览图片
                    Glide.with(this).load(picFile).asBitmap().placeholder(R.drawable.user_topic_background).error(R.drawable.user_topic_background).into(picView);
                    break;

                // Gallery pick, request code 2; the picture path comes only from the returned URI.
                case 2:
                    //从相册选择
                    Uri uri = data.getData();
                    camera_path = photoService.getPath(uri);
                    if (camera_path == null) {
                        break;
                    }
                    //照片文件
                    picFile = new File(camera_path);
                    //设置预览图片
                    Glide.with(this).load(picFile).asBitmap().placeholder(R.drawable.user_topic_background).error(R.drawable.user_topic_background).into(picView);
                    break;

            }
        }
    }

    /**
     * 点击返回键时，提示活动还未发布，是否放弃
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fields are read again here so that text typed since the last submit attempt still
        // counts as unsaved input.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            title = titleInput.getText().toString().trim();
            content = contentInput.getText().toString().trim();
            endAddress = endAddressInput.getText().toString().trim();
            startAddress = startAddressInput.getText().toString().trim();
            startTime = startTimeInput.getText().toString().trim();
            endTime = endTimeInput.getText().toString().trim();
            activityTypeText = typeInput.getText().toString().trim();
            price = priceInput.getText().toString().trim();

            // If any field holds text, the back press is consumed and a confirmation dialog
            // decides whether to finish; if all fields are empty, the default handling closes the
            // screen.
            if(!title.equals("") || !content.equals("") || !endAddress.equals("") || !startAddress.equals("") || !startTime.equals("") || !endTime.equals("") || !price.equals("") || !activityTypeText.equals("")){
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.setMessage("要舍弃这条信息吗？");
                dialog.setNegativeButton("否", new DismissDialogClickListener(this, dialog));
                dialog.setPositiveButton("是", new DismissAndFinishClickListener(this, dialog));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume(){
        super.onResume();
        // The page name is the local class name, and onPause ends the same page, so each start is
        // matched by an end.
        MobclickAgent.onPageStart(this.getLocalClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(this.getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message clears the progress indicators first, whether the result is success or
        // failure.
        progressBar.setVisibility(View.GONE);

        DialogUtil.removeLoadingDialog(loadingDialog);
        switch(msg.what){
            // Codes -1 and 1 both show the generic exception text.
            case -1:
                ToastUtil.showToast(this, R.string.exception_msg);
                break;
            case 1:
                ToastUtil.showToast(this, R.string.exception_msg);
                break;
            case MSG_UPLOAD_SUCCESS:
                ToastUtil.showToast(this, "上传成功");

                // For this code msg.obj must hold the created Activities object.
                Activities activities = (Activities) msg.obj;

                // The new activity is stored in the shared list by its own id and as the newest
                // entry of its tribe, so other screens can find it without reloading.
                TopicManager.mTopicList.put(activities.getId(), activities);
                TopicManager.mNewTopic.put(tribe.getTid(), activities);
                UserManager.cacheUser(activities, userDao);
                //设置当前操作的活动对象
                ConstantUtils.CUR_ARTICLE = activities;
                //打开活动详情
                Intent intent = new Intent(this, ActivitiesDetailActivity.class);
                intent.putExtra("activities", activities);
                startActivity(intent);
                // Finishing after the detail screen starts removes the form from the back stack.
                finish();
                break;
            case MSG_ERROR_MESSAGE:
                ToastUtil.showToast(this, (String)msg.obj);
                break;
            case MSG_WARNING_MESSAGE:
                ToastUtil.showToast(this, (String)msg.obj);
                break;
        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }

    // Accessors used by the dialog listeners
    public static EditText getTypeText(PostActivitiesActivity activity) {
        return activity.typeInput;
    }

    public static EditText getAmountInput(PostActivitiesActivity activity) {
        return activity.priceInput;
    }

    /**
     * Returns its argument unchanged, so a caller can assign and use the value in one expression.
     */
    public static int setPostType(PostActivitiesActivity activity, int payType) {
        activity.payType = payType;
        return payType;
    }

    public static String getFirstTypeName() {
        return ACTIVITY_TYPE_OPTION_1;
    }

    public static String getSecondTypeName() {
        return ACTIVITY_TYPE_OPTION_2;
    }

    public static String getThirdTypeName() {
        return ACTIVITY_TYPE_OPTION_3;
    }

    /**
     * Returns null until showPhotoDialog has run at least once.
     */
    public static AddHeadPhotoService getPhotoHelper(PostActivitiesActivity activity) {
        return activity.photoService;
    }

    public static File setCameraOutput(PostActivitiesActivity activity, File cameraFile) {
        activity.cameraFile = cameraFile;
        return cameraFile;
    }
}
