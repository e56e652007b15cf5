/*
 * Binds the archive_list_header_item layout, a LinearLayout root with one TextView whose id is
 * month. bind searches for that view and either returns an instance holding it or throws a
 * NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ArchiveListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView month;

  private ArchiveListHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView month) {
    this.root = rootView;
    this.month = month;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ArchiveListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A non-null parent is required when attaching.
    View root = inflater.inflate(R.layout.archive_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveListHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // With a single lookup, the only id ever reported on failure is R.id.month.
    missingId: {
      id = R.id.month;
      TextView month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ArchiveListHeaderItemBinding((LinearLayout) rootView, month);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
