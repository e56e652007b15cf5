/*
 * Gives typed access to the views of the activity_base layout: the coordinator root, the app bar,
 * the content frame, and the toolbar with its logo and title. inflate builds the view tree and
 * hands it to bind. bind looks up each required child by id in a fixed order and throws on the
 * first one that is absent. The constructor only stores the references bind found, and because
 * every field is final the binding keeps pointing at the same views for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.garnovik.newbluecollar.R;

/**
 * Instances come only from bind, since the constructor is private, so every instance holds
 * non-null views.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView toolBarLogo;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBaseBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout contentFrame, @NonNull ImageView toolBarLogo, @NonNull TextView toolBarTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentFrame = contentFrame;
    this.toolBarLogo = toolBarLogo;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so the root gets layout
    // params that suit it, and attaching is done explicitly below. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.tool_bar_logo;
      ImageView toolBarLogo = rootView.findViewById(R.id.tool_bar_logo);
      if (toolBarLogo == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = rootView.findViewById(R.id.tool_bar_title);
      if (toolBarTitle == null) {
        break missingId;
      }

      // This id comes from the R class of com.mivonia.ocr.idcard, not the app's own R. The toolbar in
      // activity_base must carry the id that constant holds, or bind fails and names it.
      id = com.mivonia.ocr.idcard.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.mivonia.ocr.idcard.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after every child was already found.
      return new ActivityBaseBinding((CoordinatorLayout) rootView, appBarLayout, contentFrame,
          toolBarLogo, toolBarTitle, toolbar);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message names,
    // for example, id/app_bar_layout instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
