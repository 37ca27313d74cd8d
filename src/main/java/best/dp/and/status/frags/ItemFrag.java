/*
 * Shows one section's top-level items in a two-column grid and opens CategoryScreen for the tapped
 * one. The section name travels in the fragment arguments: newInstance stores it, and onCreate
 * reads it back. onCreateView loads the items through JsonDataReader, which also refills
 * HomeScreen's shared list for that section. The fragment registers itself as the click listener,
 * so onItemClick's position indexes the same itemPojos list the adapter shows.
 */
package best.dp.and.status.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import best.dp.and.status.R;
import best.dp.and.status.adapters.ItemsAdapter;
import best.dp.and.status.extras.JsonDataReader;
import best.dp.and.status.handlers.ItemClickListner;
import best.dp.and.status.pojos.ItemPojo;
import best.dp.and.status.screens.CategoryScreen;

import java.util.ArrayList;

public class ItemFrag extends Fragment implements ItemClickListner {

    private static final String ARG_FRAG_NAME = "param1";
    ArrayList<ItemPojo> itemPojos = new ArrayList<>();
    ItemsAdapter itemsAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    private String fragName;

    public static ItemFrag newInstance(String fragName) {
        ItemFrag fragment = new ItemFrag();
        Bundle args = new Bundle();
        args.putString(ARG_FRAG_NAME, fragName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive fragment recreation, so fragName is restored even when the system
        // rebuilds the fragment.
        if (getArguments() != null) {
            fragName = getArguments().getString(ARG_FRAG_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_frag, container, false);
        recyclerView = view.findViewById(R.id.if_rv);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        JsonDataReader jsonDataReader = JsonDataReader.getInstance(getContext());
        // Runs every time the view is created, which also rebuilds the shared HomeScreen list that
        // CategoryScreen later filters.
        itemPojos = jsonDataReader.getItems(fragName);
        itemsAdapter = new ItemsAdapter(getContext(), itemPojos, this);
        recyclerView.setAdapter(itemsAdapter);

        return view;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), CategoryScreen.class);
        intent.putExtra("FragName", fragName);
        intent.putExtra("Category", itemPojos.get(position).getTitle());
        // The tapped item's UniqueId becomes the ParentId, so CategoryScreen lists the items whose
        // ParentId equals it.
        intent.putExtra("ParentId", itemPojos.get(position).getUniqueId());
        startActivity(intent);
    }
}
