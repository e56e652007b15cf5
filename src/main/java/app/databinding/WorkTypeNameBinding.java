/*
 * Binds the work_type_name layout, whose root is a single TextView. Unlike the other bindings,
 * bind looks up no children. It casts the root and stores it twice, as root and as textView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class WorkTypeNameBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * Same object as root.
   */
  @NonNull
  public final TextView textView;

  private WorkTypeNameBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static WorkTypeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkTypeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.work_type_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkTypeNameBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check a null rootView would be stored
    // in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new WorkTypeNameBinding((TextView) rootView, textView);
  }
}
