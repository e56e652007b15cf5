/*
 * Inflates or attaches the fragment_select_work_type layout and holds its ok and reset controls
 * and its work category RecyclerView. Both inflate overloads call bind. bind looks up the three
 * IDs in order and either wraps the LinearLayout root in an immutable holder or throws naming the
 * first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class FragmentSelectWorkTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView reset;

  @NonNull
  public final RecyclerView workCategoryList;

  /**
   * ok and reset are both TextView, so their order in bind's call must match this list or the two
   * fields swap views.
   */
  private FragmentSelectWorkTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView ok,
      @NonNull TextView reset, @NonNull RecyclerView workCategoryList) {
    this.rootView = rootView;
    this.ok = ok;
    this.reset = reset;
    this.workCategoryList = workCategoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectWorkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectWorkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; the parent is
    // passed only to build its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_select_work_type, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectWorkTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if reset is missing, ok is found, then id is R.id.reset at the break and the
    // message ends in id/reset.
    missingId: {
      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.work_category_list;
      RecyclerView workCategoryList = rootView.findViewById(id);
      if (workCategoryList == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; it runs only after all three views are
      // found.
      return new FragmentSelectWorkTypeBinding((LinearLayout) rootView, ok, reset,
          workCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
