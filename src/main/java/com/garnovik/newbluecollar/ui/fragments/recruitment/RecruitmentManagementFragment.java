/*
 * Lists the recruitment posts created by the signed-in user and lets them open, delete or publish
 * posts. initViews parses the stored login info, turns off pull refresh and load-more, and calls
 * loadRecruitments, whose success handler stores the returned records and hands them to
 * updateAdapter. Item clicks open the detail screen for a result. Long presses ask for
 * confirmation and then call deleteRecruitment, which drops the row locally on success. The list
 * reloads when the detail screen returns RESULT_OK and when a main-thread EventBus message tagged
 * refreshRecruitmentList arrives; EventBus registration is made in createBinding and removed in
 * onDestroyView.
 */
package com.garnovik.newbluecollar.ui.fragments.recruitment;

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

import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.PublishRecruitmentList;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkQueryFilter;
import com.garnovik.newbluecollar.ui.activities.CompanyRecruitmentDetailActivity;
import com.garnovik.newbluecollar.ui.activities.RecruitReleaseActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import adapter.PublishRecruitmentAdapter;
import app.databinding.FragmentRecruitmentManagementBinding;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.util.ToastUtils;
import app.util.UserSession;
import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitmentManagementFragment extends BaseFragment<FragmentRecruitmentManagementBinding> implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult so the list reloads only after the detail screen
     * returns.
     */
    private static final int REQUEST_CODE_RECRUITMENT_DETAIL = 11;
    private BaseActivity hostActivity;
    private UserLoginInfo userLoginInfo;
    /**
     * Records from the latest successful load, null until the first one. The adapter shows this
     * list and the delete handler removes entries from it by index.
     */
    private List<PublishRecruitmentList.RecordsDTO> recruitmentList;
    private PublishRecruitmentAdapter adapter;
    private OnFragmentInteractionListener listener;

    private Gson repository;
    private int clickedPosition;
    /**
     * Key passed to RetrofitManager with the list request, so onDestroy can cancel that request by
     * the same key.
     */
    private String recruitmentListTag = "getRecruitmentList";
    private String deleteTag = "deleteItem";
    /**
     * Index of the row whose deletion the user confirmed, read back when the delete request
     * succeeds.
     */
    private int pendingDeletePosition;

    /**
     * Creates the fragment with the given bundle as its arguments, so the values are kept if the
     * fragment is recreated.
     */
    public static RecruitmentManagementFragment newInstance(Bundle bundle) {
        RecruitmentManagementFragment fragment = new RecruitmentManagementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        // The title, loading indicator and JSON helper used throughout come from the host, so the
        // fragment must be hosted by a BaseActivity.
        hostActivity = (BaseActivity) getActivity();
        hostActivity.setToolbarTitle(getString(R.string.recruitment_management));
        repository = hostActivity.progressHelper;

        String userLoginInfoJson = UserSession.getInstance().getUserLoginInfo();
        // Must run before loadRecruitments and before any click, because both read sysUser from
        // this parsed login info.
        userLoginInfo = hostActivity.progressHelper.fromJson(userLoginInfoJson, UserLoginInfo.class);

        binding.tvPublish.setOnClickListener(this);
        // Pull refresh and paging are turned off because a single request fetches up to 500
        // records at once.
        binding.zrPublish.setIsRefreshEnabled(false);
        binding.zrPublish.setIsLoadMoreEnabled(false);
        loadRecruitments();
    }

    private void loadRecruitments() {
        hostActivity.showLoading();

        Map<String, String> requestHeaderMap = new HashMap<>();
        requestHeaderMap.put("Content-Type", "application/json");
        requestHeaderMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // Only posts whose createdBy equals the current user's id are requested, and the filter
        // list is sent as a JSON string under queryFilter.
        List<WorkQueryFilter> queryFilters=new ArrayList<>();
        queryFilters.add(new WorkQueryFilter("createdBy","eq",userLoginInfo.sysUser.id));
        Map<String, Object> requestParameterMap = new HashMap<>();
        requestParameterMap.put("queryFilter", hostActivity.progressHelper.toJson(queryFilters));
        // Sorts newest first by createdDate and asks for page 1 with a page size of 500.
        requestParameterMap.put("sortOrder", "desc");
        requestParameterMap.put("sortField", "createdDate");
        requestParameterMap.put("current", 1);
        requestParameterMap.put("size", 500);

        // Both callbacks dismiss the loading indicator that was shown at the start of this method.
        RetrofitManager.getInstance()
                .requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getRecruitmentList(requestHeaderMap, requestParameterMap),
                        recruitmentListTag, true, new RetrofitManager.RequestListener<BaseModel<PublishRecruitmentList>>() {

                            @Override
                            public void onSuccess(BaseModel<PublishRecruitmentList> baseModel) {
                                hostActivity.dismissLoading();
                                // A code of "00" counts as success; any other code shows the
                                // server message and leaves the list untouched.
                                if (TextUtils.equals("00", baseModel.code)) {
                                    // A null record list keeps the previous data and the adapter
                                    // as they were.
                                    if (baseModel.data.getRecords() != null) {
                                        recruitmentList = baseModel.data.getRecords();
                                        updateAdapter();
                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), baseModel.message);
                                }
                            }

                            @Override
                            public void onError(boolean isNetConnected, Throwable error) {
                                // A failure only hides the indicator, and the current list stays
                                // on screen.
                                hostActivity.dismissLoading();
                            }
                        });
    }

    private void updateAdapter() {
        // The adapter and its listeners are created only on the first successful load; later loads
        // reuse them and just swap the data.
        if (adapter == null) {
            adapter = new PublishRecruitmentAdapter();
            binding.zrPublish.setAdapter(adapter);

            binding.zrPublish.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PublishRecruitmentList.RecordsDTO>() {
                @Override
                public void onItemClick(View view, int position, PublishRecruitmentList.RecordsDTO item) {
                    clickedPosition = position;
                    // Opens the detail screen with the post's id and waits for its result, which
                    // onActivityResult handles.
                    Intent intent = new Intent(getActivity(), CompanyRecruitmentDetailActivity.class);
                    intent.putExtra("recruitmentInfoId", item.getId());
                    startActivityForResult(intent, REQUEST_CODE_RECRUITMENT_DETAIL);
                }
            });

            binding.zrPublish.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<PublishRecruitmentList.RecordsDTO>() {

                @Override
                public boolean onItemLongClick(View view, int position, PublishRecruitmentList.RecordsDTO item) {
                    // Only the confirm button records the position and starts the delete; the
                    // cancel button just closes the dialog.
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "提示",
                            "确定删除该条招聘信息吗？", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    pendingDeletePosition = position;
                                    deleteRecruitment(item);
                                }
                            },
                            "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    confirmDialog.show();
                    // Returning true reports the long press as handled.
                    return true;
                }
            });

        }

        // Gives the current records to the adapter on every call, including the first one.
        adapter.setDatas(recruitmentList);
    }

    /**
     * Deletes one post on the server by its id. On success it removes the row at
     * pendingDeletePosition from the local list instead of reloading from the server.
     */
    private void deleteRecruitment(PublishRecruitmentList.RecordsDTO item) {
        hostActivity.showLoading();

        Map<String, String> requestHeaderMap = new HashMap<>();
        requestHeaderMap.put("Content-Type", "application/json");
        requestHeaderMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        RetrofitManager.getInstance()
                .requestData(RetrofitManager.getInstance().createService(AppBEApi.class).deleteRecruitmentRecord(requestHeaderMap, item.getId()),
                        deleteTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {

                            @Override
                            public void onSuccess(BaseModel<Object> baseModel) {
                                hostActivity.dismissLoading();
                                if (TextUtils.equals("00", baseModel.code)) {
                                    ToastUtils.showToast(getActivity(), "删除成功");
                                    recruitmentList.remove(pendingDeletePosition);
                                    // The same list instance, now one entry shorter, is handed
                                    // back so the adapter redraws without another request.
                                    adapter.setDatas(recruitmentList);
                                } else {
                                    ToastUtils.showToast(getActivity(), baseModel.message);
                                }
                            }

                            @Override
                            public void onError(boolean isNetConnected, Throwable error) {
                                hostActivity.dismissLoading();
                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK from the detail screen triggers a reload; a cancelled or other result
        // leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_RECRUITMENT_DETAIL:
                    loadRecruitments();
                    break;
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails as soon as the fragment is attached if the host does not implement
            // OnFragmentInteractionListener, and rethrows with a message naming the context.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                // Opens RecruitReleaseActivity only when authenticationFlag is 1 and auditStatus
                // is 2. With flag 1 and any other status it shows the audit notice, and with any
                // other flag it shows the certification notice.
                if (1 == userLoginInfo.sysUser.authenticationFlag) {
                    if (userLoginInfo.sysUser.auditStatus == 2) {
                        startActivity(new Intent(getActivity(), RecruitReleaseActivity.class));
                    } else {
                        ToastUtils.showToastRes(getActivity(), R.string.audit_notice);
                    }
                } else {
                    ToastUtils.showToastRes(getActivity(), R.string.certified_notice);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any list request still running under recruitmentListTag.
        RetrofitManager.getInstance().cancelByKey(recruitmentListTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters together with the view because registration happens in createBinding; the
        // check keeps an unregistered subscriber from being removed again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public FragmentRecruitmentManagementBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // EventBus rejects registering the same subscriber twice, and createBinding may run again
        // when the view is rebuilt, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The binding's root is never attached here, whatever attachToRoot says.
        return FragmentRecruitmentManagementBinding.inflate(inflater, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Any other tag is ignored. The handler runs on the main thread, where the loading
        // indicator and the adapter updates belong.
        if (TextUtils.equals(event.getTag(), "refreshRecruitmentList")) {
            loadRecruitments();
        }
    }
}
