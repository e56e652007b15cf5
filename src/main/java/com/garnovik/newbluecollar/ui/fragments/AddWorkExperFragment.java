/*
 * Lets the user create a new work-experience entry or edit an existing one, then sends it to the
 * backend. When the arguments carry a WorkExperienceRes under ARG_WORK_EXPERIENCE, onCreate stores
 * it, initViews pre-fills the form from it and the save button sends an update; otherwise save
 * sends an add. The start and end dates come from lazily built bottom-dialog date pickers. Each
 * picker writes the formatted date as the field's text and the epoch millis as its tag. On save,
 * validateInput rebuilds the shared request field from the form, and only when every field passes
 * does a submit method serialize it to JSON and post it. After the user confirms success, the
 * activity finishes with RESULT_OK.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddWorkExperienceReq;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkExperienceRes;

import app.databinding.FragmentAddWorkExperienceBinding;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.ConfirmDialog;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.util.UserSession;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AddWorkExperFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddWorkExperFragment extends BaseFragment<FragmentAddWorkExperienceBinding> {

    private static final String TAG = "AddWorkExperFragment";
    /**
     * Bundle key read in onCreate; its value must be a Serializable WorkExperienceRes, and its
     * presence puts the form in edit mode.
     */
    public static final String ARG_WORK_EXPERIENCE = "work_experience_data";

    private OnFragmentInteractionListener interactionListener;

    /**
     * Each picker stays null until its field is first tapped, then is built once and reused, so a
     * picked date is kept when the picker is reopened.
     */
    private TimePickerView startTimePicker = null;
    private TimePickerView endTimePicker = null;

    /**
     * Null means a new entry is being added; non-null means the form edits this entry and save
     * sends an update carrying its id.
     */
    private WorkExperienceRes workExperience = null;

    /**
     * Rebuilt on every validateInput call and read by both submit methods, which run only after
     * validation returned true.
     */
    private AddWorkExperienceReq request = null;

    private void bindListeners() {

        // Pre-filling runs first so the date tags it sets are already present when save is first
        // pressed.
        fillForm();

        binding.workStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (startTimePicker == null) {
                    // The picker captures this EditText, so each picker writes only into its own
                    // field.
                    startTimePicker = buildTimePicker(binding.workStartTime);
                }

                startTimePicker.show();
            }
        });

        binding.workEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (endTimePicker == null) {
                    endTimePicker = buildTimePicker(binding.workEndTime);
                }

                endTimePicker.show();
            }
        });

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches validate first, because validation is also what builds the request
                // that the chosen submit method sends.
                if (workExperience != null) { // update existing entry
                    if (validateInput()) {
                        submitUpdateRequest();
                    }
                } else {        // create a new entry
                    if (validateInput()) {
                        submitAddRequest();
                    }
                }
            }
        });

    }

    private void fillForm() {
        if (workExperience != null) {

            binding.projectName.setText(workExperience.getProjectName());

            long startRawTime = 0;
            long endRawTime = 0;
            try {
                // both times stay 0 unless both parse
                long parsedStart = Long.parseLong(workExperience.getProjectStartTime());
                endRawTime = Long.parseLong(workExperience.getProjectEndTime());
                // Assigned only after the end parse succeeds: with a start of "1600000000000" and
                // an end of "abc", the end parse throws first and startRawTime is never set.
                startRawTime = parsedStart;
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.workStartTime.setText(CommonUtils.formatDate(new Date(startRawTime), "yyyy-MM-dd"));
            // The tag holds the millis as a boxed Long, which validateInput casts back; even the 0
            // fallback is non-null and so passes the date checks.
            binding.workStartTime.setTag(startRawTime);
            binding.workEndTime.setText(CommonUtils.formatDate(new Date(endRawTime), "yyyy-MM-dd"));
            binding.workEndTime.setTag(endRawTime);

            binding.projectLocation.setText(workExperience.getProjectAddress());
            binding.jobContent.setText(workExperience.getJobContent());
        }
    }

    /**
     * Formats a picked date as year-month-day for display only; the millis themselves are stored
     * separately as the field's tag.
     */
    private String formatDate(Date date) {

        String msg = "choice date millis: " + date.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(date);
    }

    private void submitUpdateRequest() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headers.put("Content-Type", "application/json");

        // When no request has been built, nothing is sent and no loading indicator is shown.
        if (request == null) {
            return;
        }

        Gson jsonConverter = new Gson();
        // Gson serializes the request's fields into the JSON text that becomes the UTF-8 body.
        String requestBody = jsonConverter.toJson(request);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, requestBody);

        // The call is registered under TAG so that onDestroy can cancel it by that key.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).updateWorkExperience(headers, body),
                TAG,
                true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> baseModel) {
                        ((BaseActivity)getActivity()).dismissLoading();
                        // Only a code of "00" counts as success; any other code, including null,
                        // shows the server's message as a toast and leaves the form filled so the
                        // user can try again.
                        if (baseModel.code != null && baseModel.code.equals("00")) {
                            new ConfirmDialog(getActivity(), "", getString(R.string.commit_success),
                                    getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The result is set and the activity closed only after
                                            // the user acknowledges the success dialog.
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    }, null, null).show();
                        } else {
                            ToastUtils.showToast(getActivity(), baseModel.message);
                        }
                    }

                    @Override
                    public void onError(boolean isNetwork, Throwable e) {
                        ((BaseActivity)getActivity()).dismissLoading();
                    }
                });

        ((BaseActivity)getActivity()).showLoading();
    }

    /**
     * Same flow as submitUpdateRequest but calls addWorkExperience, and the request carries no id
     * because workExperience is null in this mode.
     */
    private void submitAddRequest() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headers.put("Content-Type", "application/json");

        if (request == null) {
            return;
        }

        Gson jsonConverter = new Gson();
        String requestBody = jsonConverter.toJson(request);

        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, requestBody);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).addWorkExperience(headers, body),
                TAG,
                true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> baseModel) {
                        ((BaseActivity)getActivity()).dismissLoading();
                        if (baseModel.code != null && baseModel.code.equals("00")) {
                            new ConfirmDialog(getActivity(), "", getString(R.string.commit_success),
                                    getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    }, null, null).show();
                        } else {
                            ToastUtils.showToast(getActivity(), baseModel.message);
                        }
                    }

                    @Override
                    public void onError(boolean isNetwork, Throwable e) {
                        ((BaseActivity)getActivity()).dismissLoading();
                    }
                });

        ((BaseActivity)getActivity()).showLoading();
    }

    /**
     * Checks fields in form order; the first empty one shows its hint toast and returns false,
     * leaving later fields unset in the partly built request.
     */
    private boolean validateInput() {

        request = new AddWorkExperienceReq();

        if (workExperience != null) {
            // Copies the id only in edit mode; a new entry's request leaves it unset.
            request.setId(workExperience.getId());
        }

        if (TextUtils.isEmpty(binding.projectName.getText())) {
            ToastUtils.showToast(getActivity(), R.string.project_name_tips);
            return false;
        } else {
            request.setProjectName(binding.projectName.getText().toString());
        }

        // A null tag means no date was picked or pre-filled; the visible text alone is not
        // checked.
        if (binding.workStartTime.getTag() == null) {
            ToastUtils.showToast(getActivity(), R.string.work_start_time_tips);
            return false;
        } else {
            // The cast relies on the tag being a Long, as both the picker callback and fillForm
            // store it.
            request.setProjectStartTime((Long) binding.workStartTime.getTag());
        }

        if (binding.workEndTime.getTag() == null) {
            ToastUtils.showToast(getActivity(), R.string.work_end_time_tips);
            return false;
        } else {
            request.setProjectEndTime((Long) binding.workEndTime.getTag());
        }

        // TextUtils.isEmpty rejects only zero-length text, so whitespace passes this check.
        if (TextUtils.isEmpty(binding.projectLocation.getText())) {
            ToastUtils.showToast(getActivity(), R.string.project_location_tips);
            return false;
        } else {
            request.setProjectAddress(binding.projectLocation.getText().toString());
        }

        if (TextUtils.isEmpty(binding.jobContent.getText())) {
            ToastUtils.showToast(getActivity(), R.string.job_content_tips);
            return false;
        } else {
            request.setJobContent(binding.jobContent.getText().toString());
        }

        return true;
    }

    /**
     * Builds a year-month-day picker shown as a bottom dialog; on confirm it writes the formatted
     * date into editText's text and the millis into its tag.
     */
    private TimePickerView buildTimePicker(final EditText editText) {


        Calendar startDate = Calendar.getInstance();
        // Sets the lower bound of the range in 1900; endDate is the current moment, so later dates
        // cannot be picked and the picker opens on today.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();

        TimePickerBuilder builder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                editText.setText(formatDate(date));
                editText.setTag(date.getTime());
            }
        });

        // The six flags show year, month and day and hide hour, minute and second.
        builder.setType(new boolean[] {true, true, true, false, false, false})
                .setTitleText("")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.nice_blue))
                .setCancelColor(getResources().getColor(R.color.nice_blue))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .isDialog(true)
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true);

        TimePickerView timePicker = builder.build();

        // These buttons exist only once build() has created the picker's views, so their styling
        // follows the builder chain.
        timePicker.findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
        timePicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
        timePicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
        timePicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);
        // The dialog exists only in dialog mode, set by isDialog(true) above; the layout and
        // window changes are skipped when it is absent.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            // Full-width container aligned to the bottom with no side margins, so the picker spans
            // the screen from edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the content behind the picker to 30 percent.
                window.setDimAmount(0.3f);
            }
        }

        return timePicker;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AddWorkExperFragment.
     */
    public static AddWorkExperFragment newInstance(Bundle data) {
        // Expects a Bundle holding ARG_WORK_EXPERIENCE for edit mode; a null bundle or one without
        // that key gives add mode.
        AddWorkExperFragment fragment = new AddWorkExperFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public FragmentAddWorkExperienceBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean b) {
        // Always inflates with attachToRoot false, whatever flag is passed in.
        return FragmentAddWorkExperienceBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        bindListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // throws a ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            interactionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields null and so add mode; a value of another type makes this cast
            // throw.
            workExperience = (WorkExperienceRes) getArguments().getSerializable(ARG_WORK_EXPERIENCE);


        }
    }

    @Override
    public void onDestroy() {
        // Cancels any in-flight add or update request registered under TAG before the fragment is
        // torn down.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
