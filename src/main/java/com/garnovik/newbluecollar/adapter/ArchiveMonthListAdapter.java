/*
 * Binds an expandable two-level list: each parent is a month record and each child is a work
 * application shown under it. The library adapter calls the four create and bind overrides.
 * Holders are inflated from the inflater built once in the constructor. Child taps are passed to
 * the listener set through setOnChildClickListener, along with their group and child positions.
 * setRecords replaces the parents while keeping which groups are expanded.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.ApplyRecordWorkItem;
import com.garnovik.newbluecollar.model.ArchiveMonthWorkRecord;

import adapter.MonthViewHolder;
import adapter.ApplyRecordViewHolder;
import app.util.ImageLoader2;

import java.util.List;

public class ArchiveMonthListAdapter extends ExpandableRecyclerAdapter<ArchiveMonthWorkRecord, ApplyRecordWorkItem, MonthViewHolder, ApplyRecordViewHolder> {

    /**
     * Null until set; child taps are ignored while it is null.
     */
    private OnChildClickListener childClickListener = null;
    private LayoutInflater inflater;
    /**
     * Needed during binding to resolve the string resources for the record label and status text.
     */
    private Context context = null;



    public ArchiveMonthListAdapter(Context context, @NonNull List<ArchiveMonthWorkRecord> recordList) {
        super(recordList);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindChildViewHolder( @NonNull final ApplyRecordViewHolder vh, final int groupPosition, final int
            childPosition,  @NonNull final ApplyRecordWorkItem item) {
        if (item == null || vh == null) {
            return;
        }
        // With no avatar URL the default portrait is shown.
        if (!TextUtils.isEmpty(item.getAvatarUrl())) {
            ImageLoader2.load(item.getAvatarUrl(), vh.avatarView, R.drawable.img_portrait_default);
        } else {
            vh.avatarView.setImageResource(R.drawable.img_portrait_default);
        }
        // The label is the real name followed directly by the apply_record_work string, with no
        // separator added here.
        vh.recordView.setText(item.getRealName() + context.getString(R.string.apply_record_work));
        // Only status codes 0, 1 and 2 set text and background; any other value leaves the status
        // view as the holder last had it.
        if (item.getApprovalStauts() == 0) {
            vh.statusView.setText(context.getString(R.string.wait_approved));
            vh.statusView.setBackgroundResource(R.color.yellow);
        } else if (item.getApprovalStauts() == 1) {
            vh.statusView.setText(context.getString(R.string.apply_approved1));
            vh.statusView.setBackgroundResource(R.color.tab_color_selected);
        } else if (item.getApprovalStauts() == 2) {
            vh.statusView.setText(context.getString(R.string.apply_refused1));
            vh.statusView.setBackgroundResource(R.color.bg_aeaeae);
        }
        vh.workTypeView.setText(item.getProjectName());
        if (!TextUtils.isEmpty(item.getCreatedDate())) {
            // The time is written only when the string is exactly 19 characters long; any other
            // length leaves the time view unchanged.
            if (item.getCreatedDate().length() == 19) {
                vh.timeView.setText(item.getCreatedDate());
            }
        }
        // The listener captures groupPosition and childPosition as they were at bind time. It
        // reads childClickListener only when tapped, so a listener set after binding is still
        // used.
        vh.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    childClickListener.onChildClick(groupPosition, childPosition, item);
                }
            }
        });
    }

    @Override
    public void onBindParentViewHolder( @NonNull MonthViewHolder vh, int groupPosition,  @NonNull ArchiveMonthWorkRecord recordGroup) {
        if (vh == null || recordGroup == null) {
            return;
        }
        // Concatenating with an empty string turns the month value into text, so recordTime is
        // never null here. For a six-character value the last two characters, from index 4 on, are
        // followed by 月; a value ending in 07 shows "07月".
        String recordTime = "" + recordGroup.getMonthTime();
        if (recordTime != null) {
            if (recordTime.length() == 6) {
                vh.monthView.setText(recordTime.substring(4) + "月");
            }
        }
    }

    @Override
    @NonNull
    public ApplyRecordViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because the RecyclerView adds the view
        // itself.
        View view = inflater.inflate(R.layout.approval_work_list_item,
                parent, false);
        return new ApplyRecordViewHolder(view);
    }

    @Override
    @NonNull
    public MonthViewHolder onCreateParentViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.archive_list_header_item,
                parent, false);
        return new MonthViewHolder(view);
    }

    public void setRecords(List<ArchiveMonthWorkRecord> recordList) {
        // The true argument asks the library to keep the expansion state of parents that remain in
        // the new list.
        setParentList(recordList, true);
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Callback for child rows; item is the same object that was bound to the tapped row.
     */
    public interface OnChildClickListener {

        void onChildClick(int groupPosition, int childPosition, ApplyRecordWorkItem item);
    }

}
