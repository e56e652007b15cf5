/*
 * Binds a layout whose root is a NestedScrollView to typed references for a TextView, a plain
 * EditText and an XhtEditText. Both inflate overloads end in bind, which looks up each child and
 * calls the private constructor only after all three are found. A returned binding therefore never
 * holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.XhtEditText;

public final class ContractWorkSalaryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final EditText valuationUnit;

  @NonNull
  public final XhtEditText workAllPrice;

  private ContractWorkSalaryBinding(@NonNull NestedScrollView rootView, @NonNull TextView ok,
      @NonNull EditText valuationUnit, @NonNull XhtEditText workAllPrice) {
    this.rootView = rootView;
    this.ok = ok;
    this.valuationUnit = valuationUnit;
    this.workAllPrice = workAllPrice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractWorkSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractWorkSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters for
    // the root. Attaching happens by hand below, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_contract_work_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractWorkSalaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding the constant that failed. When several
    // views are missing, the first one in lookup order is the one named.
    missingId: {
      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.valuation_unit;
      EditText valuationUnit = rootView.findViewById(id);
      if (valuationUnit == null) {
        break missingId;
      }

      id = R.id.work_all_price;
      XhtEditText workAllPrice = rootView.findViewById(id);
      if (workAllPrice == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a NestedScrollView; any other root type fails here
      // with a ClassCastException rather than a missing-view error.
      return new ContractWorkSalaryBinding((NestedScrollView) rootView, ok, valuationUnit,
          workAllPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
