/*
 * Binds the fragment_published_position layout: a LinearLayout root holding one ZRecyclerView with
 * id positions_list. The inflate overloads build the view tree and delegate to bind. bind can also
 * be used on a view that is already inflated, and it throws if the list is absent.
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
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class FragmentPublishedPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ZRecyclerView positionsList;

  private FragmentPublishedPositionBinding(@NonNull LinearLayout rootView,
      @NonNull ZRecyclerView positionsList) {
    this.root = rootView;
    this.positionsList = positionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPublishedPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree stays detached and its root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishedPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens before bind, so a missing view still throws after the root has been added
    // to parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_published_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishedPositionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.positions_list;
      ZRecyclerView positionsList = rootView.findViewById(R.id.positions_list);
      if (positionsList == null) {
        break missingId;
      }

      // Reached only if positions_list was found.
      return new FragmentPublishedPositionBinding((LinearLayout) rootView, positionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
