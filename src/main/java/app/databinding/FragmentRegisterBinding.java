/*
 * Binds the fragment_register layout, whose root is a NestedScrollView. The tree holds an app bar
 * with a toolbar, phone, user name and verification code inputs with their icons, a user agreement
 * row and a register button. The inflate overloads inflate the tree and pass it to bind, which
 * resolves nineteen children by id in a fixed order and throws on the first one missing. The root
 * doubles as the scrollView field, so both refer to the same object.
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
 * All twenty public view fields are final and assigned once in the private constructor, so a
 * binding can only be obtained through inflate or bind.
 */
public final class FragmentRegisterBinding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivUserAgreement;

  @NonNull
  public final ImageView ivUserName;

  @NonNull
  public final ImageView ivVerificationCode;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlUserName;

  /**
   * Same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final View vAgreement;

  @NonNull
  public final View vLine;

  /**
   * The argument order differs from the field declaration order: scrollView comes before rlPhone
   * and rlUserName here, so callers of this constructor must follow the parameter list.
   */
  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
                                  @NonNull AppBarLayout appBarLayout, @NonNull EditText etPhone,
                                  @NonNull EditText etUserName, @NonNull EditText etVerificationCode,
                                  @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull ImageView ivPhone,
                                  @NonNull ImageView ivUserAgreement, @NonNull ImageView ivUserName,
                                  @NonNull ImageView ivVerificationCode, @NonNull NestedScrollView scrollView,
                                  @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlUserName,
                                  @NonNull Toolbar toolbar, @NonNull TextView tvAgree,
                                  @NonNull TextView tvRegister, @NonNull TextView tvUserAgreement,
                                  @NonNull TextView tvVerificationCode, @NonNull View vAgreement,
                                  @NonNull View vLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etPhone = etPhone;
    this.etUserName = etUserName;
    this.etVerificationCode = etVerificationCode;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivPhone = ivPhone;
    this.ivUserAgreement = ivUserAgreement;
    this.ivUserName = ivUserName;
    this.ivVerificationCode = ivVerificationCode;
    this.rlPhone = rlPhone;
    this.rlUserName = rlUserName;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAgree = tvAgree;
    this.tvRegister = tvRegister;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVerificationCode = tvVerificationCode;
    this.vAgreement = vAgreement;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params at this point; attaching is left to addView so
    // the returned view is the NestedScrollView root, and attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; on any null result the break jumps past the return and
    // leaves id at the view that was not found.
    missingId:
    {
      // This is the first lookup; if app_bar_layout is absent, nothing else is searched and the
      // error names it.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_user_agreement;
      ImageView ivUserAgreement = rootView.findViewById(id);
      if (ivUserAgreement == null) {
        break missingId;
      }

      id = R.id.iv_user_name;
      ImageView ivUserName = rootView.findViewById(id);
      if (ivUserName == null) {
        break missingId;
      }

      id = R.id.iv_verification_code;
      ImageView ivVerificationCode = rootView.findViewById(id);
      if (ivVerificationCode == null) {
        break missingId;
      }

      // No lookup is needed here because the root itself is the scroll view; the cast throws
      // ClassCastException if the layout root is of another class, and since it sits between
      // lookups, that happens before rl_phone is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.rl_phone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RelativeLayout rlUserName = rootView.findViewById(id);
      if (rlUserName == null) {
        break missingId;
      }

      // The toolbar id is read from com.mivonia.ocr.idcard.R, not the app's R. The lookup matches
      // whichever view carries that id value.
      id = com.mivonia.ocr.idcard.R.id.toolbar;
      // Assigned to the androidx Toolbar type, so a view with this id but of a different class
      // throws ClassCastException here instead of reaching the null check.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_verification_code;
      TextView tvVerificationCode = rootView.findViewById(id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      id = R.id.v_agreement;
      // vAgreement and vLine are plain Views, so only their presence is checked, not their widget
      // class.
      View vAgreement = rootView.findViewById(id);
      if (vAgreement == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as scrollView, so getRoot and the scrollView
      // field point at one view.
      return new FragmentRegisterBinding((NestedScrollView) rootView, appBarLayout, etPhone,
          etUserName, etVerificationCode, ivBack, ivLogo, ivPhone, ivUserAgreement, ivUserName,
          ivVerificationCode, scrollView, rlPhone, rlUserName, toolbar, tvAgree, tvRegister,
          tvUserAgreement, tvVerificationCode, vAgreement, vLine);
    }
    // Example: a layout lacking tv_register but with everything before it present fails after
    // fourteen successful lookups, and the message ends with the full resource name for
    // tv_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
