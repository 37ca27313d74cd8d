/*
 * Lists the child items of one category, picked by the FragName and ParentId extras that ItemFrag
 * puts in the intent. It reads them from HomeScreen's shared lists through
 * HomeScreen.getItemPojos. Dp items show in a two-column grid, and any other section shows in a
 * vertical list. A tap forwards the same extras plus the position to ItemDetailsScreen. Ads are
 * shown again on every resume.
 */
package best.dp.and.status.screens;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import best.dp.and.status.R;
import best.dp.and.status.adapters.ItemsAdapter;
import best.dp.and.status.adapters.StatusAdapter;
import best.dp.and.status.extras.AdsConroller;
import best.dp.and.status.handlers.ItemClickListner;
import best.dp.and.status.pojos.ItemPojo;

import java.util.ArrayList;

public class CategoryScreen extends BaseActivity implements ItemClickListner {

    public static final String TAG = "CategoryScreen";
    /**
     * Static, so it is replaced with a fresh list each time initValues runs.
     */
    public static ArrayList<ItemPojo> itemPojos = new ArrayList<>();
    ItemsAdapter itemsAdapter;
    StatusAdapter statusAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    String fragName;
    int parentId;


    @Override
    protected void initComponents() {
        super.setContentView(R.layout.category_screen);
        toolbar = findViewById(R.id.cs_toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.cs_rv);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initValues() {
        fragName = getIntent().getStringExtra("FragName");
        parentId = getIntent().getIntExtra("ParentId", 0);

        getSupportActionBar().setTitle(getIntent().getStringExtra("Category"));

        recyclerView.setHasFixedSize(true);

        itemPojos = HomeScreen.getItemPojos(fragName, parentId);
        // A null result means HomeScreen's lists do not exist in this process. In that case the
        // screen keeps a RecyclerView with no adapter and only shows a toast.
        if (itemPojos == null) {
            Toast.makeText(this, "please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        // The case-insensitive "Dp" test matches the one that HomeScreen.getItemPojos uses to pick
        // the list, so the layout matches the data.
        if (fragName.equalsIgnoreCase("Dp")) {
            layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            itemsAdapter = new ItemsAdapter(this, itemPojos, this);
            recyclerView.setAdapter(itemsAdapter);
        } else {
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            statusAdapter = new StatusAdapter(this, itemPojos, this);
            recyclerView.setAdapter(statusAdapter);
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

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(CategoryScreen.this, ItemDetailsScreen.class);
        intent.putExtra("FragName", fragName);
        intent.putExtra("Category", getIntent().getStringExtra("Category"));
        intent.putExtra("ParentId", parentId);
        // The position indexes the children of parentId in the order of the shared list. That is
        // the same order HomeScreen.getImgUrls and getStatuses produce for these arguments.
        intent.putExtra("Position", position);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsConroller adsConroller = AdsConroller.getInstance(this);
        adsConroller.showInterstitialAD(this);
        RelativeLayout bannerContainer = findViewById(R.id.cs_banner_container);
        adsConroller.showBannerAd(this, bannerContainer);
    }
}
