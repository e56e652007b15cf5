/*
 * Shows the signed-in user's recruit projects one page at a time from the backend, and lets the
 * user pick one to send back to the calling activity, or edit or delete an entry. initViews wires
 * the buttons and starts the first loadProjects. Each load raises currentPage, appends the
 * returned records to projectList and hands them to showProjects, which builds the adapter and
 * list listeners once and afterwards only refreshes them. The selection lives in two places,
 * selectedPosition and each item's selected flag, and both are kept in step. Adding and editing go
 * to the host through mListener, and their results come back in onActivityResult, which either
 * reloads from page one or replaces one item in place.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfoWrap;
import com.garnovik.newbluecollar.model.BaseModel;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.AddedRecruitProjectAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.MyRecruitProjectBinding;
import app.dialog.ConfirmDialog;
import app.util.ToastUtils;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecruitProjectFragment extends BaseFragment<MyRecruitProjectBinding> {
    private static final String TAG = "MyRecruitProjectFragment";
    /**
     * Page size sent to the server, and also the end-of-list test: a page with fewer records than
     * this turns off load-more.
     */
    public static final int PAGE_SIZE = 5;

    // Request codes for adding and editing a recruit project
    public static final int REQUEST_ADD_RECRUIT_PROJECT = 507;
    public static final int REQUEST_EDIT_RECRUIT_PROJECT = 508;

    /**
     * Host activity that receives navigation bundles. It is set in onAttach, which throws if the
     * host does not implement the interface.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Page number of the most recent request. It is 1-based as the server sees it, so 0 means
     * nothing has been requested yet.
     */
    private int currentPage = 0;
    /**
     * Adapter index of the chosen project, or -1 when none is chosen. The OK button and
     * deleteProject both rely on it.
     */
    private int selectedPosition = -1;

    /**
     * Stays null until the first non-empty page arrives, and showProjects uses that null to run
     * its one-time list setup.
     */
    private AddedRecruitProjectAdapter mAdapter = null;
    /**
     * Collects the records of every page loaded so far, in server order.
     */
    private List<AddedRecruitProjectInfo> projectList = new ArrayList<>();

    public static MyRecruitProjectFragment newInstance(Bundle params) {
        MyRecruitProjectFragment fragment = new MyRecruitProjectFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments();
        }
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public MyRecruitProjectBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return MyRecruitProjectBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests registered under TAG, which is the key every request in this
        // fragment passes.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    private void setupViews() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.my_recruit_project));
        if (getArguments() != null) {
            // When the "tag" argument equals "setting", the confirm button is hidden, so entries
            // can still be managed but no selection can be returned.
            if (TextUtils.equals("setting", getArguments().getString("tag"))) {
                binding.ok.setVisibility(View.GONE);
            } else {
                binding.ok.setVisibility(View.VISIBLE);
            }
        }
        binding.toAddRecruitProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Collects the non-empty projectIds of the loaded entries under
                // "added_recruit_project_ids" for the add screen. The key is left out when nothing
                // is loaded yet.
                if (projectList != null && projectList.size() > 0) {
                    ArrayList<String> projectIds = new ArrayList<String>();
                    for (int i = 0; i < projectList.size(); i++) {
                        if (!TextUtils.isEmpty(projectList.get(i).getProjectId())) {
                            projectIds.add(projectList.get(i).getProjectId());
                        }
                    }
                    bundle.putStringArrayList("added_recruit_project_ids", projectIds);
                }
                // The host reads "target_fragment_name" to decide which fragment to show.
                bundle.putString("target_fragment_name", AddRecruitProjectFragment.class.getName());
                mListener.onFragmentInteraction(bundle);
            }
        });
        // First load: it shows the full-screen spinner and asks for no preselection.
        loadProjects(true, null);
        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with nothing chosen does nothing. A stale index past the adapter data
                // shows a toast instead of returning a result.
                if (selectedPosition == -1) {
                    return;
                }
                ArrayList<AddedRecruitProjectInfo> selectedProjects = mAdapter.getDatas();
                if (selectedProjects != null && selectedPosition < selectedProjects.size()) {
                    Intent intent = new Intent();
                    // The chosen item goes out under EXTRA_SELECTED_PROJECT_DATA, and the activity
                    // finishes with RESULT_OK.
                    intent.putExtra(EXTRA_SELECTED_PROJECT_DATA, selectedProjects.get(selectedPosition));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    ToastUtils.showRes(getActivity(), R.string.select_one_recruit_project_tips);
                }
            }
        });
    }

    public static final String EXTRA_SELECTED_PROJECT_DATA = "selected_belong_project_data";

    /**
     * Requests the next page. isFirstTimeLoad picks the feedback: the full-screen spinner on the
     * first load, the load-more footer otherwise. idOfSelectedProject is applied only when the
     * response belongs to page 1.
     */
    private void loadProjects(final boolean isFirstTimeLoad, final String idOfSelectedProject) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        Map<String, Object> params = new HashMap<>();
        params.put("sortOrder", "desc");
        params.put("sortField", "created_date");
        // The counter is incremented before the request is sent, and an error undoes it.
        currentPage++;
        // Because of the increment above, the first call sends current=1 and each later call asks
        // for the next page.
        params.put("current", currentPage);
        params.put("size", PAGE_SIZE);

        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .getRecruitProjectList(headers, params), TAG, true,
                new RetrofitManager.RequestListener<BaseModel<AddedRecruitProjectInfoWrap>>() {
                    @Override
                    public void onSuccess(BaseModel<AddedRecruitProjectInfoWrap> result) {
                        if (isFirstTimeLoad) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        if (result != null && result.data != null) {
                            if (result.data.records != null && result.data.records.size() > 0) {
                                // A short page marks the end of the list. For example, 3 records
                                // against PAGE_SIZE 5 disables load-more. A final page of exactly
                                // 5 leaves it on, and the next load returns nothing and only ends
                                // the footer.
                                if (result.data.records.size() < PAGE_SIZE) {
                                    binding.addedRecruitProjectList.setIsLoadMoreEnabled(false);
                                }
                                projectList.addAll(result.data.records);
                                // Preselection runs only for page 1. The add flow resets to page 0
                                // before loading, and with the created_date desc sort the newest
                                // project comes back first.
                                if (currentPage == 1) {
                                    if (idOfSelectedProject != null) {
                                        setSelectedProjectById(idOfSelectedProject);
                                    }
                                }
                                showProjects(projectList);
                            }
                        }
                        // Every load-more call has to end the footer spinner, even when the
                        // response is empty or null.
                        if (!isFirstTimeLoad) {
                            binding.addedRecruitProjectList.setPullLoadMoreCompleted();
                        }
                    }

                    @Override
                    public void onError(boolean isOnline, Throwable e) {
                        // Rolls the counter back, so a retry asks for the same page again instead
                        // of skipping it.
                        currentPage--;
                        if (isFirstTimeLoad) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        } else {
                            binding.addedRecruitProjectList.setPullLoadMoreCompleted();
                        }
                    }
                });
        // The spinner is shown after the request is queued. Both callbacks dismiss it when
        // isFirstTimeLoad is true.
        if (isFirstTimeLoad) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    /**
     * The first call sets up listeners, the divider and the adapter. Later calls only swap in the
     * data and refresh.
     */
    private void showProjects(List<AddedRecruitProjectInfo> projects) {
        // Also called with an empty list from onActivityResult, so this section stays visible
        // while the list reloads.
        binding.selectMyProject.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            // Pull-to-refresh is off and onRefresh is empty; only load-more fetches further pages.
            binding.addedRecruitProjectList.setIsRefreshEnabled(false);
            binding.addedRecruitProjectList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    // do nothing.
                }

                @Override
                public void onLoadMore() {
                    loadProjects(false, null);
                }
            });
            DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(getActivity(),
                    R.drawable.trans_divider_10dp));
            binding.addedRecruitProjectList.addItemDecoration(divider);
            mAdapter = new AddedRecruitProjectAdapter(getActivity());
            mAdapter.setDatas(projects);
            binding.addedRecruitProjectList.setAdapter(mAdapter);
            binding.addedRecruitProjectList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AddedRecruitProjectInfo>() {
                @Override
                public void onItemClick(View v, int position, AddedRecruitProjectInfo item) {
                    // One listener serves three targets, told apart by the clicked view's id:
                    // delete opens a confirmation, edit goes to the edit screen, and any other
                    // view selects the row.
                    if (v.getId() == R.id.delete) {
                        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "",
                                getString(R.string.remove_added_recruit_project_tips),
                                getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteProject(position, item);
                            }
                        }, getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (v.getId() == R.id.edit) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("added_recruit_project_data", item);
                        // The position travels with the item and comes back as
                        // "added_recruit_project_index", so the edit result can replace the entry
                        // in place.
                        bundle.putSerializable("added_recruit_project_index", position);
                        bundle.putString("target_fragment_name", AddRecruitProjectFragment.class.getName());
                        mListener.onFragmentInteraction(bundle);
                    } else {
                        if (item != null) {
                            ArrayList<AddedRecruitProjectInfo> selectedProjects = mAdapter.getDatas();
                            if (selectedProjects != null && selectedProjects.size() > 0) {
                                // Keeps a single selection by clearing every flag before setting
                                // the tapped one, then redraws the whole list.
                                for (int i = 0; i < selectedProjects.size(); i++) {
                                    selectedProjects.get(i).setSelected(false);
                                }
                                selectedPosition = position;
                                item.setSelected(true);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        } else {
            mAdapter.setDatas(projects);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Deletes on the server first and changes the local lists only when the response code is "00".
     * Other codes and errors leave the list untouched after dismissing the spinner.
     */
    private void deleteProject(int index, AddedRecruitProjectInfo added) {
        if (added == null) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .removeRecruitProject(headers, added.getId()), TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> result) {
                ((BaseActivity) getActivity()).dismissLoading();
                if (result.code != null) {
                    if (result.code.equals("00")) {
                        ArrayList<AddedRecruitProjectInfo> selectedProjects = mAdapter.getDatas();
                        // Removes by index from the adapter data and by object from projectList,
                        // and checks the index against the current data first.
                        if (selectedProjects != null && index < selectedProjects.size()) {
                            selectedProjects.remove(index);
                            projectList.remove(added);
                            // Keeps the selection on the same project. For example, with
                            // selectedPosition 4, deleting index 1 makes it 3, deleting index 4
                            // clears it to -1, and deleting index 6 leaves it at 4.
                            if (index == selectedPosition) {
                                selectedPosition = -1;
                            } else if (index < selectedPosition) {
                                selectedPosition--;
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(boolean isOnline, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Matches on getId, not getProjectId, and clears the flag on every other non-null item. If
     * several items match, the last one becomes selectedPosition. If none matches,
     * selectedPosition keeps its old value.
     */
    private void setSelectedProjectById(String id) {
        if (projectList != null && projectList.size() > 0) {
            for (int i = 0; i < projectList.size(); i++) {
                AddedRecruitProjectInfo item = projectList.get(i);
                if (item != null) {
                    if (id.equals(item.getId())) {
                        item.setSelected(true);
                        selectedPosition = i;
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_RECRUIT_PROJECT) {
                AddedRecruitProjectInfo addedRecruitProjectInfo =
                        (AddedRecruitProjectInfo) data.getSerializableExtra("result_recruit_project_data");
                String id = null;
                if (addedRecruitProjectInfo != null) {
                    id = addedRecruitProjectInfo.getId();
                }
                // After an add, paging starts over: the adapter gets an empty list, projectList is
                // cleared, and page 1 is reloaded with the new id to preselect. Passing false
                // means no full-screen spinner, only footer completion.
                currentPage = 0;
                showProjects(new ArrayList<AddedRecruitProjectInfo>());
                projectList.clear();
                loadProjects(false, id);
            } else if (requestCode == REQUEST_EDIT_RECRUIT_PROJECT) {
                AddedRecruitProjectInfo addedRecruitProjectInfo =
                        (AddedRecruitProjectInfo) data.getSerializableExtra("result_recruit_project_data");
                // An edit result without an index (-1) changes nothing. An index beyond
                // projectList still redraws the list but does not replace any item.
                int index = data.getIntExtra("added_recruit_project_index", -1);
                if (index != -1) {
                    if (projectList != null && index < projectList.size()) {
                        projectList.remove(index);
                        projectList.add(index, addedRecruitProjectInfo);
                    }
                    showProjects(projectList);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
