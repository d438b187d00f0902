/*
 * Fills a grid with the apps that the site lists. The grid starts from the list of an
 * OurRecipiesJson built without JSON. A background request then fetches the reply, and
 * onPostExecute, which runs on the main thread, swaps in the parsed list and redraws. A tap sends
 * a VIEW intent for the url of the tapped item, so another app opens it.
 */
package com.velsania.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velsania.adapter.GridViewAdapter;
import com.velsania.mexicanbook.ServiceHandler;
import com.velsania.mexicanbook2.R;
import com.velsania.model.OurRecipiesJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A grid of the maker's other recipe apps, read from the site; a tap opens that app's page.
 */
public class OurAppsFragment extends Fragment {
    private GridView gridView;
    GridViewAdapter adpter;
    ServiceHandler service;
    String url = "http://recipes.example/test/food/apps.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.our_apps, container, false);
        gridView = view.findViewById(R.id.gv_our_apps);
        adpter = new GridViewAdapter(getActivity(), new OurRecipiesJson().list);
        gridView.setAdapter(adpter);
        service = new ServiceHandler();
        // The request starts before the click listener is set. Its result is delivered on the main
        // thread, so it cannot reach onPostExecute before onCreateView returns.
        new request().execute();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adpter.getItem(position).url)));
            }
        });
        return view;
    }

    private class request extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Method 1 makes this a POST with no parameters. If the request fails, the handler
            // returns an empty string instead of a reply.
            return service.makeServiceCall(url, 1);
        }

        @Override
        protected void onPostExecute(String result) {
            // A reply that is not JSON leaves the grid empty.
            try {
                adpter.setData(new OurRecipiesJson(new JSONObject(result)).list);
                // notifyDataSetChanged makes the grid ask the adapter for its count and items
                // again, so the new list is drawn.
                adpter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }
}
