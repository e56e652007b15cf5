/*
 * Collects typed references to the 27 child views of the work record layout, whose root is a
 * LinearLayout: ZKeyValueView rows, XhtEditText fields, text labels, two LinearLayout groups and a
 * ScrollView. Either inflate overload inflates the layout and hands the root to bind. bind finds
 * each child by id, stops at the first one absent and throws; otherwise it passes all of them to
 * the private constructor. Callers then reach the views through the public final fields and the
 * root through getRoot, with no further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.XhtEditText;
import com.zcolin.gui.ZKeyValueView;

public final class ModifyWorkRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose LinearLayout return type narrows the one
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZKeyValueView chargeUnit;

  @NonNull
  public final XhtEditText completedAmount;

  @NonNull
  public final TextView completedAmountText;

  /**
   * Like oddWorkLay, this is a LinearLayout container inside the root rather than a single widget,
   * and it is found by its own id like the leaf views.
   */
  @NonNull
  public final LinearLayout contractWorkLay;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final ZKeyValueView employedCompany;

  @NonNull
  public final TextView modify;

  @NonNull
  public final ZKeyValueView oddEmployedCompany;

  @NonNull
  public final TextView oddUnit;

  @NonNull
  public final TextView oddUnitPrice;

  @NonNull
  public final ZKeyValueView oddWorkAddress;

  @NonNull
  public final LinearLayout oddWorkLay;

  @NonNull
  public final ZKeyValueView oddWorkProject;

  /**
   * Found by id like every other view; findViewById searches the whole subtree, so views nested
   * inside this ScrollView are bound from rootView directly.
   */
  @NonNull
  public final ScrollView svSingle;

  @NonNull
  public final TextView totalMoney;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView totalTimeSuffix;

  /**
   * One of four XhtEditText fields, with completedAmount, workOverTime and workTime; bind's typed
   * lookup assigns the found view to this type, so the layout must declare that class or a
   * subclass under this id, or the assignment throws ClassCastException.
   */
  @NonNull
  public final XhtEditText unitPrice;

  @NonNull
  public final TextView unitPriceText;

  @NonNull
  public final ZKeyValueView workAddress;

  @NonNull
  public final ZKeyValueView workAndOvertimeStandard;

  @NonNull
  public final ZKeyValueView workContent;

  @NonNull
  public final XhtEditText workOverTime;

  @NonNull
  public final TextView workOverTimeSuffix;

  @NonNull
  public final ZKeyValueView workProject;

  @NonNull
  public final XhtEditText workTime;

  @NonNull
  public final TextView workTimeSuffix;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The parameter order matches the field order and the argument order in bind's return statement,
   * and all three must change together when a view is added or removed.
   */
  private ModifyWorkRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ZKeyValueView chargeUnit, @NonNull XhtEditText completedAmount,
      @NonNull TextView completedAmountText, @NonNull LinearLayout contractWorkLay,
      @NonNull TextView dateTitle, @NonNull ZKeyValueView employedCompany, @NonNull TextView modify,
      @NonNull ZKeyValueView oddEmployedCompany, @NonNull TextView oddUnit,
      @NonNull TextView oddUnitPrice, @NonNull ZKeyValueView oddWorkAddress,
      @NonNull LinearLayout oddWorkLay, @NonNull ZKeyValueView oddWorkProject,
      @NonNull ScrollView svSingle, @NonNull TextView totalMoney, @NonNull TextView totalTime,
      @NonNull TextView totalTimeSuffix, @NonNull XhtEditText unitPrice,
      @NonNull TextView unitPriceText, @NonNull ZKeyValueView workAddress,
      @NonNull ZKeyValueView workAndOvertimeStandard, @NonNull ZKeyValueView workContent,
      @NonNull XhtEditText workOverTime, @NonNull TextView workOverTimeSuffix,
      @NonNull ZKeyValueView workProject, @NonNull XhtEditText workTime,
      @NonNull TextView workTimeSuffix) {
    this.rootView = rootView;
    this.chargeUnit = chargeUnit;
    this.completedAmount = completedAmount;
    this.completedAmountText = completedAmountText;
    this.contractWorkLay = contractWorkLay;
    this.dateTitle = dateTitle;
    this.employedCompany = employedCompany;
    this.modify = modify;
    this.oddEmployedCompany = oddEmployedCompany;
    this.oddUnit = oddUnit;
    this.oddUnitPrice = oddUnitPrice;
    this.oddWorkAddress = oddWorkAddress;
    this.oddWorkLay = oddWorkLay;
    this.oddWorkProject = oddWorkProject;
    this.svSingle = svSingle;
    this.totalMoney = totalMoney;
    this.totalTime = totalTime;
    this.totalTimeSuffix = totalTimeSuffix;
    this.unitPrice = unitPrice;
    this.unitPriceText = unitPriceText;
    this.workAddress = workAddress;
    this.workAndOvertimeStandard = workAndOvertimeStandard;
    this.workContent = workContent;
    this.workOverTime = workOverTime;
    this.workOverTimeSuffix = workOverTimeSuffix;
    this.workProject = workProject;
    this.workTime = workTime;
    this.workTimeSuffix = workTimeSuffix;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyWorkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are built for the root from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyWorkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot is always false, so attaching happens below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_modify_work_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ModifyWorkRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all 27 lookups one exit: each step writes its id to id before
    // searching, so a break leaves id naming the first view that was not found.
    missingId: {
      // Lookups run in field order, and the first null ends the search, so views after it are
      // never looked up.
      id = R.id.charge_unit;
      ZKeyValueView chargeUnit = rootView.findViewById(id);
      if (chargeUnit == null) {
        break missingId;
      }

      id = R.id.completed_amount;
      XhtEditText completedAmount = rootView.findViewById(id);
      if (completedAmount == null) {
        break missingId;
      }

      id = R.id.completed_amount_text;
      TextView completedAmountText = rootView.findViewById(id);
      if (completedAmountText == null) {
        break missingId;
      }

      id = R.id.contract_work_lay;
      LinearLayout contractWorkLay = rootView.findViewById(id);
      if (contractWorkLay == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      // Example: if the layout lacks only this view, six lookups run and the break leaves id equal
      // to R.id.employed_company. The thrown message then ends with that id's resource name in the
      // package:type/entry form that getResourceName returns.
      id = R.id.employed_company;
      ZKeyValueView employedCompany = rootView.findViewById(id);
      if (employedCompany == null) {
        break missingId;
      }

      id = R.id.modify;
      TextView modify = rootView.findViewById(id);
      if (modify == null) {
        break missingId;
      }

      id = R.id.odd_employed_company;
      ZKeyValueView oddEmployedCompany = rootView.findViewById(id);
      if (oddEmployedCompany == null) {
        break missingId;
      }

      id = R.id.odd_unit;
      TextView oddUnit = rootView.findViewById(id);
      if (oddUnit == null) {
        break missingId;
      }

      id = R.id.odd_unit_price;
      TextView oddUnitPrice = rootView.findViewById(id);
      if (oddUnitPrice == null) {
        break missingId;
      }

      id = R.id.odd_work_address;
      ZKeyValueView oddWorkAddress = rootView.findViewById(id);
      if (oddWorkAddress == null) {
        break missingId;
      }

      id = R.id.odd_work_lay;
      LinearLayout oddWorkLay = rootView.findViewById(id);
      if (oddWorkLay == null) {
        break missingId;
      }

      id = R.id.odd_work_project;
      ZKeyValueView oddWorkProject = rootView.findViewById(id);
      if (oddWorkProject == null) {
        break missingId;
      }

      id = R.id.sv_single;
      ScrollView svSingle = rootView.findViewById(id);
      if (svSingle == null) {
        break missingId;
      }

      id = R.id.total_money;
      TextView totalMoney = rootView.findViewById(id);
      if (totalMoney == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.total_time_suffix;
      TextView totalTimeSuffix = rootView.findViewById(id);
      if (totalTimeSuffix == null) {
        break missingId;
      }

      id = R.id.unit_price;
      XhtEditText unitPrice = rootView.findViewById(id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.unit_price_text;
      TextView unitPriceText = rootView.findViewById(id);
      if (unitPriceText == null) {
        break missingId;
      }

      id = R.id.work_address;
      ZKeyValueView workAddress = rootView.findViewById(id);
      if (workAddress == null) {
        break missingId;
      }

      id = R.id.work_and_overtime_standard;
      ZKeyValueView workAndOvertimeStandard = rootView.findViewById(id);
      if (workAndOvertimeStandard == null) {
        break missingId;
      }

      id = R.id.work_content;
      ZKeyValueView workContent = rootView.findViewById(id);
      if (workContent == null) {
        break missingId;
      }

      id = R.id.work_over_time;
      XhtEditText workOverTime = rootView.findViewById(id);
      if (workOverTime == null) {
        break missingId;
      }

      id = R.id.work_over_time_suffix;
      TextView workOverTimeSuffix = rootView.findViewById(id);
      if (workOverTimeSuffix == null) {
        break missingId;
      }

      id = R.id.work_project;
      ZKeyValueView workProject = rootView.findViewById(id);
      if (workProject == null) {
        break missingId;
      }

      id = R.id.work_time;
      XhtEditText workTime = rootView.findViewById(id);
      if (workTime == null) {
        break missingId;
      }

      id = R.id.work_time_suffix;
      TextView workTimeSuffix = rootView.findViewById(id);
      if (workTimeSuffix == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException, but only after all 27 lookups have succeeded.
      return new ModifyWorkRecordBinding((LinearLayout) rootView, chargeUnit, completedAmount,
          completedAmountText, contractWorkLay, dateTitle, employedCompany, modify,
          oddEmployedCompany, oddUnit, oddUnitPrice, oddWorkAddress, oddWorkLay, oddWorkProject,
          svSingle, totalMoney, totalTime, totalTimeSuffix, unitPrice, unitPriceText, workAddress,
          workAndOvertimeStandard, workContent, workOverTime, workOverTimeSuffix, workProject,
          workTime, workTimeSuffix);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name, and
    // it throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException when bind runs, not as a null field
    // later, which upholds the @NonNull mark on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
