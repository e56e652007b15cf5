/*
 * Shows contact records as tabs: a PhoneRecordPagerAdapter built on the support fragment manager
 * feeds the view pager, and the tab layout takes its tabs from that pager.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnovik.newbluecollar.R;

import adapter.PhoneRecordPagerAdapter;
import app.base.BaseActivity;
import app.databinding.ActivityContactRecordBinding;

public class ContactRecordActivity extends BaseActivity {


    public ActivityContactRecordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactRecordBinding.inflate(getLayoutInflater());

        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle(getString(R.string.contact_record_title));
        PhoneRecordPagerAdapter adapter = new PhoneRecordPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
