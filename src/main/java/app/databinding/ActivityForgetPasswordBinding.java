/*
 * Binds the activity_forget_password layout to final fields so callers reach each child without
 * lookups. The layout is a NestedScrollView root holding four EditTexts, five ImageViews and two
 * TextViews. Callers either inflate the layout, optionally adding it to a parent, or hand an
 * already inflated view to bind. bind resolves the eleven children in a fixed order, and the first
 * one that findViewById cannot find ends the search; its id becomes a resource name in the thrown
 * NullPointerException message.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivPasswordConfirm;

  @NonNull
  public final ImageView ivPhoneNumber;

  @NonNull
  public final ImageView ivVerificationCode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Private, so instances come only from bind after every child has been found; no field is ever
   * null.
   */
  private ActivityForgetPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText etPassword, @NonNull EditText etPasswordConfirm,
      @NonNull EditText etPhoneNumber, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPassword,
      @NonNull ImageView ivPasswordConfirm, @NonNull ImageView ivPhoneNumber,
      @NonNull ImageView ivVerificationCode, @NonNull TextView tvSubmit,
      @NonNull TextView tvVerificationCode) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.ivLogo = ivLogo;
    this.ivPassword = ivPassword;
    this.ivPasswordConfirm = ivPasswordConfirm;
    this.ivPhoneNumber = ivPhoneNumber;
    this.ivVerificationCode = ivVerificationCode;
    this.tvSubmit = tvSubmit;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here while attach is false gives the root layout params for that parent,
    // but returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // For example, if et_phone_number is absent, id holds R.id.et_phone_number at the break and
    // the message names that entry; the later ids are never looked up.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirm;
      EditText etPasswordConfirm = rootView.findViewById(id);
      if (etPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = rootView.findViewById(id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_password_confirm;
      ImageView ivPasswordConfirm = rootView.findViewById(id);
      if (ivPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.iv_phone_number;
      ImageView ivPhoneNumber = rootView.findViewById(id);
      if (ivPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_verification_code;
      ImageView ivVerificationCode = rootView.findViewById(id);
      if (ivVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      TextView tvVerificationCode = rootView.findViewById(id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a NestedScrollView.
      return new ActivityForgetPasswordBinding((NestedScrollView) rootView, etPassword,
          etPasswordConfirm, etPhoneNumber, etVerificationCode, ivLogo, ivPassword,
          ivPasswordConfirm, ivPhoneNumber, ivVerificationCode, tvSubmit, tvVerificationCode);
    }
    // getResourceName yields the full package:type/entry name, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
