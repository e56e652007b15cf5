/*
 * Hosts a sequence of work-statistics fragments. It starts with WorkMonthListFragment, built from
 * the intent's extras. It switches to WorkDayListFragment or ModifyWorkRecordFragment when a
 * fragment reports that target's class name through onFragmentInteraction.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.ModifyWorkRecordFragment;
import com.garnovik.newbluecollar.ui.fragments.WorkDayListFragment;
import com.garnovik.newbluecollar.ui.fragments.WorkMonthListFragment;

public class WorkStatisticsActivity extends BaseActivity implements OnFragmentInteractionListener {
    public static final String TAG_NAME = "SelectWorkTypeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment is added only on first creation. After recreation, the fragments restored
        // from saved state stay as they are.
        if (null == savedInstanceState)
            replaceFragment(WorkMonthListFragment.newInstance(getIntent().getExtras()), false, 0);
    }

    @Override
    public void onFragmentInteraction(Bundle args) {
        // The target is matched by full class name under key target_fragment_name, and the same
        // bundle becomes the new fragment's arguments. Null args, an empty name or an unknown name
        // change nothing.
        if (null != args) {
            String targetName = args.getString("target_fragment_name");
            if (!TextUtils.isEmpty(targetName)) {
                if (targetName.equals(WorkDayListFragment.class.getName())) {
                    replaceFragment(WorkDayListFragment.newInstance(args), true, 1);
                }
                else if(targetName.equals(ModifyWorkRecordFragment.class.getName())) {
                    replaceFragment(ModifyWorkRecordFragment.newInstance(args), true, 1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
