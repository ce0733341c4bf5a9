/*
 * Stand-in for melnykov's FloatingActionButton library (the served 1.1.0-1.3.0 lack
 * PreScrollDirectionListener and a public ScrollViewScrollDetector): told which way the list
 * attached to the button scrolls. Up: the content moves up, towards later items.
 */
package com.melnykov.fab;

public interface ScrollDirectionListener {

    void onScrollDown();

    void onScrollUp();
}
