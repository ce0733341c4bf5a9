/*
 * Stand-in for melnykov's FloatingActionButton library (the served versions keep this class
 * package-private): turns an ObservableScrollView's scrolls into up (content moves up) and down.
 */
package com.melnykov.fab;

import android.widget.ScrollView;

public abstract class ScrollViewScrollDetector implements ObservableScrollView.OnScrollChangedListener {

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        if (t > oldt) {
            onScrollUp();
        } else if (t < oldt) {
            onScrollDown();
        }
    }
}
