/*
 * Converts dp and sp values to pixels using the context's display metrics. sp also applies the
 * font scale, so 10sp at density 2 and font scale 1.5 gives 30px.
 */
package com.seltavex.apollo.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class ViewUtil {

    public static float dip2px(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
