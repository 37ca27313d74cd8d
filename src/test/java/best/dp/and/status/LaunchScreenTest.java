/*
 * Tests the launcher screen end to end: what the first launch does, where each button sends the
 * user, the list of other apps and the double-back exit. A launch opens the app's own store page
 * once per process, lists two other apps, registers NetworkChangeReceiver and fills the banner and
 * rectangle ad containers. Recreating the screen must not open the store again.
 */
package best.dp.and.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import best.dp.and.status.receivers.NetworkChangeReceiver;
import best.dp.and.status.screens.HomeScreen;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

public class LaunchScreenTest extends AppTest {
    /**
     * Copies Utility's prefix, which is package-private in another package and cannot be read
     * here; BrowseTest uses it as well.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void launchOpensStoreListsOtherAppsAndShowsAds() throws Exception {
        Activity activity = launch();
        assertEquals(STORE + "best.dp.and.status", shadowOf(activity).getNextStartedActivity().getDataString());
        RecyclerView apps = activity.findViewById(R.id.am_more_apps_rv);
        assertEquals(2, apps.getAdapter().getItemCount());
        String names = "";
        // Only rows that are attached are read, so the names are checked by containment and not by
        // order.
        for (int i = 0; i < apps.getChildCount(); i++) {
            names += ((TextView) apps.getChildAt(i).findViewById(R.id.ari_app_name)).getText() + ";";
        }
        assertTrue(names.contains("Photo Frames;") && names.contains("Daily Quotes;"));
        boolean registered = false;
        // Looks through every receiver registered with the application for a
        // NetworkChangeReceiver.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver instanceof NetworkChangeReceiver;
        }
        assertTrue(registered);
        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.am_banner_container)).getChildCount());
        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.am_rect_container)).getChildCount());
        // Recreated, as on rotation, it leaves the store closed.
        activity.recreate();
        idle();
        // After recreation, no new store intent may be waiting.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void buttonsSendTheirIntents() throws Exception {
        Activity activity = launch();
        // Uses up the store intent the launch sent, so each later read returns the intent of the
        // button just clicked.
        shadowOf(activity).getNextStartedActivity();
        click(activity, "Start");
        assertEquals(HomeScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, "Share");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "best.dp.and.status"));
        click(activity, "Rate");
        assertEquals(STORE + "best.dp.and.status", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, "More Apps");
        // The developer name is URL-encoded, with its space sent as %20.
        assertEquals("https://play.google.com/store/apps/developer?id=Example%20Studio",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, "Like");
        assertEquals("https://facebook.example/dpandstatus/", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, "Privacy Policy");
        assertEquals("https://policies.example/privacy/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tappedAppOpensItsStorePage() throws Exception {
        Activity activity = launch();
        shadowOf(activity).getNextStartedActivity();
        RecyclerView apps = activity.findViewById(R.id.am_more_apps_rv);
        // Row order is not fixed, so the expected package is chosen from the name of the row that
        // was tapped.
        apps.getChildAt(1).performClick();
        String name = ((TextView) apps.getChildAt(1).findViewById(R.id.ari_app_name)).getText().toString();
        String url = shadowOf(activity).getNextStartedActivity().getDataString();
        assertEquals(STORE + (name.equals("Photo Frames") ? "com.example.photoframes" : "com.example.dailyquotes"), url);
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        Activity activity = launch();
        activity.onBackPressed();
        assertEquals(" click again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The first back press only shows a toast. Moving the clock 2100 ms passes the two-second
        // window, so the next press counts as a first one again, and only the third, right after
        // it, finishes the screen.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
