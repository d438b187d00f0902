/*
 * Stand-in for the pinned-section list view, which no registry serves: a plain ListView over an
 * adapter that tells which of its view types are section headers. Headers scroll with the list here
 * instead of being pinned to its top.
 */
package com.hb.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Never asked here; the library's view calls it to choose the headers it pins.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
