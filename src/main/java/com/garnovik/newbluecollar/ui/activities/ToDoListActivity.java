/*
 * Shows two paged lists of apply-record work items fetched from the backend: one filtered on
 * approvalStauts "0", the other on filed "0". Two tab buttons switch which list is visible. Each
 * loader increments its own page counter, appends the returned records to its backing list, and
 * hands that list to a setup method that builds the adapter on first use. A tap opens
 * WorkRecordDetailActivity for a result, and an OK result removes the record from the pending list
 * and copies its approval fields onto the matching filed entry. A long press on a filed row
 * confirms and then posts an archive request, and every request is tagged with TAG so onDestroy
 * can cancel it.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.ApplyRecordWorkItem;
import com.garnovik.newbluecollar.model.ApplyRecordWorkWrap;
import com.garnovik.newbluecollar.model.ApproveOrRefuseReq;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkListApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.ApplyRecordAdapter;
import app.base.BaseActivity;
import app.databinding.ToDoListBinding;
import app.dialog.ConfirmDialog;
import app.util.ToastUtils;
import app.util.UserSession;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToDoListActivity extends BaseActivity {

    /**
     * TAG is also the key passed to every requestData call, which is what lets cancelByKey in
     * onDestroy reach this screen's requests.
     */
    private static final String TAG = "ToDoListActivity";

    /**
     * Both lists launch the detail screen with this code, and onActivityResult ignores results
     * carrying any other code.
     */
    public static final int REQUEST_CODE_DETAIL = 0x20C;

    /**
     * A page with fewer records than this is taken as the last one. For example, 7 records make
     * the list call setIsLoadMoreEnabled(false).
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Assigned in onCreate before initView runs, and read by every load callback and list setup
     * afterwards.
     */
    private ToDoListBinding binding = null;

    /**
     * Encodes each query-filter list into the JSON string sent as the single queryFilter
     * parameter.
     */
    private final Gson jsonSerializer = new Gson();

    private ApplyRecordAdapter pendingAdapter = null;

    /**
     * Grows by one page per successful pending load; this same instance is what setupPendingList
     * gives to the adapter.
     */
    private List<ApplyRecordWorkItem> pendingItems = new ArrayList<>();

    private ApplyRecordAdapter filedAdapter = null;

    private List<ApplyRecordWorkItem> filedItems = new ArrayList<>();

    /**
     * 0 means the pending list is shown and 1 means the filed list is shown; only the tab click
     * handlers change it.
     */
    private int tabIndex = 0;

    /**
     * Holds the last page number requested. It is pre-incremented before each request, so the
     * first request sends current=1.
     */
    private int pendingPage = 0;

    private int filedPage = 0;

    /**
     * Builds an ApproveOrRefuseReq with filed set to 1 and the current epoch milliseconds,
     * serializes it with Gson, and posts it. pos is the row index in filedItems at the moment of
     * the long press.
     */
    private void archiveRecord(int pos, ApplyRecordWorkItem item) {

        if (item == null) {
            return;
        }

        ApproveOrRefuseReq req = new ApproveOrRefuseReq();
        req.setId(item.getId());
        req.setFiled(1);
        req.setFiledTime(new Date().getTime());

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        // The token is read from UserSession on every call, so each request carries the token
        // current at that moment.
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        Gson jsonConverter = new Gson();
        String body = jsonConverter.toJson(req);
        MediaType mediaType = MediaType.get("application/json;charset=UTF-8");
        // The JSON string is encoded with the charset named in this media type, UTF-8, before it
        // is sent.
        RequestBody requestBody = RequestBody.create(mediaType, body);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .approveOrRefuseRecordWork(headerMap, requestBody), TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {

            @Override
            public void onSuccess(BaseModel<Object> response) {

                dismissLoading();

                // Only code "00" counts as success; any other code just removes the overlay and
                // leaves the list untouched.
                if (response.code != null && response.code.equals("00")) {
                    ToastUtils.show(ToDoListActivity.this, R.string.archive_success);
                    // The bounds check skips removal if the list no longer reaches pos; for
                    // example, pos 3 with 3 items left removes nothing.
                    if (pos < filedItems.size()) {
                        filedItems.remove(pos);
                        filedAdapter.setDatas(filedItems);
                        filedAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(boolean isParseError, Throwable e) {
                dismissLoading();
            }
        });

        // The overlay is shown after the request is queued, and both callbacks dismiss it.
        showLoading();
    }

    /**
     * Requests the next page of pending records: approvalStauts equal to "0", newest
     * lastModifiedDate first. displayProgress is true for the first load with an overlay and false
     * for pull-to-load-more, which ends with setPullLoadMoreCompleted instead.
     */
    private void loadPendingRecords(boolean displayProgress) {

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        List<WorkListApply.QueryFilterDTO> filterDTOS = new ArrayList<>();
        // The filter list becomes a JSON array string in one query parameter, not separate
        // parameters.
        filterDTOS.add(new WorkListApply.QueryFilterDTO("approvalStauts", "eq", "0"));

        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("queryFilter", jsonSerializer.toJson(filterDTOS));
        queryMap.put("sortOrder", "desc");
        queryMap.put("sortField", "lastModifiedDate");
        // Pre-increment gives page numbers 1, 2, 3 and so on across successive calls; onError
        // undoes it for load-more only.
        queryMap.put("current", ++pendingPage);
        queryMap.put("size", PAGE_SIZE);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getApplyRecordWorkList(headerMap, queryMap), TAG, true, new RetrofitManager.RequestListener<BaseModel<ApplyRecordWorkWrap>>() {
            @Override
            public void onSuccess(BaseModel<ApplyRecordWorkWrap> response) {

                if (displayProgress) {
                    dismissLoading();
                }

                if (response != null && response.data != null) {
                    ApplyRecordWorkWrap wrap = response.data;
                    // A null or empty page adds nothing. If the very first page is empty,
                    // setupPendingList never runs, so no adapter or load-more listener is
                    // attached.
                    if (wrap.records != null && wrap.records.size() > 0) {
                        // A full page of exactly 10 keeps load-more enabled, so reaching the true
                        // end takes one extra request that returns no records.
                        if (wrap.records.size() < PAGE_SIZE) {
                            binding.pendingToDoList.setIsLoadMoreEnabled(false);
                        }
                        pendingItems.addAll(wrap.records);
                        // The whole accumulated list is passed, not only the new page, because the
                        // adapter's data is replaced each time.
                        setupPendingList(pendingItems);
                    }
                }

                // Load-more calls must always end the list's loading state, even when the page was
                // empty.
                if (!displayProgress) {
                    binding.pendingToDoList.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(boolean isParseError, Throwable e) {
                // Only a failed load-more rolls the counter back. For example, if page 3 fails,
                // filedPage or pendingPage returns to 2 and the next pull asks for 3 again.
                if (displayProgress) {
                    dismissLoading();
                } else {
                    pendingPage--;
                    binding.pendingToDoList.setPullLoadMoreCompleted();
                }
            }
        });

        if (displayProgress) {
            showLoading();
        }
    }

    /**
     * Mirrors loadPendingRecords, but filters on filed "0" and uses filedPage, filedItems and
     * pendingArchiveList instead.
     */
    private void loadFiledRecords(boolean displayProgress) {

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        List<WorkListApply.QueryFilterDTO> filterDTOS = new ArrayList<>();
        filterDTOS.add(new WorkListApply.QueryFilterDTO("filed", "eq", "0"));

        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("queryFilter", jsonSerializer.toJson(filterDTOS));
        queryMap.put("sortOrder", "desc");
        queryMap.put("sortField", "lastModifiedDate");
        queryMap.put("current", ++filedPage);
        queryMap.put("size", PAGE_SIZE);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getApplyRecordWorkList(headerMap, queryMap), TAG, true, new RetrofitManager.RequestListener<BaseModel<ApplyRecordWorkWrap>>() {
            @Override
            public void onSuccess(BaseModel<ApplyRecordWorkWrap> response) {

                if (displayProgress) {
                    dismissLoading();
                }

                if (response != null && response.data != null) {
                    ApplyRecordWorkWrap wrap = response.data;
                    if (wrap.records != null && wrap.records.size() > 0) {
                        if (wrap.records.size() < PAGE_SIZE) {
                            binding.pendingArchiveList.setIsLoadMoreEnabled(false);
                        }
                        filedItems.addAll(wrap.records);
                        setupFiledList(filedItems);
                    }
                }

                if (!displayProgress) {
                    binding.pendingArchiveList.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onError(boolean isParseError, Throwable e) {
                if (displayProgress) {
                    dismissLoading();
                } else {
                    filedPage--;
                    binding.pendingArchiveList.setPullLoadMoreCompleted();
                }
            }
        });

        if (displayProgress) {
            showLoading();
        }
    }

    /**
     * The first call wires the list once: refresh off, load-more listener, divider, adapter and
     * tap handler. Later calls only rebind the data, so decorations and listeners are never added
     * twice.
     */
    private void setupPendingList(List<ApplyRecordWorkItem> items) {
        if (pendingAdapter == null) {
            // With pull-to-refresh disabled, the empty onRefresh below is never reached.
            binding.pendingToDoList.setIsRefreshEnabled(false);
            binding.pendingToDoList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more passes false, so no overlay; the list is finished with setPullLoadMoreCompleted instead.
                    loadPendingRecords(false);
                }

                @Override
                public void onRefresh() {

                }
            });
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            binding.pendingToDoList.addItemDecoration(divider);
            pendingAdapter = new ApplyRecordAdapter(this);
            pendingAdapter.setDatas(items);
            binding.pendingToDoList.setAdapter(pendingAdapter);
            binding.pendingToDoList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ApplyRecordWorkItem>() {
                @Override
                public void onItemClick(View view, int i, ApplyRecordWorkItem data) {
                    if (data == null) {
                        return;
                    }

                    // Only pending taps record selectedItem; filed taps do not.
                    selectedItem = data;
                    Intent intent = new Intent(ToDoListActivity.this, WorkRecordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("apply_record_work", data);
                    // group_index 0 marks the pending list and 1 the filed list, and child_index
                    // is the tapped row. onActivityResult needs both extras present before it
                    // acts.
                    bundle.putSerializable("group_index", 0);
                    bundle.putSerializable("child_index", i);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
        } else {
            pendingAdapter.setDatas(items);
            pendingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same structure as setupPendingList, with group_index 1 for taps and an extra long-press
     * handler that archives a row.
     */
    private void setupFiledList(List<ApplyRecordWorkItem> items) {
        if (filedAdapter == null) {
            binding.pendingArchiveList.setIsRefreshEnabled(false);
            binding.pendingArchiveList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadFiledRecords(false);
                }

                @Override
                public void onRefresh() {

                }
            });
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            binding.pendingArchiveList.addItemDecoration(divider);
            filedAdapter = new ApplyRecordAdapter(this);
            filedAdapter.setDatas(items);
            binding.pendingArchiveList.setAdapter(filedAdapter);
            binding.pendingArchiveList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ApplyRecordWorkItem>() {
                @Override
                public void onItemClick(View view, int i, ApplyRecordWorkItem data) {
                    if (data == null) {
                        return;
                    }

                    Intent intent = new Intent(ToDoListActivity.this, WorkRecordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("apply_record_work", data);
                    bundle.putSerializable("group_index", 1);
                    bundle.putSerializable("child_index", i);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            });
            // A long press asks for confirmation; OK calls archiveRecord with the pressed position
            // and item. Returning true consumes the press so no tap follows.
            binding.pendingArchiveList.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<ApplyRecordWorkItem>() {
                @Override
                public boolean onItemLongClick(View view, int i, ApplyRecordWorkItem data) {

                    new ConfirmDialog(ToDoListActivity.this, "",
                            getString(R.string.are_you_sure_archive),
                            getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            archiveRecord(i, data);
                        }
                    }, getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

                    return true;
                }
            });
        } else {
            filedAdapter.setDatas(items);
            filedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts on the pending tab, wires the two tab buttons, and fires the first load of each list.
     * Both overlays are shown, so both loads must finish before the screen is fully clear.
     */
    private void initView() {
        setToolbarTitle(getString(R.string.to_do_list));
        binding.pendingToDoList.setVisibility(View.VISIBLE);
        binding.pendingArchiveList.setVisibility(View.GONE);
        binding.pendingToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard turns a tap on the already-active tab into a no-op, so styles are only
                // swapped on a real change.
                if (tabIndex == 1) {

                    tabIndex = 0;

                    binding.pendingToDo.setBackgroundResource(R.drawable.bg_1467e6_6dp_left);
                    binding.pendingToDo.setTextColor(getResources().getColor(R.color.white));

                    binding.pendingArchive.setBackgroundResource(R.drawable.bg_1467e6_6dp_right_stroke);
                    binding.pendingArchive.setTextColor(getResources().getColor(R.color.bg_1467e6));

                    binding.pendingToDoList.setVisibility(View.VISIBLE);
                    binding.pendingArchiveList.setVisibility(View.GONE);

                }
            }
        });

        binding.pendingArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the filled and outlined backgrounds and text colours, the mirror image of
                // the pending-tab handler.
                if (tabIndex == 0) {

                    tabIndex = 1;

                    binding.pendingToDo.setBackgroundResource(R.drawable.bg_1467e6_6dp_left_stroke);
                    binding.pendingToDo.setTextColor(getResources().getColor(R.color.bg_1467e6));

                    binding.pendingArchive.setBackgroundResource(R.drawable.bg_1467e6_6dp_right);
                    binding.pendingArchive.setTextColor(getResources().getColor(R.color.white));

                    binding.pendingToDoList.setVisibility(View.GONE);
                    binding.pendingArchiveList.setVisibility(View.VISIBLE);
                }
            }
        });

        loadPendingRecords(true);
        loadFiledRecords(true);
    }

    private ApplyRecordWorkItem selectedItem;
    /**
     * List.remove(Object) drops the first element equal to item by equals, and nothing if none
     * matches. The filed entry is found the same way, by equals on id; when there is none, only
     * the pending list changes.
     */
    private void updateRecordStatus(ApplyRecordWorkItem item, int selectedPos) {

        // The adapter may not exist yet if no pending page has loaded, hence the null check.
        pendingItems.remove(item);
        if (pendingAdapter != null) {
            pendingAdapter.setDatas(pendingItems);
            pendingAdapter.notifyDataSetChanged();
        }

        int filedPos = filedItems.indexOf(item);
        if (filedPos < 0) {
            return;
        }
        // The filed entry keeps its position; only its approval time and status are overwritten
        // from the returned record.
        ApplyRecordWorkItem archiveItem = filedItems.get(filedPos);
        archiveItem.setApprovalTime(item.getApprovalTime());
        archiveItem.setApprovalStauts(item.getApprovalStauts());
        filedAdapter.setDatas(filedItems);
        filedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if ((resultCode == Activity.RESULT_OK) && (requestCode == REQUEST_CODE_DETAIL)) {
            ApplyRecordWorkItem item = (ApplyRecordWorkItem)data.getSerializableExtra("apply_record_work");
            // A missing extra defaults to -1 and blocks the update; the group value is not used
            // beyond that check.
            int groupIndex = data.getIntExtra("group_index", -1);
            int childIndex = data.getIntExtra("child_index", -1);
            if ((groupIndex != -1) && (childIndex != -1)) {
                updateRecordStatus(item, childIndex);
            }
        }

        // super runs after the local handling, whatever the result code was.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding must exist before initView, because initView starts loads whose callbacks
        // use it.
        binding = ToDoListBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_archive, menu);
        MenuItem item = menu.findItem(R.id.archive_action);
        // The menu item's action view handles its own clicks and opens WorkRecordArchiveActivity.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ToDoListActivity.this, WorkRecordArchiveActivity.class);
                startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels the requests registered under TAG before the activity is destroyed.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
