/*
 * Runs the final company-information step of profile completion. It fills the form from user data
 * cached in UserSession, collects the remaining fields through pickers and child activities,
 * validates them, uploads the business licence, and then posts the whole profile as JSON. The
 * shared state is companyInfo, which collectCompanyInfo builds, uploadLicense adds to and
 * submitPerfectInfo sends. View tags carry values that are not plain text: the uploaded avatar
 * object name, the space-separated area codes and the chosen founding Date. On success the user's
 * info is reloaded, and the host activity either opens an industry-function page or closes.
 */
package com.garnovik.newbluecollar.ui.fragments.perfectinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanvador.addresspicker.AddressPickerSimpleActivity;
import com.lanvador.addresspicker.model.AddressListBean;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AreaList;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.PerfectCompanyInfo;
import com.garnovik.newbluecollar.model.UploadImgRes;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.ui.activities.CompanyLicenseActivity;
import com.garnovik.newbluecollar.ui.activities.IndustryFuncActivity;
import com.garnovik.newbluecollar.ui.activities.PerfectInfoActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.StepThreeCompanyBinding;
import app.dialog.ConfirmDialog;
import app.util.HttpErrorHandler;
import app.util.FileUtils;
import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.VerifyCodeHelper;

import com.bigkoo.pickerview.view.TimePickerView;


import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds the step_three_company layout through BaseFragment. It handles clicks for the licence,
 * back and save views itself; the other controls use inline listeners set in setupViews.
 */
public class StepThreeCompanyFragment extends BaseFragment<StepThreeCompanyBinding> implements View.OnClickListener {
    private static final String TAG = "StepThreeCompany";
    // 字符串常量定义 - 用户类型名称
    public static final String USER_TYPE_NAME_KEY = "user_type_name";
    // 请求码常量定义
    public static final int REQUEST_ADDRESS = 1;           // 地址选择请求码
    /**
     * Has the same value as the literal 2 passed to requestPermissions in the avatar click
     * handler.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 2; // 存储权限请求码
    public static final int REQUEST_PICK_IMAGE = 3;        // 图片选择请求码
    /**
     * Result code for CompanyLicenseActivity, whose result extra "chooseLicensePath" becomes
     * licensePath.
     */
    public static final int REQUEST_LICENSE = 4;           // 营业执照请求码
    /**
     * Assigned from getActivity() in setupViews.
     */
    private BaseActivity host;                             // 宿主Activity
    /**
     * Set in onAttach; attaching fails with ClassCastException if the context does not implement
     * the listener interface.
     */
    private OnFragmentInteractionListener listener;        // Fragment交互监听器
    /**
     * Every network subscription in this fragment registers here in onSubscribe, so onDestroy can
     * dispose all of them at once.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();   // 订阅管理器，用于管理RxJava订阅
    /**
     * Parsed from the session in setupViews; collectCompanyInfo reads sysUser.id from it, so it
     * must be set before a save.
     */
    private UserLoginInfo loginInfo;                       // 用户登录信息
    private View rootView = null;                          // 根视图引用
    /**
     * Built lazily on the first tap and then reused, so the wheel keeps the last position chosen.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView scalePicker = null;                // 企业规模选择器
    /**
     * Built lazily like scalePicker and reused across taps.
     */
    private TimePickerView timePicker = null;                         // 时间选择器
    /**
     * Stays null until setupViews builds it with HTML escaping disabled; loadAreaList,
     * loadUserInfo and submitPerfectInfo all use this instance.
     */
    private com.google.gson.Gson gson = null;                         // JSON转换工具
    /**
     * Rebuilt on each save attempt by collectCompanyInfo, completed by uploadLicense and
     * serialized by submitPerfectInfo.
     */
    private PerfectCompanyInfo companyInfo = null;         // 企业信息对象
    /**
     * The cached enterprise record; its id, when present, is sent so the existing enterprise is
     * updated rather than left without an id.
     */
    private UserDetail.UserEnterprise enterprise;          // 用户企业信息
    /**
     * Deserialized from the session JSON in setupViews; it stays null if nothing is cached, and
     * then no username is sent.
     */
    private UserDetail userDetail = null;                  // 用户详细信息
    /**
     * Read from the fragment arguments in onCreate; if it contains 代理商, the agency area row is
     * shown and becomes mandatory.
     */
    private String userTypeName = null;                    // 用户类型名称
    /**
     * Cleared and refilled in loadUserInfo, and passed to IndustryFuncActivity under "code_list".
     */
    private ArrayList<String> codeList = new ArrayList<>();// 功能码列表，用于传递到下一个页面
    /**
     * Reset to empty and then set from the user type id after a successful submit; an empty value
     * means no function page follows.
     */
    private String industryCode = "";                      // 行业代码，用于标识用户角色类型
    /**
     * Set only from the REQUEST_LICENSE result; collectCompanyInfo rejects a save while it is
     * empty, and uploadLicense uploads this file.
     */
    private String licensePath;                            // 营业执照图片本地路径
    
    // 网络请求Tag管理
    private String areaListTag = "getAreaList";  // 地址列表请求Tag

    /**
     * 初始化企业规模选择器
     * 创建并配置企业规模选择器，包括样式和数据源
     */
    private com.bigkoo.pickerview.view.OptionsPickerView getScalePicker() {
        // Builds the picker on the first call only; later calls return the same instance.
        if (null == scalePicker) {
            // The order of this array defines the scale codes: the selected index plus one is sent
            // as the scale.
            String[] scales = getResources().getStringArray(R.array.company_scale_list);
            List<String> scaleDisplayList = new ArrayList<>(Arrays.asList(scales));
            scalePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // 获取选择的企业规模并设置到输入框
                            String scale = scaleDisplayList.get(options1);
                            // Only the first wheel exists because setPicker receives a single flat
                            // list, so options1 alone indexes scaleDisplayList.
                            binding.companyScale.setText(scale);
                        }
                    }).isDialog(true)
                    .setOutSideCancelable(true)
                    .setSubmitColor(getResources().getColor(R.color.bg_1467e6))
                    .setCancelColor(getResources().getColor(R.color.bg_1467e6))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .build();
            //去除背景灰色
            scalePicker.findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            // Removing the state list animator, together with the white background, strips the
            // default pressed elevation and grey tint from the library's buttons.
            scalePicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            scalePicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            scalePicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            // Fills the single wheel with the scale labels in array order.
            scalePicker.setPicker(scaleDisplayList);
            // The picker runs in dialog mode (isDialog(true)), so its dialog exists and is
            // restyled below as a full-width bottom sheet.
            final Dialog dialog = scalePicker.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                // Zero side margins and bottom gravity make the content span the screen width at
                // the bottom of the dialog.
                scalePicker.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setAttributes(lp);
                    // A dim of 0.3 keeps the page visible behind the picker while the picker is
                    // open.
                    dialogWindow.setDimAmount(0.3f);//遮罩层
                }
            }
        }
        return scalePicker;
    }

    /**
     * 初始化时间选择器
     * 创建并配置企业成立时间选择器，设置日期范围和样式
     */
    private TimePickerView getTimePicker() {
        // Built once and reused, so the wheels reopen at the last date chosen.
        if (null == timePicker) {
            //因为系统 Calendar 的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是0-11
            Calendar startDate = Calendar.getInstance();
            // Sets the lower bound of the selectable range; endDate stays at the current time and
            // serves as both the upper bound and the initial position.
            startDate.set(1900, 1, 1);
            //结束时间为当前时间
            Calendar endDate = Calendar.getInstance();
            // The type flags show only the year, month and day wheels. A selection writes the
            // yyyy-MM-dd text to the field and stores the Date itself in the view tag, which
            // collectCompanyInfo converts to epoch milliseconds.
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    binding.establishTime.setText(formatDate(date));
                    // The tag holds the exact Date, so the submitted value does not depend on
                    // parsing the display text back.
                    binding.establishTime.setTag(date);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setSubmitColor(getResources().getColor(R.color.bg_1467e6))
                    .setCancelColor(getResources().getColor(R.color.bg_1467e6))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .isDialog(true)
                    .setDate(endDate)
                    .setRangDate(startDate, endDate)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0f)
                    .isAlphaGradient(true)
                    .build();
            //去除背景灰色
            timePicker.findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            // Same button restyling as for the scale picker.
            timePicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            timePicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            timePicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            // The dialog is laid out the same way as the scale picker's, anchored to the bottom at
            // full width.
            final Dialog dialog = timePicker.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                timePicker.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    // Same 0.3 dim as the scale picker.
                    dialogWindow.setDimAmount(0.3f);//遮罩层
                }
            }
        }
        return timePicker;
    }

    /**
     * 启动图片选择器
     * 打开系统图片选择器供用户选择头像
     */
    private void pickImage() {
        // The chosen image returns through onActivityResult under REQUEST_PICK_IMAGE as a content
        // Uri.
        startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_PICK_IMAGE);
    }

    /**
     * 加载地址列表数据
     * 从服务器获取地址数据并保存到本地
     */
    private void loadAreaList() {
        // Fetches the area hierarchy and caches it in UserSession as a JSON array string; nothing
        // on this screen reads it directly.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // Both subscribe and observe run on the io scheduler, so onNext runs off the main thread.
        RetrofitManager.getInstance().createService(AppBEApi.class)
                .getAreaList(headers)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new Observer<BaseModel<AreaList>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<AreaList> res) {
                        // When the response or its data is null, nothing is cached and the
                        // previous session value stays as it was.
                        if (null != res) {
                            AreaList areaList = res.data;
                            if (null != areaList) {
                                // Serializes the list with an explicit ArrayList<AddressListBean>
                                // type token, so the stored JSON is a plain array of address
                                // beans.
                                com.google.gson.JsonElement list = gson.toJsonTree(areaList.getData(),
                                        new com.google.gson.reflect.TypeToken<ArrayList<AddressListBean>>() {}.getType());
                                UserSession.getInstance().setAreaList(list.toString());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Tracked so that onDestroy can cancel a response that arrives late.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        ((BaseActivity)getActivity()).dismissLoading();
                        // The loading indicator is dismissed first, then the error is passed to
                        // the shared handler.
                        HttpErrorHandler.handleError(e);
                    }

                    @Override
                    public void onComplete() {
                        ((BaseActivity)getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity)getActivity()).showLoading();
    }

    /**
     * 根据企业规模文本获取对应的数组索引
     * @param text 企业规模文本
     * @return 对应的数组索引，-1表示未找到
     */
    private int indexOfScale(String text) {
        // Returns -1 for null or empty text, which happens when no scale has been picked.
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        String[] scales = getResources().getStringArray(R.array.company_scale_list);
        // Exact, case-sensitive match against the same resource array the picker shows, so the
        // returned index matches the picker's options1.
        for (int i = 0; i < scales.length; i++) {
            String scale = scales[i];
            if (text.equals(scale)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 格式化日期为字符串
     * 将Date对象格式化为yyyy-MM-dd格式的字符串
     * @param date 要格式化的日期
     * @return 格式化后的日期字符串
     */
    private String formatDate(Date date) {
        String title = "choice date millis: " + date.getTime();
        // Formats with the default time zone and zero-padded month and day, giving for example
        // 2015-03-07.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String result = dateFormat.format(date);
        return result;
    }

    /**
     * 加载用户详细信息
     * 从服务器获取用户详细信息并保存到本地
     */
    private void loadUserDetail() {
        // Refreshes the cached user detail after a successful submit. It runs alongside
        // loadUserInfo, and the two have no fixed order of completion.
        RetrofitManager.getInstance().createService(AppBEApi.class)
                .getUserDetail("Bearer" + UserSession.getInstance().getAccessToken())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserDetail>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<UserDetail> res) {
                        if (res != null) {
                            UserDetail moreResult = res.data;
                            if (null != moreResult) {
                                // 将用户详细信息存储到本地
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                String data = gson.toJson(moreResult);
                                String temp = new String(data);
                                // A JSON round trip produces a separate UserDetail object, so
                                // clearing its list below does not change the response object.
                                UserDetail userDetail = gson.fromJson(temp, UserDetail.class);
                                // The cached detail is stored with its user-type list emptied; the
                                // null check guards responses that omit that list.
                                if (userDetail.sysUserTypeList != null) userDetail.sysUserTypeList.clear();
                                String result = gson.toJson(userDetail);
                                // Overwrites the session copy that setupViews reads the next time
                                // this fragment is built.
                                UserSession.getInstance().setUserDetail(result);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    // Failures here are dropped without any message.
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载用户基本信息
     * 从服务器获取用户基本信息并保存到本地
     */
    private void loadUserInfo() {
        // Called after the submit dialog is confirmed. It stores the fresh login info, then picks
        // the next screen from the user type and always finishes PerfectInfoActivity when data is
        // present.
        String token = UserSession.getInstance().getAccessToken();
        RetrofitManager.getInstance().createService(AppBEApi.class)
                .getUserInfo("Bearer" + token)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserLoginInfo>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<UserLoginInfo> res) {
                        // This local shadows the loginInfo field, so the field read by
                        // collectCompanyInfo keeps its earlier value.
                        UserLoginInfo loginInfo = res.data;
                        if (null != loginInfo) {
                            // 将用户登录信息存储到本地
                            String userJson = gson.toJson(loginInfo);
                            UserSession.getInstance().setUserLoginInfo(userJson);
                            // The cast assumes the host is PerfectInfoActivity; it is used to
                            // start the next page and to finish.
                            final PerfectInfoActivity activity = (PerfectInfoActivity)getActivity();

                            // 清理并初始化功能码列表
                            codeList.clear();
                            // Both codeList and industryCode are reset, so a repeated call never
                            // carries an old code forward.
                            industryCode = "";
                            // Matches the id as an exact string against three known type ids; any
                            // other id leaves industryCode empty.
                            String userTypeId = res.data.sysUser.userTypeId;
                            
                            // 根据用户类型ID设置对应的行业代码
                            if (TextUtils.equals("1246023097593196546", userTypeId)) {
                                // 劳务公司
                                industryCode = "laborServiceCompany";
                            }
                            else if (TextUtils.equals("1336515100813180930", userTypeId)) {
                                // 监管单位
                                industryCode = "supervisionUnit";
                            }
                            else if (TextUtils.equals("1287667339586379778", userTypeId)) {
                                // 工人
                                industryCode = "worker";
                            }

                            // 如果有行业代码，跳转到功能页面
                            if (!TextUtils.isEmpty(industryCode)) {
                                // The list always holds exactly one code here, and current_index 0
                                // points at it.
                                codeList.add(industryCode);  // 将行业代码添加到功能码列表
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("code_list", codeList);  // 传递功能码列表
                                bundle.putInt("current_index", 0);  // 当前索引设为0，表示第一个功能
                                Intent intent = new Intent(activity, IndustryFuncActivity.class);
                                intent.putExtras(bundle);
                                // Started through the fragment, before the host is finished, so
                                // the new page opens on top of the closing one.
                                StepThreeCompanyFragment.this.startActivity(intent);
                                
                                // 保存当前用户的功能码到本地
                                UserSession.getInstance().setUserCode(industryCode);
                                
                                // 通知其他页面关闭
                                EventBus.getDefault().post(new MessageEvent("activityFinish", "activityFinish"));
                                // Posted before finishing, so subscribers to "activityFinish"
                                // close their own pages along with this one.
                                activity.finish();
                            }
                            else {
                                // 如果没有行业代码，显示提交成功并关闭页面
                                ToastUtils.showToast(StepThreeCompanyFragment.this.getActivity(),
                                        R.string.commit_success);
                                // Users with no mapped type only see a success toast before the
                                // host closes.
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // The user sees only a generic toast; the host activity stays open.
                        ToastUtils.showToast(StepThreeCompanyFragment.this.getActivity(),
                                R.string.get_user_info_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public StepThreeCompanyBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Passes false for attachToRoot because the fragment framework adds the returned root view
        // itself.
        return StepThreeCompanyBinding.inflate(inflater, container, false );
    }

    /**
     * 初始化视图组件和数据
     * 设置用户信息，配置控件事件监听器
     */
    private void setupViews() {
        // Runs from initViews; it sets host and gson, which later methods need, so it must run
        // before any network callback.
        host = (BaseActivity) getActivity();
        // Hard-coded dark background for the content root, applied in code rather than in the
        // layout.
        binding.contentRoot.setBackgroundColor(Color.parseColor("#1f1f32"));
        
        // 初始化JSON转换工具
        gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
        
        // 获取用户登录信息
        String loginInfo = UserSession.getInstance().getUserLoginInfo();
        // If the session holds no login info, this yields null and a later save would fail at
        // loginInfo.sysUser.
        this.loginInfo = gson.fromJson(loginInfo, UserLoginInfo.class);
        
        // 获取并显示用户详细信息
        String userJson = UserSession.getInstance().getUserDetail();
        // Without a cached detail, the account, name, phone, email and avatar stay empty, and the
        // agency row keeps its layout default.
        if (userJson != null) {
            this.userDetail = gson.fromJson(userJson, UserDetail.class);
            this.enterprise = this.userDetail.userEnterprise;
            // The phone number doubles as the company login account.
            binding.companyAccount.setText(this.userDetail.phone);

            // 加载用户头像
            String avatarUrl = this.userDetail.avatarUrl;
            // The default drawable acts as the placeholder while the URL loads.
            if (avatarUrl != null) {
                ImageLoader2.load(avatarUrl, binding.avatar, R.drawable.avatar_default);
            }
            
            // 如果是代理商，显示地区选择器
            if (userTypeName != null && userTypeName.contains("代理商")) {
                // userTypeName comes from the arguments read in onCreate, which runs before this
                // view setup.
                binding.agencyAreaContainer.setVisibility(View.VISIBLE);
                binding.agencyAreaDividerLine.setVisibility(View.VISIBLE);
            }
            else {
                binding.agencyAreaContainer.setVisibility(View.GONE);
                binding.agencyAreaDividerLine.setVisibility(View.GONE);
            }

            // 填充用户基本信息
            binding.companyName.setText(this.userDetail.realName);     // 企业名称
            // Only name, phone and email are pre-filled; the other fields start empty even when an
            // enterprise record exists.
            binding.companyPhone.setText(this.userDetail.phone);       // 联系电话
            binding.companyEmail.setText(this.userDetail.email);       // 企业邮箱
        }

        // 设置点击事件监听器
        binding.etLicense.setOnClickListener(this);  // 营业执照
        // These three views route to this fragment's onClick switch.
        binding.lastStep.setOnClickListener(this);   // 上一步
        binding.save.setOnClickListener(this);       // 提交
        
        // 企业规模选择器
        binding.companyScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is built on the first tap only.
                getScalePicker().show();
            }
        });
        
        // 成立时间选择器
        binding.establishTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reused date picker.
                getTimePicker().show();
            }
        });
        
        // 代理地区选择器
        binding.agencyArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen province, city and country return under REQUEST_ADDRESS.
                Intent intent = new Intent(getActivity(), AddressPickerSimpleActivity.class);
                StepThreeCompanyFragment.this.startActivityForResult(intent, REQUEST_ADDRESS);
            }
        });

        // 头像点击监听器
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查存储权限状态
                int permissionCheckResult = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                // Only READ_EXTERNAL_STORAGE is checked. When it is granted, the gallery opens at
                // once; otherwise both storage permissions are requested through the activity, so
                // the result goes to the activity and this tap does not open the gallery.
                if(permissionCheckResult == PackageManager.PERMISSION_GRANTED){
                    // 已有权限，直接打开图片选择器
                    pickImage();
                }else {
                    // 请求权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},2);
                }
            }
        });
    }

    /**
     * 创建Fragment实例
     * @param args Fragment参数
     * @return Fragment实例
     */
    public static StepThreeCompanyFragment newInstance(Bundle args) {
        // The arguments should carry USER_TYPE_NAME_KEY; onCreate reads it from them.
        StepThreeCompanyFragment fragment = new StepThreeCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // setupViews must come first because loadAreaList's callback uses the gson field it
        // creates.
        setupViews();
        loadAreaList();
    }

    /**
     * 收集企业信息并验证
     * 收集表单中的所有企业信息并进行必要的验证
     * @return 验证是否通过
     */
    private boolean collectCompanyInfo() {
        // Builds a fresh request object each time, even when validation later fails. Checks run in
        // a fixed order and stop at the first failure with a message: account, name, short code,
        // credit code, licence, phone, email, then agency area.
        companyInfo = new PerfectCompanyInfo();
        // Category 1 marks the submission as a company, as opposed to other profile kinds.
        companyInfo.setCategory(1);  // 设置为企业类型
        
        // 设置用户名
        if (userDetail != null) {
            companyInfo.setUsername(userDetail.username);
        }
        
        // 设置头像URL
        if (binding.avatar.getTag() != null) {
            // The tag holds the server object name stored by uploadAvatar; if the upload has not
            // finished, no avatar is sent.
            companyInfo.setAvatarMinioUrl((String) (binding.avatar.getTag()));
        }
        
        // 验证企业账户
        if (TextUtils.isEmpty(binding.companyAccount.getText().toString())){
            // Only emptiness is checked for these four text fields; their format is not validated.
            ToastUtils.showMessage(getActivity(), "请输入企业登录账号");
            return false;
        }
        
        // 验证企业名称
        if (TextUtils.isEmpty(binding.companyName.getText().toString())) {
            ToastUtils.showMessage(getActivity(), "请输入企业名称");
            return false;
        }
        
        // 验证企业简码
        if (TextUtils.isEmpty(binding.companyCode.getText().toString())) {
            ToastUtils.showMessage(getActivity(), "请输入企业简码");
            return false;
        }
        
        // 验证统一社会信用代码
        if (TextUtils.isEmpty(binding.etCompanyCode.getText().toString())) {
            ToastUtils.showMessage(getActivity(), "请输入统一社会信用代码");
            return false;
        }
        
        // 验证营业执照
        if (TextUtils.isEmpty(licensePath)) {
            // The licence is checked here, but it is only uploaded later by uploadLicense, after
            // every check has passed.
            ToastUtils.showMessage(getActivity(), "请选择营业执照");
            return false;
        }
        
        // 设置用户ID和企业名称
        companyInfo.setId(loginInfo.sysUser.id);
        // The company name is sent as the user's realName.
        companyInfo.setRealName(binding.companyName.getText().toString());
        
        // 创建企业信息对象并填充数据
        PerfectCompanyInfo.UserEnterpriseDTO companyDTO = new PerfectCompanyInfo.UserEnterpriseDTO();
        // An existing enterprise id is passed through so the server can tell an update from a
        // first submission.
        if (enterprise != null && !TextUtils.isEmpty(enterprise.id)) {
            companyDTO.setId(enterprise.id);
        }
        
        // 设置企业基本信息
        companyDTO.setCode(binding.companyCode.getText().toString());        // 企业简码
        // The contact person is optional and sent as typed, even if empty.
        companyDTO.setContact(binding.companyContacts.getText().toString());  // 联系人
        
        // 验证并设置联系电话
        if (!VerifyCodeHelper.isPhoneNumber(binding.companyPhone.getText().toString())) {
            // The phone is mandatory in practice, since an empty string is passed to isPhoneNumber
            // like any other value.
            ToastUtils.showToast(getActivity(), R.string.phone_number_invalid);
            return false;
        }
        
        companyDTO.setContactTel(binding.companyPhone.getText().toString());  // 联系电话
        
        // 验证并设置企业邮箱
        if (!VerifyCodeHelper.isEmail(binding.companyEmail.getText().toString())) {
            ToastUtils.showToast(getActivity(), R.string.email_invalid);
            return false;
        }
        
        // The email goes on the top-level info object while the other contact fields go on the
        // enterprise DTO.
        companyInfo.setEmail(binding.companyEmail.getText().toString());     // 邮箱
        // The homepage is optional and not validated.
        companyDTO.setHome(binding.companyHomepage.getText().toString());     // 企业官网
        
        // 代理商必须选择代理地区
        if (userTypeName != null && userTypeName.contains("代理商") && binding.agencyArea.getTag() == null) {
            // Only agency users are blocked here; for others an area is sent only if one happens
            // to be tagged.
            ToastUtils.showMessage(getActivity(), "请选择代理地区");
            return false;
        }

        // 设置代理地区
        if(binding.agencyArea.getTag() != null){
            // The tag is the space-separated code string built in onActivityResult.
            String areaCode = (String) binding.agencyArea.getTag();
            if (!TextUtils.isEmpty(areaCode)) {
                // With codes "11 1101 110101", the province is "11" and the region is "1101"; the
                // third, district code is not sent.
                String[] codeStrings = areaCode.split(" ");
                if(codeStrings != null){
                    if (codeStrings.length == 1) {
                        companyInfo.setProvinceCode(codeStrings[0]);
                    }
                    else if(codeStrings.length >= 2){
                        companyInfo.setProvinceCode(codeStrings[0]);
                        companyInfo.setRegionCode(codeStrings[1]);
                    }
                }
            }
        }
        
        // 设置成立时间
        if (binding.establishTime.getTag() != null) {
            // Sent as epoch milliseconds from the Date tag; when no date was picked, the founding
            // time stays unset.
            companyDTO.setRegtime(((Date) (binding.establishTime.getTag())).getTime());
        }
        
        // 设置企业规模
        int selectedIndex = indexOfScale(binding.companyScale.getText().toString());
        if (selectedIndex != -1) {
            // Scale is sent as index plus one, so the first array entry becomes 1 and no selection
            // sends nothing.
            companyDTO.setScale(selectedIndex + 1);
        }
        
        // 设置企业简介和经营范围
        companyDTO.setIntro(binding.companyProfile.getText().toString());        // 企业简介
        companyDTO.setBusinessScope(binding.businessScope.getText().toString());  // 经营范围
        // The DTO is attached last; uploadLicense adds the authentication part after this method
        // returns true.
        companyInfo.setUserEnterprise(companyDTO);
        
        // A true result leaves companyInfo ready for uploadLicense to complete.
        return true;
    }

    /**
     * 提交完善企业信息
     * 将收集到的企业信息提交到服务器
     */
    private void submitPerfectInfo() {
        ((BaseActivity)getActivity()).showLoading();
        // Called only from uploadLicense's success path, once the licence object name has been
        // attached to companyInfo.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headers.put("Content-Type", "application/json");
        if (companyInfo == null) return;
        // 将企业信息对象转换为JSON字符串
        String json = gson.toJson(companyInfo);
        // 创建请求体
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json);

        // The request runs on io; the result is handled on the main thread so it can show the
        // dialog.
        RetrofitManager.getInstance().createService(AppBEApi.class)
                .userPerfect(headers, requestBody)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<Object>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<Object> res) {
                        // Only code "00" counts as success; any other code shows the server's
                        // message.
                        if (res != null) {
                            // 检查结果代码是否为成功
                            if (res.code != null && res.code.equals("00")) {
                                // 显示提交成功对话框
                                new ConfirmDialog(getActivity(), "",
                                        getString(R.string.commit_success),
                                        getString(R.string.dialog_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 重新加载用户信息并关闭页面
                                                StepThreeCompanyFragment.this.loadUserInfo();
                                                // Both reloads start together; loadUserInfo finishes
                                                // the host once its response arrives.
                                                StepThreeCompanyFragment.this.loadUserDetail();
                                                dialog.dismiss();
                                            }
                                        }, null, null)
                                        .show();
                            } else {
                                // The form stays open with its values, so the user can correct
                                // them and save again.
                                ToastUtils.showMessage(getActivity(), res.message);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Registered for disposal in onDestroy.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // onComplete does not run after an error, so the loading indicator is
                        // dismissed here instead.
                        HttpErrorHandler.handleError(e);
                        ((BaseActivity)getActivity()).dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        ((BaseActivity)getActivity()).dismissLoading();
                    }
                });
    }

    /**
     * 上传头像
     * 上传成功后将文件名保存到头像控件的Tag中
     */
    private void uploadAvatar(String localPath) {
        // Uploads the picked image immediately after selection; on success only the view tag
        // changes, and the preview was set by the caller.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        // The file is wrapped inside flatMap so that building the body and sending it both run on
        // the io scheduler set below.
        io.reactivex.rxjava3.core.Observable.just(localPath)
                .flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<UploadImgRes>>>>() {
                    @Override
                    public ObservableSource<BaseModel<ArrayList<UploadImgRes>>> apply(String path) throws Throwable {
                        File file = new File(path);
                        RequestBody fileBody = RequestBody.create(MediaType.get("multipart/form-data"), file);
                        // The server receives the file under the multipart field name "file", with
                        // the local file name.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                        return RetrofitManager.getInstance().createService(AppBEApi.class)
                                .uploadAvatar(headers, body);
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<UploadImgRes>>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<ArrayList<UploadImgRes>> res) {
                        if (null != res) {
                            ArrayList<UploadImgRes> result = res.data;
                            if (null != result) {
                                // Only the first returned entry is used.
                                UploadImgRes imgRes = result.get(0);
                                if (null != imgRes) {
                                    // The object name, not a full URL, is what collectCompanyInfo
                                    // later sends as the avatar.
                                    binding.avatar.setTag(imgRes.getFileObjectName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // A failed upload leaves the earlier tag in place, so the preview may show
                        // an image that was not stored on the server.
                        HttpErrorHandler.handleError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传营业执照
     * 将营业执照图片上传到服务器，成功后提交企业信息
     */
    private void uploadLicense() {
        // The second stage of saving: it uploads licensePath, then attaches the credit code and
        // the licence object name to companyInfo and calls submitPerfectInfo.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        // licensePath was checked as non-empty by collectCompanyInfo just before this call.
        io.reactivex.rxjava3.core.Observable.just(licensePath)
                .flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<UploadImgRes>>>>() {
                    @Override
                    public ObservableSource<BaseModel<ArrayList<UploadImgRes>>> apply(String path) throws Throwable {
                        File file = new File(path);
                        RequestBody fileBody = RequestBody.create(MediaType.get("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                        return RetrofitManager.getInstance().createService(AppBEApi.class)
                                .uploadCompanyLicense(headers, body);
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<UploadImgRes>>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<ArrayList<UploadImgRes>> res) {
                        // Submission continues only if the response contains at least one file
                        // entry; otherwise the save stops without a message.
                        if (null != res) {
                            ArrayList<UploadImgRes> result = res.data;
                            if (null != result) {
                                UploadImgRes imgRes = result.get(0);
                                if (null != imgRes) {
                                    // 创建企业认证信息对象
                                    PerfectCompanyInfo.UserEnterpriseAuthentication entAuth =
                                            new PerfectCompanyInfo.UserEnterpriseAuthentication();
                                    
                                    // 设置统一社会信用代码
                                    entAuth.setUscc(binding.etCompanyCode.getText().toString());  // 统一社会信用代码
                                    // The server object name of the uploaded licence is stored as
                                    // the licence URL.
                                    entAuth.setBusinessLicenseUrl(imgRes.getFileObjectName());  // 营业执照URL
                                    
                                    // 设置到企业信息对象中
                                    companyInfo.setUserEnterpriseAuthentication(entAuth);
                                    
                                    // 提交完整的企业信息
                                    StepThreeCompanyFragment.this.submitPerfectInfo();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // A failed licence upload stops the save before any profile data is sent.
                        HttpErrorHandler.handleError(e);
                        ToastUtils.showToast(StepThreeCompanyFragment.this.getActivity(),
                                R.string.net_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 处理不同类型的Activity结果
        if (resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK, including cancellations, are ignored; super is still
            // called afterwards.
            switch (requestCode) {
                case REQUEST_ADDRESS:
                    // 处理地址选择结果
                    AddressListBean province = (AddressListBean) data.getSerializableExtra("province");
                    AddressListBean city = (AddressListBean) data.getSerializableExtra("city");
                    AddressListBean country = (AddressListBean) data.getSerializableExtra("country");
                    
                    // 构建地址显示文本
                    String address = "";
                    // The code string is built in parallel with the label text so both keep the
                    // same order.
                    String areaCode = "";
                    
                    // 设置省份信息
                    if (null != province) {
                        address = province.getLabel();
                        // For example, codes 11, 1101 and 110101 produce the tag "11 1101 110101"
                        // and labels joined by single spaces.
                        areaCode = province.getValue();
                    }
                    
                    // 设置城市信息
                    if (null != city) {
                        address += " " + city.getLabel();
                        areaCode += " " + city.getValue();
                    }
                    
                    // 设置区县信息
                    if (null != country) {
                        address += " " + country.getLabel();
                        areaCode += " " + country.getValue();
                    }
                    
                    // 更新界面显示
                    binding.agencyArea.setText(address);      // 显示地址名称
                    // The tag, not the text, is what collectCompanyInfo splits into province and
                    // region codes.
                    binding.agencyArea.setTag(areaCode);      // 保存地址代码
                    break;
                    
                case REQUEST_PICK_IMAGE:
                    // 处理图片选择结果
                    Uri selectedImage = data.getData();
                    
                    // 获取图片路径
                    String imgPath = FileUtils.getPathFromUri(getActivity(), selectedImage);
                    // Images whose Uri cannot be turned into a file path are dropped without
                    // upload or preview.
                    if (imgPath == null) {
                        break;
                    }
                    // The whole file is decoded at full size for the preview.
                    Bitmap bm = BitmapFactory.decodeFile(imgPath);
                    // 上传头像并显示预览
                    uploadAvatar(imgPath);
                    if (bm != null) {
                        binding.avatar.setImageBitmap(bm);
                    }
                    break;
                    
                case REQUEST_LICENSE:
                    // 处理营业执照选择结果
                    String licensePath = data.getStringExtra("chooseLicensePath");
                    // The field is overwritten even with null, which makes a later save fail the
                    // licence check.
                    this.licensePath = licensePath;
                    if (!TextUtils.isEmpty(licensePath)) {
                        // The visible text only reports that a licence was chosen; the path itself
                        // lives in licensePath.
                        binding.etLicense.setText("已选择");  // 更新显示文本
                    }
                    break;
            }
        }
        // Delegates to the base class after handling results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        // The host context must implement OnFragmentInteractionListener, or attaching fails.
        super.onAttach(context);
        try {
            // A failed cast is rethrown with a message naming the context.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        // 处理各个按钮的点击事件
        switch (view.getId()) {
            // Opens the licence chooser; the path returns under REQUEST_LICENSE.
            case R.id.et_license:
                // 营业执照选择按钮
                Intent intent = new Intent(getActivity(), CompanyLicenseActivity.class);
                startActivityForResult(intent, REQUEST_LICENSE);
                break;
                
            case R.id.last_step:
                // 上一步按钮
                getActivity().onBackPressed();
                break;
                
            case R.id.save:
                // 提交按钮
                if (collectCompanyInfo()) {
                    // Saving is two-stage: a valid form starts the licence upload, and the profile
                    // is submitted only after that upload succeeds.
                    uploadLicense();  // 验证通过后上传营业执照并提交
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments are read here, before the view exists, so setupViews can use userTypeName.
        super.onCreate(savedInstanceState);
        // 获取传入的用户类型名称参数
        if (getArguments() != null) {
            // Without arguments, userTypeName stays null and the agency area is hidden and not
            // required.
            userTypeName = getArguments().getString(USER_TYPE_NAME_KEY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消地址列表请求
        RetrofitManager.getInstance().cancelByKey(areaListTag);
        // clear disposes every subscription added in onSubscribe.
        disposables.clear();
    }

}
