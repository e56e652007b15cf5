/*
 * Shows and submits a worker profile form. initViews calls fillForm, which reads the cached user
 * detail from UserSession, fills the fields and wires every click handler; it then starts
 * loadAreaList and loadNationalList. Bottom-sheet option pickers, the address and work-type
 * activities and the gallery write their results into fields such as sex, the status codes and
 * workTypeIds, or into view tags on avatar, nativePlace and workPlace. collectForm validates these
 * into a PerfectWorkerInfo, and submitForm posts it as JSON. After the user confirms success,
 * submitForm refreshes user info and detail. fillForm must run first because it creates the shared
 * gson used by submitForm and loadUserInfo.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.lanvador.addresspicker.AddressPickerSimpleActivity;
import com.lanvador.addresspicker.model.AddressListBean;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.StepThreeWorkerBinding;
import app.dialog.ConfirmDialog;
import app.util.FileUtils;
import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.VerifyCodeHelper;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AreaList;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.NationalList;
import com.garnovik.newbluecollar.model.PerfectWorkerInfo;
import com.garnovik.newbluecollar.model.UploadImgRes;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkTypeCategory;
import com.garnovik.newbluecollar.ui.activities.IndustryFuncActivity;
import com.garnovik.newbluecollar.ui.activities.PerfectInfoActivity;
import com.garnovik.newbluecollar.ui.activities.SelectWorkTypeActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The host context must implement OnFragmentInteractionListener, or onAttach throws. Form state
 * lives partly in fields and partly in view tags, so both must be kept in step when the layout
 * changes.
 */
public class StepThreeWorkerFragment extends BaseFragment<StepThreeWorkerBinding> implements View.OnClickListener {
    private static final String TAG = "StepThreeWorkerFragment";
    // ----------Disposables-----------
    private final CompositeDisposable disposables = new CompositeDisposable();
    // ----------Pickers-----------
    private OptionsPickerView genderPicker = null;
    private OptionsPickerView nativePlacePicker = null;
    /**
     * Each picker field starts null and is filled by its build method on the first tap. Later taps
     * reuse the cached instance, so its item list and styling are fixed for the life of the
     * fragment.
     */
    private OptionsPickerView healthStatusPicker = null;
    private OptionsPickerView maritalStatusPicker = null;
    /**
     * Built over the shared nationalNames list, which loadNationalList clears and refills. The
     * picker only sets display text; collectForm later reads the nation back from that text.
     */
    private OptionsPickerView nationalityPicker = null;
    /**
     * Positions in this picker map to skillLevelCode as position plus one, which matches the
     * field's default of "1" for the first entry.
     */
    private OptionsPickerView skillLevelPicker = null;
    private OptionsPickerView skillCertificatePicker = null;
    //---------性别-----------
    private int sex;
    //---------健康状况-----------
    private String healthStatusCode;
    //---------婚姻状况-----------
    private String maritalStatusCode;
    //---------技能等级，默认为1-----------
    private String skillLevelCode = "1";
    //---------技能证书-----------
    private String skillCertificateCode;
    //---------用户ID-----------
    private String userId;
    //---------用户类型-----------
    private String userType = "";
    //---------用户信息编辑结果-----------
    private PerfectWorkerInfo workerInfo = null;
    //---------用户个人信息-----------
    private UserDetail.UserPersonal userPersonal;
    //---------民族列表-----------
    private ArrayList<NationalList> nationalList = new ArrayList<>();
    //---------民族名称列表-----------
    private ArrayList<String> nationalNames = new ArrayList<>();
    //---------工种ID-----------
    private String workTypeIds;
    //---------工种名称-----------
    private String workTypeNames;
    //---------Json数据处理-----------
    private Gson gson = null;
    //---------请求码-----------
    public static final int REQUEST_HOME_ADDRESS = 1;
    /**
     * onActivityResult tells results apart by these codes. Both address codes launch the same
     * AddressPickerSimpleActivity, so only the code decides whether native place or work place is
     * updated.
     */
    public static final int REQUEST_WORK_ADDRESS = 2;
    /**
     * Passed to ActivityCompat.requestPermissions in the avatar click handler when read access to
     * storage has not been granted.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 3;
    public static final int REQUEST_PICK_IMAGE = 4;
    /**
     * Used when launching SelectWorkTypeActivity; the matching result carries the chosen list
     * under "selectedWorkTypeList".
     */
    private static final int REQUEST_WORK_TYPE = 408;
    // 需要申请的存储权限
    private String[] storagePermissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    //--------用户类型编码列表--------------------
    private ArrayList<String> codeList = new ArrayList<>();
    /**
     * Set in onAttach by casting the host context; the cast is the check that the host implements
     * the interface.
     */
    private OnFragmentInteractionListener listener;
    //--------网络请求tag区分--------------------
    private String userPerfectRequestTag = "workUserPerfect";
    /**
     * Each request tag is handed to RetrofitManager.requestData and cancelled by the same key in
     * onDestroy, so renaming a tag must be done consistently in both places.
     */
    private String areaListRequestTag = "workGetAreaList";
    private String nationalListRequestTag = "workGetNationalList";
    private String workTypeListRequestTag = "workGetWorkTypeList";
    private String commitInfoRequestTag = "workCommitInfo";

    /**
     * Lazily builds the gender picker from R.array.gender_list. A selection writes the label into
     * the gender field and stores its zero-based position in sex. fillForm maps sex values 0, 1
     * and 2 back to three fixed labels, so the order of gender_list must line up with that
     * mapping.
     */
    private OptionsPickerView buildGenderPicker() {
        if (genderPicker == null) {
            // The callback below captures items and indexes it by the selected position, so this
            // list must stay the same one passed to setPicker.
            String[] genderList = getResources().getStringArray(R.array.gender_list);
            List<String> items = new ArrayList<>(Arrays.asList(genderList));
            (genderPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = items.get(options1);
                    binding.gender.setText(tx);
                    // sex holds the raw position. For example, picking the second entry stores 1,
                    // which fillForm later shows with the label for 1.
                    sex = options1;
                }
            }).isDialog(true).setOutSideCancelable(true).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent)).setTitleBgColor(getResources().getColor(R.color.white)).build())
                    .findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            // build() already returned the picker and its cancel button got a white background in
            // the chain above. Clearing the state list animator drops the button's state-driven
            // elevation so both buttons look flat on the white title bar.
            genderPicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            genderPicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            genderPicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            // A single list makes this a one-level picker; only options1 in the callback is
            // meaningful.
            genderPicker.setPicker(items);
            // getDialog returns a dialog because the builder used isDialog(true); the null check
            // covers the case where it does not.
            Dialog dialog = genderPicker.getDialog();
            if (dialog != null) {
                // Stretches the picker container to full width with no side margins and anchors it
                // to the bottom, so it appears as a bottom sheet.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                genderPicker.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = dialog.getWindow();
                // Width and height are set on the window attributes here and only take effect once
                // setAttributes is called below.
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    // Applying the attributes after the width change makes the dialog window span
                    // the screen width instead of its default size.
                    dialogWindow.setAttributes(attributes);
                    // Dims the content behind the sheet to 30 percent.
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return genderPicker;
    }

    /**
     * Same construction as the gender picker over R.array.health_status_list. A selection stores a
     * one-based code string rather than the position. fillForm turns codes 1 to 3 back into
     * labels, so the array order must match those codes.
     */
    private OptionsPickerView buildHealthStatusPicker() {
        if (healthStatusPicker == null) {
            String[] genderList = getResources().getStringArray(R.array.health_status_list);
            List<String> items = new ArrayList<>(Arrays.asList(genderList));
            (healthStatusPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = items.get(options1);
                    binding.healthStatus.setText(tx);
                    // The code is the position plus one as a string; picking the third entry
                    // stores "3".
                    healthStatusCode = "" + (options1 + 1);
                }
            }).isDialog(true).setOutSideCancelable(true).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent)).setTitleBgColor(getResources().getColor(R.color.white)).build())
                    .findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            healthStatusPicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            healthStatusPicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            healthStatusPicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            healthStatusPicker.setPicker(items);
            Dialog dialog = healthStatusPicker.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                healthStatusPicker.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setAttributes(attributes);
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return healthStatusPicker;
    }

    /**
     * Same construction over R.array.marriage_status_list. It stores a one-based code that
     * fillForm maps back for values 1 to 3.
     */
    private OptionsPickerView buildMaritalStatusPicker() {
        if (maritalStatusPicker == null) {
            String[] genderList = getResources().getStringArray(R.array.marriage_status_list);
            List<String> items = new ArrayList<>(Arrays.asList(genderList));
            (maritalStatusPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = items.get(options1);
                    binding.maritalStatus.setText(tx);
                    // Picking the first entry stores "1", the code fillForm shows with its first
                    // marital label.
                    maritalStatusCode = "" + (options1 + 1);
                }
            }).isDialog(true).setOutSideCancelable(true).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent)).setTitleBgColor(getResources().getColor(R.color.white)).build())
                    .findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            maritalStatusPicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            maritalStatusPicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            maritalStatusPicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            maritalStatusPicker.setPicker(items);
            Dialog dialog = maritalStatusPicker.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                maritalStatusPicker.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setAttributes(attributes);
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return maritalStatusPicker;
    }

    /**
     * Builds the nationality picker over nationalNames rather than a resource array. Its items
     * come from the server list loaded in loadNationalList. Only the display text is set; no code
     * is kept for nationality.
     */
    private OptionsPickerView buildNationalityPicker() {
        if (nationalityPicker == null) {
            (nationalityPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    binding.nationality.setText(nationalNames.get(options1));
                }
            }).isDialog(true).setOutSideCancelable(true).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent)).setTitleBgColor(getResources().getColor(R.color.white)).build())
                    .findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            nationalityPicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            nationalityPicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            nationalityPicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            // The picker receives the field's list object itself, the same one loadNationalList
            // clears and appends to.
            nationalityPicker.setPicker(nationalNames);
            Dialog dialog = nationalityPicker.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                nationalityPicker.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setAttributes(attributes);
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return nationalityPicker;
    }

    /**
     * Same construction over R.array.skills_level_list. fillForm reverses the mapping with
     * items.get(skillLevel - 1), so positions and codes must stay one apart.
     */
    private OptionsPickerView buildSkillLevelPicker() {
        if (skillLevelPicker == null) {
            String[] genderList = getResources().getStringArray(R.array.skills_level_list);
            List<String> items = new ArrayList<>(Arrays.asList(genderList));
            (skillLevelPicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    binding.skillLevel.setText(items.get(options1));
                    // Choosing the fourth entry stores "4", and fillForm later shows it via index
                    // 3.
                    skillLevelCode = "" + (options1 + 1);
                }
            }).isDialog(true).setOutSideCancelable(true).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent)).setTitleBgColor(getResources().getColor(R.color.white)).build())
                    .findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            skillLevelPicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            skillLevelPicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            skillLevelPicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            skillLevelPicker.setPicker(items);
            Dialog dialog = skillLevelPicker.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                skillLevelPicker.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setAttributes(attributes);
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return skillLevelPicker;
    }

    /**
     * Same construction over R.array.skills_certificate_list. It stores a one-based code in
     * skillCertificateCode, which stays null until a choice is made or fillForm finds a positive
     * value.
     */
    private OptionsPickerView buildSkillCertificatePicker() {
        if (skillCertificatePicker == null) {
            String[] genderList = getResources().getStringArray(R.array.skills_certificate_list);
            List<String> items = new ArrayList<>(Arrays.asList(genderList));
            (skillCertificatePicker = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    binding.skillCertificate.setText(items.get(options1));
                    // Picking the second entry stores "2"; fillForm reads it back with
                    // items.get(1).
                    skillCertificateCode = "" + (options1 + 1);
                }
            }).isDialog(true).setOutSideCancelable(true).setSubmitColor(getResources().getColor(R.color.colorAccent)).setCancelColor(getResources().getColor(R.color.colorAccent)).setTitleBgColor(getResources().getColor(R.color.white)).build())
                    .findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            skillCertificatePicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            skillCertificatePicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            skillCertificatePicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            skillCertificatePicker.setPicker(items);
            Dialog dialog = skillCertificatePicker.getDialog();
            if (dialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                skillCertificatePicker.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setAttributes(attributes);
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return skillCertificatePicker;
    }

    /**
     * Launches the system image picker on external media. The chosen image comes back to
     * onActivityResult under REQUEST_PICK_IMAGE, where it is resolved to a file path, previewed
     * and uploaded.
     */
    private void openGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Fetches the area tree with the session token and stores it in UserSession as a JSON string.
     * Nothing in this fragment reads that string back; the form resolves area labels from the
     * areaList inside the cached user detail instead.
     */
    private void loadAreaList() {
        Map<String, String> disposition = new HashMap<String, String>();
        disposition.put("Content-Type", "application/json");
        String token = UserSession.getInstance().getAccessToken();
        disposition.put("Authorization", "Bearer" + token);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getAreaList(disposition), areaListRequestTag, true, new RetrofitManager.RequestListener<BaseModel<AreaList>>() {
            @Override
            public void onSuccess(BaseModel<AreaList> jsonObject) {
                // An empty response returns early and leaves any previously saved area list in
                // place.
                if (jsonObject == null || jsonObject.data == null) {
                    return;
                }
                AreaList areaList = jsonObject.data;

                Gson jsonAdapter = new GsonBuilder().disableHtmlEscaping().create();
                final TypeToken<ArrayList<AddressListBean>> t =
                        new TypeToken<ArrayList<AddressListBean>>() {
                        };
                // The TypeToken gives Gson the generic list type at runtime, so toJsonTree
                // serializes the data as a list of AddressListBean.
                Type modelListType = t.getType();
                JsonElement ele = jsonAdapter.toJsonTree(areaList.getData(), modelListType);
                UserSession.getInstance().saveAreaList(ele.toString());
            }

            // Failures are ignored, so the session keeps whatever area list it held before.
            @Override
            public void onError(boolean isParseError, Throwable e) {

            }
        });
    }

    /**
     * Returns the position of a label in R.array.gender_list by exact string match. Both an empty
     * input and a label not found give -1. A label equal to the third array entry returns 2.
     */
    private int findGenderIndex(String gender) {
        if (TextUtils.isEmpty(gender)) {
            return -1;
        }
        String[] genderList = getResources().getStringArray(R.array.gender_list);
        for (int i = 0; i < genderList.length; i++) {
            if (gender.equals(genderList[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 加载民族列表
     */
    private void loadNationalList() {
        // Both lists are emptied before the request so a reload does not duplicate entries. Until
        // the response arrives, the nationality picker has nothing to show.
        nationalList.clear();
        nationalNames.clear();
        Map<String, String> disposition = new HashMap<String, String>();
        disposition.put("Content-Type", "application/json");
        String token = UserSession.getInstance().getAccessToken();
        disposition.put("Authorization", "Bearer" + token);
        Map<String, String> queries = new HashMap<String, String>();
        // Asks the dictionary endpoint for the "nation" entries.
        queries.put("dictCode", "nation");
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getNationalList(disposition, queries), nationalListRequestTag, true, new RetrofitManager.RequestListener<BaseModel<ArrayList<NationalList>>>() {
            @Override
            public void onSuccess(BaseModel<ArrayList<NationalList>> t) {
                if (t.data != null) {
                    // nationalNames is filled in the same order as nationalList, so a picker
                    // position indexes the matching dictionary entry in both lists.
                    nationalList.addAll(t.data);
                    for (NationalList item : nationalList) {
                        // dictRemark is the text shown in the picker and later submitted as the
                        // nation.
                        nationalNames.add(item.dictRemark);
                    }
                }
            }

            @Override
            public void onError(boolean isParseError, Throwable e) {

            }
        });
    }

    /**
     * Formats a date as four-digit year, two-digit month and two-digit day joined by hyphens,
     * using the default locale and time zone of SimpleDateFormat.
     */
    private String formatDate(Date date) {
        String luckyDate = "choice date millis: " + date.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Fetches the full user detail on the io scheduler and handles it on the main thread. It
     * caches the result in UserSession, where fillForm reads it the next time the form is built.
     * The subscription joins disposables, so onDestroyView stops delivery once the view is gone.
     */
    private void loadUserDetail() {
        RetrofitManager.getInstance().createService(AppBEApi.class).getUserDetail("Bearer" + UserSession.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserDetail>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<UserDetail> basemodel) {
                        if (basemodel == null || basemodel.data == null) {
                            return;
                        }
                        UserDetail temp = basemodel.data;
                        Gson jsonAdapter = new Gson();
                        String jsonName = jsonAdapter.toJson(temp);
                        // Serializing to JSON and parsing back yields a separate object graph, so
                        // the list cleared below is not the one held by basemodel.data.
                        UserDetail userDetail = jsonAdapter.fromJson(new String(jsonName), UserDetail.class);
                        // sysUserTypeList is emptied before the detail is cached. The cached
                        // detail therefore never carries the user type list.
                        if (userDetail.sysUserTypeList != null) userDetail.sysUserTypeList.clear();
                        String temp2 = jsonAdapter.toJson(userDetail);
                        // The cached string is what fillForm parses into UserDetail, including
                        // userPersonal and areaList.
                        UserSession.getInstance().saveUserDetail(temp2);
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Tracking the subscription lets onDestroyView clear it with the
                        // fragment's other Rx work.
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

    /**
     * Reloads login info, caches it and picks the next screen. The user type id is compared with
     * three fixed ids. A match launches IndustryFuncActivity with that one type, saves the type,
     * posts a finish event and closes the host. No match shows the success toast and closes the
     * host. It relies on the gson field created in fillForm.
     */
    private void loadUserInfo() {
        String accessToken = UserSession.getInstance().getAccessToken();
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getUserInfo("Bearer" + accessToken), userPerfectRequestTag, true, new RetrofitManager.RequestListener<BaseModel<UserLoginInfo>>() {
            @Override
            public void onSuccess(BaseModel<UserLoginInfo> basemodel) {
                if (basemodel.data == null) {
                    return;
                }
                // Uses the shared gson with HTML escaping disabled, the same settings fillForm
                // uses to parse cached data.
                String userJsonString = gson.toJson(basemodel.data);
                UserSession.getInstance().saveUserInfo(userJsonString);
                // The host is cast to PerfectInfoActivity because both branches below finish it.
                PerfectInfoActivity activity = (PerfectInfoActivity) getActivity();
                // codeList and userType are reset so a repeated call never carries a second code
                // or a stale type into the next screen.
                codeList.clear();
                userType = "";
                String sysUserTypeId = basemodel.data.sysUser.userTypeId;//判断用户身份
                // Only these three ids produce a type. Any other id, or a null one, leaves
                // userType empty and takes the toast-and-finish branch.
                if (TextUtils.equals("1246023097593196546", sysUserTypeId)) {
                    userType = "laborServiceCompany";
                } else if (TextUtils.equals("1336515100813180930", sysUserTypeId)) {
                    userType = "supervisionUnit";
                } else if (TextUtils.equals("1287667339586379778", sysUserTypeId)) {
                    userType = "worker";
                }
                if (!TextUtils.isEmpty(userType)) {
                    codeList.add(userType);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("code_list", codeList);
                    // current_index 0 points at the single entry just added to code_list.
                    bundle.putInt("current_index", 0);
                    Intent intent = new Intent(activity, IndustryFuncActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    UserSession.getInstance().saveUserType(userType);
                    // The "activityFinish" event goes out on the default EventBus before the host
                    // activity finishes itself on the next line.
                    EventBus.getDefault().post(new MessageEvent("activityFinish", "activityFinish"));
                    activity.finish();
                } else {
                    ToastUtils.showToast(getActivity(), R.string.commit_success);
                    activity.finish();
                }
            }

            @Override
            public void onError(boolean isParseError, Throwable e) {
                // Parse errors stay silent; transport or server errors show a toast. The host
                // stays open in both cases.
                if (!isParseError) {
                    ToastUtils.showToast(getActivity(), R.string.get_user_info_error);
                }
            }
        });
    }

    /**
     * Prefills the form from the cached user detail and wires all click handlers. It creates the
     * shared gson first, which later network callbacks need. With no cached detail, the fields
     * stay blank but every listener is still attached.
     */
    private void fillForm() {
        binding.personalInfoRow.setBackgroundColor(Color.parseColor("#1f1f32"));
        gson = new GsonBuilder().disableHtmlEscaping().create();
        String userDetailText = UserSession.getInstance().getUserDetail();
        if (userDetailText != null) {
            // The cached string comes from loadUserDetail or earlier sessions; its areaList is the
            // tree used below to turn stored area codes into labels.
            UserDetail userDetail = gson.fromJson(userDetailText, UserDetail.class);
            // A non-empty real name locks both the name and id-number fields, so users cannot edit
            // them after they are first set.
            if (!TextUtils.isEmpty(userDetail.realName)) {
                binding.realName.setEnabled(false);
                binding.idNumber.setEnabled(false);
            }
            // userId is sent back as the profile id by collectForm.
            userId = userDetail.id;
            binding.phoneNumber.setText(userDetail.phone);
            String avatarUrl = userDetail.avatarUrl;
            // With no URL, the avatar view keeps whatever the layout shows; otherwise ImageLoader2
            // shows the default drawable while loading.
            if (avatarUrl != null) {
                ImageLoader2.load(avatarUrl, binding.avatar, R.drawable.avatar_default);
            }
            binding.realName.setText(userDetail.realName);
            userPersonal = userDetail.userPersonal;
            ArrayList<UserDetail.AreaInfo> areaList = userDetail.areaList;
            // Without userPersonal every personal field stays blank, and sex keeps the int default
            // of 0.
            if (userPersonal != null) {
                int gender = userPersonal.sex;
                // Values 0, 1 and 2 get labels; any other value leaves the text empty but is still
                // copied into sex and submitted unchanged.
                if (gender == 0) {
                    binding.gender.setText("保密");
                } else if (1 == gender) {
                    binding.gender.setText("男");
                } else if (2 == gender) {
                    binding.gender.setText("女");
                }
                sex = gender;
                int age = userPersonal.age;
                // Zero or negative ages leave the field empty, so an unset age is not shown as
                // "0".
                if (age > 0) {
                    binding.age.setText("" + age);
                }
                binding.idNumber.setText(userPersonal.idNumber);
                // Resolves the native place codes into labels by walking the area tree province,
                // then city, then county. codeStr gathers the codes and provinceName gathers the
                // labels, each joined by single spaces.
                String province = userPersonal.province;
                String city = userPersonal.city;
                String county = userPersonal.county;
                String provinceName = "";
                String cityName = "";
                String countyName = "";
                String codeStr = "";
                // Trace with province p, city c and county x all found: codeStr becomes "p c x"
                // and the text becomes the three labels. If the province is not in the tree,
                // codeStr stays "p" and the text stays empty. collectForm only uses a tag with
                // exactly three parts.
                if (!TextUtils.isEmpty(province)) {
                    codeStr = province;
                    for (UserDetail.AreaInfo item : areaList) {
                        if (TextUtils.equals(province, item.value)) {
                            provinceName = item.label;
                            if (!TextUtils.isEmpty(city)) {
                                codeStr = codeStr + " " + city;
                                for (UserDetail.AreaInfo item2 : item.children) {
                                    if (TextUtils.equals(city, item2.value)) {
                                        cityName = item2.label;
                                        provinceName = provinceName + " " + cityName;
                                        if (!TextUtils.isEmpty(county)) {
                                            codeStr = codeStr + " " + county;
                                            for (UserDetail.AreaInfo item3 : item2.children) {
                                                if (TextUtils.equals(county, item3.value)) {
                                                    countyName = item3.label;
                                                    provinceName = provinceName + " " + countyName;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The field shows the labels while the tag holds the codes; collectForm reads only
                // the tag.
                binding.nativePlace.setText(provinceName);
                binding.nativePlace.setTag(codeStr);
                int workingYears = userPersonal.workingYears;
                // As with age, a zero value keeps the field empty.
                if (workingYears > 0) {
                    binding.workingYears.setText("" + workingYears);
                }
                String workTypes = userPersonal.workTypes;
                // Without saved work types, workTypeIds stays null and collectForm will refuse to
                // submit until one is chosen.
                if (!TextUtils.isEmpty(workTypes)) {
                    workTypeIds = workTypes;
                    workTypeNames = userPersonal.workTypeNames;
                    binding.workType.setText(workTypeNames);
                }
                int healthStatus = userPersonal.healthStatus;
                // Codes 1 to 3 set both label and code; any other value leaves healthStatusCode
                // null.
                if (1 == healthStatus) {
                    binding.healthStatus.setText("健康");
                    healthStatusCode = "" + healthStatus;
                } else if (2 == healthStatus) {
                    binding.healthStatus.setText("一般");
                    healthStatusCode = "" + healthStatus;
                } else if (3 == healthStatus) {
                    binding.healthStatus.setText("较差");
                    healthStatusCode = "" + healthStatus;
                }
                int marriageStatus = userPersonal.marriageStatus;
                // Codes 1 to 3 set both label and code; any other value leaves maritalStatusCode
                // null.
                if (1 == marriageStatus) {
                    binding.maritalStatus.setText("已婚");
                    maritalStatusCode = "" + marriageStatus;
                } else if (2 == marriageStatus) {
                    binding.maritalStatus.setText("未婚");
                    maritalStatusCode = "" + marriageStatus;
                } else if (3 == marriageStatus) {
                    binding.maritalStatus.setText("离异");
                    maritalStatusCode = "" + marriageStatus;
                }
                // The nation is shown as stored text; no list lookup is needed because submission
                // reads the text back.
                binding.nationality.setText(userPersonal.nation);
                // The same tree walk runs for the work place. The working variables are reset
                // first so native-place values cannot leak into the work-place result.
                province = userPersonal.workProvince;
                city = userPersonal.workCity;
                county = userPersonal.workCounty;
                provinceName = "";
                cityName = "";
                countyName = "";
                codeStr = "";
                if (!TextUtils.isEmpty(province)) {
                    codeStr = province;
                    for (UserDetail.AreaInfo item : areaList) {
                        if (TextUtils.equals(province, item.value)) {
                            provinceName = item.label;
                            if (!TextUtils.isEmpty(city)) {
                                codeStr = codeStr + " " + city;
                                for (UserDetail.AreaInfo item2 : item.children) {
                                    if (TextUtils.equals(city, item2.value)) {
                                        cityName = item2.label;
                                        provinceName = provinceName + " " + cityName;
                                        if (!TextUtils.isEmpty(county)) {
                                            codeStr = codeStr + " " + county;
                                            for (UserDetail.AreaInfo item3 : item2.children) {
                                                if (TextUtils.equals(county, item3.value)) {
                                                    countyName = item3.label;
                                                    provinceName = provinceName + " " + countyName;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // As with native place, the text holds labels and the tag holds the
                // space-separated codes that collectForm splits.
                binding.workPlace.setText(provinceName);
                binding.workPlace.setTag(codeStr);
                int skillLevel = userPersonal.skillLevel;
                // A positive level indexes the array at level minus one; level 2 shows the second
                // entry. With no level, skillLevelCode keeps its default "1".
                if (skillLevel > 0) {
                    String[] genderList = getResources().getStringArray(R.array.skills_level_list);
                    List<String> items = new ArrayList<>(Arrays.asList(genderList));
                    skillLevelCode = "" + skillLevel;
                    binding.skillLevel.setText(items.get(skillLevel - 1));
                }
                int skillCertificate = userPersonal.skillCertificate;
                // A positive certificate code indexes the array at code minus one; otherwise
                // skillCertificateCode stays null.
                if (skillCertificate > 0) {
                    String[] genderList = getResources().getStringArray(R.array.skills_certificate_list);
                    List<String> items = new ArrayList<>(Arrays.asList(genderList));
                    skillCertificateCode = "" + skillCertificate;
                    binding.skillCertificate.setText(items.get(skillCertificate - 1));
                }
            }
        }
        // These views share this fragment's onClick switch; the ones below get their own anonymous
        // listeners.
        binding.lastStep.setOnClickListener(this);
        binding.save.setOnClickListener(this);
        binding.healthStatus.setOnClickListener(this);
        binding.maritalStatus.setOnClickListener(this);
        binding.nationality.setOnClickListener(this);
        binding.skillLevel.setOnClickListener(this);
        binding.skillCertificate.setOnClickListener(this);
        binding.gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gender picker is built on first tap and reused afterwards.
                buildGenderPicker().show();
            }
        });
        binding.workType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectWorkTypeActivity.class);
                // The chosen work types return to onActivityResult and are merged by
                // onWorkTypesSelected.
                startActivityForResult(intent, REQUEST_WORK_TYPE);
            }
        });
        binding.nativePlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressPickerSimpleActivity.class);
                // The result fills nativePlace text and tag under REQUEST_HOME_ADDRESS.
                startActivityForResult(intent, REQUEST_HOME_ADDRESS);
            }
        });
        binding.workPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressPickerSimpleActivity.class);
                // The result fills workPlace text and tag under REQUEST_WORK_ADDRESS.
                startActivityForResult(intent, REQUEST_WORK_ADDRESS);
            }
        });
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only read access is checked. When it is granted the gallery opens at once;
                // otherwise both storage permissions are requested and the gallery is not opened
                // in that branch.
                if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    openGalleryPicker();
                } else {
                    // 请求权限
                    ActivityCompat.requestPermissions(
                            getActivity(),
                            storagePermissions,
                            REQUEST_STORAGE_PERMISSION
                    );
                }
            }
        });
    }

    /**
     * Creates the fragment and attaches the given bundle as its arguments.
     */
    public static StepThreeWorkerFragment newInstance(Bundle arguments) {
        StepThreeWorkerFragment fragment = new StepThreeWorkerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Builds a new PerfectWorkerInfo from the form with category 3. It checks real name, phone, id
     * number, working years and work type in that order. The first failure shows a toast and
     * returns false, and onClick then skips submitForm. Optional fields are copied as they stand,
     * including nulls.
     */
    private boolean collectForm() {
        workerInfo = new PerfectWorkerInfo();
        workerInfo.setCategory(3);
        // The tag holds the object name from uploadAvatar5; without an upload in this session no
        // avatar is sent.
        if (binding.avatar.getTag() != null) {
            workerInfo.setAvatarMinioUrl((String) binding.avatar.getTag());
        }
        workerInfo.setId(userId);
        String realName = binding.realName.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showToast(getActivity(), "请输入真实姓名");
            return false;
        }
        workerInfo.setRealName(realName);
        String phoneNumber = binding.phoneNumber.getText().toString();
        // The phone number must pass VerifyCodeHelper.isPhoneNumber; an empty field fails it.
        if (!VerifyCodeHelper.isPhoneNumber(phoneNumber)) {
            ToastUtils.showToast(getActivity(), R.string.phone_number_invalid);
            return false;
        }
        workerInfo.setPhone(phoneNumber);

        PerfectWorkerInfo.UserPersonalDTO userPersonalDTO = new PerfectWorkerInfo.UserPersonalDTO();
        // Reusing the existing personal record id lets the server match this data to the stored
        // record.
        if (userPersonal != null && !TextUtils.isEmpty(userPersonal.id)) {
            userPersonalDTO.setId(userPersonal.id);
        }
        userPersonalDTO.setSex(sex);
        String age = binding.age.getText().toString();
        // An empty age field is left out of the request entirely.
        if (!TextUtils.isEmpty(age)) {
            userPersonalDTO.setAge(Integer.parseInt(age));
        }
        String idNumber = binding.idNumber.getText().toString();
        // The id number is only checked for being non-empty.
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showToast(getActivity(), "请输入正确的身份证号");
            return false;
        }
        userPersonalDTO.setIdNumber(idNumber);
        String workingYears = binding.workingYears.getText().toString();
        if (TextUtils.isEmpty(workingYears)) {
            ToastUtils.showToast(getActivity(), "请输入工龄");
            return false;
        }
        // Working years is passed on as the raw text from the field.
        userPersonalDTO.setWorkingYears(workingYears);
        // workTypeIds is set either by fillForm from saved data or by onWorkTypesSelected.
        if (TextUtils.isEmpty(workTypeIds)) {
            ToastUtils.showToast(getActivity(), "请选择工种");
            return false;
        }
        userPersonalDTO.setWorkTypes(workTypeIds);
        userPersonalDTO.setWorkTypeNames(workTypeNames);
        // These codes may be null when no value was saved or picked; skill level defaults to "1".
        userPersonalDTO.setHealthStatus(healthStatusCode);
        userPersonalDTO.setMarriageStatus(maritalStatusCode);
        userPersonalDTO.setNation(binding.nationality.getText().toString());
        userPersonalDTO.setSkillLevel(skillLevelCode);
        userPersonalDTO.setSkillCertificate(skillCertificateCode);
        if (binding.nativePlace.getTag() != null) {
            String nativePlaces = (String) binding.nativePlace.getTag();
            if (!TextUtils.isEmpty(nativePlaces)) {
                // Codes are split on single spaces and used only when there are exactly three. For
                // example "p c" without a county is ignored, so neither province nor city is sent.
                String[] nativePlaceCodes = nativePlaces.split(" ");
                if (nativePlaceCodes != null && nativePlaceCodes.length == 3) {
                    userPersonalDTO.setProvince(nativePlaceCodes[0]);
                    userPersonalDTO.setCity(nativePlaceCodes[1]);
                    userPersonalDTO.setCounty(nativePlaceCodes[2]);
                }
            }
        }
        if (binding.workPlace.getTag() != null) {
            String workPlaces = (String) binding.workPlace.getTag();
            if (!TextUtils.isEmpty(workPlaces)) {
                String[] workPlaceCodes = workPlaces.split(" ");
                // Same three-part rule as the native place; a partial work place is not submitted.
                if (workPlaceCodes != null && workPlaceCodes.length == 3) {
                    userPersonalDTO.setWorkProvince(workPlaceCodes[0]);
                    userPersonalDTO.setWorkCity(workPlaceCodes[1]);
                    userPersonalDTO.setWorkCounty(workPlaceCodes[2]);
                }
            }
        }
        // workerInfo is complete only once this line runs; submitForm reads it next.
        workerInfo.setUserPersonal(userPersonalDTO);
        return true;
    }

    /**
     * Posts the collected workerInfo as JSON. The loading indicator is shown right after the
     * request is issued, and either callback dismisses it. A "00" code opens a confirm dialog
     * whose OK reloads user info and detail; other codes toast the server message.
     */
    private void submitForm() {
        Map<String, String> disposition = new HashMap<>();
        String token = UserSession.getInstance().getAccessToken();
        disposition.put("Authorization", "Bearer" + token);
        disposition.put("Content-Type", "application/json");
        // With no collected form there is nothing to send, and no loading indicator is shown.
        if (workerInfo == null) {
            return;
        }
        String jsonName = gson.toJson(workerInfo);
        // The shared gson keeps characters such as & and = unescaped in the body; the media type
        // declares UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(
                MediaType.get("application/json;charset=UTF-8"),
                jsonName
        );
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                .createService(AppBEApi.class)
                .perfectWorkerInfo(disposition, requestBody), commitInfoRequestTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> basemodel) {
                ((BaseActivity) getActivity()).dismissLoading();
                // A response without data returns here before the code is checked, so neither the
                // dialog nor a toast appears.
                if (basemodel == null || basemodel.data == null) {
                    return;
                }
                // Only the literal code "00" counts as success.
                if (basemodel.code != null && basemodel.code.equals("00")) {
                    new ConfirmDialog(getActivity(), "",
                            getString(R.string.commit_success),
                            getString(R.string.dialog_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // loadUserInfo may finish the host activity; loadUserDetail
                                    // refreshes the cached detail used the next time the form
                                    // opens.
                                    loadUserInfo();
                                    loadUserDetail();
                                    dialog.dismiss();
                                }
                            }, null, null
                    ).show();
                } else {
                    // Any other code shows the server's message and leaves the form open for
                    // another try.
                    ToastUtils.showToast(getActivity(), basemodel.message);
                }
            }

            @Override
            public void onError(boolean isParseError, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Merges the selected work types into workTypeIds and workTypeNames and shows the names.
     */
    private void onWorkTypesSelected(ArrayList<WorkTypeCategory.CompanyWorkType> selectWorkTypeList) {
        if (selectWorkTypeList != null && selectWorkTypeList.size() > 0) {
            workTypeIds = "";
            workTypeNames = "";
            for (int i = 0; i < selectWorkTypeList.size(); i++) {
                if (i == 0) {
                    // The first item starts both strings, so no separator comes before it.
                    workTypeIds = selectWorkTypeList.get(0).id;
                    workTypeNames = selectWorkTypeList.get(0).name;
                } else {
                    // Ids are joined with ",", as the profile keeps them, and names with "、".
                    // For example, ids a and b give workTypeIds "a,b". An empty or null
                    // selection keeps the previous values.
                    workTypeIds = workTypeIds + "," + selectWorkTypeList.get(i).id;
                    workTypeNames = workTypeNames + "、" + selectWorkTypeList.get(i).name;
                }
            }
            // The field shows the joined names; the ids are what collectForm sends.
            binding.workType.setText(workTypeNames);
        }
    }

    /**
     * Uploads the image at the given path as a multipart part named "file" on the io scheduler. On
     * success it stores the first result's object name in the avatar tag, which collectForm sends
     * as the avatar. On failure the tag keeps its previous value.
     */
    private void uploadAvatar5(String imagepath) {
        Map<String, String> disposition = new HashMap<String, String>();
        disposition.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        Observable.just(imagepath).flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<UploadImgRes>>>>() {
                    @Override
                    public ObservableSource<BaseModel<ArrayList<UploadImgRes>>> apply(String path) throws Throwable {
                        File file = new File(path);
                        // The file is read as the request body of the part, under the file's own
                        // name.
                        RequestBody requestBody = RequestBody.create(MediaType.get("multipart/form-data"), file);
                        MultipartBody.Part mpart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        return RetrofitManager.getInstance().createService(AppBEApi.class)
                                .uploadAvatar(disposition, mpart);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<UploadImgRes>>>() {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<ArrayList<UploadImgRes>> basemodel) {
                        if (basemodel != null && basemodel.data != null) {
                            // Only the first upload result is used; its object name becomes the
                            // avatar value in the profile.
                            UploadImgRes result = basemodel.data.get(0);
                            if (result != null) {
                                binding.avatar.setTag(result.getFileObjectName());
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // The error is not reported to the user; the preview may already show the
                        // new image even though the tag was not updated.
                        e.toString();
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Added to disposables so onDestroyView can stop a pending upload
                        // callback.
                        disposables.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 填充表单并加载区域、民族数据
    @Override
    public void initViews() {
        // fillForm runs first because it creates gson and wires the views. The two loads then run
        // in the background and fill the session area cache and the nationality list.
        fillForm();
        loadAreaList();
        loadNationalList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled; a cancelled picker leaves the form as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HOME_ADDRESS: {
                    AddressListBean province = (AddressListBean) data.getSerializableExtra("province");
                    AddressListBean city = (AddressListBean) data.getSerializableExtra("city");
                    // The county value arrives under the extra key "country".
                    AddressListBean county = (AddressListBean) data.getSerializableExtra("country");
                    String nativePlaceName = "";
                    String nativePlaceCode = "";
                    // Labels and codes are joined with single spaces. With all three parts the tag
                    // becomes "p c x"; a missing county gives two parts, which collectForm
                    // ignores.
                    if (province != null) {
                        nativePlaceName = province.getLabel();
                        nativePlaceCode = province.getValue();
                    }
                    if (city != null) {
                        nativePlaceName = nativePlaceName + " " + city.getLabel();
                        nativePlaceCode = nativePlaceCode + " " + city.getValue();
                    }
                    if (county != null) {
                        nativePlaceName = nativePlaceName + " " + county.getLabel();
                        nativePlaceCode = nativePlaceCode + " " + county.getValue();
                    }
                    binding.nativePlace.setText(nativePlaceName);
                    binding.nativePlace.setTag(nativePlaceCode);
                }
                break;
                case REQUEST_WORK_ADDRESS: {
                    AddressListBean province = (AddressListBean) data.getSerializableExtra("province");
                    AddressListBean city = (AddressListBean) data.getSerializableExtra("city");
                    AddressListBean county = (AddressListBean) data.getSerializableExtra("country");
                    String workPlaceName = "";
                    String workPlaceCode = "";
                    // Same joining as the home address, writing to the work-place field and tag.
                    if (province != null) {
                        workPlaceName = province.getLabel();
                        workPlaceCode = province.getValue();
                    }
                    if (city != null) {
                        workPlaceName = workPlaceName + " " + city.getLabel();
                        workPlaceCode = workPlaceCode + " " + city.getValue();
                    }
                    if (county != null) {
                        workPlaceName = workPlaceName + " " + county.getLabel();
                        workPlaceCode = workPlaceCode + " " + county.getValue();
                    }
                    binding.workPlace.setText(workPlaceName);
                    binding.workPlace.setTag(workPlaceCode);
                }
                break;
                case REQUEST_PICK_IMAGE:
                    Uri selectedImage = data.getData();
                    // A null path ends this branch with no preview and no upload.
                    String path = FileUtils.getPathFromUri(getActivity(), selectedImage);
                    if (path == null) {
                        break;
                    }
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    // The upload starts before the preview is set; a file that cannot be decoded
                    // is still uploaded, it just gets no preview.
                    uploadAvatar5(path);
                    if (bm != null) {
                        binding.avatar.setImageBitmap(bm);
                    }
                    break;
                case REQUEST_WORK_TYPE:
                    // The selection is passed on even when null; onWorkTypesSelected leaves the
                    // previous values in that case.
                    ArrayList<WorkTypeCategory.CompanyWorkType> selectWorkTypeList = (ArrayList<WorkTypeCategory.CompanyWorkType>) data.getSerializableExtra("selectedWorkTypeList");
                    onWorkTypesSelected(selectWorkTypeList);
                    break;
            }
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without the interface fails fast here with a message naming the context.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the views registered in fillForm with this fragment as their listener.
        switch (v.getId()) {
            case R.id.last_step:
                getActivity().onBackPressed();
                break;
            case R.id.save:
                // submitForm runs only when collectForm has validated the form and built a fresh
                // workerInfo.
                if (collectForm()) {
                    submitForm();
                }
                break;
            case R.id.health_status:
                buildHealthStatusPicker().show();
                break;
            case R.id.marital_status:
                buildMaritalStatusPicker().show();
                break;
            case R.id.nationality:
                buildNationalityPicker().show();
                break;
            case R.id.skill_level:
                buildSkillLevelPicker().show();
                break;
            case R.id.skill_certificate:
                buildSkillCertificatePicker().show();
                break;
        }
    }

    @Override
    public StepThreeWorkerBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attacheToRoot) {
        // The view is inflated without attaching it to the container, whatever attacheToRoot says.
        return StepThreeWorkerBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests started with requestData are cancelled by their tags when the fragment is
        // destroyed, so their callbacks no longer touch this fragment.
        RetrofitManager.getInstance().cancelByKey(userPerfectRequestTag);
        RetrofitManager.getInstance().cancelByKey(areaListRequestTag);
        RetrofitManager.getInstance().cancelByKey(nationalListRequestTag);
        RetrofitManager.getInstance().cancelByKey(workTypeListRequestTag);
        RetrofitManager.getInstance().cancelByKey(commitInfoRequestTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁时释放订阅
        if (disposables != null) {
            // clear disposes the current subscriptions but keeps the container usable, so a
            // recreated view can add new ones.
            disposables.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are only forwarded to super; this fragment does not act on them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
