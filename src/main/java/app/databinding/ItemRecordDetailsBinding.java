/*
 * Binds the item_record_details layout: a ConstraintLayout root containing a LinearLayout
 * ll_layout and a TextView tv_time. inflate creates the tree and bind looks up both children in
 * that order. bind returns an instance only when both exist, and otherwise throws with the name of
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ItemRecordDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvTime;

  private ItemRecordDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLayout, @NonNull TextView tvTime) {
    this.root = rootView;
    this.llLayout = llLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching, if requested, is done by the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // id is set before each lookup so the throw below names the view that was not found. If
    // ll_layout is missing, tv_time is not checked.
    missingId: {
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(R.id.ll_layout);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type throws ClassCastException.
      return new ItemRecordDetailsBinding((ConstraintLayout) rootView, llLayout, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
