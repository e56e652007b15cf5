/*
 * Gives typed access to the views of R.layout.fragment_step_three_company, a form whose
 * LinearLayout root holds EditText inputs, TextViews, a CircleImageView and LinearLayout
 * containers. inflate builds the tree, optionally adds it to a parent, and calls bind. bind looks
 * up nineteen children by id in the same order the fields are declared, and also takes the root
 * itself as contentRoot. It then either builds the binding or throws, naming the first id it could
 * not find.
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

/**
 * Fields are final and assigned once by the private constructor, so a binding's references stay
 * fixed for its lifetime.
 */
public final class StepThreeCompanyBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText agencyArea;

  @NonNull
  public final LinearLayout agencyAreaContainer;

  @NonNull
  public final LinearLayout agencyAreaDividerLine;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final EditText businessScope;

  @NonNull
  public final TextView companyAccount;

  /**
   * company_code and et_company_code are separate ids, so companyCode and etCompanyCode are two
   * distinct EditText views that both must exist.
   */
  @NonNull
  public final EditText companyCode;

  @NonNull
  public final EditText companyContacts;

  @NonNull
  public final EditText companyEmail;

  @NonNull
  public final EditText companyHomepage;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final TextView companyPhone;

  @NonNull
  public final EditText companyProfile;

  @NonNull
  public final EditText companyScale;

  @NonNull
  public final EditText establishTime;

  @NonNull
  public final EditText etCompanyCode;

  @NonNull
  public final EditText etLicense;

  @NonNull
  public final TextView lastStep;

  /**
   * This is the same object as rootView, taken by a cast rather than found by id, so it always
   * equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final TextView save;

  /**
   * Only stores its arguments; bind calls it after confirming that every looked-up view is
   * non-null.
   */
  private StepThreeCompanyBinding(@NonNull LinearLayout rootView, @NonNull EditText agencyArea,
      @NonNull LinearLayout agencyAreaContainer, @NonNull LinearLayout agencyAreaDividerLine,
      @NonNull CircleImageView avatar, @NonNull EditText businessScope,
      @NonNull TextView companyAccount, @NonNull EditText companyCode,
      @NonNull EditText companyContacts, @NonNull EditText companyEmail,
      @NonNull EditText companyHomepage, @NonNull EditText companyName,
      @NonNull TextView companyPhone, @NonNull EditText companyProfile,
      @NonNull EditText companyScale, @NonNull EditText establishTime,
      @NonNull EditText etCompanyCode, @NonNull EditText etLicense, @NonNull TextView lastStep,
      @NonNull LinearLayout contentRoot, @NonNull TextView save) {
    this.rootView = rootView;
    this.agencyArea = agencyArea;
    this.agencyAreaContainer = agencyAreaContainer;
    this.agencyAreaDividerLine = agencyAreaDividerLine;
    this.avatar = avatar;
    this.businessScope = businessScope;
    this.companyAccount = companyAccount;
    this.companyCode = companyCode;
    this.companyContacts = companyContacts;
    this.companyEmail = companyEmail;
    this.companyHomepage = companyHomepage;
    this.companyName = companyName;
    this.companyPhone = companyPhone;
    this.companyProfile = companyProfile;
    this.companyScale = companyScale;
    this.establishTime = establishTime;
    this.etCompanyCode = etCompanyCode;
    this.etLicense = etLicense;
    this.lastStep = lastStep;
    this.contentRoot = contentRoot;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepThreeCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_* attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepThreeCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.fragment_step_three_company, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepThreeCompanyBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still holds the id of the
    // failed lookup.
    int id;
    // A null lookup breaks out of this block, skips the return and reaches the throw. Checks run
    // top to bottom, so only the first missing id is reported.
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

      id = R.id.business_scope;
      EditText businessScope = rootView.findViewById(id);
      if (businessScope == null) {
        break missingId;
      }

      id = R.id.company_account;
      TextView companyAccount = rootView.findViewById(id);
      if (companyAccount == null) {
        break missingId;
      }

      id = R.id.company_code;
      EditText companyCode = rootView.findViewById(id);
      if (companyCode == null) {
        break missingId;
      }

      id = R.id.company_contacts;
      EditText companyContacts = rootView.findViewById(id);
      if (companyContacts == null) {
        break missingId;
      }

      id = R.id.company_email;
      EditText companyEmail = rootView.findViewById(id);
      if (companyEmail == null) {
        break missingId;
      }

      id = R.id.company_homepage;
      EditText companyHomepage = rootView.findViewById(id);
      if (companyHomepage == null) {
        break missingId;
      }

      id = R.id.company_name;
      EditText companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_phone;
      TextView companyPhone = rootView.findViewById(id);
      if (companyPhone == null) {
        break missingId;
      }

      id = R.id.company_profile;
      EditText companyProfile = rootView.findViewById(id);
      if (companyProfile == null) {
        break missingId;
      }

      id = R.id.company_scale;
      EditText companyScale = rootView.findViewById(id);
      if (companyScale == null) {
        break missingId;
      }

      id = R.id.establish_time;
      EditText establishTime = rootView.findViewById(id);
      if (establishTime == null) {
        break missingId;
      }

      id = R.id.et_company_code;
      EditText etCompanyCode = rootView.findViewById(id);
      if (etCompanyCode == null) {
        break missingId;
      }

      id = R.id.et_license;
      EditText etLicense = rootView.findViewById(id);
      if (etLicense == null) {
        break missingId;
      }

      id = R.id.last_step;
      TextView lastStep = rootView.findViewById(id);
      if (lastStep == null) {
        break missingId;
      }

      // No lookup here: if the root is not a LinearLayout, this cast throws ClassCastException
      // before save is checked, and not the missing-view error.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null views.
      return new StepThreeCompanyBinding((LinearLayout) rootView, agencyArea, agencyAreaContainer,
          agencyAreaDividerLine, avatar, businessScope, companyAccount, companyCode,
          companyContacts, companyEmail, companyHomepage, companyName, companyPhone,
          companyProfile, companyScale, establishTime, etCompanyCode, etLicense, lastStep,
          contentRoot, save);
    }
    // getResourceName maps the failed id to its package:type/entry name, so a missing save view
    // gives a name ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException with that name, so the error points at
    // the layout id rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
