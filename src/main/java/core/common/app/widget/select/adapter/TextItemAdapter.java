/*
 * Backs a list of text rows. setList copies the items into the adapter's own list, and getView
 * inflates a new row or reuses an old one, then fills in its text from the subclass. Row styling
 * runs only when a row is first inflated, while the text is set again on every bind.
 */
package core.common.app.widget.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garnovik.newbluecollar.widgets.select.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FilterItemBinding;

/**
 * 单列文字列表的适配器，每行是一个 FilterCheckedTextView（lv_item_filter）。
 * 子类给出每项的文字（itemText），并可调整每行的样式（styleItem，新建行时调用一次）。
 */
public abstract class TextItemAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * Holds its own copy of the items, so changes to the caller's list show only after another
     * setList.
     */
    private final List<T> list = new ArrayList<>();

    /**
     * list 可以为 null，之后用 setList 设置。
     */
    public TextItemAdapter(List<T> list, Context context) {
        this.context = context;
        setList(list);
    }

    public void setList(List<T> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setList reorders or replaces items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView itemView;
        if (convertView == null) {
            itemView = FilterItemBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
            // Reused rows skip this step, so a style set here stays with the row as it moves
            // between positions; only the text is refreshed for each item.
            styleItem(itemView);
        } else {
            itemView = (FilterCheckedTextView) convertView;
        }
        itemView.setText(itemText(getItem(position)));
        return itemView;
    }

    /**
     * 条目显示的文字
     */
    public abstract String itemText(T item);

    /**
     * 调整条目的样式（内边距、背景等）
     */
    public abstract void styleItem(FilterCheckedTextView itemView);
}
