/*
 * Holds typed references to the count TextView and the ViewPager inside the
 * activity_pic_full_screen layout, which has a ConstraintLayout root. Both inflate overloads end
 * in bind. bind looks up each child by id and either builds the binding or throws when one is
 * absent, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garnovik.newbluecollar.R;

public final class ActivityPicFullScreenBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ViewPager viewpager;

  private ActivityPicFullScreenBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView countText, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.countText = countText;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicFullScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pic_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so breaking out of the labeled block leaves the
    // missing one in it for the error message.
    missingId:
    {
      id = R.id.countText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityPicFullScreenBinding((ConstraintLayout) rootView, countText, viewpager);
    }
    // If viewpager is the absent view, getResourceName gives a name of the form
    // package:id/viewpager, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
