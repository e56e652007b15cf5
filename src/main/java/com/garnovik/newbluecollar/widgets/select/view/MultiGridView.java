/*
 * Shows a grid filter panel built from a MoreTypeReply and keeps one chosen id per group. build
 * inflates the layout, makes group headers span a full row, wires Reset and Confirm, and ends with
 * resetSelection, which clears every item's isSelect flag, sets the four ids to zero and installs
 * a new MultiGridAdapter whose callback keeps the ids current. Confirm gives the four ids to the
 * callback listener and then reports position 3 to the filter-done listener. setMoreTypeReply must
 * run before build, because build reads the reply through resetSelection.
 */
package com.garnovik.newbluecollar.widgets.select.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garnovik.newbluecollar.model.MoreTypeReply;
import com.garnovik.newbluecollar.widgets.select.FocusGridLayoutManager;
import com.garnovik.newbluecollar.widgets.select.OnFilterDoneListener;
import com.garnovik.newbluecollar.widgets.select.adapter.MultiGridAdapter;

import java.util.List;

import app.databinding.FilterDoubleGridBinding;

/**
 * 多组筛选面板（结算方式、工期、认证、食宿），每组单选，底部有“重置”和“确定”。
 * 用法：setMoreTypeReply(...).setFilterDoneListener(...).build().setCallbackListener(...)。
 * 点“确定”时先把四组选中的 id 交给 OnMultiGridViewCallbackListener（0 表示不限），再通知 OnFilterDoneListener。
 */
public class MultiGridView extends FrameLayout {
    /**
     * 每行的选项数，分组标题占满一行
     */
    private static final int SPAN_COUNT = 3;
    /**
     * MultiGridAdapter 中分组标题的类型
     */
    private static final int TYPE_HEADER = 0;
    /**
     * 筛选面板在菜单中的位置（与 DropMenuAdapter 的“筛选”一致）
     */
    private static final int FILTER_POSITION = 3;

    /**
     * Read again on every reset, so the same item objects are reused and have their flags cleared
     * each time.
     */
    private MoreTypeReply moreTypeReply;
    private OnFilterDoneListener filterDoneListener;
    private OnMultiGridViewCallbackListener callbackListener;
    private FilterDoubleGridBinding binding;
    private MultiGridAdapter adapter;

    /**
     * 各组当前选中的 id
     */
    private int settlementId;
    private int periodId;
    private int certId;
    private int accommodationId;

    /**
     * Only a Context constructor exists; binding and adapter stay null until build() runs.
     */
    public MultiGridView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public MultiGridView setMoreTypeReply(MoreTypeReply moreTypeReply) {
        this.moreTypeReply = moreTypeReply;
        return this;
    }

    public MultiGridView setFilterDoneListener(OnFilterDoneListener filterDoneListener) {
        this.filterDoneListener = filterDoneListener;
        return this;
    }

    /**
     * 生成面板，须在 setMoreTypeReply 之后调用。
     */
    public MultiGridView build() {
        // Passing this with attach set to true makes the inflated layout a child of this view.
        binding = FilterDoubleGridBinding.inflate(LayoutInflater.from(getContext()), this, true);
        FocusGridLayoutManager layoutManager = new FocusGridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter field is read at each call, so the lookup follows the new adapter
                // each reset installs. With three spans, a group with five options takes one
                // header row and two option rows of 3 and 2.
                return adapter.getItemViewType(position) == TYPE_HEADER ? SPAN_COUNT : 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
            }
        });
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids go to the callback before the done listener is notified, so the page has
                // the chosen values before the menu reacts.
                if (callbackListener != null) {
                    callbackListener.onFilterSelected(settlementId, periodId, certId, accommodationId);
                }
                if (filterDoneListener != null) {
                    filterDoneListener.onFilterDone(FILTER_POSITION, "筛选", "");
                }
            }
        });
        // resetSelection sets both the first selection and the first adapter, and it needs
        // binding, so it must come after the inflate.
        resetSelection();
        return this;
    }

    public void setCallbackListener(OnMultiGridViewCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * 每组回到第一项（不限），用新的适配器重新显示。
     */
    private void resetSelection() {
        // The flags are cleared on the reply's own item objects, so the cleared state stays in
        // those objects and not only in the adapter.
        clearSelected(moreTypeReply.moneyTimeList);
        clearSelected(moreTypeReply.ConstructionTime);
        clearSelected(moreTypeReply.certificationList);
        clearSelected(moreTypeReply.accommodationList);
        settlementId = 0;
        periodId = 0;
        certId = 0;
        accommodationId = 0;

        // A new adapter on every reset makes the RecyclerView rebind from scratch; each group gets
        // 0, matching the ids zeroed above.
        adapter = new MultiGridAdapter(getContext());
        adapter.setSettlementItems(moreTypeReply.moneyTimeList, 0);
        adapter.setPeriodItems(moreTypeReply.ConstructionTime, 0);
        adapter.setCertificationItems(moreTypeReply.certificationList, 0);
        adapter.setAccommodationItems(moreTypeReply.accommodationList, 0);
        adapter.setCallbackListener(new MultiGridAdapter.OnAdpaterCallbackListener() {
            @Override
            public void onSelectionChanged(int settlement, int period, int cert, int accommodation) {
                // All four ids are overwritten together, so the fields always hold the adapter's
                // latest reported selection.
                settlementId = settlement;
                periodId = period;
                certId = cert;
                accommodationId = accommodation;
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private static void clearSelected(List<MoreTypeReply.Data> items) {
        for (MoreTypeReply.Data item : items) {
            item.isSelect = false;
        }
    }

    public interface OnMultiGridViewCallbackListener {
        void onFilterSelected(int settlementId, int periodId, int certId, int accommodationId);
    }
}
