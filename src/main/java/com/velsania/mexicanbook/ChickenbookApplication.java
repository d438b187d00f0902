/*
 * Creates the database and the image loader once per process in onCreate, which runs before any
 * activity, so pages can use DB and ImageLoader straight away. The fields are static, so every
 * page, and every test in the same process, shares one database handle and the same two lists.
 */
package com.velsania.mexicanbook;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velsania.database.RecipebookDB;
import com.velsania.model.FirstListModelClass;
import com.velsania.model.IngredientsModel;

import java.util.ArrayList;

/**
 * Holds the app's database and the two lists that RecipebookDB refills in place. The image loader is
 * configured here, since the list adapters display images before any recipe page is opened.
 */
public class ChickenbookApplication extends Application {
    public static RecipebookDB DB;
    public static ArrayList<IngredientsModel> mIngredansArryList = new ArrayList<IngredientsModel>();
    public static ArrayList<FirstListModelClass> mHomedata = new ArrayList<FirstListModelClass>();

    @Override
    public void onCreate() {
        super.onCreate();
        // DB stays null until this line runs.
        DB = new RecipebookDB(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
