/*
 * Shows and edits the signed-in user's resume. It parses the login JSON from the session, fills
 * the header views, then starts three backend requests. Their callbacks fill the introduction, age
 * and work-type tags, a four-column image grid and a non-scrolling work-experience list. The
 * grid's list imgList is shared by loading, picking, uploading and deleting, and normally ends
 * with a reusable "add" tile. Picked images are added to the grid before their upload finishes; a
 * successful upload turns the same item into a server record, and a failed one removes it. Child
 * activities report back through onActivityResult using the request codes declared here.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.UploadWorkExperImgsAdapter;
import com.garnovik.newbluecollar.adapter.WorkExperienceAdapter;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddWorkExperienceImgRes;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.EditIntroductionReq;
import com.garnovik.newbluecollar.model.PlatformUserInfo;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkExperienceRes;
import com.garnovik.newbluecollar.ui.activities.AddWorkExperActivity;
import com.garnovik.newbluecollar.ui.activities.PerfectInfoActivity;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeCompanyFragment;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeTeamFragment;
import com.garnovik.newbluecollar.ui.fragments.perfectinfo.StepThreeWorkerFragment;

import app.base.BaseActivity;
import app.base.BaseFragment;
import com.garnovik.newbluecollar.ui.perfectinfo.step3.StepThreePersonFragment;
import app.databinding.EditResumeBinding;
import app.util.DensityUtils;
import app.util.FileUtils;
import app.util.ImageLoader2;
import app.util.LogUtil;
import app.util.ToastUtils;
import app.util.UserSession;
import app.widget.GridSpacingItemDecoration;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Binding-backed fragment. onAttach requires the host to implement OnFragmentInteractionListener,
 * and the code casts getActivity() to BaseActivity for the toolbar title and the loading dialog.
 */
public class EditResumeFragment extends BaseFragment<EditResumeBinding> {

    /**
     * Every RetrofitManager request in this class is registered under this one key, so onDestroy
     * can cancel them all with a single cancelByKey call.
     */
    private static final String REQUEST_TAG= "WorkMonthListFragment";

    /**
     * Request codes. onActivityResult uses 3 and 4 to tell a gallery pick from an add or edit of a
     * work experience, and 5 goes to ActivityCompat.requestPermissions through the host activity.
     */
    public static final int REQUEST_PICK_IMAGE = 3;
    public static final int REQUEST_WORK_EXPERIENCE = 4;
    public static final int REQUEST_STORAGE_PERMISSION = 5;

    /**
     * Assigned in onAttach from the host context after the cast to the listener interface
     * succeeds.
     */
    private OnFragmentInteractionListener listener;
    private UploadWorkExperImgsAdapter uploadImgsAdapter=null;
    private WorkExperienceAdapter workExperienceAdapter=null;

    /**
     * Backing list of the image grid, handed to uploadImgsAdapter through setImages. It can hold
     * server images, picked files still uploading, and usually addImgPlaceholder as the last
     * entry.
     */
    private ArrayList<AddWorkExperienceImgRes> imgList=null;
    /**
     * Created once in initViews3 and reused for every add, remove and contains check on imgList.
     * Click handling instead recognizes it by its file path "add_picture".
     */
    private AddWorkExperienceImgRes addImgPlaceholder=null;

    private UserLoginInfo userLoginInfo=null;

    /**
     * True while the introduction field is enabled and the button reads Save. The click listener
     * toggles it, and bindPersonalInfo resets it to false.
     */
    private boolean editing=false;


    private EditIntroductionReq editIntroductionReq=null;
    /**
     * Filled by the success callback of loadPlatformUserInfo. saveIntroduction needs its personal
     * id, so saving does nothing until this response has arrived.
     */
    private PlatformUserInfo platformUserInfo=null;

    public EditResumeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle Parameter 1.
     * @return A new instance of fragment EditResumeFragment.
     */
    public static EditResumeFragment newInstance(Bundle bundle) {
        EditResumeFragment fragment = new EditResumeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle=getArguments();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, with a message naming the context, when the host does not
        // implement the listener interface.
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public EditResumeBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, whatever attachToParent says; the fragment adds its
        // returned root view itself.
        return EditResumeBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initViews() {
        initViews3();
    }


    /**
     * userLoginInfo is parsed before bindUserInfo and the three loaders run, because each of them
     * reads it and returns early when it is null.
     */
    private void initViews3(){
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.my_resume));
        // If the session holds no login JSON, Gson returns null for a null string. The header then
        // stays empty and none of the loaders sends a request.
        String loginJson= UserSession.getInstance().getUserLoginInfo();
        Gson jsonConverter=new Gson();
        userLoginInfo=jsonConverter.fromJson(loginJson, UserLoginInfo.class);
        bindUserInfo();
        loadPlatformUserInfo();
        loadWorkExperienceImgs();
        loadWorkExperiences();
        // The path "add_picture" marks this tile. The grid click handler checks for it and opens
        // the gallery instead of deleting the item.
        addImgPlaceholder=new AddWorkExperienceImgRes();
        addImgPlaceholder.setIsFilePath(true);
        addImgPlaceholder.setFilePath("add_picture");
        binding.editIntroLayout.setOnClickListener(editBtnOnClickListener);
        // Opened with REQUEST_WORK_EXPERIENCE, so a RESULT_OK return makes onActivityResult reload
        // the experience list.
        binding.addWorkExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 startActivityForResult(new Intent(getActivity(), AddWorkExperActivity.class),REQUEST_WORK_EXPERIENCE);
            }
        });
        // Chooses which step-three form PerfectInfoActivity shows, passing its class name as the
        // extra "target_fragment_name" based on sysUser.category.
        binding.editBaseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLoginInfo info=userLoginInfo;
                if(info == null){
                    return;
                }
                UserLoginInfo.SysUserInfo userInfo=info.sysUser;
                if(userInfo != null){
                    Intent fillForm=new Intent(getActivity(), PerfectInfoActivity.class);
                    // Categories 1 and 2 pick the company and team forms, and category 3 chooses
                    // between the worker and person forms. Any other category starts the activity
                    // with no target extra.
                    if(userInfo.category == 1){//商家
                        fillForm.putExtra("target_fragment_name",
                                StepThreeCompanyFragment.class.getName());
                    }else if(userInfo.category == 2){//团队
                        fillForm.putExtra("target_fragment_name",
                                StepThreeTeamFragment.class.getName());

                    }else if(userInfo.category == 3){//个人
                        // Inside category 3, only an exact string match of userTypeId against this
                        // fixed id selects the worker form. Any other value, including null
                        // (TextUtils.equals returns false), gets the person form.
                        if(TextUtils.equals("1287667339586379778",userInfo.userTypeId)){//工作者
                            fillForm.putExtra("target_fragment_name",
                                    StepThreeWorkerFragment.class.getName());
                        }else{
                            fillForm.putExtra("target_fragment_name",
                                    StepThreePersonFragment.class.getName());
                        }
                    }
                    // Started without a request code, so returning from the form does not refresh
                    // the header here.
                    startActivity(fillForm);

                }
            }
        });

    }

    /**
     * Two-tap toggle. From editing=false, a tap enables the field and shows Save. A second tap
     * with empty text shows a toast and stays in edit mode. A second tap with text sets
     * editing=false, sends the text and locks the field.
     */
    private View.OnClickListener editBtnOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(editing){
                // The empty check runs only when leaving edit mode, so an empty introduction can
                // be opened for editing but never saved.
                if(TextUtils.isEmpty(binding.intro.getText().toString())){
                    ToastUtils.show(getActivity(),R.string.intro_tips);
                    return;
                }
            }
            // The flag is flipped first, so the branch below sets up the new state rather than the
            // old one.
            editing=!editing;
            if(editing){
                binding.intro.setEnabled(true);
                binding.intro.requestFocus();
                binding.editIntroText.setText(getString(R.string.save));
                binding.editIntroIcon.setImageResource(R.drawable.save);
            }else{
                // The request carries the current text, and the view switches back to read-only at
                // once without waiting for the server reply.
                saveIntroduction();
                binding.intro.setEnabled(false);
                binding.editIntroText.setText(getString(R.string.edit));
                binding.editIntroIcon.setImageResource(R.drawable.edit);
            }
        }
    };


    //打开系统相册
    private void openGalleryPicker() {
        // Opens a picker over external images; the chosen Uri comes back in onActivityResult under
        // REQUEST_PICK_IMAGE.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }



    /**
     * Needs sysUser.id. On success it stores platformUserInfo and calls bindPersonalInfo, which in
     * turn starts loadUserDetail. The loading dialog is shown after the request is issued, and
     * both callbacks dismiss it.
     */
    private void loadPlatformUserInfo(){
        if(userLoginInfo == null){
            return;
        }
        if(userLoginInfo.sysUser == null || userLoginInfo.sysUser.id == null){
            return;
        }
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization","Bearer"+ UserSession.getInstance().getAccessToken());
        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .getPlatformUserInfo(header,userLoginInfo.sysUser.id), REQUEST_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<PlatformUserInfo>>() {

                    @Override
                    public void onSuccess(BaseModel<PlatformUserInfo> res) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        // A null response or null data leaves the introduction, age and tags
                        // untouched.
                        if(res != null && res.data != null){
                            platformUserInfo=res.data;
                            bindPersonalInfo();
                        }
                    }

                    @Override
                    public void onError(boolean isConnect, Throwable error) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Called only from bindPersonalInfo and shows no loading dialog; errors are ignored. It stores
     * a copy of the user detail in the session with its type list emptied.
     */
    private void loadUserDetail(){
        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .getUserDetail("Bearer"+ UserSession.getInstance().getAccessToken()),
                REQUEST_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<UserDetail>>() {
                    @Override
                    public void onSuccess(BaseModel<UserDetail> res) {
                        if(res != null && res.data != null){
                            UserDetail userDetail=res.data;
                            Gson jsonConverter=new Gson();
                            String userDetailJson=jsonConverter.toJson(userDetail);
                            // Serializing and then parsing again gives Gson-built objects separate
                            // from res.data, so clearing the list below does not change the
                            // response object.
                            userDetail=jsonConverter.fromJson(
                                    new String(userDetailJson),
                                    UserDetail.class);
                            // The session copy therefore keeps sysUserTypeList as an empty list,
                            // or null when the server sent none.
                            if (userDetail.sysUserTypeList != null) userDetail.sysUserTypeList.clear();
                            userDetailJson=jsonConverter.toJson(userDetail);
                            LogUtil.debug("TAG","转化后的用户信息是："+userDetailJson);
                            UserSession.getInstance().setUserDetail(userDetailJson);
                        }
                    }

                    @Override
                    public void onError(boolean isConnect, Throwable error) {

                    }
                });
    }

    /**
     * Also called from onActivityResult after an add or edit, reloading the whole list from the
     * server.
     */
    private void loadWorkExperiences(){
        if(userLoginInfo == null){
            return;
        }
        if(userLoginInfo.sysUser == null || userLoginInfo.sysUser.id == null){
            return;
        }
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization","Bearer"+ UserSession.getInstance().getAccessToken());
        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .getWorkExperience(header,userLoginInfo.sysUser.id), REQUEST_TAG, true,
                new RetrofitManager.RequestListener<ArrayList<WorkExperienceRes>>() {

                    @Override
                    public void onSuccess(ArrayList<WorkExperienceRes> res) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        // An empty or null response skips showWorkExperiences, so the adapter
                        // keeps whatever rows it already showed.
                        if(res != null && res.size()>0){
                            showWorkExperiences(res);
                        }
                    }

                    @Override
                    public void onError(boolean isConnect, Throwable error) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }


    /**
     * The first call creates the adapter, layout manager and click listener. Later calls only swap
     * the data, and the listener set here stays attached.
     */
    private void showWorkExperiences(ArrayList<WorkExperienceRes> res){
        if(res == null || res.size() == 0){
            return;
        }
        if(workExperienceAdapter == null){
            workExperienceAdapter=new WorkExperienceAdapter(getActivity(),res,true);
            // Vertical scrolling is turned off, so this RecyclerView does not scroll by itself.
            binding.workExperienceList.setLayoutManager(new LinearLayoutManager(getActivity()){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            binding.workExperienceList.setAdapter(workExperienceAdapter);
            workExperienceAdapter.notifyDataSetChanged();
            // Clicks are told apart by the id of the clicked child view. Edit opens
            // AddWorkExperActivity with the item as the serializable extra "work_experience_data".
            // Delete passes the adapter position to deleteWorkExperience.
            workExperienceAdapter.setOnItemClickListener(new WorkExperienceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, WorkExperienceRes item) {
                    if(v.getId() == R.id.edit){
                        Intent editIntent=new Intent(getActivity(), AddWorkExperActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("work_experience_data",item);
                        editIntent.putExtras(bundle);
                        startActivityForResult(editIntent,REQUEST_WORK_EXPERIENCE);
                    }else if(v.getId() == R.id.delete){
                        deleteWorkExperience(position,item);
                    }
                }
            });
        }else{
            workExperienceAdapter.setExperiences(res);
            workExperienceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both success and error end in showImgGrid, so the add tile appears even when the image
     * request fails.
     */
    private void loadWorkExperienceImgs(){
        if(userLoginInfo == null){
            return;
        }
        if(userLoginInfo.sysUser == null || userLoginInfo.sysUser.id == null){
            return;
        }
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization","Bearer"+ UserSession.getInstance().getAccessToken());
        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .getWorkExperienceImg(header,userLoginInfo.sysUser.id), REQUEST_TAG, true,
                new RetrofitManager.RequestListener<ArrayList<AddWorkExperienceImgRes>>() {

                    @Override
                    public void onSuccess(ArrayList<AddWorkExperienceImgRes> res) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        // The response list itself becomes the shared grid list; a null response
                        // is handled in showImgGrid.
                        imgList=res;
                        showImgGrid();
                    }

                    @Override
                    public void onError(boolean isConnect, Throwable error) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        showImgGrid();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Ensures the add tile is present. Null or empty gives a list holding only the placeholder,
     * and one to three items get the placeholder appended. Four or more get nothing, which leaves
     * the grid full. For example, two server images give [img, img, add] across the four columns.
     */
    private void showImgGrid(){
        if(imgList == null || imgList.size()==0){
            imgList=new ArrayList<>();
            imgList.add(addImgPlaceholder);
        }else{
            if(imgList.size()<4){
                imgList.add(addImgPlaceholder);
            }
        }
        if(uploadImgsAdapter == null){
            uploadImgsAdapter=new UploadWorkExperImgsAdapter(getActivity(),imgList, true);
            // Four columns, matching the four-tile limit used in showImgGrid and onActivityResult,
            // with vertical scrolling turned off.
            binding.uploadImgList.setLayoutManager(new GridLayoutManager(getActivity(), 4){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Passes 10dp, converted to pixels for this device, for both spacing arguments.
            binding.uploadImgList.addItemDecoration(new GridSpacingItemDecoration(4,
                    DensityUtils.dp2px(getActivity(), 10f),
                    DensityUtils.dp2px(getActivity(), 10f)));
            binding.uploadImgList.setAdapter(uploadImgsAdapter);

            // A click on the placeholder leads to the permission check and then the gallery. On
            // any other tile, only clicks whose view is an ImageView remove the item.
            uploadImgsAdapter.setOnItemClickListener((new UploadWorkExperImgsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, AddWorkExperienceImgRes item) {
                    if(item.getFilePath() != null && "add_picture".equals(item.getFilePath())){
                        // Only WRITE_EXTERNAL_STORAGE is checked, while both storage permissions
                        // are requested. The request goes through the host activity, and nothing
                        // in this class opens the picker after a grant, so the user taps the tile
                        // again.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(getActivity(), new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, REQUEST_STORAGE_PERMISSION);
                        }else{
                            // Checks the same permission again, so the gallery opens only while
                            // write permission is granted.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED){
                                openGalleryPicker();
                            }else{
                                ActivityCompat.requestPermissions(getActivity(), new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                }, REQUEST_STORAGE_PERMISSION);
                            }
                        }
                    }else{
                        if(v instanceof ImageView){
                            // A picked file not yet confirmed by the server is only dropped
                            // locally. A server image goes through deleteWorkExperienceImg, which
                            // removes it only after the server confirms.
                            if(item.isFilePath()){
                                // Removal is by position, and then the placeholder comes back if
                                // it was missing. For example, [a, b, c, d] with index 1 removed
                                // becomes [a, c, d, add].
                                imgList.remove(position);
                                if(!imgList.contains(addImgPlaceholder)){
                                    imgList.add(addImgPlaceholder);
                                }
                                uploadImgsAdapter.setImages(imgList);
                                uploadImgsAdapter.notifyDataSetChanged();
                            }else{
                                deleteWorkExperienceImg(item,position);
                            }
                        }
                    }
                }
            }));

        }else{
            uploadImgsAdapter.setImages(imgList);
            uploadImgsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Fills the header from the cached login info without any network call. An authenticationFlag
     * of 0 shows the uncertified icon, and any other value shows the certified one.
     */
    private void bindUserInfo(){
        if(userLoginInfo != null && userLoginInfo.sysUser != null){
            String[] userGender=getResources().getStringArray(R.array.gender_list);
            if(userLoginInfo.sysUser.authenticationFlag == 0){
                binding.certifiedOrNot.setImageResource(R.drawable.uncertified);
            }else{
                binding.certifiedOrNot.setImageResource(R.drawable.certified);
            }
            binding.realName.setText(userLoginInfo.sysUser.realName);
            // sex is used directly as an index into gender_list, so it must be a valid index for
            // that array.
            binding.sex.setText(userGender[userLoginInfo.sysUser.sex]);
            binding.phoneNumber.setText(userLoginInfo.sysUser.phone);
            // The avatar loads only when a URL is present; otherwise the image the layout already
            // shows stays in place.
            if(!TextUtils.isEmpty(userLoginInfo.sysUser.avatarUrl)){
                ImageLoader2.load(userLoginInfo.sysUser.avatarUrl, binding.avatar,R.drawable.img_portrait_default);
            }
        }
    }

    /**
     * Replaces the introduction with the server text and forces read-only mode, which drops any
     * unsaved edit in progress. It then adds the tags and starts loadUserDetail.
     */
    private void bindPersonalInfo(){
        if(platformUserInfo != null && platformUserInfo.getUserPersonal() != null){
            binding.intro.setText(platformUserInfo.getUserPersonal().getSelfIntroduction());
            // A null age leaves the age view as it was.
            if(platformUserInfo.getUserPersonal().getAge() != null){
                binding.age.setText(platformUserInfo.getUserPersonal().getAge()+"");
            }
            binding.intro.setEnabled(false);
            editing=false;
            addWorkTypeTags(platformUserInfo.getUserPersonal());
            loadUserDetail();
        }

    }

    /**
     * Splits the names on the ideographic comma "、", adding one tag per name. For example, "A、B"
     * adds two TextViews at child indices 0 and 1. Tags already in workTypeList are not removed
     * first.
     */
    private void addWorkTypeTags(PlatformUserInfo.UserPersonalDTO userPersonal){
        if(!TextUtils.isEmpty(userPersonal.getWorkTypeNames())){
            String[] workTypes = userPersonal.getWorkTypeNames().split("、");
            if(workTypes.length > 0){
                for (int i = 0; i < workTypes.length; i++) {
                    // Inflated with no parent and cast, so the root of the work_type_name layout
                    // must be a TextView.
                    TextView soundItem = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.work_type_name, null, false);
                    soundItem.setText(workTypes[i]);
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    binding.workTypeList.addView(soundItem,i,lp);
                    lp.leftMargin=DensityUtils.dp2px(getActivity(), 5f);
                    lp.topMargin=DensityUtils.dp2px(getActivity(), 5f);
                }
            }
        }
    }


    /**
     * Only RESULT_OK is handled, so a cancelled pick or a cancelled experience edit changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_PICK_IMAGE){
                // The Uri is turned into a file path because uploadImage builds a File from that
                // path.
                Uri imgUri=data.getData();
                String imgPath=FileUtils.getPathFromUri(getActivity(), imgUri);
                AddWorkExperienceImgRes imgRes=new AddWorkExperienceImgRes();
                imgRes.setIsFilePath(true);
                imgRes.setFilePath(imgPath);
                // Size 4 here means three images plus the placeholder, so removing index 3 drops
                // the add tile: [a, b, c, add] becomes [a, b, c, new]. Otherwise [a, add] becomes
                // [a, new, add].
                if(imgList != null && imgList.size() == 4){
                    imgList.remove(3);
                    imgList.add(imgRes);
                }else{
                    // imgList must already have been created here, which showImgGrid does once the
                    // image request has finished.
                    imgList.remove(addImgPlaceholder);
                    imgList.add(imgRes);
                    imgList.add(addImgPlaceholder);
                }
                if(uploadImgsAdapter != null){
                    uploadImgsAdapter.setImages(imgList);
                    uploadImgsAdapter.notifyDataSetChanged();
                }
                // The grid shows the picked file before the upload starts. uploadImage later
                // updates this same object, or removes it if the upload fails.
                uploadImage(imgRes);
            }else if(requestCode == REQUEST_WORK_EXPERIENCE){//添加或编辑工作经历
                // Reloads the whole list from the server rather than using anything in the
                // returned Intent.
                loadWorkExperiences();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Deletes on the server first. The local row goes only when the response code is "00", and the
     * position taken at click time is checked against the adapter's current list size.
     */
    private void deleteWorkExperience(int position,WorkExperienceRes item){
        if(item == null){
            return;
        }
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization","Bearer"+UserSession.getInstance().getAccessToken());
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .removeWorkExperience(header,item.getId()),
                REQUEST_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {

                    @Override
                    public void onSuccess(BaseModel<Object> res) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        String code=res.code;
                        if(code != null){
                            // Any other code, or a null code, leaves the list unchanged and shows
                            // no message.
                            if(code.equals("00")){
                                ArrayList<WorkExperienceRes> list=workExperienceAdapter.getExperiences();
                                if(list != null && position < list.size()){
                                    list.remove(position);
                                    workExperienceAdapter.setExperiences(list);
                                    workExperienceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(boolean isConnect, Throwable error) {
                           ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Same pattern as deleteWorkExperience, applied to imgList, with the placeholder added back
     * when the removal frees a slot. For example, deleting b from [a, b, c, d] gives [a, c, d,
     * add].
     */
    private void deleteWorkExperienceImg(AddWorkExperienceImgRes item,int position){
        if(item == null){
            return;
        }
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization","Bearer"+UserSession.getInstance().getAccessToken());
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .removeWorkExperienceImg(header,item.getId()),
                REQUEST_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {

                    @Override
                    public void onSuccess(BaseModel<Object> res) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        String code=res.code;
                        if(code != null){
                            if(code.equals("00")){
                                // A position beyond the current list size skips the local update,
                                // even though the server already deleted the image.
                                if(position < imgList.size()){
                                    imgList.remove(position);
                                    if(!imgList.contains(addImgPlaceholder)){
                                        imgList.add(addImgPlaceholder);
                                    }
                                    uploadImgsAdapter.setImages(imgList);
                                    uploadImgsAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(boolean isConnect, Throwable error) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Builds a JSON body from the personal id, the login user's category and the field text, then
     * posts it. The reply only dismisses the dialog, because the view has already switched back to
     * read-only.
     */
    private void saveIntroduction(){
        if(platformUserInfo == null
                || platformUserInfo.getUserPersonal() ==  null){
            return;
        }
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization","Bearer"+UserSession.getInstance().getAccessToken());
        editIntroductionReq =new EditIntroductionReq();
        editIntroductionReq.setId(platformUserInfo.getUserPersonal().getId());
        // The category comes from the cached login info rather than from the platform response.
        editIntroductionReq.setCategory(userLoginInfo.sysUser.category);
        editIntroductionReq.setSelfIntroduction(binding.intro.getText().toString());
        Gson jsonConverter=new Gson();
        String args=jsonConverter.toJson(editIntroductionReq);
        // Sent as an explicit JSON body with UTF-8, while the header map carries the same content
        // type.
        RequestBody body= RequestBody.create(MediaType.get("application/json;charset=UTF-8"),args);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance()
                        .createService(AppBEApi.class)
                        .editIntroduction(header,body),
                REQUEST_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {

                    @Override
                    public void onSuccess(BaseModel<Object> res) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }

                    @Override
                    public void onError(boolean isConnect, Throwable error) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }


    /**
     * Runs the upload as its own Rx chain, not through RetrofitManager.requestData. It is
     * therefore not registered under REQUEST_TAG and shows no loading dialog.
     */
    private void uploadImage(AddWorkExperienceImgRes res) {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        // The File and the multipart body are built inside flatMap, so that work runs on the io
        // scheduler set by subscribeOn. Callbacks arrive on the main thread.
        Observable.just(res.getFilePath()).flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<AddWorkExperienceImgRes>>>>() {
            @Override
            public ObservableSource<BaseModel<ArrayList<AddWorkExperienceImgRes>>> apply(String imgPath) throws Throwable {
                File file = new File(imgPath);
                RequestBody fileBody = RequestBody.create(MediaType.get("multipart/form-data"), file);
                // Sent as the form field "file" under the file's own name.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
                return RetrofitManager.getInstance().createService(AppBEApi.class).addWorkExperienceImg(header, filePart);

            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<ArrayList<AddWorkExperienceImgRes>>>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<ArrayList<AddWorkExperienceImgRes>> value) {
               if(value != null && value.data != null){
                   // The first entry of the returned list is taken as the stored record. The local
                   // item is changed in place, so the grid's element becomes a server image that
                   // deleteWorkExperienceImg can remove by id. The adapter is not notified here.
                   AddWorkExperienceImgRes imgRes=value.data.get(0);
                   if(res != null){
                       String imgUrl="upload image url ="+res.getUrl();
                       res.setIsFilePath(false);
                       res.setId(imgRes.getId());
                       res.setUrl(imgRes.getUrl());
                   }
               }
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
               // A failed upload is taken out of the grid so it is not shown as saved.
               if(imgList != null && imgList.remove(res)){
                   // The add tile comes back if the upload had filled the grid; for example, [a,
                   // b, c, new] that fails becomes [a, b, c, add].
                   if(!imgList.contains(addImgPlaceholder)){
                       imgList.add(addImgPlaceholder);
                   }
                   if(uploadImgsAdapter != null){
                       uploadImgsAdapter.setImages(imgList);
                       uploadImgsAdapter.notifyDataSetChanged();
                   }
               }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the requests registered under REQUEST_TAG before the fragment is destroyed.
        RetrofitManager.getInstance().cancelByKey(REQUEST_TAG);
        super.onDestroy();
    }

}
