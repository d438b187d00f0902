/*
 * Holds one recipe entry's name, url and "img" image. The constructors are package-private, and a
 * missing key empties all three fields.
 */
package com.velsania.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OurRecipes {
    public String name, url, image;

    OurRecipes() {
        name = url = image = "";
    }

    OurRecipes(JSONObject object) {
        try {
            name = object.getString("name");
            url = object.getString("url");
            image = object.getString("img");
        } catch (JSONException e) {
            name = "";
            url = "";
            image = "";
            e.printStackTrace();
        }
    }
}
