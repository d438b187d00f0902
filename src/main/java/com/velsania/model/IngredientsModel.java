/*
 * Holds one ingredient line together with the dish it belongs to, and derives a bare ingredient
 * name by stripping digits, symbols and a fixed list of words. With the four-argument constructor,
 * ingredents stays null and type stays 0, which equals SECTION.
 */
package com.velsania.model;

import java.util.Arrays;

public class IngredientsModel{

    public static final int ITEM = 1;
    public static final int SECTION = 0;
    public String dish_name;
    public String dish_url;
    public String ing_name;
    public String ingredents;
    public String image;
    public boolean isPurchased;
	public int type;

    public IngredientsModel(String ing_name, String dish_name, String dish_url,String image){
        this.dish_name = dish_name;
        this.dish_url = dish_url;
        this.ing_name = ing_name;
        this.image = image;
    }

    public IngredientsModel(){
        dish_name = "";
        dish_url = "";
        ing_name = "";
        ingredents = "";
    }

    /**
     * Matching is exact and case-sensitive on space-separated tokens. For example, "1 teaspoon
     * salt and pepper" loses its digit, splits into "", "teaspoon", "salt", "and", "pepper", and
     * blanks to "", "", "salt", "", "pepper". Arrays.toString gives "[, , salt, , pepper]", which
     * after removing commas and brackets and trimming becomes "salt  pepper" and then "salt
     * pepper". Everything from the first "(" onward is dropped.
     */
    public String getIngredents() {
        // Words blanked out of the ingredient line, leaving just the ingredient itself
        String array[] = new String[]{"/", ",", ".", "teaspoon", "teaspoons", "tablespoon", "tablespoons",
		"packet", "packets", "warm", "cup", "cups", "fresh", "large", "Rinsed", "Cut", "Lengthwise", "in", "half", "centre",
		 "and", "chopped", "coarsely", "ounces", "package", "Roasted", "Dressing", "or", "wedges", "slice", "slices","shredded","Beaten",
                "well","small","unsalted","butter"
                };
        String filter = ing_name.replaceAll("[0-9]","").replaceAll("/","").replaceAll("-","");
        String[] ingredents = filter.split("\\(")[0].split(" ");
        for(int j=0;j<array.length;j++){
            for(int i=0;i<ingredents.length;i++){
              if(array[j].equals(ingredents[i])){
                  ingredents[i]="";
              }
            }
        }

        return Arrays.toString(ingredents).replace(",", "").replace("[", "").replace("]", "").trim().replace("  ", " ");
    }
}
