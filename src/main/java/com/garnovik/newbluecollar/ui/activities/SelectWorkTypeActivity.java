/*
 * Shows a SelectWorkTypeFragment, given the intent extras, under a toolbar titled
 * select_work_type; it adds the fragment only on a fresh start, so recreation reuses the fragment
 * the system restores.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.SelectWorkTypeFragment;

/**
 * <p>注册时选择工种<p/>
 */
public class SelectWorkTypeActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static final String TAG17 = "SelectWorkTypeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.select_work_type));
        if (savedInstanceState == null) {
            replaceFragment(SelectWorkTypeFragment.newInstance(getIntent().getExtras()), false, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fragment messages are received but nothing is done with them.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {

    }

}
