/*
 * Test helpers that drive MainActivity under Robolectric against a stub recipe site, reached
 * through an HTTP proxy setting. Background replies arrive on real threads, so every wait
 * alternates two steps: idling the paused main looper, which runs posted tasks and advances the
 * clock, and a short real sleep. The page helpers read whichever fragment is on top of
 * content_frame, so each tap is followed by a wait before the next lookup.
 */
package com.velsania.mexicanbook;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.velsania.fragment.ThirdPageFragment;
import com.velsania.mexicanbook2.R;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import recipesite.RecipeSite;

/** Drives the app as a user would: started from MainActivity, with the stub recipe site up. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the stub site, points the JVM's proxy at it and launches MainActivity. */
    public static MainActivity launch() throws IOException {
        // The stub picks a free port for port 0 and start returns it. The file holds the replies
        // the stub serves.
        int port = RecipeSite.start(0, new File("stubs/recipes.json"));
        // HttpURLConnection honours these properties, so the app's own site URLs go to the stub
        // without being changed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets background replies arrive and the main looper run until the condition holds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds, which is 10 seconds of looper time and at least 5 seconds of real
        // time, before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            // The real sleep gives the AsyncTask threads time to finish and post their results.
            Thread.sleep(10);
        }
        fail("the app did not get there in time");
    }

    /** Lets the replies already on their way arrive. */
    public static void settle() throws Exception {
        // A fixed 20 rounds, which is 400 ms of looper time and 400 ms of sleep, with no condition
        // to stop early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The page on top of content_frame. */
    public static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Waits for the list to show rows, then taps the row at that position. */
    public static void tapRow(final ListView list, int position) throws Exception {
        waitUntil(() -> list.getChildCount() > 0);
        // getChildAt counts from the first visible row, so the child index matches the position
        // only while the list is not scrolled.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // A condition that is already true runs a single 20 ms idle round, which is enough for the
        // click's fragment transaction to commit.
        waitUntil(() -> true);
    }

    /** Taps an item of the action-bar menu and returns the page it opens. */
    public static Fragment openFromMenu(MainActivity activity, int itemId) throws Exception {
        // performIdentifierAction returns false when no handler takes the item, which fails the
        // test here.
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(itemId, 0));
        waitUntil(() -> true);
        return page(activity);
    }

    /** The drawable resource that the image view shows. */
    public static int shownDrawable(ImageView view) {
        // This reads the resource id that the drawable was created from, such as the one a
        // setImageResource call leaves.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** From the home page, opens a category, then a recipe, and waits for its details. */
    public static ThirdPageFragment openRecipe(MainActivity activity, int category, int recipe) throws Exception {
        tapRow((ListView) page(activity).getView().findViewById(R.id.lv_fontpage_listview), category);
        return tapRecipe(activity, recipe);
    }

    /** On the category page, taps a recipe and waits for its details. */
    public static ThirdPageFragment tapRecipe(MainActivity activity, int recipe) throws Exception {
        tapRow((ListView) page(activity).getView().findViewById(R.id.lv_homepage), recipe);
        final View content = page(activity).getView().findViewById(R.id.lin_thirdpage_content);
        waitUntil(() -> content.getVisibility() == View.VISIBLE);
        return (ThirdPageFragment) page(activity);
    }
}
