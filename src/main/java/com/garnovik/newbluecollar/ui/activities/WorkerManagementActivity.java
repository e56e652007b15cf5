/*
 * Shows a paged list of workers that can be narrowed by a name search and by three drop-down
 * filters (status, work type, project). The search box and the menu callbacks only store the
 * chosen filter values and restart the list with refreshWithPull. onRefresh then resets to page 1
 * and replaces the rows, while onLoadMore moves to the next page and appends. The project menu is
 * filled by its own request, which runs once from onCreate. Tapping a worker opens
 * PersonnelResumeActivity for a result, and a RESULT_OK reply removes that worker's row. Both
 * requests share one tag, so onDestroy can cancel whatever is still pending.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.base.BaseActivity;
import app.databinding.ActivityWorkerManagementBinding;
import app.util.FieldMapper;
import app.util.UserSession;

import adapter.WorkerInfoAdapter;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfoWrap;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkListApply;
import com.garnovik.newbluecollar.model.WorkerInfo;
import com.garnovik.newbluecollar.model.WorkerInfoWrap;
import com.garnovik.newbluecollar.widgets.select.OnFilterDoneListener;
import com.garnovik.newbluecollar.widgets.select.adapter.DropMenuWorkersAdapter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkerManagementActivity extends BaseActivity implements OnFilterDoneListener, ZRecyclerView.PullLoadMoreListener {
    /**
     * Tag that both requests are registered under; onDestroy cancels by this same key.
     */
    private static final String TAG19 = "WorkerManagementActivity";
    private ActivityWorkerManagementBinding binding = null;
    /**
     * Request code for the resume screen; onActivityResult only acts on results that carry it.
     */
    public static final int REQUEST_PERSONNEL_RESUME = 518;
    private ArrayList<String> titleList;
    private WorkerInfoAdapter workerAdapter;
    private DropMenuWorkersAdapter dropMenuAdapter;
    /**
     * Options for the project menu. After a successful load, index 0 is the placeholder entry with
     * id "-1".
     */
    private List<AddedRecruitProjectInfo> projectList = new ArrayList<>();
    /**
     * The four filter fields below are sent as-is in every worker query, even when empty; the menu
     * listeners reset status and project to "" when the catch-all choice is picked.
     */
    private String workTypeName = "";
    private String workStatus = "";
    private String projectId = "";
    private String realName = "";
    /**
     * 1-based page index: onRefresh sets it to 1, onLoadMore increments it before the request, and
     * a failed load-more steps it back.
     */
    private int pageNumber = 1;

    /**
     * Takes the current box text as the name filter and reloads from page 1, then drops focus and
     * hides the soft keyboard.
     */
    private void search() {
        realName = binding.searchEdit.getText().toString();
        binding.filterRecyclerView.refreshWithPull();
        binding.searchEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
    }

    /**
     * 添加的项目列表
     */
    private void loadProjectList() {
        // Asks for the first page of at most 100 projects, newest created first; projects beyond
        // that page do not appear in the menu.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        Map<String, Object> body = new HashMap<>();
        body.put("sortOrder", "desc");
        body.put("sortField", "created_date");
        body.put("current", 1);
        body.put("size", 100);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getRecruitProjectList(headers, body), TAG19, true,
                new RetrofitManager.RequestListener<BaseModel<AddedRecruitProjectInfoWrap>>() {
                    @Override
                    public void onSuccess(BaseModel<AddedRecruitProjectInfoWrap> model) {
                        if (model != null && model.data != null) {
                            AddedRecruitProjectInfoWrap addedProjectInfoWrap = model.data;
                            // The menu adapter is attached whenever data comes back, even with no
                            // projects, so the other filters stay available.
                            if (addedProjectInfoWrap.records != null && addedProjectInfoWrap.records.size() > 0) {
                                projectList.addAll(addedProjectInfoWrap.records);
                            }
                            // The placeholder with id "-1" is put in front of the real projects,
                            // and onProjectChosen maps that id to an empty projectId.
                            AddedRecruitProjectInfo limitLess = new AddedRecruitProjectInfo();
                            limitLess.setId("-1");
                            limitLess.setProjectName("不限");
                            projectList.add(0, limitLess);
                            dropMenuAdapter.setProjects(projectList);
                            binding.dropDownMenu.setMenuAdapter(dropMenuAdapter);
                        }
                    }

                    // Failures are ignored, so no menu adapter is attached in that case.
                    @Override
                    public void onError(boolean isFromCache, Throwable e) {
                    }
                });
    }

    /**
     * actionType 0 means a refresh whose result replaces the list; any other value means
     * load-more, which appends and rolls back pageNumber on failure.
     */
    private void loadWorkers(int actionType) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        List<WorkListApply.QueryFilterDTO> dtoList = new ArrayList<>();
        dtoList.add(new WorkListApply.QueryFilterDTO("state", "eq", workStatus));
        dtoList.add(new WorkListApply.QueryFilterDTO("workTypeName", "like", workTypeName));
        dtoList.add(new WorkListApply.QueryFilterDTO("projectId", "eq", projectId));
        dtoList.add(new WorkListApply.QueryFilterDTO("realName", "eq", realName));
        WorkListApply workerApply = new WorkListApply();
        // The filter list is stored as a JSON string in queryFilter, then FieldMapper flattens the
        // whole request object into the map sent to getWorkerList; pages hold 10 rows.
        workerApply.queryFilter = JsonUtils.toJson(dtoList);
        workerApply.current = pageNumber;
        workerApply.size = 10;
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getWorkerList(headers, FieldMapper.toMap(workerApply)), TAG19, true, new RetrofitManager.RequestListener<BaseModel<WorkerInfoWrap>>() {
            @Override
            public void onSuccess(BaseModel<WorkerInfoWrap> model) {
                if (model != null && model.data != null) {
                    WorkerInfoWrap infoWrap = model.data;
                    List<WorkerInfo> workerInfoList = infoWrap.records;
                    // For example, a refresh (actionType 0) calls showWorkers(records, true) and
                    // the rows are replaced, while load-more passes false and the page is
                    // appended.
                    showWorkers(workerInfoList, actionType == 0);
                }
                // Runs whether or not data came back, so the pull/load indicator always stops.
                binding.filterRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                // Undoes the increment from onLoadMore: if page 3 fails, pageNumber returns to 2
                // and the next load-more asks for page 3 again.
                if (actionType != 0) {
                    pageNumber--;
                }
                dismissLoading();
                binding.filterRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void initSearchBox() {
        setToolbarTitle(getString(R.string.worker_management));
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box triggers an automatic reload, clearing the name filter back
                // to the full list; typed names wait for Enter or the search button.
                if (TextUtils.isEmpty(editable.toString())) {
                    realName = editable.toString();
                    binding.filterRecyclerView.refreshWithPull();
                    binding.searchEdit.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
                }
            }
        });
        binding.searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs the search and returns true to consume the key; other keys fall
                // through to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {  //Enter
                    search();
                    return true;
                }
                return false;
            }
        });
        binding.searchAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
    }

    private void setupDropMenu() {
        String[] cities = getResources().getStringArray(R.array.workers_select_title);
        dropMenuAdapter = new DropMenuWorkersAdapter(this, cities, this);
        dropMenuAdapter.setStatusListener(new DropMenuWorkersAdapter.OnStatusCallbackListener() {
            @Override
            public void onStatusChosen(int selectId, String status) {
                // Position 0 is the catch-all choice and sends no status; any other position sends
                // its index minus one, e.g. 1 gives "0" and 3 gives "2".
                if (selectId == 0) {
                    workStatus = "";
                } else {
                    workStatus = (selectId - 1) + "";
                }
                // Tabs are indexed 0 status, 1 work type, 2 project; an empty label falls back to
                // that tab's default title.
                setMenuTitle(0, TextUtils.isEmpty(status) ? getString(R.string.select_worker_status) : status);
                binding.filterRecyclerView.refreshWithPull();
            }
        });
        dropMenuAdapter.setWorkTypeListener(new DropMenuWorkersAdapter.OnWorkTypeCallbackListener() {
            @Override
            public void onWorkTypeChosen(String selectId, String workType) {
                workTypeName = workType;
                setMenuTitle(1, TextUtils.isEmpty(workType) ? getString(R.string.select_work_work) : workType);
                binding.filterRecyclerView.refreshWithPull();
            }
        });
        dropMenuAdapter.setProjectListener(new DropMenuWorkersAdapter.OnProjectCallbackListener() {
            @Override
            public void onProjectChosen(String selectId, String projectName) {
                if ("-1".equals(selectId)) {
                    projectId = "";
                } else {
                    projectId = selectId;
                }
                setMenuTitle(2, TextUtils.isEmpty(projectName) ? getString(R.string.select_worker_project) : projectName);
                binding.filterRecyclerView.refreshWithPull();
            }
        });
    }

    /**
     * Puts the chosen label on the given drop-down tab.
     */
    private void setMenuTitle(int subPosition, String title) {
        binding.dropDownMenu.setTabTitle(subPosition, title);
    }

    /**
     * The adapter, divider and click handler are set up only on the first call; after that, clean
     * decides whether infoList replaces or extends the rows.
     */
    public void showWorkers(List<WorkerInfo> infoList, boolean clean) {
        if (workerAdapter == null) {
            workerAdapter = new WorkerInfoAdapter(this);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.trans_divider_10dp));
            binding.filterRecyclerView.addItemDecoration(itemDecoration);
            binding.filterRecyclerView.setAdapter(workerAdapter);
            binding.filterRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkerInfo>() {
                @Override
                public void onItemClick(View view, int position, WorkerInfo workerInfo) {
                    if (workerInfo == null) {
                        return;
                    }
                    Intent workerIntent = new Intent(WorkerManagementActivity.this, PersonnelResumeActivity.class);
                    Bundle bundle = new Bundle();
                    if (workerInfo.getProjectId() != null) {
                        bundle.putString("project_id", workerInfo.getProjectId() + "");
                    }
                    if (workerInfo.getUserId() != null) {
                        bundle.putString("userId", workerInfo.getUserId() + "");
                    }
                    // The row position travels with the intent and is expected back in the result,
                    // so the matching row can be removed.
                    bundle.putInt("worker_position", position);
                    workerIntent.putExtras(bundle);
                    startActivityForResult(workerIntent, REQUEST_PERSONNEL_RESUME);
                }
            });
        }
        if (clean) {
            workerAdapter.setDatas(infoList);
        } else {
            workerAdapter.addDatas(infoList);
        }
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadWorkers(0);
    }

    @Override
    public void onLoadMore() {
        pageNumber++;
        loadWorkers(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Removes the row named by the returned position. The -1 default and the size check skip
        // the removal when the position is absent or out of range.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PERSONNEL_RESUME) {
            int position = data.getIntExtra("worker_position", -1);
            if (position != -1) {
                List<WorkerInfo> workerInfoList = workerAdapter.getDatas();
                if (workerInfoList != null && position < workerInfoList.size()) {
                    workerInfoList.remove(position);
                    workerAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must exist before the setup methods use it, and
        // dropMenuAdapter must exist before loadProjectList's callback hands it the projects. The
        // pull listener is also registered before the first refreshWithPull.
        super.onCreate(savedInstanceState);
        binding = ActivityWorkerManagementBinding.inflate(getLayoutInflater());
        View mContentView = binding.getRoot();
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setContentView2(mContentView, contentParams);
        initSearchBox();
        setupDropMenu();
        binding.filterRecyclerView.setOnPullLoadMoreListener(this);
        loadProjectList();
        binding.filterRecyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        // Cancels any request still pending under this screen's tag before teardown.
        RetrofitManager.getInstance().cancelByKey(TAG19);
        super.onDestroy();
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        binding.dropDownMenu.close();
    }
}
