/*
 * Shows CommentNewsFragment, built from the intent extras on first creation only, and has that
 * fragment return its result whenever the user presses Back. Fragment interactions are read for a
 * target fragment name that is never used, and onActivityResult only defers to the base class.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.CommentNewsFragment;

public class CommentNewsActivity extends BaseActivity implements OnFragmentInteractionListener {

    public final static String TAG6 = "PublishNewsActivity";


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // The cast relies on the content fragment being the CommentNewsFragment placed in
        // onCreate. returnResult runs before the default Back handling, and it is skipped when
        // there is no content fragment.
        CommentNewsFragment fragment = (CommentNewsFragment) getContentFragment();
        if (fragment != null) {
            fragment.returnResult();

        }

        super.onBackPressed();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState == null) {

            replaceFragment(CommentNewsFragment.newInstance(getIntent().getExtras()),
                    false, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle b) {
        if (b != null) {
            String targetFragmentName = b.getString("target_fragment_name");
        }
    }
}
