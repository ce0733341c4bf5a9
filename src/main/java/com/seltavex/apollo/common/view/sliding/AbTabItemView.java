/*
 * A centred, padded TextView tab holding its title and the fixed position passed in at
 * construction.
 */
package com.seltavex.apollo.common.view.sliding;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.seltavex.apollo.utils.ViewUtil;

/**
 * 一个Tab: its title and its position among the tabs.
 */
public class AbTabItemView extends TextView {
    private final int mIndex;

    public AbTabItemView(Context context, int index, String text) {
        super(context);
        mIndex = index;
        // 10 dp converted to pixels, so the padding keeps the same physical size on screens of any
        // density.
        int padding = (int) ViewUtil.dip2px(context, 10);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setText(text);
    }

    public int getIndex() {
        return mIndex;
    }
}
