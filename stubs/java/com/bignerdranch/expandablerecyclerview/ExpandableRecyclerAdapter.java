package com.bignerdranch.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the expandable-list library's ExpandableRecyclerAdapter (its served build is on the old
 * support library): flattens parents and the children of expanded parents into one RecyclerView list.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private List<P> parentList;
    /** Expanded state per parent. */
    private final Map<P, Boolean> expanded = new HashMap<>();
    /** Flattened rows: {parentIndex, childIndex}, childIndex -1 for a parent row. */
    private final List<int[]> rows = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<P> parentList) {
        setParents(parentList, false);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    /** Replaces the parents and redraws the list. */
    public void setParentList(List<P> parentList, boolean preserveExpansionState) {
        setParents(parentList, preserveExpansionState);
        notifyDataSetChanged();
    }

    /** The parents or their children changed; rebuilds the rows. */
    public void notifyParentDataSetChanged(boolean preserveExpansionState) {
        setParents(parentList, preserveExpansionState);
        notifyDataSetChanged();
    }

    private void setParents(List<P> list, boolean preserveExpansionState) {
        Map<P, Boolean> old = new HashMap<>(expanded);
        parentList = list != null ? list : new ArrayList<P>();
        expanded.clear();
        for (P p : parentList) {
            Boolean state = preserveExpansionState ? old.get(p) : null;
            expanded.put(p, state != null ? state : p.isInitiallyExpanded());
        }
        rebuildRows();
    }

    private void rebuildRows() {
        rows.clear();
        for (int i = 0; i < parentList.size(); i++) {
            P p = parentList.get(i);
            rows.add(new int[]{i, -1});
            if (Boolean.TRUE.equals(expanded.get(p))) {
                for (int j = 0; j < childCount(p); j++) {
                    rows.add(new int[]{i, j});
                }
            }
        }
    }

    private int childCount(P p) {
        List<C> children = p.getChildList();
        return children == null ? 0 : children.size();
    }

    /** Expands or collapses the parent shown at the given flat position. */
    private void toggle(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= rows.size() || rows.get(flatPosition)[1] != -1) {
            return;
        }
        int parentIndex = rows.get(flatPosition)[0];
        P p = parentList.get(parentIndex);
        int count = childCount(p);
        if (Boolean.TRUE.equals(expanded.get(p))) {
            expanded.put(p, false);
            for (int j = 0; j < count; j++) {
                rows.remove(flatPosition + 1);
            }
            notifyItemRangeRemoved(flatPosition + 1, count);
        } else {
            expanded.put(p, true);
            for (int j = 0; j < count; j++) {
                rows.add(flatPosition + 1 + j, new int[]{parentIndex, j});
            }
            notifyItemRangeInserted(flatPosition + 1, count);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are fixed at 0 and 1 here; the library takes them from getParentViewType and
        // getChildViewType, which subclasses can override.
        return rows.get(position)[1] == -1 ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            final PVH pvh = onCreateParentViewHolder(viewGroup, viewType);
            if (pvh.shouldItemViewClickToggleExpansion()) {
                pvh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(pvh.getAdapterPosition());
                    }
                });
            }
            return pvh;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        P p = parentList.get(row[0]);
        if (row[1] == -1) {
            onBindParentViewHolder((PVH) holder, row[0], p);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1], p.getChildList().get(row[1]));
        }
    }
}
