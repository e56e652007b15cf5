/*
 * Binds a layout rooted in a RelativeLayout to two TextViews, a second RelativeLayout and a
 * RecyclerView. Either inflate overload inflates the layout and passes it to bind. bind resolves
 * the four ids in order and builds the binding only when every one is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class FilterDoubleGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView reset;

  /**
   * Filled from id layout_btns, while confirm and reset come from bt_confirm and bt_reset. The
   * Java names drop those prefixes, so matching code to layout needs both forms.
   */
  @NonNull
  public final RelativeLayout buttons;

  @NonNull
  public final RecyclerView recyclerView;

  private FilterDoubleGridBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirm,
      @NonNull TextView reset, @NonNull RelativeLayout buttons,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.reset = reset;
    this.buttons = buttons;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDoubleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDoubleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attach is always false. Attaching is
    // done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.act_filter_double_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDoubleGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the return to the throw, carrying that lookup's id.
    // Reordering these steps changes which view is reported when more than one is absent.
    missingId: {
      id = R.id.bt_confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      RelativeLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise bind fails with a
      // ClassCastException after all lookups succeeded.
      return new FilterDoubleGridBinding((RelativeLayout) rootView, confirm, reset, buttons,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
