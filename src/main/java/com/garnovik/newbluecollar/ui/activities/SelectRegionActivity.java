/*
 * Hosts a SelectRegionFragment, built from the intent extras, under a toolbar titled
 * select_region.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.SelectRegionFragment;

/**
 *<p>岗位信息中工作地点的数据录入交互，类似于省市级联选择<p/>
 */
public class SelectRegionActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static final String TAG15 = "SelectRegionActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.select_region));
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            // The caller's extras go to the fragment unchanged; with no extras, getExtras returns
            // null, and that is what newInstance receives.
            replaceFragment(SelectRegionFragment.newInstance(getIntent().getExtras()), false, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        if (bundle != null) {
            TextUtils.isEmpty(bundle.getString("target_fragment_name"));
        }
    }

}
