/*
 * Labour-market screen: a drop-down filter menu above a paged job list loaded from the server.
 * Start-up is a chain. onCreate builds the menu and registers the activity as the list's pull
 * listener. fetchWorkTypes stores the user's work type name, and fetchPersonInfo turns the user's
 * province, city and county codes into one address label. Only then does a pull refresh load page
 * 1. Each filter callback stores its value, clears the other group of filters, updates a menu
 * title and refreshes, and loadWorkList reads all these fields on every request.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import adapter.WorkListAdapter;
import app.base.BaseActivity;
import app.databinding.ActivityMarketLabourBinding;
import app.util.FieldMapper;
import app.util.HttpErrorHandler;
import app.util.UserSession;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.AddressListBean;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MoreTypeReply;
import com.garnovik.newbluecollar.model.PersonUserInfo;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkListApply;
import com.garnovik.newbluecollar.model.WorkListReply;
import com.garnovik.newbluecollar.widgets.select.OnFilterDoneListener;
import com.garnovik.newbluecollar.widgets.select.adapter.DropMenuAdapter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import io.reactivex.rxjava3.annotations.NonNull;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 劳务市场
 */
public class MarketLabourActivity extends BaseActivity implements OnFilterDoneListener, ZRecyclerView.PullLoadMoreListener {
    public  ActivityMarketLabourBinding   binding   = null;    //绑定布局文件
    private DropMenuAdapter               menuAdapter;
    private WorkListAdapter               listAdapter;
    private UserLoginInfo                 userLoginInfo;
    /**
     * Joined province, city and county labels built by fetchPersonInfo; sent as a like condition
     * on every list request and left alone by both filter resets.
     */
    private String                        allAddress           = "";
    /**
     * 1-based page sent as current; onRefresh sets it to 1, onLoadMore increments it, and a failed
     * load-more steps it back.
     */
    private int                           pageNumber            = 1;


            /**
             * These filter fields start out null until a reset or a menu choice sets them, so the
             * first list request can carry null values.
             */
            private String address;//地址
    /**
     * 用于绑定筛选条件，进行查询
     */
            private String workTypeIds;//工种
            private String workTypeName;//工种名称
            private String publishTime;//发布时间
            private String settlementMode;//结算方式
            private String constructionPeriod;//施工时间
            private String certification;//是否认证
            private String accommodation;//是否包住
    /**
     * Publish-time option labels from a string array resource, handed to the menu adapter as its
     * items.
     */
    private ArrayList<String> timeOptions;

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The position, title and value arguments are not used here.
        binding.dropDownMenu.c();
    }


    /**
     * Clears the four advanced filters; each column choice calls this, so picking a work type,
     * city or time drops earlier advanced settings.
     */
    private void resetFilterValues() {
        settlementMode = "";
        constructionPeriod = "";
        certification = "";
        accommodation = "";
    }

    /**
     * Clears the three column filters and restores their default titles; applyAdvancedFilter calls
     * it, so applying either group clears the other. allAddress and workTypeName are kept.
     */
    private void resetMenuTitles() {
        workTypeIds = "";
        setMenuText(0, getString(R.string.select_work_work));
        address = "";
        setMenuText(1, getString(R.string.select_work_city));
        publishTime = "";
        setMenuText(2, getString(R.string.select_work_time));
    }

    /**
     * 发请求获取用户基础信息
     */
    private void fetchPersonInfo() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        String userlogin = UserSession.getInstance().getUserLoginInfo();
        // With no stored login info or no sysUser the method returns before any request, so no
        // loading indicator appears and the list is not refreshed.
        UserLoginInfo userLoginInfo = progressHelper.fromJson(userlogin, UserLoginInfo.class);
        if (userLoginInfo == null || userLoginInfo.sysUser == null) {
            return;
        }
        String userId = userLoginInfo.sysUser.id;//用户id

        AppBEApi userApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, where
        // the views are updated.
        userApi.getPersonUserInfo(headers, userId).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe
                (new Observer<BaseModel<PersonUserInfo>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<PersonUserInfo> personUserBaseModel) {
                        // Only code "00" with non-null data continues; anything else ends the
                        // start-up chain without refreshing the list.
                        if (TextUtils.equals("00", personUserBaseModel.code)) {
                            PersonUserInfo data = personUserBaseModel.data;
                            if (data != null) {

                                String areaList = UserSession.getInstance().getAreaList();
                                // The stored area tree has provinces whose children are cities and
                                // whose grandchildren are counties; each level is matched on value
                                // and adds its label.
                                List<AddressListBean> area = progressHelper.fromJson(areaList, new com.google.gson.reflect.TypeToken<List<AddressListBean>>() {}.getType());

                                String province = data.province;//省
                                String city = data.city;//市
                                String county = data.county;//区
                                // Example: values matching entries labelled P, C and D give
                                // allAddress "PCD"; if the city doesn't match it stays "P", and an
                                // empty province leaves allAddress unchanged.
                                if (!TextUtils.isEmpty(province)) {//当省不为空，与全部省比对一遍
                                    for (AddressListBean ee : area) {
                                        if (TextUtils.equals(province, ee.getValue())) { //找到该省得到省的Label
                                            allAddress = ee.getLabel();
                                            if (!TextUtils.isEmpty(city)) {   //遍历省的子项，找到关联的市
                                                for (AddressListBean ee2 : ee.getChildren()) {
                                                    if (TextUtils.equals(city, ee2.getValue())) {   //成功找到对应的市
                                                        allAddress = allAddress + ee2.getLabel();
                                                        if (!TextUtils.isEmpty(county)) {
                                                            for (AddressListBean ee3 : ee2.getChildren()) {
                                                                if (TextUtils.equals(county, ee3.getValue())) {
                                                                    allAddress = allAddress + ee3.getLabel();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }


                                // Starts the first list load now that the address is known; the
                                // list's pull listener is this activity, whose onRefresh loads
                                // page 1.
                                binding.filterRecyclerView.refreshWithPull();   //自动刷新

                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        HttpErrorHandler.handleError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });

        // Called right after subscribing; results are delivered on the main thread, so they are
        // handled after this returns, and onError or onComplete hides the indicator.
        showLoading();
    }

    /**
     * 获取工种名称，以定进行查询
     */
    private void fetchWorkTypes() {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        String typeString = UserSession.getInstance().getUserLoginInfo();
        // Stores the parsed login info in the field; the user id is converted to a Long for this
        // request.
        userLoginInfo = progressHelper.fromJson(typeString, UserLoginInfo.class);
        if (userLoginInfo == null || userLoginInfo.sysUser == null) {
            return;
        }

        AppBEApi apiService = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(apiService.getUserWorkType(header, Long.valueOf(userLoginInfo.sysUser.id)), "BaseActivity", true, new RetrofitManager.RequestListener<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if (baseModel != null) {
                    if (baseModel.data != null) {

                        // The response data becomes the work type name sent as the
                        // belongWorkTypeName condition; with a null body or data the person info
                        // is never fetched and no list load starts until a filter choice or pull.
                        workTypeName = (String) baseModel.data;
                        fetchPersonInfo();

                    }
                }
            }

            @Override
            public void onError(boolean isNetworkError, Throwable throwable) {
                // Errors only hide the loading indicator; fetchPersonInfo is not called.
                dismissLoading();
            }
        });
    }

    /**
     * direction 0 is a refresh that replaces the list, and any other value is a load-more that
     * appends; the same flag decides whether a failure rolls back pageNumber.
     */
    private void loadWorkList(final int direction) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        // All ten conditions are sent on every request, each pairing a server field name with an
        // operator (eq, like or ge) and the current field value, empty ones included.
        List<WorkListApply.QueryFilterDTO> queryFilter = new ArrayList<>();
        WorkListApply.QueryFilterDTO job = new WorkListApply.QueryFilterDTO("belongJobs", "eq", "");
        WorkListApply.QueryFilterDTO type = new WorkListApply.QueryFilterDTO("workTypeIds", "eq", workTypeIds);
        WorkListApply.QueryFilterDTO name = new WorkListApply.QueryFilterDTO("belongWorkTypeName", "eq", workTypeName);
        WorkListApply.QueryFilterDTO allAddress1 = new WorkListApply.QueryFilterDTO("allAddree", "like", allAddress);
        WorkListApply.QueryFilterDTO ade = new WorkListApply.QueryFilterDTO("addree", "like", address);
        WorkListApply.QueryFilterDTO publish = new WorkListApply.QueryFilterDTO("publishTime", "ge", publishTime);
        WorkListApply.QueryFilterDTO settlement = new WorkListApply.QueryFilterDTO("settlementModes", "eq", settlementMode);
        WorkListApply.QueryFilterDTO period = new WorkListApply.QueryFilterDTO("constructionPeriod", "ge", constructionPeriod);
        WorkListApply.QueryFilterDTO authentication = new WorkListApply.QueryFilterDTO("certification", "eq", certification);
        WorkListApply.QueryFilterDTO contained = new WorkListApply.QueryFilterDTO("accommodation", "eq", accommodation);
        queryFilter.add(job);
        queryFilter.add(type);
        queryFilter.add(name);
        queryFilter.add(allAddress1);
        queryFilter.add(ade);
        queryFilter.add(publish);
        queryFilter.add(settlement);
        queryFilter.add(period);
        queryFilter.add(authentication);
        queryFilter.add(contained);

        WorkListApply workListApply = new WorkListApply();
        // The conditions go as one JSON string in queryFilter, FieldMapper turns the request
        // object into the parameter map, and each page holds 10 records.
        workListApply.queryFilter = progressHelper.toJson(queryFilter);
        workListApply.current = pageNumber;
        workListApply.size = 10;
        Map<String, Object> paragrams = FieldMapper.toMap(workListApply);
        final AppBEApi apiService = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(apiService.getWorkList(headers, paragrams), "BaseActivity", true, new RetrofitManager.RequestListener<BaseModel<WorkListReply>>() {
            @Override
            public void onSuccess(BaseModel<WorkListReply> workListBaseModel) {
                if (workListBaseModel != null) {
                    if (workListBaseModel.data != null) {
                        List<WorkListReply.RecordsDTO> records = workListBaseModel.data.records;
                        // A null body or data skips the update but still reaches the call below
                        // that stops the pull animation.
                        showRecords(records, direction == 0);
                    }
                }

                //刷新、加载完毕调用stop
                binding.filterRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(boolean isNetworkError, Throwable throwable) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page; a failed request for page 3 leaves pageNumber at 2.
                if (direction != 0) pageNumber--;
                dismissLoading();
                //异常也需要停止
                binding.filterRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Triggered when the user chooses a city.
     */
    private void applyCityFilter(String selectedCity) {
        String displayText;
        // The trimmed city is stored; empty text puts back the default city title.
        address = selectedCity.trim();
        displayText = TextUtils.isEmpty(address) ? getString(R.string.select_work_city) : address;
        setMenuText(1, displayText);
        resetFilterValues();
        binding.filterRecyclerView.refreshWithPull();
    }

    /**
     * Triggered when the user picks a publication time range.
     */
    private void applyTimeFilter(String apiValue, String selectedOption) {
        publishTime = apiValue;
        String labelToDisplay = getString(R.string.select_work_time);
        // An empty option and the "all" option both show the default time title, while publishTime
        // still takes apiValue.
        if (!TextUtils.isEmpty(selectedOption) && !selectedOption.equals(getString(R.string.select_work_all))) {
            labelToDisplay = selectedOption;
        }
        setMenuText(2, labelToDisplay);
        resetFilterValues();
        binding.filterRecyclerView.refreshWithPull();
    }

    /**
     * Triggered when the user submits settlement/period/certification/accommodation filters.
     */
    private void applyAdvancedFilter(int payType, int duration, int transport, int meal) {
        // Zero means no choice and becomes ""; any other number becomes its text, so payType 2
        // gives "2". The mixed ternary yields an Object, so String.valueOf receives either "" or
        // an Integer.
        settlementMode = String.valueOf(payType == 0 ? "" : payType);
        constructionPeriod = String.valueOf(duration == 0 ? "" : duration);
        certification = String.valueOf(transport == 0 ? "" : transport);
        accommodation = String.valueOf(meal == 0 ? "" : meal);
        resetMenuTitles();
        binding.filterRecyclerView.refreshWithPull();
    }

    private void initMenu() {
        String[] titles = getResources().getStringArray(R.array.work_select_title);
        timeOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.work_time_select)));
        menuAdapter = new DropMenuAdapter(this, titles, this);
        // The work type, city, time and advanced callbacks each lead to the matching apply step;
        // the work type handler runs the same steps inline.
        menuAdapter.setWorkTypeListener(new DropMenuAdapter.OnWorkTypeCallbackListener() {
            @Override
            public void onWorkTypeSelected(String jobNameText, String jobIdValue) {
                workTypeIds = jobIdValue;
                String titleToShow = TextUtils.isEmpty(jobNameText) ? getString(R.string.select_work_work) : jobNameText;
                setMenuText(0, titleToShow);
                resetFilterValues();
                binding.filterRecyclerView.refreshWithPull();
            }
        });
        menuAdapter.setPlaceListener(address -> applyCityFilter(address));
        menuAdapter.setTimeListener((param, content) -> applyTimeFilter(param, content));
        menuAdapter.setMultiFilterListener((payType, duration, transport, meal) -> applyAdvancedFilter(payType, duration, transport, meal));
        menuAdapter.setItems(timeOptions);
        menuAdapter.setMoreTypeReply(new MoreTypeReply());
        binding.dropDownMenu.setMenuAdapter(menuAdapter);
    }

    /**
     * Callers pass 0 for work type, 1 for city and 2 for publish time.
     */
    private void setMenuText(int position, String text) {
        binding.dropDownMenu.j(position, text);
    }

    @Override
    public void onRefresh() {
        this.pageNumber = 1;
        loadWorkList(0);
    }

    public void showRecords(List<WorkListReply.RecordsDTO> workList, boolean isRefresh) {
        // Adapter and click listener are created on the first result only; a tap opens
        // RecruitDetailsActivity with the record id under "id".
        if (listAdapter == null) {
            listAdapter = new WorkListAdapter();
            binding.filterRecyclerView.setAdapter(listAdapter);
            binding.filterRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkListReply.RecordsDTO>() {
                @Override
                public void onItemClick(View itemView, int position, WorkListReply.RecordsDTO info) {
                    Intent messasgeActivity = new Intent(MarketLabourActivity.this, RecruitDetailsActivity.class);
                    messasgeActivity.putExtra("id", info.id);
                    startActivity(messasgeActivity);
                }

            });
        }
        if (isRefresh) {
            listAdapter.setDatas(workList);
        } else {
            listAdapter.addDatas(workList);
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request; loadWorkList's error path steps it back.
        pageNumber++;
        loadWorkList(1);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMarketLabourBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setToolbarTitle(getString(R.string.title_work));
        initMenu();
        // Registered before fetchWorkTypes, whose chain ends in a pull refresh that needs this
        // listener.
        binding.filterRecyclerView.setOnPullLoadMoreListener(this);

        fetchWorkTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar settings and the status bar are applied again on every resume, not only at
        // creation.
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setToolbarTitle(getString(R.string.title_work));
        initImmersionBar(this, true, R.color.colorPrimary, false);
    }
}
