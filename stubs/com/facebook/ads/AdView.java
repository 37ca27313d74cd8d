/* Stand-in for the Audience Network SDK, which is not rebuilt here: see README. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A plain light green box of the ad's height; every load succeeds at once. */
public class AdView extends View implements Ad {
    AdSize adSize;
    AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
        setBackgroundColor(Color.rgb(200, 230, 201));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) adListener.onAdLoaded(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                (int) (adSize.height * getResources().getDisplayMetrics().density));
    }
}
