/*
 * Binds the activity_worker_project layout to a holder with a LinearLayout root, a TextView found
 * by R.id.ok and a ZRecyclerView found by R.id.zrv_project_list. Both inflate overloads funnel
 * into bind, so freshly inflated and already existing views go through one lookup and validation
 * path.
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
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class ActivityWorkerProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ZRecyclerView projectList;

  private ActivityWorkerProjectBinding(@NonNull LinearLayout rootView, @NonNull TextView okButton,
      @NonNull ZRecyclerView projectList) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.projectList = projectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkerProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkerProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; parent only supplies layout params until the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_worker_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkerProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The ok view is checked first, so if both ids are absent the exception names the ok id.
      id = R.id.ok;
      TextView okButton = (TextView) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.zrv_project_list;
      ZRecyclerView projectList = (ZRecyclerView) rootView.findViewById(id);
      if (projectList == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither field can be null.
      return new ActivityWorkerProjectBinding((LinearLayout) rootView, okButton, projectList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
