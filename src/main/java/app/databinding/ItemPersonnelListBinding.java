/*
 * Gives typed access to the item_personnel_list layout: a ConstraintLayout root with two
 * ImageViews, a CircleImageView and five TextViews. The inflate overloads only build the tree and
 * pass it to bind. bind checks the eight ids one by one and throws at the first missing view. A
 * returned holder therefore carries all eight views, non-null and already cast.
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
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPersonnelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.iv_authentication; the other ImageView, sexIcon, uses R.id.iv_sex_icon.
   */
  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final ImageView sexIcon;

  /**
   * Uses R.id.iv_user_icon, the same id ItemMessageBinding reads. Each lookup searches only below
   * its own rootView, so sharing the id causes no clash.
   */
  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView sexText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userNameText;

  /**
   * Private: bind is the only caller, passing views in lookup order.
   */
  private ItemPersonnelListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView authIcon,
      @NonNull ImageView sexIcon, @NonNull CircleImageView userAvatar,
      @NonNull TextView addressText, @NonNull TextView moneyText, @NonNull TextView sexText,
      @NonNull TextView titleText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.authIcon = authIcon;
    this.sexIcon = sexIcon;
    this.userAvatar = userAvatar;
    this.addressText = addressText;
    this.moneyText = moneyText;
    this.sexText = sexText;
    this.titleText = titleText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonnelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonnelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; parent only informs layout params, and the manual addView
    // below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_personnel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonnelListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The ids are checked in alphabetical order, iv_authentication first and tv_user_name last.
      // For example, if tv_money and tv_title were both absent, the exception names tv_money, the
      // fifth check.
      id = R.id.iv_authentication;
      ImageView authIcon = (ImageView) rootView.findViewById(id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.iv_sex_icon;
      ImageView sexIcon = (ImageView) rootView.findViewById(id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      CircleImageView userAvatar = (CircleImageView) rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = (TextView) rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = (TextView) rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView sexText = (TextView) rootView.findViewById(id);
      if (sexText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = (TextView) rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPersonnelListBinding((ConstraintLayout) rootView, authIcon, sexIcon,
          userAvatar, addressText, moneyText, sexText, titleText, userNameText);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
