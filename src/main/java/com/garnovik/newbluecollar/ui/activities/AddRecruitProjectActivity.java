/*
 * Hosts the recruit project screens. On first creation it picks a starting fragment from the
 * intent extras. A "tag" extra of "setting", or no extras at all, starts with
 * MyRecruitProjectFragment; any other extras start with SeeRecruitProjectFragment. Afterwards its
 * fragments ask it, through onFragmentInteraction, to swap in the add or platform project
 * fragment. The starting fragment is placed without a back stack entry and swapped-in fragments
 * with one, so Back returns to the starting screen.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import app.base.BaseActivity;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.AddRecruitProjectFragment;
import com.garnovik.newbluecollar.ui.fragments.MyRecruitProjectFragment;
import com.garnovik.newbluecollar.ui.fragments.PlatformProjectFragment;
import com.garnovik.newbluecollar.ui.fragments.SeeRecruitProjectFragment;

public class AddRecruitProjectActivity extends BaseActivity implements OnFragmentInteractionListener {

    public final static String TAG3 = "AddRecruitProjectActivity";

    /**
     * Used only as the tag for SeeRecruitProjectFragment; this class never assigns it, so that
     * fragment is added with a null tag.
     */
    public String targetFragmentName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when state is being restored, so a recreated activity keeps the fragment the
        // fragment manager brings back instead of placing a second one.
        if(savedInstanceState == null) {

            Bundle b = getIntent().getExtras();
            if(b != null){
                String tag = b.getString("tag");
                if(TextUtils.equals("setting",tag)){
                    replaceFragment(MyRecruitProjectFragment.newInstance(b),
                            MyRecruitProjectFragment.class
                                    .getName(), false, 0);
                }else{
                    replaceFragment(SeeRecruitProjectFragment.newInstance(b), targetFragmentName,
                            false, 0);
                }

            }else{
                // Reached only when the extras are null, so newInstance receives null here.
                replaceFragment(MyRecruitProjectFragment.newInstance(getIntent().getExtras()),
                        MyRecruitProjectFragment.class
                                .getName(), false, 0);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle b) {

        if (b != null) {
            // This local shadows the field of the same name, and only the bundle's value is used.
            // A name that matches neither fragment class is ignored.
            String targetFragmentName = b.getString("target_fragment_name");

            if (!TextUtils.isEmpty(targetFragmentName))  { // Fragment 切换
                if (targetFragmentName.equals(AddRecruitProjectFragment.class.getName())) {
                    replaceFragment(AddRecruitProjectFragment.newInstance(b), targetFragmentName, true, 1);

                }else if( targetFragmentName.equals(PlatformProjectFragment.class.getName())){
                    replaceFragment(PlatformProjectFragment.newInstance(b), targetFragmentName, true, 1);
                }
            }
        }
    }
}
