/*
 * Provides typed fields for the recruit_work_type_item layout: a LinearLayout root with two
 * ZKeyValueViews, two ImageViews, two XhtEditTexts, a TextView and a ZKeyValueEditView. inflate
 * builds the tree detached, adds it to the parent only when asked, and passes the root to bind.
 * bind resolves eight ids in a fixed order and halts at the first absent one, throwing a
 * NullPointerException with its resource name. Otherwise every field is set and non-null.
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
import com.garnovik.newbluecollar.widgets.XhtEditText;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.ZKeyValueView;

public final class RecruitWorkTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZKeyValueView chooseWorkType;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final XhtEditText estimateTime;

  @NonNull
  public final ZKeyValueView hireMode;

  @NonNull
  public final XhtEditText hireNumber;

  @NonNull
  public final TextView recruitDayUnit;

  @NonNull
  public final ZKeyValueEditView referenceSalary;

  /**
   * Private and called only from bind, after all eight lookups succeed.
   */
  private RecruitWorkTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZKeyValueView chooseWorkType, @NonNull ImageView delete, @NonNull ImageView edit,
      @NonNull XhtEditText estimateTime, @NonNull ZKeyValueView hireMode,
      @NonNull XhtEditText hireNumber, @NonNull TextView recruitDayUnit,
      @NonNull ZKeyValueEditView referenceSalary) {
    this.rootView = rootView;
    this.chooseWorkType = chooseWorkType;
    this.delete = delete;
    this.edit = edit;
    this.estimateTime = estimateTime;
    this.hireMode = hireMode;
    this.hireNumber = hireNumber;
    this.recruitDayUnit = recruitDayUnit;
    this.referenceSalary = referenceSalary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitWorkTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitWorkTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root, which bind casts; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.recruit_work_type_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitWorkTypeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // findViewById returns the first view in the tree carrying an id, so if an id occurs more
      // than once, only one of those views is bound.
      id = R.id.choose_work_type;
      ZKeyValueView chooseWorkType = rootView.findViewById(id);
      if (chooseWorkType == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.estimate_time;
      // The declared type is enforced at this assignment: a view of another class under
      // estimate_time throws ClassCastException, not the missing-view exception.
      XhtEditText estimateTime = rootView.findViewById(id);
      if (estimateTime == null) {
        break missingId;
      }

      id = R.id.hire_mode;
      ZKeyValueView hireMode = rootView.findViewById(id);
      if (hireMode == null) {
        break missingId;
      }

      id = R.id.hire_number;
      XhtEditText hireNumber = rootView.findViewById(id);
      if (hireNumber == null) {
        break missingId;
      }

      id = R.id.recruit_day_unit;
      TextView recruitDayUnit = rootView.findViewById(id);
      if (recruitDayUnit == null) {
        break missingId;
      }

      id = R.id.reference_salary;
      ZKeyValueEditView referenceSalary = rootView.findViewById(id);
      if (referenceSalary == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RecruitWorkTypeItemBinding((LinearLayout) rootView, chooseWorkType, delete, edit,
          estimateTime, hireMode, hireNumber, recruitDayUnit, referenceSalary);
    }
    // For example, if hire_number is missing, id holds R.id.hire_number, so the message names it
    // and recruit_day_unit and reference_salary are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
