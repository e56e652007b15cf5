/*
 * Binds the fragment_step_three_worker layout: a LinearLayout root with EditTexts for personal
 * details and work details, an avatar image, and text views for the phone number, previous step
 * and save. inflate creates the tree and hands it to bind. bind resolves each child by id in a
 * fixed order and throws naming the first absent one. The personal info row is the root itself,
 * not a separate lookup. The constructor only keeps the references, all final.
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

public final class StepThreeWorkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText age;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EditText gender;

  @NonNull
  public final EditText healthStatus;

  @NonNull
  public final EditText idNumber;

  @NonNull
  public final TextView lastStep;

  /**
   * Set from the root LinearLayout, not from an id lookup, so this field and getRoot() refer to
   * one view.
   */
  @NonNull
  public final LinearLayout personalInfoRow;

  @NonNull
  public final EditText maritalStatus;

  @NonNull
  public final EditText nationality;

  @NonNull
  public final EditText nativePlace;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final EditText realName;

  @NonNull
  public final TextView save;

  @NonNull
  public final EditText skillCertificate;

  @NonNull
  public final EditText skillLevel;

  @NonNull
  public final EditText workPlace;

  @NonNull
  public final EditText workType;

  @NonNull
  public final EditText workingYears;

  /**
   * The constructor takes 19 parameters, mostly EditText. bind's call must keep this exact order,
   * since a swapped pair of EditTexts compiles and silently binds the wrong field.
   */
  private StepThreeWorkerBinding(@NonNull LinearLayout rootView, @NonNull EditText age,
      @NonNull ImageView avatar, @NonNull EditText gender, @NonNull EditText healthStatus,
      @NonNull EditText idNumber, @NonNull TextView lastStep, @NonNull LinearLayout personalInfoRow,
      @NonNull EditText maritalStatus, @NonNull EditText nationality, @NonNull EditText nativePlace,
      @NonNull TextView phoneNumber, @NonNull EditText realName, @NonNull TextView save,
      @NonNull EditText skillCertificate, @NonNull EditText skillLevel, @NonNull EditText workPlace,
      @NonNull EditText workType, @NonNull EditText workingYears) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.gender = gender;
    this.healthStatus = healthStatus;
    this.idNumber = idNumber;
    this.lastStep = lastStep;
    this.personalInfoRow = personalInfoRow;
    this.maritalStatus = maritalStatus;
    this.nationality = nationality;
    this.nativePlace = nativePlace;
    this.phoneNumber = phoneNumber;
    this.realName = realName;
    this.save = save;
    this.skillCertificate = skillCertificate;
    this.skillLevel = skillLevel;
    this.workPlace = workPlace;
    this.workType = workType;
    this.workingYears = workingYears;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepThreeWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepThreeWorkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here. parent only yields layout params, and the root is added to
    // it below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_step_three_worker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepThreeWorkerBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go age, avatar, gender, health_status, id_number, last_step, then the rest
      // alphabetically. The first null ends the block with id set to that view's id.
      id = R.id.age;
      EditText age = rootView.findViewById(R.id.age);
      if (age == null) {
        break missingId;
      }

      // avatar, last_step, phone_number and save share their R.id constants with the team step
      // binding. Each layout supplies its own view for them.
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender;
      EditText gender = rootView.findViewById(R.id.gender);
      if (gender == null) {
        break missingId;
      }

      id = R.id.health_status;
      EditText healthStatus = rootView.findViewById(R.id.health_status);
      if (healthStatus == null) {
        break missingId;
      }

      id = R.id.id_number;
      EditText idNumber = rootView.findViewById(R.id.id_number);
      if (idNumber == null) {
        break missingId;
      }

      id = R.id.last_step;
      TextView lastStep = rootView.findViewById(R.id.last_step);
      if (lastStep == null) {
        break missingId;
      }

      // This step sets no id and cannot break out, so a missing-view message never names it. If
      // the root is not a LinearLayout, the cast throws ClassCastException here and the later
      // lookups never run.
      LinearLayout personalInfoRow = (LinearLayout) rootView;

      id = R.id.marital_status;
      EditText maritalStatus = rootView.findViewById(R.id.marital_status);
      if (maritalStatus == null) {
        break missingId;
      }

      id = R.id.nationality;
      EditText nationality = rootView.findViewById(R.id.nationality);
      if (nationality == null) {
        break missingId;
      }

      id = R.id.native_place;
      EditText nativePlace = rootView.findViewById(R.id.native_place);
      if (nativePlace == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = rootView.findViewById(R.id.phone_number);
      if (phoneNumber == null) {
        break missingId;
      }

      // real_name and id_number are separate lookups. A layout holding only one of them fails at
      // the other, in check order.
      id = R.id.real_name;
      EditText realName = rootView.findViewById(R.id.real_name);
      if (realName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.skill_certificate;
      EditText skillCertificate = rootView.findViewById(R.id.skill_certificate);
      if (skillCertificate == null) {
        break missingId;
      }

      id = R.id.skill_level;
      EditText skillLevel = rootView.findViewById(R.id.skill_level);
      if (skillLevel == null) {
        break missingId;
      }

      id = R.id.work_place;
      EditText workPlace = rootView.findViewById(R.id.work_place);
      if (workPlace == null) {
        break missingId;
      }

      id = R.id.work_type;
      EditText workType = rootView.findViewById(R.id.work_type);
      if (workType == null) {
        break missingId;
      }

      id = R.id.working_years;
      EditText workingYears = rootView.findViewById(R.id.working_years);
      if (workingYears == null) {
        break missingId;
      }

      // The root is passed twice: once cast as the root, and once as personalInfoRow, from the
      // earlier cast.
      return new StepThreeWorkerBinding((LinearLayout) rootView, age, avatar, gender,
          healthStatus, idNumber, lastStep, personalInfoRow, maritalStatus, nationality, nativePlace,
          phoneNumber, realName, save, skillCertificate, skillLevel, workPlace, workType,
          workingYears);
    }
    // Example: if work_type and working_years are both absent, work_type is checked first, so id
    // holds R.id.work_type and the exception names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
