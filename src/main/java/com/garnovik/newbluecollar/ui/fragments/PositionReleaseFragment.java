/*
 * Runs a form for publishing a new job position or editing one that is already published. If the
 * arguments carry a PublishedPositionInfo, onCreate keeps it and initViews prefills the form from
 * it; otherwise the form starts with defaults. Work types and region are picked in other
 * activities, and their results come back through onActivityResult and are stored as view tags.
 * The start date comes from a date picker built on first use and stored the same way. On release,
 * isFormValid copies the tags and inputs into a fresh PositionReleaseReq, and then submitNew or
 * submitUpdate sends it as JSON.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.android.material.textview.MaterialTextView;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddressListBean;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.PositionReleaseReq;
import com.garnovik.newbluecollar.model.PublishedPositionInfo;
import com.garnovik.newbluecollar.model.WorkTypeCategory;
import com.garnovik.newbluecollar.ui.activities.SelectRegionActivity;
import com.garnovik.newbluecollar.ui.activities.SelectWorkTypeActivity;

import com.bigkoo.pickerview.view.TimePickerView;
import app.databinding.FragmentPositionReleaseBinding;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.ConfirmDialog;
import app.util.ToastUtils;
import app.util.UserSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 发布职位Fragment
 */
public class PositionReleaseFragment extends BaseFragment<FragmentPositionReleaseBinding> {

    /**
     * Also used as the request key in requestData, so onDestroy can cancel both kinds of
     * submission through cancelByKey.
     */
    private static final String TAG = "PositionReleaseFragment";

    /** 工种请求码 */
    private static final int REQUEST_SELECT_WORK_TYPE = 408;

    /**
     * Assigned in onAttach from the host context, so the hosting activity must implement
     * OnFragmentInteractionListener.
     */
    private OnFragmentInteractionListener listener;

    /** 从外部Activity传入的已发布职位信息 */
    public final static String EXTRA_PUBLISHED_POSITION_INFO = "published_position_info_data";
    /** 区域选择请求码 */
    private static final int REQUEST_SELECT_REGION = 407;
    /** 可登岗时间选择器 */
    private TimePickerView timePicker = null;
    /** 职位发布请求 */
    private PositionReleaseReq positionReleaseReq = null;
    /** 从外部Activity传入的已发布职位信息 */
    private PublishedPositionInfo publishedInfo = null;

    /**
     * 创建实例
     * @param bundle 参数
     */
    public static PositionReleaseFragment newInstance(Bundle bundle) {
        // The bundle may carry a PublishedPositionInfo under EXTRA_PUBLISHED_POSITION_INFO, which
        // onCreate reads to switch the form into edit mode; a null bundle or a missing key means
        // create mode.
        PositionReleaseFragment positionReleaseFragment = new PositionReleaseFragment();
        positionReleaseFragment.setArguments(bundle);
        return positionReleaseFragment;
    }

    /**
     * 初始化视图
     */
    private void setupViews() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.job_posting));

        /*
         * 工种选择
         */
        binding.workTypeChooser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen list comes back in onActivityResult under REQUEST_SELECT_WORK_TYPE,
                // where it is stored as the tag of workTypeValue.
                startActivityForResult(new Intent(getActivity(), SelectWorkTypeActivity.class), REQUEST_SELECT_WORK_TYPE);
            }
        });

        /*
         * 工作地点选择选项
         */
        binding.workAreaChooser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectRegionActivity.class);
                // The province, city and county picked here come back in onActivityResult under
                // REQUEST_SELECT_REGION.
                startActivityForResult(intent, REQUEST_SELECT_REGION);
            }
        });

        /*
         * 24小时登岗时段准备
         */
        String[] arrayTimes = new String[24];
        // Builds the labels "00:00" through "23:00", so a spinner position equals its hour.
        // isFormValid sends that position as the hour, and fillFormFromInfo maps a stored hour
        // back to a position. Locale.ENGLISH keeps the digits ASCII on any device locale.
        for (int i = 0; i < 24; i++) {
            arrayTimes[i] = String.format(Locale.ENGLISH, "%02d:00", i);
        }

        /*
         * 从几点到
         */
        setupSpinner(binding.timeFromSpinner, arrayTimes);
        /*
         * 到几点
         */
        setupSpinner(binding.timeToSpinner, arrayTimes);

        // Defaults are 08:00 to 18:00. fillFormFromInfo runs after setupViews and can replace them
        // with the stored hours.
        binding.timeFromSpinner.setSelection(8);
        binding.timeToSpinner.setSelection(18);

        /*
         * 可登岗日期选择
         */
        binding.availableTimeChooser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker is built on the first click and reused after that, so its last
                // selection stays across openings.
                getTimePicker().show();
            }

        });

        /*
         * 发布职位
         */
        binding.releaseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isFormValid both checks the form and rebuilds positionReleaseReq, so it must run
                // before either submit. publishedInfo decides between the create call and the
                // update call.
                if (isFormValid()) {
                    if (publishedInfo == null) {
                        /*
                         * 发布职位
                         */
                        submitNew();
                    } else {
                        /*
                         * 更新已发布职位
                         */
                        submitUpdate();
                    }
                }
            }
        });
    }

    public void setupSpinner(Spinner spinner, String[] data) {
        // With no spinner or no items the method returns without setting an adapter, and the
        // spinner stays empty.
        if (spinner == null || data == null || data.length <= 0) {
            return;
        }

        // simple_spinner_item draws the closed spinner, and the dropdown resource set next draws
        // the opened list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, data);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A null item view is skipped, because the cast and setTextColor that follow need
                // a view.
                if (view == null) {
                    return;
                }
                ((MaterialTextView) view).setTextColor(getResources().getColor(R.color.normal_title));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 异步发布职位
     */
    private void submitNew() {
        // Headers are built on each call from the current session's access token, with a JSON
        // content type.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headerMap.put("Content-Type", "application/json");
        // Without a request object, which only isFormValid creates, nothing is sent and no loading
        // indicator is shown.
        if (null == positionReleaseReq) {
            return;
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Gson serializes the request's fields to JSON, which becomes a UTF-8 application/json
        // body.
        String json = gson.toJson(positionReleaseReq);
        MediaType mediaType = MediaType.get("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, json);

        RetrofitManager httpClient = RetrofitManager.getInstance();
        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        // The call is registered under TAG for cancellation. The loading indicator is shown right
        // after it is queued, and each callback dismisses it.
        httpClient.requestData(appBEApi.positionRelease(headerMap, body),
                TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {

                    @Override
                    public void onSuccess(BaseModel<Object> response) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        String code = response.code;
                        // Only the response code "00" counts as success. Any other code, null
                        // included, shows the server's message as a toast and leaves the form open
                        // for another try.
                        if (code != null && code.equals("00")) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", getString(R.string.commit_success),
                                    getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // The create path finishes the host activity without setting a
                                    // result, unlike submitUpdate.
                                    getActivity().finish();
                                }
                            }, null, null);
                            confirmDialog.show();
                        } else {
                            ToastUtils.showMessage(getActivity(), response.message);
                        }
                    }

                    // On a transport error only the loading indicator is dismissed; no message is
                    // shown and the form stays as filled.
                    @Override
                    public void onError(boolean b, Throwable throwable) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * 异步更新职位
     */
    private void submitUpdate() {
        // Builds the same headers and body as submitNew but calls putPositionRelease.
        // positionReleaseReq carries the published id that isFormValid set in edit mode.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headerMap.put("Content-Type", "application/json");
        if (null == positionReleaseReq) {
            return;
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(positionReleaseReq);
        MediaType mediaType = MediaType.get("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, json);

        RetrofitManager httpClient = RetrofitManager.getInstance();
        AppBEApi appBEApi = RetrofitManager.getInstance().createService(AppBEApi.class);
        httpClient.requestData(appBEApi.putPositionRelease(headerMap, body),
                TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {

                    @Override
                    public void onSuccess(BaseModel<Object> response) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        String code = response.code;
                        // Uses the same success rule as submitNew: only code "00".
                        if (code != null && code.equals("00")) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", getString(R.string.commit_success),
                                    getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();

                                    // Sets RESULT_OK on the host activity before finishing, so a
                                    // caller that started it for a result sees success. The create
                                    // path does not do this.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }, null, null);
                            confirmDialog.show();
                        } else {
                            ToastUtils.showMessage(getActivity(), response.message);
                        }
                    }

                    @Override
                    public void onError(boolean b, Throwable throwable) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * 更新工种字段
     * @param companyWorkTypeList 选择的工种列表
     */
    private void formatWorkTypes(ArrayList<WorkTypeCategory.CompanyWorkType> companyWorkTypeList) {
        // A null or empty list leaves the displayed text as it was; the caller still replaces the
        // tag.
        if (companyWorkTypeList != null && companyWorkTypeList.size() > 0) {
            String workTypesStr = "";
            for (int i = 0; i < companyWorkTypeList.size(); i++) {
                // Joins names with "、" and no trailing separator, so [A, B, C] shows as "A、B、C".
                // The request strings built in isFormValid use "，" instead.
                if (i < companyWorkTypeList.size() - 1) {
                    workTypesStr = workTypesStr + companyWorkTypeList.get(i).name + "、";
                } else {
                    workTypesStr = workTypesStr + companyWorkTypeList.get(i).name;
                }
            }

            // Only the display text is set here; callers store the list itself in the tag that
            // isFormValid reads.
            binding.workTypeValue.setKeyText(workTypesStr);
        }
    }

    @Override
    public void initViews() {
        // setupViews must run first so the spinners have adapters and default positions before
        // fillFormFromInfo selects the stored hours.
        setupViews();
        fillFormFromInfo(); //填充内容
    }

    private TimePickerView getTimePicker() {
        if (timePicker == null) {
            Calendar calendarS = Calendar.getInstance();
            calendarS.set(1900, 1, 1);
            // calendarE holds the current moment and is passed to setDate, so the picker opens on
            // today.
            Calendar calendarE = Calendar.getInstance();
            timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getActivity(), new OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View v) {
                    // The visible text is yyyy-MM-dd. The tag keeps epoch milliseconds, which
                    // isFormValid casts to Long for toWorkTime.
                    binding.availableTimeValue.setText(formatDate(date));
                    binding.availableTimeValue.setTag(date.getTime());
                }
            }).setType(new boolean[] {true, true, true, false, false, false})
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setSubmitColor(getResources().getColor(R.color.nice_blue))
                    .setCancelColor(getResources().getColor(R.color.nice_blue))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .isDialog(true)
                    .setDate(calendarE)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0F)
                    .isAlphaGradient(true)
                    .build();
            // The library's cancel and submit buttons get a white background and no press
            // animator, so they sit flat on the white title bar.
            timePicker.findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            timePicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            timePicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            timePicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
            Dialog mDialog = timePicker.getDialog();
            if (mDialog != null) {
                // In dialog mode the picker content is made full width with no side margins and
                // pinned to the bottom. Its window then gets a slide animation, bottom gravity and
                // a 30% dim behind it.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                timePicker.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return timePicker;
    }

    /**
     * 格式化时间
     * @param date 时间
     * @return 格式化结果
     */
    private String formatDate(Date date) {
        String desc = "choice date millis: " + date.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Gives the same ten-character yyyy-MM-dd form that fillFormFromInfo shows by cutting a
        // stored time to its first 10 characters.
        return simpleDateFormat.format(date);
    }

    /**
     * 验证表单
     * @return 验证结果
     */
    private boolean isFormValid() {
        // A new request is made on every attempt, so values from an earlier failed attempt do not
        // carry over. The field is replaced even when validation then fails.
        positionReleaseReq = new PositionReleaseReq();

        // Checks run in a fixed order: work type, date, salary, area. The first missing value
        // shows its toast and returns false, leaving the request partly filled.
        if (binding.workTypeValue.getTag() == null) {
            //请选择工种
            ToastUtils.showToast(getActivity(), R.string.select_work_type_tips);
            return false;
        }

        ArrayList<WorkTypeCategory.CompanyWorkType> companyWorkTypeList = (ArrayList<WorkTypeCategory.CompanyWorkType>) binding.workTypeValue.getTag();
        if (companyWorkTypeList != null && companyWorkTypeList.size() > 0) {
            // With one type, the singular and plural fields hold the same name and id. With
            // several, the singular fields hold the first entry and the plural fields join all
            // entries with a full-width "，". For example, ids 3 and 7 give workTypeId "3" and
            // workTypeIds "3，7", which fillFormFromInfo splits on the same character.
            if (companyWorkTypeList.size() == 1) {
                positionReleaseReq.workTypeName = companyWorkTypeList.get(0).name;
                positionReleaseReq.workTypeNames = companyWorkTypeList.get(0).name;
                positionReleaseReq.workTypeId = companyWorkTypeList.get(0).id;
                positionReleaseReq.workTypeIds = companyWorkTypeList.get(0).id;
            } else { //多选
                String workTypeNames = "";
                String workTypeIds = "";
                for (int i = 0; i < companyWorkTypeList.size(); i++) {
                    if (i < companyWorkTypeList.size() - 1) {
                        workTypeIds = workTypeIds + companyWorkTypeList.get(i).id + "，";
                        workTypeNames = workTypeNames + companyWorkTypeList.get(i).name + "，";
                    } else {
                        workTypeIds = workTypeIds + companyWorkTypeList.get(i).id;
                        workTypeNames = workTypeNames + companyWorkTypeList.get(i).name;
                    }
                }

                positionReleaseReq.workTypeName = companyWorkTypeList.get(0).name;
                positionReleaseReq.workTypeNames = workTypeNames;
                positionReleaseReq.workTypeId = companyWorkTypeList.get(0).id;
                positionReleaseReq.workTypeIds = workTypeIds;
            }
        }

        if (binding.availableTimeValue.getTag() == null) {
            ToastUtils.showToast(getActivity(), R.string.select_work_available_time_tips);
            return false;
        }

        // The tag is always a Long here, because both the picker callback and fillFormFromInfo
        // store getTime() values.
        positionReleaseReq.toWorkTime = (Long) binding.availableTimeValue.getTag();
        // Sends spinner positions as unpadded hour strings; for example, position 8, shown as
        // "08:00", is sent as "8".
        positionReleaseReq.workStartTime = binding.timeFromSpinner.getSelectedItemPosition() + "";
        positionReleaseReq.workEndTime = binding.timeToSpinner.getSelectedItemPosition() + "";

        // Only emptiness is checked; the salary text is sent exactly as typed.
        if (TextUtils.isEmpty(binding.salaryInput.getText())) {
            //请输入薪资要求
            ToastUtils.showToast(getActivity(), R.string.input_salary_requirements_tips);
            return false;
        }

        positionReleaseReq.workSalaryExpectation = binding.salaryInput.getText().toString();

        if (binding.workAreaValue.getTag() == null) {
            ToastUtils.showToast(getActivity(), R.string.select_work_area_tips);
            return false;
        }

        // The tag holds space-separated codes in province, city, county order. Only exactly three
        // parts fill the three code fields; any other count leaves them unset, but the address
        // label is still sent. For example, "p c a" gives provinceCode p, cityCode c and areaCode
        // a.
        final String areaCodesStr = (String) binding.workAreaValue.getTag();
        if (!TextUtils.isEmpty(areaCodesStr)) {
            String[] areaCodesArray = areaCodesStr.split(" ");
            if (areaCodesArray != null && areaCodesArray.length == 3) {
                positionReleaseReq.provinceCode = areaCodesArray[0];
                positionReleaseReq.cityCode = areaCodesArray[1];
                positionReleaseReq.areaCode = areaCodesArray[2];
            }

            positionReleaseReq.addree = binding.workAreaValue.getKeyText();
        }

        // Edit mode sends the existing id. Create mode marks the record with delFlag "0" and
        // stamps publishTime with the current epoch milliseconds.
        if (publishedInfo != null) { //来自更新则填充ID
            positionReleaseReq.id = publishedInfo.getId();
        } else {
            //删除标志
            positionReleaseReq.delFlag = "0";
            positionReleaseReq.publishTime = new Date().getTime();
        }

        return true;
    }

    @Override
    public void onResume() {
        // Toolbar state is applied again on every resume, so changes made by other screens in the
        // same activity are undone when this one returns.
        super.onResume();
        ((BaseActivity) getActivity()).setToolbarTransparent(false);
        ((BaseActivity) getActivity()).setBackArrowEnabled(true);
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.job_posting));
    }

    @Override
    public FragmentPositionReleaseBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Passes false so the fragment framework, not the inflater, attaches the view to its
        // container.
        return FragmentPositionReleaseBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time, with a message that
        // names the context.
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives null, which keeps the fragment in create mode.
            publishedInfo = (PublishedPositionInfo) getArguments().getSerializable(EXTRA_PUBLISHED_POSITION_INFO);
        }
    }

    /**
     * 填充表单
     */
    private void fillFormFromInfo() {
        // Prefilling happens only in edit mode and only when both the work type ids and names are
        // present; otherwise no field at all is prefilled.
        if (publishedInfo != null && publishedInfo.getWorkTypeIds() != null && publishedInfo.getWorkTypeNames() != null) {
            String[] workTypeIdArr = publishedInfo.getWorkTypeIds().split("，");
            String[] workTypeNameArr = publishedInfo.getWorkTypeNames().split("，");
            // The list is rebuilt only when ids and names split into the same count, so each id
            // pairs with the name at the same index.
            if (workTypeIdArr.length > 0 && workTypeNameArr.length > 0 && workTypeIdArr.length == workTypeNameArr.length) {
                ArrayList<WorkTypeCategory.CompanyWorkType> companyWorkTypeArrayList = new ArrayList<WorkTypeCategory.CompanyWorkType>();
                for (int i = 0; i < workTypeIdArr.length; i++) {
                    WorkTypeCategory.CompanyWorkType companyWorkType = new WorkTypeCategory.CompanyWorkType();
                    companyWorkType.name = workTypeNameArr[i];
                    companyWorkType.id = workTypeIdArr[i];
                    companyWorkTypeArrayList.add(companyWorkType);
                }
                formatWorkTypes(companyWorkTypeArrayList);
                // Setting the tag lets validation pass without reopening the work type selector.
                binding.workTypeValue.setTag(companyWorkTypeArrayList);
            }

            // The stored time must be longer than 10 characters, with the date in the first 10. If
            // parsing fails, the error is only logged and the tag stays unset, so release asks for
            // the date again even though text is shown.
            if (publishedInfo.getToWorkTime() != null && publishedInfo.getToWorkTime().length() > 10) {
                binding.availableTimeValue.setText(publishedInfo.getToWorkTime().substring(0, 10));
                try {
                    Date toWorkTimeDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(publishedInfo.getToWorkTime());
                    binding.availableTimeValue.setTag(toWorkTimeDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (publishedInfo.getWorkStartTime() != null) {
                try {
                    // Hours of 24 or more keep the default selection. A non-numeric value is
                    // logged and also keeps the default.
                    int workStartTime = Integer.parseInt(publishedInfo.getWorkStartTime());
                    if (workStartTime < 24) {
                        binding.timeFromSpinner.setSelection(workStartTime);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (publishedInfo.getWorkEndTime() != null) {
                try {
                    int workEndTime = Integer.parseInt(publishedInfo.getWorkEndTime());
                    if (workEndTime < 24) {
                        binding.timeToSpinner.setSelection(workEndTime);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Each value is turned into display text by concatenating it with an empty string.
            binding.salaryInput.setText(publishedInfo.getWorkSalaryExpectation() + "");
            binding.workAreaValue.setKeyText(publishedInfo.getAddree() + "");

            // Rebuilds the space-separated code string that onActivityResult stores. With all
            // three codes present it has the three parts that isFormValid needs.
            String provinceCode = publishedInfo.getProvinceCode();
            String cityCode = publishedInfo.getCityCode();
            String whichCode = publishedInfo.getAreaCode();
            String areaCodes = "";
            if (provinceCode != null) {
                areaCodes = provinceCode;
            }
            if (cityCode != null) {
                areaCodes = areaCodes + " " + cityCode;
            }
            if (whichCode != null) {
                areaCodes = areaCodes + " " + whichCode;
            }

            binding.workAreaValue.setTag(areaCodes);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled, so a cancelled selection keeps the earlier values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_REGION:
                    /*
                     * 地区选择回调
                     */
                    AddressListBean provinceAddress = (AddressListBean) data.getSerializableExtra("province");
                    AddressListBean cityAddress = (AddressListBean) data.getSerializableExtra("city");
                    AddressListBean countryAddress = (AddressListBean) data.getSerializableExtra("country");
                    // Labels and codes are joined with single spaces in province, city, county
                    // order. The labels become the display text and the codes become the tag that
                    // isFormValid splits.
                    String addressLabels = "";
                    String addressValues = "";
                    if (provinceAddress != null) {
                        addressLabels = provinceAddress.getLabel();
                        addressValues = provinceAddress.getValue();
                    }
                    if (cityAddress != null) {
                        addressLabels = addressLabels + " " + cityAddress.getLabel();
                        addressValues = addressValues + " " + cityAddress.getValue();
                    }
                    if (countryAddress != null) {
                        addressLabels = addressLabels + " " + countryAddress.getLabel();
                        addressValues = addressValues + " " + countryAddress.getValue();
                    }

                    binding.workAreaValue.setKeyText(addressLabels);
                    binding.workAreaValue.setTag(addressValues);
                    break;
                case REQUEST_SELECT_WORK_TYPE:
                    // The tag is replaced with whatever list came back. If that is null, the
                    // display keeps its old text but the tag is cleared, so validation asks for a
                    // work type again.
                    ArrayList<WorkTypeCategory.CompanyWorkType> companyWorkTypeList = (ArrayList<WorkTypeCategory.CompanyWorkType>) data.getSerializableExtra("selectedWorkTypeList");
                    formatWorkTypes(companyWorkTypeList);
                    binding.workTypeValue.setTag(companyWorkTypeList);
                    break;
            }
        }
        // The base class sees every result after this fragment has handled its own two request
        // codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancels any submission still registered under TAG before the fragment is torn down.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }

}
