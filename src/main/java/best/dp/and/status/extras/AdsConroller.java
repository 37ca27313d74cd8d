/*
 * Singleton that chooses between the AdMob and Facebook managers. Each request first checks
 * connectivity, then uses the AdMob ad if it has loaded and otherwise the Facebook one.
 * Interstitials are throttled by a counter to every seventh online request. They are shown after a
 * 2-second transparent full-screen dialog. The managers, the counter and the handler live as long
 * as the instance.
 */
package best.dp.and.status.extras;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import best.dp.and.status.R;
import best.dp.and.status.utils.Utility;

public class AdsConroller {
    static AdsConroller instance;
    AdmobManager admobManager;
    FbManager fbManager;
    /**
     * Created with the looper of the thread that builds the instance; the delayed runnable in
     * showInterstitialAD runs on that looper.
     */
    Handler handler = new Handler();
    /**
     * Holds the most recent progress dialog, which the delayed runnable dismisses.
     */
    Dialog dialog;
    /**
     * Counts interstitial requests made while online; it is never reset.
     */
    int count;


    /**
     * Created lazily on the first call. The ad managers are built with its application context,
     * which outlives the screen that asked.
     */
    public static AdsConroller getInstance(Context context) {
        if (instance == null) instance = new AdsConroller(context.getApplicationContext());
        return instance;
    }

    private AdsConroller(Context context) {
        admobManager = new AdmobManager(context);
        fbManager = new FbManager(context);
    }

    /**
     * Builds new managers, which restarts every ad load; the counter and the handler are kept.
     */
    public void reConnect(Context context){
        admobManager = new AdmobManager(context.getApplicationContext());
        fbManager = new FbManager(context.getApplicationContext());
    }

    public void showInterstitialAD(final Context context) {
        // Offline calls return before counting, so they don't advance the seven-call cycle.
        if (!Utility.isInternetAvailable(context)) return;
        count++;
        // Calls 1 to 6 return here, call 7 continues, and the next is call 14.
        if (count % 7 != 0) return;
        // If neither network has an ad ready on a seventh call, nothing is shown and the next
        // chance comes seven online calls later.
        if (admobManager.isInterstitialAvailable() || fbManager.isInterstitialAvailable()) {
            showProgressDialog(context);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Availability is checked again after the delay, because it may change in 2
                    // seconds; if neither ad is ready by then, the dialog just closes.
                    if (dialog != null) {
                        if (dialog.isShowing()) dialog.dismiss();
                    }
                    if (admobManager.isInterstitialAvailable()) {
                        admobManager.showInterstitialAd();
                    } else if (fbManager.isInterstitialAvailable()) {
                        fbManager.showInterstitialAd();
                    }
                }
            }, 2000);
        }
    }

    public void showRectBannerAd(Context context, RelativeLayout layout) {
        if (!Utility.isInternetAvailable(context)) return;
        // AdMob is preferred; Facebook is used only when the AdMob rectangle has not loaded.
        if (admobManager.isRectBannerAvailable()) {
            admobManager.displayRectBanner(layout);
        } else if (fbManager.isRectBannerAvailable()) {
            fbManager.displayRectBanner(layout);
        }
    }

    public void showBannerAd(Context context, RelativeLayout layout) {
        if (!Utility.isInternetAvailable(context)) return;
        // Follows the same order for the standard banner: AdMob first, then Facebook.
        if (admobManager.isBannerAvailable()) {
            admobManager.displayBanner(layout);
        } else if (fbManager.isBannerAvailable()) {
            fbManager.displayBanner(layout);
        }
    }

    void showProgressDialog(Context context) {
        // Built with the caller's context, because a dialog needs a context that can show windows,
        // unlike the application context the managers hold.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
        // It can't be cancelled, so it stays up until the delayed runnable dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.ad_dialog);
        dialog.show();
        // Set after show so the transparent window covers the whole screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
