/*
 * Shows four selectable groups of MoreTypeReply.Data items (settlement, period, cert and
 * accommodation) in one RecyclerView list, with a header row before each group, and keeps one
 * selected item per group. The four set*Items methods install the lists, mark a preselected index
 * and record its id. getItemCount, getItemViewType and onBindViewHolder then map each flat adapter
 * position to a header or to a group's item, using offsets built from the list sizes. Binding
 * marks the selected TextView and attaches a click listener that moves the group's selection,
 * stores the previous item in the SelectionState singleton and reports all four current ids to the
 * registered listener.
 */
package com.garnovik.newbluecollar.widgets.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.common.app.widget.select.SelectionState;
import app.common.ui.widgets.select.grid.holder.GridHeaderViewHolder;
import app.common.ui.widgets.select.grid.holder.GridItemViewHolder;

import com.garnovik.newbluecollar.model.MoreTypeReply;

import java.util.List;

/**
 * All four lists must be set before the RecyclerView queries this adapter, because every position
 * calculation reads the sizes of all four lists. The callback listener must be set before the
 * first click, because every click calls it.
 */
public class MultiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //结算方式
    public List<MoreTypeReply.Data> settlementItems;
    //工期
    public List<MoreTypeReply.Data> periodItems;
    //认证
    private List<MoreTypeReply.Data> certificationItems;
    //食宿
    private List<MoreTypeReply.Data> accommodationItems;
    private Context context;
    private LayoutInflater inflater;
    private static final int TYPE_HEADER = 0;  //分组标题
    private static final int TYPE_ITEM = 1;    //分组选项

    //结算方式被选中的View
    private TextView settlementView;
    //结算方式选中的position
    private int settlementSelectedPosition = -1;

    //工期被选中的View
    private TextView periodView;
    //工期选中的position
    private int periodSelectedPosition = -1;

    //认证被选中的View
    private TextView certView;
    //认证选中的position
    private int certSelectedPosition = -1;

    //食宿被选中的View
    private TextView accommodationView;
    //食宿选中的position
    private int accommodationSelectedPosition = -1;

    /**
     * Receives the four current ids after each item click.
     */
    private OnAdpaterCallbackListener callbackListener;

    /**
     * The preselected index within each group's own list, as passed to the setters.
     * onBindViewHolder also treats the item at this index as selected. A click in that group sets
     * it to -1, so from then on only the isSelect flags decide.
     */
    private int settlementIndex;
    private int periodIndex;
    private int certIndex;
    private int accommodationIndex;

    /**
     * Id of the currently selected item in each group. It is 0 until the group has a preselected
     * or clicked item, and all four are reported together on every click.
     */
    private int settlementId;

    private int periodId;

    private int certId;

    private int accommodationId;

    public MultiGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * With S, P and C as the sizes of the first three lists, headers sit at 0, S+1, S+P+2 and
     * S+P+C+3. For example, S=3, P=2 and C=2 give headers at 0, 4, 7 and 10; items fill positions
     * 1-3, 5-6, 8-9 and 11 onward.
     */
    @Override
    public int getItemViewType(int position) {
        //position==0， ==settlementItems.size()+1， ==settlementItems.size()+1+periodItems.size()+1， ==settlementItems.size()+1+periodItems.size()+1+certificationItems.size()+1对应Header，其他对应item
        return position == 0 ||
                position == settlementItems.size() + 1 ||
                position == settlementItems.size() + 1 + (periodItems.size() + 1) ||
                position == settlementItems.size() + 1 + (periodItems.size() + 1) + (certificationItems.size() + 1)
                ? TYPE_HEADER : TYPE_ITEM;
    }


    /**
     * 绑定数据到ViewHolder时调用，position就是View对应的位置
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder RecyclerViewHolder, int position) {
        //判断是哪一种类型的布局，然后进行数据绑定
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                GridHeaderViewHolder headerViewHolder = (GridHeaderViewHolder) RecyclerViewHolder;
                if (position == 0) {
                    // Header titles are chosen at the same four header positions that
                    // getItemViewType tests.
                    headerViewHolder.setTitle("\u7ed3\u7b97\u65b9\u5f0f");
                } else if (position == settlementItems.size() + 1) {
                    headerViewHolder.setTitle("\u5de5\u671f");
                } else if (position == settlementItems.size() + 1 + (periodItems.size() + 1)) {
                    headerViewHolder.setTitle("\u8ba4\u8bc1");
                } else if (position == settlementItems.size() + 1 + (periodItems.size() + 1) + (certificationItems.size() + 1)) {
                    headerViewHolder.setTitle("\u98df\u5bbf");
                }
                break;
            case TYPE_ITEM:
                GridItemViewHolder itemViewHolder = (GridItemViewHolder) RecyclerViewHolder;
                // Settlement items occupy positions 1..S, so position - 1 is the index in
                // settlementItems.
                if (position > 0 && position < settlementItems.size() + 1) {
                    int selectPosition = position - 1;
                    MoreTypeReply.Data data = settlementItems.get(position - 1);
                    itemViewHolder.bindData(settlementItems.get(position - 1).itemTitle, data);
                    // An item counts as selected if its isSelect flag is set or if it sits at the
                    // preselected index. In either case its TextView and adapter position are
                    // remembered, so a later click can clear them.
                    if (data.isSelect) {
                        itemViewHolder.textView.setSelected(true);
                        settlementView = itemViewHolder.textView;
                        settlementSelectedPosition = position;
                    } else {
                        if (selectPosition == settlementIndex) {
                            itemViewHolder.textView.setSelected(true);
                            settlementView = itemViewHolder.textView;
                            settlementSelectedPosition = position;
                        } else {
                            itemViewHolder.textView.setSelected(false);
                        }
                    }

                    // The listener captures this adapter position, so it is set again on every
                    // bind.
                    bindClickListener(RecyclerViewHolder, position);
                } else if (position > settlementItems.size() + 1 && position < settlementItems.size() + 1 + (periodItems.size() + 1)) {
                    // Period items begin at S+2, after the settlement items and two headers. With
                    // S=3, position 5 maps to period index 0.
                    int selectPosition = position - settlementItems.size() - 2;
                    MoreTypeReply.Data data = periodItems.get(position - settlementItems.size() - 2);
                    itemViewHolder.bindData(periodItems.get(position - settlementItems.size() - 2).itemTitle, data);
                    if (data.isSelect) {
                        itemViewHolder.textView.setSelected(true);
                        periodView = itemViewHolder.textView;
                        periodSelectedPosition = position;
                    } else {
                        if (selectPosition == periodIndex) {
                            itemViewHolder.textView.setSelected(true);
                            periodView = itemViewHolder.textView;
                            periodSelectedPosition = position;
                        } else {
                            itemViewHolder.textView.setSelected(false);
                        }
                    }
                    bindClickListener(RecyclerViewHolder, position);
                } else if (position > settlementItems.size() + 1 + (periodItems.size() + 1)
                        && position < settlementItems.size() + 1 + (periodItems.size() + 1) + (certificationItems.size() + 1)) {
                    // Three headers come before the cert items, so the offset is S+P+3. With S=3
                    // and P=2, position 8 maps to index 0.
                    int selectPosition = position - settlementItems.size() - periodItems.size() - 3;
                    MoreTypeReply.Data data = certificationItems.get(position - settlementItems.size() - periodItems.size() - 3);
                    itemViewHolder.bindData(certificationItems.get(position - settlementItems.size() - periodItems.size() - 3).itemTitle, data);
                    if (data.isSelect) {
                        itemViewHolder.textView.setSelected(true);
                        certView = itemViewHolder.textView;
                        certSelectedPosition = position;
                    } else {
                        if (selectPosition == certIndex) {
                            itemViewHolder.textView.setSelected(true);
                            certView = itemViewHolder.textView;
                            certSelectedPosition = position;
                        } else {
                            itemViewHolder.textView.setSelected(false);
                        }
                    }
                    bindClickListener(RecyclerViewHolder, position);
                } else if (position > settlementItems.size() + 1 + (periodItems.size() + 1) + (certificationItems.size() + 1)
                        && position < settlementItems.size() + 1 + (periodItems.size() + 1) + (certificationItems.size() + 1) + (accommodationItems.size() + 1)) {
                    // Four headers come before the accommodation items, so the offset is S+P+C+4.
                    // With S=3, P=2 and C=2, position 11 maps to index 0.
                    int selectPosition = position - settlementItems.size() - periodItems.size() - certificationItems.size() - 4;
                    MoreTypeReply.Data data = accommodationItems.get(position - settlementItems.size() - periodItems.size() - certificationItems.size() - 4);
                    itemViewHolder.bindData(accommodationItems.get(position - settlementItems.size() - periodItems.size() - certificationItems.size() - 4).itemTitle, data);
                    if (data.isSelect) {
                        itemViewHolder.textView.setSelected(true);
                        accommodationView = itemViewHolder.textView;
                        accommodationSelectedPosition = position;
                    } else {
                        if (selectPosition == accommodationIndex) {
                            itemViewHolder.textView.setSelected(true);
                            accommodationView = itemViewHolder.textView;
                            accommodationSelectedPosition = position;
                        } else {
                            itemViewHolder.textView.setSelected(false);
                        }
                    }
                    bindClickListener(RecyclerViewHolder, position);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Item的View绑定点击事件监听
     */
    private void bindClickListener(final RecyclerView.ViewHolder holder, final int position) {

        ((GridItemViewHolder)holder).textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same position ranges as in onBindViewHolder decide which group was clicked,
                // and only that group's state changes.
                if (position > 0 && position < settlementItems.size() + 1) {
                    // The old selection is cleared only when one was recorded. Its stored adapter
                    // position is turned back into a list index with the group's offset, here
                    // minus 1.
                    if (settlementView != null && settlementSelectedPosition != -1) {
                        settlementView.setSelected(false);
                        //设置原来选定的position状态为未选中
                        settlementItems.get(settlementSelectedPosition - 1).isSelect = false;
                    }

                    // Stores the group's previously selected item in the shared SelectionState,
                    // read from the old TextView's tag. It is null when nothing was selected
                    // before.
                    SelectionState.getInstance().previousSettlement = settlementView != null ? (MoreTypeReply.Data) settlementView.getTag() : null;
                    ((GridItemViewHolder) holder).textView.setSelected(true);
                    settlementSelectedPosition = position;
                    settlementView = ((GridItemViewHolder) holder).textView;
                    //设置position状态为被选中
                    settlementItems.get(position - 1).isSelect = true;
                    // Turns off the index-based preselection in onBindViewHolder, so that after
                    // rebinding only the isSelect flag marks this group's choice.
                    settlementIndex = -1;
                    // From now on this id is reported for the settlement group.
                    settlementId = settlementItems.get(position - 1).id;

                } else if (position > settlementItems.size() + 1 && position < settlementItems.size() + 1 + (periodItems.size() + 1)) {
                    // Same steps as the settlement branch, using the period offset S+2.
                    if (periodView != null && periodSelectedPosition != -1) {

                        periodView.setSelected(false);
                        //设置原来选定的position状态为未选中
                        periodItems.get(periodSelectedPosition - settlementItems.size() - 2).isSelect = false;
                    }
                    // Keeps the previous period item in SelectionState, or null if none was
                    // selected.
                    SelectionState.getInstance().previousPeriod = periodView != null ? (MoreTypeReply.Data) periodView.getTag() : null;

                    ((GridItemViewHolder) holder).textView.setSelected(true);
                    periodSelectedPosition = position;
                    periodView = ((GridItemViewHolder) holder).textView;
                    //设置position状态为被选中
                    periodItems.get(position - settlementItems.size() - 2).isSelect = true;
                    // Stops the period preselection index from matching in onBindViewHolder.
                    periodIndex = -1;
                    periodId = periodItems.get(position - settlementItems.size() - 2).id;

                } else if (position > settlementItems.size() + 1 + (periodItems.size() + 1)
                        && position < settlementItems.size() + 1 + (periodItems.size() + 1) + (certificationItems.size() + 1)) {

                    // Same steps as above, using the cert offset S+P+3.
                    if (certView != null && certSelectedPosition != -1) {
                        certView.setSelected(false);
                        //设置原来选定的position状态为未选中
                        certificationItems.get(certSelectedPosition - settlementItems.size() - periodItems.size() - 3).isSelect = false;
                    }
                    SelectionState.getInstance().previousCert = certView != null ? (MoreTypeReply.Data) certView.getTag() : null;

                    ((GridItemViewHolder) holder).textView.setSelected(true);
                    certSelectedPosition = position;
                    certView = ((GridItemViewHolder) holder).textView;
                    //设置position状态为被选中
                    certificationItems.get(position - settlementItems.size() - periodItems.size() - 3).isSelect = true;
                    // Stops the cert preselection index from matching in onBindViewHolder.
                    certIndex = -1;
                    certId = certificationItems.get(position - settlementItems.size() - periodItems.size() - 3).id;

                } else if (position > settlementItems.size() + 1 + (periodItems.size() + 1)
                        + (certificationItems.size() + 1)
                        && position < settlementItems.size() + 1 + (periodItems.size() + 1)
                        + (certificationItems.size() + 1) + (accommodationItems.size() + 1)) {

                    // Same steps as above, using the accommodation offset S+P+C+4.
                    if (accommodationView != null && accommodationSelectedPosition != -1) {
                        accommodationView.setSelected(false);
                        //设置原来选定的position状态为未选中
                        accommodationItems.get(accommodationSelectedPosition - settlementItems.size() - periodItems.size() - certificationItems.size() - 4).isSelect = false;
                    }
                    SelectionState.getInstance().previousAccommodation = accommodationView != null ? (MoreTypeReply.Data) accommodationView.getTag() : null;

                    ((GridItemViewHolder) holder).textView.setSelected(true);
                    accommodationSelectedPosition = position;
                    accommodationView = ((GridItemViewHolder) holder).textView;
                    //设置position状态为被选中
                    accommodationItems.get((position - settlementItems.size() - periodItems.size() - certificationItems.size() - 4)).isSelect = true;
                    // Stops the accommodation preselection index from matching in
                    // onBindViewHolder.
                    accommodationIndex = -1;
                    accommodationId = accommodationItems.get((position - settlementItems.size() - periodItems.size() - certificationItems.size() - 4)).id;

                }
                // Runs on every click, including a click on the item that is already selected. It
                // passes all four ids, including those of groups that were not touched.
                callbackListener.onSelectionChanged(settlementId,periodId,certId,accommodationId);
            }
        });
    }

    /**
     * 获取条目数量（含4个Header）
     */
    @Override
    public int getItemCount() {
        // Adds one header per group. For example, sizes 3, 2, 2 and 1 give 3+2+2+1+4 = 12 rows.
        return settlementItems.size() + periodItems.size() + certificationItems.size() + accommodationItems.size() + 4;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns these two types, so its positions never reach the null
        // return.
        switch (viewType) {
            case TYPE_HEADER:
                return new GridHeaderViewHolder(context, parent);
            case TYPE_ITEM:
                return new GridItemViewHolder(context, parent);
        }
        return null;
    }

    /**
     * 设置Item点击监听
     */
    public void setCallbackListener(OnAdpaterCallbackListener callbackListener) {
        // Replaces any earlier listener; only one is kept.
        this.callbackListener = callbackListener;
    }

    /**
     * 选中项变化回调，参数为各组当前选中的id
     */
    public interface OnAdpaterCallbackListener {
        void onSelectionChanged(int settlementId, int periodId, int certId, int accommodationId);
    }

    /**
     * Installs the accommodation list, marks the item at accommodationIndex as selected and stores
     * its id. The index must lie within the list or get throws IndexOutOfBoundsException. The flag
     * is set on the caller's own list elements.
     */
    public void setAccommodationItems(List<MoreTypeReply.Data> accommodationItems, int accommodationIndex) {
        this.accommodationItems = accommodationItems;
        this.accommodationIndex = accommodationIndex;
        // Together with accommodationIndex, this flag makes onBindViewHolder show the item as
        // selected.
        this.accommodationItems.get(accommodationIndex).isSelect = true;
        this.accommodationId = this.accommodationItems.get(accommodationIndex).id;

    }

    /**
     * Same as setAccommodationItems for the cert group. An out-of-range certIndex throws here.
     */
    public void setCertificationItems(List<MoreTypeReply.Data> certificationItems, int certIndex) {
        this.certificationItems = certificationItems;
        this.certIndex = certIndex;
        this.certificationItems.get(certIndex).isSelect = true;
        this.certId = this.certificationItems.get(certIndex).id;
    }

    /**
     * Installs the period list and its preselected index.
     */
    public void setPeriodItems(List<MoreTypeReply.Data> periodItems, int periodIndex) {
        this.periodItems = periodItems;
        this.periodIndex = periodIndex;
        // Unlike the other setters, this one accepts an out-of-range periodIndex such as -1.
        // Nothing is marked, and periodId keeps its previous value, which is 0 if it was never
        // set.
        if (periodIndex >= 0 && periodIndex < periodItems.size()) {
            periodItems.get(periodIndex).isSelect = true;
            this.periodId = periodItems.get(periodIndex).id;
        }
    }

    /**
     * Same as setAccommodationItems for the settlement group. No notify call is made, so a change
     * after the list is shown needs the caller to refresh the adapter.
     */
    public void setSettlementItems(List<MoreTypeReply.Data> settlementItems, int settlementIndex) {
        this.settlementItems = settlementItems;
        this.settlementIndex = settlementIndex;
        settlementItems.get(settlementIndex).isSelect = true;
        this.settlementId = settlementItems.get(settlementIndex).id;
    }
}
