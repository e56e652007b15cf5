/*
 * Wraps the add_recruit_work_type_item layout, whose only bound view is its RelativeLayout root.
 * No child lookups happen, so bind cannot fail on a missing id; it only rejects a null root or a
 * root of another type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class AddRecruitWorkTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private AddRecruitWorkTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRecruitWorkTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRecruitWorkTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_recruit_work_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRecruitWorkTypeItemBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the id checks other bindings use. Without it, a null
    // root would pass the casts below, because casting null succeeds, and would then be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new AddRecruitWorkTypeItemBinding((RelativeLayout) rootView, rootLayout);
  }
}
