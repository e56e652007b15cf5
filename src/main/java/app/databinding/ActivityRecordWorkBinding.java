/*
 * Inflates or attaches the activity_record_work layout and keeps a typed reference to each of its
 * required child views, so callers read fields instead of repeating findViewById. Both inflate
 * overloads end in bind, which looks up every ID in a fixed order. It either builds one immutable
 * holder around the LinearLayout root or throws on the first ID it cannot find. Several controls
 * exist in two forms, a plain or single one and an ..._all one (scroll views, image lists, company
 * name, address, project, work type), and each form has its own field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.ZKeyValueView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding always points at the view tree it was built from.
 */
public final class ActivityRecordWorkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView workerPortrait;

  @NonNull
  public final EditText allPrice;

  @NonNull
  public final EditText workPrice;

  @NonNull
  public final RecyclerView recordImageAll;

  @NonNull
  public final RecyclerView recordImageSingle;

  @NonNull
  public final ScrollView scrollAll;

  @NonNull
  public final ScrollView scrollSingle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView ok;

  /**
   * Unlike its neighbours, this field keeps the tv prefix of its ID tv_record.
   */
  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView workAll;

  @NonNull
  public final TextView workSingle;

  /**
   * Holds the TextView with ID tv_work_type; workTypeSelect holds a different view, the
   * zvv_work_type one.
   */
  @NonNull
  public final TextView workTypeText;

  @NonNull
  public final TextView workerName;

  @NonNull
  public final ZKeyValueEditView employedCompanyName;

  @NonNull
  public final ZKeyValueEditView employedCompanyNameAll;

  @NonNull
  public final ZKeyValueEditView overtimeLength;

  @NonNull
  public final ZKeyValueEditView workAddress;

  @NonNull
  public final ZKeyValueEditView workAddressAll;

  @NonNull
  public final ZKeyValueEditView workComplete;

  @NonNull
  public final ZKeyValueEditView workContent;

  @NonNull
  public final ZKeyValueEditView workLength;

  @NonNull
  public final ZKeyValueView valuationUnit;

  @NonNull
  public final ZKeyValueView workProject;

  @NonNull
  public final ZKeyValueView workProjectAll;

  @NonNull
  public final ZKeyValueView workStandard;

  /**
   * Holds zvv_work_type, not tv_work_type, which is stored in workTypeText.
   */
  @NonNull
  public final ZKeyValueView workTypeSelect;

  @NonNull
  public final ZKeyValueView workTypeAll;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by ID, not the field order above.
   * Many neighbours share a type, such as eight TextViews in a row, so swapping two arguments
   * still compiles but wires the wrong view to a field.
   */
  private ActivityRecordWorkBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civWorkerPortrait, @NonNull EditText etAllPrice,
      @NonNull EditText etWorkPrice, @NonNull RecyclerView rvRecordImageAll,
      @NonNull RecyclerView rvRecordImageSingle, @NonNull ScrollView svAll,
      @NonNull ScrollView svSingle, @NonNull TextView tvDate, @NonNull TextView tvOk,
      @NonNull TextView tvRecord, @NonNull TextView tvReset, @NonNull TextView tvWorkAll,
      @NonNull TextView tvWorkSingle, @NonNull TextView tvWorkType,
      @NonNull TextView tvWorkerName, @NonNull ZKeyValueEditView zevEmployedCompanyName,
      @NonNull ZKeyValueEditView zevEmployedCompanyNameAll,
      @NonNull ZKeyValueEditView zevOvertimeLength, @NonNull ZKeyValueEditView zevWorkAddress,
      @NonNull ZKeyValueEditView zevWorkAddressAll, @NonNull ZKeyValueEditView zevWorkComplete,
      @NonNull ZKeyValueEditView zevWorkContent, @NonNull ZKeyValueEditView zevWorkLength,
      @NonNull ZKeyValueView zvvValuationUnit, @NonNull ZKeyValueView zvvWorkProject,
      @NonNull ZKeyValueView zvvWorkProjectAll, @NonNull ZKeyValueView zvvWorkStandard,
      @NonNull ZKeyValueView zvvWorkType, @NonNull ZKeyValueView zvvWorkTypeAll) {
    this.rootView = rootView;
    this.workerPortrait = civWorkerPortrait;
    this.allPrice = etAllPrice;
    this.workPrice = etWorkPrice;
    this.recordImageAll = rvRecordImageAll;
    this.recordImageSingle = rvRecordImageSingle;
    this.scrollAll = svAll;
    this.scrollSingle = svSingle;
    this.date = tvDate;
    this.ok = tvOk;
    this.tvRecord = tvRecord;
    this.reset = tvReset;
    this.workAll = tvWorkAll;
    this.workSingle = tvWorkSingle;
    // This assignment renames tv_work_type to workTypeText; workTypeSelect is filled from
    // zvv_work_type further down.
    this.workTypeText = tvWorkType;
    this.workerName = tvWorkerName;
    this.employedCompanyName = zevEmployedCompanyName;
    this.employedCompanyNameAll = zevEmployedCompanyNameAll;
    this.overtimeLength = zevOvertimeLength;
    this.workAddress = zevWorkAddress;
    this.workAddressAll = zevWorkAddressAll;
    this.workComplete = zevWorkComplete;
    this.workContent = zevWorkContent;
    this.workLength = zevWorkLength;
    this.valuationUnit = zvvValuationUnit;
    this.workProject = zvvWorkProject;
    this.workProjectAll = zvvWorkProjectAll;
    this.workStandard = zvvWorkStandard;
    this.workTypeSelect = zvvWorkType;
    this.workTypeAll = zvvWorkTypeAll;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the same instance that bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root, so the layout_
    // attributes on the root element take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams for the root.
    // Attaching stays off so that inflate returns the layout root itself; with attaching on,
    // inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_record_work, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the LinearLayout root of this layout. Any other root type fails
   * with ClassCastException at the constructor call, and only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityRecordWorkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id holding the lookup that failed, and the code after the block turns it
    // into a name. Example: if et_work_price is absent, civ_worker_portrait and et_all_price are
    // found, then id is R.id.et_work_price at the break, and the message ends in id/et_work_price.
    missingId: {
      id = R.id.civ_worker_portrait;
      // findViewById searches rootView and its descendants. The result is cast to the local's type
      // on assignment, so a view with this ID but another class throws ClassCastException instead
      // of giving null.
      CircleImageView civWorkerPortrait = rootView.findViewById(id);
      if (civWorkerPortrait == null) {
        break missingId;
      }

      id = R.id.et_all_price;
      EditText etAllPrice = rootView.findViewById(id);
      if (etAllPrice == null) {
        break missingId;
      }

      id = R.id.et_work_price;
      EditText etWorkPrice = rootView.findViewById(id);
      if (etWorkPrice == null) {
        break missingId;
      }

      id = R.id.rv_record_image_all;
      RecyclerView rvRecordImageAll = rootView.findViewById(id);
      if (rvRecordImageAll == null) {
        break missingId;
      }

      id = R.id.rv_record_image_single;
      RecyclerView rvRecordImageSingle = rootView.findViewById(id);
      if (rvRecordImageSingle == null) {
        break missingId;
      }

      id = R.id.sv_all;
      ScrollView svAll = rootView.findViewById(id);
      if (svAll == null) {
        break missingId;
      }

      id = R.id.sv_single;
      ScrollView svSingle = rootView.findViewById(id);
      if (svSingle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_work_all;
      TextView tvWorkAll = rootView.findViewById(id);
      if (tvWorkAll == null) {
        break missingId;
      }

      id = R.id.tv_work_single;
      TextView tvWorkSingle = rootView.findViewById(id);
      if (tvWorkSingle == null) {
        break missingId;
      }

      id = R.id.tv_work_type;
      TextView tvWorkType = rootView.findViewById(id);
      if (tvWorkType == null) {
        break missingId;
      }

      id = R.id.tv_worker_name;
      TextView tvWorkerName = rootView.findViewById(id);
      if (tvWorkerName == null) {
        break missingId;
      }

      id = R.id.zev_employed_company_name;
      ZKeyValueEditView zevEmployedCompanyName = rootView.findViewById(id);
      if (zevEmployedCompanyName == null) {
        break missingId;
      }

      id = R.id.zev_employed_company_name_all;
      ZKeyValueEditView zevEmployedCompanyNameAll = rootView.findViewById(id);
      if (zevEmployedCompanyNameAll == null) {
        break missingId;
      }

      id = R.id.zev_overtime_length;
      ZKeyValueEditView zevOvertimeLength = rootView.findViewById(id);
      if (zevOvertimeLength == null) {
        break missingId;
      }

      id = R.id.zev_work_address;
      ZKeyValueEditView zevWorkAddress = rootView.findViewById(id);
      if (zevWorkAddress == null) {
        break missingId;
      }

      id = R.id.zev_work_address_all;
      ZKeyValueEditView zevWorkAddressAll = rootView.findViewById(id);
      if (zevWorkAddressAll == null) {
        break missingId;
      }

      id = R.id.zev_work_complete;
      ZKeyValueEditView zevWorkComplete = rootView.findViewById(id);
      if (zevWorkComplete == null) {
        break missingId;
      }

      id = R.id.zev_work_content;
      ZKeyValueEditView zevWorkContent = rootView.findViewById(id);
      if (zevWorkContent == null) {
        break missingId;
      }

      id = R.id.zev_work_length;
      ZKeyValueEditView zevWorkLength = rootView.findViewById(id);
      if (zevWorkLength == null) {
        break missingId;
      }

      id = R.id.zvv_valuation_unit;
      ZKeyValueView zvvValuationUnit = rootView.findViewById(id);
      if (zvvValuationUnit == null) {
        break missingId;
      }

      id = R.id.zvv_work_project;
      ZKeyValueView zvvWorkProject = rootView.findViewById(id);
      if (zvvWorkProject == null) {
        break missingId;
      }

      id = R.id.zvv_work_project_all;
      ZKeyValueView zvvWorkProjectAll = rootView.findViewById(id);
      if (zvvWorkProjectAll == null) {
        break missingId;
      }

      id = R.id.zvv_work_standard;
      ZKeyValueView zvvWorkStandard = rootView.findViewById(id);
      if (zvvWorkStandard == null) {
        break missingId;
      }

      id = R.id.zvv_work_type;
      ZKeyValueView zvvWorkType = rootView.findViewById(id);
      if (zvvWorkType == null) {
        break missingId;
      }

      id = R.id.zvv_work_type_all;
      ZKeyValueView zvvWorkTypeAll = rootView.findViewById(id);
      if (zvvWorkTypeAll == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly; every local is
      // known to be non-null at this point.
      return new ActivityRecordWorkBinding((LinearLayout) rootView, civWorkerPortrait, etAllPrice,
          etWorkPrice, rvRecordImageAll, rvRecordImageSingle, svAll, svSingle, tvDate, tvOk,
          tvRecord, tvReset, tvWorkAll, tvWorkSingle, tvWorkType, tvWorkerName,
          zevEmployedCompanyName, zevEmployedCompanyNameAll, zevOvertimeLength, zevWorkAddress,
          zevWorkAddressAll, zevWorkComplete, zevWorkContent, zevWorkLength, zvvValuationUnit,
          zvvWorkProject, zvvWorkProjectAll, zvvWorkStandard, zvvWorkType, zvvWorkTypeAll);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null or a partly filled binding; a layout that lacks any one of these
    // views fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
