/*
 * RecyclerView adapter listing apps, each row showing its name and an icon that Picasso loads from
 * a URL. Each bind resets the row's click listener, because holders are recycled. Clicks are
 * reported with the bound position to the context the adapter was built with, which must implement
 * ItemClickListner.
 */
package best.dp.and.status.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import best.dp.and.status.R;
import best.dp.and.status.handlers.ItemClickListner;
import best.dp.and.status.pojos.AppPojo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<AppPojo> appPojos;
    ItemClickListner itemClickListner;

    public MoreAppsAdapter(Context context, ArrayList<AppPojo> pojos) {
        this.context = context;
        this.appPojos = pojos;
        // The context itself is cast to the listener. It must implement ItemClickListner, or the
        // constructor throws ClassCastException.
        itemClickListner = (ItemClickListner) context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.app_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Clears the listener from the holder's previous row before this row's listener is set
        // below.
        viewHolder.itemView.setOnClickListener(null);

        viewHolder.tv_app_name.setText(appPojos.get(position).getAppName());
        // The default picture shows until the icon loads; a new request replaces one still pending
        // for the same view.
        Picasso.get().load(appPojos.get(position).getAppIconUrl()).placeholder(R.drawable.default_pic).into(viewHolder.img_app_icon);

        //onclick
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index into appPojos that this holder was bound with.
                itemClickListner.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appPojos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_app_icon;
        TextView tv_app_name;

        public ViewHolder(@NonNull View v) {
            super(v);
            tv_app_name = v.findViewById(R.id.ari_app_name);
            img_app_icon = v.findViewById(R.id.ari_icon);
        }
    }
}
