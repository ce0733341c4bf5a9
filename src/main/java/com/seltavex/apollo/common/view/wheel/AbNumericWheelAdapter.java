/*
 * Maps a 0-based wheel index to the text of minValue plus that index.
 */
package com.seltavex.apollo.common.view.wheel;

/**
 * 数字滚轮的数据: the numbers from minValue to maxValue, both included.
 */
public class AbNumericWheelAdapter {
    private int minValue;
    private int maxValue;

    public AbNumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Example: min 5 and max 9 give 5 items; index 2 returns "7", while index 5 or -1 returns
     * null.
     */
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    public int getItemsCount() {
        // A maxValue below minValue gives a count of zero or less, and getItem then returns null
        // for every index.
        return maxValue - minValue + 1;
    }
}
