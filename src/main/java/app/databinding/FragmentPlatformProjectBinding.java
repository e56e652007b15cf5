/*
 * Gives typed access to the fragment_platform_project layout: a ConstraintLayout root holding two
 * TextViews and a ZRecyclerView. The inflate overloads create the tree, and bind resolves each
 * child by id. bind either returns a fully populated holder or throws naming the first id it could
 * not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class FragmentPlatformProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final ZRecyclerView projectList;

  /**
   * Found by R.id.textView4; the field name is not derived from that id.
   */
  @NonNull
  public final TextView infoText;

  private FragmentPlatformProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView okButton, @NonNull ZRecyclerView projectList, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.projectList = projectList;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlatformProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatformProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so the parent only shapes its layout params;
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_platform_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatformProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run ok, then platform_project_list, then textView4. For example, if only the list
      // and textView4 were absent, the message would name platform_project_list.
      id = R.id.ok;
      TextView okButton = (TextView) rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.platform_project_list;
      ZRecyclerView projectList = (ZRecyclerView) rootView.findViewById(id);
      if (projectList == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView infoText = (TextView) rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      return new FragmentPlatformProjectBinding((ConstraintLayout) rootView, okButton, projectList,
          infoText);
    }
    // id still holds the failed lookup's value, because each break exits before the next
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
