/*
 * Shows a resume by placing SeeResumeFragment, built from the launching intent's extras, under the
 * title 个人简历.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.SeeResumeFragment;

public class PersonnelResumeActivity extends BaseActivity implements OnFragmentInteractionListener {
    public static final String TAG = "PersonnelResumeActivity";

    private SeeResumeFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("个人简历");
        // After the activity is recreated, the fragment manager restores the fragment that was
        // already added, so adding it only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            replaceFragment(SeeResumeFragment.newInstance(getIntent().getExtras()), false, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle params) {
    }
}
