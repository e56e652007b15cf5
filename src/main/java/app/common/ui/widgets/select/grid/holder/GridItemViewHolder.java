/*
 * Inflates holder_item for one option of the selection grid. bindData shows the label and stores
 * the item on the text view's tag, so code that has only the view can get the bound item back with
 * getTag.
 */
package app.common.ui.widgets.select.grid.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.model.MoreTypeReply;

import app.databinding.HolderItemBinding;

/**
 * 筛选网格中的一个选项（holder_item）。textView 的 tag 保存当前绑定的 MoreTypeReply.Data。
 */
public class GridItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public so the adapter can reach the option view directly.
     */
    public TextView textView;

    public GridItemViewHolder(Context context, ViewGroup parent) {
        this(HolderItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    private GridItemViewHolder(HolderItemBinding binding) {
        super(binding.getRoot());
        textView = binding.tvItem;
    }

    public void bindData(String title, MoreTypeReply.Data data) {
        textView.setText(title);
        textView.setTag(data);
    }
}
