/*
 * Shows a list of function entries, each as a title and an icon loaded from its image URL, with a
 * launcher icon as fallback. Taps are reported to an optional listener. The list reference is held
 * as given, and setFunctions swaps it without notifying, so callers must call a notify method
 * afterwards for rows to update.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.UserSpecificPageItem;

import app.util.ImageLoader2;

import java.util.ArrayList;

public class FunctionListAdapter extends RecyclerView.Adapter<FunctionListAdapter.FunctionViewHolder> {

    private Context context;
    private ArrayList<UserSpecificPageItem.FunctionItem> functions = new ArrayList<>();

    private OnFunctionItemClickListener onItemClickListener = null;


    public FunctionListAdapter(Context context, ArrayList<UserSpecificPageItem.FunctionItem> functions) {
        this.context = context;
        this.functions = functions;
    }

    @Override
    public void onBindViewHolder(FunctionViewHolder functionViewHolder, final int position) {
        final UserSpecificPageItem.FunctionItem item = functions.get(position);
        if (item == null) {
            return;
        }
        ImageLoader2.load(item.getFullImg(), functionViewHolder.icon, R.drawable.xht_launcher);
        functionViewHolder.titleView.setText(item.getTitle());
        // position is captured at bind time and passed back to the listener together with the
        // item.
        functionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The item layout's root must be a LinearLayout because of this cast; any other root type
        // throws ClassCastException.
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.function_item,
                parent, false);
        return new FunctionViewHolder(itemLayout);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (functions == null) {
            return 0;
        }
        return functions.size();
    }

    public void setFunctions(ArrayList<UserSpecificPageItem.FunctionItem> functions) {
        this.functions = functions;
    }

    public void setOnItemClickListener(OnFunctionItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class FunctionViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon = null;
        public TextView titleView = null;
        /**
         * Hides the inherited itemView field of RecyclerView.ViewHolder; both refer to the same
         * inflated layout, since the constructor passes it to super and also stores it here.
         */
        public ViewGroup itemView = null;

        public FunctionViewHolder(ViewGroup itemLayout) {
            super(itemLayout);
            itemView = itemLayout;
            icon = itemLayout.findViewById(R.id.item_icon);
            titleView = itemLayout.findViewById(R.id.item_title);

        }
    }

    public interface OnFunctionItemClickListener {

        void onItemClick(int position, UserSpecificPageItem.FunctionItem item);
    }
}
