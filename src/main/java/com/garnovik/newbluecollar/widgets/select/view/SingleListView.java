/*
 * Wraps a single-choice ListView around a TextItemAdapter, with chained adapter and onItemClick
 * setters. The ListView itself keeps track of the checked row, while the click handler looks up
 * the row's item from the stored adapter and passes it on; setList replaces the data and checks
 * one row again.
 */
package com.garnovik.newbluecollar.widgets.select.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import core.common.app.widget.select.adapter.TextItemAdapter;

/**
 * 单选文字列表：点击一行即选中该行，并把位置和对应数据交给监听。
 */
public class SingleListView<T> extends ListView {
    private TextItemAdapter<T> textAdapter;
    private OnSingleListClickListener<T> clickListener;

    public SingleListView(Context context) {
        super(context);
        // Single-choice mode lets the ListView check the tapped row by itself, so the click
        // handler only has to report it.
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If either is null the click is not reported, though the row still becomes
                // checked.
                if (clickListener != null && textAdapter != null) {
                    clickListener.onItemClick(position, textAdapter.getItem(position));
                }
            }
        });
    }

    public SingleListView<T> adapter(TextItemAdapter<T> adapter) {
        this.textAdapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnSingleListClickListener<T> listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * 设置数据并选中 checkedPos 一行；checkedPos 越界时不选中任何一行。
     * 须先调用 adapter(...)。
     */
    public void setList(List<T> list, int checkedPos) {
        textAdapter.setList(list);
        // Clearing first stops the previous row from staying checked; with checkedPos -1 or past
        // the end, no row is checked.
        clearChoices();
        if (checkedPos >= 0 && checkedPos < textAdapter.getCount()) {
            setItemChecked(checkedPos, true);
        }
    }

    public interface OnSingleListClickListener<T> {
        void onItemClick(int position, T item);
    }
}
