/*
 * Binds the fragment_position_release layout: a LinearLayout root plus twelve child views of five
 * types (TextView, ZKeyValueView, XhtEditText, Spinner and LinearLayout). The inflate overloads
 * only create the view tree. bind checks every id in a fixed order and stops at the first absent
 * one, so a holder exists only when all twelve views were found and cast. Fields are final and
 * public, so callers read views directly instead of searching the tree again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.XhtEditText;
import com.zcolin.gui.ZKeyValueView;

public final class FragmentPositionReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView, unlike workAreaValue and workTypeValue, which are ZKeyValueViews. If the
   * layout uses a different class at an id, the matching cast in bind throws ClassCastException.
   */
  @NonNull
  public final TextView availableTimeValue;

  @NonNull
  public final ZKeyValueView availableTimeChooser;

  @NonNull
  public final ZKeyValueView workAreaChooser;

  @NonNull
  public final ZKeyValueView workTypeChooser;

  @NonNull
  public final TextView releaseButton;

  /**
   * Typed as XhtEditText, so the view with R.id.salary_requirements must be that class or a
   * subclass of it.
   */
  @NonNull
  public final XhtEditText salaryInput;

  @NonNull
  public final Spinner timeFromSpinner;

  @NonNull
  public final Spinner timeToSpinner;

  @NonNull
  public final ZKeyValueView workAreaValue;

  @NonNull
  public final LinearLayout workFromLayout;

  @NonNull
  public final LinearLayout workToLayout;

  @NonNull
  public final ZKeyValueView workTypeValue;

  /**
   * Private: instances come only from bind, which passes the views in the same order it looks them
   * up.
   */
  private FragmentPositionReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableTimeValue, @NonNull ZKeyValueView availableTimeChooser,
      @NonNull ZKeyValueView workAreaChooser, @NonNull ZKeyValueView workTypeChooser,
      @NonNull TextView releaseButton, @NonNull XhtEditText salaryInput,
      @NonNull Spinner timeFromSpinner, @NonNull Spinner timeToSpinner,
      @NonNull ZKeyValueView workAreaValue, @NonNull LinearLayout workFromLayout,
      @NonNull LinearLayout workToLayout, @NonNull ZKeyValueView workTypeValue) {
    this.rootView = rootView;
    this.availableTimeValue = availableTimeValue;
    this.availableTimeChooser = availableTimeChooser;
    this.workAreaChooser = workAreaChooser;
    this.workTypeChooser = workTypeChooser;
    this.releaseButton = releaseButton;
    this.salaryInput = salaryInput;
    this.timeFromSpinner = timeFromSpinner;
    this.timeToSpinner = timeToSpinner;
    this.workAreaValue = workAreaValue;
    this.workFromLayout = workFromLayout;
    this.workToLayout = workToLayout;
    this.workTypeValue = workTypeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the parent only supplies layout params. attachToParent true
    // adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_position_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionReleaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The twelve lookups follow the alphabetical order of their id names. For example, if
      // release and work_type_value were both absent, the exception names release, because it is
      // checked fifth.
      id = R.id.available_time_value;
      TextView availableTimeValue = (TextView) rootView.findViewById(id);
      if (availableTimeValue == null) {
        break missingId;
      }

      id = R.id.choose_available_time;
      ZKeyValueView availableTimeChooser = (ZKeyValueView) rootView.findViewById(id);
      if (availableTimeChooser == null) {
        break missingId;
      }

      id = R.id.choose_work_area;
      ZKeyValueView workAreaChooser = (ZKeyValueView) rootView.findViewById(id);
      if (workAreaChooser == null) {
        break missingId;
      }

      id = R.id.choose_work_type;
      ZKeyValueView workTypeChooser = (ZKeyValueView) rootView.findViewById(id);
      if (workTypeChooser == null) {
        break missingId;
      }

      id = R.id.release;
      TextView releaseButton = (TextView) rootView.findViewById(id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.salary_requirements;
      XhtEditText salaryInput = (XhtEditText) rootView.findViewById(id);
      if (salaryInput == null) {
        break missingId;
      }

      id = R.id.time_from_spinner;
      Spinner timeFromSpinner = (Spinner) rootView.findViewById(id);
      if (timeFromSpinner == null) {
        break missingId;
      }

      id = R.id.time_to_spinner;
      Spinner timeToSpinner = (Spinner) rootView.findViewById(id);
      if (timeToSpinner == null) {
        break missingId;
      }

      id = R.id.work_area_value;
      ZKeyValueView workAreaValue = (ZKeyValueView) rootView.findViewById(id);
      if (workAreaValue == null) {
        break missingId;
      }

      id = R.id.work_from_time;
      LinearLayout workFromLayout = (LinearLayout) rootView.findViewById(id);
      if (workFromLayout == null) {
        break missingId;
      }

      id = R.id.work_to_time;
      LinearLayout workToLayout = (LinearLayout) rootView.findViewById(id);
      if (workToLayout == null) {
        break missingId;
      }

      id = R.id.work_type_value;
      ZKeyValueView workTypeValue = (ZKeyValueView) rootView.findViewById(id);
      if (workTypeValue == null) {
        break missingId;
      }

      // Every local here is non-null, since each null result broke out above before reaching this
      // line.
      return new FragmentPositionReleaseBinding((LinearLayout) rootView, availableTimeValue,
          availableTimeChooser, workAreaChooser, workTypeChooser, releaseButton, salaryInput,
          timeFromSpinner, timeToSpinner, workAreaValue, workFromLayout, workToLayout,
          workTypeValue);
    }
    // The message is the fixed prefix followed by the resource name of the failing id;
    // getResourceName throws Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
