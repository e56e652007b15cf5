/*
 * Builds a vertical drop-down menu: a fixed-height row of equal-width title tabs, a one-pixel
 * divider, and a container that holds every column's view but shows at most one. setMenuAdapter
 * fills the tab row and the container from the same adapter count, so tab i and container child i
 * always belong to the same column, and open and close depend on that index match. The only state
 * is openPosition, which each tab click compares with its own index to choose between
 * open(position) and close().
 */
package com.garnovik.newbluecollar.widgets.select.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.select.adapter.MenuAdapter;

import app.util.DensityUtils;

/**
 * 下拉筛选菜单：上面一行菜单标题（每个栏目一个），点标题在下方展开该栏目的视图，再点一次收起。
 * 栏目视图由 MenuAdapter.createView 在 setMenuAdapter 时一次建好，宽度取 MenuAdapter.getMenuWidth，
 * 左边与所属标题对齐。
 */
public class DropDownMenu extends LinearLayout {
    /**
     * Height of the tab row in dp, turned into pixels by DensityUtils when the row is added.
     */
    private static final int TAB_HEIGHT_DP = 44;

    /**
     * 菜单标题行
     */
    private final LinearLayout tabRow;
    /**
     * 栏目视图的容器，第 i 个子 View 是第 i 个栏目的视图
     */
    private final FrameLayout container;
    /**
     * 当前展开的栏目，-1 表示收起
     */
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        // The order of the addView calls fixes the vertical order: tabs on top, then the divider,
        // then the container.
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), TAB_HEIGHT_DP)));

        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.grey2));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        container = new FrameLayout(context);
        // The container starts hidden, so only the tab row and divider take space until a tab is
        // opened.
        container.setVisibility(GONE);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 按适配器生成标题和各栏目视图，之前的标题和视图被替换。
     */
    public void setMenuAdapter(MenuAdapter adapter) {
        // Closing first sets openPosition back to -1; otherwise an index left from the old adapter
        // could equal a new tab's index, and that tab's first click would close instead of open.
        close();
        tabRow.removeAllViews();
        container.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            tabRow.addView(createTab(i, adapter.getTitle(i)));
        }
        for (int i = 0; i < count; i++) {
            // The container is passed so the adapter can build its view against it; the view is
            // only attached below, with layout params chosen here.
            View panel = adapter.createView(i, container);
            if (panel == null) {
                // 占位，保证第 i 个子 View 对应第 i 个栏目
                panel = new View(getContext());
            }
            // A width of zero or less falls back to MATCH_PARENT, and open() only repositions
            // views whose width is positive.
            int width = adapter.getMenuWidth(i);
            // Every column view starts hidden, and open() alone decides which one shows.
            panel.setVisibility(GONE);
            container.addView(panel, new FrameLayout.LayoutParams(
                    width > 0 ? width : FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setPadding(DensityUtils.dp2px(getContext(), 4), 0, DensityUtils.dp2px(getContext(), 4), 0);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int normal = ContextCompat.getColor(getContext(), R.color.normal_title);
        int selected = ContextCompat.getColor(getContext(), R.color.nice_blue);
        // The first matching state wins, so selected must come before the empty fallback, which
        // matches any state.
        tab.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selected, normal}));
        // Zero width with weight 1 splits the row equally, e.g. four titles each get a quarter; a
        // long title is cut to one line with an ellipsis.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the open tab closes the menu; clicking any other tab switches to it,
                // because open hides the rest.
                if (openPosition == position) {
                    close();
                } else {
                    open(position);
                }
            }
        });
        return tab;
    }

    /**
     * 展开第 position 个栏目，其它栏目收起。
     */
    private void open(int position) {
        // This relies on tab i and container child i being the same column, as setMenuAdapter
        // builds them.
        View tab = tabRow.getChildAt(position);
        for (int i = 0; i < container.getChildCount(); i++) {
            View panel = container.getChildAt(i);
            if (i == position) {
                // 下拉框左边对齐标题，放不下时靠右
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) panel.getLayoutParams();
                if (lp.width > 0) {
                    // Worked example: row width 1080, view width 600. A tab at left 270 gives
                    // min(270, 480) = 270, so the view starts under the tab; a tab at left 810
                    // gives 480, so the view's right edge meets the row's right edge. The outer
                    // max keeps the margin at 0 when the view is wider than the row.
                    lp.leftMargin = Math.max(0, Math.min(tab.getLeft(), tabRow.getWidth() - lp.width));
                    panel.setLayoutParams(lp);
                }
                panel.setVisibility(VISIBLE);
            } else {
                panel.setVisibility(GONE);
            }
        }
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            // The selected state is what turns the open tab's text to the highlight color.
            tabRow.getChildAt(i).setSelected(i == position);
        }
        container.setVisibility(VISIBLE);
        // openPosition is stored only after the views are shown, so the next tab click sees the
        // column that is now open.
        openPosition = position;
    }

    /**
     * 收起下拉框。
     */
    public void close() {
        // close() hides every column view as well as the container, so a later open() starts with
        // all of them hidden.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(GONE);
        }
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            tabRow.getChildAt(i).setSelected(false);
        }
        container.setVisibility(GONE);
        openPosition = -1;
    }

    /**
     * 同 close()。
     */
    public void c() {
        close();
    }

    /**
     * 设置第 position 个菜单标题，position 越界时忽略。
     */
    public void setTabTitle(int position, String title) {
        // The cast assumes every child of the tab row is a TextView, which holds because only
        // createTab adds to it.
        if (position >= 0 && position < tabRow.getChildCount()) {
            ((TextView) tabRow.getChildAt(position)).setText(title);
        }
    }

    /**
     * 同 setTabTitle(int, String)。
     */
    public void j(int position, String title) {
        setTabTitle(position, title);
    }
}
