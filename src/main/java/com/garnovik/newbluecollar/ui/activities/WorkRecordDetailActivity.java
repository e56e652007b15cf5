/*
 * Hosts WorkRecordDetailFragment and passes it the intent's extras when the activity is first
 * created. When the activity is recreated with saved state, no new fragment is added. Interaction
 * callbacks from the fragment are ignored.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.WorkRecordDetailFragment;

public class WorkRecordDetailActivity extends BaseActivity implements OnFragmentInteractionListener {
    public static final String TAG_NAME = "WorkRecordDetailActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState)
            replaceFragment(WorkRecordDetailFragment.newInstance(getIntent().getExtras()), false, 0);
    }

    @Override
    public void onFragmentInteraction(Bundle args) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
