/*
 * Inflates the login fragment layout and gathers twenty-nine views found by id, plus the
 * NestedScrollView root, into one immutable holder. The root is exposed both through getRoot() and
 * a public field. inflate always ends in bind, which looks up each view in a fixed order and
 * throws on the first absent one. Only after every lookup succeeds does bind pass all views to the
 * private constructor. Callers read the public final fields directly and pass getRoot() to the
 * host.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garnovik.newbluecollar.R;

/**
 * Instances exist only through bind, because the constructor is private. All fields are final, so
 * a binding stays tied to the single view tree it was built from.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView loginPasswordText;

  @NonNull
  public final TextView loginSsmText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final RelativeLayout passwordLayout;

  /**
   * Bound from rl_password_login_with, whose name differs from this field's, so search for the id
   * when tracing this view in the layout.
   */
  @NonNull
  public final RelativeLayout passwordLoginLayout;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final TextView registerText;

  /**
   * Not looked up: bind casts the root itself into this field, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView verificationCodeText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final ImageView keepPasswordIcon;

  @NonNull
  public final TextView keepPasswordText;

  @NonNull
  public final RelativeLayout verificationCodeLayout;

  @NonNull
  public final ImageView verificationCodeIcon;

  @NonNull
  public final EditText verificationCodeInput;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final ImageView userAgreementIcon;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final ImageView wxIcon;

  /**
   * Declared as plain View, so whatever widget carries this id is accepted without a cast failure;
   * the same holds for lineView.
   */
  @NonNull
  public final View agreementDivider;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView passwordIcon;

  /**
   * Arguments are positional and many share a type, so the call in bind must list them in exactly
   * this order. Swapping two TextView arguments still compiles but binds the wrong view to a
   * field.
   */
  private LoginBinding(@NonNull NestedScrollView rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView backButton, @NonNull TextView forgetPasswordText,
      @NonNull TextView loginPasswordText, @NonNull TextView loginSsmText,
      @NonNull TextView loginText, @NonNull ImageView logoImage, @NonNull EditText passwordInput,
      @NonNull RelativeLayout passwordLayout, @NonNull RelativeLayout passwordLoginLayout,
      @NonNull ImageView phoneIcon, @NonNull EditText phoneInput,
      @NonNull RelativeLayout phoneLayout, @NonNull TextView registerText,
      @NonNull NestedScrollView scrollView, @NonNull TextView verificationCodeText,
      @NonNull Toolbar toolbar, @NonNull TextView agreeText, @NonNull ImageView keepPasswordIcon,
      @NonNull TextView keepPasswordText, @NonNull RelativeLayout verificationCodeLayout,
      @NonNull ImageView verificationCodeIcon, @NonNull EditText verificationCodeInput,
      @NonNull TextView userAgreementText, @NonNull ImageView userAgreementIcon,
      @NonNull ImageView qqIcon, @NonNull ImageView wxIcon, @NonNull View agreementDivider,
      @NonNull View lineView, @NonNull ImageView passwordIcon) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.forgetPasswordText = forgetPasswordText;
    this.loginPasswordText = loginPasswordText;
    this.loginSsmText = loginSsmText;
    this.loginText = loginText;
    this.logoImage = logoImage;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.passwordLoginLayout = passwordLoginLayout;
    this.phoneIcon = phoneIcon;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.registerText = registerText;
    this.scrollView = scrollView;
    this.verificationCodeText = verificationCodeText;
    this.toolbar = toolbar;
    this.agreeText = agreeText;
    this.keepPasswordIcon = keepPasswordIcon;
    this.keepPasswordText = keepPasswordText;
    this.verificationCodeLayout = verificationCodeLayout;
    this.verificationCodeIcon = verificationCodeIcon;
    this.verificationCodeInput = verificationCodeInput;
    this.userAgreementText = userAgreementText;
    this.userAgreementIcon = userAgreementIcon;
    this.qqIcon = qqIcon;
    this.wxIcon = wxIcon;
    this.agreementDivider = agreementDivider;
    this.lineView = lineView;
    this.passwordIcon = passwordIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView as scrollView, typed narrower than View so callers need no
    // cast.
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root receives no layout params derived from
   * a parent.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; passing parent only lets it create layout params for
   * that parent. Attaching is done by the addView call below, and attachToParent true with a null
   * parent fails there with a NullPointerException.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // R.layout.fragment_login fixes which layout this binding inflates. bind itself does not check
    // where a tree came from, only that the ids exist in it.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the alphabetical order of the id names, not the field order, and stop at the
   * first absent view. If both iv_qq and tv_agree were absent, only iv_qq is reported, since it is
   * looked up first. A view found under an id but of another class fails with a ClassCastException
   * at its assignment, not with the missing-view message.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText verificationCodeInput = rootView.findViewById(id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_keep_password;
      ImageView keepPasswordIcon = rootView.findViewById(id);
      if (keepPasswordIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView passwordIcon = rootView.findViewById(id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView phoneIcon = rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView qqIcon = rootView.findViewById(id);
      if (qqIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_agreement;
      ImageView userAgreementIcon = rootView.findViewById(id);
      if (userAgreementIcon == null) {
        break missingId;
      }

      id = R.id.iv_verification_code;
      ImageView verificationCodeIcon = rootView.findViewById(id);
      if (verificationCodeIcon == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView wxIcon = rootView.findViewById(id);
      if (wxIcon == null) {
        break missingId;
      }

      // This cast runs mid-sequence, so a root that is not a NestedScrollView throws
      // ClassCastException here. That happens before the rl_ and tv_ lookups, even if one of those
      // views is also absent.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.rl_password;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.rl_password_login_with;
      RelativeLayout passwordLoginLayout = rootView.findViewById(id);
      if (passwordLoginLayout == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_verification_code;
      RelativeLayout verificationCodeLayout = rootView.findViewById(id);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      // This id constant comes from com.mivonia.ocr.idcard.R, not the app's R. The layout's toolbar
      // must carry the id this constant resolves to, or bind() fails here.
      id = com.mivonia.ocr.idcard.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView agreeText = rootView.findViewById(id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView forgetPasswordText = rootView.findViewById(id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_keep_password;
      TextView keepPasswordText = rootView.findViewById(id);
      if (keepPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_login_password;
      TextView loginPasswordText = rootView.findViewById(id);
      if (loginPasswordText == null) {
        break missingId;
      }

      id = R.id.tv_login_ssm;
      TextView loginSsmText = rootView.findViewById(id);
      if (loginSsmText == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView userAgreementText = rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      TextView verificationCodeText = rootView.findViewById(id);
      if (verificationCodeText == null) {
        break missingId;
      }

      id = R.id.v_agreement;
      View agreementDivider = rootView.findViewById(id);
      if (agreementDivider == null) {
        break missingId;
      }

      id = R.id.v_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, yielding the same reference
      // already stored in scrollView.
      return new LoginBinding((NestedScrollView) rootView, appBar, backButton, forgetPasswordText,
          loginPasswordText, loginSsmText, loginText, logoImage, passwordInput, passwordLayout,
          passwordLoginLayout, phoneIcon, phoneInput, phoneLayout, registerText, scrollView,
          verificationCodeText, toolbar, agreeText, keepPasswordIcon, keepPasswordText,
          verificationCodeLayout, verificationCodeIcon, verificationCodeInput, userAgreementText,
          userAgreementIcon, qqIcon, wxIcon, agreementDivider, lineView, passwordIcon);
    }
    // getResourceName gives the "package:id/name" form, so a layout lacking v_line produces a
    // message ending in "id/v_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
