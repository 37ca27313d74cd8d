/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: see README. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A plain light blue box of the ad's size; every load succeeds at once. */
public class AdView extends View {
    AdSize adSize;
    AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(179, 229, 252));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) adListener.onAdLoaded();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
