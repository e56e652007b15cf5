/*
 * Renders a flat list of comments in two row styles: top-level comments and replies.
 * getItemViewType picks the style from each item's parent id, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder builds styled text with author names in bold and a
 * fixed color. Both row styles forward taps to one optional listener with the view, position and
 * item. The comment list is held by reference, and setComments replaces it without a notify call.
 */
package com.garnovik.newbluecollar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.CommentItem;

import java.util.ArrayList;

public class NewsCommentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CommentItem> comments = new ArrayList<>();

    /**
     * Returned by getItemViewType and matched in onCreateViewHolder to choose the layout.
     */
    public static final int VIEW_TYPE_COMMENT = 0;
    public static final int VIEW_TYPE_REPLY = 1;
    private OnItemClickListener onItemClickListener = null;

    public NewsCommentsListAdapter(Context context, ArrayList<CommentItem> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setComments(ArrayList<CommentItem> comments) {
        this.comments = comments;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        if (comments == null) {
            return 0;
        }
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls back to the comment type.
        if (comments == null || comments.size() <= 0) {
            return VIEW_TYPE_COMMENT;
        } else {
            CommentItem item = comments.get(position);
            // Only an exact "0" marks a top-level comment; a null parent id also yields the reply
            // type.
            if (item.getParentId() != null && item.getParentId().equals("0")) {
                return VIEW_TYPE_COMMENT;
            } else {
                // 如果 parentId 两者不等，是回复评论
                return VIEW_TYPE_REPLY;
            }
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder vh, final int position) {
        final CommentItem item = comments.get(position);
        if (item == null) {
            return;
        }
        // The branch is chosen by the holder's class, not the item, so it relies on
        // getItemViewType and onCreateViewHolder agreeing for this position.
        if (vh instanceof CommentViewHolder) {
            CommentViewHolder viewHolder = (CommentViewHolder) vh;
            if (!TextUtils.isEmpty(item.getUserName())) {
                // The text is the user name, a full-width colon and the content; the bold and
                // color spans cover only the name, from index 0 to the name's length.
                final SpannableString spannableString = new SpannableString(item.getUserName() + "："
                        + item.getContent());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getUserName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#010101")), 0, item.getUserName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.contentView.setText(spannableString);
            } else {
                // Without a user name the row still shows the colon before the content.
                viewHolder.contentView.setText("：" + item.getContent());
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, item);
                    }
                }
            });
        } else {
            ReplyViewHolder viewHolder = (ReplyViewHolder) vh;
            // If either name is missing, only the bare content is shown, with no spans.
            if (TextUtils.isEmpty(item.getUserName()) || TextUtils.isEmpty(item.getCommentedUserName())) {
                viewHolder.contentView.setText(item.getContent());
            } else {
                final SpannableString spannableString = new SpannableString(item.getUserName()
                        + context.getString(R.string.reply)
                        + item.getCommentedUserName() + "："
                        + item.getContent());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getUserName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Starting at the user name length plus 2 lines this span up with the replied-to
                // name only when R.string.reply is exactly two characters. With a 3-character user
                // name, the span runs from index 5 to 5 plus the replied-to name's length.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), item.getUserName().length() + 2,
                        item.getUserName().length() + 2 + item.getCommentedUserName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#010101")), 0,
                        item.getUserName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#010101")), item.getUserName().length() + 2,
                        item.getUserName().length() + 2 + item.getCommentedUserName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.contentView.setText(spannableString);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position, item);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Any type other than VIEW_TYPE_COMMENT gets the reply layout and holder.
        if (i == VIEW_TYPE_COMMENT) {
            ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.comment_item,
                    parent, false);
            return new CommentViewHolder(itemLayout);
        } else {
            ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.comment_reply_item,
                    parent, false);
            return new ReplyViewHolder(itemLayout);
        }
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView = null;
        /**
         * Hides the inherited itemView; both point to the same inflated layout.
         */
        public ViewGroup itemView = null;

        public CommentViewHolder(ViewGroup itemLayout) {
            super(itemLayout);
            this.itemView = itemLayout;
            contentView = this.itemView.findViewById(R.id.comment_content);
        }
    }

    public static class ReplyViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView = null;
        public ViewGroup itemView = null;

        public ReplyViewHolder(ViewGroup itemLayout) {
            super(itemLayout);
            this.itemView = itemLayout;
            // The reply layout uses its own content id, so each holder must be paired with its own
            // layout.
            contentView = this.itemView.findViewById(R.id.reply_content);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position, CommentItem commentItem);
    }
}
