/*
 * Holds the views of the activity_identity_authentication layout: two ImageViews, a commit
 * TextView and two ZKeyValueEditView fields under a LinearLayout root. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id and builds the holder
 * only if all five are found. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueEditView;

public final class ActivityIdentityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idCardDown;

  @NonNull
  public final ImageView idCardUp;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ZKeyValueEditView userIdView;

  @NonNull
  public final ZKeyValueEditView userNameView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityIdentityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idCardDown, @NonNull ImageView idCardUp, @NonNull TextView commit,
      @NonNull ZKeyValueEditView userIdView, @NonNull ZKeyValueEditView userNameView) {
    this.rootView = rootView;
    this.idCardDown = idCardDown;
    this.idCardUp = idCardUp;
    this.commit = commit;
    this.userIdView = userIdView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attachToRoot false, so the root gets its layout
   * params from the parent without being added to it. Attaching is done afterwards by addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first failure, so when several views are missing
    // only the first is reported. For example, a layout without iv_idcard_up and tv_commit reports
    // iv_idcard_up.
    missingId: {
      id = R.id.iv_idcard_down;
      ImageView idCardDown = rootView.findViewById(id);
      if (idCardDown == null) {
        break missingId;
      }

      id = R.id.iv_idcard_up;
      ImageView idCardUp = rootView.findViewById(id);
      if (idCardUp == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.zev_user_id;
      ZKeyValueEditView userIdView = rootView.findViewById(id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.zev_user_name;
      ZKeyValueEditView userNameView = rootView.findViewById(id);
      if (userNameView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new ActivityIdentityAuthenticationBinding((LinearLayout) rootView, idCardDown, idCardUp,
          commit, userIdView, userNameView);
    }
    // getResourceName returns the full package:type/entry form, so a missing commit view yields a
    // message ending in id/tv_commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
