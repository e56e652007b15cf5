/*
 * Holds typed references to the three required children of the activity_market_labour layout,
 * whose root is a ConstraintLayout. inflate builds the tree and passes it to bind. bind looks up
 * dropDownMenu, layout_loaddata and mFilterRecyclerView in that order and throws on the first one
 * that is absent. A returned instance never changes afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.select.view.DropDownMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class ActivityMarketLabourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final LinearLayout layoutLoaddata;

  /**
   * Looked up by R.id.mFilterRecyclerView; the field name drops the leading m.
   */
  @NonNull
  public final ZRecyclerView filterRecyclerView;

  private ActivityMarketLabourBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropDownMenu dropDownMenu, @NonNull LinearLayout layoutLoaddata,
      @NonNull ZRecyclerView filterRecyclerView) {
    this.root = rootView;
    this.dropDownMenu = dropDownMenu;
    this.layoutLoaddata = layoutLoaddata;
    this.filterRecyclerView = filterRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMarketLabourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketLabourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_market_labour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketLabourBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // A break from any check below lands after this block, where id names the view that was not
    // found.
    missingId: {
      id = R.id.dropDownMenu;
      DropDownMenu dropDownMenu = rootView.findViewById(R.id.dropDownMenu);
      if (dropDownMenu == null) {
        break missingId;
      }

      id = R.id.layout_loaddata;
      LinearLayout layoutLoaddata = rootView.findViewById(R.id.layout_loaddata);
      if (layoutLoaddata == null) {
        break missingId;
      }

      id = R.id.mFilterRecyclerView;
      ZRecyclerView filterRecyclerView = rootView.findViewById(R.id.mFilterRecyclerView);
      if (filterRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root other than a ConstraintLayout throws
      // ClassCastException even when all three children exist.
      return new ActivityMarketLabourBinding((ConstraintLayout) rootView, dropDownMenu,
          layoutLoaddata, filterRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
