/*
 * Walks the browsing screens: from the launcher's Start button to HomeScreen's tabs, then a
 * CategoryScreen list, then the ItemDetailsScreen pager, using the data the app reads. The helpers
 * chain screens: home launches and follows Start, grid picks a tab's RecyclerView, and open taps a
 * row and follows the activity it started. The tests cover tab titles and grid layouts, each
 * category's child list, screens restored before data is loaded, the picture and status pagers
 * with their ad counting, hint toast, clipboard and share, and the links in the details menu.
 */
package best.dp.and.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import best.dp.and.status.screens.CategoryScreen;
import best.dp.and.status.screens.ItemDetailsScreen;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {

    public static Activity home() throws Exception {
        Activity main = launch();
        click(main, "Start");
        return follow(main);
    }

    /** The home tab's grid, on the given tab. */
    public static RecyclerView grid(Activity home, int tab) throws Exception {
        ((ViewPager) home.findViewById(R.id.hs_viewpager)).setCurrentItem(tab);
        // Lets the page change settle before its views are read.
        idle();
        // Takes the pager child at the tab's index, which relies on both pages being attached in
        // tab order.
        View page = ((ViewPager) home.findViewById(R.id.hs_viewpager)).getChildAt(tab);
        return page.findViewById(R.id.if_rv);
    }

    static Activity open(Activity activity, RecyclerView list, int position) throws Exception {
        // The row must be bound on screen; findViewHolderForAdapterPosition returns null for a
        // position that is not laid out, and the call would then throw.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(activity);
    }

    static String title(Activity activity) {
        // The screens put the chosen category's title in the action bar.
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void homeShowsTabsOfActiveCategories() throws Exception {
        Activity home = home();
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals("Dp", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Status", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        RecyclerView dp = grid(home, 0);
        // Dp shows two columns. Each tab lists only its categories, two per tab here, although
        // DataTest shows Dp holds seven active entries in all.
        assertEquals(2, ((GridLayoutManager) dp.getLayoutManager()).getSpanCount());
        assertEquals("Colours", ((TextView) dp.getChildAt(0).findViewById(R.id.rri_text)).getText().toString());
        assertEquals(2, dp.getAdapter().getItemCount());
        assertEquals(2, grid(home, 1).getAdapter().getItemCount());
        // Online, no dialog of any kind may appear.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeOfflineShowsNoInternet() throws Exception {
        // Going offline before the launch makes HomeScreen show the No Internet dialog.
        offline();
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No Internet", ((TextView) dialog.findViewById(R.id.dd_tv_title)).getText().toString());
    }

    @Test
    public void categoriesListTheirChildren() throws Exception {
        Activity home = home();
        // Dp's position 1 is Nature, whose two pictures show in a grid.
        Activity pictures = open(home, grid(home, 0), 1);
        assertEquals("Nature", title(pictures));
        RecyclerView list = pictures.findViewById(R.id.cs_rv);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, list.getAdapter().getItemCount());
        Activity statuses = open(home, grid(home, 1), 0);
        assertEquals("Love", title(statuses));
        list = statuses.findViewById(R.id.cs_rv);
        // Compares the exact class, since GridLayoutManager extends LinearLayoutManager and
        // instanceof would not tell them apart.
        assertEquals(LinearLayoutManager.class, list.getLayoutManager().getClass());
        assertEquals("Every love story is beautiful, but ours is my favourite.",
                ((TextView) list.getChildAt(1).findViewById(R.id.sri_text)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** After the process was killed, Android restores the top screen before HomeScreen's lists exist. */
    @Test
    public void restoredScreensWithoutHomeListsAskToTryAgain() throws Exception {
        // Starts CategoryScreen directly, with the extras a category tap would send, while
        // HomeScreen's static lists are still null from setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryScreen.class)
                .putExtra("FragName", "Dp").putExtra("Category", "Colours").putExtra("ParentId", 1);
        start(intent);
        assertEquals("please try again", ShadowToast.getTextOfLatestToast());
        // ItemDetailsScreen, given the same extras, finishes itself instead of showing a pager.
        assertTrue(start(intent.setClass(RuntimeEnvironment.getApplication(), ItemDetailsScreen.class)).isFinishing());
    }

    /** The category's pictures open at the tapped one; the hint shows once per process. */
    public static Activity picturePager(int position) throws Exception {
        // Opens Dp's first category, Colours, and then the picture at position among its three.
        Activity home = home();
        Activity category = open(home, grid(home, 0), 0);
        return open(category, (RecyclerView) category.findViewById(R.id.cs_rv), position);
    }

    @Test
    public void picturePagerOpensAtTappedPicture() throws Exception {
        Activity pager = picturePager(2);
        // The first pager in the process shows the swipe hint.
        assertEquals("swipe left or right", ShadowToast.getTextOfLatestToast());
        assertEquals("Colours", title(pager));
        ViewPager viewPager = pager.findViewById(R.id.ids_viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(2, viewPager.getCurrentItem());
        // Picture pages keep the ids_bg backdrop hidden.
        assertEquals(View.GONE, pager.findViewById(R.id.ids_bg).getVisibility());
        // Swiping from page 2 to page 1 leaves the request count as it was, while the next swipe,
        // to page 0, adds one. This pins down which page changes ask for an interstitial.
        int requests = adRequests();
        viewPager.setCurrentItem(1);
        assertEquals(requests, adRequests());
        viewPager.setCurrentItem(0);
        assertEquals(requests + 1, adRequests());
        // reset clears the earlier toast, so a null result means the second pager, opened with
        // isFirst already false, showed no hint.
        ShadowToast.reset();
        picturePager(0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusPagerCopiesAndSharesShownStatus() throws Exception {
        Activity home = home();
        Activity category = open(home, grid(home, 1), 1);
        Activity pager = open(category, (RecyclerView) category.findViewById(R.id.cs_rv), 1);
        ViewPager viewPager = pager.findViewById(R.id.ids_viewPager);
        // Status pages show the ids_bg backdrop, unlike picture pages.
        assertEquals(View.VISIBLE, pager.findViewById(R.id.ids_bg).getVisibility());
        assertEquals(1, viewPager.getCurrentItem());
        // The page on screen is whichever child's left edge equals the pager's scroll offset,
        // since the order of children need not match the order of items.
        View page = viewPager.getChildAt(0).getLeft() == viewPager.getScrollX() ? viewPager.getChildAt(0) : viewPager.getChildAt(1);
        assertEquals("Silence is the best answer.", ((TextView) page.findViewById(R.id.psi_text)).getText().toString());
        // Copy puts the shown status on the clipboard and confirms it with a dialog.
        shadowOf(pager).clickMenuItem(R.id.idssm_copy);
        ClipboardManager clipboard = (ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Silence is the best answer.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Status Copied.", ((TextView) dialog.findViewById(R.id.dd_tv_title)).getText().toString());
        // Share sends the same status as the text of an ACTION_SEND intent.
        shadowOf(pager).clickMenuItem(R.id.idssm_share_status);
        Intent share = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Silence is the best answer.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void detailsMenuLinksAndUp() throws Exception {
        Activity pager = picturePager(0);
        shadowOf(pager).clickMenuItem(R.id.idsm_like);
        assertEquals("https://facebook.example/dpandstatus/", shadowOf(pager).getNextStartedActivity().getDataString());
        shadowOf(pager).clickMenuItem(R.id.idsm_rate);
        assertEquals(LaunchScreenTest.STORE + "best.dp.and.status", shadowOf(pager).getNextStartedActivity().getDataString());
        shadowOf(pager).clickMenuItem(R.id.idsm_share_app);
        assertEquals(Intent.ACTION_SEND, shadowOf(pager).getNextStartedActivity().getAction());
        // android.R.id.home is the Up button, which finishes the pager.
        shadowOf(pager).clickMenuItem(android.R.id.home);
        assertTrue(pager.isFinishing());
    }
}
