/*
 * Shows the stored ingredients in a PinnedSectionListView, whose dish headers stay pinned at the
 * top while scrolling. The rows are built from getAllIncredents when the view is created.
 */
package com.velsania.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.views.PinnedSectionListView;
import com.velsania.adapter.PinnedListAdapter;
import com.velsania.mexicanbook.ChickenbookApplication;
import com.velsania.mexicanbook2.R;

/**
 * The shopping list: each dish's stored ingredients under a header with the dish's name.
 */
public class ShoppingList extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shopping_list, container, false);
        PinnedSectionListView listView = view.findViewById(R.id.lv_shopping_list);
        // The adapter gets the fragment itself, not the activity. The rows are read only here, so
        // changes made elsewhere show the next time the view is made.
        listView.setAdapter(new PinnedListAdapter(this, ChickenbookApplication.DB.getAllIncredents()));
        return view;
    }
}
