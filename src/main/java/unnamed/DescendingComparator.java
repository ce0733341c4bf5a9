/*
 * Orders ColorBox items by volume, from largest to smallest.
 */
package unnamed;

import java.util.Comparator;

final class DescendingComparator implements Comparator<ColorBox>{

    public int compareDescending(ColorBox parent, ColorBox child) {

        int pCount = parent.getVolume();

        int cCount = child.getVolume()  ;



        // Subtracting parent from child puts larger volumes first: volumes 5 and 9 give 4, so the
        // 9 box sorts ahead.
        return cCount - pCount;

    }

    @Override
    public int compare(ColorBox parent, ColorBox child) {
        return compareDescending(parent, child);
    }
}
