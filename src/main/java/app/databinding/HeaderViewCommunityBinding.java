/*
 * Exposes typed fields for the header_view_community layout: a ConstraintLayout root holding two
 * CardViews, a constraint Group, an ImageView, a ZRecyclerView, a TextView and a
 * ZKeyValueEditView. Callers inflate the layout, optionally attaching it to a parent, or pass an
 * existing view to bind. bind checks seven ids in a fixed order. It either builds the holder or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class HeaderViewCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ZRecyclerView recyclerView;

  @NonNull
  public final TextView tvSeach;

  @NonNull
  public final ZKeyValueEditView zkvEdit;

  private HeaderViewCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull Group group,
      @NonNull ImageView imageView3, @NonNull ZRecyclerView recyclerView,
      @NonNull TextView tvSeach, @NonNull ZKeyValueEditView zkvEdit) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.group = group;
    this.imageView3 = imageView3;
    this.recyclerView = recyclerView;
    this.tvSeach = tvSeach;
    this.zkvEdit = zkvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the ConstraintLayout root itself; attaching, when
    // asked, needs a non-null parent.
    View root = inflater.inflate(R.layout.header_view_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewCommunityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper, yet it is looked up and required like any other child.
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      // The ZRecyclerView type is applied at this assignment from findViewById's generic return,
      // so a view of another class under this id throws ClassCastException here.
      id = R.id.recycler_view;
      ZRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_seach;
      TextView tvSeach = rootView.findViewById(id);
      if (tvSeach == null) {
        break missingId;
      }

      id = R.id.zkv_edit;
      ZKeyValueEditView zkvEdit = rootView.findViewById(id);
      if (zkvEdit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new HeaderViewCommunityBinding((ConstraintLayout) rootView, cardView2, cardView3,
          group, imageView3, recyclerView, tvSeach, zkvEdit);
    }
    // For example, with recycler_view missing, the four earlier lookups succeed, id keeps
    // R.id.recycler_view, and tv_seach and zkv_edit are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
