/*
 * Shows a function grid for one user page. The page data arrives as a serialized
 * UserSpecificPageItem under EXTRA_FUNCTION_DATA and is read in createBinding; setupContent, run
 * from initViews, then fills the header text and image and a three-column grid of function items.
 * Each item click re-reads the logged-in user from UserSession and, only when the audit status is
 * 2, opens the activity whose title matches the item's title; audit statuses 0, 1 and 3 or a
 * missing login give a toast. onAttach requires an OnFragmentInteractionListener host, and
 * onDestroy disposes the CompositeDisposable.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.FunctionListAdapter;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.UserSpecificPageItem;
import com.garnovik.newbluecollar.ui.activities.MarketLabourActivity;
import com.garnovik.newbluecollar.ui.activities.MarketPersonnelActivity;
import com.garnovik.newbluecollar.ui.activities.NewBuleCommuntiyActivity;
import com.garnovik.newbluecollar.ui.activities.PositionReleaseActivity;
import com.garnovik.newbluecollar.ui.activities.RecordStatisticsActivity;
import com.garnovik.newbluecollar.ui.activities.RecordWorkActivity;
import com.garnovik.newbluecollar.ui.activities.RecruitmentManagementActivity;
import com.garnovik.newbluecollar.ui.activities.ResumeActivity;
import com.garnovik.newbluecollar.ui.activities.ToDoListActivity;
import com.garnovik.newbluecollar.ui.activities.WorkerManagementActivity;

import com.google.gson.Gson;
import app.databinding.IndustryFuncBinding;
import app.base.BaseFragment;
import app.util.UserSession;
import app.util.ImageLoader2;
import app.util.ToastUtils;

import java.util.ArrayList;

/**
 * 功能列表Fragment
 */
public class IndustryFuncFragment extends BaseFragment<IndustryFuncBinding> {
    private static final String logTag = "IndustryFuncFragment";
    /**
     * Argument key under which callers put the serialized UserSpecificPageItem read in
     * createBinding.
     */
    public static final String EXTRA_FUNCTION_DATA = "industry_function_data";

    private OnFragmentInteractionListener listener;

    /**
     * Disposed in onDestroy, which ends every subscription added to it.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private UserSpecificPageItem pageItem = null;   //  当前界面相关数据

    public IndustryFuncFragment() {
    }

    private void setupContent() {
        // Both the page data and its header must be present; if either is missing, nothing is
        // filled, including the grid.
        if (pageItem != null && pageItem.getHeadImg() != null) {
            // Posted so the host activity's toolbar is looked up later on the main thread; it
            // colors both that toolbar and this fragment's root view.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // 绿色背景
                    Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

                    toolbar.setBackgroundColor(getResources().getColor(R.color.verdant_light));
                    rootView.setBackgroundColor(getResources().getColor(R.color.verdant_light));
                }
            });
            binding.summary.setText(pageItem.getHeadImg().getContent());    // 相关信息
            binding.count.setText(pageItem.getHeadImg().getRemarks());
            ImageLoader2.load(pageItem.getHeadImg().getFullImg(), binding.img, R.drawable.xht_launcher);

            // Three items per row, so for example 10 function items fill 4 rows, the last holding
            // one item.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            binding.functionList.setLayoutManager(layoutManager);

            final ArrayList<UserSpecificPageItem.FunctionItem> data = pageItem.getChildren();
            final FunctionListAdapter adapter = new FunctionListAdapter(getActivity(), data);
            binding.functionList.setAdapter(adapter);
            adapter.setOnItemClickListener(new FunctionListAdapter.OnFunctionItemClickListener() {
                @Override
                public void onItemClick(int position, UserSpecificPageItem.FunctionItem item) {
                    // Login data is parsed again on each click, so a login or audit change made
                    // after setup is taken into account.
                    String userData = UserSession.getInstance().getUserLoginInfo();
                    Gson gson = new Gson();

                    UserLoginInfo loginInfo = gson.fromJson(userData, UserLoginInfo.class);
                    // Gson returns null when no login JSON is stored, which leads to the
                    // please-log-in toast.
                    if (null != loginInfo) {
                        int auditStatus = loginInfo.sysUser.auditStatus;
                        // Only status 2 opens a page; 0 and 1 show a wait-for-review toast, 3
                        // shows a rejected toast, and any other value does nothing.
                        if (auditStatus == 2) {
                            Intent intent = new Intent();
                            // Titles are compared exactly; a null item or a title matching none of
                            // the branches opens nothing, and each match starts its activity with
                            // no extras.
                            if (item != null && "找工作".equals(item.getTitle())) {
                                intent.setClass(getActivity(), PositionReleaseActivity.class);
                                startActivity(intent);
                            } else if (item != null && "劳务市场".equals(item.getTitle())) {
                                intent.setClass(getActivity(), MarketLabourActivity.class);
                                startActivity(intent);
                            } else if (item != null && "记工".equals(item.getTitle())) {
                                intent.setClass(getActivity(), RecordWorkActivity.class);
                                startActivity(intent);
                            } else if (item != null && "新蓝领社区".equals(item.getTitle())) {
                                intent.setClass(getActivity(), NewBuleCommuntiyActivity.class);
                                startActivity(intent);
                            } else if (item != null && "工人招聘".equals(item.getTitle())) {
                                intent.setClass(getActivity(), RecruitmentManagementActivity.class);
                                startActivity(intent);
                            } else if (item != null && "人才市场".equals(item.getTitle())) {
                                intent.setClass(getActivity(), MarketPersonnelActivity.class);
                                startActivity(intent);
                            } else if (item != null && "工人管理".equals(item.getTitle())) {
                                intent.setClass(getActivity(), WorkerManagementActivity.class);
                                startActivity(intent);
                            } else if (item != null && "待办".equals(item.getTitle())) {
                                intent.setClass(getActivity(), ToDoListActivity.class);
                                startActivity(intent);
                            } else if (item != null && "记工统计".equals(item.getTitle())) {
                                intent.setClass(getActivity(), RecordStatisticsActivity.class);
                                startActivity(intent);
                            } else if (item != null && "个人信息".equals(item.getTitle())) {
                                intent.setClass(getActivity(), ResumeActivity.class);
                                startActivity(intent);
                            }
                        } else if (auditStatus == 0 || auditStatus == 1) {
                            ToastUtils.showText(getActivity(), "等待后台审核！");
                        } else if (auditStatus == 3) {
                            ToastUtils.showText(getActivity(), "审核不通过，请联系管理员！");
                        }
                    } else {
                        ToastUtils.showText(getActivity(), "请登录后查看！");
                    }
                }
            });
        }
    }

    /**
     * @return A new instance of fragment
     */
    public static IndustryFuncFragment newInstance(Bundle param) {
        IndustryFuncFragment fragment = new IndustryFuncFragment();
        fragment.setArguments(param);

        return fragment;
    }

    @Override
    public void initViews() {
        setupContent();
    }

    @Override
    public IndustryFuncBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean isAttach) {
        // pageItem is filled here from the arguments; without arguments it stays null and
        // setupContent builds nothing.
        if (getArguments() != null) {
            Bundle arg = getArguments();
            pageItem = (UserSpecificPageItem)arg.getSerializable(EXTRA_FUNCTION_DATA);
        }
        return IndustryFuncBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here with a ClassCastException
            // naming the host.
            listener = (OnFragmentInteractionListener)context;
        } catch (ClassCastException cast) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before super ends every subscription in disposables when the fragment is
        // destroyed.
        if (disposables != null) {
            disposables.dispose();
        }

        super.onDestroy();
    }
}
