/*
 * Wraps Google Mobile Ads. The constructor initializes the SDK and at once starts loading a
 * banner, a medium-rectangle banner and an interstitial, each with an ad unit id from string
 * resources. Banner readiness is kept in boolean flags that listener callbacks set; interstitial
 * readiness is read from the ad object itself. The display methods move the single AdView of each
 * kind into whatever layout is passed, so only one screen shows a given banner at a time. After
 * each close, the interstitial reloads itself so that it can be shown again.
 */
package best.dp.and.status.extras;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import best.dp.and.status.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdmobManager {
    /**
     * Each AdView is created once per manager and reused by every later display call.
     */
    private AdView banner, rectBanner;
    private InterstitialAd interstitialAd;
    /**
     * These flags stay false until onAdLoaded fires and go back to false on a failure.
     */
    private boolean isBannerLoaded, isRectBannerLoaded;


    public AdmobManager(Context context) {
        MobileAds.initialize(context);
        loadBannerView(context);
        loadRectBannerView(context);
        loadInterAd(context);
    }

    void loadBannerView(Context context) {
        banner = new AdView(context);
        banner.setAdUnitId(context.getString(R.string.admob_banner));
        banner.setAdSize(AdSize.BANNER);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // No new request is made after a failure, so this manager's banner stays
                // unavailable.
                isBannerLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isBannerLoaded = true;
            }
        });
        // Load ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous; isBannerAvailable returns false until onAdLoaded runs.
        banner.loadAd(adRequest);
    }

    public boolean isBannerAvailable() {
        return isBannerLoaded;
    }


    void loadRectBannerView(Context context) {
        rectBanner = new AdView(context);
        rectBanner.setAdUnitId(context.getString(R.string.admob_rect));
        rectBanner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        rectBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                isRectBannerLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isRectBannerLoaded = true;
            }
        });
        // Load ads
        AdRequest adRequest = new AdRequest.Builder().build();
        // Until this request completes, isRectBannerAvailable returns false.
        rectBanner.loadAd(adRequest);
    }

    public boolean isRectBannerAvailable() {
        return isRectBannerLoaded;
    }

    void loadInterAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_inter));
        // The load starts before the listener is attached, which is harmless because the listener
        // only reacts to the ad being closed.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests a fresh ad right after closing; isLoaded stays false until that request
                // finishes.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public boolean isInterstitialAvailable() {
        // Relies on the constructor having created interstitialAd through loadInterAd.
        return interstitialAd.isLoaded();
    }

    /**
     * Does nothing when no ad has finished loading, so callers need not check first.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    public void displayRectBanner(RelativeLayout layout) {
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the banner is taken out of the previous screen first.
        if (rectBanner.getParent() != null) {
            ((ViewGroup) rectBanner.getParent()).removeView(rectBanner);
        }
        layout.addView(rectBanner);
    }

    public void displayBanner(RelativeLayout layout) {
        // The same detach step applies here, letting one banner move between layouts.
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        layout.addView(banner);
    }
}
