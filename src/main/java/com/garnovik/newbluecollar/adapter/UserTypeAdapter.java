/*
 * Shows the system's user types as selectable rows, each with its role name, an icon chosen from
 * the type's icon key, and a check mark while isChoose is set. A tap on a row passes only its
 * position to the listener. Selection state lives in the data objects, so to move the check mark
 * the caller must change isChoose and refresh the adapter.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.UserDetail;

import java.util.ArrayList;

/**
 * 选择用户类型的列表适配器
 */
public class UserTypeAdapter extends RecyclerView.Adapter<UserTypeAdapter.TypeViewHolder> {

    private Context context;
    private ArrayList<UserDetail.SystemUserTypeInfo> types;
    /**
     * Public and also set through setOnUserTypeItemClickListener; row taps call it without a null
     * check.
     */
    public OnUserTypeItemClickListener itemClickListener;

    public UserTypeAdapter(Context context, ArrayList<UserDetail.SystemUserTypeInfo> types) {
        this.context = context;
        this.types = types;
    }

    public interface OnUserTypeItemClickListener {
        void onItemClick(int position);
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView iconView;
        public ImageView chooseIconView;
        public TextView nameView;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            // The casts require these ids in item_user_type to be a RelativeLayout, two ImageViews
            // and a TextView.
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_type_item);
            iconView = (ImageView) itemView.findViewById(R.id.iv_agent);
            chooseIconView = (ImageView) itemView.findViewById(R.id.iv_agent_choose);
            nameView = (TextView) itemView.findViewById(R.id.tv_type_name);
        }
    }

    /**
     * Only swaps the reference; the caller must notify the adapter.
     */
    public void setTypes(ArrayList<UserDetail.SystemUserTypeInfo> types) {
        this.types = types;
    }

    public void setOnUserTypeItemClickListener(OnUserTypeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return types == null ? 0 : types.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        UserDetail.SystemUserTypeInfo type = types.get(position);
        // A null entry returns early, leaving the recycled row's old content.
        if (type == null) {
            return;
        }
        holder.nameView.setText(type.roleName);
        String typeIcon = type.typeIcon;
        // Only the three known icon keys map to drawables; any other key, null included, leaves
        // the icon unset, so a recycled row keeps its previous icon.
        if (TextUtils.equals("xht-role1", typeIcon)) {

            holder.iconView.setImageResource(R.drawable.xht_role1);
        } else if (TextUtils.equals("xht-role3", typeIcon)) {

            holder.iconView.setImageResource(R.drawable.xht_role3);
        } else if (TextUtils.equals("xht-role5", typeIcon)) {

            holder.iconView.setImageResource(R.drawable.xht_role5);
        }

        // Both branches are needed because a recycled row may carry the previous type's check
        // mark.
        if (type.isChoose) {
            holder.chooseIconView.setVisibility(View.VISIBLE);
        } else {
            holder.chooseIconView.setVisibility(View.GONE);
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because there is no null check, a listener must be set before rows can be
                // tapped.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated into the parent without attaching it, as RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_type, parent, false);
        TypeViewHolder viewHolder = new TypeViewHolder(view);
        return viewHolder;
    }
}
