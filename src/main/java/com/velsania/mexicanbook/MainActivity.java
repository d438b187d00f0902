/*
 * Puts the home page into content_frame on first start. When a menu item is chosen, it stacks the
 * shopping list, favourites or apps page on top. Each menu page is added rather than replaced,
 * with a back-stack entry, so Back pops it and shows the page below again.
 */
package com.velsania.mexicanbook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.velsania.fragment.FavouritesFragment;
import com.velsania.fragment.HomePageFragment;
import com.velsania.fragment.OurAppsFragment;
import com.velsania.fragment.ShoppingList;
import com.velsania.mexicanbook2.R;

/**
 * The launcher activity: the pages are fragments added over one another in content_frame, starting
 * with the home page. The action-bar menu opens the other pages the same way.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a restart the fragment manager restores the pages itself. Adding the home page
        // here as well would lay a second home page over the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new HomePageFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.menu_shopping_list:
                fragment = new ShoppingList();
                break;
            case R.id.menu_favourites:
                fragment = new FavouritesFragment();
                break;
            case R.id.menu_our_apps:
                fragment = new OurAppsFragment();
                break;
            default:
                // Items this switch does not know are passed on unhandled, and no page is added.
                return super.onOptionsItemSelected(item);
        }
        // The four animations are for entering, leaving, and popping back in each direction. The
        // added page covers the one below it, which stays in place underneath.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).add(R.id.content_frame, fragment).addToBackStack(null).commit();
        return true;
    }
}
