/*
 * Shows the work types added to a job posting as read-only summary cards, plus an "add" entry for
 * any item whose construction period is -1. getItemViewType picks the kind of entry for each
 * position, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it in and
 * wires its clicks. Edit, delete and add taps all go to the same OnItemClickListener with the
 * tapped view, the position and the data, so the caller tells the actions apart by the view. The
 * list is held by reference, and setItems only swaps that reference, so callers must notify the
 * adapter themselves.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.AddedRecruitWorkTypeData;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.ZKeyValueView;

import java.util.ArrayList;

/**
 * 招聘中自定义的工种列表的适配器
 */
public class RecruitWorkTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; onCreateViewHolder inflates
     * any value other than TYPE_ITEM as the add entry.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ADD_ITEM = 1;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it appear after
     * the adapter is notified.
     */
    private ArrayList<AddedRecruitWorkTypeData> items = new ArrayList<>();
    private Context context = null;
    /**
     * One listener serves edit, delete and add taps; while it is null, every tap is ignored.
     */
    private OnItemClickListener itemClickListener = null;

    public RecruitWorkTypeAdapter(Context context, ArrayList<AddedRecruitWorkTypeData> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Holder for a summary card; it looks the child views up once so binding does not search the
     * view tree on every bind.
     */
    public static class WorkTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton = null;
        public ImageView editButton = null;
        public ZKeyValueView workTypeView = null;
        public ZKeyValueView hireModeView = null;
        public EditText estimateTimeEdit = null;
        public EditText hireNumberEdit = null;
        public ZKeyValueEditView salaryView = null;
        public ViewGroup rootView = null;

        public WorkTypeViewHolder(ViewGroup itemView) {
            super(itemView);
            this.rootView = itemView;
            deleteButton = rootView.findViewById(R.id.delete);
            editButton = rootView.findViewById(R.id.edit);
            workTypeView = rootView.findViewById(R.id.choose_work_type);
            hireModeView = rootView.findViewById(R.id.hire_mode);
            estimateTimeEdit = rootView.findViewById(R.id.estimate_time);
            hireNumberEdit = rootView.findViewById(R.id.hire_number);
            salaryView = rootView.findViewById(R.id.reference_salary);
        }
    }

    /**
     * Holder for the add entry; only the root is kept because the whole entry is the tap target.
     */
    public static class AddItemViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container = null;

        public AddItemViewHolder(ViewGroup itemView) {
            super(itemView);
            this.container = itemView;
        }
    }

    public void setItems(ArrayList<AddedRecruitWorkTypeData> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no view types or binds are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The size check keeps get(position) away from a null or empty list; in that case
        // TYPE_ITEM is returned, though a count of 0 means no position is normally asked for.
        if (items != null && items.size() > 0) {
            // Example: an item with construction period -1 gives TYPE_ADD_ITEM; one with 30 gives
            // TYPE_ITEM.
            if (items.get(position).getConstructionPeriod() == -1) {//施工时长为-1时显示添加工种条目，否则显示招聘工种条目
                return TYPE_ADD_ITEM;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AddedRecruitWorkTypeData workType = items.get(position);
        // A null item returns early, so a recycled holder keeps whatever it last showed.
        if (workType == null) {
            return;
        }

        // The holder's class mirrors the view type chosen in getItemViewType, so it decides which
        // branch binds.
        if (holder instanceof WorkTypeViewHolder) {
            WorkTypeViewHolder workTypeViewHolder = (WorkTypeViewHolder) holder;
            workTypeViewHolder.workTypeView.setValueText(workType.getWorkTypeName());
            workTypeViewHolder.workTypeView.getTvKey().setTypeface(null, Typeface.BOLD);

            String[] hireTitles = context.getResources().getStringArray(R.array.hire_mode_titles);
            // The employment mode is used directly as an index into hire_mode_titles, so it must
            // lie within that array; mode 0 shows the first title.
            workTypeViewHolder.hireModeView.setValueText(hireTitles[workType.getEmploymentMode()]);

            // Appending "" turns the int into text; turning off focus makes these edit fields
            // display-only.
            workTypeViewHolder.estimateTimeEdit.setText(workType.getConstructionPeriod() + "");
            workTypeViewHolder.estimateTimeEdit.setFocusable(false);
            workTypeViewHolder.estimateTimeEdit.setFocusableInTouchMode(false);

            workTypeViewHolder.hireNumberEdit.setText(workType.getRecruitTotalNumber() + "");
            workTypeViewHolder.hireNumberEdit.setFocusable(false);
            workTypeViewHolder.hireNumberEdit.setFocusableInTouchMode(false);

            workTypeViewHolder.salaryView.getEtValue().setFocusable(false);
            workTypeViewHolder.salaryView.getEtValue().setFocusableInTouchMode(false);

            // A non-empty salary description is shown as written; otherwise the text is built from
            // the salary fields.
            if (TextUtils.isEmpty(workType.getSalaryDescription())) {
                // In mode 0, salary model 0 adds the per-day suffix and any other model adds the
                // per-month suffix. Example: salary 300 with model 0 shows "300" followed by the
                // day suffix.
                if (workType.getEmploymentMode() == 0) {
                    int salaryModel = workType.getSalaryModel();
                    int workSalary = workType.getWorkSalary();
                    String dayMoneyAdd = "";
                    if (salaryModel == 0) {
                        dayMoneyAdd = context.getString(R.string.recruit_day_money_add);
                    } else {
                        dayMoneyAdd = context.getString(R.string.money_per_month);
                    }
                    workTypeViewHolder.salaryView.setValueText(workSalary + dayMoneyAdd);
                } else {
                    // In other modes the text is unit price, currency string, "/", charge unit.
                    // Example: price 50 with unit "m" gives "50", the yuan string, then "/m".
                    String chargeUnit = workType.getChargeUnit();
                    int unitPrice = workType.getUnitPrice();
                    workTypeViewHolder.salaryView.setValueText(unitPrice + context.getString(R.string.rmb_yuan) + "/" + chargeUnit);
                }
            } else {
                workTypeViewHolder.salaryView.setValueText(workType.getSalaryDescription());
            }

            // Edit and delete make the same callback, so the listener must check the view it
            // receives; the position is the one captured at bind time.
            workTypeViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position, workType);
                    }
                }
            });

            workTypeViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position, workType);
                    }
                }
            });

        } else {
            // Any holder that is not a WorkTypeViewHolder is cast to AddItemViewHolder; its whole
            // container reports the tap.
            AddItemViewHolder addItemViewHolder = (AddItemViewHolder) holder;
            addItemViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position, workType);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemViewHolder;
        if (viewType == TYPE_ITEM) {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.recruit_work_type_item, parent, false);
            itemViewHolder = new WorkTypeViewHolder(itemView);
        } else {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.add_recruit_work_type_item, parent, false);
            itemViewHolder = new AddItemViewHolder(itemView);
        }

        return itemViewHolder;
    }

    /**
     * Receives every tap from this adapter; view tells edit, delete or add apart, and data is the
     * item at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, AddedRecruitWorkTypeData data);
    }
}
