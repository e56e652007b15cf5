/*
 * Binds a layout rooted in a LinearLayout to typed references for two RelativeLayouts and six
 * TextViews. Either inflate overload inflates the layout and calls bind. bind resolves each child
 * id in declaration order and returns a binding only when every view was found. An instance
 * carries nothing but these final view references and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class RegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from id rl_password. Like every field here, the Java name drops the layout id's rl_ or
   * tv_ prefix and reorders nothing else.
   */
  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView password;

  @NonNull
  public final TextView passwordDefault;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView registerPassword;

  /**
   * Private, so bind is the only creator and every argument it passes has already passed a null
   * check.
   */
  private RegisterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout passwordLayout, @NonNull RelativeLayout phoneLayout,
      @NonNull TextView login, @NonNull TextView password, @NonNull TextView passwordDefault,
      @NonNull TextView phone, @NonNull TextView phoneNumber,
      @NonNull TextView registerPassword) {
    this.rootView = rootView;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.login = login;
    this.password = password;
    this.passwordDefault = passwordDefault;
    this.phone = phone;
    this.phoneNumber = phoneNumber;
    this.registerPassword = registerPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation time, so the parent only shapes the root's layout
    // parameters. addView below attaches on request and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching. A break therefore leaves id equal to the exact resource
    // that was absent, and the first absent one in this order wins.
    missingId: {
      id = R.id.rl_password;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_password_default;
      TextView passwordDefault = rootView.findViewById(id);
      if (passwordDefault == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_register_password;
      TextView registerPassword = rootView.findViewById(id);
      if (registerPassword == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is unchecked until here; another root type throws
      // ClassCastException despite all eight lookups succeeding.
      return new RegisterSuccessBinding((LinearLayout) rootView, passwordLayout, phoneLayout, login,
          password, passwordDefault, phone, phoneNumber, registerPassword);
    }
    // The message uses the resource name, not the field name. If tv_login is absent, the text ends
    // with id/tv_login rather than login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
