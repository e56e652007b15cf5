/*
 * Inflates or attaches the fragment_add_work_experience layout and holds its required child views
 * in final fields: project name, location, job content, start and end time inputs, the container
 * that holds the time inputs, and a save control. The inflate overloads route into bind. bind
 * looks up each ID in alphabetical order and returns a holder around the LinearLayout root, or
 * throws on the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class FragmentAddWorkExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText jobContent;

  @NonNull
  public final EditText projectLocation;

  @NonNull
  public final EditText projectName;

  @NonNull
  public final TextView save;

  @NonNull
  public final EditText workEndTime;

  /**
   * This is the only field typed as a container (LinearLayout) rather than a text view; it is cast
   * to that type when bind assigns it.
   */
  @NonNull
  public final LinearLayout workFromTime;

  @NonNull
  public final EditText workStartTime;

  /**
   * Five of the seven child parameters are EditText, so the argument order in bind must match this
   * list or fields get the wrong inputs.
   */
  private FragmentAddWorkExperienceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText jobContent, @NonNull EditText projectLocation,
      @NonNull EditText projectName, @NonNull TextView save, @NonNull EditText workEndTime,
      @NonNull LinearLayout workFromTime, @NonNull EditText workStartTime) {
    this.rootView = rootView;
    this.jobContent = jobContent;
    this.projectLocation = projectLocation;
    this.projectName = projectName;
    this.save = save;
    this.workEndTime = workEndTime;
    this.workFromTime = workFromTime;
    this.workStartTime = workStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddWorkExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddWorkExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build LayoutParams for the root while
    // inflate still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_work_experience, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, or the cast at the return throws
   * ClassCastException once all seven lookups have passed.
   */
  @NonNull
  public static FragmentAddWorkExperienceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // When a lookup fails, id still holds that ID after the break. Example: if only save is
    // missing, three EditText lookups succeed, then id is R.id.save and the message ends in
    // id/save.
    missingId: {
      id = R.id.job_content;
      EditText jobContent = rootView.findViewById(id);
      if (jobContent == null) {
        break missingId;
      }

      id = R.id.project_location;
      EditText projectLocation = rootView.findViewById(id);
      if (projectLocation == null) {
        break missingId;
      }

      id = R.id.project_name;
      EditText projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.work_end_time;
      EditText workEndTime = rootView.findViewById(id);
      if (workEndTime == null) {
        break missingId;
      }

      id = R.id.work_from_time;
      LinearLayout workFromTime = rootView.findViewById(id);
      if (workFromTime == null) {
        break missingId;
      }

      id = R.id.work_start_time;
      EditText workStartTime = rootView.findViewById(id);
      if (workStartTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups have found their views.
      return new FragmentAddWorkExperienceBinding((LinearLayout) rootView, jobContent,
          projectLocation, projectName, save, workEndTime, workFromTime, workStartTime);
    }
    // Turns the saved ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
