/*
 * Binds the fragment_recruitment_management layout, a LinearLayout root holding a publish TextView
 * and a ZRecyclerView. The inflate overloads create the view tree and hand it to bind. bind finds
 * the two children by id, in that order, and builds the binding only when both exist.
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

public final class FragmentRecruitmentManagementBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final ZRecyclerView zrPublish;

  private FragmentRecruitmentManagementBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView tvPublish, @NonNull ZRecyclerView zrPublish) {
    this.rootView = rootView;
    this.tvPublish = tvPublish;
    this.zrPublish = zrPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecruitmentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecruitmentManagementBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false during inflation so that bind receives the layout root, not
    // the parent; attaching happens afterwards and only when requested.
    View root = inflater.inflate(R.layout.fragment_recruitment_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecruitmentManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.zr_publish;
      ZRecyclerView zrPublish = rootView.findViewById(id);
      if (zrPublish == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentRecruitmentManagementBinding((LinearLayout) rootView, tvPublish, zrPublish);
    }
    // If tv_publish is absent, zr_publish is never searched for and the message names tv_publish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
