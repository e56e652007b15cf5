/*
 * Shows work-type categories in a RecyclerView. Each row holds a title, an expand/collapse button
 * and a flex container of selectable work-type chips, laid out three to a row. The constructor
 * fixes one chip width from the screen width. onBindViewHolder sets the title and visibility and
 * passes chip building to bindWorkTypes, which inflates chips once per category per holder and
 * afterwards only restyles them. Selection state lives on the model objects: a category's select
 * flag drives collapse, and each work type's select flag drives chip styling. Click handlers flip
 * both flags in place, and chip taps also report category and chip positions to an optional
 * OnItemClickListener.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkTypeCategory;

import app.util.DensityUtils;

import java.util.ArrayList;

public class WorkCategoryAdapter extends RecyclerView.Adapter<WorkCategoryAdapter.CategoryViewHolder> {
    private Context context;

    /**
     * Assigned straight from the constructor or setCategories, so this is the caller's own list.
     * Changes made to its items show up on the next bind.
     */
    private ArrayList<WorkTypeCategory> categories = new ArrayList<>();

    /**
     * Pixel width given to every chip. It is computed once in the constructor, so later
     * screen-size changes do not update it.
     */
    private int itemWidth = 0;

    public WorkCategoryAdapter(Context context, ArrayList<WorkTypeCategory> categories) {
        this.context = context;
        this.categories = categories;
        // The context must be an AppCompatActivity; any other Context type throws ClassCastException here.
        WindowManager wm = ((androidx.appcompat.app.AppCompatActivity) context).getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width minus 50dp converted to pixels, split three ways with integer division. For
        // example, if 50dp comes to 150px on a 1080px-wide screen, each chip is (1080 - 150) / 3 =
        // 310px.
        itemWidth = (displayMetrics.widthPixels - DensityUtils.dp2px(context, 50.0F)) / 3;
    }

    public ArrayList<WorkTypeCategory> getCategories() {
        return categories;
    }

    /**
     * Fills or refreshes the holder's chip container for one category. The position is only
     * captured into the chips' click listeners.
     */
    private void bindWorkTypes(final CategoryViewHolder holder, final WorkTypeCategory category, final int position) {
        // The container's tag records, by reference, which category it was last built for. When a
        // recycled holder now shows another category, its old chips are cleared and loaded is
        // reset, so the branch below rebuilds them.
        if (holder.typeContainer.getTag() != category) {
            holder.typeContainer.removeAllViews();
            holder.typeContainer.setTag(category);
            category.loaded = false;
        }
        // A null or empty work-type list leaves the container untouched: empty after a category
        // switch, or still holding its earlier chips if the category is unchanged.
        if (category.companyWorkTypeList != null && category.companyWorkTypeList.size() > 0) {
            // Chips are inflated the first time a category is bound to this holder. Later binds of
            // the same category add nothing and only restyle the existing children of the holder's
            // container from their tagged work types.
            if (!category.loaded) {
                category.loaded = true;
                for (int k = 0; k < category.companyWorkTypeList.size(); k++) {
                    // Inflated without a parent; the FlexboxLayout params built below supply the
                    // width when the chip is added.
                    LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.work_type_item, null, false);
                    TextView typeTV = (TextView) item.findViewById(R.id.work_type_title);
                    typeTV.setText(category.companyWorkTypeList.get(k).name);
                    if (category.companyWorkTypeList.get(k).select) {
                        item.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
                        typeTV.setTextColor(context.getResources().getColor(R.color.nice_blue));
                    } else {
                        typeTV.setTextColor(context.getResources().getColor(R.color.normal_title));
                        item.setBackgroundResource(R.drawable.grey_bg_lrc_no_border);
                    }
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.typeContainer.addView(item, k, layoutParams);
                    // Chips at k = 0, 3, 6, ... are treated as the first of a row of three and get
                    // no left margin. The others get a 5dp left margin, and every chip gets 5dp on
                    // top.
                    if (k % 3 == 0) {
                        layoutParams.leftMargin = 0;
                    } else {
                        layoutParams.leftMargin = DensityUtils.dp2px(context, 5.0F);
                    }
                    layoutParams.topMargin = DensityUtils.dp2px(context, 5.0F);
                    // Keeping the work type on the chip view lets TypeClickListener and the
                    // restyle branch read and flip its select flag without any index lookup.
                    item.setTag(category.companyWorkTypeList.get(k));
                    // Captures the adapter position and chip index at bind time; these are the
                    // values the outside listener receives.
                    item.setOnClickListener(new TypeClickListener(position, k));
                }
            } else {
                // Restyle path: the chip count and order stay as first built. Each chip's look is
                // recomputed from the select flag of the work type tagged on it.
                for (int k = 0; k < holder.typeContainer.getChildCount(); k++) {
                    LinearLayout container = (LinearLayout) holder.typeContainer.getChildAt(k);
                    TextView categoryTV = (TextView) container.findViewById(R.id.work_type_title);
                    WorkTypeCategory.CompanyWorkType workType = (WorkTypeCategory.CompanyWorkType) container.getTag();
                    if (workType.select) {
                        container.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
                        categoryTV.setTextColor(context.getResources().getColor(R.color.nice_blue));
                    } else {
                        container.setBackgroundResource(R.drawable.grey_bg_lrc_no_border);
                        categoryTV.setTextColor(context.getResources().getColor(R.color.normal_title));
                    }

                }
            }
        }
    }

    public void setCategories(ArrayList<WorkTypeCategory> categories) {
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        final WorkTypeCategory category = categories.get(position);
        // A null entry returns early and leaves whatever the recycled holder last showed.
        if (category == null) {
            return;
        }
        holder.categoryTitle.setText(category.belongJobsName);
        // Chips are bound before visibility is decided, so they are built even for a collapsed
        // category.
        bindWorkTypes(holder, category, position);
        // A select flag of false shows the category expanded with chips visible; true collapses it
        // and hides the container.
        if (!category.select) {
            holder.expandButton.setImageResource(R.drawable.expand_icon);
            holder.typeContainer.setVisibility(View.VISIBLE);
        } else {
            holder.expandButton.setImageResource(R.drawable.collapse_icon);
            holder.typeContainer.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind and captures this holder and category. It flips
        // the model flag and updates the views directly without notifying the adapter, so the next
        // bind reads the same state from the model.
        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category.select = !category.select;
                if (!category.select) {
                    holder.expandButton.setImageResource(R.drawable.expand_icon);
                    holder.typeContainer.setVisibility(View.VISIBLE);
                } else {
                    holder.expandButton.setImageResource(R.drawable.collapse_icon);
                    holder.typeContainer.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout itemViews = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.work_category_item, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(itemViews);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return categories == null ? 0 : categories.size();
    }

    /**
     * Caches the row's button, title and chip container, each looked up once by id in the inflated
     * row.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView expandButton = null;
        public TextView categoryTitle = null;
        public FlexboxLayout typeContainer = null;

        public ViewGroup rootView = null;

        public CategoryViewHolder(ViewGroup itemView) {
            super(itemView);
            this.rootView = itemView;
            expandButton = (ImageView) rootView.findViewById(R.id.expand_action);
            categoryTitle = (TextView) rootView.findViewById(R.id.work_category);
            typeContainer = (FlexboxLayout) rootView.findViewById(R.id.work_type_list);
        }
    }

    /**
     * Optional. When null, chip taps still toggle and restyle the chip but report nothing.
     */
    private OnItemClickListener listener = null;

    public static interface OnItemClickListener {
        public void onTypeClick(int categoryPosition, int typePosition);
    }

    /**
     * Attached to one chip. On a tap it reads the work type from the clicked view's tag, flips its
     * select flag and restyles the chip to match. It then passes the positions captured at bind
     * time to the outside listener.
     */
    public class TypeClickListener implements View.OnClickListener {
        private int categoryPosition = 0;
        private int typePosition = 0;

        public TypeClickListener(int categoryPosition, int typePosition) {

            this.categoryPosition = categoryPosition;
            this.typePosition = typePosition;
        }

        @Override
        public void onClick(View v) {
            WorkTypeCategory.CompanyWorkType workType = (WorkTypeCategory.CompanyWorkType) v.getTag();
            workType.select = !workType.select;
            TextView categoryTV = (TextView) v.findViewById(R.id.work_type_title);
            if (workType.select) {
                v.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
                categoryTV.setTextColor(context.getResources().getColor(R.color.nice_blue));
            } else {
                v.setBackgroundResource(R.drawable.grey_bg_lrc_no_border);
                categoryTV.setTextColor(context.getResources().getColor(R.color.normal_title));
            }
            if (listener != null) {
                listener.onTypeClick(categoryPosition, typePosition);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
