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
 * row layout from O(viewType) and binds each row through a0(holder, position, viewType, data).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.a_2> {

    private final ArrayList<T> datas = new ArrayList<>();
    /** 条目点击监听；子类用反射按名字 "d" 读取，名字不能改 */
    private OnItemClickListener<T> d;
    private OnItemLongClickListener<T> e;

    /** 行布局id */
    public abstract int O(int viewType);

    /** 绑定一行数据 */
    public abstract void a0(a_2 holder, int position, int viewType, T data);

    /** 条目类型，默认都是0 */
    public int h(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return h(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(O(viewType), parent, false);
        return new a_2(view);
    }

    @Override
    public void onBindViewHolder(a_2 holder, int position) {
        final int pos = position;
        final T data = datas.get(position);
        if (d != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (d != null) {
                        d.a(v, pos, data);
                    }
                }
            });
        }
        if (e != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return e != null && e.a(v, pos, data);
                }
            });
        }
        a0(holder, position, getItemViewType(position), data);
    }

    /** 按id取行内的View（有缓存） */
    @SuppressWarnings("unchecked")
    public <V extends View> V P(a_2 holder, int id) {
        View view = holder.views.get(id);
        if (view == null) {
            view = holder.itemView.findViewById(id);
            holder.views.put(id, view);
        }
        return (V) view;
    }

    /** 取第position条数据 */
    public T M(int position) {
        return datas.get(position);
    }

    /** 替换全部数据 */
    public void W(List<T> list) {
        if (list != datas) {
            datas.clear();
            if (list != null) {
                datas.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** 追加数据 */
    public void G(List<T> list) {
        if (list != null && list.size() > 0) {
            int start = datas.size();
            datas.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /** 替换全部数据（同 W） */
    public void replaceData(List<T> list) {
        W(list);
    }

    /** 追加数据（同 G） */
    public void addData(List<T> list) {
        G(list);
    }

    /** 当前数据（就是内部列表） */
    public ArrayList<T> J() {
        return datas;
    }

    /** 设置条目点击监听 */
    public void Y(OnItemClickListener<T> listener) {
        this.d = listener;
        notifyDataSetChanged();
    }

    void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.e = listener;
        notifyDataSetChanged();
    }

    /** notifyDataSetChanged */
    public void k() {
        notifyDataSetChanged();
    }

    /** 行的ViewHolder；a0 和 c 都是行的根View */
    public static class a_2 extends RecyclerView.ViewHolder {
        public final View a0;
        public final View c;
        final SparseArray<View> views = new SparseArray<>();

        public a_2(View itemView) {
            super(itemView);
            this.a0 = itemView;
            this.c = itemView;
        }
    }

    public interface OnItemClickListener<T> {
        void a(View view, int position, T data);
    }

    public interface OnItemLongClickListener<T> {
        boolean a(View view, int position, T data);
    }
}
