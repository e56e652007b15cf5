/*
 * Fills a person-profile form from the login info and user detail stored in UserSession, lets the
 * user edit it, and submits it as JSON. initViews runs populateViews first, which creates the
 * shared gson and prefills the fields, and then requestAreaList, which caches the area tree in the
 * session. The gender and birthday pickers and the external address picker each write a visible
 * label and a tag into their field. validateForm reads those tags, not the text, to build a
 * PerfectPersonInfo. After a successful submit, the dialog's OK button refetches user info and
 * user detail, stores them, then either opens an industry screen or just closes the host activity.
 */
package com.garnovik.newbluecollar.ui.perfectinfo.step3;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanvador.addresspicker.AddressPickerSimpleActivity;
import com.lanvador.addresspicker.model.AddressListBean;
import com.garnovik.newbluecollar.R;
import app.databinding.StepThreePersonBinding;
import app.dialog.ConfirmDialog;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AreaList;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.PerfectPersonInfo;
import com.garnovik.newbluecollar.model.UploadImgRes;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import app.base.BaseFragment;
import com.garnovik.newbluecollar.ui.activities.IndustryFuncActivity;
import com.garnovik.newbluecollar.ui.activities.PerfectInfoActivity;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.VerifyCodeHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
 * The host must implement OnFragmentInteractionListener, which onAttach enforces. The optional
 * USER_TYPE_NAME_KEY argument decides whether the agency area row is shown and whether it is
 * required.
 */
public class StepThreePersonFragment extends BaseFragment<StepThreePersonBinding> implements View.OnClickListener {

    private static final String TAG = "StepThreePersonFragment";

    /**
     * the fragment initialization parameters, e.g. USER_TYPE_NAME_KEY.
     */
    public static final String USER_TYPE_NAME_KEY = "user_type_name";

    /**
     * Taken from the host context in onAttach.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Holds the RxJava subscriptions of requestUserDetail and uploadAvatar6, and is cleared in
     * onDestroyView so their callbacks stop reaching the binding. Calls made through
     * RetrofitManager.requestData are cancelled by tag in onDestroy instead.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private View unusedView = null;

    /**
     * 性别选择器
     */
    private OptionsPickerView genderPicker = null;

    /**
     * 生日选择器
     */
    private TimePickerView birthdayPicker = null;

    /**
     * Parsed from the session in populateViews. validateForm takes the user id from its sysUser,
     * so it must be present before Save is tapped.
     */
    private UserLoginInfo userLoginInfo;

    /**
     * Rebuilt from scratch by every validateForm call and read by submitPerfectInfo; it stays null
     * until the first validation.
     */
    private PerfectPersonInfo perfectPersonInfo = null;

    /**
     * Parsed from the session in populateViews and stays null when the session has no user detail;
     * then nothing is prefilled and no username is sent.
     */
    private UserDetail userDetail = null;
    /**
     * The loaded personal record, whose id is copied into the submitted DTO so the submission
     * carries the existing record's id.
     */
    private UserDetail.UserPersonal userPersonal;

    /**
     * Created in populateViews with HTML escaping disabled. The area-list callback,
     * requestUserInfo and submitPerfectInfo all read it, so populateViews must run before any of
     * them.
     */
    private Gson gson = null;

    /**
     * Read from the fragment arguments. When it contains the agent marker, the agency area row is
     * shown and validateForm requires it.
     */
    private String userTypeName = null;

    /**
     * onActivityResult switches on these codes to tell which field a result belongs to. The first
     * three pick address fields, REQUEST_PICK_AVATAR is the gallery pick, and
     * REQUEST_STORAGE_PERMISSION is passed to the permission request.
     */
    public final static int REQUEST_HOME_ADDRESS = 1;
    public final static int REQUEST_WORK_ADDRESS = 2;
    public final static int REQUEST_AGENT_ADDRESS = 3;
    public final static int REQUEST_STORAGE_PERMISSION = 4;
    public final static int REQUEST_PICK_AVATAR = 5;

    /**
     * Reset and refilled in requestUserInfo, where it holds at most one code and is passed as
     * code_list to IndustryFuncActivity.
     */
    private ArrayList<String> industryCodes = new ArrayList<>();
    /**
     * The industry code mapped from the user's type id; empty means no industry screen is opened.
     */
    private String industryCode = "";

    // 完善用户信息请求标签
    private String perfectRequestTag = "userPerfect";
    // 请求用户信息接口请求标签
    private String userInfoRequestTag = "getUserInfo";
    // 获取地区列表请求标签
    private String areaListRequestTag = "personGetAreaList";

    /**
     * The system recreates fragments through this no-argument constructor, so values must travel
     * in the arguments Bundle set by newInstance.
     */
    public StepThreePersonFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param params Parameters.
     * @return A new instance of fragment StepThreePersonFragment.
     */
    public static StepThreePersonFragment newInstance(Bundle params) {
        StepThreePersonFragment fragment = new StepThreePersonFragment();
        // Arguments survive fragment recreation, unlike fields; onCreate reads USER_TYPE_NAME_KEY
        // back from them.
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments userTypeName stays null, which hides the agency row in populateViews
        // and skips its check in validateForm.
        if (null != getArguments()) {
            userTypeName = getArguments().getString(USER_TYPE_NAME_KEY);
        }
    }

    @Override
    public StepThreePersonBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // attachToRoot is ignored and false is passed, because the fragment manager attaches the
        // returned view itself.
        return StepThreePersonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // populateViews must come first, since it creates the gson field that the area-list
        // success callback uses.
        populateViews();
        // Fetches the area tree only to store it in UserSession as JSON; nothing on this screen
        // reads the response directly.
        requestAreaList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消完善用户信息请求
        RetrofitManager.getInstance().cancelByKey(perfectRequestTag);
        // 取消请求用户信息请求
        RetrofitManager.getInstance().cancelByKey(userInfoRequestTag);
        // Each tag here is the same key passed to requestData for that call, so these three lines
        // must change along with those calls.
        RetrofitManager.getInstance().cancelByKey(areaListRequestTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (disposables != null) {
            // clear() disposes the current subscriptions but leaves the container usable, so a
            // recreated view can add new ones to it.
            disposables.clear();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails at attach time if the host does not implement the listener, rethrowing the
            // cast error with a readable message.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * 创建性别选择器
     *
     * @return 性别选择器对象
     */
    private OptionsPickerView createGenderPicker() {
        // Built once on the first tap and reused for every later tap.
        if (genderPicker == null) {
            // The array order fixes the index that indexOfGender later turns into the submitted
            // sex value.
            String[] genders = getResources().getStringArray(R.array.gender_list);
            final List<String> genderList = new ArrayList<>(Arrays.asList(genders));
            genderPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index in the only column, so it maps straight into
                    // genderList.
                    String gender = genderList.get(options1);
                    binding.gender.setText(gender);
                }
            }).isDialog(true)
                    .setOutSideCancelable(true)
                    .setSubmitColor(getResources().getColor(R.color.bg_1467e6))
                    .setCancelColor(getResources().getColor(R.color.bg_1467e6))
                    .setTitleBgColor(getResources().getColor(cn.jiguang.imui.R.color.white))
                    .build();
            // The picker's cancel and submit views are looked up by id and given a white
            // background with no state-list animation, matching the white title bar.
            View btnCancel = genderPicker.findViewById(R.id.btnCancel);
            btnCancel.setBackgroundColor(getResources().getColor(cn.jiguang.imui.R.color.white));
            btnCancel.setStateListAnimator(null);
            View btnSubmit = genderPicker.findViewById(R.id.btnSubmit);
            btnSubmit.setBackgroundColor(getResources().getColor(cn.jiguang.imui.R.color.white));
            btnSubmit.setStateListAnimator(null);
            genderPicker.setPicker(genderList);

            // 让对话框铺满宽度并从底部弹出
            Dialog dialog = genderPicker.getDialog();
            // isDialog(true) asks for a dialog; if none comes back, the default layout is kept.
            if (null != dialog) {
                // The container spans the full width at the bottom with its side margins cleared,
                // so the picker appears as a bottom sheet.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                genderPicker.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = dialog.getWindow();
                // The window itself is also widened to MATCH_PARENT so the full-width container is
                // not limited to the dialog's default width.
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                if (null != dialogWindow) {
                    dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setAttributes(layoutParams);
                    // A dim amount of 0.3 lightly darkens the screen behind the sheet.
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return genderPicker;
    }

    /**
     * 创建生日选择器
     *
     * @return 生日选择器对象
     */
    private TimePickerView createBirthdayPicker() {
        // Built once on the first tap, so the selectable range is fixed at that moment.
        if (birthdayPicker == null) {
            Calendar minCal = Calendar.getInstance();
            // Calendar months are zero-based, so month index 1 is the second month; the
            // time-of-day fields from getInstance are kept.
            minCal.set(1900, 1, 1);
            // The current moment is both the initial selection and the latest selectable date, so
            // future birthdays cannot be picked.
            Calendar maxCal = Calendar.getInstance();
            birthdayPicker = new TimePickerBuilder(getActivity(),
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The tag holds the Date object itself; validateForm casts the tag to
                            // Date and sends its milliseconds, while the text is only for display.
                            binding.dateOfBirth.setText(formatDate(date));
                            binding.dateOfBirth.setTag(date);
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false}) // 设置要显示的日期单位，年月日时分秒
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setSubmitColor(getResources().getColor(R.color.bg_1467e6))
                    .setCancelColor(getResources().getColor(R.color.bg_1467e6))
                    .setTitleBgColor(getResources().getColor(cn.jiguang.imui.R.color.white))
                    .isDialog(true)
                    .setDate(maxCal) // 默认日期
                    .setRangDate(minCal, maxCal) // 可选择范围
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0f)
                    .isAlphaGradient(true)
                    .build();
            // Same button restyling as in createGenderPicker.
            View btnCancel = birthdayPicker.findViewById(R.id.btnCancel);
            btnCancel.setBackgroundColor(getResources().getColor(cn.jiguang.imui.R.color.white));
            btnCancel.setStateListAnimator(null);
            View btnSubmit = birthdayPicker.findViewById(R.id.btnSubmit);
            btnSubmit.setBackgroundColor(getResources().getColor(cn.jiguang.imui.R.color.white));
            btnSubmit.setStateListAnimator(null);

            // 让对话框铺满宽度并从底部弹出
            Dialog dialog = birthdayPicker.getDialog();
            if (null != dialog) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                birthdayPicker.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = dialog.getWindow();
                // Unlike the gender picker, the window attributes are not widened here; only the
                // animation, gravity and dim are set.
                if (null != dialogWindow) {
                    dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return birthdayPicker;
    }

    // 打开系统相册选择图片
    private void pickImageFromGallery() {
        // ACTION_PICK on the external images URI returns the chosen image's Uri to
        // onActivityResult under REQUEST_PICK_AVATAR.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_AVATAR);
    }

    /**
     * 获取地区列表
     */
    private void requestAreaList() {
        // Headers are built per call, so the token is read from UserSession at the moment of the
        // request.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getToken());
        Observable<BaseModel<AreaList>> areaListMode = RetrofitManager.getInstance().createService(AppBEApi.class).getAreaList(headers);
        // The tag passed here is the key onDestroy uses to cancel this call.
        RetrofitManager.getInstance().requestData(areaListMode, areaListRequestTag, true, new RetrofitManager.RequestListener<BaseModel<AreaList>>() {
            @Override
            public void onSuccess(BaseModel<AreaList> response) {
                // A null response or null data leaves the cached area list unchanged, and onError
                // ignores failures.
                if (null != response) {
                    AreaList areaList = response.data;
                    if (null != areaList) {
                        // 保存地区列表到会话
                        JsonElement areaListElement = gson.toJsonTree(areaList.getData(), new TypeToken<ArrayList<AddressListBean>>() {
                        }.getType());
                        // The tree is built with an ArrayList<AddressListBean> type token, so the
                        // stored string is a JSON array in the address picker's model shape.
                        UserSession.getInstance().saveAreaList(areaListElement.toString());
                    }
                }
            }

            @Override
            public void onError(boolean isSystem, Throwable t) {
            }
        });
    }

    /**
     * Returns the position of the text in R.array.gender_list, or -1 for empty or unknown text;
     * for example, the second entry gives 1. A prefilled gender passes validation only if the
     * literal string set in populateViews also appears in that array.
     */
    private int indexOfGender(String gender) {
        if (TextUtils.isEmpty(gender)) {
            return -1;
        }
        String[] genders = getResources().getStringArray(R.array.gender_list);
        for (int i = 0; i < genders.length; ++i) {
            if (gender.equals(genders[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 格式化日期
     *
     * @param date 日期
     * @return 日期格式化的字符串
     */
    private String formatDate(Date date) {
        String tip = "choice date millis: " + date.getTime();
        // A new formatter per call uses the device's default locale and time zone and yields the
        // "yyyy-MM-dd" pattern.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Joins the non-null parts with single spaces, using labels for display or values for codes.
     * For example, province "P", a null city and county "C" give "P C", so a missing middle level
     * shortens the string rather than leaving a gap.
     */
    private static String joinAddress(boolean label, AddressListBean... parts) {
        StringBuilder sb = new StringBuilder();
        for (AddressListBean part : parts) {
            if (part != null) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(label ? part.getLabel() : part.getValue());
            }
        }
        return sb.toString();
    }

    // 请求用户详情
    private void requestUserDetail() {

        String token = "Bearer" + UserSession.getInstance().getToken();
        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        // Built directly on RxJava rather than RetrofitManager.requestData, so it has no cancel
        // tag; its disposable goes into disposables instead.
        appBEApi.getUserDetail(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserDetail>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<UserDetail> baseModelUserDetail) {
                        if (baseModelUserDetail != null) {
                            UserDetail userDetail = baseModelUserDetail.data;
                            if (userDetail != null) {
                                // Round-trips through JSON to get an independent copy before
                                // clearing sysUserTypeList, so the response object is left
                                // untouched.
                                Gson gson = new Gson();

                                String userDetailJson = gson.toJson(userDetail);

                                UserDetail userDetailCopy = gson.fromJson(new String(userDetailJson), UserDetail.class);

                                // 清空用户身份类型列表
                                if (userDetailCopy.sysUserTypeList != null) userDetailCopy.sysUserTypeList.clear();

                                // 保存用户详情
                                userDetailJson = gson.toJson(userDetailCopy);
                                // The stored detail carries an emptied user-type list whenever the
                                // response had one.
                                UserSession.getInstance().saveUserDetail(userDetailJson);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Collected so onDestroyView can dispose it; errors and completion are
                        // ignored.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 请求用户信息
    private void requestUserInfo() {
        String token = UserSession.getInstance().getToken();
        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        Observable<BaseModel<UserLoginInfo>> baseModelObservable = appBEApi.getUserInfo("Bearer" + token);
        RetrofitManager.getInstance().requestData(baseModelObservable, userInfoRequestTag, true, new RetrofitManager.RequestListener<BaseModel<UserLoginInfo>>() {
            @Override
            public void onSuccess(BaseModel<UserLoginInfo> response) {

                UserLoginInfo userLoginInfo = response.data;
                if (userLoginInfo != null) {

                    // Serialised with the field gson, so the stored login info is written without
                    // HTML escaping.
                    String userLoginInfoJson = gson.toJson(userLoginInfo);

                    // 保存用户登录信息到会话
                    UserSession.getInstance().saveUserLoginInfo(userLoginInfoJson);

                    // The cast requires the host to be PerfectInfoActivity; the reference is used
                    // only to start the next screen and to finish.
                    Activity activity = (PerfectInfoActivity) getActivity();

                    // Reset first so a repeated call starts from an empty list and an empty code.
                    industryCodes.clear();
                    industryCode = "";

                    // Three fixed type ids each map to one industry code. Any other id leaves
                    // industryCode empty and takes the toast-and-close branch.
                    String userTypeId = response.data.sysUser.userTypeId;
                    // 1246023097593196546：劳务服务企业；1336515100813180930：监管平台；1287667339586379778：个人
                    if (TextUtils.equals("1246023097593196546", userTypeId)) {
                        // 劳务服务
                        industryCode = "laborServiceCompany";
                    } else if (TextUtils.equals("1336515100813180930", userTypeId)) {
                        // 监管平台
                        industryCode = "supervisionUnit";
                    } else if (TextUtils.equals("1287667339586379778", userTypeId)) {
                        // 个人
                        industryCode = "worker";
                    }

                    if (!TextUtils.isEmpty(industryCode)) {
                        // 用户拥有行业功能，则启动该行业功能
                        industryCodes.add(industryCode);

                        // 打开用户已有身份关联的行业功能
                        Bundle bundle = new Bundle();
                        // code_list holds exactly one code here, and current_index 0 selects it.
                        bundle.putStringArrayList("code_list", industryCodes);
                        bundle.putInt("current_index", 0);
                        Intent industryFuncIntent = new Intent(activity, IndustryFuncActivity.class);
                        industryFuncIntent.putExtras(bundle);
                        startActivity(industryFuncIntent);

                        // Saved after the new activity is started but before the finish event is
                        // posted and this activity closes.
                        UserSession.getInstance().saveIndustryCode(industryCode);

                        // 发送关闭页面的消息
                        EventBus.getDefault().post(new MessageEvent("activityFinish", "activityFinish"));

                        // 关闭当前页
                        activity.finish();
                    } else {
                        // 用户没有行业功能，提示提交成功
                        ToastUtils.showToast(getActivity(), R.string.commit_success);

                        // 关闭当前页
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(boolean isSystem, Throwable t) {
                // When isSystem is true, no toast is shown.
                if (!isSystem) {
                    ToastUtils.showToast(getActivity(), R.string.get_user_info_error);
                }
            }
        });
    }

    private void populateViews() {
        // 设置根视图背景色
        binding.rootLayout.setBackgroundColor(Color.parseColor("#1f1f32"));
        // Created here, before any network call, because later callbacks and submitPerfectInfo
        // read this field.
        gson = new GsonBuilder().disableHtmlEscaping().create();
        String userLoginInfoJson = UserSession.getInstance().getUserLoginInfo();
        userLoginInfo = gson.fromJson(userLoginInfoJson, UserLoginInfo.class);

        String userDetailStr = UserSession.getInstance().getUserDetail();
        // With no stored detail, the form stays empty and the agency row keeps the visibility set
        // in its layout.
        if (null != userDetailStr) {
            // The agency row's visibility is decided only inside this branch, from the argument's
            // user type name.
            if (null != userTypeName && userTypeName.contains("代理商")) {
                // 显示代理区域选择
                binding.agencyAreaContainer.setVisibility(View.VISIBLE);
                binding.agencyAreaDividerLine.setVisibility(View.VISIBLE);
            } else {
                // 隐藏代理商区域选择
                binding.agencyAreaContainer.setVisibility(View.GONE);
                binding.agencyAreaDividerLine.setVisibility(View.GONE);
            }
            userDetail = gson.fromJson(userDetailStr, UserDetail.class);
            // The one phone value fills both the account field and the phone field.
            binding.personalAccount.setText(userDetail.phone);
            binding.phoneNumber.setText(userDetail.phone);
            if (null != userDetail.avatarUrl) {
                ImageLoader2.load(userDetail.avatarUrl, binding.avatar, R.drawable.avatar_default);
            }
            binding.realName.setText(userDetail.realName);
            binding.email.setText(userDetail.email);

            userPersonal = userDetail.userPersonal;
            ArrayList<UserDetail.AreaInfo> areaInfoList = userDetail.areaList;
            if (userPersonal != null) {
                // Only 0, 1 and 2 set text; any other value leaves gender empty, so validateForm
                // asks the user to choose.
                int sex = userPersonal.sex;
                if (0 == sex) {
                    binding.gender.setText("保密");
                } else if (1 == sex) {
                    binding.gender.setText("男");
                } else if (2 == sex) {
                    binding.gender.setText("女");
                }

                String birthday = userPersonal.birthday;
                if (!TextUtils.isEmpty(birthday)) {
                    // 保持生日格式yyyy-MM-dd
                    String date = birthday.substring(0, 10);
                    binding.dateOfBirth.setText(date);
                    binding.dateOfBirth.setTag(CommonUtils.parseDate(birthday));
                }

                // Walks userDetail.areaList by value: the province, then its child city, then that
                // city's district, appending each found label to name. Each deeper code joins code
                // only when its parent level was found. For example, an unknown province leaves
                // code as the province code alone and name empty.
                String province = userPersonal.province;
                String city = userPersonal.city;
                String district = userPersonal.county;
                String code = "";
                String name = "";

                if (!TextUtils.isEmpty(province)) {
                    code = province;
                    for (UserDetail.AreaInfo p : areaInfoList) {
                        if (TextUtils.equals(province, p.value)) {
                            name = p.label;
                            if (!TextUtils.isEmpty(city)) {
                                code += " " + city;
                                for (UserDetail.AreaInfo c : p.children) {
                                    if (TextUtils.equals(city, c.value)) {
                                        name += " " + c.label;
                                        if (!TextUtils.isEmpty(district)) {
                                            code += " " + district;
                                            for (UserDetail.AreaInfo d : c.children) {
                                                if (TextUtils.equals(district, d.value)) {
                                                    name += " " + d.label;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The tag is the space-joined code string that validateForm splits. An empty
                // province sets an empty-string tag, which passes the null check but sets no
                // native-place codes.
                binding.nativePlace.setText(name);
                binding.nativePlace.setTag(code);

                // The same lookup is repeated for the work place, reusing the local variables
                // after resetting code and name.
                province = userPersonal.workProvince;
                city = userPersonal.workCity;
                district = userPersonal.workCounty;
                code = "";
                name = "";

                if (!TextUtils.isEmpty(province)) {
                    code = province;
                    for (UserDetail.AreaInfo p : areaInfoList) {
                        if (TextUtils.equals(province, p.value)) {
                            name = p.label;
                            if (!TextUtils.isEmpty(city)) {
                                code += " " + city;
                                for (UserDetail.AreaInfo c : p.children) {
                                    if (TextUtils.equals(city, c.value)) {
                                        name += " " + c.label;
                                        if (!TextUtils.isEmpty(district)) {
                                            code += " " + district;
                                            for (UserDetail.AreaInfo d : c.children) {
                                                if (TextUtils.equals(district, d.value)) {
                                                    name += " " + d.label;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                binding.workPlace.setText(name);
                binding.workPlace.setTag(code);
                binding.personalHomepage.setText(userPersonal.home);
            }
        }

        // Save and back both route to this fragment's onClick; the other fields use their own
        // listeners.
        binding.lastStep.setOnClickListener(StepThreePersonFragment.this);
        binding.save.setOnClickListener(StepThreePersonFragment.this);

        binding.gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGenderPicker().show();
            }
        });
        binding.dateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createBirthdayPicker().show();
            }
        });

        binding.agencyArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every address row opens the same picker activity; only the request code differs,
                // and onActivityResult uses it to choose the target field.
                Intent intent = new Intent(getActivity(), AddressPickerSimpleActivity.class);
                startActivityForResult(intent, REQUEST_AGENT_ADDRESS);
            }
        });
        binding.nativePlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressPickerSimpleActivity.class);
                startActivityForResult(intent, REQUEST_HOME_ADDRESS);
            }
        });
        binding.workPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressPickerSimpleActivity.class);
                startActivityForResult(intent, REQUEST_WORK_ADDRESS);
            }
        });
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 检查存储权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    pickImageFromGallery();
                } else {
                    // Requested through the activity, so the grant result arrives at the
                    // activity's onRequestPermissionsResult; this branch does not open the gallery
                    // itself.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
                }
            }
        });
    }

    private boolean validateForm() {

        // A new object on each call, so values from an earlier failed attempt never carry into a
        // later one.
        perfectPersonInfo = new PerfectPersonInfo();

        // 分类
        perfectPersonInfo.setCategory(3);

        if (userDetail != null) {
            perfectPersonInfo.setUsername(userDetail.username);
        }

        // 头像URL
        if (binding.avatar.getTag() != null) {
            // The tag holds the object name stored by uploadAvatar6; until an upload succeeds it
            // is null and no avatar is sent.
            perfectPersonInfo.setAvatarMinioUrl((String) binding.avatar.getTag());
        }
        // 用户真实姓名
        if (TextUtils.isEmpty(binding.realName.getText().toString())) {
            // 真实姓名为空，则提示输入姓名
            ToastUtils.showToast(getActivity(), "请输入真实姓名");
            // Checks run in form order and stop at the first failure with a toast, leaving
            // perfectPersonInfo partly filled; onClick submits only on true.
            return false;
        }

        // 用户ID
        perfectPersonInfo.setId(userLoginInfo.sysUser.id);
        // 真实名字
        perfectPersonInfo.setRealName(binding.realName.getText().toString());
        // 手机号码
        perfectPersonInfo.setPhone(binding.phoneNumber.getText().toString());

        // The local shadows the field: this.userPersonal is the loaded record, while the local is
        // the DTO being built.
        PerfectPersonInfo.UserPersonalDTO userPersonal = new PerfectPersonInfo.UserPersonalDTO();
        if (this.userPersonal != null && !TextUtils.isEmpty(this.userPersonal.id)) {
            userPersonal.setId(this.userPersonal.id);
        }

        // sex is the array index; for example, the first entry of gender_list gives 0.
        int sex = indexOfGender(binding.gender.getText().toString());
        if (sex == -1) {
            ToastUtils.showToast(getActivity(), "请选择性别");
            return false;
        }
        // 性别
        userPersonal.setSex(sex);
        // Only the tag counts, so a field that has text but no tag fails here.
        if (binding.dateOfBirth.getTag() == null) {
            ToastUtils.showToast(getActivity(), "请选择出生日期");
            return false;
        }
        // 出生日期（毫秒）
        userPersonal.setBirthday(((Date) binding.dateOfBirth.getTag()).getTime());

        if (binding.nativePlace.getTag() == null) {
            ToastUtils.showToast(getActivity(), "请选择籍贯");
            return false;
        }
        // 选择的籍贯
        String nativeAddress = (String) binding.nativePlace.getTag();
        // Native-place codes are copied only when the tag splits into exactly three parts, such as
        // "p c d"; one or two parts pass validation but set no native-place fields.
        if (!TextUtils.isEmpty(nativeAddress)) {
            String[] codes = nativeAddress.split(" ");
            if (codes != null && codes.length == 3) {
                // 籍贯省份
                userPersonal.setProvince(codes[0]);
                // 籍贯城市
                userPersonal.setCity(codes[1]);
                // 籍贯区县
                userPersonal.setCounty(codes[2]);
            }
        }

        // For agent users the agency tag must exist; other users may leave it unset.
        if (null != userTypeName && userTypeName.contains("代理商")) {
            // 代理商
            if (binding.agencyArea.getTag() == null) {
                ToastUtils.showToast(getActivity(), "请选择代理地区");
                return false;
            }
        }

        // Read for any user who picked an area. Only a three-part tag sets codes, and only the
        // first two are sent, as province and region codes.
        if (binding.agencyArea.getTag() != null) {
            String agencyAddress = (String) binding.agencyArea.getTag();
            if (!TextUtils.isEmpty(agencyAddress)) {
                String[] codes = agencyAddress.split(" ");
                if (codes != null && codes.length == 3) {
                    // 省份编码
                    perfectPersonInfo.setProvinceCode(codes[0]);
                    // 地市编码
                    perfectPersonInfo.setRegionCode(codes[1]);
                }
            }
        }

        // 个人主页
        userPersonal.setHome(binding.personalHomepage.getText().toString());

        // 邮箱
        String email = binding.email.getText().toString();
        if (!VerifyCodeHelper.isEmail(email)) {
            // 邮箱格式不是合法的，提示非法
            ToastUtils.showToast(getActivity(), R.string.email_invalid);
            return false;
        }
        perfectPersonInfo.setEmail(email);

        if (binding.workPlace.getTag() == null) {
            ToastUtils.showToast(getActivity(), "请选择工作地");
            return false;
        }
        String workAddress = (String) binding.workPlace.getTag();
        // Unlike the native place, the work place accepts one to three levels and fills as many
        // fields as there are parts.
        if (!TextUtils.isEmpty(workAddress)) {
            String[] codes = workAddress.split(" ");
            if (codes != null) {
                if (codes.length == 1) {
                    // 工作地省份
                    userPersonal.setWorkProvince(codes[0]);
                } else if (codes.length == 2) {
                    userPersonal.setWorkProvince(codes[0]);
                    userPersonal.setWorkCity(codes[1]);
                } else if (codes.length == 3) {
                    userPersonal.setWorkProvince(codes[0]);
                    userPersonal.setWorkCity(codes[1]);
                    userPersonal.setWorkCounty(codes[2]);
                }
            }
        }
        if (TextUtils.isEmpty(binding.detailAddress.getText().toString())) {
            // 详细地址为空，则提示输入地址
            ToastUtils.showToast(getActivity(), "请输入详细地址");
            return false;
        }
        userPersonal.setAddress(binding.detailAddress.getText().toString());

        // The DTO is attached only after every check has passed.
        perfectPersonInfo.setUserPersonal(userPersonal);

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled picker changes nothing, and the super call still runs afterwards.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HOME_ADDRESS: {
                    // The picker returns up to three AddressListBean extras, and any of them may
                    // be null; joinAddress skips the null ones.
                    AddressListBean province = (AddressListBean) data.getSerializableExtra("province");
                    AddressListBean city = (AddressListBean) data.getSerializableExtra("city");
                    AddressListBean code = (AddressListBean) data.getSerializableExtra("country");

                    // The tag holds the returned codes joined by spaces. validateForm splits it on "
                    // ", so this format must stay in step with that parsing.
                    binding.nativePlace.setText(joinAddress(true, province, city, code));
                    binding.nativePlace.setTag(joinAddress(false, province, city, code));
                }
                break;
                case REQUEST_WORK_ADDRESS: {
                    AddressListBean province = (AddressListBean) data.getSerializableExtra("province");
                    AddressListBean city = (AddressListBean) data.getSerializableExtra("city");
                    AddressListBean code = (AddressListBean) data.getSerializableExtra("country");

                    // Uses the same two joins as the native place, so this tag is also codes
                    // separated by single spaces.
                    binding.workPlace.setText(joinAddress(true, province, city, code));
                    binding.workPlace.setTag(joinAddress(false, province, city, code));
                }
                break;
                case REQUEST_AGENT_ADDRESS: {
                    // 代理区域
                    AddressListBean province = (AddressListBean) data.getSerializableExtra("province");
                    AddressListBean city = (AddressListBean) data.getSerializableExtra("city");
                    AddressListBean code = (AddressListBean) data.getSerializableExtra("country");

                    // Built by hand rather than with joinAddress. When province is null the
                    // strings start with a space; for example, city "c" alone gives " c", which
                    // splits into two parts with an empty first part.
                    String areaName = "";
                    String areaCode = "";

                    if (province != null) {
                        areaName = province.getLabel();
                        areaCode = province.getValue();
                    }
                    if (city != null) {
                        areaName += " " + city.getLabel();
                        areaCode += " " + city.getValue();
                    }
                    if (code != null) {
                        areaName += " " + code.getLabel();
                        areaCode += " " + code.getValue();
                    }
                    binding.agencyArea.setText(areaName);
                    binding.agencyArea.setTag(areaCode);
                }
                break;
                case REQUEST_PICK_AVATAR: {
                    //处理返回的intent
                    //将返回的Uri转化为文件路径
                    Uri uri = data.getData();
                    //获取选中图片的路径
                    final String imgPath = FileUtils.getFilePath(getActivity(), uri);
                    // A Uri that cannot be mapped to a file path is ignored, leaving the avatar
                    // unchanged.
                    if (imgPath == null) {
                        break;
                    }
                    // The full-size decode serves only the local preview; the upload reads the
                    // file itself inside uploadAvatar6.
                    final Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    // The upload runs asynchronously and may finish after the preview is shown;
                    // the avatar tag changes only when it succeeds.
                    uploadAvatar6(imgPath);
                    if (bitmap != null) {
                        binding.avatar.setImageBitmap(bitmap);
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 完善用户信息
     */
    private void submitPerfectInfo() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getToken());
        headers.put("Content-Type", "application/json");
        // Headers are built before this check, but no request is made without a validated object.
        if (perfectPersonInfo == null) {
            return;
        }
        // 完善用户信息接口JSON请求体
        String perfectUserInfoJson = gson.toJson(perfectPersonInfo);
        // The body is the gson JSON of the whole PerfectPersonInfo, sent with a UTF-8 JSON media
        // type.
        RequestBody perfectUserInfoRequestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), perfectUserInfoJson);
        Observable<BaseModel<Object>> perfectUserInfoModel = RetrofitManager.getInstance().createService(AppBEApi.class).userPerfect(headers, perfectUserInfoRequestBody);
        RetrofitManager.getInstance().requestData(perfectUserInfoModel, perfectRequestTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> response) {
                if (null != response) {
                    // 响应码不为空，并且是成功响应码00
                    if (null != response.code && response.code.equals("00")) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "",
                                getString(R.string.commit_success),
                                getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 点确定，请求并保存用户信息
                                requestUserInfo();
                                // Both requests start together and can complete in any order;
                                // requestUserInfo may finish the activity before the detail
                                // response arrives.
                                requestUserDetail();
                                dialog.dismiss();
                            }
                        }, null, null);
                        confirmDialog.show();
                    } else {
                        // Any code other than "00" shows the server's message; onError is empty,
                        // so transport failures show nothing here.
                        ToastUtils.showToast(getActivity(), response.message);
                    }
                }
            }

            @Override
            public void onError(boolean isSystem, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Submission happens only when validateForm returns true, so a failed check leaves the
        // form on screen with its toast.
        if (id == R.id.save) {
            if (validateForm()) {
                submitPerfectInfo();
            }
        } else if (id == R.id.last_step) {
            // Behaves like the system back action of the host activity.
            getActivity().onBackPressed();
        }
    }

    /**
     * Uploads one image as the multipart field "file" and stores the first returned object name in
     * the avatar tag, which validateForm sends as the avatar URL.
     */
    private void uploadAvatar6(String imgPath) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getToken());

        // just plus flatMap defers building the File and request body until subscription, which
        // subscribeOn moves onto the io thread.
        Observable.just(imgPath)
                .flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<UploadImgRes>>>>() {
                    @Override
                    public ObservableSource<BaseModel<ArrayList<UploadImgRes>>> apply(String imgPath) throws Throwable {
                        File file = new File(imgPath);
                        RequestBody imgFile = RequestBody.create(MediaType.get("multipart/form-data"), file);
                        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", file.getName(), imgFile);
                        Observable<BaseModel<ArrayList<UploadImgRes>>> modelObservable = RetrofitManager.getInstance().createService(AppBEApi.class).uploadAvatar(headers, imgPart);
                        return modelObservable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<UploadImgRes>>>() {
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // A failed upload leaves the previous avatar tag in place.
                        e.toString();
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Collected so onDestroyView can dispose an upload still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<ArrayList<UploadImgRes>> response) {
                        if (response != null) {
                            ArrayList<UploadImgRes> data = response.data;
                            if (data != null) {
                                // Only the first element of the returned list is used.
                                UploadImgRes uploadImgRes = data.get(0);
                                if (uploadImgRes != null) {
                                    binding.avatar.setTag(uploadImgRes.getFileObjectName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
