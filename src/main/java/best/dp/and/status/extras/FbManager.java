/*
 * Facebook Audience Network counterpart of AdmobManager, with the same public methods, so
 * AdsConroller can fall back to it. The constructor initializes the SDK and starts loading a
 * 50-high banner, a 250-high rectangle and an interstitial, using placement ids from string
 * resources. Banner readiness comes from flags set in listener callbacks. Interstitial readiness
 * is read from isAdLoaded. The interstitial reloads after each dismissal. The display methods move
 * the one AdView of each kind into the layout passed in.
 */
package best.dp.and.status.extras;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import best.dp.and.status.R;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class FbManager {

    private AdView banner;
    private AdView rectBanner;
    private InterstitialAd interstitialAd;
    private boolean isBannerLoaded, isRectBannerLoaded;


    public FbManager(Context context) {
        AudienceNetworkAds.initialize(context);
        loadBanner(context);
        loadRectBanner(context);
        loadInter(context);
    }

    private void loadBanner(Context context) {
        // The placement id and size go into the constructor rather than into setters.
        banner = new AdView(context, context.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        banner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError e) {
                // An error leaves the banner unavailable, and this class never retries the load.
                isBannerLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isBannerLoaded = true;
            }

            // The listener interface requires click and impression callbacks; they are left empty
            // here.
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        banner.loadAd();
    }

    public boolean isBannerAvailable() {
        return isBannerLoaded;
    }


    private void loadRectBanner(Context context) {
        rectBanner = new AdView(context, context.getString(R.string.fb_rect), AdSize.RECTANGLE_HEIGHT_250);
        rectBanner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError e) {
                // As with the banner, a failed rectangle stays unavailable for the life of this
                // manager.
                isRectBannerLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isRectBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        rectBanner.loadAd();
    }

    public boolean isRectBannerAvailable() {
        return isRectBannerLoaded;
    }

    private void loadInter(Context context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_inter));
        // AbstractAdListener lets only the dismissal callback be overridden.
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Reloads after each dismissal so a later showInterstitialAd has an ad; isAdLoaded
                // is false until it finishes.
                interstitialAd.loadAd();
            }
        });
        // The listener is attached before loading starts.
        interstitialAd.loadAd();
    }

    public boolean isInterstitialAvailable() {
        // Returns false instead of throwing if the interstitial was never created.
        if (interstitialAd != null) {
            return interstitialAd.isAdLoaded();
        } else {
            return false;
        }
    }

    public void showInterstitialAd() {
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }

    public void displayRectBanner(RelativeLayout layout) {
        // The rectangle is detached from its previous parent first, since addView rejects a child
        // that already has one.
        if (rectBanner.getParent() != null) {
            ((ViewGroup) rectBanner.getParent()).removeView(rectBanner);
        }
        layout.addView(rectBanner);
    }

    public void displayBanner(RelativeLayout layout) {
        // The same detach step lets the banner move between screens.
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        layout.addView(banner);
    }
}
