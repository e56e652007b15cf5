/*
 * Wraps the holder_item layout, a LinearLayout root whose single required child is a
 * FilterCheckedTextView under id tv_item. Both inflate overloads route through bind, which returns
 * the holder or throws a NullPointerException carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.select.view.FilterCheckedTextView;

public final class HolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterCheckedTextView tvItem;

  private HolderItemBinding(@NonNull LinearLayout rootView, @NonNull FilterCheckedTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so this returns the LinearLayout root for bind. A parent, when given,
    // still shapes the root's layout params, and a true attachToParent needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_item;
      FilterCheckedTextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // Reached only when tv_item was found; the root cast throws ClassCastException for any root
      // that is not a LinearLayout.
      return new HolderItemBinding((LinearLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
