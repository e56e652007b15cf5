/*
 * Static level-rules screen: onCreate inflates the layout, installs it through the base activity's
 * setContentView2 and sets the toolbar title from a string resource.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.databinding.LevelRuleBinding;

import com.garnovik.newbluecollar.R;

/**
 * 等级规则
 */
public class LevelRuleActivity extends BaseActivity {
    public LevelRuleBinding binding;      //绑定布局文件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LevelRuleBinding.inflate(getLayoutInflater());
        // MATCH_PARENT on both axes makes the content fill its container.
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setToolbarTitle(getString(R.string.level_rule_title));
    }

}
