/*
 * Pages through TopicPicActivity's picture URLs, one zoomable PhotoView per URL loaded with Glide.
 * The object handed to the ViewPager is the view itself, which lets isViewFromObject compare by
 * identity and destroyItem remove it directly.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.seltavex.apollo.ui.TopicPicActivity;

import uk.co.senab.photoview.PhotoView;

public class TopicPicPagerAdapter extends PagerAdapter {

    final TopicPicActivity activity;

    public TopicPicPagerAdapter(TopicPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return createPage(container, position);

    }

    @Override
    public int getCount() {
        // The count follows the array length, so an empty array shows no pages.
        return TopicPicActivity.getPicUrls(activity).length;
    }

    public View createPage(ViewGroup container, int position) {

        PhotoView imageView = new PhotoView(container.getContext());

        // Glide loads asynchronously, so the page is added and returned before the picture
        // appears.
        Glide.with(activity).load(TopicPicActivity.getPicUrls(activity)[position]).into(imageView);

        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return imageView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
