/*
 * Exercises the recipe page's two toggles: the heart for favourites, and the ingredient rows for
 * the shopping list. After each tap it checks both the icon shown and what the database holds.
 */
package com.velsania.mexicanbook;

import static com.velsania.mexicanbook.AppDriver.launch;
import static com.velsania.mexicanbook.AppDriver.openRecipe;
import static com.velsania.mexicanbook.AppDriver.shownDrawable;
import static com.velsania.mexicanbook.AppDriver.tapRecipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velsania.mexicanbook2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The heart and the ingredient rows of the recipe page. */
@RunWith(RobolectricTestRunner.class)
public class RecipeActionsTest {
    /**
     * The dish name is the key that both the favourite and the ingredient rows are looked up by.
     */
    private static final String DISH = "Chicken Tortilla Soup";

    @Test
    public void theHeartAddsAndRemovesAFavourite() throws Exception {
        MainActivity activity = launch();
        ImageView heart = openRecipe(activity, 0, 0).getView().findViewById(R.id.iv_thirpage_fav);
        assertEquals(R.drawable.ic_fav, shownDrawable(heart));

        heart.performClick();
        // One tap turns the heart red, shows a toast and stores the dish.
        assertEquals(R.drawable.ic_fav_red, shownDrawable(heart));
        assertEquals("Added As Favourate", ShadowToast.getTextOfLatestToast());
        assertTrue(ChickenbookApplication.DB.isdatapresent(DISH));

        activity.onBackPressed();
        // Reopening the same recipe shows the red heart, so the page reads the stored state
        // instead of keeping it in the view.
        heart = tapRecipe(activity, 0).getView().findViewById(R.id.iv_thirpage_fav);
        assertEquals(R.drawable.ic_fav_red, shownDrawable(heart));
        heart.performClick();
        assertEquals(R.drawable.ic_fav, shownDrawable(heart));
        assertFalse(ChickenbookApplication.DB.isdatapresent(DISH));
    }

    @Test
    public void aTapOnAnIngredientPutsItOnTheShoppingListAndASecondTakesItOff() throws Exception {
        MainActivity activity = launch();
        View row = ((LinearLayout) openRecipe(activity, 0, 0).getView().findViewById(R.id.lin_thirdpage_ingredients)).getChildAt(0);
        ImageView icon = row.findViewById(R.id.lv_thirpage_innerImage);
        assertEquals(R.drawable.ic_ing, shownDrawable(icon));

        row.performClick();
        assertEquals(R.drawable.ic_ing_selected, shownDrawable(icon));
        assertEquals("onion added to shopping list", ShadowToast.getTextOfLatestToast());
        // Index 1 is used because index 0 of getAllIncredents is the dish's header row and index 1
        // is its first ingredient.
        assertEquals("onion", ChickenbookApplication.DB.getAllIncredents().get(1).ingredents);
        // Adding an ingredient does not mark it purchased.
        assertFalse(ChickenbookApplication.DB.isIncredientsPurchased(DISH, "2 cups chopped onion (about 2)"));

        row.performClick();
        assertEquals(R.drawable.ic_ing, shownDrawable(icon));
        // The second tap removes the row from the database rather than flipping a flag.
        assertFalse(ChickenbookApplication.DB.isIncredientsPresent(DISH, "2 cups chopped onion (about 2)"));
    }
}
