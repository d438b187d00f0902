/*
 * Collects SecondListModelclass entries from JSON given as a string, an object or an array. A
 * string is parsed into an object, and the object's "list" array is read. Each array element is
 * handed to the SecondListModelclass constructor. Parse failures are printed and swallowed, and a
 * failing element skips only itself. Calling createObject again appends to the existing list.
 */
package com.velsania.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondList {

    public ArrayList<SecondListModelclass> list;

    public SecondList() {
        list = new ArrayList<SecondListModelclass>();
    }

    public SecondList(String jString) {
        list = new ArrayList<SecondListModelclass>();
        createObject(jString);
    }

    public SecondList(JSONObject jsonObject) {

        list = new ArrayList<SecondListModelclass>();
        createObject(jsonObject);
    }

    public SecondList(JSONArray jsonArray) {
        list = new ArrayList<SecondListModelclass>();
        createObject(jsonArray);
    }

    public void createObject(JSONObject jsonObject) {
        try {
            createObject(jsonObject.getJSONArray("list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void createObject(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(new SecondListModelclass(jsonArray.getJSONObject(i)));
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
