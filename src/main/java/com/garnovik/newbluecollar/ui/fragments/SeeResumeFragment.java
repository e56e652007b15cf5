/*
 * Read-only resume of one worker, shown in a host activity that passes its extras as arguments.
 * onCreate reads the arguments and the signed-in user from the session. When a user id is present,
 * initViews wires the buttons and fires independent requests for person info, platform info, work
 * experience, work images and, with a post id, collection state. Each reply fills its own views as
 * it arrives. Calling, chat and share wait for personInfo, and the more menu reads collectionId.
 * Adding to a project goes through an activity result, removing finishes the host with the row
 * index, and all requests share one tag cancelled on destroy.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.UploadWorkExperImgsAdapter;
import com.garnovik.newbluecollar.adapter.WorkExperienceAdapter;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.AddWorkExperienceImgRes;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.CollectionApply;
import com.garnovik.newbluecollar.model.PersonUserInfo;
import com.garnovik.newbluecollar.model.PlatformUserInfo;
import com.garnovik.newbluecollar.model.QueryCollectionApply;
import com.garnovik.newbluecollar.model.QueryCollectionReply;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkExperienceRes;
import com.garnovik.newbluecollar.ui.activities.AddRecruitProjectActivity;
import com.garnovik.newbluecollar.ui.activities.ChatActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentSeeResumeBinding;
import app.databinding.PopSeeBinding;
import app.dialog.ConfirmDialog;
import app.util.ContactUploader;
import app.util.DensityUtils;
import app.util.FieldMapper;
import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.util.UserSession;
import app.widget.GridSpacingItemDecoration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 查看工人的简历（只读）：基本信息、自我介绍、工种、工作经历和图片。
 * 参数（都可缺省）：userId 工人的用户 id；workHuntingId 求职信息 id（收藏用）；
 * project_id 工人所在项目（从工人管理进来时才有，此时可把工人移出项目）；worker_position 工人管理列表中的行号，移出后原样带回。
 */
public class SeeResumeFragment extends BaseFragment<FragmentSeeResumeBinding> {
    /**
     * Tag for every request on this page, so onDestroy can cancel them together.
     */
    private static final String TAG = "SeeResumeFragment";

    /**
     * Argument keys. The host passes its intent extras under these names.
     */
    public static final String USER_ID_KEY = "userId";
    public static final String WORK_HUNTING_ID_KEY = "workHuntingId";
    public static final String PROJECT_ID_KEY = "project_id";
    public static final String WORKER_POSITION_KEY = "worker_position";

    /**
     * 选择要把工人加入的项目
     */
    public static final int REQUEST_SELECT_PROJECT = 521;
    /**
     * 右上角"更多"菜单，弹出收藏和分享
     */
    private static final int MENU_MORE = 1;

    private String userId;
    private String workHuntingId;
    private String projectId;
    /**
     * -1 means no row index was passed. It is returned unchanged after a removal.
     */
    private int workerPosition = -1;

    /**
     * 当前登录的用户
     */
    private UserLoginInfo.SysUserInfo me;
    /**
     * Null until loadPersonInfo succeeds. Calling, chat and share return early until then.
     */
    private PersonUserInfo personInfo;
    /**
     * Null until loadPlatformUserInfo succeeds. share adds the work types only after that.
     */
    private PlatformUserInfo.UserPersonalDTO personal;

    /**
     * 收藏记录的 id，空表示没有收藏
     */
    private String collectionId = "";
    /**
     * Created on the first call and then reused, so each later call overwrites its values.
     */
    private ContactUploader contactUploader;

    /**
     * The framework needs this empty public constructor to recreate the fragment. Use newInstance
     * to pass arguments.
     */
    public SeeResumeFragment() {
    }

    /**
     * @param bundle 启动 PersonnelResumeActivity 的 extras，可为 null
     */
    public static SeeResumeFragment newInstance(Bundle bundle) {
        SeeResumeFragment fragment = new SeeResumeFragment();
        // Arguments survive recreation of the fragment, unlike fields set directly.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString(USER_ID_KEY);
            workHuntingId = args.getString(WORK_HUNTING_ID_KEY);
            projectId = args.getString(PROJECT_ID_KEY);
            // Falls back to -1 when the key is missing.
            workerPosition = args.getInt(WORKER_POSITION_KEY, -1);
        }
        // With no stored login, me stays null. That blocks collection lookups and toggles, and
        // leaves the caller values unset in callWorker.
        String loginJson = UserSession.getInstance().getUserLoginInfo();
        if (!TextUtils.isEmpty(loginJson)) {
            UserLoginInfo loginInfo = new Gson().fromJson(loginJson, UserLoginInfo.class);
            if (loginInfo != null) {
                me = loginInfo.sysUser;
            }
        }
        // Lets onCreateOptionsMenu add the More item.
        setHasOptionsMenu(true);
    }

    @Override
    public FragmentSeeResumeBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Always inflated with attachToRoot false, whatever flag is passed, because the fragment
        // system attaches the view itself.
        return FragmentSeeResumeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // Disabled so the introduction can only be read, not edited.
        binding.intro.setEnabled(false);
        // 从工人管理进来（带项目）可移出项目，其它入口可把工人加入自己的项目
        if (TextUtils.isEmpty(projectId)) {
            binding.removeFromProject.setVisibility(View.GONE);
            binding.addProject.setVisibility(View.VISIBLE);
        } else {
            binding.removeFromProject.setVisibility(View.VISIBLE);
            binding.addProject.setVisibility(View.GONE);
        }
        binding.callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callWorker();
            }
        });
        binding.consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat needs the worker's name, user name and avatar from personInfo, so the tap
                // is ignored until that data has loaded.
                if (personInfo == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("recriveId", userId);
                intent.putExtra("recriveName", personInfo.realName);
                intent.putExtra("recriveUserName", personInfo.username);
                intent.putExtra("recriveAvatar", personInfo.avatarUrl);
                startActivity(intent);
            }
        });
        binding.addProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不带参数打开项目列表，确定后返回所选项目
                startActivityForResult(new Intent(getActivity(), AddRecruitProjectActivity.class), REQUEST_SELECT_PROJECT);
            }
        });
        binding.removeFromProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first, because a successful removal closes the screen.
                new ConfirmDialog(getActivity(), "", "确定把该工人移出项目吗？",
                        getString(R.string.dialog_ok), (dialog, which) -> {
                            dialog.dismiss();
                            removeFromProject();
                        }, getString(R.string.dialog_cancel), (dialog, which) -> dialog.dismiss()).show();
            }
        });
        // Without a user id nothing is loaded and the views keep their layout defaults, although
        // the buttons are already wired.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        loadPersonInfo();
        loadPlatformUserInfo();
        loadWorkExperiences();
        loadWorkImages();
        // The collection state needs a post id, so it is only queried when one was passed.
        if (!TextUtils.isEmpty(workHuntingId)) {
            refreshCollectionState();
        }
    }

    /**
     * Built for each request, so every call carries the current access token.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        return headers;
    }

    private AppBEApi api() {
        return RetrofitManager.getInstance().createService(AppBEApi.class);
    }

    /**
     * 姓名、性别、电话、头像和认证状态
     */
    private void loadPersonInfo() {
        RetrofitManager.getInstance().requestData(api().getPersonUserInfo(buildHeaders(), userId), TAG, true,
                new RetrofitManager.RequestListener<BaseModel<PersonUserInfo>>() {
                    @Override
                    public void onSuccess(BaseModel<PersonUserInfo> res) {
                        // A null reply or null data is ignored, which leaves the header as laid
                        // out.
                        if (res != null && res.data != null) {
                            personInfo = res.data;
                            bindPersonInfo();
                        }
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    private void bindPersonInfo() {
        binding.realName.setText(personInfo.realName);
        binding.phoneNumber.setText(personInfo.phone);
        String[] genders = getResources().getStringArray(R.array.gender_list);
        // sex indexes the gender_list array, so 1 shows the second entry. Null, a negative value,
        // or a value past the array's end leaves the field untouched.
        if (personInfo.sex != null && personInfo.sex >= 0 && personInfo.sex < genders.length) {
            binding.sex.setText(genders[personInfo.sex]);
        }
        // Any non-zero flag counts as certified. Null and 0 both show the uncertified badge.
        if (personInfo.authenticationFlag != null && personInfo.authenticationFlag != 0) {
            binding.certifiedOrNot.setImageResource(R.drawable.certified);
        } else {
            binding.certifiedOrNot.setImageResource(R.drawable.uncertified);
        }
        // Without an avatar URL the layout's image stays. Otherwise the default portrait is passed
        // along with the URL.
        if (!TextUtils.isEmpty(personInfo.avatarUrl)) {
            ImageLoader2.load(personInfo.avatarUrl, binding.avatar, R.drawable.img_portrait_default);
        }
    }

    /**
     * 年龄、自我介绍和工种
     */
    private void loadPlatformUserInfo() {
        RetrofitManager.getInstance().requestData(api().getPlatformUserInfo(buildHeaders(), userId), TAG, true,
                new RetrofitManager.RequestListener<BaseModel<PlatformUserInfo>>() {
                    @Override
                    public void onSuccess(BaseModel<PlatformUserInfo> res) {
                        if (res != null && res.data != null && res.data.getUserPersonal() != null) {
                            personal = res.data.getUserPersonal();
                            // Age is set only when present, and the concatenation turns the number
                            // into text.
                            if (personal.getAge() != null) {
                                binding.age.setText(personal.getAge() + "");
                            }
                            // A null introduction clears the field.
                            binding.intro.setText(personal.getSelfIntroduction());
                            showWorkTypes(personal.getWorkTypeNames());
                        }
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    /**
     * 工种名以"、"分隔，每个一个标签
     */
    private void showWorkTypes(String workTypeNames) {
        // Cleared first, so a repeated call does not stack duplicate tags.
        binding.workTypeList.removeAllViews();
        if (TextUtils.isEmpty(workTypeNames)) {
            return;
        }
        // Two names joined by the enumeration comma give two tags. A string with no separator
        // gives one tag holding the whole string.
        for (String name : workTypeNames.split("、")) {
            // Inflated against the flex layout but not attached, so the addView call below
            // attaches it with the margins.
            TextView tag = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.work_type_name, binding.workTypeList, false);
            tag.setText(name);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 5dp left and top margins are converted to pixels for the device density.
            lp.leftMargin = DensityUtils.dp2px(getActivity(), 5f);
            lp.topMargin = DensityUtils.dp2px(getActivity(), 5f);
            binding.workTypeList.addView(tag, lp);
        }
    }

    private void loadWorkExperiences() {
        // The reply is a bare list, not wrapped in BaseModel.
        RetrofitManager.getInstance().requestData(api().getWorkExperience(buildHeaders(), userId), TAG, true,
                new RetrofitManager.RequestListener<ArrayList<WorkExperienceRes>>() {
                    @Override
                    public void onSuccess(ArrayList<WorkExperienceRes> res) {
                        if (res == null) {
                            return;
                        }
                        // 只读：不显示编辑、删除
                        WorkExperienceAdapter adapter = new WorkExperienceAdapter(getActivity(), res, false);
                        // The layout manager and adapter are set on each reply, replacing any
                        // earlier list.
                        binding.workExperienceList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        binding.workExperienceList.setAdapter(adapter);
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    private void loadWorkImages() {
        RetrofitManager.getInstance().requestData(api().getWorkExperienceImg(buildHeaders(), userId), TAG, true,
                new RetrofitManager.RequestListener<ArrayList<AddWorkExperienceImgRes>>() {
                    @Override
                    public void onSuccess(ArrayList<AddWorkExperienceImgRes> res) {
                        if (res == null) {
                            return;
                        }
                        // 只读：没有添加格，也不显示删除
                        UploadWorkExperImgsAdapter adapter = new UploadWorkExperImgsAdapter(getActivity(), res, false);
                        // Four columns per row.
                        binding.uploadImgList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        // The decoration is added only once, because each addItemDecoration call
                        // stacks another spacing layer when the images reload.
                        if (binding.uploadImgList.getItemDecorationCount() == 0) {
                            binding.uploadImgList.addItemDecoration(new GridSpacingItemDecoration(4,
                                    DensityUtils.dp2px(getActivity(), 10f),
                                    DensityUtils.dp2px(getActivity(), 10f)));
                        }
                        binding.uploadImgList.setAdapter(adapter);
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    /**
     * 先弹出拨号确认；确定后记录这次联系再拨号
     */
    private void callWorker() {
        // There is nothing to dial until the worker's phone number has loaded.
        if (personInfo == null || TextUtils.isEmpty(personInfo.phone)) {
            return;
        }
        if (contactUploader == null) {
            contactUploader = new ContactUploader();
        }
        // 被叫是工人，主叫是当前用户
        contactUploader.setName(userId);
        // Current time in milliseconds, taken when the call button is tapped.
        contactUploader.setUserId(Calendar.getInstance().getTimeInMillis());
        contactUploader.setAddress(personInfo.realName);
        contactUploader.setRemark(personInfo.phone);
        if (me != null) {
            contactUploader.setPhone(me.realName);
            contactUploader.setCompany(me.phone);
            contactUploader.setEmail(me.id);
        }
        contactUploader.setTitle(workHuntingId);
        // Anchored to the fragment's root view. The confirm and dial steps are handled inside the
        // uploader.
        contactUploader.showCallPopup(getActivity(), binding.getRoot(), personInfo.phone);
    }

    /**
     * 把工人加入所选的项目
     */
    private void addToProject(AddedRecruitProjectInfo project) {
        // The map keys are the parameter names sent with the request.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", project.getId());
        RetrofitManager.getInstance().requestData(api().addWorkerReachProject(buildHeaders(), params), TAG, true,
                new RetrofitManager.RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel res) {
                        if (res == null) {
                            return;
                        }
                        // Success means a code equal to BaseModel.CODE_SUCCESS. Any other code
                        // shows the server message.
                        if (BaseModel.CODE_SUCCESS.equals(res.code)) {
                            // The screen stays open after adding, so the worker can be added to
                            // several projects one at a time.
                            ToastUtils.show(getActivity(), "已加入项目：" + project.getProjectName());
                        } else {
                            ToastUtils.show(getActivity(), res.message);
                        }
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    /**
     * 移出成功后带着 worker_position 返回，工人管理据此删掉那一行
     */
    private void removeFromProject() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("projectId", projectId);
        RetrofitManager.getInstance().requestData(api().removeWorkerFromProject(buildHeaders(), params), TAG, true,
                new RetrofitManager.RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel res) {
                        if (res == null) {
                            return;
                        }
                        if (BaseModel.CODE_SUCCESS.equals(res.code)) {
                            // The result carries the row index, which is -1 when none was passed.
                            Intent data = new Intent();
                            data.putExtra(WORKER_POSITION_KEY, workerPosition);
                            getActivity().setResult(Activity.RESULT_OK, data);
                            getActivity().finish();
                        } else {
                            ToastUtils.show(getActivity(), res.message);
                        }
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    /**
     * Needs the signed-in user. It stores the collection record id, or "" for not collected. A
     * null reply keeps the previous value.
     */
    private void refreshCollectionState() {
        if (me == null) {
            return;
        }
        RetrofitManager.getInstance().requestData(api().queryCollection(buildHeaders(),
                FieldMapper.toMap(new QueryCollectionApply(workHuntingId, me.id))), TAG, true,
                new RetrofitManager.RequestListener<BaseModel<QueryCollectionReply>>() {
                    @Override
                    public void onSuccess(BaseModel<QueryCollectionReply> res) {
                        if (res != null) {
                            collectionId = (res.data == null || res.data.id == null) ? "" : String.valueOf(res.data.id);
                        }
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    /**
     * 没收藏时收藏（类型 1：求职信息），已收藏时取消；成功后重新查询状态
     */
    private void toggleCollection() {
        if (me == null || TextUtils.isEmpty(workHuntingId)) {
            return;
        }
        // One listener serves both calls. Its toast reads collectionId before
        // refreshCollectionState updates it, so an empty id at that moment means the action was a
        // collect.
        RetrofitManager.RequestListener<BaseModel> listener = new RetrofitManager.RequestListener<BaseModel>() {
            @Override
            public void onSuccess(BaseModel res) {
                if (res != null && BaseModel.CODE_SUCCESS.equals(res.code)) {
                    ToastUtils.show(getActivity(), TextUtils.isEmpty(collectionId) ? "已收藏" : "已取消收藏");
                    refreshCollectionState();
                } else if (res != null) {
                    ToastUtils.show(getActivity(), res.message);
                }
            }

            @Override
            public void onError(boolean isCustom, Throwable e) {
            }
        };
        if (TextUtils.isEmpty(collectionId)) {
            // Built from the current user and the post id, then sent as a JSON request body.
            String json = new Gson().toJson(new CollectionApply("0", me.id, workHuntingId, "1"));
            RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json);
            RetrofitManager.getInstance().requestData(api().addCollection(buildHeaders(), body), TAG, true, listener);
        } else {
            // Deleting needs only the record id stored by the last lookup.
            RetrofitManager.getInstance().requestData(api().deleteCollection(buildHeaders(), collectionId), TAG, true, listener);
        }
    }

    /**
     * 用系统的分享面板分享姓名和工种
     */
    private void share() {
        if (personInfo == null) {
            return;
        }
        // With name X and work types Y the text is "X Y". A null name gives " Y", with a leading
        // space.
        String text = personInfo.realName == null ? "" : personInfo.realName;
        if (personal != null && !TextUtils.isEmpty(personal.getWorkTypeNames())) {
            text = text + " " + personal.getWorkTypeNames();
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the system chooser on its default title.
        startActivity(Intent.createChooser(send, null));
    }

    private void showMorePopup() {
        PopSeeBinding popBinding = PopSeeBinding.inflate(getLayoutInflater());
        // The true flag makes the popup focusable, so together with setOutsideTouchable a tap
        // outside or back closes it.
        PopupWindow popup = new PopupWindow(popBinding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // 收藏要有求职信息 id
        if (TextUtils.isEmpty(workHuntingId)) {
            popBinding.collection.setVisibility(View.GONE);
            popBinding.divider.setVisibility(View.GONE);
        } else {
            // The label reflects collectionId when the popup opens, so it shows the old state
            // until a pending lookup returns.
            popBinding.collection.setText(TextUtils.isEmpty(collectionId) ? "收藏" : "取消收藏");
        }
        popBinding.collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                toggleCollection();
            }
        });
        popBinding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                share();
            }
        });
        // Requires the host to be a BaseActivity. The popup is placed at the top end of the window
        // and pushed down by the toolbar's bottom edge, so it sits just below the toolbar.
        View anchor = ((BaseActivity) getActivity()).toolbar;
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, anchor.getBottom());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Always shown as an action instead of being hidden in the overflow.
        menu.add(Menu.NONE, MENU_MORE, Menu.NONE, "更多").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_MORE) {
            showMorePopup();
            // Returning true marks the tap as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only this request code with an OK result and data goes on. The chosen project is read as
        // a Serializable under MyRecruitProjectFragment's key.
        if (requestCode == REQUEST_SELECT_PROJECT && resultCode == Activity.RESULT_OK && data != null) {
            AddedRecruitProjectInfo project = (AddedRecruitProjectInfo)
                    data.getSerializableExtra(MyRecruitProjectFragment.EXTRA_SELECTED_PROJECT_DATA);
            if (project != null) {
                addToProject(project);
            }
        }
        // super still receives every result, including this one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request of this page by its shared tag.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
