/*
 * Lets the user pick one platform project from a paged server list and sends it back to
 * AddRecruitProjectFragment. onCreate reads the ids of projects already added; initViews sets the
 * toolbar title, requests the first page behind a loading view and wires the OK button. Each
 * successful page is filtered against those ids, appended to projects and shown through
 * showProjectList, which builds the adapter and load-more listener once. Clicks keep a single
 * selected item and record its position in selectedIndex, which the OK button uses to pick the
 * item it returns through onActivityResult.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.PlatformProjectInfo;
import com.garnovik.newbluecollar.model.PlatformProjectInfoWrap;
import com.garnovik.newbluecollar.model.WorkQueryFilter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.AddedProjectAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentPlatformProjectBinding;
import app.util.ToastUtils;
import app.util.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformProjectFragment extends BaseFragment<FragmentPlatformProjectBinding> {
    private static final String TAG = "PlatformProjectFragment";
    /**
     * Intent extra key under which the chosen project is returned.
     */
    public static final String IMPORTED_PROJECT_DATA_KEY = "imported_platform_project_data";

    /**
     * Sent as the request size and compared with each page's length to detect the last page.
     */
    public static final int PAGE_SIZE = 10;

    private OnFragmentInteractionListener listener;
    private AddedProjectAdapter projectAdapter = null;
    /**
     * Collects every filtered page. The whole list is handed to the adapter on each update.
     */
    private List<PlatformProjectInfo> projects = new ArrayList<>();

    /**
     * Null when the fragment has no arguments; filterOutAdded then returns pages unchanged.
     */
    private ArrayList<String> addedProjectIds = null;

    /**
     * Last page requested, starting at 0. The pre-increment in requestProjects makes the first
     * request ask for page 1.
     */
    private int pageIndex = 0;
    /**
     * Position of the last clicked row. The OK button reads the adapter's data at this index.
     */
    private int selectedIndex = 0;

    public static PlatformProjectFragment newInstance(Bundle bundle) {
        PlatformProjectFragment fragment = new PlatformProjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public FragmentPlatformProjectBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPlatformProjectBinding.inflate(inflater, container, false);
    }

    // Drops projects whose ids were already added
    private List<PlatformProjectInfo> filterOutAdded(List<PlatformProjectInfo> objects){
        // With no ids, the same list instance is returned rather than a filtered one.
        if (addedProjectIds == null || addedProjectIds.size() == 0)
            return objects;

        List<PlatformProjectInfo> filtered = new ArrayList<>();
        // Each project is checked against each id in turn, order is kept, and null ids never
        // match. A page of 10 with 3 matching ids returns 7.
        for (int i = 0; i < objects.size(); i++) {
            PlatformProjectInfo item = objects.get(i);
            boolean isShow = true;
            for (int j = 0; j < addedProjectIds.size(); j++) {
                String s = addedProjectIds.get(j);
                if (s != null && s.equals(item.getId())) {
                    isShow = false;
                    break;
                }
            }
            if (isShow)
                filtered.add(item);
        }
        return filtered;
    }

    /**
     * refresh true shows the activity's loading view, and both callbacks dismiss it. refresh false
     * is the load-more path and calls setPullLoadMoreCompleted in both callbacks.
     */
    private void requestProjects(boolean refresh) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        List<WorkQueryFilter> querys = new ArrayList<WorkQueryFilter>();
        WorkQueryFilter typeQuery = new WorkQueryFilter("projectType", "eq", "1");
        querys.add(typeQuery);

        WorkQueryFilter contentQuery = new WorkQueryFilter("projectStatus", "eq", "");
        querys.add(contentQuery);

        // The filters travel as a JSON array string, alongside a newest-first sort on
        // publisherDate.
        String q = new Gson().toJson(querys);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("queryFilter", q);
        params.put("sortOrder", "desc");
        params.put("sortField", "publisherDate");
        // Increments before sending. After two good pages pageIndex is 2, so the next call asks
        // for page 3.
        params.put("current", ++pageIndex);
        params.put("size", PAGE_SIZE);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                .createService(AppBEApi.class)
                .getPlatformProjectList(headers, params), TAG,
                true, new RetrofitManager.RequestListener<BaseModel<PlatformProjectInfoWrap>>() {
                    @Override
                    public void onSuccess(BaseModel<PlatformProjectInfoWrap> response) {
                        // The loading view is dismissed whether or not the response carries data.
                        if (refresh) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        if (response != null && response.data != null) {
                            PlatformProjectInfoWrap projectInfoList = response.data;
                            List<PlatformProjectInfo> list = projectInfoList.records;
                            // An empty or null page leaves projects unchanged and skips setIsLoadMoreEnabled(false).
                            if (list != null && list.size() > 0){
                                // A short page means there is nothing more to load
                                if (list.size() < PAGE_SIZE) {
                                    binding.projectList.setIsLoadMoreEnabled(false);
                                }
                                // Filtering happens after the size check, so a full page of 10
                                // with 4 already added appends 6 and still leaves load-more
                                // enabled.
                                projects.addAll(filterOutAdded(projectInfoList.records));

                                // The whole accumulated list is passed each time, not just the new
                                // page.
                                showProjectList(projects);
                            }
                        }

                        if (!refresh)
                            binding.projectList.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onError(boolean isUserError, Throwable error) {
                        // The page was not loaded, so the next request asks for it again
                        pageIndex--;
                        if (refresh) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        if (!refresh)
                            binding.projectList.setPullLoadMoreCompleted();
                    }
                });
        if (refresh) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    private void showProjectList(List<PlatformProjectInfo> projectList) {
        // The first non-empty page sets up the list once: setIsRefreshEnabled(false), the load-more listener, the
        // divider and the click handler. Later pages reuse the adapter with the accumulated list.
        if (projectAdapter == null) {
            binding.projectList.setIsRefreshEnabled(false);
            binding.projectList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    requestProjects(false);
                }

                // Left empty, so onRefresh() from the list loads nothing.
                @Override
                public void onRefresh() {

                }
            });

            // Spaces the cards with the trans_divider_10dp drawable between items.
            DividerItemDecoration divider_header = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            Drawable drawableForDevider_item_05 = ContextCompat.getDrawable(getActivity(), R.drawable.trans_divider_10dp);
            divider_header.setDrawable(drawableForDevider_item_05);
            binding.projectList.addItemDecoration(divider_header);

            projectAdapter = new AddedProjectAdapter(getActivity());
            projectAdapter.setDatas(projectList);

            binding.projectList.setAdapter(projectAdapter);
            binding.projectList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PlatformProjectInfo>() {
                @Override
                public void onItemClick(View v, int position, PlatformProjectInfo item) {
                    if (item == null)
                        return;

                    // The selection loop works on the adapter's own data, where the selected flags
                    // live.
                    ArrayList<PlatformProjectInfo> items = projectAdapter.getDatas();
                    if (items == null || items.size() <= 0)
                        return;

                    // Single selection: clear all, then mark the clicked one
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSelected(false);
                    }
                    // The flag is kept on the item itself, so it survives notifyDataSetChanged and
                    // the OK button can find it.
                    selectedIndex = position;
                    item.setSelected(true);
                    projectAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Later pages replace the adapter data with the accumulated list and redraw
            // everything.
            projectAdapter.setDatas(projectList);
            projectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        setUpViews();
    }

    private void setUpViews() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.platform_project));
        requestProjects(true);

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first non-empty page arrives there is no adapter, so the button does
                // nothing.
                if (projectAdapter == null)
                    return;

                ArrayList<PlatformProjectInfo> items = projectAdapter.getDatas();
                if (items == null || items.size()  <= 0)
                    return;

                // The button only goes ahead if at least one item carries the selected flag.
                boolean isSelected = false;
                for (PlatformProjectInfo item : items) {
                    if (item.isSelected()) {
                        isSelected = true;
                        break;
                    }
                }

                if (isSelected) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    // This fragment is popped first, and then the target form is looked up by its
                    // class-name tag.
                    activity.onBackPressed();

                    // Hand the selected project back to the recruit project form
                    Fragment one = activity.findFragmentByTag(AddRecruitProjectFragment.class.getName());
                    if (one != null) {
                        Intent intent = new Intent();
                        // Sends the item at selectedIndex, the position of the last click, which
                        // is the item carrying the selected flag.
                        intent.putExtra(IMPORTED_PROJECT_DATA_KEY, items.get(selectedIndex));

                        // The result is delivered by calling the target's onActivityResult
                        // directly with request code 511 and RESULT_OK.
                        one.onActivityResult(511, Activity.RESULT_OK, intent);
                    }
                } else {
                    // With nothing selected, a toast is shown and the list stays open.
                    ToastUtils.show(getActivity(), "请选择项目");
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentInteractionListener; otherwise attaching
            // fails with a ClassCastException that names the context.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Ids of projects already added to the recruit form, later used by filterOutAdded.
            addedProjectIds = getArguments().getStringArrayList("added_recruit_project_ids");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the requests registered under TAG, the key requestProjects passes to
        // requestData, before the fragment is destroyed.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
