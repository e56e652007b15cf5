package com.zcolin.gui.zrecyclerview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for zcolin ZUILib's BaseRecyclerAdapter (not served): a list adapter that inflates the
 * row layout from getItemLayoutId(viewType) and binds each row through setUpData(holder, position,
 * viewType, data).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {

    private final ArrayList<T> datas = new ArrayList<>();
    /** 条目点击监听；子类用反射按名字 "d" 读取，名字不能改 */
    private OnItemClickListener<T> d;
    private OnItemLongClickListener<T> itemLongClickListener;

    /** 行布局id */
    public abstract int getItemLayoutId(int viewType);

    /** 绑定一行数据 */
    public abstract void setUpData(CommonHolder holder, int position, int viewType, T data);

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return new CommonHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        final int pos = position;
        final T data = datas.get(position);
        if (d != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (d != null) {
                        d.onItemClick(v, pos, data);
                    }
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return itemLongClickListener != null && itemLongClickListener.onItemLongClick(v, pos, data);
                }
            });
        }
        setUpData(holder, position, getItemViewType(position), data);
    }

    /** 按id取行内的View（有缓存） */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(CommonHolder holder, int id) {
        View view = holder.views.get(id);
        if (view == null) {
            view = holder.itemView.findViewById(id);
            holder.views.put(id, view);
        }
        return (V) view;
    }

    /** 取第position条数据 */
    public T getItem(int position) {
        return datas.get(position);
    }

    /** 替换全部数据 */
    public void setDatas(List<T> list) {
        if (list != datas) {
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** 追加数据 */
    public void addDatas(List<T> list) {
        if (list != null && list.size() > 0) {
            int start = datas.size();
            datas.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /** 替换全部数据（同 setDatas） */
    public void replaceData(List<T> list) {
        setDatas(list);
    }

    /** 追加数据（同 addDatas） */
    public void addData(List<T> list) {
        addDatas(list);
    }

    /** 当前数据（就是内部列表） */
    public ArrayList<T> getDatas() {
        return datas;
    }

    /** 设置条目点击监听 */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.d = listener;
        notifyDataSetChanged();
    }

    void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
        notifyDataSetChanged();
    }

    /** 行的ViewHolder；行的根View是itemView */
    public static class CommonHolder extends RecyclerView.ViewHolder {
        final SparseArray<View> views = new SparseArray<>();

        public CommonHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, int position, T data);
    }
}
