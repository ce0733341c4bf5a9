/*
 * Lists image folders as rows with a thumbnail, a folder name and a file count, each read from a
 * string map. Thumbnails are cached in the public bitmaps array by position. getView either shows
 * a cached bitmap or asks ImgsUtil to load one, giving it an ImageLoadCallback that knows this
 * adapter and the row position.
 */
package com.seltavex.apollo.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavex.apollo.R;
import com.seltavex.apollo.utils.ImgsUtil;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.HashMap;
import java.util.List;

import unnamed.ImageLoadCallback;

public class ImgFileListAdapter extends BaseAdapter {
    List<HashMap<String, String>> files;
    ImgsUtil imgsUtil;
    Context context;
    /**
     * Key under which each row's map holds the folder name, and likewise below the file count and
     * the thumbnail image path.
     */
    String fileNameKey = "filename";
    String fileCountKey = "filecount";
    String imgPathKey = "imgpath";

    /**
     * Starts with every slot null; each slot is indexed by row position and shown once set.
     */
    public Bitmap[] bitmaps;

    public ImgFileListAdapter(Context context, List<HashMap<String, String>> files) {
        this.context = context;
        this.files = files;
        // Sized once from the initial list, so the file list must not grow later or positions past
        // the end would overflow the array.
        bitmaps = new Bitmap[files.size()];
        imgsUtil = new ImgsUtil(context);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.img_file_item, parent, false);
        }
        ImageView img = ViewHolderUtil.get(convertView, R.id.fileImg);
        TextView fileCount = ViewHolderUtil.get(convertView, R.id.filecount);
        TextView fileName = ViewHolderUtil.get(convertView, R.id.filename);

        fileName.setText(files.get(position).get(fileNameKey));

        fileCount.setText(files.get(position).get(fileCountKey));

        // 尚未缓存缩略图时异步加载
        if(bitmaps[position] == null){
            // The load runs only for an empty slot; the callback gets the row position so the
            // result can be matched to its slot.
            imgsUtil.imgExcute(img, new ImageLoadCallback(this,position), files.get(position).get(imgPathKey));
        } else {
            img.setImageBitmap(bitmaps[position]);
        }

        return convertView;
    }
}
