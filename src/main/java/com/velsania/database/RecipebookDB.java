/*
 * Stores the app's recipe data in a local SQLite database with three tables: home-list rows,
 * favourites, and shopping-list ingredients grouped by dish. Every method opens the database with
 * getWritableDatabase and runs raw SQL with bound arguments; most close it again, so the next call
 * reopens it. getAllHomeData and getAllIncredents empty and refill lists held as static fields on
 * ChickenbookApplication and return those same objects, so anyone holding the returned list sees
 * each refill. Positional inserts and index-based cursor reads depend on the column order fixed in
 * onCreate.
 */
package com.velsania.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velsania.mexicanbook.ChickenbookApplication;
import com.velsania.model.FirstListModelClass;
import com.velsania.model.IngredientsModel;
import com.velsania.model.SecondListModelclass;

import java.util.ArrayList;

public class RecipebookDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "RecipebookDB";
    /**
     * Raising this number makes onUpgrade run on existing installs, which drops every table, so
     * all stored favourites and shopping items are lost.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String TABLE_FAV = "table_fav";
    private static final String TABLE_HOME = "table_home";
    private static final String TABLE_INCREDINTS= "table_incredents";
    private static final String FAV_KEY_NAME = "name";
    private static final String FAV_KEY_URL = "url";
    private static final String FAV_KEY_IMAGE = "image";

    private static final String INGREDIENTS_KEY_NAME = "name";
    private static final String INGREDIENTS_DISH_NAME = "dish_name";
    private static final String INGREDIENTS_DISH_URL = "dish_url";
    private static final String INGREDENTS = "ingredents";
    private static final String INGREDIENTS_DISH_IMAGE = "image";
    private static final String INGREDENTS_PURCHASE= "purchase";

    private static final String HOME_KEY_NAME = "name";

    private static final String HOME_KEY_URL = "url";
    private static final String HOME_KEY_IMAGE = "image";

    private static final String[] FAV_COLUMNS  = {FAV_KEY_URL, FAV_KEY_IMAGE, FAV_KEY_NAME};
    private static final String FAV_KEY_Name = null;
    private static final String[] HOME_COLUMNS = {HOME_KEY_URL, HOME_KEY_IMAGE, HOME_KEY_NAME};
    private static final String[] INGREDIENTS_COLUMNS = {INGREDIENTS_DISH_NAME,INGREDENTS,INGREDIENTS_KEY_NAME,INGREDIENTS_DISH_URL,INGREDIENTS_DISH_IMAGE};
    private static final String HOME_KEY_Name = null;


    public RecipebookDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Home and favourite tables share the column order name, image, url, which the positional
        // inserts and the readers' indexes 0, 1, 2 rely on. Name is the primary key, so inserting
        // a name again replaces that row.
        String QUERY = "CREATE TABLE " + TABLE_HOME + " ( " +
                FAV_KEY_NAME + " TEXT PRIMARY KEY , " +
                FAV_KEY_IMAGE +  " TEXT," +
                FAV_KEY_URL + " TEXT )";
        db.execSQL(QUERY);
        QUERY = "CREATE TABLE " + TABLE_FAV + " ( " +
                HOME_KEY_NAME + " TEXT PRIMARY KEY , " +
                HOME_KEY_IMAGE +  " TEXT," +
                HOME_KEY_URL + " TEXT )";
        db.execSQL(QUERY);

        // Ingredient rows are keyed by the pair of dish name and ingredient name: an ingredient
        // can appear under several dishes but only once per dish. The order name, dish_name,
        // dish_url, ingredents, image, purchase is indexed directly by insertIncredents and
        // getAllIncredents; purchase holds the text 'yes' or 'no'.
        QUERY = "CREATE TABLE " + TABLE_INCREDINTS+ " ( " +
                INGREDIENTS_KEY_NAME + " TEXT , " +
                INGREDIENTS_DISH_NAME + " TEXT, " +

                INGREDIENTS_DISH_URL + " TEXT, " +
                INGREDENTS + " TEXT ,"+

                INGREDIENTS_DISH_IMAGE + " TEXT, "+
                INGREDENTS_PURCHASE + " TEXT ,"+
                "PRIMARY KEY("+INGREDIENTS_DISH_NAME+","+INGREDIENTS_KEY_NAME+")) ";

        db.execSQL(QUERY);
       
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all tables whatever oldVersion is and recreates the current schema; no rows are
        // carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV );
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME );
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INCREDINTS );


        onCreate(db);
    }

    /**
     * Takes dish first and ingredient second, the reverse of insertIncredents, and binds the
     * ingredient to the first placeholder. Because the pair is the primary key the count is 0 or
     * 1, so true means the ingredient is already listed for that dish.
     */
    public boolean isIncredientsPresent(String dish_name,String ing_name)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select count(*)from "+TABLE_INCREDINTS
                +" where "+INGREDIENTS_KEY_NAME+"=?"
                +" AND "+INGREDIENTS_DISH_NAME+"=?";

        Cursor mCount= db.rawQuery(query, new String[]{String.valueOf(ing_name), String.valueOf(dish_name)});
        mCount.moveToFirst();

        int count = mCount.getInt(0);
        mCount.close();

        if (count==1) {
            return true;
        }
        else
            return false;
    }


    /**
     * The row must exist: on an empty result moveToFirst leaves no current row and getString then
     * throws, so check isIncredientsPresent first. Only the exact text "yes" counts as purchased.
     */
    public boolean isIncredientsPurchased(String dish_name,String ing_name)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select "+INGREDENTS_PURCHASE+" from "+TABLE_INCREDINTS
                +" where "+INGREDIENTS_KEY_NAME+"=?"
                +" AND "+INGREDIENTS_DISH_NAME+"=?";

        Cursor mCount= db.rawQuery(query, new String[]{String.valueOf(ing_name), String.valueOf(dish_name)});
        mCount.moveToFirst();
        String result=mCount.getString(0);
        mCount.close();


        if (result.equals("yes")) {
            return true;
        }
        else
            return false;
    }

    /**
     * Reads the flag, then issues the opposite UPDATE: "yes" becomes "no", and any other value,
     * including "no", becomes "yes". The row must exist, since getString(0) runs before either
     * update.
     */
    public void toggleIncridentsPurchase(String dish_name,String ing_name)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select "+INGREDENTS_PURCHASE+" from "+TABLE_INCREDINTS
                +" where "+INGREDIENTS_KEY_NAME+"=?"
                +" AND "+INGREDIENTS_DISH_NAME+"=?";

        Cursor mCount= db.rawQuery(query, new String[]{String.valueOf(ing_name), String.valueOf(dish_name)});
        mCount.moveToFirst();

        if (mCount.getString(0).equals("yes"))
        {
            db.execSQL("UPDATE "+TABLE_INCREDINTS+" set "+INGREDENTS_PURCHASE+"='no' WHERE "+INGREDIENTS_KEY_NAME+"=? AND "+INGREDIENTS_DISH_NAME+"=?", new Object[]{String.valueOf(ing_name), String.valueOf(dish_name)});

        }
        else
        {
            db.execSQL("UPDATE "+TABLE_INCREDINTS+" set "+INGREDENTS_PURCHASE+"='yes' WHERE "+INGREDIENTS_KEY_NAME+"=? AND "+INGREDIENTS_DISH_NAME+"=?", new Object[]{String.valueOf(ing_name), String.valueOf(dish_name)});
        }
        mCount.close();

    }
    /**
     * INSERT OR REPLACE on the (dish_name, name) key, so adding an ingredient already on the list
     * replaces the whole row and resets purchase to 'no'. String.valueOf turns a null argument
     * into the text "null", which is stored and read back as that text.
     */
    public void insertIncredents(String ing_name, String dish_name,String dish_url ,String incredents,String image)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String que1="insert or replace into "+TABLE_INCREDINTS+" values(?,?,?,?,?,'no')";

        db.execSQL(que1, new Object[]{String.valueOf(ing_name), String.valueOf(dish_name), String.valueOf(dish_url), String.valueOf(incredents), String.valueOf(image)});
        db.close();
    }

    /**
     * Dish then ingredient, matching the key pair; deleting a pair that is absent changes nothing.
     */
    public void deleteIncredents(String dish_name, String ing_name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String que1="delete from "+TABLE_INCREDINTS+" where "+INGREDIENTS_KEY_NAME+"=? AND "+INGREDIENTS_DISH_NAME+"=?";

        db.execSQL(que1, new Object[]{String.valueOf(ing_name), String.valueOf(dish_name)});
        db.close();
    }
    /**
     * Builds a flat sectioned list: each distinct (dish_name, dish_url, image) triple yields a
     * SECTION header, followed by one ITEM per ingredient stored under that dish name. For
     * example, Tacos with salsa and lime gives [SECTION Tacos, ITEM salsa, ITEM lime]. A dish name
     * stored with two different URLs yields two headers, each followed by all its ingredients,
     * since the inner query filters on name alone.
     */
    public ArrayList<IngredientsModel> getAllIncredents()
    {
        // Clears the shared static list in place, so earlier references to it are emptied too.
        ChickenbookApplication.mIngredansArryList.removeAll(ChickenbookApplication.mIngredansArryList);
        String que1 = "SELECT DISTINCT "+INGREDIENTS_DISH_NAME+","+INGREDIENTS_DISH_URL+","+INGREDIENTS_DISH_IMAGE +" "
                +" FROM " + TABLE_INCREDINTS+";";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(que1, null);
        cursor.getPosition();
        if(cursor.moveToFirst())
        {
            do {
                // dish header row
                IngredientsModel home=new IngredientsModel();
                home.dish_name=cursor.getString(0);
                home.dish_url=cursor.getString(1);
                home.image=cursor.getString(2);
                home.type=IngredientsModel.SECTION;

                ChickenbookApplication.mIngredansArryList.add(home);

                String que2 =  "SELECT * "
                        +" FROM " + TABLE_INCREDINTS+" where "+INGREDIENTS_DISH_NAME+" = ? ;";
                // Runs while the outer cursor is still open; SELECT * follows creation order, so
                // index 0 is the ingredient name and 5 the purchase flag.
                Cursor cursor1 = db.rawQuery(que2, new String[]{String.valueOf(cursor.getString(0))});

                if(cursor1.moveToFirst())
                {
                    do {

                        // ingredient rows of this dish
                        IngredientsModel home1=new IngredientsModel();
                        home1.ing_name=cursor1.getString(0);
                        home1.dish_name=cursor1.getString(1);
                        home1.dish_url=cursor1.getString(2);
                        home1.ingredents=cursor1.getString(3);
                        home1.image=cursor1.getString(4);
                        if (cursor1.getString(5).equals("yes"))
                        {
                            home1.isPurchased=true;
                        }
                        else
                        {
                            home1.isPurchased=false;
                        }
                        home1.type=IngredientsModel.ITEM;

                      ChickenbookApplication.mIngredansArryList.add(home1);

                    }while (cursor1.moveToNext());
                }
                cursor1.close();


            } while (cursor.moveToNext());
        }
        cursor.close();


        db.close();
        return ChickenbookApplication.mIngredansArryList;

    }
    
    /**
     * True only when the favourites table holds exactly one row; an empty table and two or more
     * rows both give false.
     */
    public  boolean favlistnull()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select count(*)from "+TABLE_FAV;

        Cursor mCount= db.rawQuery(query, null);
        mCount.moveToFirst();

        int count = mCount.getInt(0);
        mCount.close();

        if (count==1)
            return true;
        else
            return false;
    }
    /**
     * Same exactly-one-row test as favlistnull, applied to the ingredients table.
     */
    public  boolean shoppinglistnull()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select count(*)from "+TABLE_INCREDINTS;

        Cursor mCount= db.rawQuery(query, null);
        mCount.moveToFirst();

        int count = mCount.getInt(0);
        mCount.close();

        if (count==1)
            return true;
        else
            return false;
    }

    /**
     * Name is the primary key, so the count is 0 or 1.
     */
    public  boolean isdatapresent(String value)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "select count(*)from "+TABLE_FAV+" where "+HOME_KEY_NAME+"=?";

        Cursor mCount= db.rawQuery(query, new String[]{String.valueOf(value)});
        mCount.moveToFirst();

        int count = mCount.getInt(0);
        mCount.close();

        if (count==1)
            return true;
        else
            return false;
    }
    /**
     * Re-adding a favourite by name updates its image and url instead of duplicating it.
     */
    public void insertfav(String name, String image,String url)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String que1="insert or replace into "+TABLE_FAV+" values(?,?,?)";
        db.execSQL(que1, new Object[]{String.valueOf(name), String.valueOf(image), String.valueOf(url)});
        db.close();
    }

    public void deletefav(String name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String que1="delete from "+TABLE_FAV+" where "+FAV_KEY_NAME+"= ?" ;
        db.execSQL(que1, new Object[]{String.valueOf(name)});
        db.close();
    }
    /**
     * Reads columns by index as name, image, url and returns the shared static list, not a copy.
     */
    public ArrayList<FirstListModelClass> getAllHomeData()
    {
        ChickenbookApplication.mHomedata.removeAll(ChickenbookApplication.mHomedata);
        String query = "SELECT  * FROM " + TABLE_HOME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst())
        {
            do {
               FirstListModelClass home=new FirstListModelClass();
                home.name=cursor.getString(0);
                home.image=cursor.getString(1);
                home.url=cursor.getString(2);
               ChickenbookApplication.mHomedata.add(home);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ChickenbookApplication.mHomedata;

    }
    /**
     * Unlike getAllHomeData, builds a new list on each call, so the result is not shared.
     */
    public ArrayList<SecondListModelclass> getAllfavourates()
    {
        ArrayList<SecondListModelclass> fav
                = new ArrayList<>();
        String query = "SELECT  * FROM " + TABLE_FAV;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst())
        {
            do {
                SecondListModelclass home=new SecondListModelclass();
                home.name=cursor.getString(0);
                home.image=cursor.getString(1);
                home.url=cursor.getString(2);
                fav.add(home);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return fav;


    }

    /**
     * Deletes every home row, then inserts each item. Items sharing a name collapse to the last
     * one, since the name key makes later inserts replace earlier ones; an empty list leaves the
     * table empty.
     */
    public void setAllHomeData(ArrayList<FirstListModelClass> homeList)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        String que ="DELETE FROM "+TABLE_HOME;
        db.execSQL(que);
        for(int i=0;i<homeList.size();i++)
        {
            FirstListModelClass item=homeList.get(i);
            String que1="INSERT OR REPLACE INTO "+TABLE_HOME+" VALUES (?,?,?);";
            db.execSQL(que1, new Object[]{String.valueOf(item.name), String.valueOf(item.image), String.valueOf(item.url)});
        }
        db.close();
    }



}
