/*
 * Holds the views of the activity_industry_function layout, whose root is a DrawerLayout
 * containing an app bar, toolbar, title text, drawer icon, left-side layout, ViewPager and page
 * indicator. inflate creates the tree, and bind resolves each view by id in a fixed order. bind
 * returns the holder only if every view is present; otherwise it throws a NullPointerException
 * naming the first missing id. The ids are read from three separate R classes, so the layout must
 * use the values each of those classes holds.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;
import com.garnovik.newbluecollar.R;

public final class ActivityIndustryFunctionBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView drawerIcon;

  /**
   * The same object as the private root. The layout root itself is the drawer, so this field is
   * not looked up by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances, and only once each lookup has succeeded.
   */
  private ActivityIndustryFunctionBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout container,
      @NonNull ImageView drawerIcon, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout leftLayout, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.drawerIcon = drawerIcon;
    this.drawerLayout = drawerLayout;
    this.leftLayout = leftLayout;
    this.pageIndicatorView = pageIndicatorView;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndustryFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true, addView
   * runs on the parent, so the parent must not be null in that case.
   */
  @NonNull
  public static ActivityIndustryFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_industry_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndustryFunctionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Order matters for error reporting: app_bar_layout is checked first and view_pager last. Only
    // the first absent view is named in the exception.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's. The container in the layout
      // must carry that class's value, or this lookup fails and the exception names that class's
      // container entry.
      id = cn.jiguang.imui.R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_icon;
      ImageView drawerIcon = rootView.findViewById(id);
      if (drawerIcon == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself is the drawer. If the layout root is not a
      // DrawerLayout, this cast throws ClassCastException before the remaining views are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.left_layout;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.page_indicator_view;
      PageIndicatorView pageIndicatorView = rootView.findViewById(id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = rootView.findViewById(id);
      if (toolBarTitle == null) {
        break missingId;
      }

      // This id is likewise read from com.mivonia.ocr.idcard.R, so the toolbar in the layout must
      // carry the value held by that class.
      id = com.mivonia.ocr.idcard.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and drawerLayout are passed the same object, so getRoot() and the drawerLayout
      // field refer to one view.
      return new ActivityIndustryFunctionBinding((DrawerLayout) rootView, appBarLayout, container,
          drawerIcon, drawerLayout, leftLayout, pageIndicatorView, toolBarTitle, toolbar, viewPager);
    }
    // The id still holds the value of the lookup that failed, so the resource name identifies
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
