/*
 * Stand-in for the ad service's listener: an ad service is not rebuilt here, and no ad ever loads,
 * so nothing calls it.
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded is here; the library's class also has onAdOpened and onAdClosed.
 */
public class AdListener {
    public void onAdLoaded() {
    }
}
