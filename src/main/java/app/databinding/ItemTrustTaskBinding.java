/*
 * Inflates or attaches the item_trust_task layout and holds an ImageView and four TextViews
 * (title, content and two integral views) next to the ConstraintLayout root. The inflate overloads
 * call bind. bind looks up the five IDs in alphabetical order and either returns an immutable
 * holder or throws with the name of the first ID it could not find.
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

public final class ItemTrustTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name matches its ID iv_cirle, spelled as it stands in the layout.
   */
  @NonNull
  public final ImageView ivCirle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralDetils;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four TextView parameters are adjacent and share a type, so bind's arguments must keep this
   * order or text is shown in the wrong view.
   */
  private ItemTrustTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCirle,
      @NonNull TextView tvContent, @NonNull TextView tvIntegral,
      @NonNull TextView tvIntegralDetils, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCirle = ivCirle;
    this.tvContent = tvContent;
    this.tvIntegral = tvIntegral;
    this.tvIntegralDetils = tvIntegralDetils;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrustTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrustTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root; a non-null parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.item_trust_task, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrustTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if tv_integral_detils is missing, iv_cirle, tv_content and tv_integral are found,
    // then id is R.id.tv_integral_detils at the break, and that name appears in the message.
    missingId: {
      id = R.id.iv_cirle;
      ImageView ivCirle = rootView.findViewById(id);
      if (ivCirle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral_detils;
      TextView tvIntegralDetils = rootView.findViewById(id);
      if (tvIntegralDetils == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast runs only after all five lookups have
      // succeeded.
      return new ItemTrustTaskBinding((ConstraintLayout) rootView, ivCirle, tvContent, tvIntegral,
          tvIntegralDetils, tvTitle);
    }
    // Converts the failed ID into its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
