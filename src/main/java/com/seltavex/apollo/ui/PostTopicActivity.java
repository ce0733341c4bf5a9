/*
 * Composes a topic for a tribe: picks the tribe, uploads images into the content, and posts the
 * title and content. Each image is uploaded alone as soon as it is chosen, whether it comes from
 * the camera, the gallery, or the shared ConstantUtils.picListFile queue. When the upload
 * succeeds, a server image URL is appended to the content as an <img> tag, covered by a thumbnail
 * ImageSpan, so the submitted text carries the tags. Listener and callback classes work on the
 * screen's state (tribe, tribe list, adapter, topic, dialogs) through the static accessors. They
 * report back through handleMessage using the MSG_ codes, which switches on msg.what.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.common.adapter.ChooseTribeListAdapter;
import com.seltavex.apollo.model.Topic;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.AddHeadPhotoService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DialogUtil;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ImageUtil;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.http.RequestParams;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.materialdialog.MaterialDialog;

import org.apache.http.message.BasicNameValuePair;

import unnamed.TribeSelectItemClickListener;
import unnamed.TopicImageSourceClickListener;
import unnamed.UploadImageCallBack;
import unnamed.TopicRequestCallBack;
import unnamed.PostTribeListCallBack;

public class PostTopicActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * MSG_ codes for handleMessage; they are private, so only code in this class names them
     * directly.
     */
    private final static int MSG_FAILED = 100;
    private final static int MSG_TRIBES_LOADED = 200;
    private final static int MSG_UPLOAD_ERROR = 300;
    private final static int MSG_TOPIC_POSTED = 400;
    private final static int MSG_POST_ERROR = 500;
    private final static int MSG_IMAGE_UPLOADED = 600;

    //点击选择部落区域
    private LinearLayout tribeSelectorLayout;
    //当前部落名称
    private TextView tribeNameView;
    //显示部落选择列表的时候显示，其它时候隐藏
    private RelativeLayout tribeDefaultLayout;

    //图片选择
    private LinearLayout photoLayout;
    //部落之站
    private Button tribeStationButton;
    //发布信息的内容
    private EditText contentInput;
    //发布信息的标题
    private EditText titleInput;
    //显示我的部落列表
    private ListView tribeListView;

    /**
     * Tribes the user has joined; it comes from the "tribeList" extra or from a loadTribes
     * response that is stored through setTribes.
     */
    private List<Tribe> tribes;
    private ChooseTribeListAdapter tribeAdapter;
    private AddHeadPhotoService photoService;
    private File cameraFile;
    private MaterialDialog photoDialog;
    //当前发布话题所属部落，默认是当前选中的部落，如果没有选择，则需要选择
    private Tribe tribe;
    /**
     * Set through setTopic by the post callback before MSG_TOPIC_POSTED is handled, since that
     * branch reads it.
     */
    private Topic topic;
    //加载进度条
    private MaterialDialog loadingDialog;
    //AlertDialog，显示上传图片中
    private AlertDialog uploadDialog;

    // 供监听器访问的静态方法
    public static Tribe getChosenTribe(PostTopicActivity activity) {
        return activity.tribe;
    }

    public static void setChosenTribe(PostTopicActivity activity, Tribe tribe) {
        activity.tribe = tribe;
    }

    public static RelativeLayout getChosenTribeLayout(PostTopicActivity activity) {
        return activity.tribeDefaultLayout;
    }

    public static TextView getChosenTribeText(PostTopicActivity activity) {
        return activity.tribeNameView;
    }

    public static ChooseTribeListAdapter getTribeAdapter(PostTopicActivity activity) {
        return activity.tribeAdapter;
    }

    public static ListView getTribeListView(PostTopicActivity activity) {
        return activity.tribeListView;
    }

    public static List<Tribe> getTribes(PostTopicActivity activity) {
        return activity.tribes;
    }

    public static void setTribes(PostTopicActivity activity, List<Tribe> tribes) {
        activity.tribes = tribes;
    }

    public static Topic getTopic(PostTopicActivity activity) {
        return activity.topic;
    }

    public static void setTopic(PostTopicActivity activity, Topic topic) {
        activity.topic = topic;
    }

    public static AlertDialog getProgressDialog(PostTopicActivity activity) {
        return activity.uploadDialog;
    }

    public static AddHeadPhotoService getPhotoHelper(PostTopicActivity activity) {
        return activity.photoService;
    }

    public static void setCameraOutput(PostTopicActivity activity, File file) {
        activity.cameraFile = file;
    }

    public static MaterialDialog getPhotoDialog(PostTopicActivity activity) {
        return activity.photoDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera output path so that a camera result arriving after
        // recreation can still find the file.
        String photoPath = savedInstanceState == null ? null : savedInstanceState.getString("cameraFile");
        if (photoPath != null) {
            cameraFile = new File(photoPath);
        }
        setContentView(R.layout.activity_post_topic);

        if(getIntent().hasExtra("tribe")){
            tribe = (Tribe) getIntent().getSerializableExtra("tribe");
        }else{
            tribe = ConstantUtils.CUR_TRIBE;
        }

        View dialogView= getLayoutInflater().inflate(R.layout.dialog_uploading, null);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(dialogView);
        uploadDialog = builder.create();
        // The transparent window background leaves only the dialog_uploading layout visible, and
        // outside touches cannot dismiss it while an upload runs.
        uploadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        uploadDialog.setCanceledOnTouchOutside(false);

        loadingDialog = DialogUtil.getLoadingDialog(this);

        initViews();

        if(tribe!=null){
            tribeNameView.setText(tribe.getName());
        }else{
            // The fallback needs a non-empty "tribeList" extra, because tribes.get(0) reads its
            // first element.
            tribes = (List<Tribe>)getIntent().getSerializableExtra("tribeList");
            tribeAdapter = new ChooseTribeListAdapter(this, tribes);
            tribeListView.setAdapter(tribeAdapter);
            //设置当前部落
            tribe = tribes.get(0);
            tribeNameView.setText(tribe.getName());
        }
    }

    private void initViews(){
        //设置文件获取服务
        photoService = new AddHeadPhotoService(this);

        tribeSelectorLayout = (LinearLayout)findViewById(R.id.topic_tribe_selector_layout);
        tribeNameView = (TextView)findViewById(R.id.topic_tribe_name);
        tribeDefaultLayout = (RelativeLayout)findViewById(R.id.choose_tribe_default_layout);

        photoLayout = (LinearLayout)findViewById(R.id.choose_image_layout);
        tribeStationButton = (Button)findViewById(R.id.choose_tribe_station_btn);
        contentInput = (EditText)findViewById(R.id.content_input);
        titleInput = (EditText)findViewById(R.id.title_input);
        tribeListView = (ListView)findViewById(R.id.tribe_list);

        //设置监听器
        photoLayout.setOnClickListener(this);
        tribeStationButton.setOnClickListener(this);
        tribeSelectorLayout.setOnClickListener(this);
        // The item listener changes the chosen tribe through setChosenTribe and the other static
        // accessors.
        tribeListView.setOnItemClickListener(new TribeSelectItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paths queued elsewhere in ConstantUtils.picListFile are uploaded once each on resume.
        // Clearing the list afterwards keeps the same images from being uploaded again on the next
        // resume.
        if(ConstantUtils.picListFile.size()>0){
            for(String picPath:ConstantUtils.picListFile){
                uploadImage(picPath);
            }
            ConstantUtils.picListFile.clear();
        }
    }

    /**
     * 显示选择图片对话框
     */
    @Override
    public void onClick(View v) {
        if(v==photoLayout){
            // A tribe is required before picking an image because uploadImage sends the tribe id
            // with every file.
            if(tribe==null){
                ToastUtil.showToast(this, "未选择部落");
            }else {
                CharSequence[] items = new CharSequence[]{"拍摄照片", "从相册选择"};
                // The dialog is built once and reused; its items and listener are set again on
                // each opening.
                if (photoDialog == null) {
                    photoDialog = new MaterialDialog(this);
                }
                photoDialog.setItems(items, new TopicImageSourceClickListener(this)).setCanceledOnTouchOutside(true);
                photoDialog.show();
            }
        }else if(v==tribeStationButton){
            //打开部落之站
            startActivity(new Intent(this, TribeStationActivity.class));
        } else if(v==tribeSelectorLayout){
            // The selector toggles between the tribe list and the default layout; they are never
            // visible at the same time.
            if(tribeListView.getVisibility()== View.GONE){
                tribeListView.setVisibility(View.VISIBLE);
                tribeDefaultLayout.setVisibility(View.GONE);

                //加载部落列表
                //如果数据为空，则重新查询一遍
                if(tribeAdapter==null || tribes==null) {
                    loadTribes();
                }else {
                    //设置当前选中的部落
                    for(Tribe tribe:tribes){
                        if(tribe.equals(this.tribe)){
                            tribe.setChoose(true);
                        }else{
                            tribe.setChoose(false);
                        }
                    }

                    tribeAdapter.changeAdapter(tribes);
                }
            }else{
                tribeListView.setVisibility(View.GONE);
                tribeDefaultLayout.setVisibility(View.VISIBLE);
            }
        }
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
        if(resultCode == RESULT_OK){
            String camera_path;
            switch(requestCode){
                //拍摄获取图片
                case 1:
                    //拍摄完成
                    if(data==null || data.getData()==null){
                        // The camera may return no intent or no data URI, in which case
                        // cameraFile holds the picture.
                        camera_path = cameraFile.getPath();
                    }else{
                        Uri uri = data.getData();
                        camera_path = photoService.getPath(uri);
                    }

                    // A null path is ignored inside uploadImage, so an unresolved URI leaves the
                    // content unchanged.
                    uploadImage(camera_path);
                    break;
                    //相册获取图片
                case 2:
                    Uri uri = data.getData();
                    camera_path = photoService.getPath(uri);

                    uploadImage(camera_path);
                    break;
            }
        }
    }

    /**
     * 上传图片到服务器，成功后之后服务器地址在内容中显示
     */
    private void uploadImage(String camera_path){
        // Both picker paths and the resume queue can pass null here; returning early also keeps
        // the upload dialog from being shown.
        if (camera_path == null) {
            return;
        }
        uploadDialog.show();
        LogUtils.d("image path is : " + camera_path);
        RequestParams params = new RequestParams();
        //文件不压缩上传
        params.addBodyParameter("image", new File(camera_path));
        params.addBodyParameter(new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()));
        params.addBodyParameter(new BasicNameValuePair("token", "" + ConstantUtils.CUR_USER.getToken()));
        //部落id
        params.addBodyParameter(new BasicNameValuePair("tid", "" + tribe.getTid()));
        // The local path travels with the callback so that MSG_IMAGE_UPLOADED can build a
        // thumbnail from the same file.
        HttpUtils.post(UrlUtils.Topic.uploadImage, params, new UploadImageCallBack(this, camera_path));
    }

    /**
     * 提交已编辑的话题
     */
    private void submitTopic(){
        String title = titleInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();
        if(title.equals("")){
            ToastUtil.showToast(this, "请输入标题");
        }else if(content.equals("")){
            ToastUtil.showToast(this, "请输入内容");
        }else if(tribe==null || tribe.getTid().equals("")){
            ToastUtil.showToast(this, "请选择发送的部落");
        }else{
            loadingDialog.show();
            // The content is sent as typed, including any <img> tags inserted after image uploads.
            HttpUtils.post(UrlUtils.Topic.createTopic, new TopicRequestCallBack(this),
                    new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                    new BasicNameValuePair("tribeId", "" + tribe.getTid()), new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()),
                    new BasicNameValuePair("title", title), new BasicNameValuePair("content", content));
        }
    }

    /**
     * 加载自己加入的部落列表
     */
    private void loadTribes(){
        // The loading dialog is removed by handleMessage when any message arrives.
        loadingDialog.show();
        //加载部落列表
        HttpUtils.post(UrlUtils.Tribe.getAboutTribeAction, new PostTribeListCallBack(this),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                    new BasicNameValuePair("userId", "" + ConstantUtils.CUR_USER.getUid()));
    }

    @Override
    public boolean handleMessage(Message msg) {
        //移除提示框
        DialogUtil.removeLoadingDialog(loadingDialog);
        switch(msg.what){
            case MSG_FAILED:
                ToastUtil.showToast(this, R.string.exception_msg);
                break;

            case MSG_TRIBES_LOADED:
                // The list must already be stored through setTribes, and this.tribe must be
                // non-null, since its tid is compared. Only the first tribe with a matching tid is
                // marked as chosen.
                for(Tribe tribe:tribes){
                    if(tribe.getTid().equals(this.tribe.getTid())){
                        tribe.setChoose(true);
                        break;
                    }
                }
                tribeAdapter = new ChooseTribeListAdapter(this, tribes);
                tribeListView.setAdapter(tribeAdapter);
                break;
            case MSG_UPLOAD_ERROR:
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case MSG_TOPIC_POSTED:
                ToastUtil.showToast(this, "发布话题成功");
                // Before the topic is cached, its content is reduced to plain text; for example
                // "<img src='x'/>\nHello" becomes "Hello".
                topic.setType(0);

                topic.setContent(removeHtml(topic.getContent()));

                // The topic is registered by id and as its tribe's newest entry, and then becomes
                // the current article that TopicDetailActivity is opened for.
                TopicManager.mTopicList.put(topic.getId(), topic);
                TopicManager.mNewTopic.put(tribe.getTid(), topic);
                //设置当前操作的话题对象
                ConstantUtils.CUR_ARTICLE = topic;
                //打开话题详情
                startActivity(new Intent(this, TopicDetailActivity.class));
                finish();
                break;
            case MSG_POST_ERROR:
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            case MSG_IMAGE_UPLOADED:
                String fileName = msg.getData().getString("fileName");
                String currentFilePath = msg.getData().getString("currentFilePath");
                LogUtils.d(fileName);

                ImageSpan imageSpan = new ImageSpan(getBitmap(currentFilePath));

                // For fileName "a.jpg" this builds "<img src='" + BASE_URL +
                // "/tribePost/image/a.jpg'/>\n", which becomes part of the submitted content.
                String img = "<img src='" + UrlUtils.BASE_URL + "/tribePost/image/" + fileName + "'/>\n";

                SpannableString spannableString = new SpannableString(img);
                // The span covers the whole tag, so the editor shows only the thumbnail, while
                // getText still returns the tag text that submitTopic sends.
                spannableString.setSpan(imageSpan, 0, img.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                //添加图片
                contentInput.append(spannableString);
                break;
        }
        return false;
    }

    //根据路径获取图片
    public Bitmap getBitmap(String path){
        // Scales the file through ImageUtil with the fixed arguments 120 and 100 to make the
        // inline thumbnail.
        return ImageUtil.getScaleBitmap(new File(path), 120, 100);
    }

    /**
     * 去除所有的HTML标记，只保留文本内容
     */
    public String removeHtml(String content){
        if(content==null){
            return "";
        }
        String html = content;
        // Each run of text from '<' to the next '>' is removed, and the result is then trimmed. A
        // '<' with no closing '>' is kept.
        Pattern p = Pattern.compile("<[^>]+>");
        Matcher m = p.matcher(html);
        html = m.replaceAll("");

        html = html.trim();
        //最多300个字符
        if(html.length() >= 300){
            html = html.substring(0, 300);
        }
        return html;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post_topic, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.action_post_topic:
                // Validates and posts the topic, then falls through to the default handling.
                submitTopic();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
