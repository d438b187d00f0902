/*
 * Opens the favourites list and the apps grid from the action-bar menu and follows a tap on each.
 * Favourites are written straight to the database before launch, so the list reads them when its
 * view is created.
 */
package com.velsania.mexicanbook;

import static com.velsania.mexicanbook.AppDriver.launch;
import static com.velsania.mexicanbook.AppDriver.openFromMenu;
import static com.velsania.mexicanbook.AppDriver.page;
import static com.velsania.mexicanbook.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.fragment.FavouritesFragment;
import com.velsania.fragment.OurAppsFragment;
import com.velsania.fragment.ThirdPageFragment;
import com.velsania.model.OurRecipes;
import com.velsania.model.SecondListModelclass;
import com.velsania.mexicanbook2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourites list and the grid of our recipe apps, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {

    @Test
    public void favouritesAreListedAndATapOpensTheRecipe() throws Exception {
        // Each row holds a name, an image and the recipe URL that the recipe page loads.
        ChickenbookApplication.DB.insertfav("Churros", "churros.jpg", "http://recipes.example/test/food/recipe/churros");
        ChickenbookApplication.DB.insertfav("Fish Tacos", "tacos.jpg", "http://recipes.example/test/food/recipe/fish-tacos");
        MainActivity activity = launch();
        assertTrue(openFromMenu(activity, R.id.menu_favourites) instanceof FavouritesFragment);
        ListView list = page(activity).getView().findViewById(R.id.lv_favourites);
        assertEquals(2, list.getAdapter().getCount());
        // Churros comes first, in the order the rows were inserted.
        assertEquals("Churros", ((SecondListModelclass) list.getAdapter().getItem(0)).name);

        // Row 1 is Fish Tacos. The tap opens the recipe page, whose details then load from the
        // row's URL.
        AppDriver.tapRow(list, 1);
        assertTrue(page(activity) instanceof ThirdPageFragment);
        final View recipe = page(activity).getView();
        waitUntil(() -> recipe.findViewById(R.id.lin_thirdpage_content).getVisibility() == View.VISIBLE);
        assertEquals("Fish Tacos", ((TextView) recipe.findViewById(R.id.tv_thirdpage_dishname)).getText().toString());
        // The calories come from the site's recipe reply; the stored favourite holds only a name,
        // an image and a URL.
        assertEquals("320 kcal", ((TextView) recipe.findViewById(R.id.tv_thirdpage_calories)).getText().toString());
    }

    @Test
    public void ourAppsLeaveThisAppOutAndATapOpensTheAppsPage() throws Exception {
        MainActivity activity = launch();
        assertTrue(openFromMenu(activity, R.id.menu_our_apps) instanceof OurAppsFragment);
        final GridView grid = page(activity).getView().findViewById(R.id.gv_our_apps);
        // Two children means the site's list has arrived and been drawn.
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals("Chicken Book", ((OurRecipes) grid.getAdapter().getItem(0)).name);
        assertEquals("Italian Book", ((OurRecipes) grid.getAdapter().getItem(1)).name);

        // The grid's listener reads only the position, so the id argument does not matter.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // The shadow records the intent passed to startActivity, so no other app has to exist.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://recipes.example/apps/italian-book", started.getDataString());
    }
}
