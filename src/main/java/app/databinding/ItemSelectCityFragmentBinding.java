/*
 * Wraps the root view of the item_select_city_fragment layout with no child references, typed as
 * plain View so a root of any class is accepted. Both inflate overloads end in bind, which only
 * rejects a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ItemSelectCityFragmentBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private ItemSelectCityFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCityFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_city_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCityFragmentBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only place bind can fail, and it
    // throws before a binding with a null root is made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSelectCityFragmentBinding((View) rootView);
  }
}
