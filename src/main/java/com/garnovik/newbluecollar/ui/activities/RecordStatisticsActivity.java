/*
 * Shows a two-tab statistics screen for work records, with one tab for workers and one for
 * projects, backed by a ViewPager. Two listeners keep the tab strip and the pager in step: tapping
 * a tab moves the pager, and swiping the pager selects the matching tab. The inner adapter builds
 * one RecordStatisticsFragment per title and passes that title to it as the fragment's type
 * argument.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.databinding.ActivityRecordStatisticsBinding;

import androidx.fragment.app.FragmentPagerAdapter;

import com.garnovik.newbluecollar.ui.fragments.RecordStatisticsFragment;
import com.zxn.tablayout.listener.OnTabSelectListener;

public class RecordStatisticsActivity extends BaseActivity {
    /**
     * The order here fixes tab positions: index 0 is the worker tab and index 1 is the project
     * tab. The tab strip and the adapter both read this one array, so their counts and titles
     * always match.
     */
    private final String[] tabTitles = {"工人", "项目"};
    private ActivityRecordStatisticsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRecordStatisticsBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle("记工统计");
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        binding.tabLayout.setTabData(tabTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            // The callback b moves the pager to the tapped position; the callback a has an empty
            // body and does nothing.
            @Override
            public void b(int position) {
                binding.viewPager.setCurrentItem(position);

            }

            @Override
            public void a(int position) {

            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes back onto the tab strip so the highlighted tab follows the
                // visible page.
                binding.tabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setCurrentItem(0);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment tells the tabs apart only by this "type" string, so it receives the
            // literal title, for example "项目" at position 1. Renaming a title changes the value
            // the fragment sees.
            Bundle args = new Bundle();
            args.putString("type", tabTitles[position]);
            return RecordStatisticsFragment.newInstance(args);
        }
    }
}
