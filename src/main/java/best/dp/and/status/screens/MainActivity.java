/*
 * Screen that registers a connectivity receiver on each creation, opens the Play Store on its
 * first creation in a process, and lists other apps in a horizontal RecyclerView read through
 * JsonDataReader. Tapping a listed app passes its package name to the rating helper. The public
 * View-taking methods start HomeScreen or hand off to Utility for sharing, rating, more apps, the
 * like page and the privacy link. Back must be pressed twice within two seconds to leave, and ads
 * are requested on each resume.
 */
package best.dp.and.status.screens;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import best.dp.and.status.R;
import best.dp.and.status.adapters.MoreAppsAdapter;
import best.dp.and.status.extras.AdsConroller;
import best.dp.and.status.extras.JsonDataReader;
import best.dp.and.status.handlers.ItemClickListner;
import best.dp.and.status.pojos.AppPojo;
import best.dp.and.status.receivers.NetworkChangeReceiver;
import best.dp.and.status.utils.Utility;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements ItemClickListner
{
    public static final String TAG="MainActivity";
    /**
     * Filled in initValues and handed to the adapter, so onItemClick positions index it directly.
     */
    ArrayList<AppPojo> appPojos=new ArrayList<>();
    MoreAppsAdapter moreAppsAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so the Play Store opens once per process and not again when this activity is
     * recreated, as on rotation.
     */
    static boolean isFirst=true; //To open Play store
    /**
     * True only during the two seconds after a first back press.
     */
    boolean doubleBackToExitPressedOnce =false;
    /**
     * Created in initComponents and unregistered in onDestroy.
     */
    private BroadcastReceiver mNetworkReceiver;

    @Override
    protected void initComponents()
    {
        super.setContentView(R.layout.activity_main);

        recyclerView=findViewById(R.id.am_more_apps_rv);

        if (isFirst)
        {
            Utility.OpenPlayStore(this);
            isFirst=false;
        }

        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();

    }

    private void registerNetworkBroadcastForNougat()
    {
        // The receiver is registered once on API 23 and up; below 23 it is not registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N, CONNECTIVITY_ACTION reaches only receivers registered at runtime,
            // not ones declared in the manifest.
            registerReceiver(mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }


    protected void unregisterNetworkChanges()
    {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, as below API 23, so that case is caught and only printed.
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {

        super.onDestroy();
        // Pairs with the registration made in initComponents.
        unregisterNetworkChanges();

    }

    @Override
    protected void initValues()
    {
        appPojos=JsonDataReader.getInstance(this).getMoreApps(this);
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        moreAppsAdapter=new MoreAppsAdapter(this,appPojos);
        recyclerView.setAdapter(moreAppsAdapter);
    }

    @Override
    protected void initListeners()
    {

    }

    /**
     * The View parameter fits an onClick handler bound from a layout; it is not read.
     */
    public void startApp(View view)
    {
        startActivity(new Intent(MainActivity.this, HomeScreen.class));
    }

    public void shareApp(View view)
    {
        Utility.shareApp(this);
    }

    public void rateApp(View view)
    {
        Utility.rateApp(this,getPackageName());
    }

    public void moreApps(View view)
    {
        Utility.moreApps(this,"Example Studio");
    }

    public void likePage(View view)
    {
        Utility.fbLike(this);
    }

    public void policiesClick(View view)
    {
        Utility.openUrls(this,"https://policies.example/privacy/");
    }

    @Override
    public void onItemClick(int position)
    {
        // The position indexes appPojos, the same list the adapter shows.
        Utility.rateApp(this,appPojos.get(position).getAppPackageName());
    }

    @Override
    public void onBackPressed()
    {

        if (doubleBackToExitPressedOnce)
        {
            super.onBackPressed();
        }
        else
        {
            // Worked: presses at 0 ms and 1500 ms exit; a second press at 2500 ms finds the flag
            // cleared and starts the cycle again.
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, " click again to exit", Toast.LENGTH_SHORT).show();

            // Each first back press also requests an interstitial.
            AdsConroller.getInstance(this).showInterstitialAD(this);


            // A Handler with no looper argument runs on this main thread's looper, so the flag is
            // cleared on the same thread that reads it.
            new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AdsConroller.getInstance(this).showInterstitialAD(this);

        AdsConroller.getInstance(this).showBannerAd(this,findViewById(R.id.am_banner_container));
        // Each resume requests an interstitial plus a standard and a rectangle banner.
        AdsConroller.getInstance(this).showRectBannerAd(this,findViewById(R.id.am_rect_container));

    }
}
