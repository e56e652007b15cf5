/*
 * Hosts the resume screens, starting with an EditResumeFragment built from the intent extras.
 * Fragments switch screens by sending a Bundle whose target_fragment_name holds a fragment's full
 * class name; WorkDayListFragment and ModifyWorkRecordFragment are then placed with the
 * add-to-back-stack flag set.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.EditResumeFragment;
import com.garnovik.newbluecollar.ui.fragments.ModifyWorkRecordFragment;
import com.garnovik.newbluecollar.ui.fragments.WorkDayListFragment;

/**
 *<p>我的简历的相关页面<p/>
 */
public class ResumeActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static final String TAG13 = "ResumeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the first fragment only on a fresh start; after recreation the fragment manager
        // restores it, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            replaceFragment(EditResumeFragment.newInstance(getIntent().getExtras()), false, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The toolbar is made opaque on every resume, before the base class's onResume runs.
        setToolbarTransparent (false);
        super.onResume();
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // A null bundle, an empty name or an unrecognised class name leaves the screen unchanged.
        if (bundle != null) {
            String targetFragmentName = bundle.getString("target_fragment_name");
            if (!TextUtils.isEmpty(targetFragmentName)) {
                if (targetFragmentName.equals(WorkDayListFragment.class.getName())) {
                    /* 添加工作日历 */
                    replaceFragment(WorkDayListFragment.newInstance(bundle), true, 1);
                } else if (targetFragmentName.equals(ModifyWorkRecordFragment.class.getName())) {
                    /* 修改工作记录 */
                    replaceFragment(ModifyWorkRecordFragment.newInstance(bundle), true, 1);
                }
            }
        }
    }

}
