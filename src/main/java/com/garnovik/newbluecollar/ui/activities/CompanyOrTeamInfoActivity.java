/*
 * Shows and edits the profile of a company or team user, identified by the "userId" intent extra:
 * avatar, gender, address and, for some categories, identity authentication status. On creation it
 * fetches the profile and binds it to the views; the gender picker, the address picker screen and
 * the gallery picker change fields in memory only. Saving first uploads a newly picked avatar, if
 * there is one, and keeps the returned object name as the portrait view's tag, then posts the
 * profile as JSON. A successful save refetches login info and user detail into UserSession, and
 * the login fetch posts a "resetData" event and closes the screen.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanvador.addresspicker.AddressPickerSimpleActivity;
import com.lanvador.addresspicker.model.AddressListBean;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.CompanyOrTeamInfo;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.UploadImgRes;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;

import app.databinding.CompanyOrTeamInfoBinding;
import app.util.FileUtils;
import app.util.ToastUtils;
import app.util.UserSession;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseActivity;

public class CompanyOrTeamInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keys under which RetrofitManager requests are registered; onDestroy cancels each of these
     * four by key, so a new request type needs its own tag added there.
     */
    public static final String USER_INFO_TAG = "userInfo";

    public static final String USER_LOGIN_INFO_TAG = "userLoginInfo";

    public static final String USER_DETAIL_TAG = "userDetail";

    public static final String SAVE_USER_INFO_TAG = "saveUserInfo";

    /**
     * Request code for AddressPickerSimpleActivity, whose result carries the chosen province, city
     * and county as extras.
     */
    public final static int REQUEST_ADDRESS = 1;

    public final static int PERMISSION_REQUEST_CODE = 3;

    public final static int PICK_IMAGE_REQUEST_CODE = 4;

    private CompanyOrTeamInfoBinding binding;

    // 性别选择
    private com.bigkoo.pickerview.view.OptionsPickerView genderPicker = null;

    /**
     * Local path of an image picked in the gallery; when set, saving uploads it first. It is not
     * cleared after an upload, so each later save uploads it again.
     */
    private String avatarPath;

    /**
     * Gender code sent as "sex". bindCompanyInfo sets it from the server value, and the gender
     * picker sets it to the chosen row index.
     */
    private int gender;

    /**
     * Address picker selections. They stay null until the user picks an address, so a save made
     * without picking one sends no province, city or county keys.
     */
    private AddressListBean province;

    private AddressListBean city;

    private AddressListBean county;

    /**
     * Category read from the server profile; it decides which rows are visible and is sent back
     * unchanged on save.
     */
    private int category;

    private String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Holds the avatar upload subscription so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Read from the intent in initViews and used both to fetch the profile and as "id" in the save
     * body.
     */
    private String userId;

    /**
     * Builds the gender picker on first use and caches it, so later taps reuse the same dialog.
     * Options come from the gender_list string array. Choosing a row shows its text and stores the
     * row index, so picking the second row sets gender to 1.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView getGenderPicker() {
        if (genderPicker == null) {
            String[] genders = getResources().getStringArray(R.array.gender_list);
            final List<String> genderList = new ArrayList<>(Arrays.asList(genders));
            genderPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3, View v) {
                    String gender = genderList.get(option1);
                    binding.zkvGender.setValueText(gender);
                    CompanyOrTeamInfoActivity.this.gender = option1;
                }
            })
                    .isDialog(true)
                    .setOutSideCancelable(true)
                    .setSubmitColor(getResources().getColor(R.color.colorAccent))
                    .setCancelColor(getResources().getColor(R.color.colorAccent))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .build();

            // The picker's cancel and submit buttons get a white background and no state animator.
            genderPicker.findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            genderPicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            genderPicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            genderPicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            genderPicker.setPicker(genderList);
            Dialog mDialog = genderPicker.getDialog();
            if (null != mDialog) {
                // The dialog content is laid out full width at the bottom with no side margins.
                // The window uses the slide animation, sits at the bottom and dims what lies
                // behind it to 0.3.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;//设置左右边不要间距
                genderPicker.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setAttributes(lp);
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return genderPicker;
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked. When it is missing, both storage permissions are
     * requested and onRequestPermissionsResult opens the picker if read access was granted.
     */
    private void checkStoragePermissionAndPick() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        } else {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission state is checked again rather than grantResults; if read access is still
        // missing nothing happens.
        if (requestCode == PERMISSION_REQUEST_CODE
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        }
    }

    /**
     * Fetches the user detail and stores it in UserSession as JSON. The result is round-tripped
     * through Gson to get a separate object before it is changed and saved, and errors are
     * ignored.
     */
    private void fetchUserDetail() {
        String bearerToken = "Bearer" + UserSession.getInstance().getAccessToken();
        AppBEApi bankApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(bankApi.getUserDetail(bearerToken), USER_DETAIL_TAG,
                true,
                new RetrofitManager.RequestListener<BaseModel<UserDetail>>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> result) {
                        if (result != null && result.data != null) {
                            UserDetail userDetail = result.data;
                            Gson converter = new Gson();
                            String userDetailStr = converter.toJson(userDetail);
                            userDetail = converter.fromJson(new String(userDetailStr), UserDetail.class);
                            // Clearing the list means the stored user detail carries an empty
                            // sysUserTypeList rather than the server's entries.
                            if (userDetail.sysUserTypeList != null) userDetail.sysUserTypeList.clear();

                            userDetailStr = converter.toJson(userDetail);

                            UserSession.getInstance().setUserDetail(userDetailStr);
                        }
                    }

                    @Override
                    public void onError(boolean isFinish, Throwable e) {

                    }
                });
    }

    /**
     * Loads the profile for userId with JSON and bearer headers. Code "00" with data binds it, any
     * other code shows the server message, and errors are dropped silently.
     */
    private void fetchCompanyInfo() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        String bearerToken = "Bearer" + UserSession.getInstance().getAccessToken();
        headerMap.put("Authorization", bearerToken);

        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(
                appBEApi.getCompanyOrTeamInfo(headerMap, userId),
                USER_INFO_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<CompanyOrTeamInfo>>() {
                    @Override
                    public void onSuccess(BaseModel<CompanyOrTeamInfo> result) {
                        if (TextUtils.equals("00", result.code)) {
                            CompanyOrTeamInfo companyOrTeamInfo = result.data;
                            if (companyOrTeamInfo != null) {
                                bindCompanyInfo(companyOrTeamInfo);
                            }
                        } else {
                            ToastUtils.show(CompanyOrTeamInfoActivity.this, result.message);
                        }
                    }

                    @Override
                    public void onError(boolean isFinish, Throwable e) {

                    }
                }
        );
    }

    /**
     * Fetches login info and, when data is present, saves it to UserSession as JSON, posts a
     * "resetData" MessageEvent so the next screen reloads, and finishes this activity. This is how
     * both a successful save and an ID card upload event end up closing the screen.
     */
    private void fetchUserLoginInfo() {
        String accessToken = UserSession.getInstance().getAccessToken();
        String bearerToken = "Bearer" + accessToken;

        AppBEApi bankApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(bankApi.getUserInfo(bearerToken), USER_LOGIN_INFO_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<UserLoginInfo>>() {
                    @Override
                    public void onSuccess(BaseModel<UserLoginInfo> result) {
                        UserLoginInfo loginInfo = result.data;
                        if (loginInfo != null) {
                            String loginInfoStr = progressHelper.toJson(loginInfo);
                            UserSession.getInstance().setUserLoginInfo(loginInfoStr);
                            // 设置下个页面刷新数据
                            EventBus.getDefault().post(new MessageEvent("resetData", "resetData"));
                            // 如果获取到用户信息，关闭该界面
                            finish();
                        } else {
                            ToastUtils.showRes(CompanyOrTeamInfoActivity.this, R.string.get_user_info_error);
                        }
                    }

                    @Override
                    public void onError(boolean isFinish, Throwable e) {
                        // The error toast is shown only when isFinish is false; when it is true
                        // the failure passes silently.
                        if (!isFinish) {
                            ToastUtils.showRes(CompanyOrTeamInfoActivity.this, R.string.get_user_info_error);
                        }
                    }
                });
    }

    /**
     * The profile fetch starts here, and EventBus registration is paired with the unregister in
     * onDestroy.
     */
    private void initViews() {
        setToolbarTitle("用户信息");
        userId = getIntent().getStringExtra("userId");
        fetchCompanyInfo();
        binding.rlPortrait.setOnClickListener(this);
        binding.zkvGender.setOnClickListener(this);
        binding.zkvAddress.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);

        EventBus.getDefault().register(this);
    }

    /**
     * Fills the views from a server profile and stores its area list in UserSession. It does not
     * set the province, city and county fields, which only the address picker sets.
     */
    private void bindCompanyInfo(CompanyOrTeamInfo companyOrTeamInfo) {
        String avatarUrl = companyOrTeamInfo.getAvatarUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(XHTApplication.getInstance())
                    .load(avatarUrl)
                    .placeholder(R.drawable.img_portrait_default)
                    .error(R.drawable.img_portrait_default)
                    .into(binding.civPortrait);
        } else {
            binding.civPortrait.setImageResource(R.drawable.img_portrait_default);
        }

        gender = companyOrTeamInfo.getSex();
        // Sex codes 0, 1 and 2 map to the three labels; any other value leaves the row text
        // unchanged.
        if (gender == 0) {
            binding.zkvGender.setValueText("保密");
        } else if (gender == 1) {
            binding.zkvGender.setValueText("男");
        } else if (gender == 2) {
            binding.zkvGender.setValueText("女");
        }

        category = companyOrTeamInfo.getCategory();
        // Categories 1 and 2 hide the gender and authentication rows, and 3 and 4 show them; any
        // other value keeps the layout defaults.
        if (category == 1 || category == 2) {
            binding.zkvGender.setVisibility(View.GONE);
            binding.zkvAuthentication.setVisibility(View.GONE);
        }
        else if (category == 3 || category == 4) {
            binding.zkvGender.setVisibility(View.VISIBLE);
            binding.zkvAuthentication.setVisibility(View.VISIBLE);
            if (companyOrTeamInfo.getAuthenticationFlag() == 1) {
                binding.zkvAuthentication.setValueText("已认证");
                binding.zkvAuthentication.getIvArrow().setVisibility(View.GONE);
            } else {
                binding.zkvAuthentication.setValueText("未认证");
                binding.zkvAuthentication.getIvArrow().setVisibility(View.VISIBLE);
                // The click listener is attached only in the unauthenticated branch, so the arrow
                // and the tap into IdentityAuthenticationActivity come together.
                binding.zkvAuthentication.setOnClickListener(this);
            }
        }

        TypeToken<ArrayList<AddressListBean>> typeToken = new TypeToken<ArrayList<AddressListBean>>() {};
        // The area list is serialised to a JSON tree and saved in UserSession as a string.
        JsonElement element = progressHelper.toJsonTree(companyOrTeamInfo.getAreaList(), typeToken.getType());
        // 保存到用户中心
        UserSession.getInstance().setAreaList(element.toString());

        String address = "";
        String addressId = "";

        // Resolves the stored ids to labels by walking the provinces, then the matched province's
        // cities, then the matched city's counties. addressId takes each non-empty id once its
        // parent has matched, even if that id itself is not found, while address takes only
        // matched labels. For example, province "p1" found with label "P" and city id "c1" missing
        // from its children gives addressId "p1 c1" and address "P".
        String provinceId = companyOrTeamInfo.getProvinceCode();
        String cityId = companyOrTeamInfo.getCity();
        String countyId = companyOrTeamInfo.getCounty();
        String provinceName = "";
        if (!TextUtils.isEmpty(provinceId)) {
            addressId = provinceId;
            List<com.garnovik.newbluecollar.model.AddressListBean> list = companyOrTeamInfo.getAreaList();
            for (com.garnovik.newbluecollar.model.AddressListBean province : list) {
                if (TextUtils.equals(provinceId, province.getValue())) {
                    provinceName = province.getLabel();
                    address = provinceName;
                    if (!TextUtils.isEmpty(cityId)) {
                        String cityName = "";
                        addressId = addressId + " " + cityId;
                        List<com.garnovik.newbluecollar.model.AddressListBean> cityList = province.getChildren();
                        for (com.garnovik.newbluecollar.model.AddressListBean city : cityList) {
                            if (TextUtils.equals(cityId, city.getValue())) {
                                cityName = city.getLabel();
                                address = address + " " + cityName;
                                if (!TextUtils.isEmpty(countyId)) {
                                    String countyName = "";
                                    addressId = addressId + " " + countyId;
                                    List<com.garnovik.newbluecollar.model.AddressListBean> countyList = city.getChildren();
                                    for (com.garnovik.newbluecollar.model.AddressListBean county : countyList) {
                                        if (TextUtils.equals(countyId, county.getValue())) {
                                            countyName = county.getLabel();
                                            address = address + " " + countyName;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The text holds the labels and the tag holds the space-joined ids, the same shape
        // onActivityResult writes after an address pick.
        binding.zkvAddress.getTvValue().setText(address);
        binding.zkvAddress.getTvValue().setTag(addressId);
    }

    /**
     * Posts the profile as a JSON body. avatarUrl is read from the portrait view's tag, which only
     * a successful upload sets, so it is left out when no avatar has been uploaded. Numbers are
     * sent as strings: category 3 and gender 1 become "3" and "1". The displayed address text goes
     * into both "address" and "allAddress".
     */
    private void saveCompanyInfo() {
        // The loading indicator shown here is dismissed in both the success and error callbacks.
        showLoading();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        Map<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("id", userId);
        userInfoMap.put("category", category + "");
        String avatarUrl = (String) binding.rlPortrait.getTag();
        if (!TextUtils.isEmpty(avatarUrl)) {
            userInfoMap.put("avatarUrl", avatarUrl);
        }
        userInfoMap.put("sex", gender + "");
        if (province != null) {
            userInfoMap.put("province", province.getValue());
        }
        if (city != null) {
            userInfoMap.put("city", city.getValue());
        }
        if (county != null) {
            userInfoMap.put("county", county.getValue());
        }
        userInfoMap.put("address", binding.zkvAddress.getValueText());
        userInfoMap.put("allAddress", binding.zkvAddress.getValueText());

        String userInfoStr = progressHelper.toJson(userInfoMap);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), userInfoStr);

        AppBEApi bankApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(bankApi.saveCompanyOrTeamInfo(headerMap, body),
                SAVE_USER_INFO_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> result) {
                        // Only code "00" counts as saved; any other code shows the server message.
                        // Login info and user detail are then refetched, and the login fetch
                        // closes the screen.
                        CompanyOrTeamInfoActivity.this.dismissLoading();
                        if (!TextUtils.equals("00", result.code)) {
                            ToastUtils.show(CompanyOrTeamInfoActivity.this, result.message);
                            return;
                        }
                        ToastUtils.show(CompanyOrTeamInfoActivity.this, "保存成功");
                        fetchUserLoginInfo();
                        fetchUserDetail();
                    }

                    @Override
                    public void onError(boolean isFinish, Throwable e) {
                        CompanyOrTeamInfoActivity.this.dismissLoading();
                    }
                });
    }

    /**
     * Uploads avatarPath as a multipart "file" part on the io scheduler and handles the reply on
     * the main thread. The first returned item's object name is put in the portrait view's tag,
     * which saveCompanyInfo then reads as avatarUrl. When the result or its data is null, no save
     * follows.
     */
    private void uploadAvatar2() {
        String bearerToken = "Bearer" + UserSession.getInstance().getAccessToken();
        Map<String, String> headMap = new HashMap<>();
        headMap.put("Authorization", bearerToken);

        Observable.just(avatarPath).flatMap((Function<String, ObservableSource<BaseModel<ArrayList<UploadImgRes>>>>) path -> {
                    // 创建 file 实例
                    File file = new File(path);
                    // new 一个 multipart 类，并将 file 加入 multipart part ，其他属性
                    RequestBody requestFile = RequestBody.create(MediaType.get("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    return RetrofitManager.getInstance().createService(AppBEApi.class).uploadAvatar(headMap, part);
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<UploadImgRes>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adding the subscription lets onDestroy dispose an upload that is still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<ArrayList<UploadImgRes>> result) {
                        if (result != null && result.data != null) {
                            ArrayList<UploadImgRes> list = result.data;
                            // Only the first returned item is read.
                            UploadImgRes imgRes = list.get(0);
                            if (imgRes != null) {
                                binding.rlPortrait.setTag(imgRes.getFileObjectName());
                            }
                            saveCompanyInfo();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed upload does not save; the user is told.
                        ToastUtils.showToast(CompanyOrTeamInfoActivity.this, R.string.net_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled pick, leaves every field as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ADDRESS) {
                // The picker returns the county under the "country" key.
                this.province = (AddressListBean) data.getSerializableExtra("province");
                this.city = (AddressListBean) data.getSerializableExtra("city");
                this.county = (AddressListBean) data.getSerializableExtra("country");
                // Labels and ids are joined with single spaces in province, city, county order. A
                // province "P" with value "p1" and a city "C" with value "c1" give the text "P C"
                // and the tag "p1 c1".
                String address = "";
                String addressId = "";
                if (province != null) {
                    address = province.getLabel();
                    addressId = province.getValue();
                }
                if (city != null) {
                    address = address + " " + city.getLabel();
                    addressId = addressId + " " + city.getValue();
                }
                if (county != null) {
                    address = address + " " + county.getLabel();
                    addressId = addressId + " " + county.getValue();
                }

                binding.zkvAddress.setValueText(address);
                binding.zkvAddress.getTvValue().setTag(addressId);
            } else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                // The gallery URI is turned into a file path and stored. The preview changes only
                // if the file decodes to a bitmap, but the path is kept either way and is uploaded
                // on save.
                avatarPath = FileUtils.getPathFromUri(this, data.getData());
                // Load the selected image into the ImageView
                Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
                if (bitmap != null) {
                    binding.civPortrait.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_portrait) {
            checkStoragePermissionAndPick();
        } else if (viewId == R.id.zkv_gender) {
            getGenderPicker().show();
        } else if (viewId == R.id.zkv_address) {
            Intent intent = new Intent(this, AddressPickerSimpleActivity.class);
            startActivityForResult(intent, REQUEST_ADDRESS);
        } else if (viewId == R.id.tv_save) {
            // With a newly picked avatar, saving goes through uploadAvatar2, which calls
            // saveCompanyInfo after the upload; otherwise it saves at once.
            if (!TextUtils.isEmpty(avatarPath)) {
                uploadAvatar2();
            } else {
                saveCompanyInfo();
            }
        } else if (viewId == R.id.zkv_authentication) {
            Intent intent = new Intent(this, IdentityAuthenticationActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CompanyOrTeamInfoBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setContentView2(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Cancels any pending requests registered under each of the four tags.
        RetrofitManager.getInstance().cancelByKey(USER_INFO_TAG);
        RetrofitManager.getInstance().cancelByKey(USER_LOGIN_INFO_TAG);
        RetrofitManager.getInstance().cancelByKey(USER_DETAIL_TAG);
        RetrofitManager.getInstance().cancelByKey(SAVE_USER_INFO_TAG);

        // Disposes the avatar upload subscription if it is still running.
        disposables.dispose();
    }

    /**
     * Runs on the main thread because it leads to view updates. When an ID card upload succeeds
     * elsewhere, the profile, login info and user detail are all refetched, and the login fetch
     * then finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (TextUtils.equals("uploadIdCardSuccess", messageEvent.getTag())) {
            fetchCompanyInfo();
            fetchUserLoginInfo();
            // 重新获取用户信息，然后保存到用户中心
            fetchUserDetail();
        }
    }
}
