/*
 * Shows the user's trust level: a header with the avatar, a level badge and text worked out from
 * the integral, a points line, and two tabs that swap the task list between TaskData's basicsTask
 * and coreTask. onCreate reads the avatar URL and integral from the launching intent, fills the
 * list with basic tasks, and then builds the header and attaches it with addHeaderView. Tapping a
 * task passes its title to MenuNavigator, and the toolbar action opens LevelRuleActivity.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.model.TaskData;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import adapter.TrustTaskAdapter;
import app.base.BaseActivity;
import app.databinding.TrustLevelBinding;
import app.util.MenuNavigator;

import java.util.List;

public class TrustLevelActivity extends BaseActivity {

    /**
     * The integral extra travels as a String and is parsed in onCreate. It must be a decimal
     * integer, since a missing or non-numeric value makes Integer.parseInt throw.
     */
    public static final String EXTRA_USER_ICON = "user_icon";
    public static final String EXTRA_USER_INTEGRAL = "user_integral";

    // view binding
    public TrustLevelBinding binding;

    private TrustTaskAdapter taskAdapter;

    /**
     * Created once in onCreate; both tab lists are read from it on every tab switch.
     */
    private TaskData taskData;

    private String userIcon;
    private int userIntegral;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TrustLevelBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle(getString(R.string.trust_level_title));

        userIcon = getIntent().getStringExtra(EXTRA_USER_ICON);
        String s = getIntent().getStringExtra(EXTRA_USER_INTEGRAL);
        userIntegral = Integer.parseInt(s);

        // The list has no paging or pull-to-refresh, so each tab shows its whole task list at
        // once.
        binding.recyclerView.setIsLoadMoreEnabled(false);
        binding.recyclerView.setIsRefreshEnabled(false);

        taskData = new TaskData();
        // Basic tasks go in first, matching the first tab. That tab is selected as it is added,
        // before the listener is attached, so no callback fills the list for it.
        setTasks(taskData.basicsTask, true);

        initView();
    }

    private void initView() {
        // Inflated without a parent and handed to the list through addHeaderView.
        View view = View.inflate(this, R.layout.trust_level_top, null);
        TextView vipLevel = view.findViewById(R.id.tv_vip_level);
        ImageView image = view.findViewById(R.id.iv_user_icon);
        ImageView imageView = view.findViewById(R.id.iv_user_vip);
        TextView textView = view.findViewById(R.id.tv_integral);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);

        // An empty or null URL skips Glide and shows the default portrait; a failed load falls
        // back to the same image.
        if (!TextUtils.isEmpty(userIcon)) {
            Glide.with(XHTApplication.getInstance()).load(userIcon)
                    .placeholder(R.drawable.img_portrait_default)
                    .error(R.drawable.img_portrait_default)
                    .into(image);
        } else {
            image.setImageResource(R.drawable.img_portrait_default);
        }
        setLevelBadge(vipLevel, imageView, userIntegral);
        // The points line is a fixed label followed by the raw integral number.
        textView.setText("积分 : " + userIntegral);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(0).setText(R.string.trust_tab_title1);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(1).setText(R.string.trust_tab_title2);
        // A selection replaces the list contents because clear is true; reselecting the current
        // tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                if (pos == 0) {
                    setTasks(taskData.basicsTask, true);
                } else if (pos == 1) {
                    setTasks(taskData.coreTask, true);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        binding.recyclerView.addHeaderView(view);
    }

    /**
     * Tiers are tested from the highest threshold down, and the first one met wins. For example,
     * 45000 fails 80000 and 50000, passes 40000, and gets the third diamond icon; 999 gets the
     * first star. A negative value matches no branch and leaves both views unchanged.
     */
    private void setLevelBadge(TextView vipLevel, ImageView imageView, int userIntegral) {
        if (userIntegral >= 80000) {
            vipLevel.setText("五钻用户");
            imageView.setImageResource(R.drawable.icon_level_diamonds5);
        } else if (userIntegral >= 50000) {
            vipLevel.setText("四钻用户");
            imageView.setImageResource(R.drawable.icon_level_diamonds4);
        } else if (userIntegral >= 40000) {
            vipLevel.setText("三钻用户");
            imageView.setImageResource(R.drawable.icon_level_diamonds3);
        } else if (userIntegral >= 30000) {
            vipLevel.setText("二钻用户");
            imageView.setImageResource(R.drawable.icon_level_diamonds2);
        } else if (userIntegral >= 20000) {
            vipLevel.setText("一钻用户");
            imageView.setImageResource(R.drawable.icon_level_diamonds1);
        } else if (userIntegral >= 10000) {
            vipLevel.setText("五星用户");
            imageView.setImageResource(R.drawable.icon_level_stars5);
        } else if (userIntegral >= 5000) {
            vipLevel.setText("四星用户");
            imageView.setImageResource(R.drawable.icon_level_stars4);
        } else if (userIntegral >= 2000) {
            vipLevel.setText("三星用户");
            imageView.setImageResource(R.drawable.icon_level_stars3);
        } else if (userIntegral >= 1000) {
            vipLevel.setText("二星用户");
            imageView.setImageResource(R.drawable.icon_level_stars2);
        } else if (userIntegral >= 0) {
            vipLevel.setText("一星用户");
            imageView.setImageResource(R.drawable.icon_level_stars1);
        }
    }
    
    /**
     * The adapter and its click handler are created only on the first call. clear chooses setDatas over addDatas
     * for the given data.
     */
    public void setTasks(List<TaskData.Data> data, boolean clear) {
        if (taskAdapter == null) {
            taskAdapter = new TrustTaskAdapter();
            binding.recyclerView.setAdapter(taskAdapter);
            binding.recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TaskData.Data>() {
                @Override
                public void onItemClick(View view, int i, TaskData.Data data) {
                    // Where the app navigates is decided by MenuNavigator from the task's title
                    // string.
                    MenuNavigator.navigateByMenu(TrustLevelActivity.this, data.title);
                }
            });
        }

        if (clear) {
            taskAdapter.setDatas(data);
        } else {
            taskAdapter.addDatas(data);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the back arrow, opaque toolbar, fixed title and status-bar
        // colour are reapplied, and this title replaces the one set in onCreate.
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setToolbarTitle("新蓝领");
        initImmersionBar(this, true, R.color.colorPrimary, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trust_level, menu);
        MenuItem item = menu.findItem(R.id.action_trust_level);
        // The action view takes the click itself and opens LevelRuleActivity; returning true keeps
        // the menu shown.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TrustLevelActivity.this, LevelRuleActivity.class));
            }
        });
        return true;
    }
}
