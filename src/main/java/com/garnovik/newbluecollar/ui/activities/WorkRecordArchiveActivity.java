/*
 * Lists archived work records grouped by month, fetched from the backend one page at a time, with
 * a search by name. initListeners requests the first page. Each successful page is appended to
 * records, and groupRecordsByMonth rebuilds monthRecords from every loaded record and hands it to
 * the adapter through showMonthList. Scrolling down to the last item loads the next page while
 * hasMore is true. A search resets paging and records and bumps requestGeneration, so late replies
 * to older requests are dropped. Tapping a record opens WorkRecordDetailActivity, and its result
 * updates that item's approval fields in place.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.ArchiveMonthListAdapter;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.ApplyRecordWorkItem;
import com.garnovik.newbluecollar.model.ApplyRecordWorkWrap;
import com.garnovik.newbluecollar.model.ArchiveMonthWorkRecord;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkListApply;

import app.base.BaseActivity;
import app.databinding.ActivityWorkRecordArchiveBinding;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作记录归档
 */
public class WorkRecordArchiveActivity extends BaseActivity {
    private static final String LOG_TAG = "WorkRecordArchiveActivity";
    /**
     * onActivityResult handles only results that come back with this request code.
     */
    public static final int REQUEST_CODE_DETAIL = 524;
    private ActivityWorkRecordArchiveBinding binding = null;
    private ArchiveMonthListAdapter adapter = null;

    /**
     * Holds the last page number requested. requestRecords pre-increments it, so the first request
     * after a reset asks for page 1.
     */
    private int pageNumber = 0;
    /**
     * A page that returns fewer records than this marks the end of the data.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Every record loaded for the current search, across all pages, in arrival order. It is the
     * only input to groupRecordsByMonth.
     */
    private List<ApplyRecordWorkItem> records = new ArrayList<>();
    /**
     * Month groups derived from records. Group and child indices into this list go to the detail
     * screen and are used again in onActivityResult.
     */
    private ArrayList<ArchiveMonthWorkRecord> monthRecords = new ArrayList<>();
    /**
     * Direction of the latest scroll event. A new page is requested only when the list comes to
     * rest after moving down.
     */
    private boolean scrollingDown = false;
    /**
     * Set to false when a page returns fewer than PAGE_SIZE records. Only a new search sets it
     * back to true.
     */
    private boolean hasMore = true;
    /**
     * An empty keyword means no name filter is sent.
     */
    private String searchKeyword = "";
    /**
     * Bumped by performSearch; responses to requests made before the latest search are ignored.
     */
    private int requestGeneration = 0;

    // <editor-fold desc="...clearMonthList...">

    private void clearMonthList() {
        // The adapter is null until the first page has been shown. Here it gets an empty list and
        // is refreshed before monthRecords is emptied.
        if(null != adapter) {
            adapter.setRecords(new ArrayList<>());
            adapter.notifyParentDataSetChanged(false);
        }
        monthRecords.clear();
    }
    // </editor-fold>

    // <editor-fold desc="...performSearch...">

    private void performSearch() {
        // The keyword is read from the field here, so it replaces any value stored earlier by
        // setSearchKeyword.
        this.searchKeyword = binding.searchEdit.getText().toString();
        clearMonthList();
        // With pageNumber at 0 the next request asks for page 1, and hasMore is reset so scrolling
        // can load further pages again.
        pageNumber = 0;
        records.clear();
        hasMore = true;
        // Bumping the generation makes the callbacks of any earlier request still in flight return
        // without touching records or pageNumber.
        requestGeneration++;
        // Search requests run without the loading indicator.
        requestRecords(false);
        // 搜索完成后，撤销输入框的焦点，防止软键盘再度弹出
        binding.searchEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(),
                0);
    }
    // </editor-fold>

    // <editor-fold desc="...groupRecordsByMonth...">

    private void groupRecordsByMonth() {
        // Groups are rebuilt from scratch on every call, so the work grows with all loaded
        // records, not just the newest page.
        clearMonthList();
        // Distinct month values are kept in first-seen order. For example, records with months A,
        // B, A give group A holding the first and third records, then group B holding the second.
        ArrayList<Integer> months = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            ApplyRecordWorkItem item = records.get(i);
            // Null items and items whose month value is 0 are left out of every group.
            if (null != item && 0 != item.getMonthTime()) {
                if (!months.contains(item.getMonthTime())) {
                    months.add(item.getMonthTime());
                }
            }
        }

        // Each month scans the full records list again, so the cost is months times records.
        for (int i = 0; i < months.size(); i++) {
            int monthTime = months.get(i);
            ArchiveMonthWorkRecord archiveMonthWorkRecord = new ArchiveMonthWorkRecord();
            archiveMonthWorkRecord.setMonthTime(monthTime);

            ArrayList<ApplyRecordWorkItem> items = new ArrayList<>();
            for (int j = 0; j < records.size(); j++) {
                ApplyRecordWorkItem item = records.get(j);
                if (null != item && 0 != item.getMonthTime()) {
                    if (item.getMonthTime() == monthTime) {
                        items.add(item);
                    }
                }
            }

            archiveMonthWorkRecord.setArchiveMonthWorkRecordList(items);
            monthRecords.add(archiveMonthWorkRecord);
        }
        // monthRecords is the same list the adapter was built with on its first call.
        showMonthList(monthRecords);
    }
    // </editor-fold>

    // <editor-fold desc="...requestRecords...">

    private void requestRecords(boolean showProgress) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");// 提交的数据为json
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        List<WorkListApply.QueryFilterDTO> filterDTOList = new ArrayList<>();
        // Only a non-empty keyword adds a filter, on field realName with operator eq.
        if(!TextUtils.isEmpty(searchKeyword)) {
            filterDTOList.add(
                    new WorkListApply.QueryFilterDTO("realName",
                            "eq", searchKeyword));
        }

        Map<String, Object> params = new HashMap<>();
        // The filter list is sent as a JSON string. With no keyword, an empty list is serialized.
        params.put("queryFilter", JsonUtils.toJson(filterDTOList));
        // Newest lastModifiedDate first. Each page continues in that order, so appended pages
        // extend the list downward.
        params.put("sortOrder", "desc");
        params.put("sortField", "lastModifiedDate");
        // pageNumber advances when the request is built and steps back if the call fails before
        // a newer search.
        params.put("current", ++pageNumber);
        params.put("size", PAGE_SIZE);
        // Captures the generation current when the request is built. The callbacks compare it
        // against the field to spot replies that a later search has made stale.
        final int generation = requestGeneration;

        // Requests are registered under LOG_TAG, the same key onDestroy passes to cancelByKey.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .getArchiveRecordWorkList(headers, params), LOG_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<ApplyRecordWorkWrap>>() {
                    @Override
                    public void onSuccess(BaseModel<ApplyRecordWorkWrap> data) {
                        if(showProgress) {
                            dismissLoading();
                        }
                        // A stale reply is discarded only after the loading state is dismissed, so
                        // the indicator never stays up.
                        if(generation != requestGeneration) {
                            return;
                        }
                        if(null != data && null != data.data) {
                            ApplyRecordWorkWrap wrap = data.data;
                            // A missing or empty page leaves records, the list and hasMore
                            // unchanged, while pageNumber keeps its advance.
                            if(null != wrap.records && wrap.records.size() > 0){
                                // For example, 7 records with PAGE_SIZE 10 set hasMore to false. A
                                // full page of 10 leaves it true, so the next load may come back
                                // empty.
                                if(wrap.records.size() < PAGE_SIZE) {
                                    hasMore = false;
                                }
                                getRecords(WorkRecordArchiveActivity.this).addAll(wrap.records);
                                groupRecordsByMonth();
                            }
                        }
                    }

                    @Override
                    public void onError(boolean isTimeOut, Throwable e) {
                        if(showProgress) {
                            dismissLoading();
                        }
                        // pageNumber steps back only when no newer search has reset it. Otherwise
                        // the decrement would shift the new search's page count.
                        if(generation == requestGeneration) {
                            pageNumber--;
                        }
                    }
                });

        // showLoading runs after requestData returns. Each callback dismisses it when showProgress
        // is true.
        if(showProgress) {
            showLoading();
        }
    }
    // </editor-fold>

    // <editor-fold desc="...showMonthList...">

    private void showMonthList(List<ArchiveMonthWorkRecord> data) {
        // The first call creates the adapter, layout manager and both listeners once. Later calls
        // only swap in the new data and refresh.
        if(null == adapter) {
            adapter = new ArchiveMonthListAdapter(this, data);
            binding.archiveMonthList.setAdapter(adapter);
            binding.archiveMonthList.setLayoutManager(new LinearLayoutManager(this));
            adapter.setOnChildClickListener(new ArchiveMonthListAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(int groupPosition, int childPosition, ApplyRecordWorkItem data) {
                    if (null == data)
                        return;

                    Intent intent = new Intent(WorkRecordArchiveActivity.this,
                            WorkRecordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the record plus its group and child positions.
                    // onActivityResult reads the same keys back to locate the item.
                    bundle.putSerializable("apply_record_work", data);
                    bundle.putSerializable("group_index", groupPosition);
                    bundle.putSerializable("child_index", childPosition);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });

            binding.archiveMonthList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollingDown = dy > 0;
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The next page is requested only when scrolling has stopped, the last
                        // item is visible, the last movement was downward, and hasMore is true.
                        if (layoutManager.findLastVisibleItemPosition() == (layoutManager.getItemCount() - 1) && scrollingDown && hasMore) {
                            loadMore(WorkRecordArchiveActivity.this, false);
                        }
                    }
                }
            });

        }
        else {
            adapter.setRecords(data);
            adapter.notifyParentDataSetChanged(false);
        }
    }
    // </editor-fold>

    // <editor-fold desc="...initListeners...">

    private void initListeners() {
        setToolbarTitle(getString(R.string.archive_library));
        // The first page is the only request made with the loading indicator shown.
        requestRecords(true);
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptying the field searches automatically, reloading the unfiltered list.
                // Typed text waits for Enter or the search button.
                if(TextUtils.isEmpty(s.toString())) {
                    setSearchKeyword(WorkRecordArchiveActivity.this, s.toString());
                    search(WorkRecordArchiveActivity.this);
                    // 搜索完成后，撤销输入框的焦点，防止软键盘再度弹出
                    binding.searchEdit.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(),
                            0);
                }
            }
        });
        binding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up so the field does nothing else
                // with it, but only key down searches, so one press triggers one search.
                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        search(WorkRecordArchiveActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
        binding.searchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(WorkRecordArchiveActivity.this);
            }
        });
    }
    // </editor-fold>

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both the result code and the request code must match before the returned extras are
        // read.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_DETAIL) {
            ApplyRecordWorkItem item = (ApplyRecordWorkItem)data.getSerializableExtra("apply_record_work");
            int groupIndex = data.getIntExtra("group_index", -1);
            int childIndex = data.getIntExtra("child_index", -1);
            // Indices of -1 mean they were missing. The size checks stop out-of-range indices if
            // monthRecords has shrunk or been rebuilt while the detail screen was open.
            if(groupIndex != -1 && childIndex != -1) {
                if(null != monthRecords && groupIndex < monthRecords.size()
                        && childIndex < monthRecords.get(groupIndex).getArchiveMonthWorkRecordList().size()) {
                    ApplyRecordWorkItem dataItem = monthRecords.get(groupIndex).getArchiveMonthWorkRecordList().get(childIndex);
                    // Only the approval time and approval status are copied onto the listed item.
                    // Its other fields keep their values.
                    dataItem.setApprovalTime(item.getApprovalTime());
                    dataItem.setApprovalStauts(item.getApprovalStauts());
                    // 更新该子项。
                    adapter.notifyParentDataSetChanged(false);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWorkRecordArchiveBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initListeners();
    }

    @Override
    public void onDestroy() {
        // Cancels the requests registered under LOG_TAG before the activity is torn down.
        RetrofitManager.getInstance().cancelByKey(LOG_TAG);
        super.onDestroy();
    }

    /**
     * These static helpers read or write the activity's private state for the anonymous listeners.
     * Each setter returns the value it stored.
     */
    public static String setSearchKeyword(WorkRecordArchiveActivity activity, String searchKeyword) {
        activity.searchKeyword = searchKeyword;
        return searchKeyword;
    }

    public static void search(WorkRecordArchiveActivity activity) {
        activity.performSearch();
    }

    public static ActivityWorkRecordArchiveBinding getBinding(WorkRecordArchiveActivity activity) {
        return activity.binding;
    }

    public static boolean hasMore(WorkRecordArchiveActivity activity) {
        return activity.hasMore;
    }

    public static boolean setHasMore(WorkRecordArchiveActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static List getRecords(WorkRecordArchiveActivity activity) {
        return activity.records;
    }

    public static void groupRecordsByMonth(WorkRecordArchiveActivity activity) {
        activity.groupRecordsByMonth();
    }

    public static boolean isScrollingDown(WorkRecordArchiveActivity activity) {
        return activity.scrollingDown;
    }

    public static boolean setScrollingDown(WorkRecordArchiveActivity activity, boolean scrollingDown) {
        activity.scrollingDown = scrollingDown;
        return scrollingDown;
    }

    /**
     * Goes through requestRecords, so each call advances pageNumber by one page.
     */
    public static void loadMore(WorkRecordArchiveActivity activity, boolean showProgress) {
        activity.requestRecords(showProgress);
    }
}
