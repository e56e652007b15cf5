/*
 * Holds typed references to the views of the activity_company_or_team_info layout under a
 * LinearLayout root. Both inflate overloads inflate that layout and hand its root to bind. bind
 * looks up six required views by id in a fixed order, and either builds the holder or throws,
 * naming the first id it could not find. The constructor is private, so bind is the only way to
 * get an instance, and each public field of an instance is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CompanyOrTeamInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civPortrait;

  @NonNull
  public final RelativeLayout rlPortrait;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ZKeyValueView zkvAddress;

  @NonNull
  public final ZKeyValueView zkvAuthentication;

  @NonNull
  public final ZKeyValueView zkvGender;

  private CompanyOrTeamInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civPortrait, @NonNull RelativeLayout rlPortrait,
      @NonNull TextView tvSave, @NonNull ZKeyValueView zkvAddress,
      @NonNull ZKeyValueView zkvAuthentication, @NonNull ZKeyValueView zkvGender) {
    this.rootView = rootView;
    this.civPortrait = civPortrait;
    this.rlPortrait = rlPortrait;
    this.tvSave = tvSave;
    this.zkvAddress = zkvAddress;
    this.zkvAuthentication = zkvAuthentication;
    this.zkvGender = zkvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyOrTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyOrTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that inflate returns the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_company_or_team_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent, because this call
      // dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyOrTeamInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.civ_portrait;
      CircleImageView civPortrait = rootView.findViewById(R.id.civ_portrait);
      if (civPortrait == null) {
        break missingId;
      }

      id = R.id.rl_portrait;
      RelativeLayout rlPortrait = rootView.findViewById(R.id.rl_portrait);
      if (rlPortrait == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.zkv_address;
      ZKeyValueView zkvAddress = rootView.findViewById(R.id.zkv_address);
      if (zkvAddress == null) {
        break missingId;
      }

      id = R.id.zkv_authentication;
      ZKeyValueView zkvAuthentication = rootView.findViewById(R.id.zkv_authentication);
      if (zkvAuthentication == null) {
        break missingId;
      }

      id = R.id.zkv_gender;
      ZKeyValueView zkvGender = rootView.findViewById(R.id.zkv_gender);
      if (zkvGender == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A root that is not a LinearLayout
      // therefore passes every check and then fails here with ClassCastException.
      return new CompanyOrTeamInfoBinding((LinearLayout) rootView, civPortrait, rlPortrait, tvSave,
          zkvAddress, zkvAuthentication, zkvGender);
    }
    // Example: if civ_portrait is found but rl_portrait is not, id still holds R.id.rl_portrait at
    // the break. The message then names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
