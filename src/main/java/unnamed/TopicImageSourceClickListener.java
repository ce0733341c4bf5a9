/*
 * Handles a tap in the topic screen's photo-source list. Row 0 opens the camera through the
 * activity's photo helper and stores the returned value with setCameraOutput. Row 1 starts
 * ImgFileListActivity. Either choice then dismisses the activity's photo dialog; other rows do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.ImgFileListActivity;
import com.seltavex.apollo.ui.PostTopicActivity;

public class TopicImageSourceClickListener implements AdapterView.OnItemClickListener {
    final PostTopicActivity activity;

    public TopicImageSourceClickListener(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0: // 相机
                PostTopicActivity.setCameraOutput(
                    activity,
                    PostTopicActivity.getPhotoHelper(activity).openCamera());
                PostTopicActivity.getPhotoDialog(activity).dismiss();
                break;
            case 1: // 相册
                // Unlike the camera row, the album row starts a separate activity instead of using
                // the photo helper.
                Intent intent = new Intent();
                intent.setClass(activity, ImgFileListActivity.class);
                activity.startActivity(intent);
                PostTopicActivity.getPhotoDialog(activity).dismiss();
                break;
            default:
                break;
        }
    }
}
