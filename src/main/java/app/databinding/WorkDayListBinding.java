/*
 * Inflates the work day list fragment layout and binds its single ZRecyclerView under a
 * LinearLayout root. inflate ends in bind, which throws if work_day_list is absent. Otherwise bind
 * builds the immutable binding, which callers read through workDayList and getRoot().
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

public final class WorkDayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZRecyclerView workDayList;

  private WorkDayListBinding(@NonNull LinearLayout rootView, @NonNull ZRecyclerView workDayList) {
    this.rootView = rootView;
    this.workDayList = workDayList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by the addView call rather than the inflater, so parent must be non-null
   * when attachToParent is true. Otherwise parent only shapes layout params.
   */
  @NonNull
  public static WorkDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_day_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If work_day_list is found but the root is not a LinearLayout, this fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static WorkDayListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.work_day_list;
      ZRecyclerView workDayList = rootView.findViewById(id);
      if (workDayList == null) {
        break missingId;
      }

      return new WorkDayListBinding((LinearLayout) rootView, workDayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
