/*
 * Wraps a layout as just its ConstraintLayout root, with no child view references. Both inflate
 * methods pass the freshly inflated view straight to bind, which checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class RecruitmentManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecruitmentManagementBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitmentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitmentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recruitment_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitmentManagementBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime. This explicit check makes a null
    // argument fail with a NullPointerException naming rootView instead of producing a binding
    // around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout fails this cast with a ClassCastException.
    return new RecruitmentManagementBinding((ConstraintLayout) rootView);
  }
}
