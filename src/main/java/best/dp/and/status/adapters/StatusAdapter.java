/*
 * RecyclerView adapter that shows the status text of each ItemPojo in a single TextView per row.
 * Each bind clears and then reattaches a click listener that forwards the row's position to the
 * listener passed in by the caller. Rows hold no other state, so rebinding a recycled holder only
 * needs the text and the listener.
 */
package best.dp.and.status.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import best.dp.and.status.R;
import best.dp.and.status.handlers.ItemClickListner;
import best.dp.and.status.pojos.ItemPojo;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<ItemPojo> itemPojos;
    ItemClickListner itemClickListner;

    public StatusAdapter(Context context, ArrayList<ItemPojo> pojos, ItemClickListner itemClickListner) {
        this.context = context;
        this.itemPojos = pojos;
        this.itemClickListner = itemClickListner;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.status_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Removes the listener from the holder's earlier binding; the replacement below captures
        // this row's position.
        viewHolder.itemView.setOnClickListener(null);

        // Text comes from getStatus, not from the title or URL.
        viewHolder.textView.setText(itemPojos.get(position).getStatus());

        //onclick
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reported index counts from 0 into itemPojos, so the first row reports 0.
                itemClickListner.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemPojos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(@NonNull View view) {
            super(view);
            textView = view.findViewById(R.id.sri_text);
        }
    }
}
