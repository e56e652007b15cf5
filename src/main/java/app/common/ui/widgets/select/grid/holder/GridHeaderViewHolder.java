/*
 * Inflates holder_title for a section header row in the selection grid and keeps its title view,
 * which setTitle fills each time the adapter binds a header.
 */
package app.common.ui.widgets.select.grid.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HolderTitleBinding;

/**
 * 筛选网格中的分组标题（holder_title）。
 */
public class GridHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;

    public GridHeaderViewHolder(Context context, ViewGroup parent) {
        // Inflated with attach false because RecyclerView attaches item views itself.
        this(HolderTitleBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    private GridHeaderViewHolder(HolderTitleBinding binding) {
        super(binding.getRoot());
        title = binding.title;
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
