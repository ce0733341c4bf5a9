/*
 * Builds one full-size ImageView per Gallery entry up front and serves those same views as pager
 * pages. Glide loads each image from a URL built from the gallery id, using the entry's update
 * date as the cache signature, so a changed date forces a fresh download. The gallery type picks
 * the click listener: 2000 opens the web detail, 3000 the topic detail, and 1000 or any other
 * value gets none.
 */
package com.seltavex.apollo.common.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.db.Gallery;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryTopicDetailClickListener;
import unnamed.GalleryWebDetailClickListener;

public class PicPagerAdapter extends PagerAdapter {
    /**
     * Indexed in gallery-list order, which is also pager position; it is built once in the
     * constructor, so later changes to the list are not reflected.
     */
    List<ImageView> pageViews;

    public Context context;

    /**
     * 构造方法
     *
     * @param context
     * @param galleryList
     */
    public PicPagerAdapter(Context context, List<Gallery> galleryList) {
        this.context = context;
        pageViews = new ArrayList<ImageView>();
        for (Gallery gallery : galleryList) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY); // 使图片铺满屏幕
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // load imageView
            String imgUrl = UrlUtils.BASE_URL + "/gallery/image/" + gallery.getId() + ".jpg";
            Glide.with(this.context).load(imgUrl).signature(new StringSignature("" + gallery.getUpdateDate())).error(R.drawable.gallery_default_pic).
                    placeholder(R.drawable.gallery_default_pic).into(imageView);

            if (gallery.getType().intValue() != 1000) {
                if (gallery.getType().intValue() == 2000) {
                    imageView.setOnClickListener(new GalleryWebDetailClickListener(this, gallery));
                } else if (gallery.getType().intValue() == 3000) {
                    imageView.setOnClickListener(new GalleryTopicDetailClickListener(this, gallery));
                }
            }
            pageViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself, so plain identity is the match.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With one or two pages, views are never removed and stay attached to the container.
        if (pageViews.size() > 2) {
            container.removeView(pageViews.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageView = pageViews.get(position);
        try {
            // addView throws if the view already has a parent, as happens with the never-removed
            // pages of a one- or two-page pager; catching it lets the same view still be returned.
            container.addView(imageView, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageView;
    }
}
