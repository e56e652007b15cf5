/*
 * Lists map search results (AMap PoiItem) as single-line text rows, each showing the area name
 * directly followed by the place title, and reports a tapped row's position and PoiItem to the
 * listener. The list is held by reference; getLocations exposes it, and setLocations only swaps
 * the reference, so callers must notify the adapter after changing it.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.garnovik.newbluecollar.R;

import java.util.ArrayList;

public class SearchLocationListAdapter extends RecyclerView.Adapter<SearchLocationListAdapter.LocationViewHolder> {

    private ArrayList<PoiItem> locations = new ArrayList<>();
    private Context context = null;
    private OnRecyclerItemClickListener itemClickListener = null;

    public SearchLocationListAdapter(Context context, ArrayList<PoiItem> locations) {
        this.context = context;
        this.locations = locations;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position, PoiItem data);
    }

    /**
     * The holder's whole item view is the TextView, so the one view is both the label and the tap
     * target.
     */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView = null;

        public LocationViewHolder(TextView itemView) {
            super(itemView);
            this.nameView = itemView;
        }
    }

    public ArrayList<PoiItem> getLocations() {
        return locations;
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, final int position) {
        final PoiItem poi = locations.get(position);
        // A null entry returns early, leaving the recycled row's old text and listener.
        if (poi == null) {
            return;
        }
        // The two parts are joined with no separator, so the area name runs straight into the
        // title.
        holder.nameView.setText(poi.getAdName() + poi.getTitle());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, poi);
                }
            }
        });
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires search_location_name_item to have a TextView as its root.
        TextView nameView = (TextView) LayoutInflater.from(context).inflate(R.layout.search_location_name_item, parent, false);
        LocationViewHolder itemViewHolder = new LocationViewHolder(nameView);
        return itemViewHolder;
    }

    public void setLocations(ArrayList<PoiItem> locations) {
        this.locations = locations;
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return locations == null ? 0 : locations.size();
    }
}
