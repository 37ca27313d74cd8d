/*
 * Pager adapter that shows one status string per page, inflating pager_status_item and setting its
 * text. Pages are attached on instantiation and detached on destroy. The inflated view itself
 * serves as the page key.
 */
package best.dp.and.status.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import best.dp.and.status.R;

import java.util.ArrayList;

public class StatusDetailsAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> statuses;

    public StatusDetailsAdapter(Context context, ArrayList<String> statuses) {
        mContext = context;
        this.statuses = statuses;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the pager_status_item root to be a RelativeLayout; destroyItem makes
        // the same assumption.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Not attached during inflation, because the view is added explicitly below and then
        // returned as the page key.
        View itemView = mLayoutInflater.inflate(R.layout.pager_status_item, container, false);

        TextView textView = itemView.findViewById(R.id.psi_text);
        textView.setText(statuses.get(position));

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
