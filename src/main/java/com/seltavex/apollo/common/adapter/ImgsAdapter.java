/*
 * Shows a grid of images, each with a checkbox, from a list of ImageModel objects that can be
 * replaced via changeAdapter. Glide loads each file path into its cell, and the checkbox reflects
 * the model's isChecked flag. Taps on the image and on the checkbox go to separate listener
 * classes given this adapter, and outside code can register a CheckBoxChangeInterface through the
 * public field.
 */
package com.seltavex.apollo.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.ImageModel;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

import unnamed.ImageCheckListener;
import unnamed.ImageClickListener;

public class ImgsAdapter extends BaseAdapter {
    /**
     * Public so the listener classes created in getView can reach the context through the adapter.
     */
    public Context context;
    List<ImageModel> images;

    public ImgsAdapter(Context context, List<ImageModel> images) {
        this.context = context;
        this.images = images;
    }

    public void changeAdapter(List<ImageModel> list) {
        images = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.img_item, parent, false);
        }
        ImageView imageView = ViewHolderUtil.get(convertView, R.id.imageItemImage);
        CheckBox checkBox = ViewHolderUtil.get(convertView, R.id.imageItemCheck);
        final ImageModel image = images.get(position);

        // thumbnail(0.5f) first shows a half-size version of the same file while the full image
        // loads.
        Glide.with(context)
                .load(image.filePath)
                .thumbnail(0.5f)
                .placeholder(R.drawable.default_loading)
                .error(R.drawable.default_loading)
                .into(imageView);

        // Set from the model on every bind, since a recycled cell would otherwise keep another
        // image's check state.
        checkBox.setChecked(image.isChecked);

        imageView.setOnClickListener(new ImageClickListener(this, image, imageView));
        // A click listener, unlike a checked-change listener, does not fire when setChecked is
        // called above, so rebinding never counts as a user toggle.
        checkBox.setOnClickListener(new ImageCheckListener(this, image, position));

        return convertView;
    }

    /**
     * Null until setCheckChangeListener is called.
     */
    public CheckBoxChangeInterface checkBoxChangeListener;

    public void setCheckChangeListener(CheckBoxChangeInterface checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }

    public interface CheckBoxChangeInterface {
        void onChange(int position, boolean checkforImage);
    }
}
