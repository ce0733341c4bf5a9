/*
 * List adapter over SortModel items that hands row creation to a GetViewCall supplied by the
 * caller. It maps alphabet sections to rows by the char code of each item's first sort letter, and
 * updateListView swaps in a new list and refreshes the view.
 */
package com.seltavex.apollo.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.seltavex.apollo.model.SortModel;

import java.util.List;

public class SortWithSectionAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> sortModels = null;
    private Context context;

    private GetViewCall viewCallback;

    public SortWithSectionAdapter(Context context, List<SortModel> sortModels, GetViewCall viewCallback) {
        this.sortModels = sortModels;
        this.context = context;
        this.viewCallback = viewCallback;
    }

    public void updateListView(List<SortModel> list) {
        this.sortModels = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.sortModels.size();
    }

    public Object getItem(int position) {
        return sortModels.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Delegates entirely to the callback; the adapter keeps no layout of its own.
        return viewCallback.onGetView(position, view, viewGroup);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans linearly for the first item whose upper-cased first sort letter equals the section
        // index; for example, section 65 matches the first item starting with 'a' or 'A'. Returns
        // -1 when nothing matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw code of the first character, so "B" gives 66.
        return this.sortModels.get(position).getSortLetters().charAt(0);
    }

    public interface GetViewCall {
        public View onGetView(final int position, View view, ViewGroup viewGroup);
    }
}
