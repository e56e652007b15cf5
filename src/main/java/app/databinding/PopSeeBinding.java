/*
 * Binds the pop_see layout, a ConstraintLayout holding a ZDivider and two text views, into typed
 * fields. inflate inflates the layout, optionally attaches it to a parent and hands the root to
 * bind. bind finds the three children by id in declaration order, then either builds the holder or
 * throws with the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZDivider;

public final class PopSeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZDivider divider;

  @NonNull
  public final TextView collection;

  @NonNull
  public final TextView share;

  private PopSeeBinding(@NonNull ConstraintLayout rootView, @NonNull ZDivider divider,
      @NonNull TextView collection, @NonNull TextView share) {
    this.rootView = rootView;
    this.divider = divider;
    this.collection = collection;
    this.share = share;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_see, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup goes by this id alone: a ZDivider in the layout without this id is not found,
      // and bind throws naming R.id.ZDivider.
      id = R.id.ZDivider;
      ZDivider divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView collection = rootView.findViewById(id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new PopSeeBinding((ConstraintLayout) rootView, divider, collection, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
