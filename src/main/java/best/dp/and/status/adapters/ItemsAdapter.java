/*
 * RecyclerView adapter that shows each ItemPojo as an image loaded by Picasso from its URL, with
 * an optional title caption over it. Holders are recycled, so every bind resets both the caption
 * state and the click listener instead of trusting what the previous row left behind. Clicks go to
 * the ItemClickListner supplied by the caller, along with the bound position.
 */
package best.dp.and.status.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import best.dp.and.status.R;
import best.dp.and.status.handlers.ItemClickListner;
import best.dp.and.status.pojos.ItemPojo;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<ItemPojo> itemPojos;
    ItemClickListner itemClickListner;

    public ItemsAdapter(Context context, ArrayList<ItemPojo> pojos, ItemClickListner itemClickListner) {
        this.context = context;
        this.itemPojos = pojos;
        this.itemClickListner = itemClickListner;
        // One inflater built from the given context serves every holder created later.
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.rv_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Drops the listener left by this holder's earlier binding; a new one capturing the
        // current position is attached at the end of the method.
        viewHolder.itemView.setOnClickListener(null);

        // A null, empty or whitespace-only title gets empty text and a transparent background; a
        // title gets its background back, as the holder may have been bound without one.
        if (itemPojos.get(position).getTitle() == null || itemPojos.get(position).getTitle().trim().isEmpty()) {
            viewHolder.title.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.title.setText("");
        } else {
            viewHolder.title.setBackgroundResource(R.color.title_background);
            viewHolder.title.setText(itemPojos.get(position).getTitle());
        }
        // Loads asynchronously with the default picture as placeholder; a new request into the
        // same ImageView replaces any pending one from the holder's previous row.
        Picasso.get().load(itemPojos.get(position).getUrl()).placeholder(R.drawable.default_pic).into(viewHolder.imageView);

        //onclick
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the index into itemPojos captured at bind time, for example 3 for the
                // fourth row.
                itemClickListner.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemPojos.size();
    }

    /**
     * Caches the image and caption views of rv_row_item, so binds don't look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;

        public ViewHolder(@NonNull View v) {
            super(v);
            imageView = v.findViewById(R.id.rri_image);
            title = v.findViewById(R.id.rri_text);
        }
    }
}
