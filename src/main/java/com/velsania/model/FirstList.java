/*
 * Collects FirstListModelClass entries from JSON given as a string, an object or an array. A
 * string is parsed into an object, the object's "tiles" array is read, and each element becomes
 * one entry. Parse failures are printed and swallowed, and a bad element skips only itself.
 * Repeated createObject calls append to the same list rather than replacing it.
 */
package com.velsania.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstList {

    public ArrayList<FirstListModelClass> list;

    public FirstList() {
        list = new ArrayList<FirstListModelClass>();
    }

    public FirstList(String jString) {
        list = new ArrayList<FirstListModelClass>();
        createObject(jString);
    }

    public FirstList(JSONObject jsonObject) {

        list = new ArrayList<FirstListModelClass>();
        createObject(jsonObject);
    }

    public FirstList(JSONArray jsonArray) {
        list = new ArrayList<FirstListModelClass>();
        createObject(jsonArray);
    }

    public void createObject(JSONObject jsonObject) {
        try {
            createObject(jsonObject.getJSONArray("tiles"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void createObject(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(new FirstListModelClass(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void createObject(String jString) {
        try {
            createObject(new JSONObject(jString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
