/*
 * Sets the toolbar title to the add-work-experience string on every creation. On first creation
 * only, it shows AddWorkExperFragment built from the intent extras. Bundles sent back by the
 * fragment through onFragmentInteraction are accepted and dropped.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.AddWorkExperFragment;

public class AddWorkExperActivity extends BaseActivity implements OnFragmentInteractionListener {

    public final static String TAG5 = "AddWorkExperActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.add_work_experience));
        if(savedInstanceState == null) {

            replaceFragment(AddWorkExperFragment.newInstance(getIntent().getExtras()),
                    false, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle b) {


    }
}
