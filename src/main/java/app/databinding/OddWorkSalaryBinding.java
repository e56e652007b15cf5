/*
 * Holds typed references to the NestedScrollView root of fragment_odd_work_salary and six views in
 * it: a RadioGroup, two RadioButtons, an XhtEditText and two TextViews. The inflate methods
 * produce the view tree and hand it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves all six ids in a fixed order and constructs the binding only when each
 * resolves; otherwise it throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.XhtEditText;

public final class OddWorkSalaryBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView, so bind requires the top view to be one, and getRoot returns it
     * without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RadioButton daySalaryMode;

    @NonNull
    public final RadioButton monthSalaryMode;

    @NonNull
    public final TextView ok;

    @NonNull
    public final XhtEditText referenceSalary;

    @NonNull
    public final TextView referenceSalaryUnit;

    @NonNull
    public final RadioGroup salaryMode;

    private OddWorkSalaryBinding(@NonNull NestedScrollView rootView,
                                 @NonNull RadioButton daySalaryMode,
                                 @NonNull RadioButton monthSalaryMode, @NonNull TextView ok,
                                 @NonNull XhtEditText referenceSalary,
                                 @NonNull TextView referenceSalaryUnit,
                                 @NonNull RadioGroup salaryMode) {
        this.rootView = rootView;
        this.daySalaryMode = daySalaryMode;
        this.monthSalaryMode = monthSalaryMode;
        this.ok = ok;
        this.referenceSalary = referenceSalary;
        this.referenceSalaryUnit = referenceSalaryUnit;
        this.salaryMode = salaryMode;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static OddWorkSalaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; a true attachToParent adds the root afterwards and needs a
     * non-null parent, while a null parent leaves the root without container layout parameters.
     */
    @NonNull
    public static OddWorkSalaryBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_odd_work_salary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OddWorkSalaryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            // Example: a tree whose only absent id is salary_mode passes the first five lookups
            // and fails on the sixth, so the message names salary_mode.
            id = R.id.day_salary_mode;
            RadioButton daySalaryMode = rootView.findViewById(id);
            if (daySalaryMode == null) {
                break missingId;
            }

            id = R.id.month_salary_mode;
            RadioButton monthSalaryMode = rootView.findViewById(id);
            if (monthSalaryMode == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.reference_salary;
            XhtEditText referenceSalary = rootView.findViewById(id);
            if (referenceSalary == null) {
                break missingId;
            }

            id = R.id.reference_salary_unit;
            TextView referenceSalaryUnit = rootView.findViewById(id);
            if (referenceSalaryUnit == null) {
                break missingId;
            }

            id = R.id.salary_mode;
            RadioGroup salaryMode = rootView.findViewById(id);
            if (salaryMode == null) {
                break missingId;
            }

            // Reached only after all six lookups; a rootView that is not a NestedScrollView throws
            // ClassCastException here instead of the NullPointerException below.
            return new OddWorkSalaryBinding((NestedScrollView) rootView, daySalaryMode,
                    monthSalaryMode, ok, referenceSalary, referenceSalaryUnit, salaryMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
