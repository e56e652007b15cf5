/*
 * Provides a shared base for screens that host one fragment at a time inside a content frame
 * beneath an app bar and toolbar. onCreate inflates the common layout, creates the Gson instance
 * and the params map, and then sets the toolbar up as the support action bar. The toolbar, menu
 * and status-bar helpers that follow assume this setup has already run. Fragments are swapped into
 * the content frame through replaceFragment, optionally animated and recorded on the back stack,
 * and the toolbar's up arrow is routed to back navigation. A loading dialog is created on first
 * use, and the show calls skip it once the activity is finishing or destroyed.
 */
package app.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.loading.LoadingDialog;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.garnovik.newbluecollar.R;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
  public static final String TAG = "BaseActivity";

  static {
    // Runs once when the class loads, before any subclass instance exists, so AppCompat's
    // vector-drawable support for resources is enabled for every screen built on this class.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public static final String TARGET_FRAGMENT_NAME = "target_fragment_name";

  /**
   * Animation choices for replaceFragment. Only ANIM_HORIZONTAL and ANIM_VERTICAL set custom
   * animations, so ANIM_NONE and ANIM_FADE both leave the transaction's defaults.
   */
  public static final int ANIM_NONE = 0;
  public static final int ANIM_HORIZONTAL = 1;
  public static final int ANIM_VERTICAL = 2;
  public static final int ANIM_FADE = 3;

  public Toolbar toolbar = null;
  public FrameLayout contentFrame;
  public FragmentManager fragmentManager = null;

  private TextView toolbarTitle = null;
  /**
   * Created on the first showLoading call and reused after that.
   */
  public LoadingDialog loadingDialog = null;
  public com.google.gson.Gson progressHelper = null;
  public Map<String, String> params = null;

  /**
   * Looks up the platform's status_bar_height dimension by name. If getIdentifier returns 0, the
   * resource was not found and the height is reported as 0.
   */
  private int getStatusBarHeight() {
    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0)
      result = getResources().getDimensionPixelSize(resourceId);
    return result;
  }

  /**
   * Pushes the app bar's content down by the status-bar height, for layouts that draw under a
   * transparent status bar.
   */
  private void applyStatusBarPadding() {
    AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
    appBarLayout.setPadding(0, getStatusBarHeight(), 0, 0);
  }

  /**
   * On Lollipop and later, makes the status bar fully transparent and lets the layout extend under
   * it. On KitKat only the translucent-status flag is set, and older versions are left unchanged.
   */
  private void setTransparentStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.setStatusBarColor(Color.TRANSPARENT);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  /**
   * Configures the status bar through ImmersionBar. When isTransparentStatusBar is false, the
   * toolbar also gets a top margin equal to the status-bar height (a 72 px status bar gives a 72
   * px margin), which needs initToolbar to have set toolbar first.
   */
  public void initImmersionBar(Activity activity, boolean isTransparentStatusBar, @ColorRes int color, boolean useDarkFont) {
    ImmersionBar.with(activity)
        .fitsSystemWindows(isTransparentStatusBar)
        .statusBarColor(color)
        .statusBarDarkFont(useDarkFont)
        .init();
    if (!isTransparentStatusBar)
      setToolbarTopMargin(getStatusBarHeight());
  }

  public void initToolbar() {
    toolbar = findViewById(com.mivonia.ocr.idcard.R.id.toolbar);
    toolbarTitle = findViewById(R.id.tool_bar_title);
    // setSupportActionBar must come before the two back-arrow calls, because both go through
    // getSupportActionBar, which returns this toolbar's action bar only after this line.
    setSupportActionBar(toolbar);
    // Clears the built-in title; visible titles go through the separate title view via
    // setToolbarTitle.
    setTitle("");
    setBackArrowEnabled(true);
    setBackArrowIcon(R.drawable.white_left_arrow);
  }

  public void setToolbarTopMargin(int newTopMargin) {
    // AppBarLayout.LayoutParams extends LinearLayout.LayoutParams, so this cast succeeds only
    // while the toolbar sits directly inside an AppBarLayout.
    LinearLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    layoutParams.topMargin = newTopMargin;
    toolbar.setLayoutParams(layoutParams);
  }

  public void setToolbarTitle(String title) {
    // Does nothing when the title view was not found or title is null. An empty string still makes
    // the view visible, showing no text.
    if ((toolbarTitle != null) && (title != null)) {
      toolbarTitle.setVisibility(View.VISIBLE);
      toolbarTitle.setText(title);
    }
  }

  public void setBackArrowEnabled(boolean showBackArrow) {
    getSupportActionBar().setDisplayHomeAsUpEnabled(showBackArrow);
  }

  public void setBackArrowIcon(int resId) {
    getSupportActionBar().setHomeAsUpIndicator(resId);
  }

  public void showLoading() {
    // Does nothing once the activity is finishing or destroyed; otherwise one dialog instance is
    // reused across calls.
    if (!isFinishing() && !isDestroyed()) {
      if (loadingDialog == null)
        loadingDialog = new LoadingDialog(this);
      loadingDialog.show();
    }
  }

  public void showLoading(String tip) {
    if (!isFinishing() && !isDestroyed()) {
      if (loadingDialog == null)
        loadingDialog = new LoadingDialog(this);
      // Same lazy creation as showLoading(), but the dialog shows tip as its message.
      loadingDialog.showMessage(tip);
    }
  }

  public void dismissLoading() {
    if (!isFinishing() && !isDestroyed())
      if (loadingDialog != null)
        loadingDialog.dismiss();
  }

  @Override
  public Resources getResources() {
    Resources resources = super.getResources();
    if (resources.getConfiguration().fontScale != 1) {
      Configuration config = new Configuration();
      config.setToDefaults();
      resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
    return resources;
  }

  public Fragment getContentFragment() {
    // Returns whichever fragment currently occupies the content frame, or null when none has been
    // added.
    return getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  @Override
  public void onBackPressed() {
    String.valueOf(getSupportFragmentManager().getBackStackEntryCount());
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);

    // Every fragment transaction and setContentView2 target this frame.
    contentFrame = findViewById(R.id.content_frame);

    // The null checks keep any instance a subclass assigned before calling super.onCreate.
    if (progressHelper == null)
      progressHelper = new com.google.gson.Gson();
    if (params == null)
      params = new HashMap<String, String>();

    // Runs last because it needs the views inflated by setContentView above.
    initToolbar();
  }

  @Override
  public void onDestroy() {
    dismissLoading();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow reports android.R.id.home. It is treated like the back button,
      // which pops the fragment back stack first and finishes the activity when the stack is
      // empty.
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  public Fragment findFragmentByTag(String tag) {
    Fragment fragment = null;
    // A null or empty tag returns null without asking the fragment manager.
    if (TextUtils.isEmpty(tag))
      return fragment;
    fragment = getSupportFragmentManager().findFragmentByTag(tag);
    return fragment;
  }

  public void replaceFragment(Fragment fragment, String tag, boolean addToBackStack, int animationType) {
    // A null fragment is ignored; otherwise whatever occupies the content frame is replaced.
    if (fragment == null)
      return;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The four animations are enter and exit, then the pair played when the entry is popped. For
    // example, ANIM_HORIZONTAL slides the new fragment in from the right, and on back slides it
    // out to the right.
    if (animationType == ANIM_HORIZONTAL)
      transaction.setCustomAnimations(R.anim.from_right_in, R.anim.to_left_out,
          R.anim.from_left_in, R.anim.to_right_out);
    else if (animationType == ANIM_VERTICAL)
      transaction.setCustomAnimations(R.anim.from_down_in, R.anim.to_up_out,
          R.anim.from_up_in, R.anim.to_down_out);
    transaction.replace(R.id.content_frame, fragment, tag);
    // The back-stack entry is named by tag, which is null when the three-argument overload is
    // used.
    if (addToBackStack)
      transaction.addToBackStack(tag);
    // commit schedules the transaction rather than running it at once, and throws if the activity
    // has already saved its state.
    transaction.commit();
  }

  public void replaceFragment(Fragment fragment, boolean addToBackStack, int animationType) {
    replaceFragment(fragment, null, addToBackStack, animationType);
  }

  public void setToolbarTransparent(boolean isTransparent) {
    // Returns early if onCreate has not yet found the content frame.
    if (contentFrame == null)
      return;

    CoordinatorLayout.LayoutParams contentLayoutParams = (CoordinatorLayout.LayoutParams) contentFrame.getLayoutParams();
    AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
    // Removing the scrolling behavior lets the content start at the top of the coordinator, under
    // the app bar, instead of below it. bringToFront then keeps the overlapping app bar drawn
    // above the content.
    if (isTransparent) {
      contentLayoutParams.setBehavior(null);
      toolbar.getBackground().setAlpha(0);
      appBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    } else {
      // Restores the behavior that lays the content out beneath the app bar.
      contentLayoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior(contentFrame.getContext(), null));
      toolbar.getBackground().setAlpha(255);
      appBarLayout.setBackgroundColor(getResources().getColor(R.color.design_default_color_primary));
    }
    appBarLayout.bringToFront();
  }

  /**
   * Puts a plain view, not a fragment, into the content frame after removing all of the frame's
   * children. With null params the view fills the frame and is centered.
   */
  public void setContentView2(View contentView, FrameLayout.LayoutParams params) {
    contentFrame.removeAllViews();
    if (params == null) {
      params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      params.gravity = Gravity.CENTER;
    }
    contentFrame.addView(contentView, params);
  }

  /**
   * Walks the toolbar's children to its ActionMenuView and recolors each ActionMenuItemView whose
   * id equals menuItemId. Only items shown as action buttons exist there, so overflow items, or
   * calls made before the menu is laid out, change nothing. colorId is a color value, not a
   * resource id.
   */
  public void setMenuTextColor(int menuItemId, @ColorInt int colorId) {
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      View view = toolbar.getChildAt(i);
      if (view instanceof ActionMenuView) {
        ActionMenuView amv = (ActionMenuView) view;
        for (int j = 0; j < amv.getChildCount(); j++) {
          View innerView = amv.getChildAt(j);
          if (innerView instanceof ActionMenuItemView) {
            ActionMenuItemView iv = (ActionMenuItemView) amv.getChildAt(j);
            if (menuItemId == iv.getId()) {
              iv.setTextColor(colorId);
            }
          }
        }
      }
    }
  }

  /**
   * Uses the same lookup as setMenuTextColor. TextView.setTextSize(float) takes sp units, so 16
   * means 16 sp.
   */
  public void setMenuTextSize(int menuItemId, int textSize) {
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      View view = toolbar.getChildAt(i);
      if (view instanceof ActionMenuView) {
        ActionMenuView amv = (ActionMenuView) view;
        for (int j = 0; j < amv.getChildCount(); j++) {
          View innerView = amv.getChildAt(j);
          if (innerView instanceof ActionMenuItemView) {
            ActionMenuItemView iv = (ActionMenuItemView) amv.getChildAt(j);
            if (menuItemId == iv.getId())
              iv.setTextSize(textSize);
          }
        }
      }
    }
  }
}
