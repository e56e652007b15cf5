/*
 * Binds the recruit details layout, R.layout.activity_recruit_details, whose root is a
 * ConstraintLayout, to typed final fields. inflate creates the view tree without attaching it,
 * attaches it to a parent on request, and then delegates to bind. bind resolves the children by id
 * one after another and constructs the binding only if every one is present. Otherwise it throws
 * with the resource name of the first missing id. Every field except the root comes from a lookup,
 * so a layout change that removes one of these ids, or changes its view type, breaks bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueView;

/**
 * All references are final and are filled once by bind through the private constructor, and each
 * one points into a single inflated view tree.
 */
public final class RecruitDetailsBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCallPhone;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView consultation;

  /**
   * A Guideline is a View, so it is looked up and required like any other child; if it is absent,
   * bind fails even though the guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView ok;

  @NonNull
  public final ZKeyValueView zkcCompanyPeople;

  @NonNull
  public final ZKeyValueView zkvAllPeople;

  @NonNull
  public final ZKeyValueView zkvAlreadyPeople;

  @NonNull
  public final ZKeyValueView zkvBoardAndLodging;

  @NonNull
  public final ZKeyValueView zkvCompany;

  /**
   * Typed as TextView even though it shares the zkv prefix with the ZKeyValueView fields, so
   * callers get TextView methods here, not the key/value view's methods.
   */
  @NonNull
  public final TextView zkvCompanyContent;

  @NonNull
  public final ZKeyValueView zkvCompanyPhone;

  @NonNull
  public final ZKeyValueView zkvConstructionTime;

  @NonNull
  public final ZKeyValueView zkvDayMoney;

  /**
   * Like zkvCompanyContent, this field is a plain TextView despite its prefix.
   */
  @NonNull
  public final TextView zkvProjectDetails;

  @NonNull
  public final ZKeyValueView zkvPublishedTime;

  @NonNull
  public final ZKeyValueView zkvSettlementType;

  @NonNull
  public final ZKeyValueView zkvWorkAddress;

  @NonNull
  public final ZKeyValueView zkvWorkType;

  /**
   * Only assigns its arguments; bind calls it after confirming that none of the looked-up views is
   * null.
   */
  private RecruitDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCallPhone, @NonNull TextView collect,
      @NonNull TextView consultation, @NonNull Guideline guideline, @NonNull ImageView ivPhone,
      @NonNull LinearLayout linearLayout2, @NonNull TextView ok,
      @NonNull ZKeyValueView zkcCompanyPeople, @NonNull ZKeyValueView zkvAllPeople,
      @NonNull ZKeyValueView zkvAlreadyPeople, @NonNull ZKeyValueView zkvBoardAndLodging,
      @NonNull ZKeyValueView zkvCompany, @NonNull TextView zkvCompanyContent,
      @NonNull ZKeyValueView zkvCompanyPhone, @NonNull ZKeyValueView zkvConstructionTime,
      @NonNull ZKeyValueView zkvDayMoney, @NonNull TextView zkvProjectDetails,
      @NonNull ZKeyValueView zkvPublishedTime, @NonNull ZKeyValueView zkvSettlementType,
      @NonNull ZKeyValueView zkvWorkAddress, @NonNull ZKeyValueView zkvWorkType) {
    this.rootView = rootView;
    this.clCallPhone = clCallPhone;
    this.collect = collect;
    this.consultation = consultation;
    this.guideline = guideline;
    this.ivPhone = ivPhone;
    this.linearLayout2 = linearLayout2;
    this.ok = ok;
    this.zkcCompanyPeople = zkcCompanyPeople;
    this.zkvAllPeople = zkvAllPeople;
    this.zkvAlreadyPeople = zkvAlreadyPeople;
    this.zkvBoardAndLodging = zkvBoardAndLodging;
    this.zkvCompany = zkvCompany;
    this.zkvCompanyContent = zkvCompanyContent;
    this.zkvCompanyPhone = zkvCompanyPhone;
    this.zkvConstructionTime = zkvConstructionTime;
    this.zkvDayMoney = zkvDayMoney;
    this.zkvProjectDetails = zkvProjectDetails;
    this.zkvPublishedTime = zkvPublishedTime;
    this.zkvSettlementType = zkvSettlementType;
    this.zkvWorkAddress = zkvWorkAddress;
    this.zkvWorkType = zkvWorkType;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecruitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params can be built from the root element's layout_* attributes
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecruitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so inflate returns the layout's root and
    // not the parent; attaching, if requested, is done separately.
    View root = inflater.inflate(R.layout.activity_recruit_details, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecruitDetailsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Any null lookup breaks out of this block to the throw below. Checks follow this order, so
    // with several ids missing, only the earliest one is reported.
    missingId: {
      id = R.id.cl_call_phone;
      // If the view with this id has another type, the implicit cast on assignment throws
      // ClassCastException instead of taking the missing-view path. The same holds for every typed
      // lookup below.
      ConstraintLayout clCallPhone = rootView.findViewById(id);
      if (clCallPhone == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = rootView.findViewById(id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.consultation;
      TextView consultation = rootView.findViewById(id);
      if (consultation == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.zkc_company_people;
      ZKeyValueView zkcCompanyPeople = rootView.findViewById(id);
      if (zkcCompanyPeople == null) {
        break missingId;
      }

      id = R.id.zkv_all_people;
      ZKeyValueView zkvAllPeople = rootView.findViewById(id);
      if (zkvAllPeople == null) {
        break missingId;
      }

      id = R.id.zkv_already_people;
      ZKeyValueView zkvAlreadyPeople = rootView.findViewById(id);
      if (zkvAlreadyPeople == null) {
        break missingId;
      }

      id = R.id.zkv_board_and_lodging;
      ZKeyValueView zkvBoardAndLodging = rootView.findViewById(id);
      if (zkvBoardAndLodging == null) {
        break missingId;
      }

      id = R.id.zkv_company;
      ZKeyValueView zkvCompany = rootView.findViewById(id);
      if (zkvCompany == null) {
        break missingId;
      }

      id = R.id.zkv_company_content;
      TextView zkvCompanyContent = rootView.findViewById(id);
      if (zkvCompanyContent == null) {
        break missingId;
      }

      id = R.id.zkv_company_phone;
      ZKeyValueView zkvCompanyPhone = rootView.findViewById(id);
      if (zkvCompanyPhone == null) {
        break missingId;
      }

      id = R.id.zkv_construction_time;
      ZKeyValueView zkvConstructionTime = rootView.findViewById(id);
      if (zkvConstructionTime == null) {
        break missingId;
      }

      id = R.id.zkv_day_money;
      ZKeyValueView zkvDayMoney = rootView.findViewById(id);
      if (zkvDayMoney == null) {
        break missingId;
      }

      id = R.id.zkv_project_details;
      TextView zkvProjectDetails = rootView.findViewById(id);
      if (zkvProjectDetails == null) {
        break missingId;
      }

      id = R.id.zkv_published_time;
      ZKeyValueView zkvPublishedTime = rootView.findViewById(id);
      if (zkvPublishedTime == null) {
        break missingId;
      }

      id = R.id.zkv_settlement_type;
      ZKeyValueView zkvSettlementType = rootView.findViewById(id);
      if (zkvSettlementType == null) {
        break missingId;
      }

      id = R.id.zkv_work_address;
      ZKeyValueView zkvWorkAddress = rootView.findViewById(id);
      if (zkvWorkAddress == null) {
        break missingId;
      }

      id = R.id.zkv_work_type;
      ZKeyValueView zkvWorkType = rootView.findViewById(id);
      if (zkvWorkType == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // fails with ClassCastException at this point.
      return new RecruitDetailsBinding((ConstraintLayout) rootView, clCallPhone, collect,
          consultation, guideline, ivPhone, linearLayout2, ok, zkcCompanyPeople, zkvAllPeople,
          zkvAlreadyPeople, zkvBoardAndLodging, zkvCompany, zkvCompanyContent, zkvCompanyPhone,
          zkvConstructionTime, zkvDayMoney, zkvProjectDetails, zkvPublishedTime, zkvSettlementType,
          zkvWorkAddress, zkvWorkType);
    }
    // getResourceName converts the failed id into package:type/entry form, so a missing ok view
    // gives a name ending in id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException whose message carries that name, rather
    // than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
