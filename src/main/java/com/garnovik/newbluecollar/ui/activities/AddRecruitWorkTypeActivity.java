/*
 * Shows AddRecruitWorkTypeFragment, built from the intent extras, on first creation only, so a
 * restored activity keeps its restored fragment. Fragment interactions are read for a
 * "target_fragment_name" but never lead to a fragment change.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.AddRecruitWorkTypeFragment;

public class AddRecruitWorkTypeActivity extends BaseActivity implements OnFragmentInteractionListener {

    public final static String TAG4 = "AddRecruitWorkTypeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null) {

            replaceFragment(AddRecruitWorkTypeFragment.newInstance(getIntent().getExtras()),
                    false, 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle b) {

        if (b != null) {
            String targetFragmentName = b.getString("target_fragment_name");

            // A non-empty name passes the check, but the branch is empty, so every bundle ends
            // without effect.
            if (!TextUtils.isEmpty(targetFragmentName))  {
            }
        }
    }
}
