/*
 * Binds one row of the approval_work_list_item layout: a LinearLayout root with an avatar image
 * and four text views. inflate produces the row, optionally adding it to a parent. bind finds the
 * five children in declaration order and throws for the first one missing, so a returned binding
 * always has all five fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ApprovalWorkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView applyRecordWork;

  @NonNull
  public final TextView approvedOrNot;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView workTypeAndProject;

  private ApprovalWorkListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyRecordWork, @NonNull TextView approvedOrNot,
      @NonNull CircleImageView avatar, @NonNull TextView time,
      @NonNull TextView workTypeAndProject) {
    this.root = rootView;
    this.applyRecordWork = applyRecordWork;
    this.approvedOrNot = approvedOrNot;
    this.avatar = avatar;
    this.time = time;
    this.workTypeAndProject = workTypeAndProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ApprovalWorkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalWorkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the row's layout_ attributes become layout params
    // suited to that parent.
    View root = inflater.inflate(R.layout.approval_work_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalWorkListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.apply_record_work;
      TextView applyRecordWork = rootView.findViewById(R.id.apply_record_work);
      if (applyRecordWork == null) {
        break missingId;
      }

      id = R.id.approved_or_not;
      TextView approvedOrNot = rootView.findViewById(R.id.approved_or_not);
      if (approvedOrNot == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      // The time id is taken from androidx.media's R class rather than the app's own, so the
      // layout must declare a view with that same id.
      id = androidx.media.R.id.time;
      TextView time = rootView.findViewById(androidx.media.R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.work_type_and_project;
      TextView workTypeAndProject = rootView.findViewById(R.id.work_type_and_project);
      if (workTypeAndProject == null) {
        break missingId;
      }

      // Only reached when all five lookups returned non-null.
      return new ApprovalWorkListItemBinding((LinearLayout) rootView, applyRecordWork, approvedOrNot,
          avatar, time, workTypeAndProject);
    }
    // For example, if approved_or_not is missing, id still equals R.id.approved_or_not and the
    // message ends in id/approved_or_not. The avatar and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
