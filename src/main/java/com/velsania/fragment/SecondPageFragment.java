/*
 * Shows the recipe list for one home-page item and opens a recipe page when a row is tapped. The
 * item's url arrives as the ITEM_URL argument and is sent with the request as parameter q. The
 * reply is parsed into objects, whose list the adapter was given at setup, and the adapter is
 * notified. openRecipe is static, so any FragmentManager can use it.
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
import com.velsania.adapter.SecondListAdapter;
import com.velsania.mexicanbook.ServiceHandler;
import com.velsania.mexicanbook2.R;
import com.velsania.model.SecondList;
import com.velsania.model.SecondListModelclass;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondPageFragment extends Fragment {
    public static final String ITEM_URL = "item_url";


    private static final String MY_BANNER_AD_UNIT_ID= "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private AdRequest adRequest,myadRequest;
    LinearLayout layout;
    private ListView secondListView;
    private JsonObjectRequest request;
    private SmoothProgressBar Spb;
    SecondListAdapter adpter;
    SecondList objects;
    String url = "http://recipes.example/test/food/home.php";
    public ServiceHandler service;
    public String mydata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.homepage_listview,container,false);
        initFields(view);
        initCallbacks();
        adView=new AdView(getActivity());
        adView.setAdUnitId(MY_BANNER_AD_UNIT_ID);
        adView.setAdSize(AdSize.SMART_BANNER);
        myadRequest = new AdRequest.Builder().build();
        adView.loadAd(myadRequest);
        // Looked up after the fetch has started; unlike the home page, no ad listener changes the
        // container's visibility.
        layout=view.findViewById(R.id.Layout_home_page_list_advertisement);
        layout.addView(adView);
        return view;
    }
    void initFields(View view) {
        objects=new SecondList();
        secondListView=view.findViewById(R.id.lv_homepage);
        Spb=view.findViewById(R.id.spb_secondpage);
        adpter = new SecondListAdapter(getActivity(),objects.list);
        secondListView.setAdapter(adpter);
        // Arguments with ITEM_URL must be set before this fragment is shown; HomePageFragment
        // supplies them under the same key. Without arguments getArguments() returns null and this
        // line throws.
        mydata= getArguments().getString(ITEM_URL);
        service=new ServiceHandler();
    }

    void initCallbacks()
    {
        new requestss().execute();
      
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns Object, so the row is cast before being passed on.
                SecondListModelclass s= (SecondListModelclass) adpter.getItem(position);
                openRecipe(getFragmentManager(), s);
            }

        });
    }

    /**
     * Opens ThirdPageFragment for the item over the current page; the favourites list opens its
     * rows the same way.
     */
    static void openRecipe(FragmentManager frgManager, SecondListModelclass s) {
              Bundle args1=new Bundle();
                Fragment fragment1=new ThirdPageFragment();
                // ThirdPageFragment gets the url under ITEM_URL, the image under "item_image_url"
                // and the name under "item_name"; the reading side must use these same strings.
                args1.putString(ITEM_URL,s.url );
                args1.putString("item_image_url",s.image);
                args1.putString("item_name",s.name );
                fragment1.setArguments(args1);
                // Added on top with a back stack entry, so Back returns to this list.
                frgManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).add(R.id.content_frame, fragment1).addToBackStack(null).commit();
    }

    private class requestss extends AsyncTask<Void,Void,String>
    {
        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> Params = new ArrayList<>(2);
            // The only parameter is q, holding the url received from the home page.
            Params.add(new BasicNameValuePair("q",mydata));
            return service.makeServiceCall(url,1,Params);
        }

        @Override
        protected void onPostExecute(String result) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
            // Hidden only once the reply parses; a JSONException leaves the progress bar showing.
            Spb.setVisibility(View.GONE);
                objects.createObject(jsonObject);
                // The adapter still holds objects.list from initFields, so this redraws from
                // whatever createObject put there.
                adpter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }
}
