/*
 * Runs the second step of a profile-completion flow: it fetches the logged-in user's detail, saves
 * a copy with its type list emptied into the session, and shows the types that match the category
 * from the arguments (1, 2 or 3) in a three-column grid with one item chosen at a time. Pressing
 * next posts the chosen type's id and name as JSON. On success it hands the host activity a Bundle
 * naming the class of the next step's fragment. The host must implement
 * OnFragmentInteractionListener and extend BaseActivity. Both requests carry tags so that
 * onDestroy can cancel them by key.
 */
package com.garnovik.newbluecollar.ui.fragments.perfectinfo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.UserTypeAdapter;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.UserDetail;

import com.google.gson.Gson;
import app.databinding.PerfectInfoStepTwoBinding;
import app.base.BaseActivity;
import app.base.BaseFragment;
import com.garnovik.newbluecollar.ui.perfectinfo.step3.StepThreePersonFragment;
import app.util.UserSession;
import app.util.LogUtil;
import app.util.ToastUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 完善信息流程的第二步
 */
public class PerfectInfoStepTwoFragment extends BaseFragment<PerfectInfoStepTwoBinding> implements
        View.OnClickListener {

    // 任务disposable管理类
    private CompositeDisposable disposables = new CompositeDisposable();
    private View contentView = null;
    private String placeholder = "";
    /**
     * Set in setupViews. Used to show the loading indicator while the user detail request runs and
     * to hide it in either callback.
     */
    private BaseActivity host;                                  // 托管fragment的activity
    /**
     * Assigned in onAttach, so it is set before any request callback can call it.
     */
    private OnFragmentInteractionListener listener;
    // JSON转化器
    private Gson jsonConverter;
    /**
     * Created once, on the first setupUserTypeList call. Later loads only refresh it.
     */
    private UserTypeAdapter adapter;                            // 用户身份类型列表的适配器
    /**
     * The same list object is passed to the adapter and is refilled in place. After each load it
     * holds only the types whose showType matches the current category.
     */
    private ArrayList<UserDetail.SystemUserTypeInfo> userTypes = new ArrayList<>();              // 用户身份类型数据集
    /**
     * Starts at 0, which matches the item that setupUserTypeList marks as chosen first. Only item
     * clicks change it, and submitUserType reads it.
     */
    private int selectedIndex = 0;                               // 选择的项在集合中的下标
    private String selectedTypeId;                               // 选择的用户身份类型的id
    private String pendingType = null;
    /**
     * Passed to requestData as the request key and reused in onDestroy to cancel that request.
     */
    private String userDetailRequestTag = "getUserDetail";       // 获取用户信息请求标志
    /**
     * Key for the submit request, cancelled by the same key in onDestroy.
     */
    private String completeRequestTag = "completeUserType";      // 完善信息请求标志
    // 用户大分类标识：1 企业，2 团队，3 个人
    private static int userCategory;

    /**
     * The bundle must be non-null, because getInt is called on it directly.
     */
    public static PerfectInfoStepTwoFragment newInstance(Bundle bundle) {
        PerfectInfoStepTwoFragment fragment = new PerfectInfoStepTwoFragment();
        // Bundle.getInt returns 0 when the key is absent, and 0 matches none of the categories 1,
        // 2 or 3, so the type list then stays empty. The field is static and shared by every
        // instance, so it is read again from the arguments when the views are set up.
        userCategory = bundle.getInt("userCategory");
        // The same bundle becomes the arguments, so setupViews can read userCategory from it
        // again.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PerfectInfoStepTwoBinding createBinding(@NonNull LayoutInflater inflater,
                                                   ViewGroup container, boolean attachToRoot) {
        return PerfectInfoStepTwoBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // The binding is already inflated when this runs, because setupViews reads binding fields
        // at once.
        setupViews();
    }

    /**
     * 布局初始化
     */
    private void setupViews() {
        // The cast throws ClassCastException if the hosting activity does not extend BaseActivity.
        host = (BaseActivity) getActivity();
        if (getArguments() != null) {
            // Resets the shared static category from this instance's own arguments.
            userCategory = getArguments().getInt("userCategory");
        }
        // 设置背景
        binding.layout.setBackgroundColor(Color.parseColor("#1f1f32"));
        binding.lastStep.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
        // A span count of 3 lays the type cards out in rows of three.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        binding.rvUserType.setLayoutManager(manager);

        // 加载用户身份类型数据
        loadUserTypes();
    }

    /**
     * 提交选择的用户类型
     */
    private void submitUserType() {
        // 设置头部
        Map<String, String> requestHeader = new HashMap<>();
        requestHeader.put("Content-Type", "application/json");
        // The token from the session is appended directly after the word Bearer.
        requestHeader.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // 设置请求体的参数
        Map<String, Object> requestBodyMap = new HashMap<>();
        // Stops with a toast when the filtered list is empty, for example when the category
        // matched no types. Otherwise selectedIndex is 0 or a clicked position, so it is in range.
        if (userTypes.size() == 0 || userTypes.get(selectedIndex) == null) {
            ToastUtils.show(getActivity(), R.string.choose_type);
            return;
        }
        final UserDetail.SystemUserTypeInfo typeInfo = userTypes.get(selectedIndex);
        // The body becomes JSON such as {"userTypeId": id, "userTypeName": roleName}.
        // jsonConverter is the Gson created in the user detail success callback.
        requestBodyMap.put("userTypeId", typeInfo.id);
        requestBodyMap.put("userTypeName", typeInfo.roleName);
        String jsonText = jsonConverter.toJson(requestBodyMap);
        // Wraps the JSON text as a UTF-8 JSON request body for completeUserType.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                jsonText);
        // 发起请求
        AppBEApi api = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(api.completeUserType(requestHeader, requestBody), completeRequestTag,
                true, new RetrofitManager.RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(final BaseModel data) {
                        final Bundle bundle = new Bundle();
                        // 跳转下一个fragment :根据选择的大分类进入不同的fragment页面
                        if (userCategory == 1) {
                            // 企业
                            bundle.putString("user_type_name", typeInfo.roleName);
                            // The Company, Team and Worker step classes are referenced without
                            // imports, so they resolve from this fragment's own package.
                            bundle.putString("target_fragment_name", StepThreeCompanyFragment.class.getName());
                        } else if (userCategory == 2) {
                            // 团队
                            bundle.putString("user_type_name", typeInfo.roleName);
                            bundle.putString("target_fragment_name", StepThreeTeamFragment.class.getName());
                        } else if (userCategory == 3) {
                            // 个人
                            if (TextUtils.equals("1287667339586379778", typeInfo.id)) {
                                // In the personal category, this one hard-coded type id goes to
                                // the worker step and gets no user_type_name. Every other personal
                                // type goes to the person step with its name.
                                bundle.putString("target_fragment_name", StepThreeWorkerFragment.class.getName());
                            } else {
                                bundle.putString("user_type_name", typeInfo.roleName);
                                bundle.putString("target_fragment_name", StepThreePersonFragment.class.getName());
                            }
                        }
                        // 发送信息
                        listener.onFragmentInteraction(bundle);
                    }

                    @Override
                    public void onError(boolean isCancel, Throwable e) {
                        // A cancelled request, such as one cancelled in onDestroy, ends silently.
                        // Other errors show a toast and leave the user on this step.
                        if (!isCancel) {
                            ToastUtils.show(getActivity(), R.string.complete_type_fail);
                        }
                    }
                });
    }

    /**
     * 加载登录用户的身份类型
     */
    private void loadUserTypes() {
        // 创建服务
        AppBEApi service = RetrofitManager.getInstance().createService(AppBEApi.class);
        // 调用执行
        RetrofitManager.getInstance().requestData(service.getUserDetail("Bearer" +
                        UserSession.getInstance().getAccessToken()), userDetailRequestTag, true,
                new RetrofitManager.RequestListener<BaseModel<UserDetail>>() {
                    // The loading indicator is shown right after the request is issued and is
                    // hidden on both success and error.
                    @Override
                    public void onSuccess(BaseModel<UserDetail> data) {
                        host.dismissLoading();

                        // 获取转换后的数据
                        final UserDetail userDetail = data.data;
                        // 单独创建一个对象，去掉里面的集合属性后得到string，并存入
                        // 1. 先将要转化的对象内容转化为json字符串
                        jsonConverter = new Gson();
                        // 第一步：转化
                        String s = jsonConverter.toJson(userDetail);
                        // 复制
                        String t = new String(s);
                        // 第一次动作（反转）：转化为正常的对象
                        UserDetail userDetail1 = jsonConverter.fromJson(t, UserDetail.class);
                        // 第二次动作：手动扔掉里面的集合数据（清空）
                        if (userDetail1.sysUserTypeList != null) {
                            // Only the parsed copy is cleared, not data.data. The string stored in
                            // the session therefore has an empty type list, while the original
                            // list stays whole for the filtering below. Clearing data.data instead
                            // would leave the screen with no types.
                            userDetail1.sysUserTypeList.clear();
                        }
                        // 第三部：将其转化为String
                        String s2 = jsonConverter.toJson(userDetail1);
                        // s2 is the copy without types, and the next step stores it with
                        // setUserDetail.
                        LogUtil.debug("TAG", "转化后的用户信息是：" + s2);

                        // 调用本地方法，将用户信息存入本地
                        UserSession.getInstance().setUserDetail(s2);

                        // 获取转换后的集合数据
                        userTypes.clear();
                        // Reads the untouched original list. A null list leaves userTypes empty.
                        ArrayList<UserDetail.SystemUserTypeInfo> sysUserTypeList = data.data.sysUserTypeList;
                        if (sysUserTypeList != null) {
                            // Filtering is a substring match on showType. For example, with
                            // category 2 a type whose showType is "xll_team" is kept, a null or
                            // empty showType is skipped, and a showType that contains several
                            // markers can match more than one category.
                            if (userCategory == 1) {
                                for (UserDetail.SystemUserTypeInfo userType : sysUserTypeList) {
                                    if (!TextUtils.isEmpty(userType.showType) && userType.showType.contains("xll_enterprise")) {
                                        userTypes.add(userType);
                                    }
                                }
                            } else if (userCategory == 2) {
                                for (UserDetail.SystemUserTypeInfo userType : sysUserTypeList) {
                                    if (!TextUtils.isEmpty(userType.showType) && userType.showType.contains("xll_team")) {
                                        userTypes.add(userType);
                                    }
                                }
                            } else if (userCategory == 3) {
                                for (UserDetail.SystemUserTypeInfo userType : sysUserTypeList) {
                                    if (!TextUtils.isEmpty(userType.showType) && userType.showType.contains("xll_personal")) {
                                        userTypes.add(userType);
                                    }
                                }
                            }
                        }

                        // 刷新列表
                        setupUserTypeList();
                    }

                    @Override
                    public void onError(boolean isCancel, Throwable e) {
                        if (!isCancel) {
                            ToastUtils.show(getActivity(), R.string.get_user_type_error);
                        }
                        host.dismissLoading();
                    }
                });
        // 显示
        host.showLoading();
    }

    /**
     * 用户身份列表的数据处理和适配
     */
    private void setupUserTypeList() {
        // On the first load, item 0 is preselected and the adapter and click listener are created.
        // Later loads only hand over the list and redraw.
        if (adapter == null) {
            if (userTypes.size() > 0) {
                // isChoose drives the highlighted card, and selectedIndex already points at index
                // 0.
                userTypes.get(0).isChoose = true;
                selectedTypeId = userTypes.get(0).id;
            }
            adapter = new UserTypeAdapter(getActivity(), userTypes);
            binding.rvUserType.setAdapter(adapter);
            adapter.setOnUserTypeItemClickListener(new UserTypeAdapter.OnUserTypeItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Walks the whole list so that exactly one item, the clicked position, ends
                    // with isChoose set to true.
                    for (int i = 0; i < userTypes.size(); i++) {
                        if (position == i) {
                            // 当前点击的项
                            selectedIndex = position;
                            userTypes.get(i).isChoose = true;
                            selectedTypeId = userTypes.get(i).id;
                            LogUtil.debug("TAG", "id是：" + userTypes.get(i).id);
                            LogUtil.debug("TAG", "名称是：" + userTypes.get(i).roleName);
                        } else {
                            userTypes.get(i).isChoose = false;
                        }
                    }
                    // The whole grid is redrawn so that the previously chosen card loses its
                    // highlight.
                    adapter.setTypes(userTypes);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // The list was refilled in place, so this redraw shows the new contents.
            adapter.setTypes(userTypes);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow returns to the previous step through the activity's back handling.
            case R.id.last_step:
                // 上一步
                getActivity().onBackPressed();
                break;
            // Next submits the chosen type. Navigation happens only if the server call succeeds.
            case R.id.tv_next:
                // 下一步
                submitUserType();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 绑定事件
        try {
            // The cast checks the listener contract once, at attach time.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            // Rethrows with a message that names the context that does not implement the
            // interface.
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消请求
        RetrofitManager.getInstance().cancelByKey(userDetailRequestTag);
        RetrofitManager.getInstance().cancelByKey(completeRequestTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 释放disposable
        if (disposables != null) {
            // Disposing in onDestroyView ties the CompositeDisposable to the view's lifetime, not
            // the fragment's.
            disposables.dispose();
        }
    }
}
