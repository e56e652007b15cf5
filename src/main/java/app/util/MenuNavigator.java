/*
 * Maps a menu label to the screen it opens. Fixed labels each start their own activity. The
 * profile-completion label uses the stored login info to choose which step-three fragment
 * PerfectInfoActivity should show. Any unmatched label opens NewBuleCommuntiyActivity.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.ui.activities.IdentityAuthenticationActivity;
import com.garnovik.newbluecollar.ui.activities.NewBuleCommuntiyActivity;
import com.garnovik.newbluecollar.ui.activities.PerfectInfoActivity;
import com.garnovik.newbluecollar.ui.activities.PublishNewsActivity;
import com.garnovik.newbluecollar.ui.activities.SignSimpleActivity;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeCompanyFragment;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeTeamFragment;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeWorkerFragment;

import com.garnovik.newbluecollar.ui.perfectinfo.step3.StepThreePersonFragment;

import com.google.gson.Gson;

public class MenuNavigator {

    /**
     * s must not be null, because a switch on a null String throws NullPointerException. Labels
     * are matched exactly, so any label not listed, including one with extra spaces, goes to the
     * default branch.
     */
    public static void navigateByMenu(Activity activity, String s) {
        switch (s) {
            case "签到":
                activity.startActivity(new Intent(activity, SignSimpleActivity.class));
                break;
            case "发布":
                activity.startActivity(new Intent(activity, PublishNewsActivity.class));
                break;
            case "认证":
                activity.startActivity(new Intent(activity, IdentityAuthenticationActivity.class));
                break;
            case "邀请":
            case "分享":
                break;

            case "完善个人资料":
                // The login info is stored as JSON. If it is absent, Gson yields null and the
                // method starts nothing, and the same holds when sysUser is missing.
                String userLoginInfo = UserSession.getInstance().getUserLoginInfo();
                UserLoginInfo info = new Gson().fromJson(userLoginInfo, UserLoginInfo.class);
                if (null != info && null != info.sysUser) {
                    Intent intent = new Intent(activity, PerfectInfoActivity.class);
                    UserLoginInfo.SysUserInfo sysUserInfo = info.sysUser;
                    // category picks the fragment passed as target_fragment_name: 1 gives the
                    // company fragment, 2 the team fragment, and 3 the worker or person fragment.
                    // For any other category the activity is started with no target extra.
                    if (1 == sysUserInfo.category) {
                        intent.putExtra("target_fragment_name", StepThreeCompanyFragment.class.getName());
                    } else if (2 == sysUserInfo.category) {
                        intent.putExtra("target_fragment_name", StepThreeTeamFragment.class.getName());
                    } else if (3 == sysUserInfo.category) {
                        // Within category 3, only this exact userTypeId gets
                        // StepThreeWorkerFragment; every other value, including null, gets
                        // StepThreePersonFragment.
                        if (TextUtils.equals("1287667339586379778", sysUserInfo.userTypeId)) {
                            intent.putExtra("target_fragment_name", StepThreeWorkerFragment.class.getName());
                        } else {
                            intent.putExtra("target_fragment_name", StepThreePersonFragment.class.getName());
                        }
                    }
                    activity.startActivity(intent);
                }
                break;

            default:
                activity.startActivity(new Intent(activity, NewBuleCommuntiyActivity.class));
                break;
        }
    }

}
