/*
 * Binds the fragment_perfect_info_step_two layout: a LinearLayout root holding a back-step
 * TextView, a RecyclerView and a next TextView. bind looks up the three children by id and also
 * stores the root under the layout field. A missing child makes bind throw a NullPointerException
 * naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class PerfectInfoStepTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastStep;

  /**
   * The same object as rootView; it is taken from the root by a cast, not by a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView rvUserType;

  @NonNull
  public final TextView tvNext;

  private PerfectInfoStepTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView lastStep,
      @NonNull LinearLayout layout, @NonNull RecyclerView rvUserType, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.lastStep = lastStep;
    this.layout = layout;
    this.rvUserType = rvUserType;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerfectInfoStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerfectInfoStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name: this binding inflates
    // fragment_perfect_info_step_two.
    View root = inflater.inflate(R.layout.fragment_perfect_info_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerfectInfoStepTwoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Checked in the order last_step, rv_user_type, tv_next; only the first absent one is
    // reported.
    missingId: {
      id = R.id.last_step;
      TextView lastStep = rootView.findViewById(id);
      if (lastStep == null) {
        break missingId;
      }

      // This cast sits between the lookups. If last_step is found but the root is not a
      // LinearLayout, ClassCastException is thrown before rv_user_type is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rv_user_type;
      RecyclerView rvUserType = rootView.findViewById(id);
      if (rvUserType == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // rootView and layout receive the same object.
      return new PerfectInfoStepTwoBinding((LinearLayout) rootView, lastStep, layout, rvUserType,
          tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
