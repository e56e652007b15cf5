/*
 * Shows a fixed list of point-earning tasks. onCreate merges four lists from a new TaskData into
 * one list and passes it to showTaskList, which builds the adapter on first use and sends taps to
 * MenuNavigator with the tapped item's title. Pull refresh and load-more are switched off, so the
 * list is filled once and never paged.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.view.View;

import adapter.IntegralTaskAdapter;
import app.base.BaseActivity;
import app.databinding.ActivityIntegralRuleBinding;
import app.util.MenuNavigator;

import com.garnovik.newbluecollar.model.TaskData;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分规则
 */
public class IntegralRuleActivity extends BaseActivity {
    public ActivityIntegralRuleBinding binding;
    private IntegralTaskAdapter      adapter;

    /**
     * 显示任务列表，isRefresh为true时替换数据，否则追加
     */
    public void showTaskList(final List<TaskData.Data> taskList, boolean isRefresh) {
        // The adapter and its click listener are created only on the first call; later calls reuse
        // them, so the listener is registered once.
        if (adapter == null) {
            adapter = new IntegralTaskAdapter();
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TaskData.Data>() {
                @Override
                public void onItemClick(View itemView, int position, TaskData.Data info) {
                    MenuNavigator.navigateByMenu(IntegralRuleActivity.this, info.title);
                }
            });
        }
        // True replaces the adapter's contents; false appends to what is already shown.
        if (isRefresh) {
            adapter.setDatas(taskList);
        } else {
            adapter.addDatas(taskList);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntegralRuleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recyclerView.setIsLoadMoreEnabled(false);
        binding.recyclerView.setIsRefreshEnabled(false);

        TaskData taskData = new TaskData();
        List<TaskData.Data> taskList = new ArrayList<>();
        // The order of these four addAll calls is the display order: basic, basicsTask, core, then
        // coreTask.
        taskList.addAll(taskData.basic);
        taskList.addAll(taskData.basicsTask);

        taskList.addAll(taskData.core);
        taskList.addAll(taskData.coreTask);
        showTaskList(taskList, true);
    }
}
