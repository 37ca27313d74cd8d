/*
 * Pager adapter that shows one page per URL string in the list, each inflated from pager_item and
 * filled asynchronously by Picasso. The default picture is shown until the image arrives. Each
 * page is added to the container when instantiated and removed when destroyed. The inflated view
 * doubles as the page key, so isViewFromObject can compare by identity.
 */
package best.dp.and.status.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import best.dp.and.status.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImagesAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> imgUrlPaths;

    public ImagesAdapter(Context context, ArrayList<String> paths) {
        mContext = context;
        this.imgUrlPaths = paths;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imgUrlPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes the pager_item root is a LinearLayout; any other root type throws
        // ClassCastException here and in destroyItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, so the view is added to the container once, below, and the
        // page view itself is returned.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);

        Picasso.get().load(imgUrlPaths.get(position)).placeholder(R.drawable.default_pic).into(imageView);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
