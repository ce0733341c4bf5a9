/*
 * Stacks a horizontally scrolling row of tab views above a ViewPager whose fragment pages come
 * from pagerItemList through AbFragmentPagerAdapter. Selecting a page goes through the page-change
 * listener to setCurrentItem, which recolours every tab and queues a TabCenterRunnable for the
 * chosen one. mTabSelector holds that queued runnable so a newer selection can cancel it. The
 * static accessors give outside helpers the pager, the scroll view and a way to replace that
 * field.
 */
package com.seltavex.apollo.common.view.sliding;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.seltavex.apollo.common.adapter.AbFragmentPagerAdapter;

import java.util.ArrayList;

import unnamed.TabCenterRunnable;

/**
 * 滑动的Tab: a scrolling row of tabs over a ViewPager of fragments. A tab click moves the pager;
 * the selected tab is coloured and scrolled to the middle of the row. The context must be a
 * FragmentActivity.
 */
public class AbSlidingTabView extends LinearLayout {
    private final HorizontalScrollView mTabScrollView;
    private final LinearLayout mTabLayout;
    private final ViewPager mViewPager;
    /**
     * Fragments shown as pages, handed to the adapter when the view is built.
     */
    private final ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
    private final AbFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Centring runnable posted last; kept so removeCallbacks can drop it before the next one is
     * queued.
     */
    private Runnable mTabSelector;
    private final int tabColor = Color.GRAY;
    private final int tabSelectColor = Color.BLACK;

    public AbSlidingTabView(Context context) {
        this(context, null);
    }

    public AbSlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabScrollView = new HorizontalScrollView(context);
        mTabScrollView.setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        // WRAP_CONTENT width lets the tab row grow wider than the screen, so the scroll view has
        // something to scroll.
        mTabScrollView.addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mTabScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mViewPager = new ViewPager(context);
        // Views built in code start with no id; generateViewId supplies one so the fragment pages
        // have a container id to be placed into.
        mViewPager.setId(ViewCompat.generateViewId());
        // The cast throws ClassCastException when the view is built with any context that is not a
        // FragmentActivity.
        mFragmentPagerAdapter = new AbFragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), pagerItemList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colours and scroll position in step whenever the pager selects a
                // page, whether by swipe or by code.
                setCurrentItem(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Colours tab index as selected and scrolls it to the middle once laid out (TabCenterRunnable).
     */
    public void setCurrentItem(int index) {
        // Every child of mTabLayout is cast to AbTabItemView, so any other view added to the row
        // throws here; an index out of range leaves all tabs grey.
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            ((AbTabItemView) mTabLayout.getChildAt(i)).setTextColor(i == index ? tabSelectColor : tabColor);
        }
        View tab = mTabLayout.getChildAt(index);
        // getChildAt gives null for an index outside the row, so nothing is centred in that case.
        if (tab == null) {
            return;
        }
        // Cancels a centring still queued from an earlier call, so quick selections scroll only to
        // the newest tab.
        removeCallbacks(mTabSelector);
        mTabSelector = new TabCenterRunnable(this, tab);
        post(mTabSelector);
    }

    public static ViewPager getPager(AbSlidingTabView view) {
        return view.mViewPager;
    }

    public static HorizontalScrollView getScrollView(AbSlidingTabView view) {
        return view.mTabScrollView;
    }

    /**
     * Lets outside code store its own runnable, which the next setCurrentItem then removes from
     * the queue.
     */
    public static void setScrollRunnable(AbSlidingTabView view, Runnable runnable) {
        view.mTabSelector = runnable;
    }
}
