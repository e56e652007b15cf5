/*
 * Holds direct references to the views of the company-and-team settings layout, so callers read
 * fields instead of repeating findViewById. Both inflate overloads inflate
 * R.layout.fragment_company_and_team_setting without attaching it, add the result to a parent if
 * asked, and pass the root to bind. bind looks up each required child by id in a fixed order. It
 * then either builds the binding or throws, naming the first id it could not find. The root must
 * be a LinearLayout, because bind casts it and exposes that one object through both getRoot and
 * contentRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and is set once by the private constructor, so an instance comes only from
 * bind and its references never change after that.
 */
public final class CompanyAndTeamSettingBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircleImageView civUserIcon;

  /**
   * This is the same object as rootView, not a separate child found by id, so changes made through
   * it apply to the whole layout root.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivAuthentication;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCompanyOrTeamName;

  @NonNull
  public final TextView tvCompanyOrTeamStatus;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ZKeyValueView zkvCollection;

  @NonNull
  public final ZKeyValueView zkvMessage;

  @NonNull
  public final ZKeyValueView zkvOutLogin;

  @NonNull
  public final ZKeyValueView zkvProject;

  @NonNull
  public final ZKeyValueView zkvUpdate;

  /**
   * Only stores its arguments, with no checks of its own; bind reaches this call only after every
   * lookup has returned a non-null view.
   */
  private CompanyAndTeamSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CircleImageView civUserIcon,
      @NonNull LinearLayout contentRoot, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivAuthentication, @NonNull ImageView ivBack,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlAdd,
      @NonNull RelativeLayout rlUserInfo, @NonNull Toolbar toolbar,
      @NonNull TextView tvCompanyOrTeamName, @NonNull TextView tvCompanyOrTeamStatus,
      @NonNull TextView tvLogin, @NonNull TextView tvUserName,
      @NonNull ZKeyValueView zkvCollection, @NonNull ZKeyValueView zkvMessage,
      @NonNull ZKeyValueView zkvOutLogin, @NonNull ZKeyValueView zkvProject,
      @NonNull ZKeyValueView zkvUpdate) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.civUserIcon = civUserIcon;
    this.contentRoot = contentRoot;
    this.ivArrowRight = ivArrowRight;
    this.ivAuthentication = ivAuthentication;
    this.ivBack = ivBack;
    this.nestedScrollView = nestedScrollView;
    this.rlAdd = rlAdd;
    this.rlUserInfo = rlUserInfo;
    this.toolbar = toolbar;
    this.tvCompanyOrTeamName = tvCompanyOrTeamName;
    this.tvCompanyOrTeamStatus = tvCompanyOrTeamStatus;
    this.tvLogin = tvLogin;
    this.tvUserName = tvUserName;
    this.zkvCollection = zkvCollection;
    this.zkvMessage = zkvMessage;
    this.zkvOutLogin = zkvOutLogin;
    this.zkvProject = zkvProject;
    this.zkvUpdate = zkvUpdate;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyAndTeamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the
    // layout_* attributes on the XML root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyAndTeamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is requested, so the inflater returns the
    // layout's own root rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_company_and_team_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyAndTeamSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the code after the block can report it.
    int id;
    // Any lookup that returns null breaks out of this block, which skips the return and reaches
    // the throw. Lookups run in this fixed order, so only the first absent id is reported even
    // when several are missing.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.civ_user_icon;
      CircleImageView civUserIcon = rootView.findViewById(id);
      if (civUserIcon == null) {
        break missingId;
      }

      // No lookup happens here: contentRoot is the root itself. If the root is not a LinearLayout,
      // this cast throws ClassCastException instead of taking the missing-view path.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = rootView.findViewById(id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_authentication;
      ImageView ivAuthentication = rootView.findViewById(id);
      if (ivAuthentication == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      // This id constant comes from com.mivonia.ocr.idcard.R instead of the app's R. The toolbar is
      // found only if the layout's toolbar carries that same id value.
      id = com.mivonia.ocr.idcard.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_company_or_team_name;
      TextView tvCompanyOrTeamName = rootView.findViewById(id);
      if (tvCompanyOrTeamName == null) {
        break missingId;
      }

      id = R.id.tv_company_or_team_status;
      TextView tvCompanyOrTeamStatus = rootView.findViewById(id);
      if (tvCompanyOrTeamStatus == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.zkv_collection;
      ZKeyValueView zkvCollection = rootView.findViewById(id);
      if (zkvCollection == null) {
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

      id = R.id.zkv_project;
      ZKeyValueView zkvProject = rootView.findViewById(id);
      if (zkvProject == null) {
        break missingId;
      }

      id = R.id.zkv_update;
      ZKeyValueView zkvUpdate = rootView.findViewById(id);
      if (zkvUpdate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so the constructor never receives null.
      return new CompanyAndTeamSettingBinding((LinearLayout) rootView, appBarLayout, civUserIcon,
          contentRoot, ivArrowRight, ivAuthentication, ivBack, nestedScrollView, rlAdd, rlUserInfo,
          toolbar, tvCompanyOrTeamName, tvCompanyOrTeamStatus, tvLogin, tvUserName, zkvCollection,
          zkvMessage, zkvOutLogin, zkvProject, zkvUpdate);
    }
    // getResourceName turns the failed id into its package:type/entry name, so a missing iv_back
    // yields a name ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying that name, so the failure points
    // at the layout id rather than at a later access to a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
