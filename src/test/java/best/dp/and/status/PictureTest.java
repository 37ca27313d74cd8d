/*
 * Robolectric tests for the picture pager's download and share menu items and for the
 * write-permission answers around them. Each test opens a pager through BrowseTest.picturePager,
 * clicks a menu item and lets pending work run with idle(). It then checks what followed: the
 * dialog's title and message, the chooser intent, a toast or a permission request. The static
 * helpers read the latest dialog's text views and check a written file's first bytes.
 */
package best.dp.and.status;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import best.dp.and.status.screens.HomeScreen;

import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PictureTest extends AppTest {
    static final String[] WRITE = {WRITE_EXTERNAL_STORAGE};

    /**
     * Closes the stream it is given even when the check fails; a stream shorter than two bytes
     * returns fewer bytes and fails the comparison.
     */
    static void assertJpeg(InputStream in) throws Exception {
        try (InputStream stream = in) {
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, stream.readNBytes(2));
        }
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Takes the shown picture out of memory, and runs a garbage collection once it is asked for. */
    static void clickWhileLoading(Activity pager, int item) throws Exception {
        // Dropping this URL from Picasso's memory cache means the clicked action cannot use a
        // cached bitmap and must load the picture anew.
        Picasso.get().invalidate(HomeScreen.getImgUrls("Dp", 1).get(1));
        shadowOf(pager).clickMenuItem(item);
        System.gc();
    }

    /** The download's dialog, once the picture is written; its message ends with the path. */
    static void assertDownloaded() throws Exception {
        idle();
        assertEquals("Download Success", dialogText(R.id.dd_tv_title));
        String message = dialogText(R.id.dd_tv_msg);
        // "device." is seven characters, so the path is everything after it; a message ending
        // "device./files/a.jpg" opens "/files/a.jpg".
        assertJpeg(new FileInputStream(message.substring(message.indexOf("device.") + 7)));
    }

    @Test
    public void downloadSavesShownPicture() throws Exception {
        // Granted before the click, so the action runs at once instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Activity pager = BrowseTest.picturePager(1);
        clickWhileLoading(pager, R.id.idsm_download);
        assertDownloaded();
    }

    @Test
    public void sharePictureSendsProviderUri() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Activity pager = BrowseTest.picturePager(1);
        clickWhileLoading(pager, R.id.idsm_share_picture);
        idle();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream extra holds the picture's content URI.
        Uri picture = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("best.dp.and.status.provider", picture.getAuthority());
        assertJpeg(pager.getContentResolver().openInputStream(picture));
    }

    @Test
    public void permissionAnswersResumeTheAskedAction() throws Exception {
        Activity pager = BrowseTest.picturePager(0);
        shadowOf(pager).clickMenuItem(R.id.idsm_share_picture);
        // Share and download ask with different codes, 4567 here and 1234 below, so an answer can
        // be matched to the action that asked.
        assertEquals(4567, shadowOf(pager).getLastRequestedPermission().requestCode);
        pager.onRequestPermissionsResult(4567, WRITE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Write Permissions required", ShadowToast.getTextOfLatestToast());
        shadowOf(pager).clickMenuItem(R.id.idsm_download);
        PermissionsRequest request = shadowOf(pager).getLastRequestedPermission();
        assertEquals(1234, request.requestCode);
        assertArrayEquals(WRITE, request.requestedPermissions);
        // Granted on the application as well, not only reported in the answer, before the download
        // is expected to finish.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        pager.onRequestPermissionsResult(1234, WRITE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDownloaded();
    }

    @Test
    public void downloadOfflineShowsNoInternet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Activity pager = BrowseTest.picturePager(0);
        offline();
        shadowOf(pager).clickMenuItem(R.id.idsm_download);
        // With the network off, the download ends in the No Internet dialog rather than writing a
        // file.
        idle();
        assertEquals("No Internet", dialogText(R.id.dd_tv_title));
    }
}
