/*
 * Binds the fragment_industry_func layout: a LinearLayout root with a count text, a function
 * RecyclerView, an image and a summary text. inflate produces the tree and calls bind. bind
 * resolves the four children by id, in the order the fields are listed, and throws naming the
 * first absent one. The resulting binding just holds those four references and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class IndustryFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView summary;

  private IndustryFuncBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull RecyclerView functionList, @NonNull ImageView img, @NonNull TextView summary) {
    this.rootView = rootView;
    this.count = count;
    this.functionList = functionList;
    this.img = img;
    this.summary = summary;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndustryFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndustryFuncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here. parent only shapes the root's layout params, and addView
    // below does the attaching when requested.
    View root = inflater.inflate(R.layout.fragment_industry_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndustryFuncBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run as count, function_list, img, summary. A layout missing img and summary reports
      // img, because the break leaves id at the last value set.
      id = R.id.count;
      TextView count = rootView.findViewById(R.id.count);
      if (count == null) {
        break missingId;
      }

      id = R.id.function_list;
      RecyclerView functionList = rootView.findViewById(R.id.function_list);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = rootView.findViewById(R.id.summary);
      if (summary == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // four children were found.
      return new IndustryFuncBinding((LinearLayout) rootView, count, functionList, img, summary);
    }
    // The id is turned into its resource name for the message. Resolving it goes through the
    // root's resources, so the name comes from the same resource set the layout was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
