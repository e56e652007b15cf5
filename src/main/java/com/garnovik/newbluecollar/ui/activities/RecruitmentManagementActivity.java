/*
 * Hosts the recruitment management screen, placing a RecruitmentManagementFragment built from an
 * empty Bundle into the content area without a back-stack entry as soon as the activity is
 * created.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.recruitment.RecruitmentManagementFragment;

/**
 * <p>招聘管理页<p/>
 */
public class RecruitmentManagementActivity extends BaseActivity implements OnFragmentInteractionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addInitialFragment();
    }

    /* 新增组件生成的fragment给显示到内容区域 */
    private void addInitialFragment() {
        final boolean ADD_TO_BACK_STACK = false;
        replaceFragment(RecruitmentManagementFragment.newInstance(new Bundle()), ADD_TO_BACK_STACK, 0);
    }

    /**
     * Fragment messages are accepted but have no effect on this screen.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {

    }

}
