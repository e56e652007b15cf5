/*
 * Binds one row of the item_recruitment_management layout, a RelativeLayout root with five
 * TextViews for needed workers, status, time, watch amount and work type. The inflate overloads
 * build the row view and pass it to bind. bind checks each child by id in that order and throws on
 * the first one missing, so every field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ItemRecruitmentManagementBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNeedWorker;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWatchAmount;

  @NonNull
  public final TextView tvWorkType;

  private ItemRecruitmentManagementBinding(@NonNull RelativeLayout rootView,
                                           @NonNull TextView tvNeedWorker, @NonNull TextView tvStatus, @NonNull TextView tvTime,
                                           @NonNull TextView tvWatchAmount, @NonNull TextView tvWorkType) {
    this.rootView = rootView;
    this.tvNeedWorker = tvNeedWorker;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWatchAmount = tvWatchAmount;
    this.tvWorkType = tvWorkType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecruitmentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecruitmentManagementBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned root is the row itself; with a parent and attachToParent
    // false, the parent only contributes layout params and the caller attaches the row.
    View root = inflater.inflate(R.layout.item_recruitment_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecruitmentManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves the id of the failed view for the message
    // below.
    missingId:
    {
      id = R.id.tv_need_worker;
      TextView tvNeedWorker = rootView.findViewById(id);
      if (tvNeedWorker == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_watch_amount;
      TextView tvWatchAmount = rootView.findViewById(id);
      if (tvWatchAmount == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = rootView.findViewById(id);
      if (tvWorkType == null) {
        break missingId;
      }

      return new ItemRecruitmentManagementBinding((RelativeLayout) rootView, tvNeedWorker, tvStatus,
          tvTime, tvWatchAmount, tvWorkType);
    }
    // For example, if tv_time is missing, tv_need_worker and tv_status have already been found,
    // tv_watch_amount and tv_work_type are never searched, and the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
