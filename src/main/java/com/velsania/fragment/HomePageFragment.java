/*
 * Shows the home recipe list, first from rows cached in RecipebookDB and then from a fresh server
 * fetch. onCreateView binds an adapter to the cached list, starts the reqursts background task and
 * adds a banner ad. When the task finishes, the parsed rows are written to the database and read
 * back into the same shared list before the adapter is notified. Tapping a row opens
 * SecondPageFragment for that row's url.
 */
package com.velsania.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.velsania.adapter.FirstListAdapter;
import com.velsania.mexicanbook.ChickenbookApplication;
import com.velsania.mexicanbook.Netconnection;
import com.velsania.mexicanbook.ServiceHandler;
import com.velsania.mexicanbook2.R;
import com.velsania.model.FirstList;
import com.velsania.model.FirstListModelClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment {
    private static final String MY_BANNER_AD_UNIT_ID= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
private AdView adView;
private AdRequest adRequest,myadRequest;
    public Netconnection net;
    private JsonObjectRequest request;
private ListView homeListView;
    private ArrayList<FirstListModelClass> homeList;
  FirstListAdapter adpter;
    ServiceHandler srvice;
    FirstList objects;

    private SmoothProgressBar Spb;
    String url = "http://recipes.example/test/food/recipe.php?q=mexcan";
    LinearLayout layout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View view= inflater.inflate(R.layout.front_page_listview, container, false);
        layout=view.findViewById(R.id.add_frnt_page_list);
        initFields(view);
        initCallbacks();
        // The banner is added at once, but its container is made visible only from onAdLoaded, so
        // a failed ad leaves the container as the layout defines it.
        adView=new AdView(getActivity());
        adView.setAdUnitId(MY_BANNER_AD_UNIT_ID);
        adView.setAdSize(AdSize.SMART_BANNER);
       myadRequest = new AdRequest.Builder().build();
       adView.loadAd(myadRequest);
        layout.addView(adView);
       adView.setAdListener(new AdListener()
       {
           @Override
           public void onAdLoaded() {
               layout.setVisibility(View.VISIBLE);
               super.onAdLoaded();
           }
       });

        return view;
    }

    void initFields(View view) {
        net=new Netconnection();
        homeListView=view.findViewById(R.id.lv_fontpage_listview);
        Spb = view.findViewById(R.id.spb_fontpage);
        // getAllHomeData returns the shared static list, so the adapter is handed that list
        // object, which later refills change in place.
        homeList=ChickenbookApplication.DB.getAllHomeData();
        adpter = new FirstListAdapter(getActivity(),homeList);
        homeListView.setAdapter(adpter);
        objects=new FirstList();
        srvice=new ServiceHandler();
    }

    void initCallbacks() {
        // The fetch starts before the click listener is set and runs while the cached rows are
        // already shown.
        new reqursts().execute();

        homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle args1 = new Bundle();
                Fragment fragment1 = new SecondPageFragment();

                    // "item_url" is the same string SecondPageFragment reads as ITEM_URL.
                    args1.putString("item_url", ((FirstListModelClass) adpter.getItem(position)).url);

                fragment1.setArguments(args1);
                FragmentManager frgManager = getFragmentManager();
                // add keeps this fragment beneath the new one, and the back stack entry lets Back
                // remove the new page.
                frgManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).add(R.id.content_frame, fragment1).addToBackStack(null).commit();

        }

    });}
    class reqursts extends AsyncTask<Void,Void,String> 
    {


        @Override
        protected void onPostExecute(String result) {
            JSONObject json;
            try {
                json=new JSONObject(result);
               
               // Hidden only after the reply parses as JSON; on a JSONException the bar stays
               // visible and the cached rows remain.
               Spb.setVisibility(View.GONE);
          
                objects.createObject(json);
                // The fetched list replaces the home table, then getAllHomeData refills the shared
                // list, so the next launch starts from these rows.
                ChickenbookApplication.DB.setAllHomeData(objects.list);
              
                homeList=ChickenbookApplication.DB.getAllHomeData();
                adpter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread; the returned String is what onPostExecute parses.
            return srvice.makeServiceCall(url,1);

        }
    }

}
