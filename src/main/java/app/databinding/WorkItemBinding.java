/*
 * Binds the views of the item_work_list layout to typed fields. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up each required view by id and either builds the
 * binding or throws an error naming the first view it could not find. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovik.newbluecollar.R;

public final class WorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView constructionTimeText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView peopleNumberText;

  @NonNull
  public final TextView recruitTimeText;

  @NonNull
  public final TextView titleText;

  private WorkItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView addressText, @NonNull TextView constructionTimeText, @NonNull TextView moneyText,
      @NonNull TextView peopleNumberText, @NonNull TextView recruitTimeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.addressText = addressText;
    this.constructionTimeText = constructionTimeText;
    this.moneyText = moneyText;
    this.peopleNumberText = peopleNumberText;
    this.recruitTimeText = recruitTimeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately below, so the view handed to bind is always the item root itself.
    View root = inflater.inflate(R.layout.item_work_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that view's id.
    // For example, if tv_money is absent, the lookups of linearLayout, tv_address and
    // tv_construction_time succeed, and the error names the tv_money resource.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_construction_time;
      TextView constructionTimeText = rootView.findViewById(id);
      if (constructionTimeText == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_people_number;
      TextView peopleNumberText = rootView.findViewById(id);
      if (peopleNumberText == null) {
        break missingId;
      }

      id = R.id.tv_recruit_time;
      TextView recruitTimeText = rootView.findViewById(id);
      if (recruitTimeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new WorkItemBinding((ConstraintLayout) rootView, linearLayout, addressText,
          constructionTimeText, moneyText, peopleNumberText, recruitTimeText, titleText);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
