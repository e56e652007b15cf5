/*
 * Gives typed access to the views of the fragment_setting layout: an app bar and toolbar, user
 * info texts and images, a scroll view and a set of ZKeyValueView rows. bind searches a given root
 * for each id in turn and stops at the first one missing, throwing an exception that carries its
 * resource name. When every view is found, bind builds the object. The inflate methods create the
 * layout and send its root through bind. Unlike the rest, constraintLayout is not looked up: it is
 * the root view itself, so it and rootLayout refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the private constructor, so an instance can only come from
 * bind or inflate.
 */
public final class SettingBinding implements ViewBinding {
  /**
   * This is the same object as constraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardView;

  /**
   * This is the root view itself, cast rather than found by id, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This ConstraintLayout is looked up by id inside the root tree. It is a separate view from
   * constraintLayout unless the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. This binding only
   * holds the reference.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivReal;

  @NonNull
  public final CircleImageView ivUserIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView myResume;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMyFans;

  @NonNull
  public final TextView tvMyFollow;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ZKeyValueView zkvAuthentication;

  @NonNull
  public final ZKeyValueView zkvCredit;

  @NonNull
  public final ZKeyValueView zkvCustomer;

  @NonNull
  public final ZKeyValueView zkvFraction;

  @NonNull
  public final ZKeyValueView zkvHide;

  @NonNull
  public final ZKeyValueView zkvMessage;

  @NonNull
  public final ZKeyValueView zkvOutLogin;

  @NonNull
  public final ZKeyValueView zkvSign;

  @NonNull
  public final ZKeyValueView zkvUpdate;

  private SettingBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull Group group, @NonNull ImageView ivBack,
      @NonNull ImageView ivReal, @NonNull CircleImageView ivUserIcon, @NonNull ImageView ivVip,
      @NonNull TextView myResume, @NonNull NestedScrollView nestedScrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCollection, @NonNull TextView tvContact,
      @NonNull TextView tvLogin, @NonNull TextView tvMyFans, @NonNull TextView tvMyFollow,
      @NonNull TextView tvMyIntegral, @NonNull TextView tvPublish, @NonNull TextView tvUserName,
      @NonNull ZKeyValueView zkvAuthentication, @NonNull ZKeyValueView zkvCredit,
      @NonNull ZKeyValueView zkvCustomer, @NonNull ZKeyValueView zkvFraction,
      @NonNull ZKeyValueView zkvHide, @NonNull ZKeyValueView zkvMessage,
      @NonNull ZKeyValueView zkvOutLogin, @NonNull ZKeyValueView zkvSign,
      @NonNull ZKeyValueView zkvUpdate) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.group = group;
    this.ivBack = ivBack;
    this.ivReal = ivReal;
    this.ivUserIcon = ivUserIcon;
    this.ivVip = ivVip;
    this.myResume = myResume;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.tvCollection = tvCollection;
    this.tvContact = tvContact;
    this.tvLogin = tvLogin;
    this.tvMyFans = tvMyFans;
    this.tvMyFollow = tvMyFollow;
    this.tvMyIntegral = tvMyIntegral;
    this.tvPublish = tvPublish;
    this.tvUserName = tvUserName;
    this.zkvAuthentication = zkvAuthentication;
    this.zkvCredit = zkvCredit;
    this.zkvCustomer = zkvCustomer;
    this.zkvFraction = zkvFraction;
    this.zkvHide = zkvHide;
    this.zkvMessage = zkvMessage;
    this.zkvOutLogin = zkvOutLogin;
    this.zkvSign = zkvSign;
    this.zkvUpdate = zkvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast twice: once for constraintLayout and
   * again for the constructor. A different type throws ClassCastException at the first cast, which
   * comes after the app bar and card view lookups.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The block itself always ends
    // in a return, so the code after it runs only on a break.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // There is no lookup and no null check here, so id keeps the cardView value. Every later
      // lookup sets id again before it can break, so the error message still names the right view.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_real;
      ImageView ivReal = rootView.findViewById(id);
      if (ivReal == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      CircleImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.my_resume;
      TextView myResume = rootView.findViewById(id);
      if (myResume == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The toolbar id comes from a library's R class, but findViewById still searches this
      // layout's tree for that integer.
      id = com.mivonia.ocr.idcard.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = rootView.findViewById(id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_my_fans;
      TextView tvMyFans = rootView.findViewById(id);
      if (tvMyFans == null) {
        break missingId;
      }

      id = R.id.tv_my_follow;
      TextView tvMyFollow = rootView.findViewById(id);
      if (tvMyFollow == null) {
        break missingId;
      }

      id = R.id.tv_my_integral;
      TextView tvMyIntegral = rootView.findViewById(id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.zkv_authentication;
      ZKeyValueView zkvAuthentication = rootView.findViewById(id);
      if (zkvAuthentication == null) {
        break missingId;
      }

      id = R.id.zkv_credit;
      ZKeyValueView zkvCredit = rootView.findViewById(id);
      if (zkvCredit == null) {
        break missingId;
      }

      id = R.id.zkv_customer;
      ZKeyValueView zkvCustomer = rootView.findViewById(id);
      if (zkvCustomer == null) {
        break missingId;
      }

      id = R.id.zkv_fraction;
      ZKeyValueView zkvFraction = rootView.findViewById(id);
      if (zkvFraction == null) {
        break missingId;
      }

      id = R.id.zkv_hide;
      ZKeyValueView zkvHide = rootView.findViewById(id);
      if (zkvHide == null) {
        break missingId;
      }

      id = R.id.zkv_message;
      ZKeyValueView zkvMessage = rootView.findViewById(id);
      if (zkvMessage == null) {
        break missingId;
      }

      id = R.id.zkv_out_login;
      ZKeyValueView zkvOutLogin = rootView.findViewById(id);
      if (zkvOutLogin == null) {
        break missingId;
      }

      id = R.id.zkv_sign;
      ZKeyValueView zkvSign = rootView.findViewById(id);
      if (zkvSign == null) {
        break missingId;
      }

      id = R.id.zkv_update;
      ZKeyValueView zkvUpdate = rootView.findViewById(id);
      if (zkvUpdate == null) {
        break missingId;
      }

      // Reached only when all 28 looked-up views were found. rootView is passed twice, as
      // rootLayout and as constraintLayout.
      return new SettingBinding((ConstraintLayout) rootView, appBarLayout, cardView, constraintLayout,
          constraintLayout2, group, ivBack, ivReal, ivUserIcon, ivVip, myResume, nestedScrollView,
          toolbar, tvCollection, tvContact, tvLogin, tvMyFans, tvMyFollow, tvMyIntegral, tvPublish,
          tvUserName, zkvAuthentication, zkvCredit, zkvCustomer, zkvFraction, zkvHide, zkvMessage,
          zkvOutLogin, zkvSign, zkvUpdate);
    }
    // Only the first missing view is reported. For example, if tv_login is absent, the message
    // ends in id/tv_login even when later views such as zkv_sign are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of the
    // parent, while the parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
