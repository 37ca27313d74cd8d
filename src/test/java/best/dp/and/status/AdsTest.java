/*
 * Robolectric tests of the ad flow, driven through the AdsConroller singleton and read by
 * reflection on its private fields. Each test launches the launcher activity through AppTest,
 * which resets the singleton first. The tests then check the interstitial cadence and what happens
 * offline, the banner fallback from AdMob to Audience Network, the replacement of both ad managers
 * when the network comes back, and the done dialog's text, ad and click counting.
 */
package best.dp.and.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import best.dp.and.status.extras.AdsConroller;
import best.dp.and.status.extras.DialogsManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTest {

    @Test
    public void interstitialOnEverySeventhOnlineRequest() throws Exception {
        Activity activity = launch();
        AdsConroller ads = AdsConroller.getInstance(activity);
        while (adRequests() % 7 != 6) ads.showInterstitialAD(activity);
        // The counter now stands at 6 mod 7. Seven offline requests must leave it there and show
        // no dialog, so requests made offline are not counted at all.
        NetworkInfo network = offline();
        for (int i = 0; i < 7; i++) ads.showInterstitialAD(activity);
        assertEquals(6, adRequests() % 7);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        // Back online, this request is the seventh, making the count 0 mod 7. A wait dialog shows
        // and is gone once the main looper moves 2000 ms.
        ads.showInterstitialAD(activity);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(wait.isShowing());
    }

    @Test
    public void bannerFromAdmobElseAudienceNetwork() throws Exception {
        Activity activity = launch();
        RelativeLayout banner = activity.findViewById(R.id.am_banner_container);
        // When AdMob's banner has loaded, its view is the container's first child.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The process-wide ads keep the application, not the screen that asked first.
        assertSame(activity.getApplication(), banner.getChildAt(0).getContext());
        Object admob = field("best.dp.and.status.extras.AdsConroller", "admobManager").get(AdsConroller.getInstance(activity));
        // With the AdMob banner marked as not loaded, showBannerAd must append an Audience Network
        // view as the container's last child.
        field("best.dp.and.status.extras.AdmobManager", "isBannerLoaded").set(admob, false);
        AdsConroller.getInstance(activity).showBannerAd(activity, banner);
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void networkBackReconnectsAds() throws Exception {
        Activity activity = launch();
        Object admob = field("best.dp.and.status.extras.AdsConroller", "admobManager").get(AdsConroller.getInstance(activity));
        Object fb = field("best.dp.and.status.extras.AdsConroller", "fbManager").get(AdsConroller.getInstance(activity));
        NetworkInfo network = offline();
        // The broadcast sent while offline must keep the old managers. Only the one sent after the
        // network is restored replaces both of them.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertSame(admob, field("best.dp.and.status.extras.AdsConroller", "admobManager").get(AdsConroller.getInstance(activity)));
        shadowOf(connectivity()).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNotSame(admob, field("best.dp.and.status.extras.AdsConroller", "admobManager").get(AdsConroller.getInstance(activity)));
        assertNotSame(fb, field("best.dp.and.status.extras.AdsConroller", "fbManager").get(AdsConroller.getInstance(activity)));
    }

    @Test
    public void doneDialogShowsTextAndAdAndCountsOk() throws Exception {
        Activity activity = launch();
        DialogsManager.getManager().displayDoneDialog(activity, "<b>Saved</b>", "In <i>Pictures</i>");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Saved", ((TextView) dialog.findViewById(R.id.dd_tv_title)).getText().toString());
        assertEquals("In Pictures", ((TextView) dialog.findViewById(R.id.dd_tv_msg)).getText().toString());
        // One child means an ad view was placed in the dialog's rectangle container.
        assertEquals(1, ((RelativeLayout) dialog.findViewById(R.id.dd_rect_container)).getChildCount());
        int requests = adRequests();
        // Tapping OK closes the dialog and counts exactly one more interstitial request.
        dialog.findViewById(R.id.dd_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(requests + 1, adRequests());
    }
}
