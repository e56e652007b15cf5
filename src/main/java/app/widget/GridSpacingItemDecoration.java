/*
 * Item decoration that splits each gap between columns across the items beside it and adds a top
 * gap to every row after the first.
 */
package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：列与列之间留 horizontalSpacing，行与行之间留 verticalSpacing
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes each item fills one cell in adapter order and spanCount is above zero. With 3
        // columns and 30 px, left/right come out as 0/20, 10/10 and 20/0, so each inner gap totals
        // 30 and the outer edges get none.
        int column = position % spanCount;
        // Each column gives up an equal share, so the columns stay the same width.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
