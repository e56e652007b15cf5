/*
 * Binds one entry of the work_experience_item layout: a LinearLayout root with delete and edit
 * images and five text views for project, location, content, start time and end time. inflate
 * creates the entry and bind finds its seven children in a fixed order, throwing on the first one
 * absent. A returned binding has every field set, and its fields never change.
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
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class WorkExperienceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView jobContent;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView workEndTime;

  @NonNull
  public final TextView workStartTime;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private WorkExperienceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delete, @NonNull ImageView edit,
      @NonNull TextView jobContent, @NonNull TextView location,
      @NonNull TextView projectName, @NonNull TextView workEndTime,
      @NonNull TextView workStartTime) {
    this.root = rootView;
    this.delete = delete;
    this.edit = edit;
    this.jobContent = jobContent;
    this.location = location;
    this.projectName = projectName;
    this.workEndTime = workEndTime;
    this.workStartTime = workStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkExperienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens before bind, so if a view is missing the exception is thrown after the
    // root was already added to parent.
    View root = inflater.inflate(R.layout.work_experience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkExperienceItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The order of lookups decides which id is reported. With both edit and location missing, id
    // holds R.id.edit when the break happens.
    missingId: {
      id = R.id.delete;
      ImageView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      id = R.id.job_content;
      TextView jobContent = rootView.findViewById(R.id.job_content);
      if (jobContent == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(R.id.location);
      if (location == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = rootView.findViewById(R.id.project_name);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.work_end_time;
      TextView workEndTime = rootView.findViewById(R.id.work_end_time);
      if (workEndTime == null) {
        break missingId;
      }

      id = R.id.work_start_time;
      TextView workStartTime = rootView.findViewById(R.id.work_start_time);
      if (workStartTime == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Same-typed views, such as the two images or
      // the start and end times, would compile even if swapped.
      return new WorkExperienceItemBinding((LinearLayout) rootView, delete, edit, jobContent,
          location, projectName, workEndTime, workStartTime);
    }
    // getResourceName returns package:type/entry, for example "<package>:id/work_end_time" when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
