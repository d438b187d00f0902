/*
 * Runs the app as a single test that taps through home, a category and a recipe, printing what
 * each page lists. Row choices come from system properties read with Integer.getInteger, so a
 * missing or unparseable value falls back to 0.
 */
package com.velsania.mexicanbook;

import static com.velsania.mexicanbook.AppDriver.launch;
import static com.velsania.mexicanbook.AppDriver.page;
import static com.velsania.mexicanbook.AppDriver.tapRecipe;
import static com.velsania.mexicanbook.AppDriver.tapRow;
import static com.velsania.mexicanbook.AppDriver.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.mexicanbook2.R;
import com.velsania.model.FirstListModelClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app here (see the README): Robolectric launches MainActivity with the stub recipe site
 * up, and what each page shows is printed as a user taps through it. Rows to tap:
 * -Dcategory=N on the home page and -Drecipe=N on the category page (0 for the first).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        final View homePage = page(activity).getView();
        // The home list is printed only after the progress bar hides, so it holds the site's rows,
        // not the cache.
        waitUntil(() -> homePage.findViewById(R.id.spb_fontpage).getVisibility() == View.GONE);
        ListView home = homePage.findViewById(R.id.lv_fontpage_listview);
        print("Home page", home);

        // tapRow counts rows from the first visible one, so the chosen index has to be on screen.
        tapRow(home, Integer.getInteger("category", 0));
        final View categoryPage = page(activity).getView();
        // The category page has its own progress bar, which hides once its recipes arrive.
        waitUntil(() -> categoryPage.findViewById(R.id.spb_secondpage).getVisibility() == View.GONE);
        ListView recipes = categoryPage.findViewById(R.id.lv_homepage);
        print("Category page", recipes);

        View recipePage = tapRecipe(activity, Integer.getInteger("recipe", 0)).getView();
        System.out.println("== Recipe page");
        printText(recipePage);
    }

    private static void print(String title, ListView list) {
        System.out.println("== " + title);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Both row types extend FirstListModelClass, so one cast serves both the home list and
            // the category list.
            System.out.println(i + ": " + ((FirstListModelClass) list.getAdapter().getItem(i)).name);
        }
    }

    private static void printText(View view) {
        // A TextView is printed even when hidden. Only a hidden group is skipped, along with
        // everything under it.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            // Depth-first, in the order the layout lists its children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
