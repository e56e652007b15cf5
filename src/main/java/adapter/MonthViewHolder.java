/*
 * Parent-row holder for an expandable list that exposes the month label and turns off expanding by
 * tapping the row.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.garnovik.newbluecollar.R;

public class MonthViewHolder extends ParentViewHolder {
    public TextView monthView;
    public ViewGroup rootView;

    public MonthViewHolder(View view) {
        super(view);
        rootView = (ViewGroup) view;
        monthView = rootView.findViewById(R.id.month);
    }

    /**
     * Returning false means a tap on the item view itself never expands or collapses its children.
     */
    @Override
    public boolean shouldItemViewClickToggleExpansion() {
        return false;
    }
}
