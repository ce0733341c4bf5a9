/*
 * Toggles a local image's selection by sending the opposite of its current checked state, together
 * with the item position, to the adapter's checkBoxChangeListener.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.common.adapter.ImgsAdapter;
import com.seltavex.apollo.model.ImageModel;

/**
 * Description:选择要添加的本地图片监听
 */
public class ImageCheckListener implements View.OnClickListener {
    final ImgsAdapter adapter;
    final ImageModel model;
    final int position;

    public ImageCheckListener(ImgsAdapter adapter, ImageModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // model.isChecked is not changed here; a checked image only produces onChange(position,
        // false), and the listener is left to update the state.
        if (model.isChecked) {
            adapter.checkBoxChangeListener.onChange(position, false);
        } else {
            adapter.checkBoxChangeListener.onChange(position, true);
        }
    }
}
