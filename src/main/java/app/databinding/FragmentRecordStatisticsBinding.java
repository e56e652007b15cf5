/*
 * Binds the fragment_record_statistics layout: a ConstraintLayout root with a search field, a
 * search icon, a container and a ZRecyclerView. inflate builds the tree, and bind finds ll_layout,
 * recycler_view, search_action and search_edit in that order. bind throws for the first absent
 * view, so a returned binding holds all four.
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
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class FragmentRecordStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ZRecyclerView recyclerView;

  @NonNull
  public final ImageView searchAction;

  @NonNull
  public final EditText searchEdit;

  private FragmentRecordStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLayout, @NonNull ZRecyclerView recyclerView,
      @NonNull ImageView searchAction, @NonNull EditText searchEdit) {
    this.root = rootView;
    this.llLayout = llLayout;
    this.recyclerView = recyclerView;
    this.searchAction = searchAction;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRecordStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached, if asked, before bind runs, so a missing view throws after the root is already
    // inside parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordStatisticsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(R.id.ll_layout);
      if (llLayout == null) {
        break missingId;
      }

      // Uses the same R.id.recycler_view as ActivityMessageBinding. findViewById searches only
      // under rootView, so sharing the id across layouts does not clash.
      id = R.id.recycler_view;
      ZRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_action;
      ImageView searchAction = rootView.findViewById(R.id.search_action);
      if (searchAction == null) {
        break missingId;
      }

      id = R.id.search_edit;
      // Assigned as an EditText, so a view with this id of another type throws ClassCastException
      // at this line.
      EditText searchEdit = rootView.findViewById(R.id.search_edit);
      if (searchEdit == null) {
        break missingId;
      }

      return new FragmentRecordStatisticsBinding((ConstraintLayout) rootView, llLayout, recyclerView,
          searchAction, searchEdit);
    }
    // For example, if search_action is missing, id still holds R.id.search_action and search_edit
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
