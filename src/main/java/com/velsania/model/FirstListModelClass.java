/*
 * Holds one entry's name, url and "thumb" image; if any key is missing, all three fields are reset
 * to empty strings.
 */
package com.velsania.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstListModelClass {
    public String name,url,image;

    public FirstListModelClass() {
        name = url = image = "";
    }

    public FirstListModelClass(JSONObject object) {
        try {
            name = object.getString("name");
            url=object.getString("url");
            image=object.getString("thumb");
        } catch (JSONException e) {
            name = "";
            url = "";
            image = "";
            e.printStackTrace();
        }
    }
}
