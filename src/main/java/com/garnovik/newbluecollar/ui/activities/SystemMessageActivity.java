/*
 * Paged list of system messages for the signed-in user. The pull view drives onRefresh and
 * onLoadMore, which set the page number before loadMessages sends a filter on the user id, sorted
 * newest first by last modified date. A refresh replaces the list and a load-more appends to it.
 * The page field is the only shared state. A failed load-more steps it back, so the same page is
 * asked for next time.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adapter.SystemMessageAdapter;
import app.base.BaseActivity;
import app.databinding.SystemMessageBinding;
import app.util.UserSession;

import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.SystemMessageReply;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkQueryFilter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息：当前用户收到的系统消息（谁关注了你），新的在前，下拉刷新、上拉加载更多，每页 10 条。
 * 从消息列表（MessageActivity）的"系统消息"头部进入。
 */
public class SystemMessageActivity extends BaseActivity implements ZRecyclerView.PullLoadMoreListener {
    private SystemMessageBinding binding;
    private SystemMessageAdapter adapter;
    /**
     * Sent as current. It is 1 after a refresh and grows by one per load-more.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SystemMessageBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle("系统消息");
        adapter = new SystemMessageAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullLoadMoreListener(this);
        // Starts the first load as a pull refresh rather than calling loadMessages directly, since
        // page is still 0 until onRefresh sets it to 1.
        binding.recyclerView.refreshWithPull();
    }

    /**
     * @param clearList true 时替换列表，否则追加到后面
     */
    private void loadMessages(boolean clearList) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        UserLoginInfo userLoginInfo = JsonUtils.fromJson(UserSession.getInstance().getUserLoginInfo(), UserLoginInfo.class);
        List<WorkQueryFilter> workQueryFilters = new ArrayList<>();
        // The filter list becomes a JSON string sent as the queryFilter parameter. Here it holds
        // one entry: field userId, operator eq, and the user's id.
        workQueryFilters.add(new WorkQueryFilter("userId", "eq", userLoginInfo.sysUser.id));
        Map<String, Object> map = new HashMap<>();
        map.put("queryFilter", JsonUtils.toJson(workQueryFilters));
        map.put("sortOrder", "desc");
        map.put("sortField", "last_modified_date");
        map.put("current", page);
        // Ten per page, so page 3 asks for items 21 to 30.
        map.put("size", 10);
        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(appBEApi.getSystemMessageList(headerMap, map),
                BaseActivity.class.getSimpleName(),
                true,
                new RetrofitManager.RequestListener<BaseModel<SystemMessageReply>>() {
                    @Override
                    public void onSuccess(BaseModel<SystemMessageReply> response) {
                        // A null response, data or records list leaves the list as it is, and the
                        // pull indicator is still ended below.
                        if (response != null && response.data != null && response.data.records != null) {
                            if (clearList) {
                                adapter.setDatas(response.data.records);
                            } else {
                                adapter.addDatas(response.data.records);
                            }
                        }
                        // Runs for every reply, so the refresh or load-more indicator always
                        // stops.
                        binding.recyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onError(boolean code, Throwable t) {
                        // Undoes the increment from onLoadMore, so the next load-more retries the
                        // same page. A failed refresh keeps page at 1.
                        if (!clearList) page--;
                        binding.recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page, and the reply replaces the list.
        page = 1;
        loadMessages(true);
    }

    @Override
    public void onLoadMore() {
        // Advances before loading, and the reply is appended.
        page++;
        loadMessages(false);
    }
}
