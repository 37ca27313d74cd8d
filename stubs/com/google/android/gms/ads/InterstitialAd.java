/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: see README. */
package com.google.android.gms.ads;

import android.content.Context;

/** Every load succeeds at once; showing uses the ad up and reports it closed. */
public class InterstitialAd {
    AdListener adListener;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (adListener != null) adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) adListener.onAdClosed();
    }
}
