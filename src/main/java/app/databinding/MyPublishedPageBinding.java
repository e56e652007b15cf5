/*
 * Binds the published page layout, whose root is a ConstraintLayout, to typed references for an
 * image view and a ZRecyclerView. Both inflate overloads inflate the layout and pass the root to
 * bind. bind casts the root, looks up both children by id, and throws with the name of the first
 * one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class MyPublishedPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView under a second, public name; after construction both fields
   * point to the root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView publishedIcon;

  @NonNull
  public final ZRecyclerView newsList;

  private MyPublishedPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView publishedIcon,
      @NonNull ZRecyclerView newsList) {
    this.rootView = rootView;
    this.content = content;
    this.publishedIcon = publishedIcon;
    this.newsList = newsList;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPublishedPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPublishedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root; a true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_published_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPublishedPageBinding bind(@NonNull View rootView) {
    // The root view is also exposed as the content layout
    ConstraintLayout content = (ConstraintLayout) rootView;

    // The root was already cast above, so a root of another type throws ClassCastException before
    // either lookup. From here on, id tracks the view being searched for, so the message can name
    // the first one missing.
    int id;
    missingId: {
      id = R.id.iv_published;
      ImageView publishedIcon = rootView.findViewById(id);
      if (publishedIcon == null) {
        break missingId;
      }

      id = R.id.news_list;
      ZRecyclerView newsList = rootView.findViewById(id);
      if (newsList == null) {
        break missingId;
      }

      return new MyPublishedPageBinding((ConstraintLayout) rootView, content, publishedIcon,
          newsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
