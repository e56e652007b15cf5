/*
 * Binds the views of the activity_main layout to typed fields, so callers reach them without
 * repeated lookups. The inflate methods build the view tree and hand it to bind. bind finds each
 * required child by id in a fixed order. It either returns an instance whose fields never change
 * or throws, naming the first id it could not find. The layout's root must itself be a
 * DrawerLayout, which is exposed both through getRoot() and through the drawerLayout field.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView drawerIcon;

  /**
   * Same object as root: bind casts rootView instead of searching for a child.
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
   * Private, so every instance comes from bind after all of its lookups have succeeded.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout container,
      @NonNull ImageView drawerIcon, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout leftLayout, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull TextView toolBarTitle, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.root = rootView;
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
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching,
    // when asked, is done separately by addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. Control then reaches
    // the throw with id still holding the id that failed, and later views are not searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      // This id comes from another package's R class, so the layout must give the view that same
      // id for the lookup to succeed.
      id = cn.jiguang.imui.R.id.container;
      RelativeLayout container = rootView.findViewById(cn.jiguang.imui.R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_icon;
      ImageView drawerIcon = rootView.findViewById(R.id.drawer_icon);
      if (drawerIcon == null) {
        break missingId;
      }

      // The root itself is the drawer. A root of any other type throws ClassCastException here,
      // not the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.left_layout;
      LinearLayout leftLayout = rootView.findViewById(R.id.left_layout);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.page_indicator_view;
      PageIndicatorView pageIndicatorView = rootView.findViewById(R.id.page_indicator_view);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = rootView.findViewById(R.id.tool_bar_title);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = com.mivonia.ocr.idcard.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.mivonia.ocr.idcard.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, appBarLayout, container, drawerIcon,
          drawerLayout, leftLayout, pageIndicatorView, toolBarTitle, toolbar, viewPager);
    }
    // getResourceName gives package:type/entry, so a missing drawer icon yields "Missing required
    // view with ID: <package>:id/drawer_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
