/*
 * Binds a layout whose root is a LinearLayout holding a single ZRecyclerView, exposed as
 * workMonthList. inflate inflates the layout, attaches it to a parent when asked and calls bind.
 * bind finds the list by id or throws with its resource name.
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

public final class WorkMonthListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZRecyclerView workMonthList;

  private WorkMonthListBinding(@NonNull LinearLayout rootView,
      @NonNull ZRecyclerView workMonthList) {
    this.rootView = rootView;
    this.workMonthList = workMonthList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkMonthListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkMonthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_mouth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkMonthListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.work_month_list;
      ZRecyclerView workMonthList = rootView.findViewById(id);
      if (workMonthList == null) {
        break missingId;
      }

      return new WorkMonthListBinding((LinearLayout) rootView, workMonthList);
    }
    // With a single lookup, the only id that can reach this message is work_month_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
