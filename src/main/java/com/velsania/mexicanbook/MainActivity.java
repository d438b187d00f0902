package com.velsania.mexicanbook;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velsania.fragment.HomePageFragment;
import com.velsania.mexicanbook2.R;

/**
 * The launcher activity: the pages are fragments added over one another in content_frame, starting
 * with the home page.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new HomePageFragment()).commit();
        }
    }
}
