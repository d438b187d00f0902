/*
 * Tests the shopping list page against three stored ingredients in two dishes, shown as five rows:
 * a header for each dish followed by its ingredients. A tap marks a row purchased, or asks before
 * deleting if the row is already purchased. A long press asks before flipping purchased either
 * way. A header tap opens that dish's recipe. Each change is checked both in the database and in
 * the redrawn row.
 */
package com.velsania.mexicanbook;

import static com.velsania.mexicanbook.AppDriver.launch;
import static com.velsania.mexicanbook.AppDriver.openFromMenu;
import static com.velsania.mexicanbook.AppDriver.page;
import static com.velsania.mexicanbook.AppDriver.shownDrawable;
import static com.velsania.mexicanbook.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.fragment.ShoppingList;
import com.velsania.fragment.ThirdPageFragment;
import com.velsania.model.IngredientsModel;
import com.velsania.mexicanbook2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shopping list, opened from the action-bar menu. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {
    private static final String SOUP = "Chicken Tortilla Soup";
    /**
     * The full ingredient line is the key the database queries use; the short name is what the row
     * shows.
     */
    private static final String ONION = "2 cups chopped onion (about 2)";
    private ListView list;

    @Before
    public void openTheShoppingListWithTwoDishes() throws Exception {
        String soupUrl = "http://recipes.example/test/food/recipe/tortilla-soup";
        // The arguments are the full line, the dish, the recipe URL, the short name and the image.
        ChickenbookApplication.DB.insertIncredents(ONION, SOUP, soupUrl, "onion", "soup.jpg");
        ChickenbookApplication.DB.insertIncredents("1 tablespoon olive oil", SOUP, soupUrl, "olive oil", "soup.jpg");
        ChickenbookApplication.DB.insertIncredents("1 pound white fish", "Fish Tacos",
                "http://recipes.example/test/food/recipe/fish-tacos", "white fish", "tacos.jpg");
        MainActivity activity = launch();
        assertTrue(openFromMenu(activity, R.id.menu_shopping_list) instanceof ShoppingList);
        list = page(activity).getView().findViewById(R.id.lv_shopping_list);
        // Five rows: two dish headers and three ingredients.
        waitUntil(() -> list.getChildCount() == 5);
    }

    @Test
    public void eachDishHeadsItsIngredientsAndAHeaderOpensTheRecipe() throws Exception {
        // Olive oil is shown before onion even though onion was stored first, so this pins the
        // order that getAllIncredents gives within a dish.
        String[] shown = {SOUP, "olive oil", "onion", "Fish Tacos", "white fish"};
        int[] types = {0, 1, 1, 0, 1}; // as getAllIncredents writes them: 0 a dish header, 1 an ingredient
        for (int i = 0; i < shown.length; i++) {
            int text = types[i] == 0 ? R.id.tv_list_item_headding : R.id.tv_list_item;
            assertEquals(shown[i], ((TextView) list.getChildAt(i).findViewById(text)).getText().toString());
            assertEquals(types[i], ((IngredientsModel) list.getAdapter().getItem(i)).type);
        }

        list.getChildAt(3).performClick();
        // The list was inflated with the activity as its context, which gives the test the
        // activity back.
        MainActivity activity = (MainActivity) list.getContext();
        waitUntil(() -> page(activity) instanceof ThirdPageFragment);
        final View content = page(activity).getView().findViewById(R.id.lin_thirdpage_content);
        waitUntil(() -> content.getVisibility() == View.VISIBLE);
        assertEquals("Fish Tacos", ((TextView) page(activity).getView().findViewById(R.id.tv_thirdpage_dishname)).getText().toString());
    }

    @Test
    public void aTapMarksARowPurchasedAndATapOnAPurchasedRowAsksBeforeDeleting() throws Exception {
        TextView onion = list.getChildAt(2).findViewById(R.id.tv_list_item);
        list.getChildAt(2).performClick();
        assertTrue(ChickenbookApplication.DB.isIncredientsPurchased(SOUP, ONION));
        // A purchased row swaps its icon and strikes its text through.
        assertEquals(R.drawable.ic_incnotclick, shownDrawable((ImageView) list.getChildAt(2).findViewById(R.id.img_list_item)));
        assertTrue((onion.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        list.getChildAt(2).performClick();
        // Cancel leaves the row in place.
        answer("Are you sure delete the Incredient?", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ChickenbookApplication.DB.isIncredientsPresent(SOUP, ONION));

        list.getChildAt(2).performClick();
        answer("Are you sure delete the Incredient?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(ChickenbookApplication.DB.isIncredientsPresent(SOUP, ONION));
        // Five rows minus the onion leaves 4.
        waitUntil(() -> list.getChildCount() == 4);

        // Row 1 is now olive oil, the soup's last ingredient. The first tap marks it purchased,
        // and the second asks to delete it.
        list.getChildAt(1).performClick();
        list.getChildAt(1).performClick();
        answer("Are you sure delete the Incredient?", DialogInterface.BUTTON_POSITIVE);
        // Deleting the soup's last ingredient removes its header as well, leaving 2 rows, both for
        // Fish Tacos.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Fish Tacos", ((IngredientsModel) list.getAdapter().getItem(0)).dish_name);
    }

    @Test
    public void aLongPressAsksThenFlipsPurchasedBothWays() throws Exception {
        holdDown(list.getChildAt(2));
        // A real press and hold, rather than performLongClick, checks that the long press does not
        // also run the tap handler.
        assertFalse(ChickenbookApplication.DB.isIncredientsPurchased(SOUP, ONION)); // the tap's handler did not run too
        answer("change to un-purchase?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ChickenbookApplication.DB.isIncredientsPurchased(SOUP, ONION));

        // performLongClick is enough here, since only the long-press handler is under test.
        list.getChildAt(2).performLongClick();
        answer("change to un-purchase?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(ChickenbookApplication.DB.isIncredientsPurchased(SOUP, ONION));
        // Back to not purchased, the icon shows ic_ing_selected again.
        assertEquals(R.drawable.ic_ing_selected, shownDrawable((ImageView) list.getChildAt(2).findViewById(R.id.img_list_item)));
    }

    private static void holdDown(View row) throws Exception {
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Each waitUntil round idles the looper by 20 ms, which advances the clock. The delayed
        // long-press check therefore fires once the tap and long-press timeouts have both passed.
        waitUntil(() -> SystemClock.uptimeMillis() - down > ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout());
        // The up event carries the original down time, so the view sees one gesture held for the
        // whole wait.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        waitUntil(() -> true);
    }

    private static void answer(String question, int button) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is checked so that the wrong dialog cannot be answered by mistake.
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        waitUntil(() -> true);
    }
}
