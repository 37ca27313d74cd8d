/*
 * Shows one category's items in a swipeable pager, either pictures or text statuses, chosen by the
 * FragName intent extra, with the list fetched from HomeScreen by FragName and ParentId. The same
 * FragName test picks the adapter and the options menu, so picture actions read imagesUrlPaths and
 * status actions read statusItems. Picture download and share need write-storage permission, and a
 * missing grant is requested with a code that onRequestPermissionsResult maps back to the action
 * on the current page. Pictures are fetched with Picasso into held targets, then saved as JPEG or
 * shared through a FileProvider URI.
 */
package best.dp.and.status.screens;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import best.dp.and.status.R;
import best.dp.and.status.adapters.ImagesAdapter;
import best.dp.and.status.adapters.StatusDetailsAdapter;
import best.dp.and.status.extras.AdsConroller;
import best.dp.and.status.extras.DialogsManager;
import best.dp.and.status.utils.Utility;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ItemDetailsScreen extends BaseActivity {

    ViewPager viewPager;
    ImagesAdapter imagesAdapter;
    StatusDetailsAdapter statusDetailsAdapter;
    /**
     * Filled only when FragName is not Dp; copyStatus and shareStatus read it at the pager's
     * current index.
     */
    ArrayList<String> statusItems;
    /**
     * Filled only when FragName is Dp; indexed by pager position for download and share.
     */
    ArrayList<String> imagesUrlPaths;
    RelativeLayout image_bg_layout;
    ClipboardManager clipboardManager;
    /**
     * Picasso holds a Target only weakly, so the screen keeps the last share and download targets
     * until their pictures arrive.
     */
    Target shareTarget, downloadTarget;
    /**
     * Request code for the download item's storage permission; onRequestPermissionsResult compares
     * against it to resume the download.
     */
    static int DOWNLOAD_PERMISSION_REQ_CODE = 1234;
    /**
     * Request code for the share-picture item's storage permission, resumed the same way as
     * downloads.
     */
    static int SHARE_PERMISSION_REQ_CODE = 4567;
    /**
     * Static, so the swipe hint toast appears only on the first opening of this screen in a
     * process.
     */
    static boolean isFirst = true;

    @Override
    protected void initComponents()
    {
        super.setContentView(R.layout.item_details_screen);
        toolbar=findViewById(R.id.ids_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the Category extra; the other extras read are FragName, ParentId
        // and, in initValues, Position, with each int defaulting to 0.
        getSupportActionBar().setTitle(getIntent().getStringExtra("Category"));

        viewPager=findViewById(R.id.ids_viewPager);
        image_bg_layout=findViewById(R.id.ids_bg);



        clipboardManager= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Restored after the process was killed, before HomeScreen created its lists: this screen
        // closes, and the category screen below asks the user to try again.
        if (HomeScreen.dpPojos == null)
        {
            finish();
            return;
        }

        // A case-insensitive match on Dp picks the picture pager; every other FragName value is
        // treated as a status category.
        if (getIntent().getStringExtra("FragName").equalsIgnoreCase("Dp"))
        {
                 imagesUrlPaths=HomeScreen.getImgUrls(getIntent().getStringExtra("FragName"),
                    getIntent().getIntExtra("ParentId",0));

            imagesAdapter=new ImagesAdapter(this,imagesUrlPaths);
            viewPager.setAdapter(imagesAdapter);
            // The status background layer is hidden for pictures and shown for statuses.
            image_bg_layout.setVisibility(View.GONE);

        }
        else
        {

            statusItems=HomeScreen.getStatuses(getIntent().getStringExtra("FragName"),
                    getIntent().getIntExtra("ParentId",0));

            statusDetailsAdapter=new StatusDetailsAdapter(this,statusItems);
            viewPager.setAdapter(statusDetailsAdapter);

            image_bg_layout.setVisibility(View.VISIBLE);
        }

        // This is only a notice; the screen still opens with its adapter already set.
        if (!Utility.isInternetAvailable(this))
        {
            DialogsManager.getManager().displayDoneDialog(this,"No Internet",
                    "Please check your internet connection.");
        }

    }

    @Override
    protected void initListeners()
    {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Worked: selecting pages 6, 12 or 18 shows an interstitial, and 0 also matches
                // when swiping back to the first page.
                if (position%6==0)
                {
                    AdsConroller.getInstance(ItemDetailsScreen.this).showInterstitialAD(ItemDetailsScreen.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    @Override
    protected void initValues()
    {
        // Opens at the item the user tapped; with no Position extra it starts at 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("Position",0));

        if (isFirst)
        {
            Toast.makeText(this, "swipe left or right", Toast.LENGTH_SHORT).show();
            isFirst=false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Same test as initComponents, so picture actions appear only when imagesUrlPaths is
        // filled and status actions only when statusItems is.
        if (getIntent().getStringExtra("FragName").equalsIgnoreCase("Dp"))
        {

            getMenuInflater().inflate(R.menu.ids_menu,menu);
        }
        else
        {

            getMenuInflater().inflate(R.menu.ids_status_menu,menu);
        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {



        switch (item.getItemId())
        {
            case R.id.idsm_like:

                Utility.fbLike(this);

                break;

            case R.id.idsm_rate:

                Utility.rateApp(this,getPackageName());

                break;
            case R.id.idsm_share_app:

                Utility.shareApp(this);

                break;

            case R.id.idsm_download:

                // Internet is checked before permission; without a connection the dialog shows and
                // the method returns true at once, skipping super.
                if (Utility.isInternetAvailable(this))
                {
                    if (Utility.isPermissionApproved(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        downloadPicture(viewPager.getCurrentItem());
                    }
                    else
                    {
                        // The download then waits for onRequestPermissionsResult with
                        // DOWNLOAD_PERMISSION_REQ_CODE.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                DOWNLOAD_PERMISSION_REQ_CODE);
                    }
                }
                else
                {
                    DialogsManager.getManager().displayDoneDialog(this,"No Internet",
                            "Please check your internet connection.");
                    return true;
                }

                break;

            case R.id.idssm_copy:


                copyStatus();

                break;

            case R.id.idssm_share_status:

                shareStatus();

                break;

            case R.id.idsm_share_picture:

                // Sharing a picture checks only the permission here, not the internet check used
                // for downloads.
                if (Utility.isPermissionApproved(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    shareImage(viewPager.getCurrentItem());

                }
                else
                {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            SHARE_PERMISSION_REQ_CODE);
                }

                break;

            case android.R.id.home:

                // The up arrow only finishes this activity and reports the item as handled.
                finish();
                return true;
        }


        // Items other than home and the offline download fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void copyStatus()
    {

        // Copies the status at the pager's current index under the clip label Status.
        ClipData clipData=ClipData.newPlainText("Status",
                statusItems.get(viewPager.getCurrentItem()));
        clipboardManager.setPrimaryClip(clipData);

        DialogsManager.getManager().displayDoneDialog(this,"Status Copied.",
                "The status is copied , now you can paste this status anywhere.");
    }

    private void shareStatus()
    {

                // Started directly without createChooser, unlike shareImage.
                Intent shareintent = new Intent();
                shareintent.setAction(Intent.ACTION_SEND);
                shareintent.putExtra(Intent.EXTRA_TEXT,statusItems.get(viewPager.getCurrentItem()));
                shareintent.setType("text/plain");
                startActivity(shareintent);


    }

    private void shareImage(int currentItem)
    {
        // Only the newest share is held; a second tap replaces shareTarget.
        Picasso.get().load(imagesUrlPaths.get(currentItem)).into(shareTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
            {
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                // The share carries a text line with a store link built from this package name
                // alongside the image.
                intent.putExtra(Intent.EXTRA_TEXT,"More Dp Pictures available here :" +
                        " http://play.google.com/store/apps/details?id="+getPackageName());

                // The bitmap is written to a file first because EXTRA_STREAM takes a content URI,
                // not a bitmap.
                intent.putExtra(Intent.EXTRA_STREAM,getLocalBitmapUri(bitmap,ItemDetailsScreen.this));
                startActivity(Intent.createChooser(intent,"Share Image"));
            }

            // A failed load does nothing, so no share sheet appears.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }

    /**
     * Returns null if writing the file throws IOException; otherwise a content URI for the JPEG
     * saved at quality 100.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context)
    {
        Uri bmpUri = null;

        // Write the bitmap to a temporary JPEG and expose it through the FileProvider
        try
        {
            File file =  new File(Utility.getNewFilePath(this,"Temp"));
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            // The authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            bmpUri = androidx.core.content.FileProvider.getUriForFile(this, "best.dp.and.status.provider", file);

        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return bmpUri;
    }


    void downloadPicture(int position)
    {
        // Each call replaces downloadTarget, so only the latest download's target is held.
        Picasso.get().load(imagesUrlPaths.get(position)).into(downloadTarget = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from)
            {


                // JPEG compression and the file write run off the main thread, where Picasso
                // delivers onBitmapLoaded.
                new Thread(new Runnable() {
                    @Override
                    public void run() {



                try
                {
                    final String newFilePath=Utility.getNewFilePath(ItemDetailsScreen.this);
                    FileOutputStream fileOutputStream=new FileOutputStream(newFilePath);
                    // The inner finally closes the stream even if compress or flush throws, and
                    // the IOException then reaches the outer catch.
                    try
                    {
                        bitmap.compress(Bitmap.CompressFormat.JPEG,100,fileOutputStream);
                        fileOutputStream.flush();
                    }
                    finally
                    {
                        fileOutputStream.close();
                    }

                    // The dialog must be shown on the UI thread, so the worker posts back here;
                    // the saved path is appended to the message.
                    ItemDetailsScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            DialogsManager.getManager().displayDoneDialog(ItemDetailsScreen.this,
                                    "Download Success"
                                    ,"The DP Picture is successfully downloaded into Your device."+newFilePath);

                        }
                    });
                }
                catch (IOException e)
                {
                    // On failure only a log entry is written, and the user sees no dialog.
                    Log.e("IOException",e.getLocalizedMessage());

                }

                    }
                }).start();


            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable)
            {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isPermDenied=false;
        // Any single denied permission marks the request denied; with empty arrays no denial is
        // found, so the action below still runs.
        for (int i=0;i<permissions.length;i++)
        {
            if (grantResults[i]==PackageManager.PERMISSION_DENIED)
            {
                isPermDenied=true;
            }
        }

        if (isPermDenied)
        {
            Toast.makeText(this, "Write Permissions required", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The request code picks which action resumes, on the page that is current now rather
            // than when the request was made.
            if (requestCode==DOWNLOAD_PERMISSION_REQ_CODE)
            {
                downloadPicture(viewPager.getCurrentItem());
            }
            else  if (requestCode==SHARE_PERMISSION_REQ_CODE)
            {
                shareImage(viewPager.getCurrentItem());
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Both an interstitial and the banner are requested on every resume, including the first
        // one after creation.
        AdsConroller.getInstance(this).showInterstitialAD(this);

        AdsConroller.getInstance(this).showBannerAd(this,findViewById(R.id.ids_banner_container));

    }
}
