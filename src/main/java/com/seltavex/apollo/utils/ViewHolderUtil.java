/*
 * Looks up a row's child views once and keeps them in a SparseArray stored as the row's tag, so
 * repeated lookups skip findViewById.
 */
package com.seltavex.apollo.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
    public static <T extends View> T get(View view, int id) {
        // The row's tag must be unset or a SparseArray of views; any other tag object makes this
        // cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);

        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
