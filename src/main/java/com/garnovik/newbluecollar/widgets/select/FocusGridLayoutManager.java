/*
 * Grid layout manager that picks the next focus target itself when RecyclerView's default focus
 * search fails. onFocusSearchFailed turns the key direction into a position step with
 * getDirectionOffset, which depends on orientation and span count. getNextPosition then keeps the
 * current position when that step would leave the row or the item range. The other overrides only
 * call the superclass.
 */
package com.garnovik.newbluecollar.widgets.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FocusGridLayoutManager extends GridLayoutManager {
    public FocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public int getSpanCount() {
        return super.getSpanCount();
    }

    @Override
    public View getChildAt(int index) {
        return super.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return super.getChildCount();
    }

    @Override
    public View getFocusedChild() {
        return super.getFocusedChild();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getPosition(View focused) {
        return super.getPosition(focused);
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the superclass finds nothing, null is returned and the default handling goes on;
        // the computed position is used only when the superclass returned a view.
        if (super.onFocusSearchFailed(focused, direction, recycler, state) == null) {
            return null;
        }
        // Example: vertical grid, 3 spans, focus on position 4, FOCUS_DOWN and 10 items give a
        // step of 3 and position 7. findViewByPosition returns null if that position has no
        // laid-out view.
        int pos = getNextPosition(getPosition(focused), direction);
        // 拿到pos中itemView 对这个view进行强制获取焦点
        return findViewByPosition(pos);
    }

    /**
     * Returns focusPosition unchanged when the move is out of bounds, so focus stays where it is
     * at the edges of the grid.
     */
    public int getNextPosition(int focusPosition, int direction) {
        int dir = getDirectionOffset(direction);
        // 判断是否移动越界
        if (isMoveOutOfBounds(focusPosition, dir)) {
            return focusPosition;
        }
        return focusPosition + dir;
    }

    /**
     * 是否移动越界，是越界了返回true
     * GridLayoutManager有两个方向 水平Orientation.HORIZONTAL,竖直Orientation.VERTICAL(默认)，
     * 水平方向无论跨几列，只要左右移动的时候，刚刚移动到左右两边的时候就越界了（不处理循环布局）
     *
     * @param focusPosition 当前的位置
     * @param dir           移动的大小
     */
    private boolean isMoveOutOfBounds(int focusPosition, int dir) {
        // 跨多少列
        int spanCount = getSpanCount();
        // Example with 3 spans: from position 5 a step of 1 gives 5 % 3 + 1 = 3, which is not
        // below 3, so the move is blocked; from position 4 it gives 2 and is allowed.
        if (Math.abs(dir) == 1) {
            // 水平移动，begin和end都是当前行
            int newPos = focusPosition % spanCount + dir;
            return newPos < 0 || newPos >= spanCount;
        } else {
            // 竖直移动，newPos等于行数等于dir方向的行
            int newPos = focusPosition + dir;
            // Example: 7 items and 3 spans; from position 4 a step of 3 gives 7, which is not
            // below 7, so the move is blocked.
            return newPos < 0 || newPos >= getItemCount();
        }
    }

    /**
     * 计算dir的大小
     * 有两种方向，水平方向和竖直方向
     * 竖直方向：左移动和右移动的dir为-1和1，上移动和下移动为-列数和列数
     * 水平方向：左移动和右移动的dir为-列数和列数，上移动和下移动为-1和1
     */
    public int getDirectionOffset(int direction) {
        // 跨几列
        int spanCount = getSpanCount();
        //水平还是竖直
        int orientation = getOrientation();
        if (orientation == VERTICAL) {
            if (direction == View.FOCUS_LEFT) {
                return -1;
            } else if (direction == View.FOCUS_UP) {
                return -spanCount;
            } else if (direction == View.FOCUS_RIGHT) {
                return 1;
            } else if (direction == View.FOCUS_DOWN) {
                return spanCount;
            }
        } else if (orientation == HORIZONTAL) {
            if (direction == View.FOCUS_LEFT) {
                return -spanCount;
            } else if (direction == View.FOCUS_UP) {
                return -1;
            } else if (direction == View.FOCUS_RIGHT) {
                return spanCount;
            } else if (direction == View.FOCUS_DOWN) {
                return 1;
            }
        }
        // Any other direction, such as FOCUS_FORWARD, gives 0, which passes the bounds check and
        // leaves the position unchanged.
        return 0;
    }

}
