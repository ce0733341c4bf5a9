/*
 * Stand-in for melnykov's FloatingActionButton library (the served versions lack this type): told
 * the list's first visible position, visible count and total count on each scroll step, before
 * the button and the ScrollDirectionListener react.
 */
package com.melnykov.fab;

public interface PreScrollDirectionListener {

    void onPreScrollDown(int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onPreScrollUp(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
