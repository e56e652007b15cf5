package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the expandable-list library's ParentViewHolder (its served build is on the old support
 * library): the holder of a parent row; a click on the row toggles its children when
 * shouldItemViewClickToggleExpansion() allows it.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder {

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    /** Whether a click on the whole row expands or collapses the parent. */
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }
}
