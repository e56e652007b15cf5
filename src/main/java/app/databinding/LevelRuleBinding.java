/*
 * View binding for activity_level_rule: inflate builds the view tree and hands it to bind, which
 * checks and casts the root; callers get that root back through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;



import com.garnovik.newbluecollar.R;

/**
 * Holds activity_level_rule, a scrolling page with no bound child views.
 */
public final class LevelRuleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private LevelRuleBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent's layout params are still applied, then adds the
    // view itself only when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_level_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelRuleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a NestedScrollView.
    return new LevelRuleBinding((NestedScrollView) rootView);
  }
}
