/*
 * Feeds the model parsers small JSON strings and checks which entries they keep or skip, how far a
 * recipe is read when a key is missing, and how an ingredient line is cut to a name.
 */
package com.velsania.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsing rules that the pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void listsSkipWhatTheyCannotRead() {
        assertTrue(new FirstList("{\"list\":[]}").list.isEmpty());
        assertTrue(new SecondList("{\"tiles\":[]}").list.isEmpty());

        // FirstList reads "tiles": it skips the number 1 and keeps an entry without thumb, with
        // its name and url left empty.
        FirstList home = new FirstList("{\"tiles\":[1,{\"name\":\"Soups\",\"url\":\"u\",\"thumb\":\"t\"},{\"name\":\"No thumb\",\"url\":\"u\"}]}");
        assertEquals(2, home.list.size());
        assertEquals("Soups", home.list.get(0).name);
        assertEquals("", home.list.get(1).name);
        assertEquals("", home.list.get(1).url);

        // SecondList reads "list", skips "x" and takes image from thumb.
        SecondList recipes = new SecondList("{\"list\":[\"x\",{\"name\":\"Flan\",\"url\":\"u\",\"thumb\":\"t\"}]}");
        assertEquals(1, recipes.list.size());
        assertEquals("t", recipes.list.get(0).image);
    }

    @Test
    public void aMissingRecipeKeyStopsParsingThere() {
        ThirdModelClass recipe = new ThirdModelClass("Soup", "img", "url");
        // With directions absent, content and calories come back without their tags, while time
        // and ingredients stay empty even though ingredients is given.
        recipe.createObject("{\"image\":\"i\",\"content\":\"<p>Hot</p>\",\"calories\":\"<b>90</b> kcal\",\"ingredients\":\"1 cup rice~2 eggs\"}");
        assertEquals("Hot", recipe.content);
        assertEquals("90 kcal", recipe.calories);
        assertEquals("", recipe.directions);
        assertEquals("", recipe.time);
        assertTrue(recipe.ingredients.isEmpty());
    }

    @Test
    public void anIngredientLineIsCutToTheIngredientName() {
        // Amount, unit, words such as chopped or warm, and the bracketed note are expected to go;
        // Large stays.
        assertEquals("onion", new IngredientsModel("2 cups chopped onion (about 2)", "", "", "").getIngredents());
        assertEquals("water", new IngredientsModel("1/2 cup warm water", "", "", "").getIngredents());
        assertEquals("Large eggs", new IngredientsModel("3 Large eggs", "", "", "").getIngredents());
    }

    @Test
    public void theAppsListNeedsItsListAndANameForEachEntry() throws JSONException {
        // Entries come from "list", not "apps", and the one without a name is dropped.
        assertTrue(new OurRecipiesJson(new JSONObject("{\"apps\":[]}")).list.isEmpty());
        OurRecipiesJson apps = new OurRecipiesJson(new JSONObject(
                "{\"list\":[{\"url\":\"u\",\"img\":\"i\"},{\"name\":\"Chicken Book\",\"url\":\"u\",\"img\":\"i\"}]}"));
        assertEquals(1, apps.list.size());
        assertEquals("Chicken Book", apps.list.get(0).name);
    }
}
