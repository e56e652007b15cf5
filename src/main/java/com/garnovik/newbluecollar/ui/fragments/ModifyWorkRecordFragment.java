/*
 * Loads the detail of one work day record from the backend and shows it as an editable form, then
 * sends the edited values back. onCreate reads a WorkDayRecord from the arguments, and setupView
 * uses its type to pick the odd-job (hourly) layout or the contract layout before starting
 * loadRecordDetail. The success callback stores workRecordDetail and calls bindRecordDetail, which
 * fills the fields, attaches TextWatchers that recompute derived labels on each edit, and wires
 * the modify button to submitModification. The update helpers and submitModification all read
 * workRecordDetail, so they only work after a successful load. The host must implement
 * OnFragmentInteractionListener and be a BaseActivity, because getActivity() is cast to it for the
 * toolbar and the loading indicator.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.garnovik.newbluecollar.model.ModifyRecordWorkReq;
import com.garnovik.newbluecollar.model.WorkDayRecord;
import com.garnovik.newbluecollar.model.WorkRecordDetail;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.ModifyWorkRecordBinding;
import app.dialog.ConfirmDialog;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.util.UserSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Record type 0 means an odd job measured in hours; any other value means a contract job measured
 * by price and amount.
 */
public class ModifyWorkRecordFragment extends BaseFragment<ModifyWorkRecordBinding> {
    private static final String TAG = "ModifyWorkRecordFragment";

    /**
     * Argument key; its value is read back with getSerializable and cast to WorkDayRecord.
     */
    public static final String WORK_DAY_RECORD_KEY = "work_day_record";
    private OnFragmentInteractionListener listener;
    /**
     * Only its id and record type are used. It stays null when no arguments were given, and then
     * setupView stops before any request is made.
     */
    private WorkDayRecord workDayRecord = null;
    /**
     * Stays null until loadRecordDetail succeeds. The helpers below divide by its standards, and
     * submitModification reads its id, type and standards.
     */
    private WorkRecordDetail workRecordDetail = null;

    public static ModifyWorkRecordFragment newInstance(Bundle args) {
        ModifyWorkRecordFragment fragment = new ModifyWorkRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the contract total as unit price times completed amount.
     */
    private void updateContractMoney(float price, float completedAmount) {
        // The "0.##" pattern keeps at most two decimals and drops trailing zeros, so 2.50 shows as
        // "2.5".
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        // Example: unit price 12.5 and completed amount 4 give 50, which is shown as "50".
        float _contractMoney = price * completedAmount;
        binding.totalMoney.setText(decimalFormat.format(_contractMoney));
    }

    /**
     * Shows the total hours of an odd-job record and their equivalent in work units.
     */
    private void updateTotalHours(float work, float overtime) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        // Hours become work units by dividing by the hours that make one unit. With work standard
        // 8 and overtime standard 6, 10 work hours and 3 overtime hours give 1.25 + 0.5 = 1.75
        // units.
        float _standardHours = work / workRecordDetail.getWorkStandard();
        float _overtimeHours = overtime / workRecordDetail.getWorkOvertimeStandard();
        float _totalHours = _standardHours + _overtimeHours;

        String workTitle = getString(R.string.hour) + "(" + decimalFormat.format(_totalHours) + getString(R.string.work_unit) + ")";
        // The suffix carries the unit total, while the total field carries the raw hour sum (13 in
        // the example above).
        binding.totalTimeSuffix.setText(workTitle);
        binding.totalTime.setText(decimalFormat.format(work + overtime));
    }

    /**
     * Sets only the overtime field's suffix: overtime hours divided by the overtime standard,
     * shown as a number of units.
     */
    private void updateOvertimeHours(float overtime) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        float _overtimeHours = overtime / workRecordDetail.getWorkOvertimeStandard();

        String workTitle = getString(R.string.hour) + "(" + decimalFormat.format(_overtimeHours) + getString(R.string.work_unit) + ")";
        binding.workOverTimeSuffix.setText(workTitle);
    }

    /**
     * Sets only the work field's suffix: work hours divided by the work standard, shown as a
     * number of units.
     */
    private void updateStandardHours(float work) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        float _standardHours = work / workRecordDetail.getWorkStandard();

        String workTitle = getString(R.string.hour) + "(" + decimalFormat.format(_standardHours) + getString(R.string.work_unit) + ")";
        binding.workTimeSuffix.setText(workTitle);
    }


    @Override
    public ModifyWorkRecordBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The attachToRoot argument is ignored and false is always passed, so the inflated view is
        // returned without being added to container.
        return ModifyWorkRecordBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // setupView reads workDayRecord, which onCreate fills from the arguments.
        setupView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails right away, with a message naming
            // the context.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null when the key is missing, which leaves workDayRecord
            // null.
            workDayRecord = (WorkDayRecord) getArguments().getSerializable(WORK_DAY_RECORD_KEY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadRecordDetail() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // On success the detail is stored and bound. Any failure, or a reply without data, only
        // hides the loading indicator, so the form stays empty.
        RetrofitManager.getInstance().
                requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getRecordWorkDetail(headers, workDayRecord.getId()), TAG, true, new RetrofitManager.RequestListener<BaseModel<WorkRecordDetail>>() {
                    @Override
                    public void onSuccess(BaseModel<WorkRecordDetail> data) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        if (data != null && data.data != null) {
                            workRecordDetail = data.data;
                            bindRecordDetail();
                        }
                    }

                    @Override
                    public void onError(boolean isSystem, Throwable msg) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    private void setupView() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.work_record_detail));
        // Without a record, no layout is chosen and nothing is loaded.
        if (workDayRecord == null) return;
        if (workDayRecord.getRecordWorkType() == 0) {
            binding.oddWorkLay.setVisibility(View.VISIBLE);
            binding.contractWorkLay.setVisibility(View.GONE);
        } else {
            binding.oddWorkLay.setVisibility(View.GONE);
            binding.contractWorkLay.setVisibility(View.VISIBLE);
        }
        // Loading starts only after the layout is chosen, so bindRecordDetail fills fields that
        // are already visible.
        loadRecordDetail();

    }

    private void bindRecordDetail() {
        if (workRecordDetail == null) return;
        // The layout was chosen from the record's type, but the fields filled here follow the type
        // in the loaded detail.
        if (workRecordDetail.getRecordWorkType() == 0) {
            // The record date is passed to new Date, so it is read as milliseconds since the epoch
            // and formatted as year-month-day.
            binding.dateTitle.setText(CommonUtils.formatDate(new Date(workRecordDetail.getRecordDate()), "yyyy-MM-dd") + " " + getString(R.string.odd_work));
            binding.oddEmployedCompany.setValueText(workRecordDetail.getEmploymentCompany());
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            String workStandard = decimalFormat.format(workRecordDetail.getWorkStandard());
            String overtimeStandard = decimalFormat.format(workRecordDetail.getWorkOvertimeStandard());
            binding.workAndOvertimeStandard.setValueText(String.format(getString(R.string.work_standard_info), workStandard) + String.format(getString(R.string.work_overtime_standard_info), overtimeStandard));
            binding.workAndOvertimeStandard.setValueText(String.format(getString(R.string.work_standard_info), workStandard) + String.format(getString(R.string.work_overtime_standard_info), overtimeStandard));
            // The work field, its suffix and its watcher are set up only when the work standard is
            // nonzero. The text is set before the watcher is added, so this first fill does not
            // trigger it.
            if (workRecordDetail.getWorkStandard() != 0) {
                binding.workTime.setText(decimalFormat.format(workRecordDetail.getWorkTime()));
                updateStandardHours(workRecordDetail.getWorkTime());
                binding.workTime.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The current value of the other field is read too, because the total
                        // needs both. An empty field counts as 0.
                        String workTimeStr = s.toString();
                        String overtimeStr = binding.workOverTime.getText().toString();
                        if (TextUtils.isEmpty(workTimeStr)) {
                            workTimeStr = "0";
                        }
                        if (TextUtils.isEmpty(overtimeStr)) {
                            overtimeStr = "0";
                        }

                        // Text that still fails to parse, such as a lone "." or "-", is logged and
                        // skipped, so the labels keep their last values.
                        try {
                            float workTime = parseFieldValue(workTimeStr);
                            updateStandardHours(workTime);
                            float overtimeTime = parseFieldValue(overtimeStr);
                            updateTotalHours(workTime, overtimeTime);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            // Mirrors the work-time block for overtime and is guarded the same way, by a nonzero
            // overtime standard.
            if (workRecordDetail.getWorkOvertimeStandard() != 0) {
                binding.workOverTime.setText(decimalFormat.format(workRecordDetail.getWorkOvertimeTime()));
                updateOvertimeHours(workRecordDetail.getWorkOvertimeTime());
                binding.workOverTime.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String workTimeStr = binding.workTime.getText().toString();
                        String overtimeStr = s.toString();
                        if (TextUtils.isEmpty(workTimeStr)) {
                            workTimeStr = "0";
                        }
                        if (TextUtils.isEmpty(overtimeStr)) {
                            overtimeStr = "0";
                        }
                        try {
                            // Overtime is parsed first so its suffix updates even when the work
                            // field holds text that cannot be parsed.
                            float overtimeTime = parseFieldValue(overtimeStr);
                            updateOvertimeHours(overtimeTime);
                            float workTime = parseFieldValue(workTimeStr);
                            updateTotalHours(workTime, overtimeTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // The initial total needs both standards, since updateTotalHours divides by each of
            // them.
            if (workRecordDetail.getWorkStandard() != 0 && workRecordDetail.getWorkOvertimeStandard() != 0) {
                updateTotalHours(workRecordDetail.getWorkTime(), workRecordDetail.getWorkOvertimeTime());
            }
            // This field is display only: for odd jobs, submitModification sends the unit price
            // from the loaded detail, not this text.
            binding.oddUnitPrice.setText(decimalFormat.format(workRecordDetail.getUnitPrice()));

            binding.oddWorkProject.setValueText(workRecordDetail.getProjectName());
            binding.oddWorkAddress.setValueText(workRecordDetail.getWorkAddress());
        } else {
            binding.dateTitle.setText(CommonUtils.formatDate(new Date(workRecordDetail.getRecordDate()), "yyyy-MM-dd") + " " + getString(R.string.contract_work));
            binding.employedCompany.setValueText(workRecordDetail.getEmploymentCompany());
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            binding.workContent.setValueText(workRecordDetail.getContractJobContent());
            binding.chargeUnit.setValueText(workRecordDetail.getChargeUnit());
            binding.unitPrice.setText(decimalFormat.format(workRecordDetail.getUnitPrice()));
            binding.completedAmount.setText(decimalFormat.format(workRecordDetail.getCompletedAmount()));
            // The first total comes from the server's stored job money. After that, either watcher
            // below replaces it with price times amount.
            binding.totalMoney.setText(decimalFormat.format(workRecordDetail.getContractJobMoney()));
            binding.workProject.setValueText(workRecordDetail.getProjectName());
            binding.workAddress.setValueText(workRecordDetail.getWorkAddress());

            // The price and amount watchers both read both fields, so an edit to either one
            // recomputes the same total.
            binding.unitPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String priceStr = s.toString();
                    String amountStr = binding.completedAmount.getText().toString();
                    if (TextUtils.isEmpty(priceStr)) {
                        priceStr = "0";
                    }
                    if (TextUtils.isEmpty(amountStr)) {
                        amountStr = "0";
                    }
                    try {
                        float price = parseFieldValue(priceStr);
                        float completedAmount = parseFieldValue(amountStr);
                        updateContractMoney(price, completedAmount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            binding.completedAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String priceStr = binding.unitPrice.getText().toString();
                    String amountStr = s.toString();
                    if (TextUtils.isEmpty(priceStr)) {
                        priceStr = "0";
                    }
                    if (TextUtils.isEmpty(amountStr)) {
                        amountStr = "0";
                    }
                    try {
                        float price = parseFieldValue(priceStr);
                        float completedAmount = parseFieldValue(amountStr);
                        updateContractMoney(price, completedAmount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The button is wired only here, after a successful load, so submitModification always
        // finds workRecordDetail set.
        binding.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitModification();
            }
        });
    }

    /**
     * A comma is accepted as the decimal mark, so "2,5" parses to 2.5. Text such as "1,2,3"
     * becomes "1.2.3", and Float.parseFloat then throws NumberFormatException.
     */
    private static float parseFieldValue(String text) {
        return Float.parseFloat(text.replace(',', '.'));
    }

    private void submitModification() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headers.put("Content-Type", "application/json");
        ModifyRecordWorkReq modifyRecordWorkReq = new ModifyRecordWorkReq();
        // The request always carries the detail's id. The branch below then adds either hour
        // fields or contract fields.
        modifyRecordWorkReq.setId(workRecordDetail.getId());
        // For odd jobs only the hour fields are read from the form. The unit price and both
        // standards are copied unchanged from the loaded detail.
        if (workRecordDetail.getRecordWorkType() == 0) {
            String workTime = binding.workTime.getText().toString();
            String overtime = binding.workOverTime.getText().toString();

            if (TextUtils.isEmpty(workTime)) {
                workTime = "0";
            }
            if (TextUtils.isEmpty(overtime)) {
                overtime = "0";
            }
            modifyRecordWorkReq.setUnitPrice(workRecordDetail.getUnitPrice());
            try {
                modifyRecordWorkReq.setWorkTime(parseFieldValue(workTime));
                modifyRecordWorkReq.setWorkOvertimeTime(parseFieldValue(overtime));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            modifyRecordWorkReq.setWorkStandard(workRecordDetail.getWorkStandard());
            modifyRecordWorkReq.setWorkOvertimeStandard(workRecordDetail.getWorkOvertimeStandard());
        } else {
            // The contract branch sends only the price and the completed amount. The total shown
            // on screen is not part of the request.
            String price = binding.unitPrice.getText().toString();
            String completedAmount = binding.completedAmount.getText().toString();
            if (TextUtils.isEmpty(price)) {
                price = "0";
            }
            if (TextUtils.isEmpty(completedAmount)) {
                completedAmount = "0";
            }
            try {
                modifyRecordWorkReq.setUnitPrice(parseFieldValue(price));
                modifyRecordWorkReq.setCompletedAmount(parseFieldValue(completedAmount));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
        }

        // The request object is serialized with Gson and sent as a UTF-8 JSON body.
        String template = new Gson().toJson(modifyRecordWorkReq);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), template);
        RetrofitManager.getInstance().
                requestData(RetrofitManager.getInstance().createService(AppBEApi.class).modifyRecordWork(headers, body), TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> data) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        // A reply code of "00" counts as success. Any other code, including a
                        // missing one, shows the server's message in a toast.
                        if (data.code != null && data.code.equals("00")) {
                            new ConfirmDialog(getActivity(), "", getString(R.string.commit_success), getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Confirming the success dialog closes the whole host
                                    // activity, not just this fragment.
                                    getActivity().finish();
                                }
                            }, null, null).show();
                        } else {
                            ToastUtils.showToast(getActivity(), data.message);
                        }
                    }

                    // Network or system errors only hide the loading indicator; the user sees no
                    // message.
                    @Override
                    public void onError(boolean isSystem, Throwable msg) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

}
