/*
 * Hosts PositionReleaseFragment: on a fresh start it passes the intent's extras unchanged to a new
 * fragment and shows it through replaceFragment. When the activity is recreated, the
 * savedInstanceState check skips this, so the restored fragment is kept and no second one is
 * added.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.PositionReleaseFragment;

import app.base.BaseActivity;

/**
 * 岗位发布Activity
 */

public class PositionReleaseActivity extends BaseActivity implements OnFragmentInteractionListener {
    public static final String TAG10 = "PositionReleaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle intentExtras = getIntent().getExtras();
            replaceFragment(PositionReleaseFragment.newInstance(intentExtras), false, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle extras) {

    }
}
