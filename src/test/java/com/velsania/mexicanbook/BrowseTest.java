/*
 * Checks the browsing path end to end. It covers the home page after start, home rows replacing
 * the cached ones when the site replies and staying when it does not, a category's recipe list,
 * and a recipe page with the action bar hidden. The database and the static lists are shared
 * across tests, so the tests seed the cache themselves, and one test waits out stray replies
 * first.
 */
package com.velsania.mexicanbook;

import static com.velsania.mexicanbook.AppDriver.launch;
import static com.velsania.mexicanbook.AppDriver.openRecipe;
import static com.velsania.mexicanbook.AppDriver.page;
import static com.velsania.mexicanbook.AppDriver.settle;
import static com.velsania.mexicanbook.AppDriver.tapRecipe;
import static com.velsania.mexicanbook.AppDriver.tapRow;
import static com.velsania.mexicanbook.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velsania.fragment.HomePageFragment;
import com.velsania.fragment.SecondPageFragment;
import com.velsania.model.FirstListModelClass;
import com.velsania.model.SecondListModelclass;
import com.velsania.mexicanbook2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;

/** Start, home page, category page and recipe page, each reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void startShowsTheHomePage() throws Exception {
        MainActivity activity = launch();
        assertTrue(page(activity) instanceof HomePageFragment);
        // Both are set up in the application's onCreate, which runs before the activity.
        assertTrue(ChickenbookApplication.DB != null);
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void homeRowsComeFromTheSiteAndReplaceTheCache() throws Exception {
        // The cache is seeded before launch, so the home page starts from one old row.
        ChickenbookApplication.DB.setAllHomeData(oneCachedRow());
        MainActivity activity = launch();
        final ListView list = page(activity).getView().findViewById(R.id.lv_fontpage_listview);
        final View progress = page(activity).getView().findViewById(R.id.spb_fontpage);
        // The progress bar going away marks the site's reply as handled.
        waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Soups", ((FirstListModelClass) list.getAdapter().getItem(0)).name);
        // Three rows in the database, not four, shows that the reply replaced the cached row
        // instead of adding to it.
        assertEquals(3, ChickenbookApplication.DB.getAllHomeData().size());
    }

    @Test
    public void withoutAJsonReplyTheCacheStaysAndSoDoesTheProgressBar() throws Exception {
        settle(); // a reply still on its way from an earlier test would refill the shared home list
        ChickenbookApplication.DB.setAllHomeData(oneCachedRow());
        // Binding to port 0 and closing at once gives a port with nothing listening. Every request
        // through this proxy is then refused and returns an empty body.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        // The activity is built directly rather than with launch, so the stub site is not started
        // and the proxy is not pointed back at it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ListView list = page(activity).getView().findViewById(R.id.lv_fontpage_listview);
        // With no JSON reply, the progress bar is never hidden.
        assertEquals(View.VISIBLE, page(activity).getView().findViewById(R.id.spb_fontpage).getVisibility());
        // One row, the seeded one, shows that the cache stands when the reply fails.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Old category", ((FirstListModelClass) list.getAdapter().getItem(0)).name);
    }

    private static ArrayList<FirstListModelClass> oneCachedRow() {
        ArrayList<FirstListModelClass> cached = new ArrayList<FirstListModelClass>();
        FirstListModelClass old = new FirstListModelClass();
        old.name = "Old category";
        cached.add(old);
        return cached;
    }

    @Test
    public void tapOnAHomeRowListsThatCategorysRecipes() throws Exception {
        MainActivity activity = launch();
        tapRow((ListView) page(activity).getView().findViewById(R.id.lv_fontpage_listview), 0);
        assertTrue(page(activity) instanceof SecondPageFragment);
        final ListView list = page(activity).getView().findViewById(R.id.lv_homepage);
        // The test waits for the count because the category's recipes come in a later reply, after
        // the page is already shown.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("Chicken Tortilla Soup", ((SecondListModelclass) list.getAdapter().getItem(0)).name);
    }

    @Test
    public void tapOnARecipeShowsItsDetailsWithoutTheActionBar() throws Exception {
        MainActivity activity = launch();
        // Category 0, recipe 0: the first recipe of the first home row.
        View page = openRecipe(activity, 0, 0).getView();
        assertEquals("Chicken Tortilla Soup", ((TextView) page.findViewById(R.id.tv_thirdpage_dishname)).getText().toString());
        // Both times appear in one view, joined by a line break.
        assertEquals("Prep: 10 mins\nCook: 30 mins", ((TextView) page.findViewById(R.id.tv_thirdpage_time)).getText().toString());
        assertEquals("210 kcal", ((TextView) page.findViewById(R.id.tv_thirdpage_calories)).getText().toString());
        // There are 4 ingredient rows and 3 direction rows, one child view for each entry of the
        // stub recipe.
        assertEquals(4, ((LinearLayout) page.findViewById(R.id.lin_thirdpage_ingredients)).getChildCount());
        assertEquals(3, ((LinearLayout) page.findViewById(R.id.lin_thirdpage_directions)).getChildCount());
        // The recipe page hides the action bar, and going back to the category page shows it
        // again.
        assertFalse(activity.getActionBar().isShowing());

        activity.onBackPressed();
        waitUntil(() -> page(activity) instanceof SecondPageFragment);
        assertTrue(activity.getActionBar().isShowing());

        // Opens the second recipe of the same category, from the category page that Back returned
        // to.
        ImageView placeholder = tapRecipe(activity, 1).getView().findViewById(R.id.iv_thirpage_image);
        waitUntil(() -> placeholder.getDrawable() != null); // the site's default image is shown as the bundled one
    }
}
