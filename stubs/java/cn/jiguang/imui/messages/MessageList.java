package cn.jiguang.imui.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Aurora IMUI's MessageList (not served): a RecyclerView laid out bottom-up, so
 * position 0 (the newest message of MsgListAdapter) sits at the bottom.
 */
public class MessageList extends RecyclerView {

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, this list reads no bubble or avatar style attributes.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
