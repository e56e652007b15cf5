/*
 * Shows a single work-record approval entry and lets the viewer approve or refuse it. onCreate
 * reads the serialized item and its group and child indexes from the arguments. initViews then
 * runs setupViews, which lays out the status panels, the submit time, the odd-work or
 * contract-work details and the header. The approve and refuse buttons open an input dialog, write
 * the new status and time onto the local item, and post a JSON request. A "00" response code shows
 * a confirmation whose OK returns the indexes and updated item to the host activity as RESULT_OK
 * and finishes it.
 */
package com.garnovik.newbluecollar.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.dialog.CustomInputDialog;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.ApplyRecordWorkItem;
import com.garnovik.newbluecollar.model.ApproveOrRefuseReq;
import com.garnovik.newbluecollar.model.BaseModel;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.WorkRecordDetailBinding;
import app.dialog.ConfirmDialog;
import app.util.CommonUtils;
import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.util.UserSession;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Renders into WorkRecordDetailBinding. The item and index fields are filled once in onCreate, and
 * the anonymous listeners below read them back through the static accessors at the end of the
 * class.
 */
public class WorkRecordDetailFragment extends BaseFragment<WorkRecordDetailBinding> {
    /**
     * Passed to RetrofitManager.requestData as the request tag.
     */
    private static final String TAG = "WorkRecordDetailFragment";

    // the fragment initialization parameters
    public static final String APPLY_RECORD_WORK_KEY = "apply_record_work";
    /**
     * The same three keys serve to read the fragment arguments and to write the result Intent
     * extras, so the caller gets its own keys back.
     */
    public static final String GROUP_INDEX_KEY = "group_index";
    public static final String CHILD_INDEX_KEY = "child_index";
    /**
     * Assigned in onAttach from the host context.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Stays null when there are no arguments or the key is absent, and setupViews,
     * bindRecordDetails and bindHeader return early in that case. Approve and refuse change its
     * status and approval time in place before it is sent back in the result.
     */
    private ApplyRecordWorkItem workItem = null;
    /**
     * The -1 default holds only when there are no arguments at all. A bundle that lacks the key
     * yields 0 from Bundle.getInt, which is a valid-looking index.
     */
    private int groupIndex = -1;
    private int childIndex = -1;

    public WorkRecordDetailFragment() {
        // required empty public constructor
    }

    /**
     * use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment
     */
    public static WorkRecordDetailFragment newInstance(Bundle args) {
        // The args bundle is stored unchanged and read in onCreate, so it should carry
        // APPLY_RECORD_WORK_KEY, GROUP_INDEX_KEY and CHILD_INDEX_KEY.
        WorkRecordDetailFragment fragment = new WorkRecordDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnFragmentInteractionListener. Otherwise attachment fails
            // with a ClassCastException whose message names the context.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // The item must be Serializable. getSerializable returns null for a missing key, which
            // leaves the screen showing only the toolbar title.
            workItem = (ApplyRecordWorkItem) arg.getSerializable(APPLY_RECORD_WORK_KEY);
            groupIndex = arg.getInt(GROUP_INDEX_KEY);
            childIndex = arg.getInt(CHILD_INDEX_KEY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public WorkRecordDetailBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean b) {
        // The attach flag b is ignored and false is always passed, because the fragment machinery
        // adds the returned root view itself.
        return WorkRecordDetailBinding.inflate(inflater, container, false);
    }

    /**
     * Month comes from characters 5–6, day from 8–9 and time from 11–18. A null, empty or
     * differently sized string leaves both views with their layout text.
     */
    private void setDateText(TextView dateTV, TextView timeTV, String date) {
        // expects "yyyy-MM-dd HH:mm:ss", shows "MM/dd" and "HH:mm:ss"
        if (!TextUtils.isEmpty(date) && date.length() == 19) {
            dateTV.setText(date.substring(5,7) + "/" + date.substring(8,10));
            timeTV.setText(date.substring(11,19));
        }
    }

    private void updateAmount(float unitPrice, float completedAmount) {
        // The "0.##" pattern prints up to two decimals and drops trailing zeros. A unit price of
        // 12.5 with 3 completed gives "37.5", and 2 with 3 gives "6".
        DecimalFormat df = new DecimalFormat("0.##");
        binding.totalMoney.setText(df.format(unitPrice * completedAmount));
    }

    private void updateTotalHours(float workTime, float workOverTime) {
        DecimalFormat df = new DecimalFormat("0.##");
        // Hours are converted to work units by dividing by the standard hours per unit. With 12
        // normal hours at standard 8 and 3 overtime hours at standard 3, the units are 1.5 + 1 =
        // 2.5, the suffix shows "(2.5…)" and totalTime shows "15". The only caller reaches this
        // only when both standards are nonzero.
        float normalHours = workTime / workItem.getWorkStandard();
        float overTimeHours = workOverTime / workItem.getWorkOvertimeStandard();
        String line = getString(R.string.hour) + "(" + df.format(normalHours + overTimeHours) + getString(R.string.work_unit) + ")";
        binding.totalTimeSuffix.setText(line);
        binding.totalTime.setText(df.format(workTime + workOverTime));
    }

    private void updateOvertimeHours(float workOverTime) {
        String line;
        DecimalFormat df = new DecimalFormat("0.##");
        // Overtime hours divided by the overtime standard give the overtime units. For example, 4
        // hours at standard 2 shows "2" units in the suffix.
        float overTimeHours = workOverTime / workItem.getWorkOvertimeStandard();
        line = getString(R.string.hour) + "(" + df.format(overTimeHours) + getString(R.string.work_unit) + ")";
        binding.workOverTimeSuffix.setText(line);
    }

    private void updateWorkHours(float workTime) {
        String line;
        DecimalFormat df = new DecimalFormat("0.##");
        // Normal hours divided by the normal standard give work units. For example, 4 hours at
        // standard 8 shows "0.5".
        float hours = workTime / workItem.getWorkStandard();
        line = getString(R.string.hour) + "(" + df.format(hours) + getString(R.string.work_unit) + ")";
        binding.workTimeSuffix.setText(line);
    }

    /**
     * Fills the body for one of two record kinds. It shows exactly one of the two layouts and
     * populates only that one.
     */
    private void bindRecordDetails() {
        if (workItem == null) {
            return;
        }
        // 1. Record detail
        if (workItem.getRecordWorkType() == 0) {
            binding.oddWorkLay.setVisibility(View.VISIBLE);
            binding.contractWorkLay.setVisibility(View.GONE);
        } else {
            binding.oddWorkLay.setVisibility(View.GONE);
            binding.contractWorkLay.setVisibility(View.VISIBLE);
        }

        if (workItem.getRecordWorkType() == 0) {
            // recordDate is read as epoch milliseconds. The odd-work branch writes it as the row's
            // key text, while the contract branch writes it as the value text.
            binding.dateTitle.setKeyText(CommonUtils.formatDate(new Date(workItem.getRecordDate()), "yyyy-MM-dd"));
            binding.workRecordType.setValueText(getString(R.string.odd_work));
            DecimalFormat df = new DecimalFormat("0.##");
            String workTime = df.format(workItem.getWorkStandard());
            String workOverTime = df.format(workItem.getWorkOvertimeStandard());
            // Both standards are formatted with the same two-decimal pattern and joined from two
            // format strings into one value line.
            binding.workAndOvertimeStandard.setValueText(String.format(getString(R.string.work_standard_info), workTime) + String.format(getString(R.string.work_overtime_standard_info), workOverTime));

            binding.workAndOvertimeStandard.setValueText(String.format(getString(R.string.work_standard_info), workTime) + String.format(getString(R.string.work_overtime_standard_info), workOverTime));

            // Each hour field is filled only when its standard is nonzero, because the unit
            // helpers divide by that standard. With a zero standard the field keeps its layout
            // text.
            if (workItem.getWorkStandard() != 0) {
                binding.workTime.setText(df.format(workItem.getWorkTime()));
                updateWorkHours(workItem.getWorkTime());
            }
            if (workItem.getWorkOvertimeStandard() != 0) {
                binding.workOverTime.setText(df.format(workItem.getWorkOvertimeTime()));
                updateOvertimeHours(workItem.getWorkOvertimeTime());
            }
            // The combined total divides by both standards, so it needs both of them to be
            // nonzero.
            if (workItem.getWorkStandard() != 0 && workItem.getWorkOvertimeStandard() != 0) {
                updateTotalHours(workItem.getWorkTime(), workItem.getWorkOvertimeTime());
            }
            binding.oddUnitPrice.setText(df.format(workItem.getUnitPrice()));
            binding.oddWorkProject.setValueText(workItem.getProjectName());
            binding.oddWorkAddress.setValueText(workItem.getWorkAddress());
            String note = "什么备注";
            binding.note.setValueText(note);
        } else {
            binding.dateTitle.setValueText(CommonUtils.formatDate(new Date(workItem.getRecordDate()), "yyyy-MM-dd"));
            binding.workRecordType.setValueText(getString(R.string.contract_work));
            DecimalFormat df = new DecimalFormat("0.##");

            binding.workContent.setValueText(workItem.getContractJobContent());
            binding.chargeUnit.setValueText(workItem.getChargeUnit());
            binding.unitPrice.setText(df.format(workItem.getUnitPrice()));
            binding.tvUnit.setText(workItem.getChargeUnit());
            binding.completedAmount.setText(df.format(workItem.getCompletedAmount()));
            // The initial total is the stored contractJobMoney, not price × amount. It is
            // recomputed only after one of the two fields is edited.
            binding.totalMoney.setText(df.format(workItem.getContractJobMoney()));

            binding.workProject.setValueText(workItem.getProjectName());
            binding.workAddress.setValueText(workItem.getWorkAddress());
            String note = "什么备注";
            binding.note.setValueText(note);

            // The watchers are attached after the initial setText calls, so filling the fields
            // does not trigger a recompute that would overwrite contractJobMoney.
            binding.unitPrice.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The edited unit price is paired with the current completed amount. An empty
                    // field counts as "0", so clearing either one shows a total of 0.
                    String unitPrice = editable.toString();
                    String completedAmount = binding.completedAmount.getText().toString();
                    if (TextUtils.isEmpty(unitPrice)) {
                        unitPrice = "0";
                    }
                    if (TextUtils.isEmpty(completedAmount)) {
                        completedAmount = "0";
                    }
                    try {
                        // Commas become dots so that comma-decimal input parses. "2,5" with amount
                        // "4" gives 10. Text that still fails to parse, such as a lone ".",
                        // throws; the exception is caught and printed, and the previous total
                        // stays.
                        refreshAmount(WorkRecordDetailFragment.this, Float.parseFloat(unitPrice.replace(',', '.')), Float.parseFloat(completedAmount.replace(',', '.')));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            binding.completedAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // This mirrors the unit price watcher, but here the edited value is the
                    // completed amount and the price is read from its field.
                    String unitPrice = binding.unitPrice.getText().toString();
                    String completedAmount = editable.toString();
                    if (TextUtils.isEmpty(unitPrice)) {
                        unitPrice = "0";
                    }
                    if (TextUtils.isEmpty(completedAmount)) {
                        completedAmount = "0";
                    }
                    try {
                        refreshAmount(WorkRecordDetailFragment.this, Float.parseFloat(unitPrice.replace(',', '.')), Float.parseFloat(completedAmount.replace(',', '.')));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows the worker name followed by the work_order string. The avatar loads only for a
     * non-empty URL, with img_worker_portrait as its placeholder.
     */
    private void bindHeader() {
        if (workItem == null) {
            return;
        }
        // 1. header
        binding.realName.setText(workItem.getRealName() + getString(R.string.work_order));
        if (!TextUtils.isEmpty(workItem.getAvatarUrl())) {
            ImageLoader2.load(workItem.getAvatarUrl(), binding.avatar, R.drawable.img_worker_portrait);
        }

        // Status 0, 1 and 2 each get their own label and background color. Any other value leaves
        // the badge as the layout defines it.
        if (workItem.getApprovalStauts() == 0) {// 待审批
            binding.approvedOrNot.setText(getString(R.string.wait_approved));
            binding.approvedOrNot.setBackgroundResource(R.color.yellow);
        } else if (workItem.getApprovalStauts() == 1) { // 已审批
            binding.approvedOrNot.setText(getString(R.string.apply_approved1));
            binding.approvedOrNot.setBackgroundResource(R.color.tab_color_selected);
        } else if (workItem.getApprovalStauts() == 2) { // 已拒绝
            binding.approvedOrNot.setText(getString(R.string.apply_refused1));
            binding.approvedOrNot.setBackgroundResource(R.color.bg_aeaeae);
        }
    }

    /**
     * The title is set before the null check, so it appears even with no item. The cast requires
     * the host activity to be a BaseActivity.
     */
    private void setupViews() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.work_record_detail));
        if (workItem == null) {
            return;
        }

        // 申请状态的布局
        if (workItem != null) {
            // Only the pending status makes the row holding the refuse button visible. The other
            // statuses leave that row's visibility to the layout.
            if (workItem.getApprovalStauts() == 0) { // 待审批
                ((LinearLayout) binding.refused.getParent()).setVisibility(View.VISIBLE);
                binding.applyRefused.setVisibility(View.GONE);
                binding.applyApproved.setVisibility(View.GONE);
            } else if (workItem.getApprovalStauts() == 1) { // 已审批
                binding.applyRefused.setVisibility(View.GONE);
                binding.applyApproved.setVisibility(View.VISIBLE);
                // This pattern yields exactly 19 characters, which is the length setDateText
                // accepts. approvalTime is taken as epoch milliseconds.
                String approvedTime = CommonUtils.formatDate(new Date(workItem.getApprovalTime()), "yyyy-MM-dd HH:mm:ss");
                setDateText(binding.applyApprovedTime1, binding.applyApprovedTime2, approvedTime);
            } else if (workItem.getApprovalStauts() == 2) { // 已拒绝
                binding.applyRefused.setVisibility(View.VISIBLE);
                binding.applyApproved.setVisibility(View.GONE);
                String refusedTime = CommonUtils.formatDate(new Date(workItem.getApprovalTime()), "yyyy-MM-dd HH:mm:ss");
                setDateText(binding.applyRefusedTime1, binding.applyRefusedTime2, refusedTime);
            } else {
                binding.applyRefused.setVisibility(View.GONE);
                binding.applyApproved.setVisibility(View.GONE);
            }
        }
        // 申请时间
        setDateText(binding.commitTime1, binding.commitTime2, workItem.getCreatedDate());

        // 1. 记工详情
        bindRecordDetails();
        // 2. header
        bindHeader();

        // 拒绝
        binding.refused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The worker's name is substituted into the are_you_sure_refuse format string for
                // the dialog title.
                final String name = getWorkItem(WorkRecordDetailFragment.this).getRealName();
                final String refusedNormalTitle = getString(R.string.are_you_sure_refuse);
                String refusedTitle = String.format(refusedNormalTitle, name);
                CustomInputDialog dialog = new CustomInputDialog(getActivity(), refusedTitle, getString(R.string.refused_note));
                dialog.setOnButtonListener(new CustomInputDialog.OnButtonListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String input) {
                        // An empty reason shows a toast and returns without dismissing, so the
                        // dialog stays open until a reason is entered or it is cancelled.
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.show(getActivity(), R.string.refused_note);
                            return;
                        }
                        // send server
                        ApproveOrRefuseReq req = new ApproveOrRefuseReq();
                        req.setId(getWorkItem(WorkRecordDetailFragment.this).getId());
                        req.setApprovalStauts(2); // 0待审批 1已同意 2已拒绝
                        req.setRejectStatement(input);
                        // One timestamp is shared by the local item and the request, so the time
                        // returned to the caller matches the time that was sent.
                        Date current = new Date();
                        long currentLong = current.getTime();
                        getWorkItem(WorkRecordDetailFragment.this).setApprovalStauts(2);
                        getWorkItem(WorkRecordDetailFragment.this).setApprovalTime(currentLong);
                        req.setApprovalTime(currentLong);

                        submitApproval(WorkRecordDetailFragment.this, req);
                        // The dialog closes right after the call. Progress is shown through
                        // showLoading, and the outcome through the confirmation dialog.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        });

        // 同意
        binding.approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = getWorkItem(WorkRecordDetailFragment.this).getRealName();
                final String approvedNormalTitle = getString(R.string.are_you_sure_approve);
                String approvedTitle = String.format(approvedNormalTitle, name);
                CustomInputDialog dialog = new CustomInputDialog(getActivity(), approvedTitle, getString(R.string.refused_note));
                // The input field is hidden for approval, so the input argument is never read and
                // no reject statement is set.
                dialog.getInputEdit().setVisibility(View.GONE);
                dialog.setOnButtonListener(new CustomInputDialog.OnButtonListener() {
                    @Override
                    public void onConfirm(Dialog dialog, String input) {
                        // send server
                        ApproveOrRefuseReq req = new ApproveOrRefuseReq();
                        req.setId(getWorkItem(WorkRecordDetailFragment.this).getId());
                        // Approval sends status 1 and omits the reject statement that the refuse
                        // path sets.
                        req.setApprovalStauts(1); // 0待审批 1已同意 2已拒绝
                        Date current = new Date();
                        long currentLong = current.getTime();
                        getWorkItem(WorkRecordDetailFragment.this).setApprovalStauts(1);
                        getWorkItem(WorkRecordDetailFragment.this).setApprovalTime(currentLong);
                        req.setApprovalTime(currentLong);

                        submitApproval(WorkRecordDetailFragment.this, req);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Sends the request and handles the reply. The caller must already have written the new status
     * onto workItem, because the success path returns that object as the result.
     */
    private void sendApproveOrRefuse(final ApproveOrRefuseReq req) {
        if (req == null) return;
        Map<String, String> headerParamsMap = new HashMap<>();
        headerParamsMap.put("Content-Type", "application/json");
        // The access token is appended directly to the literal "Bearer" with nothing in between.
        headerParamsMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        com.google.gson.Gson converter = new com.google.gson.Gson();
        String json = converter.toJson(req);
        // Gson serializes the request object, and the JSON is sent with an explicit UTF-8 JSON
        // media type.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json);

        RetrofitManager.getInstance()
                .requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                                .approveOrRefuseRecordWork(headerParamsMap, requestBody),
                        TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
                            @Override
                            public void onSuccess(BaseModel<Object> response) {
                                ((BaseActivity) getActivity()).dismissLoading();
                                // A reply counts as success only when its code is the string "00".
                                // Any other code, like onError, just hides the loading indicator
                                // and shows no message.
                                if (response.code != null && response.code.equals("00")) {
                                    ConfirmDialog dialog = new ConfirmDialog(getActivity(), "", getString(R.string.commit_success), getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            dialog.dismiss();
                                            // The result carries the group and child indexes and
                                            // the mutated item, so the caller can replace the
                                            // matching entry in its grouped list.
                                            Intent data = new Intent();
                                            data.putExtra(GROUP_INDEX_KEY, getGroupIndex(WorkRecordDetailFragment.this));
                                            data.putExtra(CHILD_INDEX_KEY, getChildIndex(WorkRecordDetailFragment.this));
                                            data.putExtra(APPLY_RECORD_WORK_KEY, getWorkItem(WorkRecordDetailFragment.this));
                                            getActivity().setResult(Activity.RESULT_OK, data);
                                            getActivity().finish();
                                        }
                                    }, null, null);
                                    dialog.show();
                                }
                            }

                            @Override
                            public void onError(boolean isOnFailure, Throwable t) {
                                ((BaseActivity) getActivity()).dismissLoading();
                            }
                        });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * This and the following static helpers let the anonymous listeners reach the fragment's
     * private fields and methods through an explicit fragment reference.
     */
    public static int getGroupIndex(WorkRecordDetailFragment fragment) {
        return fragment.groupIndex;
    }

    public static int getChildIndex(WorkRecordDetailFragment fragment) {
        return fragment.childIndex;
    }

    public static ApplyRecordWorkItem getWorkItem(WorkRecordDetailFragment fragment) {
        return fragment.workItem;
    }

    public static void submitApproval(WorkRecordDetailFragment fragment, ApproveOrRefuseReq req) {
        fragment.sendApproveOrRefuse(req);
    }

    /**
     * The price and amount watchers call this with their parsed values to redraw totalMoney.
     */
    public static void refreshAmount(WorkRecordDetailFragment fragment, float unitPrice, float completedAmount) {
        fragment.updateAmount(unitPrice, completedAmount);
    }
}
