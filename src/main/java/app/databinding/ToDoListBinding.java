/*
 * Holds typed references to the six required views of the activity_to_do_list layout under a
 * LinearLayout root. inflate builds that layout, adds it to the parent only when asked, and defers
 * to bind. bind finds each view by id in declaration order and throws a NullPointerException
 * naming the first id absent from the tree. getRoot returns the same root that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class ToDoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView here. The layout's view with id avatar must be an ImageView or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView notifyMessage;

  @NonNull
  public final TextView pendingArchive;

  @NonNull
  public final ZRecyclerView pendingArchiveList;

  @NonNull
  public final TextView pendingToDo;

  @NonNull
  public final ZRecyclerView pendingToDoList;

  private ToDoListBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView notifyMessage, @NonNull TextView pendingArchive,
      @NonNull ZRecyclerView pendingArchiveList, @NonNull TextView pendingToDo,
      @NonNull ZRecyclerView pendingToDoList) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.notifyMessage = notifyMessage;
    this.pendingArchive = pendingArchive;
    this.pendingArchiveList = pendingArchiveList;
    this.pendingToDo = pendingToDo;
    this.pendingToDoList = pendingToDoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToDoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the returned root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToDoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_to_do_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so bind works on a root already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToDoListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.notify_message;
      TextView notifyMessage = rootView.findViewById(R.id.notify_message);
      if (notifyMessage == null) {
        break missingId;
      }

      id = R.id.pending_archive;
      TextView pendingArchive = rootView.findViewById(R.id.pending_archive);
      if (pendingArchive == null) {
        break missingId;
      }

      id = R.id.pending_archive_list;
      ZRecyclerView pendingArchiveList = rootView.findViewById(R.id.pending_archive_list);
      if (pendingArchiveList == null) {
        break missingId;
      }

      id = R.id.pending_to_do;
      TextView pendingToDo = rootView.findViewById(R.id.pending_to_do);
      if (pendingToDo == null) {
        break missingId;
      }

      id = R.id.pending_to_do_list;
      ZRecyclerView pendingToDoList = rootView.findViewById(R.id.pending_to_do_list);
      if (pendingToDoList == null) {
        break missingId;
      }

      return new ToDoListBinding((LinearLayout) rootView, avatar, notifyMessage, pendingArchive,
          pendingArchiveList, pendingToDo, pendingToDoList);
    }
    // For example, if the break came from pending_archive_list, every earlier lookup succeeded and
    // id holds R.id.pending_archive_list, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
