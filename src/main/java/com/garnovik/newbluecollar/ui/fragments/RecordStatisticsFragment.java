/*
 * Shows paged statistics records for either workers or projects, chosen by the "type" argument,
 * with keyword search, pull-to-refresh and load-more. The fragment is its own pull/load-more
 * listener: onRefresh restarts at page 1 and onLoadMore advances pageIndex. Both call
 * requestRecords, whose results go to showRecords to replace or append the adapter data. Tapping a
 * row opens the details screen with the user or project id that matches the record type.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkListApply;
import com.garnovik.newbluecollar.model.WorkStatisticsReply;
import com.garnovik.newbluecollar.ui.activities.RecordDetailsActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.WorkStatisticsAdapter;
import app.base.BaseFragment;
import app.databinding.FragmentRecordStatisticsBinding;
import app.util.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordStatisticsFragment extends BaseFragment<FragmentRecordStatisticsBinding> implements ZRecyclerView.PullLoadMoreListener {
    private static final String TAG = "RecordStatisticsFragment";

    private WorkStatisticsAdapter adapter;

    /**
     * Set from the "type" argument to "worker" or "project"; it is sent as the "type" filter and
     * decides which id a tap passes on. Any other argument leaves it null.
     */
    private String recordType;
    /**
     * One-based page number sent as "current"; onRefresh resets it, onLoadMore advances it, and a
     * failed load-more steps it back.
     */
    private int pageIndex;
    /**
     * Search text, null until the search button is first pressed; it is sent as the "keyWord"
     * filter.
     */
    private String keyword;

    public static RecordStatisticsFragment newInstance(Bundle bundle) {
        RecordStatisticsFragment fragment = new RecordStatisticsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentRecordStatisticsBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentRecordStatisticsBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // Only the two argument values matched below are mapped to a record type.
        String type = getArguments().getString("type");
        switch (type) {
            case "工人":
                this.recordType = "worker";
                break;
            case "项目":
                this.recordType = "project";
                break;
            default:
                break;
        }

        // The initial load is started as a pull refresh rather than as a direct request.
        binding.recyclerView.setOnPullLoadMoreListener(this);
        binding.recyclerView.setIsLoadMoreEnabled(true);
        binding.recyclerView.setIsRefreshEnabled(true);
        binding.recyclerView.refreshWithPull();

        // A search stores the trimmed text and starts a fresh pull refresh, so the list reloads
        // from the first page with the new keyword.
        binding.searchAction.setOnClickListener(v -> {
            keyword = binding.searchEdit.getText().toString().trim();
            binding.recyclerView.refreshWithPull();
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestRecords(0);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onError undoes it. For example, on page 2 a load-more asks
        // for page 3, and if that fails pageIndex returns to 2, so the retry asks for page 3
        // again.
        pageIndex++;
        requestRecords(1);
    }

    /**
     *
     * @param pageSource 0 on refresh, 1 on load more
     */
    private void requestRecords(int pageSource) {
        // Fetches one page of 10 records filtered by type and keyword; pageSource tells the
        // callbacks whether to replace or append and whether to roll back pageIndex.
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        List<WorkListApply.QueryFilterDTO> queryFilters = new ArrayList<>();
        queryFilters.add(new WorkListApply.QueryFilterDTO("type", "eq", recordType));
        queryFilters.add(new WorkListApply.QueryFilterDTO("keyWord", "eq", keyword));

        Gson converter = new Gson();

        Map<String, Object> params = new HashMap<>();
        // Both filters go out together as one JSON string.
        params.put("queryFilter", converter.toJson(queryFilters));
        params.put("current", pageIndex);
        params.put("size", 10);

        RetrofitManager.getInstance()
                       .requestData(RetrofitManager.getInstance()
                                                   .createService(AppBEApi.class)
                                                   .getWorkStatisticsList(header, params),
                                    TAG,
                                    true,
                                    new RetrofitManager.RequestListener<BaseModel<WorkStatisticsReply>>() {
                                        @Override
                                        public void onSuccess(BaseModel<WorkStatisticsReply> response) {
                                            if(response != null && response.data != null) {
                                                WorkStatisticsReply data = response.data;
                                                // A refresh replaces the adapter data, and a
                                                // load-more appends to it.
                                                showRecords(data.records, pageSource == 0);
                                            }

                                            // Runs even when the body is empty, so the pull or
                                            // load-more indicator always stops.
                                            binding.recyclerView.setPullLoadMoreCompleted();
                                        }

                                        @Override
                                        public void onError(boolean offline, Throwable throwable) {
                                            // Only load-more advanced the page, so only load-more
                                            // is rolled back; a failed refresh leaves pageIndex at
                                            // 1.
                                            if (pageSource != 0) pageIndex--;
                                            binding.recyclerView.setPullLoadMoreCompleted();
                                        }
                                    });
    }

    public void showRecords(List<WorkStatisticsReply.RecordsDTO> records, boolean refresh) {
        // The adapter is built on the first result and keeps the recordType that is set at that
        // moment.
        if(adapter == null) {
            adapter = new WorkStatisticsAdapter(this.recordType);
            binding.recyclerView.setAdapter(adapter);

            binding.recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkStatisticsReply.RecordsDTO>() {
                @Override
                public void onItemClick(View view, int position, WorkStatisticsReply.RecordsDTO itemData) {
                    String detailsId = "";
                    // For "worker" the user id is passed, for "project" the project id; any other
                    // type sends an empty id.
                    switch (recordType) {
                        case "worker":
                            detailsId = String.valueOf(itemData.userId);
                            break;
                        case "project":
                            detailsId = String.valueOf(itemData.projectId);
                            break;
                        default:
                            detailsId = "";
                            break;
                    }

                    // The details screen receives both the id and the record type as string
                    // extras.
                    Intent intent = new Intent(getActivity(), RecordDetailsActivity.class);
                    intent.putExtra("details_id", detailsId);
                    intent.putExtra("details_type", recordType);

                    startActivity(intent);
                }
            });
        }

        if(refresh) {
            adapter.setDatas(records);
        }
        else {
            adapter.addDatas(records);
        }
    }
}
