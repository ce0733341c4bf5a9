/*
 * Builds itself in code as a vertical layout. A ViewPager takes all height left over, and a
 * horizontal row of tab views sits below it. Pages are the fragments in pagerItemList, served by
 * AbFragmentPagerAdapter through the activity's support FragmentManager. Swiping and
 * setCurrentItem both end by recolouring every tab.
 */
package com.seltavex.apollo.common.view.sliding;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.seltavex.apollo.common.adapter.AbFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 底部Tab: a ViewPager of fragments over a row of tabs that share the width. A tab click shows
 * its page; the selected tab is coloured. The context must be a FragmentActivity.
 */
public class AbBottomTabView extends LinearLayout {
    private final LinearLayout mTabLayout;
    private final ViewPager mViewPager;
    /**
     * The fragment list given to the adapter at construction.
     */
    private final ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
    private final AbFragmentPagerAdapter mFragmentPagerAdapter;
    private final int tabColor = Color.GRAY;
    private final int tabSelectColor = Color.BLACK;

    public AbBottomTabView(Context context) {
        this(context, null);
    }

    public AbBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        // A ViewPager hosting fragments needs a view id, and generateViewId gives one that no
        // resource uses.
        mViewPager.setId(ViewCompat.generateViewId());
        // The cast throws ClassCastException when the context is not a FragmentActivity.
        mFragmentPagerAdapter = new AbFragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), pagerItemList);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // By this point the pager already shows position, so setCurrentItem only recolours
                // the tabs and does not call back here.
                setCurrentItem(position);
            }
        });
        // Height 0 with weight 1 lets the pager take all height the tab row leaves.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows page index and colours its tab as selected.
     */
    public void setCurrentItem(int index) {
        // The guard avoids setting the page again when called from onPageSelected.
        if (mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
        // Every child of the tab row must be an AbTabItemView, or the cast throws.
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            ((AbTabItemView) mTabLayout.getChildAt(i)).setTextColor(i == index ? tabSelectColor : tabColor);
        }
    }
}
