/*
 * Shows one publish category. The "position" extra, 0 when absent, picks the toolbar title from
 * the publish_category array and is passed to MyPublishPageFragment as "item_name", with
 * "main_name" fixed at 3.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.MyPublishPageFragment;

public class CommuntiyItemActivity extends BaseActivity implements OnFragmentInteractionListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // position must be a valid index into publish_category, otherwise the title lookup throws.
        // The fragment is replaced on every creation, whether or not state is being restored.
        int index = getIntent().getIntExtra("position",0);
        String[] title = getResources().getStringArray(R.array.publish_category);
        setToolbarTitle(title[index]);
        Bundle b = new Bundle();
        b.putInt("item_name",index);//子项名称
        b.putInt("main_name",3);//主项名称
        MyPublishPageFragment fragment = MyPublishPageFragment.newInstance(b);
        replaceFragment(fragment,false, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onFragmentInteraction(Bundle bundle) {

    }
}
