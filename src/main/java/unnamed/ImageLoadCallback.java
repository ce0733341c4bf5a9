/*
 * Receives a loaded thumbnail, caches it in the adapter's bitmaps array at this item's position,
 * and shows it in the given ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.seltavex.apollo.common.adapter.ImgFileListAdapter;
import com.seltavex.apollo.model.ImgCallBack;

/**
 * Description:根据图片路径加载缩略图完成后回调
 */
public class ImageLoadCallback implements ImgCallBack {

    final ImgFileListAdapter adapter;
    final int position;

    public ImageLoadCallback(ImgFileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void resultImgCall(ImageView iv, Bitmap bitmap) {
        // The position must lie within the bitmaps array, or an ArrayIndexOutOfBoundsException is
        // thrown before the image is set.
        adapter.bitmaps[position] = bitmap;
        iv.setImageBitmap(bitmap);
    }
}
