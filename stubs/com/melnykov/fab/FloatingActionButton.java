/*
 * Stand-in for melnykov's FloatingActionButton (the served 1.1.0-1.3.0 lack the
 * PreScrollDirectionListener form of attachToListView): an ImageButton that, attached to a list,
 * slides out of sight while the list scrolls up and back while it scrolls down, and tells the
 * listeners.
 */
package com.melnykov.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    private boolean hidden;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToListView(AbsListView listView, ScrollDirectionListener listener) {
        attachToListView(listView, listener, null);
    }

    public void attachToListView(AbsListView listView, final ScrollDirectionListener listener,
            final PreScrollDirectionListener preListener) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private boolean started;
            private int lastFirst;
            private int lastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                View firstChild = view.getChildAt(0);
                int top = firstChild == null ? 0 : firstChild.getTop();
                // Any change of the first visible row or its top counts as a scroll step here,
                // however small; the library's own list detector ignores steps within a small
                // pixel threshold.
                boolean moved = started && (first != lastFirst || top != lastTop);
                boolean up = first > lastFirst || (first == lastFirst && top < lastTop);
                started = true;
                lastFirst = first;
                lastTop = top;
                if (!moved) {
                    return;
                }
                if (up) {
                    if (preListener != null) {
                        preListener.onPreScrollUp(first, visible, total);
                    }
                    slide(true);
                    listener.onScrollUp();
                } else {
                    if (preListener != null) {
                        preListener.onPreScrollDown(first, visible, total);
                    }
                    slide(false);
                    listener.onScrollDown();
                }
            }
        });
    }

    private void slide(boolean hide) {
        if (hidden == hide) {
            return;
        }
        hidden = hide;
        int offset = 0;
        if (hide) {
            offset = getHeight();
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                offset += ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
            }
        }
        animate().translationY(offset).setDuration(200);
    }
}
