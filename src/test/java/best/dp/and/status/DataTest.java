/*
 * Checks JsonDataReader against the app's data with no screen involved. getItems returns only a
 * type's categories and fills HomeScreen's static list with every active entry. HomeScreen's
 * lookups then find children by parent id.
 */
package best.dp.and.status;

import static org.junit.Assert.assertEquals;

import best.dp.and.status.extras.JsonDataReader;
import best.dp.and.status.pojos.ItemPojo;
import best.dp.and.status.screens.HomeScreen;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DataTest extends AppTest {

    static String titles(ArrayList<ItemPojo> items) {
        String titles = "";
        for (ItemPojo item : items) titles += item.getTitle() + ";";
        return titles;
    }

    @Test
    public void itemsKeepActiveEntriesAndReturnCategories() {
        // getItems fills HomeScreen.dpPojos, so the list must exist first. Seven titles after two
        // calls show that the second call adds nothing.
        HomeScreen.dpPojos = new ArrayList<>();
        JsonDataReader reader = JsonDataReader.getInstance(RuntimeEnvironment.getApplication());
        reader.getItems("Dp");
        assertEquals("Colours;Nature;", titles(reader.getItems("Dp")));
        assertEquals("Colours;Nature;Red;Blue;Pink;Leaf;Sea;", titles(HomeScreen.dpPojos));
    }

    @Test
    public void lookupsLineUpWithTheCategoryList() {
        HomeScreen.dpPojos = new ArrayList<>();
        HomeScreen.statusPojos = new ArrayList<>();
        JsonDataReader reader = JsonDataReader.getInstance(RuntimeEnvironment.getApplication());
        reader.getItems("Dp");
        reader.getItems("Status");
        // The type matches in either case, since "dp" finds Red, Blue and Pink. Asking Status for
        // parent 1 gives an empty list, not null.
        assertEquals("Red;Blue;Pink;", titles(HomeScreen.getItemPojos("dp", 1)));
        // Image URLs come back in the same order as the child items.
        assertEquals(Arrays.asList("file:///android_asset/images/red.png", "file:///android_asset/images/blue.png",
                "file:///android_asset/images/pink.png"), HomeScreen.getImgUrls("Dp", 1));
        assertEquals(Arrays.asList("You are my today and all of my tomorrows.",
                "Every love story is beautiful, but ours is my favourite."), HomeScreen.getStatuses("Status", 101));
        assertEquals(0, HomeScreen.getItemPojos("Status", 1).size());
    }
}
