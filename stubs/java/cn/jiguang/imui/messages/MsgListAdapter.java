package cn.jiguang.imui.messages;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;
import cn.jiguang.imui.utils.DisplayUtil;

/**
 * Stand-in for Aurora IMUI's MsgListAdapter (not served): lists text messages, newest at position 0,
 * as sent rows (bubble and avatar on the right) and received rows (on the left).
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.TextViewHolder> {

    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * The senderId and holdersConfig arguments are ignored here. In the library, the holders
     * config picks the row holder and layout for each kind of message.
     */
    public MsgListAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** addToEnd: older messages, in the given order (newest first), after the ones shown. */
    public void addToEnd(List<MESSAGE> messages) {
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /** addToEndChronologically: older messages given oldest first. */
    public void addToEndChronologically(List<MESSAGE> messages) {
        List<MESSAGE> reversed = new ArrayList<>(messages);
        Collections.reverse(reversed);
        addToEnd(reversed);
    }

    /** addToStart: a new message at the bottom, scrolled into view when asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every type but SEND_TEXT gets the received text row here. The library's adapter gives
        // images, voice, video and events rows of their own.
        return items.get(position).getType() == IMessage.MessageType.SEND_TEXT.ordinal()
                ? IMessage.MessageType.SEND_TEXT.ordinal() : IMessage.MessageType.RECEIVE_TEXT.ordinal();
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(parent.getContext(), viewType == IMessage.MessageType.SEND_TEXT.ordinal());
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        holder.text.setText(message.getText());
        IUser user = message.getFromUser();
        holder.avatar.setImageDrawable(null);
        if (user != null && user.getAvatarFilePath() != null && imageLoader != null) {
            imageLoader.loadAvatarImage(holder.avatar, user.getAvatarFilePath());
        }
    }

    /** A text row: avatar and bubble, mirrored for sent messages. */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView text;

        TextViewHolder(Context context, boolean send) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(send ? Gravity.END : Gravity.START);
            int pad = DisplayUtil.dp2px(context, 8);
            row.setPadding(pad, pad, pad, pad);
            avatar = new ImageView(context);
            int size = DisplayUtil.dp2px(context, 40);
            text = new TextView(context);
            text.setPadding(pad, pad, pad, pad);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(pad, 0, pad, 0);
            if (send) {
                row.addView(text, textParams);
                row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            } else {
                row.addView(avatar, new LinearLayout.LayoutParams(size, size));
                row.addView(text, textParams);
            }
        }
    }

    /** Stand-in for the row holders' configuration; the stand-in draws its own text rows. */
    public static class HoldersConfig {
    }
}
