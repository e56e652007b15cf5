/*
 * Holds typed references to the views of the pop_sign layout, whose root is a ConstraintLayout.
 * The inflate overloads inflate that layout without attaching it, add it to the parent only on
 * request, and pass the root to bind. bind resolves eleven required views in a fixed order and
 * stops at the first missing one, throwing with its resource name. On success it wraps those views
 * and the root in a new instance through the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class PopSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.constraintLayout3, not to an id matching the field name. findViewById also
   * checks the view it is called on, so this can be the root itself if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Guidelines 4 through 9 must each exist in the layout even though Guideline is only a
   * ConstraintLayout positioning helper, because bind treats every one as required.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ZRecyclerView recyclerView;

  private PopSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9, @NonNull ImageView imageView2,
      @NonNull ImageView ivButton, @NonNull ImageView ivClose,
      @NonNull ZRecyclerView recyclerView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.imageView2 = imageView2;
    this.ivButton = ivButton;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout_ attributes
    // on the pop_sign root are not applied to it during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the pop_sign root. Attaching,
    // if requested, is done by the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSignBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout3);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(R.id.guideline4);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(R.id.guideline6);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(R.id.guideline7);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(R.id.guideline8);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(R.id.guideline9);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = rootView.findViewById(R.id.iv_button);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // If a view found under recycler_view is not a ZRecyclerView, this assignment throws
      // ClassCastException instead of reaching the null check.
      ZRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast then requires the
      // inflated or passed view to be a ConstraintLayout.
      return new PopSignBinding((ConstraintLayout) rootView, constraintLayout, guideline4,
          guideline5, guideline6, guideline7, guideline8, guideline9, imageView2, ivButton, ivClose,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
