/*
 * Hosts the recruitment posting flow. It shows RecruitReleaseFragment with the launching intent's
 * extras. When that flow reports back through onFragmentInteraction naming the success fragment,
 * it swaps in RecruitReleaseSuccessFragment with the same bundle.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.RecruitReleaseFragment;
import com.garnovik.newbluecollar.ui.fragments.RecruitReleaseSuccessFragment;

public class RecruitReleaseActivity extends BaseActivity implements OnFragmentInteractionListener {
    public final static String TAG12 = "RecruitReleaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after recreation the fragment manager restores the current
        // fragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            replaceFragment(RecruitReleaseFragment.newInstance(getIntent().getExtras()), false, 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        if (bundle != null) {
            String targetFragment = bundle.getString("target_fragment_name");
            // A null bundle, or a missing or different target name, is ignored.
            if (!TextUtils.isEmpty(targetFragment) && targetFragment.equals(RecruitReleaseSuccessFragment.class.getName())) {
                replaceFragment(RecruitReleaseSuccessFragment.newInstance(bundle), targetFragment, false, 1);
            }
        }
    }


}
