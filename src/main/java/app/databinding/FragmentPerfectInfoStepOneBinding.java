/*
 * Gives typed fields for the fragment_perfect_info_step_one layout: a LinearLayout root with three
 * RelativeLayouts, six ImageViews and a TextView. inflate creates the tree and sends its root to
 * bind. bind finds ten children by id in a fixed order and throws with the resource name of the
 * first one absent. llLayout is never looked up; bind takes it to be the root itself, so that
 * field and getRoot return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class FragmentPerfectInfoStepOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivCompanyChoose;

  @NonNull
  public final ImageView ivPersonal;

  @NonNull
  public final ImageView ivPersonalChoose;

  @NonNull
  public final ImageView ivTeam;

  @NonNull
  public final ImageView ivTeamChoose;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final RelativeLayout rlCompany;

  @NonNull
  public final RelativeLayout rlPersonal;

  @NonNull
  public final RelativeLayout rlTeam;

  @NonNull
  public final TextView tvNext;

  /**
   * Private; bind is its only caller, after every lookup has succeeded, so no field is null.
   */
  private FragmentPerfectInfoStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCompany, @NonNull ImageView ivCompanyChoose,
      @NonNull ImageView ivPersonal, @NonNull ImageView ivPersonalChoose,
      @NonNull ImageView ivTeam, @NonNull ImageView ivTeamChoose,
      @NonNull LinearLayout llLayout, @NonNull RelativeLayout rlCompany,
      @NonNull RelativeLayout rlPersonal, @NonNull RelativeLayout rlTeam,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivCompany = ivCompany;
    this.ivCompanyChoose = ivCompanyChoose;
    this.ivPersonal = ivPersonal;
    this.ivPersonalChoose = ivPersonalChoose;
    this.ivTeam = ivTeam;
    this.ivTeamChoose = ivTeamChoose;
    this.llLayout = llLayout;
    this.rlCompany = rlCompany;
    this.rlPersonal = rlPersonal;
    this.rlTeam = rlTeam;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerfectInfoStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerfectInfoStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the LinearLayout root that bind casts; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_perfect_info_step_one, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerfectInfoStepOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_company;
      ImageView ivCompany = rootView.findViewById(id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_company_choose;
      ImageView ivCompanyChoose = rootView.findViewById(id);
      if (ivCompanyChoose == null) {
        break missingId;
      }

      id = R.id.iv_personal;
      ImageView ivPersonal = rootView.findViewById(id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.iv_personal_choose;
      ImageView ivPersonalChoose = rootView.findViewById(id);
      if (ivPersonalChoose == null) {
        break missingId;
      }

      id = R.id.iv_team;
      ImageView ivTeam = rootView.findViewById(id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.iv_team_choose;
      ImageView ivTeamChoose = rootView.findViewById(id);
      if (ivTeamChoose == null) {
        break missingId;
      }

      // The root is cast directly with no id check. A root that is not a LinearLayout throws
      // ClassCastException here, before rl_company is checked, rather than the missing-view
      // exception.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.rl_company;
      RelativeLayout rlCompany = rootView.findViewById(id);
      if (rlCompany == null) {
        break missingId;
      }

      id = R.id.rl_personal;
      RelativeLayout rlPersonal = rootView.findViewById(id);
      if (rlPersonal == null) {
        break missingId;
      }

      id = R.id.rl_team;
      RelativeLayout rlTeam = rootView.findViewById(id);
      if (rlTeam == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast repeats the one above and so cannot fail here; llLayout and the root argument are
      // the same reference.
      return new FragmentPerfectInfoStepOneBinding((LinearLayout) rootView, ivCompany,
          ivCompanyChoose, ivPersonal, ivPersonalChoose, ivTeam, ivTeamChoose, llLayout,
          rlCompany, rlPersonal, rlTeam, tvNext);
    }
    // For example, with all six images present and rl_team absent, id holds R.id.rl_team here, so
    // the message names that entry and tv_next is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
