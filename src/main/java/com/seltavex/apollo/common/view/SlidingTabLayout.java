/*
 * Builds its tabs once in setViewPager from the adapter's count and titles, and registers a page
 * listener on the pager. While a page scrolls, that listener moves the indicator in TabStrip and
 * scrolls the row to keep the tab centred; on selection it recolours the titles; and it passes
 * every event on to the one listener set by addPagerListener. setTabNoScrollable must be called
 * before setViewPager, since the layout params are chosen there. setTabClickListener must be
 * called before any click, because clicks index its array by tab position.
 */
package com.seltavex.apollo.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavex.apollo.utils.ViewUtil;

/**
 * One tab per page of the ViewPager, titled with the adapter's page titles, with an indicator
 * under the selected tab that follows the swipe. A click on tab i asks the i-th OnTabClickListener
 * first; the pager moves to that page only when it returns true.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface OnTabClickListener {
        boolean onTabClick(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Indexed by tab position, so it needs an entry for every tab.
     */
    private OnTabClickListener[] tabClickListeners;
    /**
     * Holds one listener; each addPagerListener call replaces the previous one.
     */
    private ViewPager.OnPageChangeListener pagerListener;
    private boolean tabNoScrollable = false;
    private int[] indicatorColors = {0xff33b5e5};
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = positionOffset;
            tabStrip.invalidate();
            View tab = tabStrip.getChildAt(position);
            if (!tabNoScrollable && tab != null) {
                // Centres the tab and follows the swipe: with tab left 300, width 100, offset 0.5
                // and a 400 px wide view it scrolls to 300 + 50 − 150 = 200.
                scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
            }
            if (pagerListener != null) {
                pagerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabColors(position);
            if (pagerListener != null) {
                pagerListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pagerListener != null) {
                pagerListener.onPageScrollStateChanged(state);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the visible width, which the equal-weight
        // tabs need.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * true: the tabs share the width equally and the strip does not scroll.
     */
    public void setTabNoScrollable(boolean tabNoScrollable) {
        this.tabNoScrollable = tabNoScrollable;
    }

    public void setTabClickListener(OnTabClickListener[] listeners) {
        this.tabClickListeners = listeners;
    }

    /**
     * Tab i uses colors[i % colors.length] for its indicator and its selected title.
     */
    public void setSelectedIndicatorColors(int... colors) {
        this.indicatorColors = colors;
        if (viewPager != null) {
            updateTabColors(viewPager.getCurrentItem());
        }
        tabStrip.invalidate();
    }

    public void addPagerListener(ViewPager.OnPageChangeListener listener) {
        this.pagerListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clears old tabs, so calling again rebuilds the row from the new adapter.
        tabStrip.removeAllViews();
        viewPager.addOnPageChangeListener(pageChangeListener);
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) ViewUtil.dip2px(getContext(), 12);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new TabClickListener(i));
            if (tabNoScrollable) {
                // Width 0 with weight 1 splits the width equally among the tabs.
                tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            } else {
                tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        // Starts the indicator under the pager's current page without waiting for a scroll event.
        tabStrip.selectedPosition = viewPager.getCurrentItem();
        tabStrip.selectionOffset = 0;
        updateTabColors(viewPager.getCurrentItem());
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            if (tab.getTag() == null) {
                // The tab's own colour list is saved in its tag on the first pass, so unselected
                // tabs can go back to it.
                tab.setTag(tab.getTextColors());
            }
            if (i == selected) {
                // Cycles through the colours, e.g. with two colours tab 3 uses colours[1].
                tab.setTextColor(indicatorColors[i % indicatorColors.length]);
            } else {
                tab.setTextColor((ColorStateList) tab.getTag());
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {
        final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Only a true return switches pages, so a listener can veto a tab.
            if (tabClickListeners[position].onTabClick(position)) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * The row of tabs; draws the indicator under the selected tab, sliding toward the next one by
     * selectionOffset.
     */
    private class TabStrip extends LinearLayout {
        int selectedPosition;
        float selectionOffset;
        private final Paint paint = new Paint();
        /**
         * Bar thickness, 3 dp, drawn flush with the strip's bottom.
         */
        private final int indicatorHeight;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw unless this is cleared.
            setWillNotDraw(false);
            indicatorHeight = (int) ViewUtil.dip2px(context, 3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                // With no tabs yet, or a position past the last tab, nothing is drawn.
                return;
            }
            int left = selected.getLeft();
            int right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (selectionOffset > 0f && next != null) {
                // Linear blend toward the next tab, e.g. left 0 and right 100, with the next tab
                // from 100 to 250, at offset 0.4 give 40 to 160.
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
            }
            // The colour stays that of the tab being left until selectedPosition moves on.
            paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }
}
