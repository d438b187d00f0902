/*
 * Builds a list of OurRecipes from the object's "list" array, skipping entries whose name equals
 * one fixed string. A failing element is printed and skipped on its own.
 */
package com.velsania.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OurRecipiesJson {

    public ArrayList<OurRecipes> list;

    public OurRecipiesJson() {
        list = new ArrayList<OurRecipes>();
    }

    public OurRecipiesJson(JSONObject jason) {
        list = new ArrayList<OurRecipes>();
        createObject(jason);
    }

    // {"list":[{"name":...,"url":...,"img":...}]}
    public void createObject(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // An element without a "name" throws here and is dropped by the catch below; the
                // comparison is exact and case-sensitive.
                if (!jsonArray.getJSONObject(i).getString("name").equals("Mexcan Book")) {
                    list.add(new OurRecipes(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void createObject(JSONObject jason) {
        try {
            createObject(jason.getJSONArray("list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
