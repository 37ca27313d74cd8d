/*
 * Base class for the Robolectric tests here, run with native graphics so views really measure and
 * draw. Before each test it clears the app's static state by reflection and creates the manifest's
 * content providers. Its helpers launch activities by intent, run the main looper and Picasso's
 * threads until they settle, find and click views by their text, switch the network off and on,
 * and read AdsConroller's request counter. Tests call launch first, then follow for each screen
 * the previous one started.
 */
package best.dp.and.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app as Android does: the providers of the manifest first, then the activities that the
 * launcher and the app's own intents name. The app's process-wide state starts anew each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void startProcess() throws Exception {
        // Static fields outlive a test in the same JVM. Resetting them gives each test a fresh
        // process: a new ads singleton, isFirst flags back to true, HomeScreen's lists unloaded
        // and a new Picasso singleton.
        setStatic("best.dp.and.status.extras.AdsConroller", "instance", null);
        setStatic("best.dp.and.status.screens.ItemDetailsScreen", "isFirst", true);
        setStatic("best.dp.and.status.screens.MainActivity", "isFirst", true);
        setStatic("best.dp.and.status.screens.HomeScreen", "dpPojos", null);
        setStatic("best.dp.and.status.screens.HomeScreen", "statusPojos", null);
        setStatic("com.squareup.picasso.Picasso", "singleton", null);
        // FileProvider keeps its paths, which lie in each test's own folders.
        ((java.util.Map<?, ?>) field("androidx.core.content.FileProvider", "sCache").get(null)).clear();
        // Builds each provider the package declares with its own ProviderInfo, so authority and
        // settings match the manifest, before any activity starts.
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        for (ProviderInfo provider : packageManager.getPackageInfo("best.dp.and.status", PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
    }

    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("best.dp.and.status");
        return start(intent);
    }

    /** Starts the activity that the given one asked for last. */
    public static Activity follow(Activity activity) throws Exception {
        return start(shadowOf(activity).getNextStartedActivity());
    }

    static Activity start(Intent intent) throws Exception {
        // The intent must name a component; an implicit intent such as ACTION_VIEW has none, and
        // getComponent() then returns null and throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the screen is laid out
        // before idle runs.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the main looper's clock and Picasso's threads move until their work is done. */
    public static void idle() throws InterruptedException {
        // Ten rounds of 100 ms move the paused main looper a full second in all. The 20 ms sleeps
        // give Picasso's background threads real time to post results, which the next round then
        // runs.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static List<TextView> texts(View view) {
        List<TextView> texts = new ArrayList<>();
        // isShown skips hidden views and views under hidden parents, so only text a user could see
        // is collected. The walk is depth-first in child order, which decides which of several
        // matches find returns.
        if (view instanceof TextView && view.isShown()) texts.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static TextView find(Activity activity, String text) {
        for (TextView view : texts(activity.getWindow().getDecorView())) {
            if (view.getText().toString().equals(text)) return view;
        }
        // Fails the test and names the missing text, instead of returning null.
        throw new AssertionError("no " + text);
    }

    public static void click(Activity activity, String text) {
        find(activity, text).performClick();
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes the network away; returns it, to be given back. */
    public static NetworkInfo offline() {
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        // With no active network, Utility.isInternetAvailable reports offline. The NetworkInfo
        // returned must be set back to come online again.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        return network;
    }

    /** How many interstitials the app's AdsConroller was asked for while online. */
    public static int adRequests() throws Exception {
        // Reads count from the instance stored in the singleton field. If no screen has created it
        // yet, instance is null and reading the count throws NullPointerException.
        return (int) field("best.dp.and.status.extras.AdsConroller", "count").get(field("best.dp.and.status.extras.AdsConroller", "instance").get(null));
    }

    static Field field(String type, String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones;
        // setAccessible lifts the private access.
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void setStatic(String type, String name, Object value) throws Exception {
        // The null target works only for static fields.
        field(type, name).set(null, value);
    }
}
