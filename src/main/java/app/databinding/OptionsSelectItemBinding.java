/*
 * Binds the options_select_item layout, whose root is a lone RadioButton. bind checks for null and
 * casts, so optionButton and getRoot() refer to one and the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class OptionsSelectItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton optionButton;

  private OptionsSelectItemBinding(@NonNull RadioButton rootView, @NonNull RadioButton optionButton) {
    this.rootView = rootView;
    this.optionButton = optionButton;
  }

  @NonNull
  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The button is added to it afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.options_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsSelectItemBinding bind(@NonNull View rootView) {
    // The annotation gives no runtime guarantee, so a null root is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton throws ClassCastException. No child lookup happens, because
    // the root is the only view.
    RadioButton optionButton = (RadioButton) rootView;
    return new OptionsSelectItemBinding((RadioButton) rootView, optionButton);
  }
}
