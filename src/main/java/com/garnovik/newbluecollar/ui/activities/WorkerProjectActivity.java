/*
 * Lets the user pick one of the projects they belong to and hands it back to the calling screen.
 * onCreate inflates the layout and calls initView, which wires the OK button and starts
 * loadProjects. A reply with code "00" and a non-empty list goes to showProjectList, which builds
 * the list and keeps a single selection in the adapter. Tapping OK returns selectedProject as a
 * result extra with RESULT_OK; without a selection it shows a toast and stays open.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.base.BaseActivity;
import app.databinding.ActivityWorkerProjectBinding;
import app.util.ToastUtils;
import app.util.UserSession;

import adapter.WorkerProjectAdapter;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkerProjectInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkerProjectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key that the project request is registered under in RetrofitManager.
     */
    private static final String REQUEST_TAG = "getProjectList";
    private ActivityWorkerProjectBinding binding;
    /**
     * Extra key under which the chosen WorkerProjectInfo is returned.
     */
    public static final String EXTRA_SELECTED_PROJECT = "selected_belong_project_data";
    /**
     * Last project tapped; it stays null until a row is tapped, and OK refuses to finish while it
     * is null.
     */
    private WorkerProjectInfo selectedProject;


    private void loadProjects() {
        setToolbarTitle("用户所在项目");
        showLoading();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getWorkerProject(headers), REQUEST_TAG, true, new RetrofitManager.RequestListener<BaseModel<ArrayList<WorkerProjectInfo>>>() {
            @Override
            public void onSuccess(BaseModel<ArrayList<WorkerProjectInfo>> model) {
                dismissLoading();
                // "00" is treated as success; any other code shows the server's message. A
                // successful but empty list leaves the screen without a list.
                if (TextUtils.equals("00", model.code)) {
                    ArrayList<WorkerProjectInfo> data = model.data;
                    if (data.size() > 0) {
                        showProjectList(data);
                    }
                } else {
                    ToastUtils.show(WorkerProjectActivity.this, model.message);
                }
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                dismissLoading();
            }
        });

    }

    private void initView() {
        binding.okButton.setOnClickListener(this);
        loadProjects();
    }

    /**
     * Builds the divider, adapter and click handler around the loaded projects; it is reached only
     * from a successful load.
     */
    private void showProjectList(ArrayList<WorkerProjectInfo> projects) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.trans_divider_10dp));
        binding.projectList.addItemDecoration(itemDecoration);
        final WorkerProjectAdapter adapter = new WorkerProjectAdapter(this);
        binding.projectList.setAdapter(adapter);
        adapter.setDatas(projects);

        binding.projectList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkerProjectInfo>() {
            @Override
            public void onItemClick(View view, int position, WorkerProjectInfo workerProjectInfo) {
                if (workerProjectInfo == null) {
                    return;
                }
                selectedProject = workerProjectInfo;
                List<WorkerProjectInfo> projectInfos = adapter.getDatas();
                if (projectInfos != null && projectInfos.size() > 0) {
                    // Clears every row's flag before marking the tapped one, so at most one
                    // project shows as selected.
                    for (int i = 0; i < projectInfos.size(); i++) {
                        WorkerProjectInfo info = projectInfos.get(i);
                        info.setSelect(false);
                    }
                    workerProjectInfo.setSelect(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // The only exit that returns a result: the selected project goes back with RESULT_OK and
        // the screen finishes.
        if (vId == R.id.ok) {
            if (selectedProject != null) {
                Intent data = new Intent();
                data.putExtra(EXTRA_SELECTED_PROJECT, selectedProject);
                setResult(RESULT_OK, data);
                finish();
                return;
            }
            ToastUtils.show(this, "请选择项目");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before initView, which uses binding.okButton.
        binding = ActivityWorkerProjectBinding.inflate(getLayoutInflater());
        LinearLayout mContentView = binding.getRoot();
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView2(mContentView, lp);
        initView();
    }
}
