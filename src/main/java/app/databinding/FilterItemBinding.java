/*
 * Binds the lv_item_filter layout, whose root is itself a FilterCheckedTextView with no children
 * to look up. inflate builds that single view and bind only casts it, so getRoot() and filterItem
 * return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.select.view.FilterCheckedTextView;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final FilterCheckedTextView rootView;

  @NonNull
  public final FilterCheckedTextView filterItem;

  private FilterItemBinding(@NonNull FilterCheckedTextView rootView,
      @NonNull FilterCheckedTextView filterItem) {
    this.rootView = rootView;
    this.filterItem = filterItem;
  }

  @NonNull
  @Override
  public FilterCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout params. It is added
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.lv_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null root into a
    // NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup. Any root that is not a FilterCheckedTextView throws
    // ClassCastException here.
    FilterCheckedTextView filterItem = (FilterCheckedTextView) rootView;
    return new FilterItemBinding((FilterCheckedTextView) rootView, filterItem);
  }
}
