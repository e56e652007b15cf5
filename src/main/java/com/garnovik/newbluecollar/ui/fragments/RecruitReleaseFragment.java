/*
 * Shows a form for publishing a new worker recruitment or updating one that was already published,
 * and sends it to the backend as JSON. onCreate reads an optional published record from the
 * arguments, and that record switches the fragment into edit mode. initViews then wires the form,
 * pre-fills it in edit mode and builds the work type list. The project and each work type are
 * picked in child activities whose results come back through onActivityResult. The release button
 * runs validateReleaseForm, which builds releaseRequest, and then submitNewRelease or
 * submitEditRequest sends it. workTypeList, the placeholder item and the tags on the two option
 * views are the shared state that every step reads.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.RecruitWorkTypeAdapter;
import com.garnovik.newbluecollar.dialog.CustomOptionsDialog;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.garnovik.newbluecollar.model.AddedRecruitWorkTypeData;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.EditRecruitReleaseReq;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.PublishRecruitmentList;
import com.garnovik.newbluecollar.model.RecruitReleaseReq;
import com.garnovik.newbluecollar.ui.activities.AddRecruitProjectActivity;
import com.garnovik.newbluecollar.ui.activities.AddRecruitWorkTypeActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentRecruitReleaseBinding;
import app.dialog.ConfirmDialog;
import app.util.ToastUtils;
import app.util.UserSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 招工发布界面
 */
public class RecruitReleaseFragment extends BaseFragment<FragmentRecruitReleaseBinding> {

    /**
     * Argument key for a published record. When a caller puts a record under it, onCreate stores
     * it and the whole fragment behaves as an editor for that record.
     */
    public static final String PUBLISHED_RECRUIT_INFO_KEY = "PUBLISHED_RECRUIT_INFO_DATA";

    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell a project pick
     * from a work type add or edit.
     */
    private static final int REQUEST_PROJECT = 511;
    private static final int REQUEST_WORK_TYPE = 512;
    /**
     * Also used as the request key for RetrofitManager, so onDestroy can cancel this fragment's
     * pending calls.
     */
    private static final String TAG = "RecruitReleaseFragment";
    private OnFragmentInteractionListener listener;
    /**
     * Rebuilt from scratch by every validateReleaseForm call and read by both submit methods,
     * which do nothing while it is null.
     */
    private RecruitReleaseReq releaseRequest = null;
    /**
     * Backing list shared with workTypeAdapter. It holds the real entries, followed by the
     * placeholder whenever adding is allowed.
     */
    private ArrayList<AddedRecruitWorkTypeData> workTypeList = null;
    /**
     * Sentinel row that the adapter shows as the add entry. It is found by contains and remove, so
     * it must be created before any list code runs.
     */
    private AddedRecruitWorkTypeData addWorkTypePlaceholder = null;
    private RecruitWorkTypeAdapter workTypeAdapter = null;
    /**
     * Null until a project is picked or filled from the record, and validation rejects the form
     * while it is null.
     */
    private AddedRecruitProjectInfo projectInfo = null;
    /**
     * Non-null means edit mode. It changes the title, the button text, the placeholder rules and
     * which submit method runs.
     */
    private PublishRecruitmentList.RecordsDTO publishedRecord = null;

    /**
     * Makes sure the list has at least the placeholder. It creates and wires the adapter on the
     * first call and only refreshes it on later calls. The submit failure paths call it again to
     * put back the placeholder that validation removed.
     */
    private void setupWorkTypeList() {
        if (workTypeList == null || workTypeList.size() == 0) {
            workTypeList = new ArrayList<>();
            workTypeList.add(addWorkTypePlaceholder);
        } else {
            // The add row is kept only while there are fewer than six rows and not in edit mode.
            // For example, five real entries get a sixth row as the placeholder, but six real
            // entries get none, and an edited record keeps its single entry with no add row.
            if (workTypeList.size() < 6 && !workTypeList.contains(addWorkTypePlaceholder) && publishedRecord == null) {
                workTypeList.add(addWorkTypePlaceholder);
            }
        }
        if (workTypeAdapter == null) {
            workTypeAdapter = new RecruitWorkTypeAdapter(getActivity(), workTypeList);
            // Vertical scrolling is turned off for this list's layout manager, so the list does
            // not scroll on its own.
            binding.recruitWorkTypeList.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            DividerItemDecoration mDivider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            mDivider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trans_divider_10dp));
            binding.recruitWorkTypeList.addItemDecoration(mDivider);
            binding.recruitWorkTypeList.setAdapter(workTypeAdapter);
            workTypeAdapter.setOnItemClickListener(new RecruitWorkTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, AddedRecruitWorkTypeData data) {
                    // The adapter reports clicks on three child views, and the view id decides
                    // between edit, delete and add.
                    if (view.getId() == R.id.edit) {
                        //Edit the selected work type
                        Intent intent = new Intent(getActivity(), AddRecruitWorkTypeActivity.class);
                        Bundle bundle = new Bundle();
                        if (data != null) {
                            // The entry and its position go to the editor. onActivityResult reads
                            // the same index key from the result to replace the row in place
                            // instead of appending.
                            bundle.putSerializable("added_recruit_work_type_data", data);
                            bundle.putInt("added_recruit_work_type_index", position);
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_WORK_TYPE);
                    } else if (view.getId() == R.id.delete) {
                        //Delete the selected work type
                        workTypeList.remove(position);
                        if (workTypeList != null && !workTypeList.contains(addWorkTypePlaceholder)) {
                            workTypeList.add(addWorkTypePlaceholder);
                        }
                        workTypeAdapter.notifyDataSetChanged();
                    } else if (view.getId() == R.id.to_add_recruit_work_type) {
                        //Add a new work type
                        Intent intent = new Intent(getActivity(), AddRecruitWorkTypeActivity.class);
                        Bundle bundle = new Bundle();
                        // An index of -1 marks an add. onActivityResult treats -1 as a request to
                        // append.
                        bundle.putInt("added_recruit_work_type_index", -1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_WORK_TYPE);
                    }
                }
            });
        } else {
            workTypeAdapter.setItems(workTypeList);
            workTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires every view on the form. The order of the middle steps matters: the placeholder must
     * exist before fillFormFromRecord and setupWorkTypeList, and the record must be loaded before
     * the list is built.
     */
    private void setupViews() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.recruit_release));
        // The empty project prompt and the filled project card both open the same picker, so the
        // user can pick a project and later change it.
        binding.toAddBelongProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddRecruitProjectActivity.class);
                startActivityForResult(intent, REQUEST_PROJECT);
            }
        });
        binding.belongProjectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddRecruitProjectActivity.class);
                startActivityForResult(intent, REQUEST_PROJECT);
            }
        });
        // Created once per view setup. Every later contains and remove call compares against this
        // instance.
        addWorkTypePlaceholder = new AddedRecruitWorkTypeData();
        addWorkTypePlaceholder.setConstructionPeriod(-1);//An invalid construction period marks the placeholder entry of the work type list
        // Runs before setupWorkTypeList, so that in edit mode the list already holds the record's
        // entry and no placeholder is added.
        fillFormFromRecord();//If the data is an editing operation, the data needs to be dynamically filled into the form.
        setupWorkTypeList();
        binding.settleMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Settlement of Wages Method
                String[] settleMethodTitles = getResources().getStringArray(R.array.settle_method_titles);
                CustomOptionsDialog settleMethodDialog = new CustomOptionsDialog(getActivity(), getString(R.string.select_settle_method),
                        settleMethodTitles, binding.settleMethod.getValueText());
                settleMethodDialog.setOnButtonListener(new CustomOptionsDialog.OnButtonListener() {
                    @Override
                    public void onConfirm(String value, int index) {
                        binding.settleMethod.setValueText(value);
                        // The tag keeps the selected index. validateReleaseForm requires a
                        // non-null tag and casts it to int, so the label text alone does not count
                        // as a selection.
                        binding.settleMethod.setTag(index);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                settleMethodDialog.show();
            }
        });
        binding.boardLodging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Place of accommodation and board
                String[] boardLodgingTitles = getResources().getStringArray(R.array.board_lodging_titles);
                CustomOptionsDialog boardLodgingDialog = new CustomOptionsDialog(getActivity(), getString(R.string.select_board_lodging),
                        boardLodgingTitles, binding.boardLodging.getValueText());
                boardLodgingDialog.setOnButtonListener(new CustomOptionsDialog.OnButtonListener() {
                    @Override
                    public void onConfirm(String value, int index) {
                        binding.boardLodging.setValueText(value);
                        // Same pattern as the settlement method: the tag holds the index that
                        // validation later sends.
                        binding.boardLodging.setTag(index);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                boardLodgingDialog.show();
            }
        });
        binding.release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Publishing or Editing
                if (validateReleaseForm()) {
                    // The mode is chosen by publishedRecord. Both paths need validateReleaseForm
                    // to have filled releaseRequest first.
                    if (publishedRecord == null) {
                        //Not editing: publish a new recruitment
                        submitNewRelease();
                    } else {
                        submitEditRequest();
                    }
                }
            }
        });
    }


    @Override
    public FragmentRecruitReleaseBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The attachToRoot parameter is ignored, and false is always passed to the generated
        // inflate.
        return FragmentRecruitReleaseBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled results are dropped, and both handled cases read extras from data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PROJECT:
                    // A returned project replaces projectInfo and swaps the empty prompt for the
                    // filled card, even if the extra is missing.
                    projectInfo = (AddedRecruitProjectInfo) data.
                            getSerializableExtra("selected_belong_project_data");
                    binding.addBelongProjectIn.setVisibility(View.GONE);
                    binding.belongProjectInfo.setVisibility(View.VISIBLE);
                    if (projectInfo != null) {
                        binding.projectName.setText(projectInfo.getProjectName());
                        binding.contact.setText(projectInfo.getContacts());
                        binding.contactPhone.setText(projectInfo.getContactsPhone());
                    }
                    break;
                case REQUEST_WORK_TYPE:
                    // The returned entry and index decide between replacing a row and appending
                    // one.
                    AddedRecruitWorkTypeData data1 = (AddedRecruitWorkTypeData) data.getSerializableExtra("result_recruit_work_type_data");
                    int editedIndex = data.getIntExtra("added_recruit_work_type_index", -1);
                    if (editedIndex != -1) {
                        //Editing of items has been completed
                        if (workTypeList != null && editedIndex < workTypeList.size()) {
                            workTypeList.remove(editedIndex);
                            workTypeList.add(editedIndex, data1);
                        }
                    } else {
                        //A new work type has been added
                        if (workTypeList != null && workTypeList.size() == 6) {
                            workTypeList.remove(5);//Remove placeholder project
                            workTypeList.add(data1);//Add the new work type
                        } else {
                            // Below six rows the placeholder is moved behind the new entry. For
                            // example, two entries plus the placeholder become three entries plus
                            // the placeholder.
                            workTypeList.remove(addWorkTypePlaceholder);//Remove the placeholder and re-add it after data1 so that it stays last
                            workTypeList.add(data1);
                            workTypeList.add(addWorkTypePlaceholder);
                        }
                    }
                    // The adapter gets the list again and redraws, because rows were replaced,
                    // added or moved.
                    workTypeAdapter.setItems(workTypeList);
                    workTypeAdapter.notifyDataSetChanged();
                    break;
            }
        }
        // The base class still receives every result, including ones this fragment did not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener. submitNewRelease uses it to move to the
        // success screen, and any other host fails right at attach.
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, publishedRecord stays null and the form publishes
        // a new recruitment.
        if (getArguments() != null) {
            publishedRecord = (PublishRecruitmentList.RecordsDTO) getArguments().getSerializable(PUBLISHED_RECRUIT_INFO_KEY);
        }
    }

    /**
     * The bundle is stored as the arguments. Putting a record under PUBLISHED_RECRUIT_INFO_KEY
     * opens the fragment in edit mode.
     */
    public static RecruitReleaseFragment newInstance(Bundle bundle) {
        RecruitReleaseFragment fragment = new RecruitReleaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the form from an existing record for re-editing
     */
    private void fillFormFromRecord() {
        // Only used in edit mode. It rebuilds projectInfo and a one-entry work type list from the
        // record, so validation and the edit request work as they do for a new form.
        if (publishedRecord != null) {
            ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.update_recruitment_info));
            binding.release.setText(getString(R.string.update_ok));
            projectInfo = new AddedRecruitProjectInfo();
            projectInfo.setProjectName(publishedRecord.getProjectName());
            projectInfo.setProjectId(publishedRecord.getId());
            projectInfo.setAddress(publishedRecord.getAddree());
            projectInfo.setProvinceCode(publishedRecord.getProvinceCode());
            projectInfo.setCityCode(publishedRecord.getCityCode());
            projectInfo.setAreaCode(publishedRecord.getAreaCode());
            projectInfo.setContacts(publishedRecord.getContacts());
            projectInfo.setContactsPhone(publishedRecord.getContactsPhone());
            projectInfo.setProjectDescription(publishedRecord.getProjectDescription());
            projectInfo.setLatitude(publishedRecord.getLatitude());
            projectInfo.setLongitude(publishedRecord.getLongitude());
            // The list is replaced by a single entry taken from the record, and setupWorkTypeList
            // adds no placeholder to it because publishedRecord is set.
            workTypeList = new ArrayList<>();
            binding.addBelongProjectIn.setVisibility(View.GONE);
            binding.belongProjectInfo.setVisibility(View.VISIBLE);
            binding.projectName.setText(projectInfo.getProjectName());
            binding.contact.setText(projectInfo.getContacts());
            binding.contactPhone.setText(projectInfo.getContactsPhone());
            //Set workTypeData
            AddedRecruitWorkTypeData workTypeData = new AddedRecruitWorkTypeData();
            workTypeData.setWorkTypeName(publishedRecord.getWorkTypeName());
            // String concatenation turns the record's work type id into the text form that the
            // work type entry stores.
            workTypeData.setWorkTypeId("" + publishedRecord.getWorkTypeId());
            workTypeData.setConstructionPeriod(publishedRecord.getConstructionPeriod());
            workTypeData.setRecruitTotalNumber(publishedRecord.getRecruitTotalNumber());
            workTypeData.setEmploymentMode(publishedRecord.getEmploymentMode());
            workTypeData.setChargeUnit(publishedRecord.getChargeUnit());
            workTypeData.setUnitPrice(publishedRecord.getUnitPrice());
            workTypeData.setSalaryModel(publishedRecord.getSalaryModel());
            workTypeData.setWorkSalary(publishedRecord.getWorkSalary());
            workTypeData.setSalaryDescription(publishedRecord.getSalaryDescription());
            workTypeList.add(workTypeData);
            String[] settleMethodTitles = getResources().getStringArray(R.array.settle_method_titles);
            // The stored settlement mode is used both as the tag and as an index into the title
            // array, so it must fall within that array's bounds.
            binding.settleMethod.setTag(publishedRecord.getSettlementModes());//Set the result of selection
            binding.settleMethod.setValueText(settleMethodTitles[publishedRecord.getSettlementModes()]);//Set the text displayed by the user interface
            String[] boardLodgingTitles = getResources().getStringArray(R.array.board_lodging_titles);
            // Accommodation follows the same rule: its value is the tag and must be a valid index
            // into the board lodging titles.
            binding.boardLodging.setTag(publishedRecord.getAccommodation());//Set the result of selection
            binding.boardLodging.setValueText(boardLodgingTitles[publishedRecord.getAccommodation()]);//Set the text displayed by the user interface
            binding.extraInfo.setText(publishedRecord.getOtherInstructions());
        }
    }

    /**
     * Requesting data edits
     */
    private void submitEditRequest() {
        // Needs a validated request and an edit record, otherwise it returns without sending
        // anything.
        if (releaseRequest == null || publishedRecord == null) {
            return;
        }
        EditRecruitReleaseReq request = new EditRecruitReleaseReq();
        // The existing record's id tells the backend which recruitment to update.
        request.setId(publishedRecord.getId());
        //Set other attributes
        request.setProjectName(releaseRequest.getProjectName());
        request.setProjectId(releaseRequest.getProjectId());
        request.setAddree(releaseRequest.getAddree());
        request.setProvinceCode(releaseRequest.getProvinceCode());
        request.setCityCode(releaseRequest.getCityCode());
        request.setAreaCode(releaseRequest.getAreaCode());
        request.setContacts(releaseRequest.getContacts());
        request.setContactsPhone(releaseRequest.getContactsPhone());
        request.setProjectDescription(releaseRequest.getProjectDescription());
        request.setLatitude(releaseRequest.getLatitude());
        request.setLongitude(releaseRequest.getLongitude());
        // The update carries only the first work type. In edit mode the list holds the record's
        // single entry once validation has removed the placeholder.
        if (releaseRequest.getWorkerTypeSalaryVos() != null && releaseRequest.getWorkerTypeSalaryVos().size() > 0) {
            AddedRecruitWorkTypeData workTypeData = releaseRequest.getWorkerTypeSalaryVos().get(0);
            request.setWorkTypeName(workTypeData.getWorkTypeName());
            request.setWorkTypeId(workTypeData.getWorkTypeId());
            request.setConstructionPeriod(workTypeData.getConstructionPeriod());
            request.setRecruitTotalNumber(workTypeData.getRecruitTotalNumber());
            request.setEmploymentMode(workTypeData.getEmploymentMode());
            request.setChargeUnit(workTypeData.getChargeUnit());
            request.setUnitPrice(workTypeData.getUnitPrice());
            request.setSalaryModel(workTypeData.getSalaryModel());
            // The salary is sent as text through string concatenation.
            request.setWorkSalary("" + workTypeData.getWorkSalary());
            request.setSalaryDescription(workTypeData.getSalaryDescription());
        }
        request.setSettlementModes(releaseRequest.getSettlementModes());
        request.setAccommodation(releaseRequest.getAccommodation());
        request.setOtherInstructions(releaseRequest.getOtherInstructions());
        Map<String, String> headerMaps = new HashMap<>();
        // The access token from the user session is sent as the authorization header.
        headerMaps.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headerMaps.put("Content-Type", "application/json");
        Gson converter = new Gson();
        String jsonStr = converter.toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        // The call is queued under TAG, and the loading indicator shown right after it is
        // dismissed in both callbacks.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).
                        putRecruitRelease(headerMaps, body),
                TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> bean) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        // Only the code "00" counts as success. Any other code shows the server's
                        // message.
                        if (bean.code != null && bean.code.equals("00")) {
                            ConfirmDialog dialog = new ConfirmDialog(getActivity(), "",
                                    getString(R.string.commit_success),
                                    getString(R.string.dialog_ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Successful modification closes the page with RESULT_OK
                                            dialog.dismiss();
                                            // After the user confirms, the host activity finishes
                                            // with RESULT_OK, so whoever opened it can react to
                                            // the update.
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    }, null, null);
                            dialog.show();
                        } else {
                            //Show tips for failure
                            ToastUtils.show(getActivity(), bean.message);
                        }
                    }

                    // A network or parsing error only hides the loading indicator, and no message
                    // is shown.
                    @Override
                    public void onError(boolean connected, Throwable e) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Submission of data for initiation
     */
    private void submitNewRelease() {
        // The headers are built before the null check, but nothing is sent when validation has not
        // produced a request.
        Map<String, String> headerMaps = new HashMap<>();
        headerMaps.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headerMaps.put("Content-Type", "application/json");
        if (releaseRequest == null) {
            return;
        }
        Gson converter = new Gson();
        String jsonStr = converter.toJson(releaseRequest);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).
                        recruitRelease(headerMaps, body),
                TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> bean) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        // On success the host is asked to show the success fragment, and a refresh
                        // event is posted for recruitment list subscribers.
                        if (bean.code != null && bean.code.equals("00")) {
                            //Successful release
                            Bundle bundle = new Bundle();
                            bundle.putString("target_fragment_name",
                                    RecruitReleaseSuccessFragment.class.getName());
                            listener.onFragmentInteraction(bundle);
                            EventBus.getDefault().post(new MessageEvent("refreshRecruitmentList",""));
                        } else {
                            //Show tips for failure
                            ToastUtils.show(getActivity(), bean.message);
                            // On failure the placeholder that validation removed is restored, so
                            // the user can keep editing the list.
                            setupWorkTypeList();
                        }
                    }

                    @Override
                    public void onError(boolean connected, Throwable e) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        // Errors restore the add row in the same way, then leave the form as it
                        // was.
                        setupWorkTypeList();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Checks the project, work types, settlement method, accommodation and extra info in that
     * order. It stops with a toast at the first gap, filling a fresh releaseRequest as it goes, so
     * a failed run leaves a partly filled request that neither submit method is reached with.
     */
    private boolean validateReleaseForm() {
        boolean validateValid = true;
        releaseRequest = new RecruitReleaseReq();
        if (projectInfo == null) {
            validateValid = false;
            ToastUtils.show(getActivity(), getString(R.string.add_belong_project_tips));
            return validateValid;
        } else {
            releaseRequest.setProjectName(projectInfo.getProjectName());
            // Each project field is copied from projectInfo, however it was set: by the picker or
            // by fillFormFromRecord.
            releaseRequest.setProjectId(projectInfo.getId());
            releaseRequest.setAddree(projectInfo.getAddress());
            // String concatenation turns each code into text. A null code stays null.
            releaseRequest.setProvinceCode(projectInfo.getProvinceCode() == null ? null : "" + projectInfo.getProvinceCode());
            releaseRequest.setCityCode(projectInfo.getCityCode() == null ? null : "" + projectInfo.getCityCode());
            releaseRequest.setAreaCode(projectInfo.getAreaCode() == null ? null : "" + projectInfo.getAreaCode());
            releaseRequest.setContacts(projectInfo.getContacts());
            releaseRequest.setContactsPhone(projectInfo.getContactsPhone());
            releaseRequest.setProjectDescription(projectInfo.getProjectDescription());
            releaseRequest.setLatitude(projectInfo.getLatitude());
            releaseRequest.setLongitude(projectInfo.getLongitude());
        }
        // A list holding only the placeholder counts as empty, so at least one real work type is
        // required.
        if (workTypeList == null || ((workTypeList.size() == 1) && workTypeList.contains(addWorkTypePlaceholder))) {
            validateValid = false;
            ToastUtils.show(getActivity(), getString(R.string.add_recruit_work_type_tips));
            return validateValid;
        } else {
            releaseRequest.setWorkerTypeSalaryVos(workTypeList);
        }
        if (binding.settleMethod.getTag() == null) {
            validateValid = false;
            ToastUtils.show(getActivity(), getString(R.string.select_settle_method_tips));
            return validateValid;
        } else {
            // The chosen index is sent as text. For example, picking the third settlement option
            // sends "2".
            int ValueTag = (int) binding.settleMethod.getTag();
            releaseRequest.setSettlementModes("" + ValueTag);
        }
        if (binding.boardLodging.getTag() == null) {
            validateValid = false;
            ToastUtils.show(getActivity(), getString(R.string.select_board_lodging_tips));
            return validateValid;
        } else {
            // Accommodation is encoded the same way, as the index of the chosen title written as
            // text.
            int ValueTag = (int) binding.boardLodging.getTag();
            releaseRequest.setAccommodation("" + ValueTag);
        }
        // Extra instructions are required, and an empty field stops the release.
        if (TextUtils.isEmpty(binding.extraInfo.getText())) {
            validateValid = false;
            ToastUtils.show(getActivity(), getString(R.string.extra_info_tips));
            return validateValid;
        } else {
            releaseRequest.setOtherInstructions(binding.extraInfo.getText().toString());
        }
        //Publish time
        releaseRequest.setPublishTime(new Date().getTime());//Millisecond time
        // The placeholder is removed only after every check passes, so a failed validation leaves
        // the add row in place. The submit failure paths in submitNewRelease put it back.
        if(workTypeList.contains(addWorkTypePlaceholder)) {
            workTypeList.remove(addWorkTypePlaceholder);//Remove the placeholder entry
            workTypeAdapter.notifyDataSetChanged();
        }
        return validateValid;
    }

    @Override
    public void onDestroy() {
        // Cancels the requests started with this fragment's TAG key before the fragment is
        // destroyed.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
