/*
 * Binds a layout rooted in a LinearLayout to seventeen public references: nine EditTexts, four
 * TextViews, one CircleImageView and three LinearLayouts. One of those LinearLayouts is the root
 * itself. Both inflate overloads end in bind, which performs sixteen findViewById lookups in a
 * fixed order. The remaining reference is taken from the root directly, and the binding is built
 * only when no lookup returned null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StepThreePersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText agencyArea;

  @NonNull
  public final LinearLayout agencyAreaContainer;

  /**
   * Typed as LinearLayout, so the view carrying agency_area_divider_line must be a LinearLayout or
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout agencyAreaDividerLine;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final EditText dateOfBirth;

  @NonNull
  public final EditText detailAddress;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText gender;

  @NonNull
  public final TextView lastStep;

  /**
   * Not found by id: bind sets it to the root view itself. rootLayout and getRoot() therefore
   * return the same object, and changes made through one show through the other.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText nativePlace;

  @NonNull
  public final TextView personalAccount;

  @NonNull
  public final EditText personalHomepage;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final EditText realName;

  @NonNull
  public final TextView save;

  @NonNull
  public final EditText workPlace;

  /**
   * Private, so instances only come from bind, which passes the root twice, as rootView and as
   * rootLayout.
   */
  private StepThreePersonBinding(@NonNull LinearLayout rootView, @NonNull EditText agencyArea,
      @NonNull LinearLayout agencyAreaContainer, @NonNull LinearLayout agencyAreaDividerLine,
      @NonNull CircleImageView avatar, @NonNull EditText dateOfBirth,
      @NonNull EditText detailAddress, @NonNull EditText email, @NonNull EditText gender,
      @NonNull TextView lastStep, @NonNull LinearLayout rootLayout,
      @NonNull EditText nativePlace, @NonNull TextView personalAccount,
      @NonNull EditText personalHomepage, @NonNull TextView phoneNumber,
      @NonNull EditText realName, @NonNull TextView save, @NonNull EditText workPlace) {
    this.rootView = rootView;
    this.agencyArea = agencyArea;
    this.agencyAreaContainer = agencyAreaContainer;
    this.agencyAreaDividerLine = agencyAreaDividerLine;
    this.avatar = avatar;
    this.dateOfBirth = dateOfBirth;
    this.detailAddress = detailAddress;
    this.email = email;
    this.gender = gender;
    this.lastStep = lastStep;
    this.rootLayout = rootLayout;
    this.nativePlace = nativePlace;
    this.personalAccount = personalAccount;
    this.personalHomepage = personalHomepage;
    this.phoneNumber = phoneNumber;
    this.realName = realName;
    this.save = save;
    this.workPlace = workPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepThreePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepThreePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters since attach is forced false. A requested
    // attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step_three_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepThreePersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block turns any null lookup into a jump to the throw below. id keeps the
    // constant of that lookup so the message can name it.
    missingId: {
      id = R.id.agency_area;
      EditText agencyArea = rootView.findViewById(id);
      if (agencyArea == null) {
        break missingId;
      }

      id = R.id.agency_area_container;
      LinearLayout agencyAreaContainer = rootView.findViewById(id);
      if (agencyAreaContainer == null) {
        break missingId;
      }

      id = R.id.agency_area_divider_line;
      LinearLayout agencyAreaDividerLine = rootView.findViewById(id);
      if (agencyAreaDividerLine == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      EditText dateOfBirth = rootView.findViewById(id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.detail_address;
      EditText detailAddress = rootView.findViewById(id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gender;
      EditText gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.last_step;
      TextView lastStep = rootView.findViewById(id);
      if (lastStep == null) {
        break missingId;
      }

      // No lookup and no null check here. id still holds last_step, so this step can never be the
      // one reported missing, and a non-LinearLayout root throws ClassCastException before the
      // remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.native_place;
      EditText nativePlace = rootView.findViewById(id);
      if (nativePlace == null) {
        break missingId;
      }

      id = R.id.personal_account;
      TextView personalAccount = rootView.findViewById(id);
      if (personalAccount == null) {
        break missingId;
      }

      id = R.id.personal_homepage;
      EditText personalHomepage = rootView.findViewById(id);
      if (personalHomepage == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.real_name;
      EditText realName = rootView.findViewById(id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.work_place;
      EditText workPlace = rootView.findViewById(id);
      if (workPlace == null) {
        break missingId;
      }

      // The repeated cast of rootView cannot fail here because the same cast already succeeded
      // when rootLayout was assigned.
      return new StepThreePersonBinding((LinearLayout) rootView, agencyArea, agencyAreaContainer,
          agencyAreaDividerLine, avatar, dateOfBirth, detailAddress, email, gender, lastStep,
          rootLayout, nativePlace, personalAccount, personalHomepage, phoneNumber, realName, save,
          workPlace);
    }
    // Resolves the failing int id to its package:type/entry name. A missing email field therefore
    // gives a message ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
