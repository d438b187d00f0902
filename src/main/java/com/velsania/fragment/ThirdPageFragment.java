/*
 * Shows the detail page for one recipe whose name, image URL and item URL arrive as fragment
 * arguments. The name and image appear at once, and the request task fetches the full recipe in
 * the background through ServiceHandler. When the response parses as JSON, the loading panel is
 * swapped for the content panel and ThirdModelClass fills time, calories, ingredients and
 * directions through the two list adapters. A heart icon toggles the recipe in the application's
 * shared DB, keyed by name. The action bar is hidden while this view exists and shown again in
 * onDestroyView.
 */
package com.velsania.fragment;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.velsania.adapter.DirectionsListAdapter;
import com.velsania.adapter.IngredebtsListAdapter;
import com.velsania.mexicanbook.ChickenbookApplication;
import com.velsania.mexicanbook.ServiceHandler;
import com.velsania.mexicanbook2.R;
import com.velsania.model.SecondListModelclass;
import com.velsania.model.ThirdModelClass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPageFragment extends Fragment {
    public static final String ITEM_URL = "item_url";
    public static final String ITEM_IMAGE_URL = "item_image_url";
    public static final String ITEM_NAME = "item_name";
    /**
     * These are static, so every instance of this fragment shares the values written by the most
     * recent initFields call.
     */
    private static String item_url, item_name, item_image;
    LinearLayout ingredents, directons, lin_loading, lin_content;
    ImageView iv, imageView;
    TextView titleName, time, calories;
    public IngredebtsListAdapter mListAdapter;
    DirectionsListAdapter directionAdapter;
    /**
     * The endpoint that request hands to ServiceHandler; the recipe's own URL goes in the "url"
     * parameter, not in this address.
     */
    String url = "http://recipes.example/test/food/index.php";
    ServiceHandler service;
    private JsonObjectRequest request;
    private ArrayList<SecondListModelclass> favlist;
    private ThirdModelClass data;

    private SmoothProgressBar Spb;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Create global configuration and initialize ImageLoader with this configuration

        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .build();
        // Images loaded through ImageLoader are cached in memory and on disk by default. The
        // fragment lifecycle runs onCreate before onCreateView, so the loader is set up before
        // initFields displays the dish image.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity().getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        ImageLoader.getInstance().init(config);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.third_page, container, false);
        initFields(view);
        initCallbacks();
        return view;
    }

    void initFields(View view) {

        ingredents = view.findViewById(R.id.lin_thirdpage_ingredients);
        directons = view.findViewById(R.id.lin_thirdpage_directions);
        lin_loading = view.findViewById(R.id.lin_thirdpage_loading);
        lin_content = view.findViewById(R.id.lin_thirdpage_content);
        iv = view.findViewById(R.id.iv_thirpage_fav);
        imageView = view.findViewById(R.id.iv_thirpage_image);
        titleName = view.findViewById(R.id.tv_thirdpage_dishname);
        time = view.findViewById(R.id.tv_thirdpage_time);
        calories = view.findViewById(R.id.tv_thirdpage_calories);

        // The creator must supply arguments with these keys, and item_image must be non-null
        // because it is compared with equals below.
        item_url = getArguments().getString(ITEM_URL);
        item_image = getArguments().getString(ITEM_IMAGE_URL);
        item_name = getArguments().getString(ITEM_NAME);
        service = new ServiceHandler();
        // The action bar stays hidden until onDestroyView shows it again.
        getActivity().getActionBar().hide();
        // data is built now from the arguments, so the ingredient entries it creates later carry
        // this recipe's name, URL and preview image.
        data=new ThirdModelClass(item_name,item_image,item_url);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeue_Lt.ttf");
        titleName.setTypeface(tf);
        TextView htime = view.findViewById(R.id.tv_thirdpage_time_heading);
        TextView hincredents = view.findViewById(R.id.tv_thirdpage_ingredients_heading);
        TextView hdirection = view.findViewById(R.id.tv_thirdpage_directions_heading);
        TextView hcalories = view.findViewById(R.id.tv_thirdpage_calories_heading);
        Typeface prime = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Prime-Regular.ttf");
        htime.setTypeface(prime);
        hincredents.setTypeface(prime);
        hdirection.setTypeface(prime);
        hcalories.setTypeface(prime);
        // The site's placeholder image is replaced by a bundled drawable
        if(item_image.equals("http://img.food.com/fdc/img/recipe/fdc-default.jpg")){
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_recipe_default, imageView);
        }
        else {
            ImageLoader.getInstance().displayImage(item_image, imageView);
        }
        titleName.setText(item_name);

    }

    /**
     * Meant to run only after data.createObject has filled time, calories, ingredients and
     * directions.
     */
    void setDataElements() {
        time.setText(data.time);
        calories.setText(data.calories);
        mListAdapter = new IngredebtsListAdapter(getActivity(), ingredents, data.ingredients);
        // Directions are split into steps at each literal period, so "Boil water. Add salt." gives
        // "Boil water" and " Add salt"; trailing empty pieces are dropped by split.
        String[] array = data.directions.split("\\.");
        directionAdapter = new DirectionsListAdapter(getActivity(), directons, array);
    }

    void initCallbacks() {
        // The fetch starts first, and its result reaches onPostExecute on the UI thread later.
        new request().execute();

        if (ChickenbookApplication.DB.isdatapresent(item_name)) {
            iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red));
        } else {
            iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav));
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presence in the DB is checked on every tap, so the icon follows the stored
                // state. A present name is deleted, and an absent one is inserted with its image
                // and URL; only insertion shows a toast.
                if (ChickenbookApplication.DB.isdatapresent(item_name)) {
                    ChickenbookApplication.DB.deletefav(item_name);
                    iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav));
                } else {
                    ChickenbookApplication.DB.insertfav(item_name, item_image, item_url);
                    iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red));
                    Toast.makeText(getActivity(), "Added As Favourate", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        getActivity().getActionBar().show();
        super.onDestroyView();
    }

    /**
     * An inner class, so it reads the fragment's service, url, data and views directly.
     */
    public class request extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            List<NameValuePair> Params = new ArrayList<NameValuePair>(2);
            Params.add(new BasicNameValuePair("url",item_url));

            // doInBackground runs off the UI thread, so it touches no views, only the request
            // parameters.
            return service.makeServiceCall(url,1,Params);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject json=new JSONObject(result);
                // Reached only when the result parses as a JSON object; otherwise the catch below
                // leaves the loading panel showing.
                lin_loading.setVisibility(View.GONE);
                lin_content.setVisibility(View.VISIBLE);
                // createObject catches its own JSONException, so setDataElements still runs with
                // whatever fields were filled before a missing key.
                data.createObject(json);

                setDataElements();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            super.onPostExecute(result);
        }
    }
}
