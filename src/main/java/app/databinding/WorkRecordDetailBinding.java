/*
 * Holds typed references to the views of the fragment_work_record_detail layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout, attach it only on request, and
 * hand the root to bind. bind finds 39 required views in a fixed order, checking each one for null
 * right after its lookup. The first missing view ends the search and is reported by resource name
 * in a NullPointerException. Only when every lookup succeeds does bind cast the root and pass all
 * the views to the private constructor, so each public field of an instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.XhtEditText;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.ZKeyValueView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WorkRecordDetailBinding implements ViewBinding {
  /**
   * The view bind was given, kept separately from the 39 looked-up children and returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout applyApproved;

  @NonNull
  public final TextView applyApprovedTime1;

  @NonNull
  public final TextView applyApprovedTime2;

  @NonNull
  public final LinearLayout applyRefused;

  @NonNull
  public final TextView applyRefusedTime1;

  @NonNull
  public final TextView applyRefusedTime2;

  @NonNull
  public final TextView approved;

  @NonNull
  public final TextView approvedOrNot;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ZKeyValueView chargeUnit;

  /**
   * In bind this field is resolved through the id of another module's R class, unlike every other
   * field here.
   */
  @NonNull
  public final LinearLayout commit;

  @NonNull
  public final TextView commitTime1;

  @NonNull
  public final TextView commitTime2;

  /**
   * completedAmount, unitPrice, workOverTime and workTime are declared as XhtEditText, whereas
   * oddUnitPrice, totalMoney and totalTime are plain EditText. The layout's views must be of these
   * types or their subclasses.
   */
  @NonNull
  public final XhtEditText completedAmount;

  @NonNull
  public final LinearLayout contractWorkLay;

  @NonNull
  public final ZKeyValueView dateTitle;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ZKeyValueView note;

  @NonNull
  public final EditText oddUnitPrice;

  @NonNull
  public final ZKeyValueEditView oddWorkAddress;

  @NonNull
  public final LinearLayout oddWorkLay;

  @NonNull
  public final ZKeyValueEditView oddWorkProject;

  @NonNull
  public final TextView realName;

  @NonNull
  public final TextView refused;

  @NonNull
  public final EditText totalMoney;

  @NonNull
  public final EditText totalTime;

  @NonNull
  public final TextView totalTimeSuffix;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final XhtEditText unitPrice;

  @NonNull
  public final ZKeyValueEditView workAddress;

  @NonNull
  public final ZKeyValueView workAndOvertimeStandard;

  @NonNull
  public final ZKeyValueEditView workContent;

  @NonNull
  public final XhtEditText workOverTime;

  @NonNull
  public final TextView workOverTimeSuffix;

  @NonNull
  public final ZKeyValueEditView workProject;

  @NonNull
  public final ZKeyValueView workRecordType;

  @NonNull
  public final XhtEditText workTime;

  @NonNull
  public final TextView workTimeSuffix;

  /**
   * Private, so bind is its only caller. The argument order must match the field list, and because
   * many parameters share a type, swapping two of the same type would still compile.
   */
  private WorkRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout applyApproved, @NonNull TextView applyApprovedTime1,
      @NonNull TextView applyApprovedTime2, @NonNull LinearLayout applyRefused,
      @NonNull TextView applyRefusedTime1, @NonNull TextView applyRefusedTime2,
      @NonNull TextView approved, @NonNull TextView approvedOrNot, @NonNull CircleImageView avatar,
      @NonNull ZKeyValueView chargeUnit, @NonNull LinearLayout commit,
      @NonNull TextView commitTime1, @NonNull TextView commitTime2,
      @NonNull XhtEditText completedAmount, @NonNull LinearLayout contractWorkLay,
      @NonNull ZKeyValueView dateTitle, @NonNull LinearLayout header,
      @NonNull LinearLayout linearLayout5, @NonNull ZKeyValueView note,
      @NonNull EditText oddUnitPrice, @NonNull ZKeyValueEditView oddWorkAddress,
      @NonNull LinearLayout oddWorkLay, @NonNull ZKeyValueEditView oddWorkProject,
      @NonNull TextView realName, @NonNull TextView refused, @NonNull EditText totalMoney,
      @NonNull EditText totalTime, @NonNull TextView totalTimeSuffix, @NonNull TextView tvUnit,
      @NonNull XhtEditText unitPrice, @NonNull ZKeyValueEditView workAddress,
      @NonNull ZKeyValueView workAndOvertimeStandard, @NonNull ZKeyValueEditView workContent,
      @NonNull XhtEditText workOverTime, @NonNull TextView workOverTimeSuffix,
      @NonNull ZKeyValueEditView workProject, @NonNull ZKeyValueView workRecordType,
      @NonNull XhtEditText workTime, @NonNull TextView workTimeSuffix) {
    // Only stores references and does no lookup or validation of its own; it relies on bind having
    // checked every argument for null.
    this.rootView = rootView;
    this.applyApproved = applyApproved;
    this.applyApprovedTime1 = applyApprovedTime1;
    this.applyApprovedTime2 = applyApprovedTime2;
    this.applyRefused = applyRefused;
    this.applyRefusedTime1 = applyRefusedTime1;
    this.applyRefusedTime2 = applyRefusedTime2;
    this.approved = approved;
    this.approvedOrNot = approvedOrNot;
    this.avatar = avatar;
    this.chargeUnit = chargeUnit;
    this.commit = commit;
    this.commitTime1 = commitTime1;
    this.commitTime2 = commitTime2;
    this.completedAmount = completedAmount;
    this.contractWorkLay = contractWorkLay;
    this.dateTitle = dateTitle;
    this.header = header;
    this.linearLayout5 = linearLayout5;
    this.note = note;
    this.oddUnitPrice = oddUnitPrice;
    this.oddWorkAddress = oddWorkAddress;
    this.oddWorkLay = oddWorkLay;
    this.oddWorkProject = oddWorkProject;
    this.realName = realName;
    this.refused = refused;
    this.totalMoney = totalMoney;
    this.totalTime = totalTime;
    this.totalTimeSuffix = totalTimeSuffix;
    this.tvUnit = tvUnit;
    this.unitPrice = unitPrice;
    this.workAddress = workAddress;
    this.workAndOvertimeStandard = workAndOvertimeStandard;
    this.workContent = workContent;
    this.workOverTime = workOverTime;
    this.workOverTimeSuffix = workOverTimeSuffix;
    this.workProject = workProject;
    this.workRecordType = workRecordType;
    this.workTime = workTime;
    this.workTimeSuffix = workTimeSuffix;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, the view bind received, not a fresh inflation.
    return rootView;
  }

  @NonNull
  public static WorkRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not turned into layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_work_record_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkRecordDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labelled block lets each failed check leave with a single break and share the throw
    // below. The block can only be left by a break, because its last statement returns.
    missingId: {
      id = R.id.apply_approved;
      LinearLayout applyApproved = rootView.findViewById(R.id.apply_approved);
      if (applyApproved == null) {
        break missingId;
      }

      // Lookups search the whole tree under rootView and return the first match. A duplicate id
      // earlier in the tree would be returned instead of the intended view and would have to have
      // the expected type.
      id = R.id.apply_approved_time1;
      TextView applyApprovedTime1 = rootView.findViewById(R.id.apply_approved_time1);
      if (applyApprovedTime1 == null) {
        break missingId;
      }

      id = R.id.apply_approved_time2;
      TextView applyApprovedTime2 = rootView.findViewById(R.id.apply_approved_time2);
      if (applyApprovedTime2 == null) {
        break missingId;
      }

      id = R.id.apply_refused;
      LinearLayout applyRefused = rootView.findViewById(R.id.apply_refused);
      if (applyRefused == null) {
        break missingId;
      }

      id = R.id.apply_refused_time1;
      TextView applyRefusedTime1 = rootView.findViewById(R.id.apply_refused_time1);
      if (applyRefusedTime1 == null) {
        break missingId;
      }

      id = R.id.apply_refused_time2;
      TextView applyRefusedTime2 = rootView.findViewById(R.id.apply_refused_time2);
      if (applyRefusedTime2 == null) {
        break missingId;
      }

      id = R.id.approved;
      TextView approved = rootView.findViewById(R.id.approved);
      if (approved == null) {
        break missingId;
      }

      id = R.id.approved_or_not;
      TextView approvedOrNot = rootView.findViewById(R.id.approved_or_not);
      if (approvedOrNot == null) {
        break missingId;
      }

      // If the view with id avatar in this layout were a plain ImageView, this assignment would
      // throw ClassCastException before the null check, and no id-naming message would be
      // produced.
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.charge_unit;
      ZKeyValueView chargeUnit = rootView.findViewById(R.id.charge_unit);
      if (chargeUnit == null) {
        break missingId;
      }

      // This id comes from the com.mivonia.ocr.idcard R class, not the app's own. The commit view in
      // this layout must carry that same id value or the lookup returns null.
      id = com.mivonia.ocr.idcard.R.id.commit;
      // On a miss here, id holds that other module's commit id, which getResourceName below then
      // has to resolve.
      LinearLayout commit = rootView.findViewById(com.mivonia.ocr.idcard.R.id.commit);
      if (commit == null) {
        break missingId;
      }

      id = R.id.commit_time1;
      TextView commitTime1 = rootView.findViewById(R.id.commit_time1);
      if (commitTime1 == null) {
        break missingId;
      }

      id = R.id.commit_time2;
      TextView commitTime2 = rootView.findViewById(R.id.commit_time2);
      if (commitTime2 == null) {
        break missingId;
      }

      id = R.id.completed_amount;
      XhtEditText completedAmount = rootView.findViewById(R.id.completed_amount);
      if (completedAmount == null) {
        break missingId;
      }

      id = R.id.contract_work_lay;
      LinearLayout contractWorkLay = rootView.findViewById(R.id.contract_work_lay);
      if (contractWorkLay == null) {
        break missingId;
      }

      id = R.id.date_title;
      ZKeyValueView dateTitle = rootView.findViewById(R.id.date_title);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      // linearLayout5 is required just like the named containers. Removing or renaming that id in
      // the layout makes bind fail for the whole screen.
      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(R.id.linearLayout5);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.note;
      ZKeyValueView note = rootView.findViewById(R.id.note);
      if (note == null) {
        break missingId;
      }

      id = R.id.odd_unit_price;
      // Each odd_ view is required just like its counterpart without the prefix, such as
      // unit_price and work_address, so the layout must contain both sets.
      EditText oddUnitPrice = rootView.findViewById(R.id.odd_unit_price);
      if (oddUnitPrice == null) {
        break missingId;
      }

      id = R.id.odd_work_address;
      ZKeyValueEditView oddWorkAddress = rootView.findViewById(R.id.odd_work_address);
      if (oddWorkAddress == null) {
        break missingId;
      }

      id = R.id.odd_work_lay;
      LinearLayout oddWorkLay = rootView.findViewById(R.id.odd_work_lay);
      if (oddWorkLay == null) {
        break missingId;
      }

      id = R.id.odd_work_project;
      ZKeyValueEditView oddWorkProject = rootView.findViewById(R.id.odd_work_project);
      if (oddWorkProject == null) {
        break missingId;
      }

      id = R.id.real_name;
      TextView realName = rootView.findViewById(R.id.real_name);
      if (realName == null) {
        break missingId;
      }

      id = R.id.refused;
      // refused is a TextView separate from the applyRefused LinearLayout bound earlier, and both
      // ids must exist.
      TextView refused = rootView.findViewById(R.id.refused);
      if (refused == null) {
        break missingId;
      }

      id = R.id.total_money;
      EditText totalMoney = rootView.findViewById(R.id.total_money);
      if (totalMoney == null) {
        break missingId;
      }

      id = R.id.total_time;
      EditText totalTime = rootView.findViewById(R.id.total_time);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.total_time_suffix;
      TextView totalTimeSuffix = rootView.findViewById(R.id.total_time_suffix);
      if (totalTimeSuffix == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      // tv_unit comes after the total_ checks in this order, so if it is missing that is reported
      // before unitPrice or any work_ view is looked up.
      TextView tvUnit = rootView.findViewById(R.id.tv_unit);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.unit_price;
      XhtEditText unitPrice = rootView.findViewById(R.id.unit_price);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.work_address;
      ZKeyValueEditView workAddress = rootView.findViewById(R.id.work_address);
      if (workAddress == null) {
        break missingId;
      }

      id = R.id.work_and_overtime_standard;
      ZKeyValueView workAndOvertimeStandard = rootView.findViewById(R.id.work_and_overtime_standard);
      if (workAndOvertimeStandard == null) {
        break missingId;
      }

      id = R.id.work_content;
      ZKeyValueEditView workContent = rootView.findViewById(R.id.work_content);
      if (workContent == null) {
        break missingId;
      }

      id = R.id.work_over_time;
      XhtEditText workOverTime = rootView.findViewById(R.id.work_over_time);
      if (workOverTime == null) {
        break missingId;
      }

      id = R.id.work_over_time_suffix;
      TextView workOverTimeSuffix = rootView.findViewById(R.id.work_over_time_suffix);
      if (workOverTimeSuffix == null) {
        break missingId;
      }

      id = R.id.work_project;
      ZKeyValueEditView workProject = rootView.findViewById(R.id.work_project);
      if (workProject == null) {
        break missingId;
      }

      id = R.id.work_record_type;
      ZKeyValueView workRecordType = rootView.findViewById(R.id.work_record_type);
      if (workRecordType == null) {
        break missingId;
      }

      id = R.id.work_time;
      XhtEditText workTime = rootView.findViewById(R.id.work_time);
      if (workTime == null) {
        break missingId;
      }

      id = R.id.work_time_suffix;
      // work_time_suffix is checked last. A layout missing several views therefore reports only
      // the earliest one in this order, and adding it back can reveal the next.
      TextView workTimeSuffix = rootView.findViewById(R.id.work_time_suffix);
      if (workTimeSuffix == null) {
        break missingId;
      }

      // Reached only after all 39 lookups return non-null. Because the root is cast here, a root
      // that is not a ConstraintLayout throws ClassCastException only after every child check has
      // passed.
      return new WorkRecordDetailBinding((ConstraintLayout) rootView, applyApproved,
          applyApprovedTime1, applyApprovedTime2, applyRefused, applyRefusedTime1,
          applyRefusedTime2, approved, approvedOrNot, avatar, chargeUnit, commit, commitTime1,
          commitTime2, completedAmount, contractWorkLay, dateTitle, header, linearLayout5, note,
          oddUnitPrice, oddWorkAddress, oddWorkLay, oddWorkProject, realName, refused, totalMoney,
          totalTime, totalTimeSuffix, tvUnit, unitPrice, workAddress, workAndOvertimeStandard,
          workContent, workOverTime, workOverTimeSuffix, workProject, workRecordType, workTime,
          workTimeSuffix);
    }
    // Example: with the first 25 views present and total_money absent, the break at that check
    // leaves id equal to R.id.total_money. The message then reads "Missing required view with ID:
    // " followed by that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
