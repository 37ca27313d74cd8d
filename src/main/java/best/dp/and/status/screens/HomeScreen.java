/*
 * Hosts two ItemFrag tabs, Dp and Status, in a ViewPager and owns the static item lists that the
 * other screens share. initComponents creates the empty lists, and each ItemFrag's call to
 * JsonDataReader.getItems clears and refills its list. CategoryScreen, and anything else holding a
 * section name and a parent id, then reads children through the static getters. Each getter
 * filters by ParentId and keeps list order, so their results line up index by index.
 */
package best.dp.and.status.screens;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import best.dp.and.status.R;
import best.dp.and.status.adapters.FragItemsAdapter;
import best.dp.and.status.extras.AdsConroller;
import best.dp.and.status.extras.DialogsManager;
import best.dp.and.status.frags.ItemFrag;
import best.dp.and.status.pojos.ItemPojo;
import best.dp.and.status.utils.Utility;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class HomeScreen extends BaseActivity {

    public static final String TAG = "HomeScreen";
    /**
     * Null until initComponents runs in this process. getItemPojos treats null as "not ready", and
     * getItems needs these lists to be non-null before it clears them.
     */
    public static ArrayList<ItemPojo> dpPojos;
    public static ArrayList<ItemPojo> statusPojos;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void initComponents() {
        super.setContentView(R.layout.home_screen);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.hs_viewpager);
        // Tab order follows the order of the addFragment calls: Dp first, then Status.
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // A new activity instance replaces both lists with empty ones. They stay empty until the
        // fragments' views load their sections again.
        dpPojos = new ArrayList<>();
        statusPojos = new ArrayList<>();

        if (!Utility.isInternetAvailable(this)) {
            DialogsManager.getManager().displayDoneDialog(this, "No Internet", "Please check your internet connection.");
        }

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initValues() {

        // The tabs exist only after setupWithViewPager in initComponents, so this loop depends on
        // that running first.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The names passed here become each fragment's section key for JsonDataReader and for the
     * getters below.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragItemsAdapter adapter = new FragItemsAdapter(getSupportFragmentManager());
        adapter.addFragment(ItemFrag.newInstance("Dp"), "Dp");
        adapter.addFragment(ItemFrag.newInstance("Status"), "Status");
        viewPager.setAdapter(adapter);
    }

    /**
     * Returns a new list of items whose ParentId equals parentId, or an empty list if none match,
     * or null while the lists have not been created in this process.
     * "Dp" matches in any case; any other non-null value reads statusPojos.
     */
    public static ArrayList<ItemPojo> getItemPojos(String requestWhat, int parentId) {
        if (dpPojos == null || statusPojos == null) return null;
        ArrayList<ItemPojo> itemPojos = new ArrayList<>();
        if (requestWhat.equalsIgnoreCase("Dp")) {
            for (int i = 0; i < dpPojos.size(); i++) {
                ItemPojo itemPojo = dpPojos.get(i);
                if (itemPojo.getParentId() == parentId)
                    itemPojos.add(itemPojo);
            }
        } else {
            for (int i = 0; i < statusPojos.size(); i++) {
                ItemPojo itemPojo = statusPojos.get(i);
                if (itemPojo.getParentId() == parentId)
                    itemPojos.add(itemPojo);
            }
        }
        return itemPojos;
    }


    /**
     * Applies the same filter as getItemPojos but keeps only each URL, with no null check on the
     * lists. For example, if dpPojos holds B then C with ParentId 5, the result for ("Dp", 5) is
     * [B url, C url], in the same order as the item list.
     */
    public static ArrayList<String> getImgUrls(String requestWhat, int parentId) {
        ArrayList<String> urls = new ArrayList<>();

        if (requestWhat.equalsIgnoreCase("Dp")) {
            for (int i = 0; i < dpPojos.size(); i++) {
                ItemPojo itemPojo = dpPojos.get(i);
                if (itemPojo.getParentId() == parentId)
                    urls.add(itemPojo.getUrl());
            }
        } else {
            for (int i = 0; i < statusPojos.size(); i++) {
                ItemPojo itemPojo = statusPojos.get(i);
                if (itemPojo.getParentId() == parentId)
                    urls.add(itemPojo.getUrl());
            }
        }
        return urls;
    }

    /**
     * Applies the same filter again and returns each matching item's status text. Index i lines up
     * with index i from getImgUrls and getItemPojos for the same arguments.
     */
    public static ArrayList<String> getStatuses(String requestWhat, int parentId) {
        ArrayList<String> statuses = new ArrayList<>();

        if (requestWhat.equalsIgnoreCase("Dp")) {
            for (int i = 0; i < dpPojos.size(); i++) {
                ItemPojo itemPojo = dpPojos.get(i);
                if (itemPojo.getParentId() == parentId)
                    statuses.add(itemPojo.getStatus());
            }
        } else {
            for (int i = 0; i < statusPojos.size(); i++) {
                ItemPojo itemPojo = statusPojos.get(i);
                if (itemPojo.getParentId() == parentId)
                    statuses.add(itemPojo.getStatus());
            }
        }
        return statuses;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsConroller adsConroller = AdsConroller.getInstance(this);
        adsConroller.showInterstitialAD(this);
        RelativeLayout bannerContainer = findViewById(R.id.hs_banner_container);
        adsConroller.showBannerAd(this, bannerContainer);
    }
}
