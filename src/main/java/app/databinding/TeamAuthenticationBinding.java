/*
 * Binds the team authentication layout, a LinearLayout with three ZKeyValueView rows, to typed
 * fields named contact, phone and teamName. inflate inflates the layout and, when asked, attaches
 * the root to a parent before calling bind. bind looks the rows up in the order contact, phone,
 * team name and throws with the name of the first one absent.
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
import com.zcolin.gui.ZKeyValueView;

public final class TeamAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZKeyValueView contact;

  @NonNull
  public final ZKeyValueView phone;

  @NonNull
  public final ZKeyValueView teamName;

  private TeamAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull ZKeyValueView contact, @NonNull ZKeyValueView phone, @NonNull ZKeyValueView teamName) {
    this.rootView = rootView;
    this.contact = contact;
    this.phone = phone;
    this.teamName = teamName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_team_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All three lookups expect ZKeyValueView. A view under one of these ids with another type
      // fails with ClassCastException at the assignment, not with the missing-view message.
      id = R.id.zkv_contact;
      ZKeyValueView contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.zkv_phone;
      ZKeyValueView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.zkv_team_name;
      ZKeyValueView teamName = rootView.findViewById(id);
      if (teamName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new TeamAuthenticationBinding((LinearLayout) rootView, contact, phone, teamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
