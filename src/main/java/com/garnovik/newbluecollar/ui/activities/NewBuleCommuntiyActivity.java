/*
 * Hosts MyPublishPageFragment as the whole screen under the title 新蓝领社区, passing main_name 1 where
 * MyPublishActivity passes 2 for the same fragment; it has no layout binding of its own and
 * ignores fragment interaction callbacks.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.MyPublishPageFragment;

public class NewBuleCommuntiyActivity extends BaseActivity implements OnFragmentInteractionListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle("新蓝领社区");
        Bundle bundle = new Bundle();
        bundle.putInt("main_name", 1);
        replaceFragment(MyPublishPageFragment.newInstance(bundle), false, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle params) {

    }
}
