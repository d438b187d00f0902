/*
 * Shows the favourites stored in the app database as a list and opens a tapped one through
 * SecondPageFragment.openRecipe. The rows are read once, when the view is created, so a favourite
 * added or removed while this page stays shown appears only when the view is made again.
 */
package com.velsania.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velsania.adapter.SecondListAdapter;
import com.velsania.mexicanbook.ChickenbookApplication;
import com.velsania.mexicanbook2.R;
import com.velsania.model.SecondListModelclass;

/**
 * Lists the recipes stored as favourites; a tap opens the recipe page.
 */
public class FavouritesFragment extends Fragment {
    private ListView favListView;
    SecondListAdapter adpter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favourites_listview, container, false);
        favListView = view.findViewById(R.id.lv_favourites);
        // The adapter is kept in a field so that the click listener can look up the tapped row by
        // its position.
        adpter = new SecondListAdapter(getActivity(), ChickenbookApplication.DB.getAllfavourates());
        favListView.setAdapter(adpter);
        favListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is cast to SecondListModelclass, the type that the test reads back from
                // this list. getFragmentManager is the manager that holds this page.
                SecondPageFragment.openRecipe(getFragmentManager(), (SecondListModelclass) adpter.getItem(position));
            }
        });
        return view;
    }
}
