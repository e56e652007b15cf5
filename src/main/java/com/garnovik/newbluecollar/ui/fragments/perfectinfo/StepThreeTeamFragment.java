/*
 * Collects, validates and submits a team's profile while the user completes their information. On
 * view setup it fills the fields from the user detail stored in the session. It shows the
 * agency-area row only when the user type name from the arguments contains 代理商, and it caches the
 * server's area list in the session. The avatar and area rows open a gallery picker and an address
 * picker; the results are kept as view tags (the uploaded object name and the space-joined region
 * codes), which collectTeamInfo reads later. Saving builds a PerfectTeamInfo, posts it as JSON,
 * and after the user confirms success refreshes login info and user detail, then either opens the
 * industry-function screen or finishes the host activity.
 */
package com.garnovik.newbluecollar.ui.fragments.perfectinfo;

import android.Manifest;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanvador.addresspicker.AddressPickerSimpleActivity;
import com.lanvador.addresspicker.model.AddressListBean;
import com.garnovik.newbluecollar.R;
import app.base.BaseFragment;
import app.databinding.StepThreeTeamBinding;
import app.dialog.ConfirmDialog;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AreaList;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.PerfectTeamInfo;
import com.garnovik.newbluecollar.model.UploadImgRes;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.ui.activities.IndustryFuncActivity;
import com.garnovik.newbluecollar.ui.activities.PerfectInfoActivity;
import app.util.FileUtils;
import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.VerifyCodeHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The host context must implement OnFragmentInteractionListener, or onAttach throws.
 */
public class StepThreeTeamFragment extends BaseFragment<StepThreeTeamBinding> implements View.OnClickListener {

    private static final String TAG = StepThreeTeamFragment.class.getSimpleName();

    /**
     * Argument key read in onCreate; its value decides whether the agency area is shown and
     * required.
     */
    public static final String USER_TYPE_NAME_KEY = "user_type_name";

    private String userTypeName;

    /**
     * Collects the subscriptions that loadUserDetail and uploadAvatar make directly, added in each
     * observer's onSubscribe.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private OnFragmentInteractionListener listener;

    private View contentView = null;

    private com.bigkoo.pickerview.view.OptionsPickerView pickerView = null;

    private com.bigkoo.pickerview.view.TimePickerView pickerDialog = null;

    /**
     * Replaced by collectTeamInfo at the start of every save attempt, even one that fails
     * validation; submitTeamInfo is only called after it returns true.
     */
    private PerfectTeamInfo teamInfo;

    /**
     * Parsed from the session in setupViews; collectTeamInfo takes the submitted user id from
     * loginInfo.sysUser.id.
     */
    private UserLoginInfo loginInfo;

    private UserDetail userDetail;

    /**
     * Team record from the stored detail; when its id is non-empty, that id is copied into the
     * submitted team DTO.
     */
    private UserDetail.UserTeam userTeam;

    private Gson gsonHelper;

    /**
     * This tag and the two below key requestData calls, so onDestroy can cancel them by the same
     * names.
     */
    private String areaListTag = "getAreaList";  //请求地区列表

    private String perfectTag = "userPerfect";

    private String userInfoTag = "getUserInfo";

    /**
     * userTypeCode and codeList are rebuilt on every successful loadUserInfo.
     */
    private String userTypeCode = "";

    private ArrayList<String> codeList = new ArrayList<>();

    /**
     * Passed to the storage permission request; the two codes below are matched in
     * onActivityResult.
     */
    public static final int REQUEST_PERMISSION = 0x01;

    public static final int REQUEST_ADDRESS_PICK = 0x02;

    public static final int REQUEST_IMAGE_PICK = 0x03;


    /**
     * The bundle is expected to carry USER_TYPE_NAME_KEY, which onCreate reads into userTypeName.
     */
    public static StepThreeTeamFragment newInstance(Bundle bundle) {
        StepThreeTeamFragment fragment = new StepThreeTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public StepThreeTeamBinding createBinding(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Always inflates with attachToParent false, ignoring the parameter, so the view is not
        // added to the container here.
        return StepThreeTeamBinding.inflate(inflater, container, false);
    }

    private void setupViews() {

        binding.personalAccountRow.setBackgroundColor(Color.parseColor("#1f1f32"));

        // HTML escaping is disabled so characters such as <, > and & go into the stored and
        // submitted JSON literally instead of as unicode escapes.
        gsonHelper = new GsonBuilder().disableHtmlEscaping().create();

        //获取登录信息
        String userLoginInfoStr = UserSession.getInstance().getUserLoginInfo();
        // Parsed once per view setup; only the user id is used later, when saving.
        loginInfo = gsonHelper.fromJson(userLoginInfoStr, UserLoginInfo.class);
        String userDetailInfoStr = UserSession.getInstance().getUserDetail();
        // Prefill and agency visibility only happen when a user detail is stored; otherwise the
        // views keep their layout defaults.
        if (userDetailInfoStr != null) {
            // collectTeamInfo applies the same 代理商 test to make the area mandatory, so the row is
            // visible exactly when it is required.
            if (userTypeName != null && userTypeName.contains("代理商")) {
                binding.agencyAreaContainer.setVisibility(View.VISIBLE);
                binding.agencyAreaDividerLine.setVisibility(View.VISIBLE);
            } else {
                binding.agencyAreaContainer.setVisibility(View.GONE);
                binding.agencyAreaDividerLine.setVisibility(View.GONE);
            }
            userDetail = gsonHelper.fromJson(userDetailInfoStr, UserDetail.class);
            userTeam = userDetail.userTeam;
            // The phone fills both the account field and the contact phone field, and the real
            // name prefills the team name, because the form submits the team name as the real
            // name.
            binding.personalAccount.setText(userDetail.phone);
            if (userDetail.avatarUrl != null) {
                ImageLoader2.load(userDetail.avatarUrl, binding.avatar, R.drawable.avatar_default);
            }
            binding.teamName.setText(userDetail.realName);
            binding.phoneNumber.setText(userDetail.phone);
            binding.teamEmail.setText(userDetail.email);
        }


        binding.lastStep.setOnClickListener(this);
        binding.save.setOnClickListener(this);

        // The clickable area text itself is always visible; only its container and divider are
        // toggled above.
        binding.agencyArea.setVisibility(View.VISIBLE);
        binding.agencyArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddressPickerSimpleActivity.class);
                // The picked province, city and county come back in onActivityResult under
                // REQUEST_ADDRESS_PICK.
                startActivityForResult(intent, REQUEST_ADDRESS_PICK);
            }
        });

        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only read access is checked, but both storage permissions are requested; when a
                // request is made, this tap does not open the gallery, only the granted branch
                // does.
                int permission1 = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission1 != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            REQUEST_PERMISSION);
                } else {
                    openGallery();
                }
            }
        });

    }

    @Override
    public void initViews() {

        // Views are set up first so gsonHelper exists before loadAreaList's success callback uses
        // it.
        setupViews();

        //加载地区列表
        loadAreaList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed picks skip all handling and go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //接收地址选择返回值
                case REQUEST_ADDRESS_PICK: {
                    // Each level is optional; labels and codes are joined with single spaces in
                    // the same order, e.g. province label A with code 11 and city label B with
                    // code 1101 give text "A B" and tag "11 1101".
                    AddressListBean provinceBean = (AddressListBean) data.getSerializableExtra("province");
                    AddressListBean cityBean = (AddressListBean) data.getSerializableExtra("city");
                    AddressListBean countryBean = (AddressListBean) data.getSerializableExtra("country");
                    String fullAddress = "";
                    String addressCodes = "";
                    if (provinceBean != null) {
                        fullAddress += provinceBean.getLabel();
                        addressCodes += provinceBean.getValue();
                    }
                    if (cityBean != null) {
                        fullAddress += " " + cityBean.getLabel();
                        addressCodes += " " + cityBean.getValue();
                    }
                    if (countryBean != null) {
                        fullAddress += " " + countryBean.getLabel();
                        addressCodes += " " + countryBean.getValue();
                    }
                    binding.agencyArea.setText(fullAddress);
                    // Validation and submission read this tag, not the displayed text.
                    binding.agencyArea.setTag(addressCodes);
                    break;
                }

                //接收图片返回值
                case REQUEST_IMAGE_PICK: {
                    Uri uri;
                    String path;
                    Bitmap bitmap = null;
                    uri = data.getData();
                    // A null path means the picked URI could not be resolved to a file, so nothing
                    // is uploaded or previewed.
                    path = FileUtils.getPath(getActivity(), uri);
                    if (path == null) {
                        break;
                    }
                    // decodeFile returns null for an unreadable image; the upload still runs but
                    // the preview stays unchanged.
                    bitmap = BitmapFactory.decodeFile(path);
                    // 上传头像
                    uploadAvatar(path);
                    if (bitmap != null) {
                        binding.avatar.setImageBitmap(bitmap);
                    }
                    break;
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //收集组织信息
    private boolean collectTeamInfo() {
        // Shows a toast and returns false at the first failed check, in this order: account, team
        // name, team code, phone, email, agency area; true means teamInfo is ready for
        // submitTeamInfo. Category is always set to 2 on this form.
        teamInfo = new PerfectTeamInfo();
        teamInfo.setCategory(2);
        if (userDetail != null) {
            teamInfo.setUsername(userDetail.username);
        }
        // The tag holds the object name set by uploadAvatar; it stays null until an upload
        // succeeds.
        if (binding.avatar.getTag() != null) {
            teamInfo.setAvatarMinioUrl((String) binding.avatar.getTag());
        }

        //收集个人信息
        if (TextUtils.isEmpty(binding.personalAccount.getText().toString())) {
            ToastUtils.showToast(getActivity(), "请输入个人登录账号");
            return false;
        }
        if (TextUtils.isEmpty(binding.teamName.getText().toString())) {
            ToastUtils.showToast(getActivity(), "请输入团队名称");
            return false;
        }
        if (TextUtils.isEmpty(binding.teamCode.getText().toString())) {
            ToastUtils.showToast(getActivity(), "请输入团队简码");
            return false;
        }

        // The contact name is sent as typed, with no emptiness check.
        String realName = binding.teamContacts.getText().toString();  //团队联系人等同于联系人
        teamInfo.setId(loginInfo.sysUser.id);
        teamInfo.setRealName(binding.teamName.getText().toString());   // 真实姓名这里等同于团队名称

        //团队信息
        PerfectTeamInfo.UserTeamDTO userTeamDTO = new PerfectTeamInfo.UserTeamDTO();
        if (userTeam != null && !TextUtils.isEmpty(userTeam.id)) {
            userTeamDTO.setId(userTeam.id);  //团队Id
        }
        userTeamDTO.setCode(binding.teamCode.getText().toString());  // 团队简码
        userTeamDTO.setContact(realName);
        // The phone goes on the team DTO, while the email below goes on teamInfo itself.
        if (VerifyCodeHelper.isPhoneNumber(binding.phoneNumber.getText().toString())) {
            userTeamDTO.setContactTel(binding.phoneNumber.getText().toString());  // 手机号
        } else {
            ToastUtils.showToast(getActivity(), R.string.phone_number_invalid);
            return false;
        }
        if (VerifyCodeHelper.isEmail(binding.teamEmail.getText().toString())) {
            teamInfo.setEmail(binding.teamEmail.getText().toString());  // 邮箱
        } else {
            ToastUtils.showToast(getActivity(), R.string.email_invalid);
            return false;
        }
        userTeamDTO.setHome(binding.teamHomepage.getText().toString());  //组织主页
        // For agents the area must have been picked; for other users it is optional but still sent
        // when present.
        if (userTypeName != null && userTypeName.contains("代理商")) {
            //代理地区
            if (binding.agencyArea.getTag() == null) {
                ToastUtils.showToast(getActivity(), "请选择代理地区");
                return false;
            }
        }
        if (binding.agencyArea.getTag() != null) {
            // 代理区域
            String addrCodes = (String) binding.agencyArea.getTag();
            if (!TextUtils.isEmpty(addrCodes)) {
                // Only the first two codes are used: "11 1101 110101" sets province 11 and region
                // 1101 and drops the county, while a single code sets only the province.
                String[] codes = addrCodes.split(" ");
                if (codes != null) {
                    if (codes.length == 1) {
                        teamInfo.setProvinceCode(codes[0]);
                    } else if (codes.length >= 2) {
                        teamInfo.setProvinceCode(codes[0]);
                        teamInfo.setRegionCode(codes[1]);
                    }
                }
            }
        }
        // Team size and profile are sent as raw text and may be empty.
        userTeamDTO.setNumber(binding.teamScale.getText().toString());  // 团队人数
        userTeamDTO.setIntro(binding.teamProfile.getText().toString());  // 团队简介
        teamInfo.setUserTeam(userTeamDTO);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown with a message naming the context that lacks the
            // interface.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the previous-step and save buttons are routed here; other views set their own
        // listeners.
        switch (v.getId()) {
            case R.id.last_step: {
                // Going back does not save the form.
                getActivity().onBackPressed();
                break;
            }

            case R.id.save: {
                //保存按钮,提交团队信息
                if (collectTeamInfo()) {
                    submitTeamInfo();
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments userTypeName stays null, which every check treats as a non-agent
            // user.
            userTypeName = getArguments().getString(USER_TYPE_NAME_KEY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending under the three tags; the Rx subscriptions in
        // disposables are not touched here.
        RetrofitManager.getInstance().cancelByKey(areaListTag);  // 取消地区列表获取
        RetrofitManager.getInstance().cancelByKey(userInfoTag);
        RetrofitManager.getInstance().cancelByKey(perfectTag);
    }

    // 请求地区信息
    private void loadAreaList() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                .createService(AppBEApi.class)
                .getAreaList(headerMap), areaListTag, true, new RetrofitManager.RequestListener<BaseModel<AreaList>>() {
            @Override
            public void onSuccess(BaseModel<AreaList> model) {
                // The area data is re-serialised as an ArrayList<AddressListBean> JSON string and
                // stored in the session; on failure the session keeps whatever was stored before.
                if (model != null && model.data != null) {
                    AreaList areaList = model.data;
                    JsonElement area = gsonHelper.toJsonTree(areaList.getData(), new TypeToken<ArrayList<AddressListBean>>() {
                    }.getType());
                    UserSession.getInstance().setAreaList(area.toString());
                }
            }

            @Override
            public void onError(boolean showError, Throwable e) {

            }
        });
    }

    // 加载用户详情
    private void loadUserDetail() {
        // Unlike the requestData calls, this subscribes directly: the request runs on the io
        // scheduler and results arrive on the main thread.
        RetrofitManager.getInstance().createService(AppBEApi.class).getUserDetail("Bearer" + UserSession.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<UserDetail> model) {
                        if (model != null && model.data != null) {
                            UserDetail userDetail = model.data;
                            // 保存用户详情
                            Gson gson = new Gson();
                            String userDetailJson = gson.toJson(userDetail);
                            // The JSON round trip yields a separate copy, so clearing
                            // sysUserTypeList leaves model.data intact while the stored detail
                            // omits the type list.
                            UserDetail tempInfo = gson.fromJson(new String(userDetailJson), UserDetail.class);
                            if (tempInfo.sysUserTypeList != null) tempInfo.sysUserTypeList.clear();
                            userDetailJson = gson.toJson(tempInfo);
                            UserSession.getInstance().setUserDetail(userDetailJson);

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 加载用户登录信息
    private void loadUserInfo() {
        String accessToken = UserSession.getInstance().getAccessToken();
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                .createService(AppBEApi.class)
                .getUserInfo("Bearer" + accessToken), userInfoTag, true, new RetrofitManager.RequestListener<BaseModel<UserLoginInfo>>() {
            @Override
            public void onSuccess(BaseModel<UserLoginInfo> model) {
                // Only model.data is checked here; the stored login info is replaced before any
                // navigation.
                if (model.data != null) {
                    UserLoginInfo loginInfo = model.data;
                    String loginInfoJson = gsonHelper.toJson(loginInfo);
                    UserSession.getInstance().setUserLoginInfo(loginInfoJson);

                    // The host activity is cast to PerfectInfoActivity, so this fragment must be
                    // hosted there.
                    Activity activity = (PerfectInfoActivity) getActivity();

                    // Both are reset so repeated calls do not accumulate codes or keep a stale
                    // code.
                    codeList.clear();
                    userTypeCode = "";
                    String userTypeId = model.data.sysUser.userTypeId;

                    // The user type id is compared with fixed ids; an id that matches none leaves
                    // userTypeCode empty.
                    if (TextUtils.equals("1246023097593196546", userTypeId)) {
                        //劳务服务公司
                        userTypeCode = "laborServiceCompany";
                    } else if (TextUtils.equals("1336515100813180930", userTypeId)) {
                        //监理单位
                        userTypeCode = "supervisionUnit";
                    } else if (TextUtils.equals("1287667339586379778", userTypeId)) {
                        userTypeCode = "worker";
                    }

                    // With a code, this opens IndustryFuncActivity at index 0 of a one-element
                    // list, stores the code, posts an activityFinish event and finishes the host;
                    // without one, it shows a success toast and finishes the host.
                    if (!TextUtils.isEmpty(userTypeCode)) {
                        codeList.add(userTypeCode);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("code_list", codeList);
                        bundle.putInt("current_index", 0);
                        Intent intent = new Intent(activity, IndustryFuncActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        UserSession.getInstance().setUserCode(userTypeCode);
                        EventBus.getDefault().post(new MessageEvent("activityFinish", "activityFinish"));
                        activity.finish();
                    } else {
                        ToastUtils.showToast(getActivity(), R.string.commit_success);
                        activity.finish();
                    }
                }
            }

            @Override
            public void onError(boolean showError, Throwable e) {
                // The toast appears only when showError is false.
                if (!showError) {
                    ToastUtils.showToast(getActivity(), R.string.get_user_info_error);
                }
            }
        });
    }


    // 上传团队信息
    private void submitTeamInfo() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headerMap.put("Content-Type", "application/json");
        // If teamInfo is null, no request is sent, even though the headers are already built.
        if (teamInfo == null) return;
        String userTeamInfoStr = gsonHelper.toJson(teamInfo);
        // The body is the Gson JSON of teamInfo, including the nested team DTO.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), userTeamInfoStr);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                .createService(AppBEApi.class)
                .userPerfect(headerMap, requestBody), perfectTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model != null) {
                    // Only code "00" shows the confirmation dialog; any other code shows the
                    // server's message as a toast.
                    if (model.code != null && model.code.equals("00")) {
                        ConfirmDialog dialog = new ConfirmDialog(getActivity(), "", getString(R.string.commit_success),
                                getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both refreshes start one after the other with no ordering
                                // between their results; loadUserInfo's success finishes the host
                                // activity whichever finishes first.
                                loadUserInfo();
                                loadUserDetail();
                                dialog.dismiss();
                            }
                        }, null, null);
                        dialog.show();
                    } else {
                        ToastUtils.showToast(getActivity(), model.message);
                    }
                }
            }

            @Override
            public void onError(boolean showError, Throwable e) {

            }
        });
    }


    /**
     * 打开图库
     */
    private void openGallery() {
        // Picks from the external image collection; the result returns under REQUEST_IMAGE_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    // 上传头像到服务器
    private void uploadAvatar(String filePath) {
        String accessToken = UserSession.getInstance().getAccessToken();

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer" + accessToken);

        // Starting from just and flatMap defers building the file and multipart body until
        // subscription, so they run on the io scheduler along with the request.
        Observable.just(filePath)
                .flatMap((Function<String, ObservableSource<BaseModel<ArrayList<UploadImgRes>>>>) s -> {
                    File file = new File(s);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The part is sent under the form field name "file" with the picked file's own
                    // name.
                    MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    return RetrofitManager.getInstance().createService(AppBEApi.class).uploadAvatar(headerMap, multipartBody);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<UploadImgRes>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<ArrayList<UploadImgRes>> arrayListBaseModel) {
                        if (arrayListBaseModel != null && arrayListBaseModel.data != null) {
                            // Only the first upload result is used; its object name becomes the
                            // avatar tag that collectTeamInfo submits as the avatar URL.
                            UploadImgRes imgRes = arrayListBaseModel.data.get(0);
                            if (imgRes != null) {
                                binding.avatar.setTag(imgRes.getFileObjectName());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Upload errors produce no message, and the avatar tag keeps its previous
                        // value.
                        e.toString();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
