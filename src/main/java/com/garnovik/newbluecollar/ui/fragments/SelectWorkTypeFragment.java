/*
 * Loads work-type categories from the backend, shows them in a grouped list, and hands back the
 * work types the user picked. Loading starts from initViews; when the response arrives, any type
 * whose name equals the default value from the arguments is flagged, and the adapter is built from
 * the data. The select flags on the adapter's CompanyWorkType objects are the shared state: the
 * reset, OK and item-click handlers all read or rewrite them. On OK the selection goes to
 * callbackListener when one is set; otherwise it is returned as the activity result and the
 * hosting activity finishes.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.WorkCategoryAdapter;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkTypeCategory;

import app.base.BaseFragment;
import app.databinding.FragmentSelectWorkTypeBinding;
import app.loading.LoadingDialog;
import app.util.ToastUtils;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择工种
 */
public class SelectWorkTypeFragment extends BaseFragment<FragmentSelectWorkTypeBinding> {
    private static final String TAG = "SelectWorkTypeFragment";
    private OnFragmentInteractionListener mListener;
    private LoadingDialog loadingDialog = null;
    private WorkCategoryAdapter adapter = null;
    /**
     * When true, the item-click handler leaves only the tapped type selected; when false, that
     * handler changes nothing.
     */
    private boolean singleClickMode = false;//单击模式
    /**
     * Both keys are read from the fragment arguments in onCreate.
     */
    public static final String SELECTED_DEFAULT_VALUE_KEY = "selected_default_value";//默认选中值key
    public static final String SINGLE_CLICK_MODE_KEY = "single_click_mode";//单击模式key
    /**
     * Compared with CompanyWorkType.name when the list loads; a null or empty value preselects
     * nothing.
     */
    private String selectedDefaultValue = null;//默认值

    /**
     * The bundle is stored as arguments so that onCreate can read the two keys above from it.
     */
    public static SelectWorkTypeFragment newInstance(Bundle args) {
        SelectWorkTypeFragment fragment = new SelectWorkTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentSelectWorkTypeBinding createBinding(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is ignored and false is always passed, so the inflated view is not added
        // to viewGroup here.
        return FragmentSelectWorkTypeBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void initViews() {
        setupListeners();
    }

    /**
     * 设置事件
     */
    private void setupListeners() {
        // The load starts before the buttons get listeners. Until onSuccess builds the adapter,
        // adapter stays null: reset then does nothing, and OK finds no selection and shows the
        // pick-one tip.
        loadWorkTypes();
        binding.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将所有的工种设置为false
                if (null != adapter) {
                    // Clears the select flag on every type in every category, then redraws the
                    // whole list once.
                    List<WorkTypeCategory> categories = adapter.getCategories();
                    if (null != categories && categories.size() > 0) {
                        for (int i = 0; i < categories.size(); i++) {
                            List<WorkTypeCategory.CompanyWorkType> workTypes = categories.get(i).companyWorkTypeList;
                            if (null != workTypes) {
                                for (int j = 0; j < workTypes.size(); j++) {
                                    workTypes.get(j).select = false;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        //完成按钮
        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //统计选中的工种
                ArrayList<WorkTypeCategory.CompanyWorkType> selectedTypes = new ArrayList<>();
                // Gathers every flagged type across all categories, in category order and then
                // type order.
                List<WorkTypeCategory> categories = null != adapter ? adapter.getCategories() : null;
                if (null != categories && categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        List<WorkTypeCategory.CompanyWorkType> workTypes = categories.get(i).companyWorkTypeList;
                        if (null != workTypes) {
                            for (int j = 0; j < workTypes.size(); j++) {
                                if (workTypes.get(j).select) {
                                    selectedTypes.add(workTypes.get(j));
                                }
                            }
                        }
                    }
                }
                // More than six is rejected; for example, 7 flagged types shows the limit tip and
                // returns nothing. Zero shows the pick-one tip, and 1 to 6 proceeds.
                if (selectedTypes.size() > 6) {
                    ToastUtils.show(getActivity(),R.string.select_work_type_limit_tips);
                } else {
                    if (selectedTypes.size() == 0) {
                        ToastUtils.show(getActivity(),R.string.select_one_work_type_tips);
                    } else {
                        // A registered callback takes priority. Without one, the list travels
                        // under the "selectedWorkTypeList" extra through the Serializable overload
                        // of putExtra, with RESULT_OK.
                        if (null != callbackListener) {
                            //调用回调接口
                            callbackListener.onWorkTypesSelected(selectedTypes);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("selectedWorkTypeList", selectedTypes);
                            //默认是结束修改工种信息的
                            getActivity().setResult(Activity.RESULT_OK,intent);
                            getActivity().finish();
                        }
                    }
                }
            }
        });

    }

    /**
     * onCreate overwrites this from the arguments whenever arguments exist, with false when the
     * key is missing. A value set before onCreate on a fragment that has arguments is therefore
     * lost.
     */
    public void setSingleClickMode(boolean val) {
        this.singleClickMode = val;
    }
    private void loadWorkTypes(){
        String tag = TAG;
        Map<String,String> header = new HashMap<>();
        header.put("Content-Type","application/json");
        // The header is built from the access token of the current user session.
        header.put("Authorization","Bearer" + UserSession.getInstance().getAccessToken());
        // The request is registered under TAG so that onDestroy can cancel it by that key.
        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance().createService(AppBEApi.class).getWorkTypeList(header), tag,
                true, new RetrofitManager.RequestListener<BaseModel<ArrayList<WorkTypeCategory>>>() {
                    @Override
                    public void onSuccess(BaseModel<ArrayList<WorkTypeCategory>> data) {
                        // The loading dialog is dismissed first, so it closes even when data or
                        // data.data is null.
                        dismissLoading();
                        if(null != data){
                            if (null != data.data) {
                                ArrayList<WorkTypeCategory> workTypeCategories = data.data;
                                // Every type in every category whose name matches is flagged. A
                                // name that appears in two categories is selected in both. The set
                                // call writes the same object back into its own slot.
                                if (!TextUtils.isEmpty(selectedDefaultValue)) {//如果默认选中值不为空
                                    for (int i = 0; i < workTypeCategories.size(); i++) {
                                        for (int j = 0; null != workTypeCategories.get(i).companyWorkTypeList && j < workTypeCategories.get(i).companyWorkTypeList.size(); j++) {
                                            if (selectedDefaultValue.equals(workTypeCategories.get(i).companyWorkTypeList.get(j).name)) {//选中
                                                WorkTypeCategory.CompanyWorkType workType = workTypeCategories.get(i).companyWorkTypeList.get(j);
                                                workType.select = true;
                                                workTypeCategories.get(i).companyWorkTypeList.set(j, workType);
                                            }
                                        }
                                    }
                                }
                                //展示工种
                                setupAdapter(workTypeCategories);
                            }
                        }
                    }

                    @Override
                    public void onError(boolean isHttpError, Throwable error) {
                        // On failure the dialog closes and no adapter is built, so the list stays
                        // empty.
                        dismissLoading();
                    }
                });
        // The dialog is shown after the request has been handed to RetrofitManager.
        showLoading();
    }

    public void dismissLoading() {
        // Skips dismissal once the fragment is detached from its activity.
        if (!isDetached()) {
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
        }
    }
    public void showLoading() {
        if (!isDetached()) {
            // The dialog is created lazily on first use and then reused by later calls.
            if (null == loadingDialog) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.show();
        }
    }
    private void setupAdapter(ArrayList<WorkTypeCategory> data) {
        // A null or empty list leaves any earlier adapter and list contents in place.
        if (null != data && data.size() != 0) {
            //工种
            this.adapter = new WorkCategoryAdapter(getActivity(), data);
            binding.workCategoryList.setAdapter(this.adapter);
            // Rows created by this layout manager default to full width and wrap their content
            // height.
            binding.workCategoryList.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });

            this.adapter.setOnItemClickListener(new WorkCategoryAdapter.OnItemClickListener() {
                @Override
                public void onTypeClick(int categoryPosition, int typePosition) {
                    // For example, tapping category 1, type 2 sets that one type true and every
                    // other type in every category false, so at most one stays selected.
                    if (singleClickMode) {
                        //只选中点击的工种，其余设置为false
                        List<WorkTypeCategory> categories = adapter.getCategories();
                        if (null != categories && categories.size() > 0) {
                            for (int i = 0; i < categories.size(); i++) {
                                List<WorkTypeCategory.CompanyWorkType> workTypes = categories.get(i).companyWorkTypeList;
                                if (null != workTypes) {
                                    for (int j = 0; j < workTypes.size(); j++) {
                                        if (i == categoryPosition && j == typePosition) {
                                            workTypes.get(j).select = true;
                                        } else {
                                            workTypes.get(j).select = false;
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast is tried only when callbackListener is already set. Otherwise mListener
            // stays null and the context is not checked.
            if (null != callbackListener) {
                mListener = (OnFragmentInteractionListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean gives false and getString gives null when a key is absent.
            singleClickMode=getArguments().getBoolean(SINGLE_CLICK_MODE_KEY);
            selectedDefaultValue=getArguments().getString(SELECTED_DEFAULT_VALUE_KEY);
        }
    }
    @Override
    public void onDestroy() {
        //在界面结束后，取消对应的请求
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }

    /**
     * When non-null, the OK button passes the selection here instead of setting the activity
     * result and finishing.
     */
    public OnWorkCallbackListener callbackListener;

    public interface OnWorkCallbackListener {
        void onWorkTypesSelected(ArrayList<WorkTypeCategory.CompanyWorkType> selectedTypes);
    }

    public void setCallbackListener(OnWorkCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}
