/*
 * Shows one of two salary-entry fragments, chosen by the intent's target_fragment_name:
 * OddWorkSalaryFragment or ContractWorkSalaryFragment, each given the whole extras bundle. An
 * empty or unmatched name leaves the content area empty.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.ContractWorkSalaryFragment;
import com.garnovik.newbluecollar.ui.fragments.OddWorkSalaryFragment;

/**
 *<p>选择岗位薪酬的方式<p/>
 */
public class SelectSalaryActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static final String TAG16 = "SelectSalaryActivity";

    public String salary = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // Runs only on a fresh start; after recreation the fragment manager brings back the
         // fragment already shown.
         if (savedInstanceState == null) {
             Bundle dataBundle = getIntent().getExtras();
             // Callers must supply extras, with target_fragment_name holding the full class name
             // as returned by getName().
             String targetFragmentName = dataBundle.getString("target_fragment_name");
             if (!TextUtils.isEmpty(targetFragmentName)) {
                 if(targetFragmentName.equals(OddWorkSalaryFragment.class.getName())) {
                     replaceFragment(OddWorkSalaryFragment.newInstance(dataBundle), false, 0);
                 } else if (targetFragmentName.equals(ContractWorkSalaryFragment.class.getName())) {
                     replaceFragment(ContractWorkSalaryFragment.newInstance(dataBundle), false, 0);
                 }
             }
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fragment messages change nothing on this screen.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {
        if (bundle != null) {
            TextUtils.isEmpty(bundle.getString("target_fragment_name"));
        }
    }

}
