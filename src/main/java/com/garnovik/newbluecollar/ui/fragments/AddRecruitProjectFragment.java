/*
 * Lets the user create a recruit project or edit one passed in through the arguments, then sends
 * it to the backend. The form is filled from saved data in edit mode, or from a picked map
 * location or an imported platform project, and buildRequest reads it back into one request
 * object. The location view's tag carries the space-separated region codes between these steps. On
 * success the fragment pops itself and hands the saved project to MyRecruitProjectFragment through
 * a direct onActivityResult call.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddRecruitProjectReq;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.PlatformProjectInfo;
import com.garnovik.newbluecollar.ui.activities.SelectLocationActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentAddRecruitProjectBinding;
import app.dialog.ConfirmDialog;
import app.util.ToastUtils;
import app.util.UserSession;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Edit mode is chosen by addedInfo being non-null. It decides whether save calls the update or the
 * add endpoint and whether the import button is shown.
 */
public class AddRecruitProjectFragment extends BaseFragment<FragmentAddRecruitProjectBinding>{
    private static final String TAG = AddRecruitProjectFragment.class.getSimpleName();

    /**
     * Argument and result extra keys, shared with the fragments and activities that open this one
     * or read its result.
     */
    public static final String ADDED_PROJECT_DATA_KEY = "added_recruit_project_data";
    public static final String ADDED_PROJECT_INDEX_KEY = "added_recruit_project_index";
    public static final String ADDED_PROJECT_IDS_KEY = "added_recruit_project_ids";
    public static final String RESULT_PROJECT_DATA_KEY = "result_recruit_project_data";

    /**
     * The location result arrives back here through startActivityForResult. The platform code is
     * public so other code can deliver an imported project with it.
     */
    private static final int PICK_LOCATION_REQUEST  = 0x01FA;
    public static final int PICK_PLATFORM_REQUEST  = 0x01FF;

    /**
     * Extra under which SelectLocationActivity is read back for its PoiItem.
     */
    public static final String RESULT_POI_DATA_KEY = "result_poi_data";

    /**
     * The host activity, cast in onAttach. It receives the bundle that asks it to show the
     * platform project list.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Rebuilt on each buildRequest call and then serialized by the add or update call that
     * follows.
     */
    private AddRecruitProjectReq request = null;
    /**
     * Saved project from the arguments. Its id is copied into the request so the update targets
     * that record.
     */
    private AddedRecruitProjectInfo addedInfo = null;
    /**
     * Last picked map point, the only source of latitude and longitude. Importing a platform
     * project resets it to null.
     */
    private PoiItem poiItem = null;
    /**
     * Ids of projects already added, passed on to the platform project list when importing.
     */
    private ArrayList<String> addedIds = null;
    /**
     * Position of the edited project in the caller's list, returned with the update result.
     */
    private int index = -1;
    /**
     * Imported platform project, whose id goes into the request as projectId.
     */
    private PlatformProjectInfo platformProject = null;

    public AddRecruitProjectFragment() {
    }

    /**
     * Checks the fields in a fixed order: name, location, contacts, phone, description. The first
     * empty one shows its toast and returns false, so save sends nothing. Only a full pass returns
     * true with request filled.
     */
    private boolean buildRequest(){
        request = new AddRecruitProjectReq();
        String projectName = binding.projectName.getText().toString();
        if (TextUtils.isEmpty(projectName)) {
            ToastUtils.show(getActivity(), getString(R.string.project_name_tips));
            return false;
        }else{
            request.setProjectName(projectName);
        }
        // Presence is judged by the tag, not the shown text, so typing text alone cannot pass. An
        // empty tag passes but leaves codes and address unset.
        if (binding.projectLocation.getTag() == null){
            ToastUtils.show(getActivity(), getString(R.string.project_location_tips1));
            return false;
        }else {
            // The tag holds space-separated province, city and area codes
            String strCode = (String) binding.projectLocation.getTag();
            if (!TextUtils.isEmpty(strCode)){
                // One to three parts fill province, city and area in that order. Any other count
                // sets no codes. For example, "P C A" sets all three, and " C A" (no province)
                // gives three parts with an empty province code.
                String[] codes = strCode.split(" ");
                if (codes != null){
                    if (codes.length == 1) {
                        request.setProvinceCode(codes[0]);
                    }else if (codes.length == 2){
                        request.setProvinceCode(codes[0]);
                        request.setCityCode(codes[1]);
                    }else if (codes.length == 3){
                        request.setProvinceCode(codes[0]);
                        request.setCityCode(codes[1]);
                        request.setAreaCode(codes[2]);
                    }
                }
                // The address is the visible text, which differs by source: POI city, district and
                // title joined, or the platform address.
                request.setAddress(binding.projectLocation.getText().toString());
            }
            String contacts = binding.contacts.getText().toString();
            if (TextUtils.isEmpty(contacts)) {
                ToastUtils.show(getActivity(), getString(R.string.contacts_tips));
                return false;
            }else{
                request.setContacts(contacts);
            }
            String phone = binding.contactsPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(getActivity(), getString(R.string.contacts_phone_tips));
                return false;
            }else{
                request.setContactsPhone(phone);
            }

            String description = binding.projectDescription.getText().toString();
            if (TextUtils.isEmpty(description)) {
                ToastUtils.show(getActivity(), getString(R.string.project_description_tips));
                return false;
            }else{
                request.setProjectDescription(description);
            }

            // Without an id the request describes a new project, which matches the add endpoint
            // chosen in save.
            if (addedInfo != null){
                request.setId(addedInfo.getId());
            }

            // Coordinates come only from a map pick, so an imported or edited location is sent
            // without them.
            if (poiItem != null){
                request.setLatitude(poiItem.getLatLonPoint().getLatitude());
                request.setLongitude(poiItem.getLatLonPoint().getLongitude());
            }
            if (platformProject != null){
                request.setProjectId(platformProject.getId());
            }

            return true;
        }

    }

    /**
     * Runs only in edit mode. Swapping the import button for the modify view stops a platform
     * import from overwriting an existing project.
     */
    private void fillForm(){
        if (addedInfo == null) return;
        binding.importPlatformProject.setVisibility(View.GONE);
        binding.modifyRecruitProject.setVisibility(View.VISIBLE);
        binding.projectName.setText(addedInfo.getProjectName());
        binding.projectLocation.setText(addedInfo.getAddress());
        String result = "";
        // Rebuilds the location tag from the saved codes in the same space-separated form, so an
        // edit can be resubmitted without picking the location again. A null code leaves its slot
        // empty, so the other codes keep their places.
        String province = addedInfo.getProvinceCode() == null ? "" : "" + addedInfo.getProvinceCode();
        String city = addedInfo.getCityCode() == null ? "" : "" + addedInfo.getCityCode();
        String area = addedInfo.getAreaCode() == null ? "" : "" + addedInfo.getAreaCode();
        // The three parts are never null here, so two separators are always added. For example,
        // province "P", null city and area "A" give "P  A", which splits into "P", "" and "A".
        if (province != null) result = province;
        if (city != null) {result = result + " " + city;}
        if (area != null) {result = result + " " + area;}
        binding.projectLocation.setTag(result);
        binding.contacts.setText(addedInfo.getContacts());
        binding.contactsPhone.setText(addedInfo.getContactsPhone());
        binding.projectDescription.setText(addedInfo.getProjectDescription());
    }

    /**
     * Called from initViews once the binding exists. It fills the form before the listeners are
     * set.
     */
    private void setupViews(){
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.add_recruit_project));
        fillForm();
        binding.importPlatformProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class name tells the host which fragment to show; the ids let that
                // list know which projects are already added.
                Bundle bundle = new Bundle();
                if (addedIds != null){
                    bundle.putStringArrayList(ADDED_PROJECT_IDS_KEY, addedIds);
                }
                bundle.putString("target_fragment_name",
                        PlatformProjectFragment.class.getName());
                listener.onFragmentInteraction(bundle);
            }
        });
        binding.projectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SelectLocationActivity.class);
                // The result comes back to onActivityResult under PICK_LOCATION_REQUEST.
                startActivityForResult(intent, PICK_LOCATION_REQUEST);
            }
        });
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first. The endpoint is chosen by edit mode, and both use the
                // request buildRequest just built.
                if (buildRequest()){
                    if (addedInfo != null){
                        updateRecruitProject();
                    }else {
                        addRecruitProject2();
                    }
                }
            }
        });

    }

    /**
     * Arguments set here are read in onCreate: the saved project, its index and the added ids.
     */
    public static AddRecruitProjectFragment newInstance(Bundle bundle) {
        AddRecruitProjectFragment fragment = new AddRecruitProjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the request as a UTF-8 JSON body via PUT-style putRecruitProject. The call is keyed by
     * TAG so onDestroy can cancel it.
     */
    private void updateRecruitProject() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headerMap.put("Content-Type", "application/json");
        if (request == null) return;
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                        .createService(AppBEApi.class).putRecruitProject(headerMap,
                                RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                                        (new Gson()).toJson(request))),
                TAG, true, new RetrofitManager.RequestListener <BaseModel<AddedRecruitProjectInfo>>() {
                    @Override
                    public void onError(boolean isServerError, Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseModel<AddedRecruitProjectInfo> response) {
                        if (response != null) {
                            // Only code "00" counts as success. Any other code shows the server
                            // message, and a null response does nothing.
                            if (response.code != null && response.code.equals("00")){
                                new ConfirmDialog(getActivity(), "",
                                        getString(R.string.commit_success),
                                        getString(R.string.dialog_ok),
                                        (dialog, i) -> {
                                            dialog.dismiss();
                                            BaseActivity activity = (BaseActivity) getActivity();
                                            // Popping this fragment first returns to the list. The
                                            // list is then looked up by its class-name tag.
                                            activity.onBackPressed();
                                            Fragment myRecruitProjectFragment =
                                                    activity.findFragmentByTag(MyRecruitProjectFragment.class.getName());
                                            if (myRecruitProjectFragment != null){
                                                Intent intent = new Intent();
                                                intent.putExtra(RESULT_PROJECT_DATA_KEY, (Serializable) response.data);
                                                intent.putExtra(ADDED_PROJECT_INDEX_KEY, index);
                                                // Code 508 marks an update. The index lets the
                                                // receiver replace the right entry.
                                                myRecruitProjectFragment.onActivityResult(508,
                                                        Activity.RESULT_OK, intent);
                                            }
                                        }, null, null).show();
                            }else{
                                ToastUtils.show(getActivity(), response.message);
                            }
                        }
                    }

                });
    }

    /**
     * Same flow as updateRecruitProject but posts to addRecruitProject. The success result omits
     * the index, since a new project has no position yet.
     */
    private void addRecruitProject2() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headerMap.put("Content-Type", "application/json");
        if (request == null) return;
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                        .createService(AppBEApi.class).addRecruitProject(headerMap,
                                RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                                        (new Gson()).toJson(request))),
                TAG, true, new RetrofitManager.RequestListener <BaseModel<AddedRecruitProjectInfo>>() {
                    @Override
                    public void onError(boolean isServerError, Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseModel<AddedRecruitProjectInfo> response) {
                        if (response != null) {
                            if (response.code != null && response.code.equals("00")){
                                new ConfirmDialog(getActivity(), "",
                                        getString(R.string.commit_success),
                                        getString(R.string.dialog_ok),
                                        (dialog, i) -> {
                                            dialog.dismiss();
                                            BaseActivity activity = (BaseActivity) getActivity();
                                            activity.onBackPressed();
                                            Fragment myRecruitProjectFragment =
                                                    activity.findFragmentByTag(MyRecruitProjectFragment.class.getName());
                                            if (myRecruitProjectFragment != null){
                                                Intent intent = new Intent();
                                                intent.putExtra(RESULT_PROJECT_DATA_KEY, (Serializable) response.data);
                                                // Code 507 marks a newly added project, which is how
                                                // the receiver tells it apart from an update.
                                                myRecruitProjectFragment.onActivityResult(507,
                                                        Activity.RESULT_OK, intent);
                                            }
                                        }, null, null).show();
                            }else {
                                ToastUtils.show(getActivity(), response.message);
                            }
                        }
                    }

                });
    }

    /**
     * Entry point for view setup, kept separate from onCreate, which only reads arguments.
     */
    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results change nothing; the super call still runs below.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case PICK_LOCATION_REQUEST:
                    // Only codes that are present are appended. For example, province "P", city
                    // "C" and a null area give "P C", which buildRequest splits into a province
                    // and a city.
                    poiItem = data.getParcelableExtra(RESULT_POI_DATA_KEY);
                    if (poiItem != null){
                        String tagCode = "";
                        String province = poiItem.getProvinceCode();
                        String city = poiItem.getCityCode();
                        String area = poiItem.getAdCode();
                        if (province != null) tagCode = province;
                        if (city != null) {tagCode = tagCode + " " + city;}
                        if (area != null) {tagCode = tagCode + " " + area;}
                        binding.projectLocation.setTag(tagCode);
                        // City, district and POI title are joined with no separator to form the
                        // shown address.
                        binding.projectLocation.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
                    }
                    break;
                case PICK_PLATFORM_REQUEST:
                    platformProject = (PlatformProjectInfo) data.getSerializableExtra("imported_platform_project_data");
                    if (platformProject != null){
                        // Clearing the point keeps coordinates from an earlier map pick off the
                        // imported address.
                        poiItem = null;
                        binding.projectName.setText(platformProject.getProjectName());
                        String tagCode = "";
                        String province = platformProject.getAddressProvince();
                        String city = platformProject.getAddressCity();
                        String area = platformProject.getAddressArea();
                        if (province != null) tagCode = province;
                        if (city != null) {tagCode = tagCode + " " + city;}
                        if (area != null) {tagCode = tagCode + " " + area;}
                        binding.projectLocation.setText(platformProject.getAddress());
                        binding.projectLocation.setTag(tagCode);
                        binding.contacts.setText(platformProject.getProjectLeader());
                        binding.contactsPhone.setText(platformProject.getProjectLeaderTel());
                        // The platform content is HTML, so it is converted to styled text for the
                        // description field.
                        binding.projectDescription.setText(Html.fromHtml(platformProject.getProjectContent()));
                    }
                    break;
            }

        }
        // Runs for every result, including codes this fragment does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails at once with a message
        // naming the context.
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fragment stays in add mode with index -1.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            addedInfo = (AddedRecruitProjectInfo)
                    arguments.getSerializable(ADDED_PROJECT_DATA_KEY);
            // If the key is missing from the bundle, getInt returns 0, not the field's -1.
            index = arguments.getInt(ADDED_PROJECT_INDEX_KEY);
            addedIds = arguments.getStringArrayList(ADDED_PROJECT_IDS_KEY);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any add or update still in flight under TAG, so its callback cannot touch a
        // destroyed view.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }

    @Override
    public FragmentAddRecruitProjectBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean need) {
        // The view is not attached here; the base fragment decides where the root goes.
        return FragmentAddRecruitProjectBinding.inflate(inflater, container, false);
    }


}
