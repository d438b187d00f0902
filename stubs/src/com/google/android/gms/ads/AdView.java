/*
 * Stand-in for the ad service's banner view: an ad service is not rebuilt here. It is an empty
 * layout, so it takes no room, and it takes the calls the pages make; no ad ever loads, so no listener
 * is ever called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Can be set any number of times; the library's AdView throws when it is set twice.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }
}
