/* Stand-in for the Audience Network SDK, which is not rebuilt here: see README. */
package com.facebook.ads;

import android.content.Context;

/** Every load succeeds at once; showing uses the ad up and reports it dismissed. */
public class InterstitialAd implements Ad {
    AbstractAdListener adListener;
    boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loaded = true;
        if (adListener != null) adListener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) adListener.onInterstitialDismissed(this);
    }
}
