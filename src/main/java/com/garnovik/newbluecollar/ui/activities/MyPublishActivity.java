/*
 * Shows the user's published content as swipeable pages under a tab bar whose labels come from the
 * my_publish_titles string array. initTabs sets up the toolbar, adds one tab per title and
 * attaches PublishPagerAdapter to the view pager, so the number of pages follows the length of the
 * array. The first page is PublishedPositionFragment, and every later page is
 * MyPublishPageFragment with main_name 2.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.ActivityMyPublishBinding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.MyPublishPageFragment;
import com.garnovik.newbluecollar.ui.fragments.PublishedPositionFragment;

public class MyPublishActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static final String TAG = "MyPublishActivity";
    public ActivityMyPublishBinding binding = null;

    /**
     * Null until initTabs runs. The pager adapter is created after the array is filled, so getCount
     * and getPageTitle never see null.
     */
    private String[] titles = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPublishBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initTabs();
    }

    private void initTabs() {
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setToolbarTitle(getString(R.string.my_publish));
        titles = getResources().getStringArray(R.array.my_publish_titles);
        for (int i = 0; i < titles.length; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles[i]));
        }
        PublishPagerAdapter pagerAdapter = new PublishPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so with three titles every
        // page stays created while the user swipes.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Bundle params) {
        if (null != params) {
            String targetFragmentName = params.getString("target_fragment_name");
            if (!TextUtils.isEmpty(targetFragmentName)) {
            }
        }
    }

    public class PublishPagerAdapter extends FragmentPagerAdapter {

        public PublishPagerAdapter(FragmentManager fm) {
            // 1 is the value of FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so
            // only the visible page is resumed and the others stay started.
            super(fm, 1);
        }

        public PublishPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            BaseFragment fragment;
            // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
            // for that position yet. Position 0 is the published-positions list; every other
            // position gets MyPublishPageFragment with main_name 2, the value
            // NewBuleCommuntiyActivity sets to 1 for the same fragment.
            if (position == 0) {
                fragment = PublishedPositionFragment.newInstance(bundle);
            } else {
                bundle.putInt("main_name", 2);
                fragment = MyPublishPageFragment.newInstance(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
