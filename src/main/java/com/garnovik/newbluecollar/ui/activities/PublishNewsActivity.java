/*
 * Hosts PublishNewsFragment, created from the intent's extras on a fresh start only; after
 * recreation the restored fragment is kept instead of adding another.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.PublishNewsFragment;

import app.base.BaseActivity;

public class PublishNewsActivity extends BaseActivity implements OnFragmentInteractionListener {
    public static final String TAG11 = "PublishNewsActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle intentExtras = getIntent().getExtras();
            replaceFragment(PublishNewsFragment.newInstance(intentExtras), false, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Fragment callbacks arrive here; a null bundle is ignored.
     */
    @Override
    public void onFragmentInteraction(Bundle extras) {
        if (extras != null) {
            extras.getString("target_fragment_name");
        }
    }
}
