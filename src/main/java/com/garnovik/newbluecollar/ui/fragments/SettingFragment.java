/*
 * A side-drawer settings fragment that shows the signed-in user's profile, counts, points level
 * and authentication badge, and routes taps on its entries. initViews reads the login state from
 * UserSession. When signed in, it registers on EventBus, tints the host toolbar and reads the
 * stored login JSON into userId, avatarUrl and auditPassed. It then fires three independent
 * Retrofit requests whose callbacks write into the binding. onClick first blocks a fixed set of
 * entries with a toast for signed-out or not-yet-approved users, then dispatches by view id.
 * EventBus tags re-run single requests, and onDestroyView unregisters.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.FansAndFollowNumReply;
import com.garnovik.newbluecollar.model.IsAttestationReply;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.UserIntegralReply;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.ui.activities.ContactRecordActivity;
import com.garnovik.newbluecollar.ui.activities.IdentityAuthenticationActivity;
import com.garnovik.newbluecollar.ui.activities.IntegralRuleActivity;
import com.garnovik.newbluecollar.ui.activities.LoginActivity;
import com.garnovik.newbluecollar.ui.activities.MessageActivity;
import com.garnovik.newbluecollar.ui.activities.MyCollectionActivity;
import com.garnovik.newbluecollar.ui.activities.MyPublishActivity;
import com.garnovik.newbluecollar.ui.activities.ResumeActivity;
import com.garnovik.newbluecollar.ui.activities.SignSimpleActivity;
import com.garnovik.newbluecollar.ui.activities.TrustLevelActivity;
import com.garnovik.newbluecollar.ui.activities.UserAgreementActivity;

import com.google.gson.Gson;
import app.databinding.SettingBinding;
import app.base.BaseFragment;
import app.update.UpdateManager;
import app.util.UserSession;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 设置界面侧滑
 */
public class SettingFragment extends BaseFragment<SettingBinding> implements View.OnClickListener {

    /**
     * Passed as the tag argument of every requestData call in this class.
     */
    private static final String TAG = "SettingDemo";
    private OnFragmentInteractionListener listener;
    /**
     * Static, so each newInstance call overwrites it for every instance, alongside the
     * per-instance arguments set there.
     */
    private static Bundle bundle;
    /**
     * Set by loadUserInfo and sent by all three requests, so it must be loaded before any of them
     * run.
     */
    private String userId;
    private String realName;
    private String avatarUrl;
    /**
     * Last total from loadIntegral, 0 when the reply, its data or the total is missing; forwarded
     * as text to TrustLevelActivity.
     */
    private int integral;
    /**
     * Created on the first update tap and reused for later taps.
     */
    private UpdateManager updateDialog = null;
    /**
     * True only when the stored auditStatus is 2; while false, onClick blocks the gated entries
     * and the customer entry.
     */
    private boolean auditPassed;
    private boolean notAuthenticated;
    /**
     * Stays false until initViews assigns it inside its if condition; onClick reads it to block
     * gated entries.
     */
    private boolean loggedIn;

    @Override
    public SettingBinding createBinding(@NonNull LayoutInflater layoutInflater, ViewGroup container, boolean isInit) {
        // The third inflate argument is always false here, whatever isInit says, so the view is
        // not attached to container at inflation.
        return SettingBinding.inflate(layoutInflater, container, false);
    }

    /**
     * Posts userId with the auth headers; on success writes a label, two tabs and the styled count
     * into each text view, e.g. followNum 12 gives "关注\t\t12" with only "12" coloured and sized. A
     * null reply or null data leaves the texts unchanged, and errors are ignored.
     */
    private void loadFansAndFollowNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getUserFansAndFollowNum(buildHeaders(), params), TAG, true, new RetrofitManager.RequestListener<BaseModel<FansAndFollowNumReply>>() {
            @Override
            public void onSuccess(BaseModel<FansAndFollowNumReply> model) {
                if (model != null) {
                    if (model.data != null) {
                        int fansNum = model.data.fansNum;
                        int followNum = model.data.followNum;
                        SpannableStringBuilder builderFollow = new SpannableStringBuilder();
                        builderFollow.append("关注").append("\t\t");
                        appendStyledText(builderFollow, String.valueOf(followNum), "#202020", 16);
                        binding.tvMyFollow.setText(builderFollow);
                        SpannableStringBuilder builderFans = new SpannableStringBuilder();
                        builderFans.append("粉丝").append("\t\t");
                        // Fans use #000000 while follows use #202020; both counts are 16dp.
                        appendStyledText(builderFans, String.valueOf(fansNum), "#000000", 16);
                        binding.tvMyFans.setText(builderFans);
                    }
                }
            }

            @Override
            public void onError(boolean isNetError, Throwable e) {

            }
        });
    }


    /**
     * Fetches the points total and always redraws the points text and level icon on success,
     * falling back to 0 when the reply is empty. Errors leave the previous text, icon and field.
     */
    private void loadIntegral() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getUserIntegral(buildHeaders(), params), TAG, true, new RetrofitManager.RequestListener<BaseModel<UserIntegralReply>>() {
            @Override
            public void onSuccess(BaseModel<UserIntegralReply> model) {
                if (model != null && model.data != null) {
                    // totalIntegral is a boxed value, so a null total is unboxed only after the
                    // null check; e.g. 2500 is shown as is and picks the stars3 icon.
                    integral = model.data.totalIntegral == null ? 0 : model.data.totalIntegral;
                } else {
                    integral = 0;
                }
                SpannableStringBuilder builderIntegral = new SpannableStringBuilder();
                builderIntegral.append("积分").append("\t\t");
                appendStyledText(builderIntegral, String.valueOf(integral), "#202020", 16);
                binding.tvMyIntegral.setText(builderIntegral);
                updateLevelIcon(integral);
            }

            @Override
            public void onError(boolean isNetError, Throwable e) {

            }
        });
    }


    /**
     * Unlike the other two requests, userId is passed directly rather than in a params map. An
     * empty reply changes nothing, and errors are ignored.
     */
    private void loadAuthenticationStatus() {
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getUserIsAttestation(buildHeaders(), userId), TAG, true, new RetrofitManager.RequestListener<BaseModel<IsAttestationReply>>() {
            @Override
            public void onSuccess(BaseModel<IsAttestationReply> model) {
                if (model != null && model.data != null) {
                    String flag = "" + model.data.authenticationFlag;
                    // Only flag 0 counts as not authenticated; any other value, e.g. 1, shows the
                    // authenticated icon and hides the authentication entry.
                    notAuthenticated = model.data.authenticationFlag == 0;
                    if (notAuthenticated) {
                        binding.ivReal.setImageResource(R.drawable.icon_setting_not_authentication);
                        binding.zkvAuthentication.setVisibility(View.VISIBLE);
                        // Tapping the badge opens identity authentication directly, without the
                        // login and audit checks that onClick applies.
                        binding.ivReal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), IdentityAuthenticationActivity.class));
                            }
                        });
                    } else {
                        binding.ivReal.setImageResource(R.drawable.icon_setting_already_authentication);
                        binding.zkvAuthentication.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(boolean isNetError, Throwable e) {

            }
        });
    }


    /**
     * Stores the bundle both as the fragment arguments and in the static field.
     */
    public static SettingFragment newInstance(Bundle bundle) {
        SettingFragment settingFragment = new SettingFragment();
        SettingFragment.bundle = bundle;
        settingFragment.setArguments(bundle);
        return settingFragment;
    }

    private void loadUserInfo() {
        // Requires stored login info with a sysUser object, since sysUser is dereferenced without
        // a null check; initViews calls this only after isLogin returns true.
        UserLoginInfo userInfo = new Gson().fromJson(UserSession.getInstance().getUserLoginInfo(), UserLoginInfo.class);
        UserLoginInfo.SysUserInfo sysUser = userInfo.sysUser;
        userId = sysUser.id;
        realName = sysUser.realName;
        avatarUrl = sysUser.avatarUrl;
        auditPassed = (sysUser.auditStatus == 2);
        binding.tvUserName.setText(realName);
        // An empty or null URL shows the default portrait at once. Otherwise Glide loads through
        // the application context, with the same portrait as placeholder and error image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(XHTApplication.getInstance()).load(avatarUrl).placeholder(R.drawable.img_worker_portrait).error(R.drawable.img_worker_portrait).into(binding.ivUserIcon);
        } else {
            binding.ivUserIcon.setImageResource(R.drawable.img_worker_portrait);
        }
    }

    /**
     * 加载全部数据
     */
    public void loadAllData() {
        // The three requests run independently and each updates only its own views, so they may
        // complete in any order; userId must already be set.
        loadAuthenticationStatus();
        loadFansAndFollowNum();
        loadIntegral();
    }

    /**
     * 初始化界面
     */
    @Override
    public void initViews() {
        // The assignment inside the condition both branches the layout and records the login state
        // that onClick checks.
        if (loggedIn = UserSession.getInstance().isLogin()) {
            binding.ivUserIcon.setVisibility(View.VISIBLE);
            binding.tvUserName.setVisibility(View.VISIBLE);
            binding.group.setVisibility(View.VISIBLE);
            binding.zkvOutLogin.setVisibility(View.VISIBLE);
            binding.tvLogin.setVisibility(View.GONE);
            // initViews can run again for the same fragment, so the guard avoids registering
            // twice; onDestroyView undoes it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Posted to rootView so the host activity's toolbar is looked up and tinted after this
            // view is attached, not during initialisation.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    final Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.verdant_light));
                }
            });
            // Must precede loadAllData because the requests send the userId set here.
            loadUserInfo();
            loadAllData();
        } else {
            binding.ivUserIcon.setVisibility(View.INVISIBLE);
            binding.tvUserName.setVisibility(View.INVISIBLE);
            binding.group.setVisibility(View.INVISIBLE);
            binding.zkvOutLogin.setVisibility(View.GONE);
            binding.tvLogin.setVisibility(View.VISIBLE);
            // The login entry gets its listener only in the signed-out branch; bindClickListeners
            // does not include it.
            binding.tvLogin.setOnClickListener(this);
        }
        // Runs in both branches, so gated entries still receive taps while signed out and are
        // stopped by onClick's checks instead.
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.myResume.setOnClickListener(this);
        binding.tvCollection.setOnClickListener(this);
        binding.tvPublish.setOnClickListener(this);
        binding.tvContact.setOnClickListener(this);
        binding.zkvSign.setOnClickListener(this);
        binding.zkvAuthentication.setOnClickListener(this);
        binding.zkvCustomer.setOnClickListener(this);
        binding.zkvHide.setOnClickListener(this);
        binding.zkvFraction.setOnClickListener(this);
        binding.zkvCredit.setOnClickListener(this);
        binding.zkvUpdate.setOnClickListener(this);
        binding.zkvOutLogin.setOnClickListener(this);
        binding.zkvMessage.setOnClickListener(this);
    }

    /**
     * Thresholds are inclusive lower bounds tested from highest to lowest, e.g. 45000 gives
     * diamonds3 and 999 gives stars1. A negative value matches no branch and leaves the current
     * icon.
     */
    private void updateLevelIcon(int integral) {
        if (integral >= 80000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_diamonds5);
        } else if (integral >= 50000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_diamonds4);
        } else if (integral >= 40000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_diamonds3);
        } else if (integral >= 30000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_diamonds2);
        } else if (integral >= 20000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_diamonds1);
        } else if (integral >= 10000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_stars5);
        } else if (integral >= 5000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_stars4);
        } else if (integral >= 2000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_stars3);
        } else if (integral >= 1000) {
            binding.ivVip.setImageResource(R.drawable.icon_level_stars2);
        } else if (integral >= 0) {
            binding.ivVip.setImageResource(R.drawable.icon_level_stars1);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; otherwise attaching
        // throws, naming the context in the message.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Spans cover only the newly appended text. For example, after "积分\t\t" (length 4), appending
     * "300" styles range 4 to 7. The size flag true makes textSize dip, and Color.parseColor
     * throws for a malformed colour string.
     */
    private void appendStyledText(SpannableStringBuilder builder, String text, String colorStr, int textSize) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(colorStr)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        return headers;
    }

    @Override
    public void onClick(View v) {
        // Signed-out users get a login prompt for the entries listed in canResponseToEvent;
        // unlisted entries such as back, login and update fall through to the switch.
        if (!loggedIn) {    // 未登录的情况处理
            if (canResponseToEvent(v.getId())) {
                ToastUtils.show(getActivity(), R.string.please_login);
                return;
            }
        }
        // Signed-in users whose audit has not passed get the review prompt for the same listed
        // entries.
        if (loggedIn && !auditPassed) {      // 审核未通过
            if (canResponseToEvent(v.getId())) {
                ToastUtils.show(getActivity(), R.string.please_examine);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.iv_back:
                // The drawer is looked up in the host activity, and the null check covers hosts
                // without it; it closes from the right edge.
                DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.my_resume:             // 我的简历
                startActivity(new Intent(getActivity(), ResumeActivity.class));
                break;
            case R.id.tv_collection:        // 我的收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.tv_contact:           // 联系记录
                startActivity(new Intent(getActivity(), ContactRecordActivity.class));
                break;
            case R.id.tv_publish:           // 我的发布
                startActivity(new Intent(getActivity(), MyPublishActivity.class));
                break;
            case R.id.zkv_authentication:   //  身份认证
                startActivity(new Intent(getActivity(), IdentityAuthenticationActivity.class));
                break;
            case R.id.zkv_credit:           //  信用等级
                Intent intent = new Intent(getActivity(), TrustLevelActivity.class);
                intent.putExtra("user_icon", avatarUrl);
                // Sent as a string via concatenation, so TrustLevelActivity receives e.g. "2500".
                intent.putExtra("user_integral", "" + integral);
                startActivity(intent);
                break;
            // This id is not in canResponseToEvent, so its audit check lives here; when the audit
            // has passed, the case just breaks with no action.
            case R.id.zkv_customer:
                // only the audit state is checked here, not the login state
                if (!auditPassed) {
                    ToastUtils.show(getActivity(), R.string.please_examine);
                    return;
                }
                break;
            case R.id.zkv_fraction:         //  积分规则
                startActivity(new Intent(getActivity(), IntegralRuleActivity.class));
                break;
            case R.id.zkv_hide:             //  使用协议
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
            case R.id.zkv_sign:             //  我的签约
                startActivity(new Intent(getActivity(), SignSimpleActivity.class));
                break;
            case R.id.tv_login:             //  去登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.zkv_update:           //  版本更新
                // The same UpdateManager is reused across taps once created.
                if (updateDialog == null) {
                    updateDialog = new UpdateManager(getActivity());
                }
                updateDialog.checkUpdate();
                break;
            case R.id.zkv_message:          // 消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            // Not gated by canResponseToEvent, but the entry is only visible when signed in, per
            // initViews.
            case R.id.zkv_out_login:
                new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                        .setTitle(R.string.logout_notice)
                        .setMessage(R.string.logout_message)
                        .setPositiveButton(R.string.logout_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserSession.getInstance().logout();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                // Clearing the task leaves the login screen as the only activity,
                                // so back cannot return to signed-in screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(R.string.logout_cancel, null)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for the ten entries that need both login and a passed audit. Back, login,
     * customer, update and logout are not listed and pass both checks in onClick.
     */
    private boolean canResponseToEvent(int viewId) {
        return viewId == R.id.my_resume || viewId == R.id.tv_collection ||
                viewId == R.id.tv_contact || viewId == R.id.tv_publish ||
                viewId == R.id.zkv_authentication || viewId == R.id.zkv_fraction ||
                viewId == R.id.zkv_credit || viewId == R.id.zkv_sign ||
                viewId == R.id.zkv_hide || viewId == R.id.zkv_message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews; the check covers the signed-out path, which
        // never registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. The "uploadIdCardSuccess" tag refreshes the badge and
     * "uploadIntegral" refreshes points and level; any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (TextUtils.equals("uploadIdCardSuccess", messageEvent.getTag())) {
            loadAuthenticationStatus();
        } else if (TextUtils.equals("uploadIntegral", messageEvent.getTag())) {
            loadIntegral();
        }
    }
}
