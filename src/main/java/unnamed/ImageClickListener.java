/*
 * Opens SinglePhotoActivity with the image's file path as the "pic" extra, using a shared-element
 * scene transition from the tapped ImageView.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;

import com.seltavex.apollo.common.adapter.ImgsAdapter;
import com.seltavex.apollo.model.ImageModel;
import com.seltavex.apollo.ui.SinglePhotoActivity;

/**
 * Description:点击大图监听
 */
public class ImageClickListener implements View.OnClickListener {
    final ImgsAdapter adapter;
    final ImageModel model;
    final ImageView view;

    public ImageClickListener(ImgsAdapter adapter, ImageModel model, ImageView view) {
        this.adapter = adapter;
        this.model = model;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SinglePhotoActivity.class);
        intent.putExtra("pic", model.filePath);
        // The adapter's context is cast to Activity twice, so any other kind of Context throws
        // ClassCastException. The "image_view" transition name must match the shared element's
        // name in the opened screen.
        ActivityCompat.startActivity((Activity) adapter.context, intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) adapter.context, view, "image_view").toBundle());
    }
}
