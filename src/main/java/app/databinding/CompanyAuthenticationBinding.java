/*
 * Inflates the company authentication layout and gathers its NestedScrollView root and five child
 * views into one immutable holder. Both inflate overloads end in bind. bind finds each view by id
 * and throws on the first one that is absent. Only after all five are found does it run the
 * private constructor, so an instance never has a null field. Callers read the public fields
 * directly and hand getRoot() to whatever shows the screen.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class CompanyAuthenticationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView companyLicenseImage;

  @NonNull
  public final LinearLayout authenticationSuccessLayout;

  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView companyCodeText;

  @NonNull
  public final TextView companyNameText;

  private CompanyAuthenticationBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView companyLicenseImage,
      @NonNull LinearLayout authenticationSuccessLayout, @NonNull TextView commitButton,
      @NonNull TextView companyCodeText, @NonNull TextView companyNameText) {
    this.rootView = rootView;
    this.companyLicenseImage = companyLicenseImage;
    this.authenticationSuccessLayout = authenticationSuccessLayout;
    this.commitButton = commitButton;
    this.companyCodeText = companyCodeText;
    this.companyNameText = companyNameText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent from which to derive the root's layout params,
   * and nothing is attached.
   */
  @NonNull
  public static CompanyAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterward. Passing
   * parent still lets the inflater build layout params for that parent. When attachToParent is
   * true, parent must be non-null or addView throws.
   */
  @NonNull
  public static CompanyAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_company_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in a fixed order and stops at the first absent view, so only that id appears
   * in the exception. The root must be a NestedScrollView, or the cast at the end throws
   * ClassCastException instead.
   */
  @NonNull
  public static CompanyAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_company_license;
      ImageView companyLicenseImage = rootView.findViewById(id);
      if (companyLicenseImage == null) {
        break missingId;
      }

      id = R.id.ll_authentication_success;
      LinearLayout authenticationSuccessLayout = rootView.findViewById(id);
      if (authenticationSuccessLayout == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.tv_company_code;
      TextView companyCodeText = rootView.findViewById(id);
      if (companyCodeText == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameText = rootView.findViewById(id);
      if (companyNameText == null) {
        break missingId;
      }

      return new CompanyAuthenticationBinding((NestedScrollView) rootView, companyLicenseImage,
          authenticationSuccessLayout, commitButton, companyCodeText, companyNameText);
    }
    // getResourceName gives the "package:id/name" form, so a layout lacking iv_company_license
    // produces a message ending in "id/iv_company_license".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
