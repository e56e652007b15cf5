/*
 * Shows the settings drawer page for a company or team account. When UserSession reports a login,
 * it parses the stored login JSON into loginInfo, fills the name, avatar and authentication
 * status, wires the row clicks, and fetches the company or team name over Retrofit; otherwise it
 * shows only a login link. initViews must run refreshUserInfo before loadCompanyInfo, because the
 * request reads the user id from loginInfo. onClick sends each row to its activity or action using
 * loginInfo, userId and loggedIn as captured during setup, and an EventBus subscription held while
 * logged in re-runs refreshUserInfo on a "resetData" event.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.CompanyOrTeamInfo;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.ui.activities.AddRecruitProjectActivity;
import com.garnovik.newbluecollar.ui.activities.CompanyAuthenticationActivity;
import com.garnovik.newbluecollar.ui.activities.CompanyCollectionActivity;
import com.garnovik.newbluecollar.ui.activities.CompanyOrTeamInfoActivity;
import com.garnovik.newbluecollar.ui.activities.LoginActivity;
import com.garnovik.newbluecollar.ui.activities.MessageActivity;
import com.garnovik.newbluecollar.ui.activities.TeamAuthenticationActivity;

import com.google.gson.Gson;
import app.databinding.CompanyAndTeamSettingBinding;
import app.base.BaseFragment;
import app.update.UpdateManager;
import app.util.ToastUtils;
import app.util.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyAndTeamSettingFragment extends BaseFragment<CompanyAndTeamSettingBinding> implements View.OnClickListener {
    /**
     * Key under which this screen's Retrofit requests are filed with RetrofitManager, so they can
     * be grouped by one tag.
     */
    private static final String requestTag = "settingCompanyAndTeam";	// 分组请求
    private Gson gson;
    private String userId;	// 用户id
    private UpdateManager updateDialog = null;	// 更新窗口
    /**
     * Captured once in initViews; a later login or logout elsewhere is not seen here until
     * initViews runs again.
     */
    private boolean loggedIn;	// 是否已登录
    /**
     * Parsed from the session JSON by refreshUserInfo and null before that; the rl_add and
     * zkv_project click cases read it directly.
     */
    private UserLoginInfo loginInfo;    // 用户登录信息

    public CompanyAndTeamSettingFragment() {
    }

    /**
     * Reads the user id from loginInfo, so refreshUserInfo must have filled loginInfo before
     * this runs. The request is filed under requestTag together with the screen's other requests.
     */
    private void loadCompanyInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        // The headers are rebuilt on each call, so the access token is read from UserSession at
        // request time.
        map.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // Asks for the profile of loginInfo.sysUser.id; on success only the company or team name
        // label changes, and onError leaves the label as it was.
        RetrofitManager.getInstance()
                .requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getCompanyOrTeamInfo(map,loginInfo.sysUser.id),requestTag,true,
                        new RetrofitManager.RequestListener<BaseModel<CompanyOrTeamInfo>>() {
                            @Override
                            public void onSuccess(BaseModel<CompanyOrTeamInfo> BaseModel) {
                                binding.tvCompanyOrTeamName.setText(BaseModel.data.getRealName());
                            }

                            @Override
                            public void onError(boolean isCanceled, Throwable e) {
                            }
                        });
    }

    /**
     * Passes param through unchanged as the fragment's arguments.
     */
    public static CompanyAndTeamSettingFragment newInstance(Bundle param) {
        CompanyAndTeamSettingFragment fragment = new CompanyAndTeamSettingFragment();
        fragment.setArguments(param);
        return fragment;
    }

    @Override
    public CompanyAndTeamSettingBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean isAttach) {
        // attach is false because the fragment framework adds the returned view itself; container
        // only supplies layout params.
        return CompanyAndTeamSettingBinding.inflate(inflater, container, false);
    }

    /**
     * Called only on the logged-in path of initViews, so when logged out these rows get no
     * listener; rl_add is wired in refreshUserInfo and tv_login in the logged-out branch.
     */
    private void setClickListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.rlUserInfo.setOnClickListener(this);
        binding.zkvProject.setOnClickListener(this);
        binding.zkvUpdate.setOnClickListener(this);
        binding.zkvOutLogin.setOnClickListener(this);
        binding.zkvMessage.setOnClickListener(this);
        binding.zkvCollection.setOnClickListener(this);
    }

    /**
     * Parses the stored JSON on every call, so data saved to UserSession shows up after a
     * resetData event; gson must already exist, which initViews ensures.
     */
    private void refreshUserInfo() {
        String userData = UserSession.getInstance().getUserLoginInfo();

        loginInfo = gson.fromJson(userData, UserLoginInfo.class);
        // Cached for the intents started from the rl_user_info and rl_add rows.
        userId = loginInfo.sysUser.id;
        String usetName = loginInfo.sysUser.realName;
        String userIcon = loginInfo.sysUser.avatarUrl;

        binding.tvUserName.setText(usetName);
        // An empty or null avatar URL sets the default portrait directly; otherwise Glide shows
        // that portrait while loading and on failure, bound to the application context rather than
        // this fragment.
        if (!TextUtils.isEmpty(userIcon)) {
            Glide.with(XHTApplication.getInstance()).load(userIcon).placeholder(R.drawable.img_portrait_default).error(R.drawable.img_portrait_default).into(binding.civUserIcon);
        } else {
            binding.civUserIcon.setImageResource(R.drawable.img_portrait_default);
        }

        int category = loginInfo.sysUser.category;
        // Categories 4 and 5 show only the badge icon; 1 (company) and 2 (team) show a text status
        // with an arrow and make rl_add tappable; any other category leaves these views as laid
        // out.
        if (category == 4 || category ==5) {
            binding.ivAuthentication.setVisibility(View.VISIBLE);
            binding.tvCompanyOrTeamStatus.setVisibility(View.GONE);
            binding.ivArrowRight.setVisibility(View.GONE);
            // Only authenticationFlag 1 counts as authenticated; for example 0 or 2 both show the
            // not-authenticated icon.
            if (loginInfo.sysUser.authenticationFlag==1) {
                binding.ivAuthentication.setImageResource(R.drawable.icon_setting_already_authentication);
            } else {
                binding.ivAuthentication.setImageResource(R.drawable.icon_setting_not_authentication);
            }
        } else if (category == 1 || category == 2) {
            binding.ivAuthentication.setVisibility(View.GONE);
            binding.tvCompanyOrTeamStatus.setVisibility(View.VISIBLE);
            binding.ivArrowRight.setVisibility(View.VISIBLE);
            if (loginInfo.sysUser.authenticationFlag == 1) {
                binding.tvCompanyOrTeamStatus.setText("（已认证）");
                binding.tvCompanyOrTeamStatus.setTextColor(getActivity().getResources().getColor(R.color.nice_blue));
            } else {
                binding.tvCompanyOrTeamStatus.setText("（未认证）");
                binding.tvCompanyOrTeamStatus.setTextColor(getActivity().getResources().getColor(R.color.bg_959596));
            }

            // This is the only place rl_add gets a listener, so the rl_add case in onClick is
            // reached only for category 1 or 2; repeated refreshes just set the same listener
            // again.
            binding.rlAdd.setOnClickListener(this);
        }
    }

    @Override
    public void initViews() {
        // Created once and kept across view recreations, since refreshUserInfo needs it.
        if (gson == null) {
            gson = new Gson();
        }

        loggedIn = UserSession.getInstance().isLogin();
        if (loggedIn) {
            binding.rlUserInfo.setVisibility(View.VISIBLE);
            binding.zkvOutLogin.setVisibility(View.VISIBLE);
            binding.tvLogin.setVisibility(View.GONE);
            // EventBus throws if a subscriber registers twice, so registration is checked first;
            // onDestroyView undoes it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The toolbar belongs to the host activity, so its lookup is posted to run later on
            // the main thread rather than during setup.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.verdant_light));
                }
            });
            // Order matters: refreshUserInfo fills loginInfo, which loadCompanyInfo reads for the
            // user id.
            refreshUserInfo();
            setClickListeners();
            loadCompanyInfo();
        } else {
            binding.rlUserInfo.setVisibility(View.GONE);
            binding.zkvOutLogin.setVisibility(View.GONE);
            binding.tvLogin.setVisibility(View.VISIBLE);

            binding.tvLogin.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back://返回
                // Closes the right-edge drawer holding this page; the null check lets the back
                // button do nothing in a host without drawer_layout.
                DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
                if (drawer != null) {
                    drawer.closeDrawer(Gravity.RIGHT);
                }
                break;

            case R.id.rl_user_info:// 头像区域
                intent = new Intent(getActivity(), CompanyOrTeamInfoActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;

            case R.id.rl_add:// 认证信息
                int loginCategory = loginInfo.sysUser.category;  // 获取用户登录类型
                if (loginCategory == 1) {    // 企业
                    intent = new Intent(getActivity(), CompanyAuthenticationActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else if (loginCategory == 2) {    // 班组
                    // Unlike the company case, the team screen is started without the userId
                    // extra.
                    startActivity(new Intent(getActivity(), TeamAuthenticationActivity.class));
                }
                break;

            case R.id.zkv_message:// 消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;

            case R.id.zkv_collection:// 收藏
                if (!loggedIn) {
                    ToastUtils.show(getActivity(), R.string.please_login);
                    return;
                }

                startActivity(new Intent(getActivity(), CompanyCollectionActivity.class));
                break;

            case R.id.zkv_project:// 添加项目
                if (!loggedIn) {
                    ToastUtils.show(getActivity(), R.string.please_login);
                    return;
                }
                // Only auditStatus 2 passes; any other value, such as 0 or 3, shows the wait-audit
                // toast instead.
                if (loginInfo.sysUser.auditStatus != 2) {
                    ToastUtils.show(getActivity(), R.string.wait_audit);
                    return;
                }
                intent = new Intent(getActivity(), AddRecruitProjectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "setting");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.zkv_update:// 更新
                // Built lazily on the first tap and reused for later update checks.
                if (updateDialog == null) {
                    updateDialog = new UpdateManager(getActivity());
                }

                updateDialog.checkUpdate();
                break;

            case R.id.zkv_out_login://退出登录
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.logout_notice);
                builder.setMessage(R.string.logout_message);
                builder.setPositiveButton(R.string.logout_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The session is cleared before the login screen starts; NEW_TASK together
                        // with CLEAR_TASK empties the back stack, so Back cannot return to screens
                        // of the old session.
                        UserSession.getInstance().logout();

                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
                // A null listener makes Cancel only dismiss the dialog.
                builder.setNegativeButton(R.string.logout_cancel, null);
                builder.show();
                break;

            case R.id.tv_login://登录
                // Started without flags, so this screen stays on the back stack under the login
                // screen.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the conditional registration in initViews, since unregistering a subscriber that
        // never registered is not done.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)// 事件在主线程执行
    public void onMessageEvent(MessageEvent event) {
        // Events with any other tag are ignored.
        if (TextUtils.equals("resetData", event.getTag())) {
            refreshUserInfo();//用户信息发生变化,刷新界面
        }
    }

}
