/*
 * Talent-market screen reusing the labour-market layout: a three-column drop-down menu filters a
 * paged list of people loaded from the server. onCreate builds the menu, registers the activity as
 * the list's pull listener and starts a pull refresh. onRefresh and onLoadMore set pageNumber and
 * call loadPersonnel, which reads the address, workTypeName and certification fields. Each menu
 * callback stores its value, updates its column title and refreshes; unlike the labour market,
 * choices don't clear one another.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mm.opensdk.utils.Log;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkListApply;
import com.garnovik.newbluecollar.model.WorkListReply;
import com.garnovik.newbluecollar.widgets.select.OnFilterDoneListener;
import com.garnovik.newbluecollar.widgets.select.adapter.DropMenuPersonnelAdapter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.PersonnelListAdapter;
import app.base.BaseActivity;
import app.databinding.ActivityMarketLabourBinding;
import app.util.FieldMapper;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人才市场
 */
public class MarketPersonnelActivity extends BaseActivity implements OnFilterDoneListener, ZRecyclerView.PullLoadMoreListener {
    public ActivityMarketLabourBinding binding = null;    //绑定布局文件

    private DropMenuPersonnelAdapter menuAdapter;
    private PersonnelListAdapter     personnelAdapter;
    /**
     * 1-based page number; reset by onRefresh, advanced by onLoadMore and stepped back when a
     * load-more fails.
     */
    private int                      pageNumber          = 1;


    /**
     * Filter values start as empty strings, so the first load sends three empty conditions.
     */
    private String certification = ""; //认证
    private String address       = ""; //地址

    private String workTypeName = "";
    /**
     * Certification option labels from a string array resource, given to the menu as its items.
     */
    private ArrayList<String> authOptions;


    /**
     * 刷新列表
     */
    private void refreshList() {
        // The list's pull listener is this activity, so this leads to onRefresh and a page-1 load.
        binding.filterRecyclerView.refreshWithPull();   //自动刷新
    }

    /**
     * 获取人才市场数据，以定进行查询
     */
    private void loadPersonnel(final int direction) {
        // direction 0 replaces the list and keeps pageNumber on failure; any other value appends
        // and rolls pageNumber back on failure.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        // Three conditions are always sent, in this order: work type name eq, address like and
        // certification eq; the list is then put as JSON into a 10-record page request.
        List<WorkListApply.QueryFilterDTO> queryFilter = new ArrayList<>();
        WorkListApply.QueryFilterDTO wrok = new WorkListApply.QueryFilterDTO("workTypeName", "eq", workTypeName);
        WorkListApply.QueryFilterDTO address1 = new WorkListApply.QueryFilterDTO("addree", "like", address);
        WorkListApply.QueryFilterDTO cer = new WorkListApply.QueryFilterDTO("certification", "eq", certification);

        queryFilter.add(wrok);
        queryFilter.add(address1);
        queryFilter.add(cer);
        WorkListApply workListApply = new WorkListApply();
        workListApply.queryFilter = progressHelper.toJson(queryFilter);
        workListApply.current = pageNumber;
        workListApply.size = 10;
        Map<String, Object> paragrams = FieldMapper.toMap(workListApply);
        final AppBEApi apiService = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(apiService.getPersonnelList(headers, paragrams), "BaseActivity", true, new RetrofitManager.RequestListener<BaseModel<WorkListReply>>() {
            @Override
            public void onSuccess(BaseModel<WorkListReply> workListBaseModel) {
                // A null body or data leaves the list as it is but still stops the pull animation
                // below.
                if (workListBaseModel != null) {
                    if (workListBaseModel.data != null) {
                        List<WorkListReply.RecordsDTO> records = workListBaseModel.data.records;
                        showPersonnel(records, direction == 0);
                    }
                }

                //刷新、加载完毕调用stop
                binding.filterRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(boolean isNetworkError, Throwable throwable) {
                // If page 4 fails, pageNumber returns to 3 and the next load-more asks for page 4
                // again.
                if (direction != 0) pageNumber--;
                dismissLoading();
                //异常也需要停止
                binding.filterRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 选择城市
     */
    private void applyAddressFilter(String address) {
        String nicnlashing;
        // Column 0 shows the address; an empty trimmed value restores the default city title and
        // the next query sends an empty address.
        this.address = address.trim();
        nicnlashing = TextUtils.isEmpty(this.address) ? getString(R.string.select_work_city) : this.address;
        setMenuText(0, nicnlashing);
        refreshList();
    }

    /**
     * 选择工种
     */
    private void applyWorkTypeFilter(String workType) {
        // Column 1 shows the work type, or the default work title when it is empty.
        this.workTypeName = workType;
        String nicnlashing;
        nicnlashing = TextUtils.isEmpty(this.workTypeName) ? getString(R.string.select_work_work) : this.workTypeName;
        setMenuText(1, nicnlashing);
        refreshList();
    }

    /**
     * 是否是认证
     */
    private void applyCertificationFilter(String certificationValue,String authOption) {
        String nicnlashing;
        // Logs the value held before this choice, because the field is only updated below.
        Log.e("认证属性", this.certification + " ");
        // An empty value puts back the fixed "认证" title; otherwise the chosen option's text is
        // shown.
        nicnlashing = TextUtils.isEmpty(certificationValue) ? "认证" : authOption;
        setMenuText(2, nicnlashing);
        this.certification = certificationValue;
        refreshList();
    }


    private void initMenu() {
        String[] titles = getResources().getStringArray(R.array.personnel_select_title);
        authOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.authentication_select)));
        menuAdapter = new DropMenuPersonnelAdapter(this, titles, this);
        menuAdapter.setPlaceListener( address-> applyAddressFilter(address));
        menuAdapter.setWorkTypeListener( workType-> applyWorkTypeFilter(workType));
        // The adapter's time listener carries the certification choice, since this menu's third
        // column is certification.
        menuAdapter.setTimeListener((certificationValue, authOption) -> applyCertificationFilter(certificationValue,authOption));
        menuAdapter.setItems(authOptions);
        binding.dropDownMenu.setMenuAdapter(menuAdapter);
    }

    private void setMenuText(int position, String text) {
        binding.dropDownMenu.j(position, text);
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The arguments are not used.
        binding.dropDownMenu.c();
    }

    /**
     * 展示人才市场列表
     */
    public void showPersonnel(List<WorkListReply.RecordsDTO> workList, boolean isRefresh) {
        // Built once on the first result; a tap opens PersonnelResumeActivity with the record's
        // createdBy as "userId" and its id as "workHuntingId", both as strings.
        if (personnelAdapter == null) {
            personnelAdapter = new PersonnelListAdapter();
            binding.filterRecyclerView.setAdapter(personnelAdapter);
            binding.filterRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkListReply.RecordsDTO>() {
                @Override
                public void onItemClick(View itemView, int position, WorkListReply.RecordsDTO info) {
                    Intent messasgeActivity = new Intent(MarketPersonnelActivity.this, PersonnelResumeActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("userId",String.valueOf(info.createdBy));
                    extras.putString("workHuntingId",String.valueOf(info.id));
                    messasgeActivity.putExtras(extras);
                    startActivity(messasgeActivity);
                }


            });
        }
        if (isRefresh) {
            personnelAdapter.setDatas(workList);
        } else {
            personnelAdapter.addDatas(workList);
        }
    }

    @Override
    public void onRefresh() {
        this.pageNumber = 1;
        loadPersonnel(0);
    }

    @Override
    public void onLoadMore() {
        // Advances before loading; loadPersonnel's error path undoes it.
        pageNumber++;
        loadPersonnel(1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMarketLabourBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setToolbarTitle("人才市场");
        initMenu();
        binding.filterRecyclerView.setOnPullLoadMoreListener(this);
        // Comes after the listener is registered, so this first refresh reaches onRefresh.
        refreshList();
    }


}
