/*
 * Binds the fragment_step_three_team layout: a LinearLayout root with team and agency EditTexts,
 * an avatar image, and text views for the phone number, personal account, previous step and save.
 * inflate builds the tree and calls bind. bind looks up each child by id in a fixed order and
 * throws at the first absent one. The personal account row is not looked up: it is the root
 * itself. The constructor stores what bind collected, and every field is final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class StepThreeTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText agencyArea;

  @NonNull
  public final LinearLayout agencyAreaContainer;

  @NonNull
  public final LinearLayout agencyAreaDividerLine;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView lastStep;

  /**
   * Holds the root LinearLayout, not a view found by id, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout personalAccountRow;

  @NonNull
  public final TextView personalAccount;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView save;

  @NonNull
  public final EditText teamCode;

  @NonNull
  public final EditText teamContacts;

  @NonNull
  public final EditText teamEmail;

  @NonNull
  public final EditText teamHomepage;

  @NonNull
  public final EditText teamName;

  @NonNull
  public final EditText teamProfile;

  @NonNull
  public final EditText teamScale;

  /**
   * Most parameters share a type (EditText or TextView), so two swapped arguments in the call from
   * bind would still compile but bind the wrong views. The parameter order must match the call.
   */
  private StepThreeTeamBinding(@NonNull LinearLayout rootView, @NonNull EditText agencyArea,
      @NonNull LinearLayout agencyAreaContainer, @NonNull LinearLayout agencyAreaDividerLine,
      @NonNull ImageView avatar, @NonNull TextView lastStep, @NonNull LinearLayout personalAccountRow,
      @NonNull TextView personalAccount, @NonNull TextView phoneNumber, @NonNull TextView save,
      @NonNull EditText teamCode, @NonNull EditText teamContacts, @NonNull EditText teamEmail,
      @NonNull EditText teamHomepage, @NonNull EditText teamName, @NonNull EditText teamProfile,
      @NonNull EditText teamScale) {
    this.rootView = rootView;
    this.agencyArea = agencyArea;
    this.agencyAreaContainer = agencyAreaContainer;
    this.agencyAreaDividerLine = agencyAreaDividerLine;
    this.avatar = avatar;
    this.lastStep = lastStep;
    this.personalAccountRow = personalAccountRow;
    this.personalAccount = personalAccount;
    this.phoneNumber = phoneNumber;
    this.save = save;
    this.teamCode = teamCode;
    this.teamContacts = teamContacts;
    this.teamEmail = teamEmail;
    this.teamHomepage = teamHomepage;
    this.teamName = teamName;
    this.teamProfile = teamProfile;
    this.teamScale = teamScale;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepThreeTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepThreeTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. The root is attached with addView below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step_three_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepThreeTeamBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the constructor parameters. The first null stops the block,
      // and id then names that view.
      id = R.id.agency_area;
      EditText agencyArea = rootView.findViewById(R.id.agency_area);
      if (agencyArea == null) {
        break missingId;
      }

      id = R.id.agency_area_container;
      LinearLayout agencyAreaContainer = rootView.findViewById(R.id.agency_area_container);
      if (agencyAreaContainer == null) {
        break missingId;
      }

      id = R.id.agency_area_divider_line;
      LinearLayout agencyAreaDividerLine = rootView.findViewById(R.id.agency_area_divider_line);
      if (agencyAreaDividerLine == null) {
        break missingId;
      }

      // avatar, last_step, phone_number and save use the same R.id constants that the worker step
      // binding uses. Each layout must define its own view under those shared ids.
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.last_step;
      TextView lastStep = rootView.findViewById(R.id.last_step);
      if (lastStep == null) {
        break missingId;
      }

      // No id is assigned before this step, so id still holds R.id.last_step. That cannot be
      // reported, because this step never breaks out, and the next step overwrites id. If the root
      // is not a LinearLayout, this cast throws ClassCastException before the remaining lookups
      // run.
      LinearLayout personalAccountRow = (LinearLayout) rootView;

      id = R.id.personal_account;
      // personal_account is an ordinary child found by id, separate from personalAccountRow, which
      // is the root itself.
      TextView personalAccount = rootView.findViewById(R.id.personal_account);
      if (personalAccount == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = rootView.findViewById(R.id.phone_number);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.team_code;
      EditText teamCode = rootView.findViewById(R.id.team_code);
      if (teamCode == null) {
        break missingId;
      }

      id = R.id.team_contacts;
      EditText teamContacts = rootView.findViewById(R.id.team_contacts);
      if (teamContacts == null) {
        break missingId;
      }

      id = R.id.team_email;
      EditText teamEmail = rootView.findViewById(R.id.team_email);
      if (teamEmail == null) {
        break missingId;
      }

      id = R.id.team_homepage;
      EditText teamHomepage = rootView.findViewById(R.id.team_homepage);
      if (teamHomepage == null) {
        break missingId;
      }

      id = R.id.team_name;
      EditText teamName = rootView.findViewById(R.id.team_name);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_profile;
      EditText teamProfile = rootView.findViewById(R.id.team_profile);
      if (teamProfile == null) {
        break missingId;
      }

      id = R.id.team_scale;
      EditText teamScale = rootView.findViewById(R.id.team_scale);
      if (teamScale == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order. personalAccountRow and the first
      // argument are both the root view.
      return new StepThreeTeamBinding((LinearLayout) rootView, agencyArea, agencyAreaContainer,
          agencyAreaDividerLine, avatar, lastStep, personalAccountRow, personalAccount, phoneNumber,
          save, teamCode, teamContacts, teamEmail, teamHomepage, teamName, teamProfile, teamScale);
    }
    // Example: with team_email and team_scale both missing, the check for team_email runs first
    // and breaks. id holds R.id.team_email, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
