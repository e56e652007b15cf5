/*
 * Holds the views of the activity_worker_management layout: a DropDownMenu, two LinearLayouts, a
 * ZRecyclerView and a search ImageView with its EditText, under a ConstraintLayout root. inflate
 * builds the tree and bind resolves all six children by id. bind returns a holder only when each
 * view is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.select.view.DropDownMenu;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class ActivityWorkerManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropDownMenu dropDownMenu;

  /**
   * Looked up under the id layout_loaddata.
   */
  @NonNull
  public final LinearLayout loadDataLayout;

  /**
   * Looked up under the id ll_layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Looked up under the id mFilterRecyclerView.
   */
  @NonNull
  public final ZRecyclerView filterRecyclerView;

  @NonNull
  public final ImageView searchAction;

  @NonNull
  public final EditText searchEdit;

  /**
   * Private, so bind is the only way to obtain a fully resolved instance.
   */
  private ActivityWorkerManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull DropDownMenu dropDownMenu, @NonNull LinearLayout loadDataLayout,
      @NonNull LinearLayout contentLayout, @NonNull ZRecyclerView filterRecyclerView,
      @NonNull ImageView searchAction, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.dropDownMenu = dropDownMenu;
    this.loadDataLayout = loadDataLayout;
    this.contentLayout = contentLayout;
    this.filterRecyclerView = filterRecyclerView;
    this.searchAction = searchAction;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkerManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call; attaching happens through addView, which
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityWorkerManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_worker_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkerManagementBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Checked in this order: dropDownMenu, layout_loaddata, ll_layout, mFilterRecyclerView,
    // search_action, search_edit. The first absent one is the one reported.
    missingId: {
      id = R.id.dropDownMenu;
      DropDownMenu dropDownMenu = rootView.findViewById(id);
      if (dropDownMenu == null) {
        break missingId;
      }

      id = R.id.layout_loaddata;
      LinearLayout loadDataLayout = rootView.findViewById(id);
      if (loadDataLayout == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mFilterRecyclerView;
      ZRecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_action;
      ImageView searchAction = rootView.findViewById(id);
      if (searchAction == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // The found view is cast to the local's type, so a search_edit that is not an EditText
      // throws ClassCastException rather than the missing-view error.
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityWorkerManagementBinding((ConstraintLayout) rootView, dropDownMenu,
          loadDataLayout, contentLayout, filterRecyclerView, searchAction, searchEdit);
    }
    // The message carries the full resource name, for example one ending in id/search_edit when
    // only the search field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
