/*
 * Wraps the search_location_name_item layout, whose root is itself a TextView, so there are no
 * children to look up and nothing to report as missing.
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

import java.util.Objects;

public final class SearchLocationNameItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SearchLocationNameItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLocationNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLocationNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached so that inflate returns the TextView root itself for bind.
    View root = inflater.inflate(R.layout.search_location_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLocationNameItemBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is rootView, before
    // either cast runs.
    Objects.requireNonNull(rootView, "rootView");

    // textView is the root itself, so textView and getRoot return the same object; a root that is
    // not a TextView throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new SearchLocationNameItemBinding((TextView) rootView, textView);
  }
}
