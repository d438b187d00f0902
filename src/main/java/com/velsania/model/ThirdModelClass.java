/*
 * Holds one recipe's details: name, url and preview image come from the constructor, and the other
 * fields come from a JSON object whose string values may hold HTML. Each value is reduced to plain
 * text with Jsoup. The ingredients text is split into IngredientsModel entries tagged with this
 * recipe's name, url and preview image. A missing key stops parsing at that point, and later
 * fields keep their earlier values. The no-argument constructor leaves the text fields null until
 * createObject sets them.
 */
package com.velsania.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class ThirdModelClass{
    public String name,url,content,calories,time,imageFromPrv,directions;
    public ArrayList<String> dir ;
    public String image ;
    public ArrayList<IngredientsModel> ingredients;

    public ThirdModelClass(String name,String image,String url) {
        content = calories = this.image = directions = time = "";
        ingredients = new ArrayList<IngredientsModel>();
        this.imageFromPrv = image;
        this.name = name;
        this.url = url;
    }

    public ThirdModelClass() {
        name = url = "";
        ingredients = new ArrayList<IngredientsModel>();
    }

    public void createObject(String jsonString){
        try {
            createObject(new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void createObject(JSONObject jsonObject) {
        try {
            image = Jsoup.parse(jsonObject.getString("image")).text();
            content = Jsoup.parse(jsonObject.getString("content")).text();
            // The second parse strips markup that the source had escaped; "&lt;b&gt;hi&lt;/b&gt;"
            // becomes "<b>hi</b>" after the first pass and "hi" after this one.
            content = Jsoup.parse(content.replace("  ", "")).text();
            calories = Jsoup.parse(jsonObject.getString("calories")).text();

            String temp = Jsoup.parse(jsonObject.getString("ingredients")).text();
            directions = Jsoup.parse(jsonObject.getString("directions")).text();
            time = Jsoup.parse(jsonObject.getString("time")).text();
            // "~" separates lines, so "Prep 10 min~Cook 20 min" is shown on two lines.
            time = time.replace("~","\n");

            ingredients = getIngredentsList(temp);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<IngredientsModel> getIngredentsList(String value) {
        // Double spaces are removed, then "~" separates items, so "a~b~c" yields three entries. An
        // empty string yields one entry with empty text.
        String[] values = value.replace("  ","").split("~");
        ArrayList<IngredientsModel> temp = new ArrayList<IngredientsModel>();
        for (int i = 0 ; i < values.length ; i ++){
            temp.add(new IngredientsModel(values[i],name,url,imageFromPrv));
        }
        return temp;
    }
}
