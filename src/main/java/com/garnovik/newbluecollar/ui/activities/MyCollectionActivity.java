/*
 * Lists the job postings the current user has collected, ten per page, in a pull-to-refresh
 * recycler view; tapping a row opens RecruitDetailsActivity for that posting. A load goes from
 * onRefresh or onLoadMore to loadCollections, whose reply reaches showCollections to replace or
 * extend the rows. Because onResume asks for a pull refresh, the list is fetched again from page 1
 * whenever the screen comes to the front, for example after the user returns from a details page.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.databinding.ActivityMyCollectionBinding;
import app.util.FieldMapper;
import app.util.UserSession;
import adapter.WorkListAdapter;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkListApply;
import com.garnovik.newbluecollar.model.WorkListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections load only through onRefresh and onLoadMore. onCreate requests nothing, and the one call outside those
 * callbacks is in onResume.
 */
public class MyCollectionActivity extends BaseActivity implements ZRecyclerView.PullLoadMoreListener {
    private ActivityMyCollectionBinding binding;
    private WorkListAdapter adapter;

    /**
     * Starts at 0. onRefresh sets it to 1, and onLoadMore adds one per call, so the second onLoadMore after an onRefresh asks for
     * page 3 of size 10.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCollectionBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle(getString(R.string.my_collection_title));
        // Only the listener is set here; the first refresh is requested in onResume, which Android
        // runs right after onCreate as well as on every later return.
        binding.recyclerView.setOnPullLoadMoreListener(this);

    }


    /**
     * @param type 0 replaces the list with the loaded page, any other value appends it
     */
    private void loadCollections(int type) {
        Map<String, String> headerMap = new HashMap();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        String loginInfo = UserSession.getInstance().getUserLoginInfo();
        UserLoginInfo userLoginInfo = JsonUtils.fromJson(loginInfo, UserLoginInfo.class);
        List<WorkListApply.QueryFilterDTO> queryFilterDTOS = new ArrayList<>();
        // Collections are selected by a one-element filter list, operationCollectionUserId eq the
        // user id, serialized to a JSON string; unlike the message list, no sort field or order is
        // set.
        queryFilterDTOS.add(new WorkListApply.QueryFilterDTO("operationCollectionUserId", "eq", userLoginInfo.sysUser.id));
        WorkListApply workListApply = new WorkListApply();
        workListApply.queryFilter = JsonUtils.toJson(queryFilterDTOS);
        workListApply.current = page;
        workListApply.size = 10;
        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(appBEApi.getMyCollectionList(headerMap, FieldMapper.toMap(workListApply)),
                BaseActivity.class.getSimpleName(),
                true,
                new RetrofitManager.RequestListener<BaseModel<WorkListReply>>() {
                    @Override
                    public void onSuccess(BaseModel<WorkListReply> response) {
                        if (response != null && response.data != null) {
                            List<WorkListReply.RecordsDTO> resultWorkList = response.data.records;
                            // type 0 (from onRefresh) passes clearList true. Later pages pass false.
                            showCollections(resultWorkList, type == 0);
                        }
                        // Runs whether or not data came back, so the indicator stops after every
                        // successful reply.
                        binding.recyclerView.setPullLoadMoreCompleted();

                    }

                    @Override
                    public void onError(boolean code, Throwable t) {
                        // Steps back the increment from onLoadMore: a failed request for page 3
                        // returns page to 2, so the next load-more asks for 3 again.
                        if (type != 0) page--;
                        dismissLoading();
                        binding.recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }


    public void showCollections(List<WorkListReply.RecordsDTO> list, boolean clearList) {
        // The adapter and click handler are created on the first reply with data and then reused,
        // so each refresh from onResume only replaces the rows.
        if (adapter == null) {
            adapter = new WorkListAdapter();
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkListReply.RecordsDTO>() {
                @Override
                public void onItemClick(View itemView, int position, WorkListReply.RecordsDTO recordsDTO) {
                    Intent intent = new Intent(MyCollectionActivity.this, RecruitDetailsActivity.class);
                    // The details screen receives only the posting id, under the key "id".
                    intent.putExtra("id", recordsDTO.id);
                    startActivity(intent);
                }
            });
        }
        if (clearList) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCollections(0);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadCollections(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is reloaded
        // from page 1 each time the screen comes back.
        binding.recyclerView.refreshWithPull();
    }
}
