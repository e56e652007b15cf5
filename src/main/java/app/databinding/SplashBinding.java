/*
 * Inflates the splash layout and keeps its views in one immutable binding. The layout is a
 * RelativeLayout holding a ViewPager, a page indicator and three text views. inflate always ends
 * in bind, which finds each view by id and throws on the first absent one. Only then does bind
 * build the instance, so no field is ever null. This class does not connect the pager to the
 * indicator.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.garnovik.newbluecollar.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final TextView experienceView;

  @NonNull
  public final TextView loginView;

  @NonNull
  public final TextView registerView;

  @NonNull
  public final ViewPager splashPager;

  private SplashBinding(@NonNull RelativeLayout rootView, @NonNull PageIndicatorView pageIndicator,
      @NonNull TextView experienceView, @NonNull TextView loginView,
      @NonNull TextView registerView, @NonNull ViewPager splashPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.experienceView = experienceView;
    this.loginView = loginView;
    this.registerView = registerView;
    this.splashPager = splashPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; parent only shapes the root's layout params.
   * attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in id-name order and stop at the first absent view. tv_login and tv_register are
   * the same R.id constants LoginBinding uses, which works because findViewById only searches the
   * tree under rootView. The root must be a RelativeLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.piv_splash;
      PageIndicatorView pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView experienceView = rootView.findViewById(id);
      if (experienceView == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginView = rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView registerView = rootView.findViewById(id);
      if (registerView == null) {
        break missingId;
      }

      id = R.id.vp_splash;
      ViewPager splashPager = rootView.findViewById(id);
      if (splashPager == null) {
        break missingId;
      }

      return new SplashBinding((RelativeLayout) rootView, pageIndicator, experienceView, loginView,
          registerView, splashPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
