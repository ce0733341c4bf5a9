/*
 * Lays a full-size ViewPager in a RelativeLayout and puts a "<" arrow at the left and a ">" arrow
 * at the right. Both arrows are centred vertically and added after the pager. The pages come from
 * mListViews through an inner adapter that hands out those views directly. Each arrow gets a touch
 * listener and a focus listener built with this view, and showNext and showPrevious move the pager
 * one page either way.
 */
package com.seltavex.apollo.common.view.sliding;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.NextPageFocusListener;
import unnamed.NextPageTouchListener;
import unnamed.PreviousPageFocusListener;
import unnamed.PreviousPageTouchListener;

/**
 * 翻页View: pages of views that can be swiped, with a "<" and a ">" at the sides that show the
 * previous and the next page when touched or focused.
 */
public class AbSlidingPageView extends RelativeLayout {
    private final ViewPager mViewPager;
    private final ArrayList<View> mListViews = new ArrayList<View>();
    /**
     * Pages are the list's own View objects: instantiateItem returns the very view it adds, so the
     * identity test in isViewFromObject matches it, and destroyItem removes that same object.
     */
    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view must be attached to the container here; ViewPager only shows what
            // instantiateItem has added.
            container.addView(mListViews.get(position));
            return mListViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public AbSlidingPageView(Context context) {
        this(context, null);
    }

    public AbSlidingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mPagerAdapter);
        // Added before the arrows; RelativeLayout draws children in the order they were added, so
        // the arrows stay visible on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView previous = addArrow("<", ALIGN_PARENT_LEFT);
        previous.setOnTouchListener(new PreviousPageTouchListener(this));
        previous.setOnFocusChangeListener(new PreviousPageFocusListener(this));
        TextView next = addArrow(">", ALIGN_PARENT_RIGHT);
        next.setOnTouchListener(new NextPageTouchListener(this));
        next.setOnFocusChangeListener(new NextPageFocusListener(this));
    }

    /**
     * side is a RelativeLayout rule such as ALIGN_PARENT_LEFT. The arrow is sized to its text, 24
     * sp with 20 px padding on each side, and is made focusable so its focus listener can fire.
     */
    private TextView addArrow(String text, int side) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setTextSize(24);
        arrow.setPadding(20, 20, 20, 20);
        arrow.setFocusable(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(side);
        lp.addRule(CENTER_VERTICAL);
        addView(arrow, lp);
        return arrow;
    }

    public void showNext() {
        // ViewPager clamps an index past the last page, so on the last page this leaves the pager
        // where it is; the same holds below page 0 in showPrevious.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    public void showPrevious() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }
}
