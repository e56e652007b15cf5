/*
 * Holds the views of the trust_level_top layout, a ConstraintLayout root with two nested
 * ConstraintLayouts, a Guideline, images, an avatar, a TabLayout, a divider and eight TextViews.
 * Many fields are stored under names that differ from their layout ids, such as nameText for
 * textView14. bind resolves all seventeen children in a fixed order. It builds the holder only if
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TrustLevelTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id constraintLayout4.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Looked up under the id constraintLayout5.
   */
  @NonNull
  public final ConstraintLayout vipLayout;

  /**
   * Looked up under the id guideline3.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Looked up under the id imageView5.
   */
  @NonNull
  public final ImageView topImage;

  /**
   * Looked up under the id imageView6.
   */
  @NonNull
  public final ImageView bottomImage;

  /**
   * Looked up under iv_user_icon; the view found there must be a CircleImageView or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final ImageView userVipIcon;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Looked up under the id textView14.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Looked up under the id textView5.
   */
  @NonNull
  public final TextView levelText;

  /**
   * Looked up under the id textView6.
   */
  @NonNull
  public final TextView balanceText;

  /**
   * Looked up under the id textView7.
   */
  @NonNull
  public final TextView tipText;

  /**
   * Looked up under the id textView8.
   */
  @NonNull
  public final TextView scoreText;

  /**
   * Looked up under the id textView9.
   */
  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView integralText;

  @NonNull
  public final TextView vipLevelText;

  /**
   * Looked up under the id view and typed as plain View, so any widget carrying that id is
   * accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so instances exist only after bind has found all seventeen views; the argument order
   * here must match the call in bind.
   */
  private TrustLevelTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout userInfoLayout, @NonNull ConstraintLayout vipLayout,
      @NonNull Guideline guideline, @NonNull ImageView topImage, @NonNull ImageView bottomImage,
      @NonNull CircleImageView userIcon, @NonNull ImageView userVipIcon,
      @NonNull TabLayout tabLayout, @NonNull TextView nameText, @NonNull TextView levelText,
      @NonNull TextView balanceText, @NonNull TextView tipText, @NonNull TextView scoreText,
      @NonNull TextView rankText, @NonNull TextView integralText, @NonNull TextView vipLevelText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.userInfoLayout = userInfoLayout;
    this.vipLayout = vipLayout;
    this.guideline = guideline;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.userIcon = userIcon;
    this.userVipIcon = userVipIcon;
    this.tabLayout = tabLayout;
    this.nameText = nameText;
    this.levelText = levelText;
    this.balanceText = balanceText;
    this.tipText = tipText;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.integralText = integralText;
    this.vipLevelText = vipLevelText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrustLevelTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. addView attaches afterwards, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static TrustLevelTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trust_level_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrustLevelTopBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Seventeen lookups run in field order, from constraintLayout4 through view. If several are
    // absent, only the earliest in this sequence is named.
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      CircleImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView userVipIcon = rootView.findViewById(id);
      if (userVipIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Renaming any of the numbered textView ids in the layout means changing the matching id
      // here, or bind fails on that lookup.
      id = R.id.textView5;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView integralText = rootView.findViewById(id);
      if (integralText == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      TextView vipLevelText = rootView.findViewById(id);
      if (vipLevelText == null) {
        break missingId;
      }

      // Because the target type is View, this lookup can fail only when the id is absent, never on
      // the widget's type.
      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException
      // after all seventeen lookups have passed.
      return new TrustLevelTopBinding((ConstraintLayout) rootView, userInfoLayout, vipLayout,
          guideline, topImage, bottomImage, userIcon, userVipIcon, tabLayout, nameText, levelText,
          balanceText, tipText, scoreText, rankText, integralText, vipLevelText, divider);
    }
    // id still holds the value of the failed lookup, so, for example, a missing tab_layout
    // produces a message ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
