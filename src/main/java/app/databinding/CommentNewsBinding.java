/*
 * Holds typed references to the views of one comment layout, with a LinearLayout as its root. bind
 * searches a given root view for each required id in turn and builds the object only when every
 * view is found. If one is missing, it throws an exception naming the first missing id. Both
 * inflate methods create the layout from resources and pass its root to bind, so every way of
 * getting an instance goes through the same lookup. Each field is assigned once in the private
 * constructor and never changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances can only come from bind or the inflate methods, because the constructor is private.
 */
public final class CommentNewsBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept as is rather than found by id, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout comment;

  @NonNull
  public final EditText commentContent;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final LinearLayout commentOrReply;

  @NonNull
  public final RecyclerView commentReplyList;

  @NonNull
  public final TextView content;

  @NonNull
  public final FlexboxLayout imageList;

  @NonNull
  public final RelativeLayout like;

  @NonNull
  public final ImageView likesIcon;

  @NonNull
  public final TextView likesNum;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView realName;

  @NonNull
  public final TextView releaseComment;

  @NonNull
  public final TextView releaseTime;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final LinearLayout watch;

  @NonNull
  public final LinearLayout watched;

  private CommentNewsBinding(@NonNull LinearLayout rootLayout, @NonNull CircleImageView avatar,
      @NonNull TextView cancel, @NonNull RelativeLayout comment, @NonNull EditText commentContent,
      @NonNull TextView commentNum, @NonNull LinearLayout commentOrReply,
      @NonNull RecyclerView commentReplyList, @NonNull TextView content,
      @NonNull FlexboxLayout imageList, @NonNull RelativeLayout like, @NonNull ImageView likesIcon,
      @NonNull TextView likesNum, @NonNull TextView position, @NonNull TextView realName,
      @NonNull TextView releaseComment, @NonNull TextView releaseTime,
      @NonNull RelativeLayout share, @NonNull LinearLayout watch, @NonNull LinearLayout watched) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.cancel = cancel;
    this.comment = comment;
    this.commentContent = commentContent;
    this.commentNum = commentNum;
    this.commentOrReply = commentOrReply;
    this.commentReplyList = commentReplyList;
    this.content = content;
    this.imageList = imageList;
    this.like = like;
    this.likesIcon = likesIcon;
    this.likesNum = likesNum;
    this.position = position;
    this.realName = realName;
    this.releaseComment = releaseComment;
    this.releaseTime = releaseTime;
    this.share = share;
    this.watch = watch;
    this.watched = watched;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up the views in declaration order. findViewById also matches rootView itself, so an id
   * may sit on the root or on any descendant. rootView must be a LinearLayout, or the cast at the
   * return throws ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  public static CommentNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still set. The block can't end normally because its last statement is a
    // return.
    missingId: {
      // id is set before each lookup so that a break reports exactly the view that was absent. For
      // example, if avatar and cancel are both missing, only avatar is named, because the checks
      // stop at the first null.
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.comment;
      RelativeLayout comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_content;
      EditText commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = rootView.findViewById(id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.comment_or_reply;
      LinearLayout commentOrReply = rootView.findViewById(id);
      if (commentOrReply == null) {
        break missingId;
      }

      id = R.id.comment_reply_list;
      RecyclerView commentReplyList = rootView.findViewById(id);
      if (commentReplyList == null) {
        break missingId;
      }

      // This id comes from a library's R class instead of the app's own, but the lookup is the
      // same integer search through this layout's tree.
      id = com.zxn.tablayout.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_list;
      FlexboxLayout imageList = rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.like;
      RelativeLayout like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likes_icon;
      ImageView likesIcon = rootView.findViewById(id);
      if (likesIcon == null) {
        break missingId;
      }

      id = R.id.likes_num;
      TextView likesNum = rootView.findViewById(id);
      if (likesNum == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.real_name;
      TextView realName = rootView.findViewById(id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.release_comment;
      TextView releaseComment = rootView.findViewById(id);
      if (releaseComment == null) {
        break missingId;
      }

      id = R.id.release_time;
      TextView releaseTime = rootView.findViewById(id);
      if (releaseTime == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.watch;
      LinearLayout watch = rootView.findViewById(id);
      if (watch == null) {
        break missingId;
      }

      id = R.id.watched;
      LinearLayout watched = rootView.findViewById(id);
      if (watched == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new CommentNewsBinding((LinearLayout) rootView, avatar, cancel, comment, commentContent,
          commentNum, commentOrReply, commentReplyList, content, imageList, like, likesIcon,
          likesNum, position, realName, releaseComment, releaseTime, share, watch, watched);
    }
    // Reached only through a break. getResourceName turns the integer id into a qualified name of
    // the form package:id/entry, ending in id/cancel when cancel was the first view not found. It
    // throws Resources.NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root.
    // inflate then returns the inflated root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_comment_news, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
