/*
 * Binds the activity_chat layout: a ConstraintLayout root holding the chat input view, the message
 * list and the pull-to-refresh layout. inflate creates the tree and passes it to bind. bind finds
 * the three children by id in that order and stops with an exception at the first one absent. The
 * binding object is built only once all three have been found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;

import com.garnovik.newbluecollar.R;

public final class ChatActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final MessageList msgList;

  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;

  private ChatActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ChatInputView chatInput,
      @NonNull MessageList msgList, @NonNull PullToRefreshLayout pullToRefreshLayout) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.msgList = msgList;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent only supplies layout params, and the
    // root is added to it below only when asked.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chat_input;
      // findViewById searches rootView and all of its descendants, so each child may sit at any
      // depth, not only directly under the root.
      ChatInputView chatInput = rootView.findViewById(R.id.chat_input);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.msg_list;
      MessageList msgList = rootView.findViewById(R.id.msg_list);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      PullToRefreshLayout pullToRefreshLayout = rootView.findViewById(R.id.pull_to_refresh_layout);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here instead of
      // the missing-view exception.
      return new ChatActivityBinding((ConstraintLayout) rootView, chatInput, msgList,
          pullToRefreshLayout);
    }
    // If both msg_list and pull_to_refresh_layout are absent, id still holds R.id.msg_list at the
    // break, because that check runs first, so only msg_list is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
