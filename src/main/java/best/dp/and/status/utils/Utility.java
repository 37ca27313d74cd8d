/*
 * Static helpers with no state except one cached Typeface: connectivity, package and permission
 * checks, file paths under the app's external pictures folder, and intents that open store pages,
 * a share sheet or any URL. The link helpers build a URL string and end in openUrls or
 * startActivity on the caller's context.
 */
package best.dp.and.status.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

/**
 * Static helpers for the screens: network, packages and permissions, the app typeface, picture
 * files and the Play Store and web links.
 */
public final class Utility {
    /**
     * The package name is appended unencoded, so rateApp(context, "x") opens the details page
     * whose id is x.
     */
    static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    static Typeface typeface;

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details; only a NameNotFoundException means the package is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPermissionApproved(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Loaded from the assets on the first call and shared afterwards.
     */
    public static Typeface getCustomTypeface(Context context) {
        // The first caller's context supplies the assets, and later calls ignore their context and
        // share the same instance.
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        return typeface;
    }

    /**
     * A new, empty JPEG file of its own in the pictures folder, for a download.
     */
    public static String getNewFilePath(Context context) throws IOException {
        // createTempFile puts a unique number between the prefix and the suffix and creates the
        // empty file, so repeated downloads get separate files.
        return File.createTempFile("Dp_", ".jpg", getPicturesFolder(context)).getPath();
    }

    /**
     * The JPEG of the given name in the pictures folder, which AppFileprovider shares.
     */
    public static String getNewFilePath(Context context, String name) {
        // Unlike the other overload, this only builds a path: the same name always maps to the
        // same file, and nothing is created here.
        return new File(getPicturesFolder(context), name + ".jpg").getPath();
    }

    private static File getPicturesFolder(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        folder.mkdirs();
        return folder;
    }

    public static void OpenPlayStore(Context context) {
        rateApp(context, context.getPackageName());
    }

    public static void rateApp(Context context, String packageName) {
        openUrls(context, PLAY_STORE_URL + packageName);
    }

    public static void moreApps(Context context, String developer) {
        // Uri.encode turns a space into %20, so a developer name with spaces still gives a valid
        // query value.
        openUrls(context, "https://play.google.com/store/apps/developer?id=" + Uri.encode(developer));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text carries this app's own store details link.
        intent.putExtra(Intent.EXTRA_TEXT, "Best Dp and Status for you: " + PLAY_STORE_URL + context.getPackageName());
        context.startActivity(intent);
    }

    public static void fbLike(Context context) {
        openUrls(context, "https://facebook.example/dpandstatus/");
    }

    public static void openUrls(Context context, String url) {
        // ACTION_VIEW lets the system choose the handler that matches the URL's scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
