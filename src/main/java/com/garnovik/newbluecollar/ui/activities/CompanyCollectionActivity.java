/*
 * Lists the people the logged-in user has collected, ten per page, in a pull-to-refresh list.
 * onResume calls refreshWithPull on the list, and the list's onRefresh and onLoadMore callbacks
 * both go through loadCollections. loadCollections requests page `page` and passes the records to
 * showRecords, which replaces or extends the adapter's data. Tapping a row opens
 * PersonnelResumeActivity for that person. page is state shared across these calls: it moves
 * before each request and steps back when a load-more fails.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adapter.PersonnelListAdapter;
import app.base.BaseActivity;
import app.databinding.ActivityMyCollectionBinding;
import app.util.FieldMapper;
import app.util.UserSession;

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

public class CompanyCollectionActivity extends BaseActivity implements ZRecyclerView.PullLoadMoreListener {
    private ActivityMyCollectionBinding binding;//视图绑定
    /**
     * Created lazily by the first showRecords call and reused after that.
     */
    private PersonnelListAdapter adapter;
    /**
     * page starts at 0. onRefresh() sets it to 1 and each onLoadMore() adds one, so after onRefresh() and two onLoadMore() calls it
     * is 3, which requests rows 21 to 30.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCollectionBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle(getString(R.string.my_collection_title));
        binding.recyclerView.setOnPullLoadMoreListener(this);
    }
    /**
     * type 0 is a refresh whose records replace the list; any other type appends its records, and
     * only for those types does a failure step page back.
     */
    private void loadCollections(int type) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // The session's login JSON is parsed on every call to get the user id for the filter.
        String data = UserSession.getInstance().getUserLoginInfo();
        UserLoginInfo loginInfo = JsonUtils.fromJson(data, UserLoginInfo.class);
        List<WorkListApply.QueryFilterDTO> list = new ArrayList<>();
        // Only collections made by the logged-in user, matched on operationCollectionUserId.
        WorkListApply.QueryFilterDTO query = new WorkListApply.QueryFilterDTO("operationCollectionUserId","eq", loginInfo.sysUser.id);
        list.add(query);
        String json = JsonUtils.toJson(list);
        WorkListApply apply = new WorkListApply();
        apply.queryFilter = json;
        apply.current = page;
        apply.size = 10;
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getCompanyCollectionlList(headers, FieldMapper.toMap(apply)), "BaseActivity",
                true, new RetrofitManager.RequestListener<BaseModel<WorkListReply>>() {

                    @Override
                    public void onSuccess(BaseModel<WorkListReply> handledRet) {
                        // With no data the list is left as it is. setPullLoadMoreCompleted is called on success and on
                        // error alike, so keep it on every exit path.
                        if (handledRet != null && handledRet.data != null) {
                            List<WorkListReply.RecordsDTO> recordsDTOS = handledRet.data.records;
                                showRecords(recordsDTOS, type == 0);
                        }
                        binding.recyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onError(boolean isDefaultError, Throwable ex) {
                        // Example: at page 3, a failed load-more returns page to 2, so the next
                        // onLoadMore asks for page 3 again; a failed refresh leaves page at 1.
                        if (type != 0) page--;
                        dismissLoading();
                        binding.recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * refresh true replaces the adapter's data and false appends to it. The click listener is
     * attached only once, when the adapter is created.
     */
    public void showRecords(List<WorkListReply.RecordsDTO> records, boolean refresh) {
        if(adapter==null){
            adapter = new PersonnelListAdapter();
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkListReply.RecordsDTO>() {
                @Override
                public void onItemClick(View view, int pos, WorkListReply.RecordsDTO orderReply) {
                    Intent intent = new Intent(CompanyCollectionActivity.this, PersonnelResumeActivity.class);
                    Bundle bundle = new Bundle();
                    // Both ids go to the resume screen as strings built with String.valueOf.
                    bundle.putString("userId", String.valueOf(orderReply.userId));
                    bundle.putString("workHuntingId", String.valueOf(orderReply.id));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        if (refresh) {
            adapter.replaceData(records);
        } else {
            adapter.addData(records);
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before loading restarts paging, however far earlier load-more calls got.
        page = 1;
        loadCollections(0);
    }

    /**
     * page advances before the request and steps back if the request fails.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadCollections(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and onCreate loads nothing itself, so this is
        // what fills the list each time the screen is shown.
        binding.recyclerView.refreshWithPull();
    }
}
