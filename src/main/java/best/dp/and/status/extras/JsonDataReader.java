/*
 * Loads one bundled JSON asset into memory once and turns its sections into item lists for the Dp
 * and Status screens and a list of promoted apps. The first getInstance call reads the whole file
 * into a string, and every later call reuses that reader, whatever Context it is given. getItems
 * parses that string again on each call. It also refills the shared HomeScreen.dpPojos or
 * HomeScreen.statusPojos list as a side effect, so those lists must already exist, and
 * CategoryScreen later reads child items from them.
 */
package best.dp.and.status.extras;

import android.content.Context;
import android.content.res.AssetManager;

import best.dp.and.status.pojos.AppPojo;
import best.dp.and.status.pojos.ItemPojo;
import best.dp.and.status.screens.HomeScreen;
import best.dp.and.status.utils.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDataReader {

    /**
     * Created lazily by getInstance and kept for the process, so the asset is read only once.
     */
    private static JsonDataReader ourInstance;
    String jsonString;
    AssetManager assetManager;
    InputStream input;

    public static JsonDataReader getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new JsonDataReader(context);
        }
        return ourInstance;
    }

    /**
     * If the asset cannot be read, jsonString stays null, and both list methods then return an
     * empty list instead of parsing.
     */
    private JsonDataReader(Context context) {

        try {
            InputStream stream = context.getAssets().open("data/DpAndStatus.json");
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            jsonString = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Any active item goes into the shared HomeScreen list, but only active items with ParentId 0
     * are returned. For example, given A (UniqueId 5, ParentId 0) and B (ParentId 5), the result
     * is [A] and the shared list holds [A, B]. A missing key throws JSONException, which leaves
     * whatever items were added before it in both lists.
     */
    public ArrayList<ItemPojo> getItems(String requestWhat) {
        ArrayList<ItemPojo> itemPojos = new ArrayList<>();
        if (jsonString == null) {
            return itemPojos;
        }
        try {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray(requestWhat);
            itemPojos.clear();
            // "Dp" in any case selects dpPojos, and every other section name selects statusPojos.
            // The shared list is cleared first so repeated calls do not duplicate entries.
            if(requestWhat.equalsIgnoreCase("Dp"))
                HomeScreen.dpPojos.clear();
            else
                HomeScreen.statusPojos.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ItemPojo itemPojo = new ItemPojo();
                itemPojo.setUniqueId(jsonObject.getInt("UniqueId"));
                itemPojo.setParentId(jsonObject.getInt("ParentId"));
                itemPojo.setTitle(jsonObject.getString("Title"));
                itemPojo.setUrl(jsonObject.getString("ImageUrl"));
                itemPojo.setStatus(jsonObject.getString("Status"));
                itemPojo.setActive(jsonObject.getInt("IsActive") == 1);

                if(itemPojo.isActive()) {
                    if(requestWhat.equalsIgnoreCase("Dp"))
                        HomeScreen.dpPojos.add(itemPojo);
                    else
                        HomeScreen.statusPojos.add(itemPojo);


                    // Children stay out of the returned list; HomeScreen.getItemPojos finds them
                    // later by parent id.
                    if(itemPojo.getParentId() == 0)
                        itemPojos.add(itemPojo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemPojos;
    }

    public ArrayList<AppPojo> getMoreApps(Context context) {
        ArrayList<AppPojo> appPojos = new ArrayList<>();
        if (jsonString == null) {
            return appPojos;
        }
        try {
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("moreApps");
            appPojos.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AppPojo appPojo = new AppPojo();
                appPojo.setAppName(jsonObject.getString("AppName"));
                appPojo.setAppPackageName(jsonObject.getString("AppPackageName"));
                appPojo.setAppIconUrl(jsonObject.getString("AppIconUrl"));
                appPojo.setActive(jsonObject.getInt("IsActive") == 1);

                // Apps already installed on the device are dropped, and so are inactive entries.
                if(appPojo.isActive() && !Utility.appInstalledOrNot(context ,appPojo.getAppPackageName()))
                    appPojos.add(appPojo);
            }
            // Shuffling gives a different order on each call.
            Collections.shuffle(appPojos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appPojos;
    }

}
