/*
 * View binding for fragment_publish_news: inflate builds the tree, and bind looks up the six
 * required child views by id and keeps each in a public final field next to the root. bind either
 * returns a binding with every field set or throws, naming the first view it could not find, so
 * callers never see a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import com.garnovik.newbluecollar.R;

/**
 * Holds the views of fragment_publish_news: text, images, categories and location of a new post.
 */
public final class PublishNewsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlexboxLayout incCategories;

  @NonNull
  public final EditText incContent;

  @NonNull
  public final RecyclerView incImages;

  @NonNull
  public final TextView incLocation;

  /**
   * Typed as plain View, so callers get only View methods on it, such as a click listener.
   */
  @NonNull
  public final View incLocationLayout;

  @NonNull
  public final View incPublish;

  private PublishNewsBinding(@NonNull NestedScrollView rootView,
      @NonNull FlexboxLayout incCategories,
      @NonNull EditText incContent,
      @NonNull RecyclerView incImages,
      @NonNull TextView incLocation,
      @NonNull View incLocationLayout,
      @NonNull View incPublish) {
    this.rootView = rootView;
    this.incCategories = incCategories;
    this.incContent = incContent;
    this.incImages = incImages;
    this.incLocation = incLocation;
    this.incLocationLayout = incLocationLayout;
    this.incPublish = incPublish;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publish_news, parent, false);
    // Attach false, then addView when asked, so the parent's layout params apply once. A true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before it searches, so after a break id still names the view that was
    // missing. The checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.inc_categories;
      FlexboxLayout incCategories = rootView.findViewById(id);
      if (incCategories == null) {
        break missingId;
      }

      id = R.id.inc_content;
      EditText incContent = rootView.findViewById(id);
      if (incContent == null) {
        break missingId;
      }

      id = R.id.inc_images;
      RecyclerView incImages = rootView.findViewById(id);
      if (incImages == null) {
        break missingId;
      }

      id = R.id.inc_location;
      TextView incLocation = rootView.findViewById(id);
      if (incLocation == null) {
        break missingId;
      }

      id = R.id.inc_location_layout;
      View incLocationLayout = rootView.findViewById(id);
      if (incLocationLayout == null) {
        break missingId;
      }

      id = R.id.inc_publish;
      View incPublish = rootView.findViewById(id);
      if (incPublish == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new PublishNewsBinding((NestedScrollView) rootView, incCategories, incContent, incImages, incLocation, incLocationLayout, incPublish);
    }
    // getResourceName turns the int id into a readable name for the message. A missing inc_images,
    // for example, gives a name ending in id/inc_images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
