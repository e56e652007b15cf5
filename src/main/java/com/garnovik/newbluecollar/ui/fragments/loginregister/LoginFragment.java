/*
 * Runs the login screen, which offers password login, SMS-code login and SMS-code registration,
 * and routes the user onward once they are signed in. Clicks arrive in onClick, which checks the
 * mode and then calls a login or register method. Each of these checks its inputs, fills the
 * shared params map, turns it into JSON with jsonConverter and posts it through RetrofitManager. A
 * successful login saves or clears the remembered credentials and then calls loadUserDetail. That
 * call in turn leads to loadUserInfo, which stores the session data and picks the next activity.
 * setupViews must run before any request, because it creates params and jsonConverter; onDestroy
 * disposes the Rx subscriptions and cancels the tagged requests.
 */
package com.garnovik.newbluecollar.ui.fragments.loginregister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.LoginInfo;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.ui.activities.ForgetPasswordActivity;
import com.garnovik.newbluecollar.ui.activities.IndustryFuncActivity;
import com.garnovik.newbluecollar.ui.activities.PerfectInfoActivity;
import com.garnovik.newbluecollar.ui.activities.RegisterSuccessActivity;
import com.garnovik.newbluecollar.ui.activities.UserAgreementActivity;

import com.google.gson.Gson;
import app.databinding.LoginBinding;
import app.base.BaseFragment;
import app.dialog.PrivacyDialog;
import app.util.AesCipher;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.VerifyCodeHelper;

import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment<LoginBinding> implements View.OnClickListener {

    private View view = null;
    /**
     * 监听接口
     */
    private OnFragmentInteractionListener listener;

    /**
     * Loaded from UserSession in setupViews and flipped by the remember-password checkbox; login
     * success reads it to decide whether the credentials are stored.
     */
    private boolean keepPassword = false;
    /**
     * Starts false for each new fragment instance, so the agreement checkbox must be ticked again
     * on every visit; password login, SMS login and registration each refuse to send while it is
     * false.
     */
    private boolean agreedToPrivacy = false;
    /**
     * Set by loginWithPassword from AesCipher.encrypt; a successful login stores this ciphertext,
     * never the plain password, when keepPassword is set.
     */
    private String encryptedPassword = null;
    /**
     * Created lazily in setupViews and shared by the request builders.
     */
    private Gson jsonConverter;
    /**
     * Reused by every request: each builder clears it before filling it, so it only ever holds the
     * body of the request currently being built.
     */
    private Map<String,String> params;
    /**
     * Collects the subscriptions of the direct Rx calls and of the verification-code helper, so
     * onDestroy can dispose them all at once.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
    private MenuItem menuItem = null;

    /**
     * Rebuilt in loadUserInfo; it holds the single role code passed to IndustryFuncActivity as
     * "code_list".
     */
    private ArrayList<String> codeList = new ArrayList<>();
    private String userCode = "";
    /**
     * False means password mode and true means SMS-code mode; onClick switches it and uses it to
     * pick the login and register paths.
     */
    private boolean isSmsLogin = false;

    // 网络请求标记
    private String USER_INFO_TAG = "getUserInfo";
    /**
     * Each tag keys a RetrofitManager request so that onDestroy can cancel it by name.
     */
    private String CHECK_PHONE_TAG = "checkPhoneExist";
    private String REGISTER_TAG = "userRegister";

    @Override
    public LoginBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean b) {
        // Passes false for attachToParent whatever value is given for b, so the fragment machinery
        // does the attaching.
        return LoginBinding.inflate(inflater, container, false);
    }

    /**
     * 创建登录界面并设置参数
     */
    public static LoginFragment newInstance(Bundle bundle) {
        LoginFragment fragment = new LoginFragment();
        // Arguments travel in the Bundle so that they survive the fragment being re-created.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentInteractionListener; otherwise the cast
            // fails and is rethrown with the context named in the message.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " +
                    "OnFragmentInteractionListener");
        }
    }

    /**
     * 此方法可以执行初始化布局操作，如：对数据，组件等进行初始化
     */
    @Override
    public void initViews() {
        setupViews();
    }

    /**
     * 初始化Views
     */
    private void setupViews() {
        // Sets the dark background in code, overriding any background from the layout.
        binding.scrollView.setBackgroundColor(Color.parseColor("#1f1f32"));

        //显示用户协议
        if (!UserSession.getInstance().isUserAgreement()) {
            // Shown only until the user accepts, because accepting sets the UserSession flag
            // checked here.
            showPrivacyDialog();
        }
        if (jsonConverter == null) {
            jsonConverter = new Gson();
        }
        if (params == null) {
            params = new HashMap<>();
        }
        // The remembered state is read before the icon is drawn, so the checkbox reflects the
        // stored choice at startup.
        keepPassword = UserSession.getInstance().isKeepPassword();
        updateKeepPasswordIcon();
        if (keepPassword) {
            String userName = UserSession.getInstance().getUserName();
            binding.phoneInput.setText(userName);
            String userPassword = UserSession.getInstance().getUserPassword();
            String decryptString;
            try {
                // The stored value is the ciphertext saved after a successful login; if decryption
                // throws, the phone stays filled in and the password field stays empty.
                decryptString = AesCipher.decrypt(userPassword);
                binding.passwordInput.setText(decryptString);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //下划线相对于文字宽度
        binding.userAgreementText.measure(0, 0);
        binding.userAgreementText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes the resize run once, on the first
                        // layout pass, and not on every later layout.
                        binding.userAgreementText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = binding.userAgreementText.getMeasuredWidth();
                        ViewGroup.LayoutParams params = binding.agreementDivider.getLayoutParams();
                        // Makes the divider under the agreement link exactly as wide as the link
                        // text.
                        params.width = width;
                        binding.agreementDivider.setLayoutParams(params);
                    }
                });

        //返回
        binding.backButton.setOnClickListener(this);
        //记住密码
        binding.keepPasswordIcon.setOnClickListener(this);
        binding.keepPasswordText.setOnClickListener(this);
        //忘记密码
        binding.forgetPasswordText.setOnClickListener(this);
        //登录按钮
        binding.loginText.setOnClickListener(this);
        //用户协议
        binding.userAgreementIcon.setOnClickListener(this);
        binding.userAgreementText.setOnClickListener(this);
        //验证码登录
        binding.loginSsmText.setOnClickListener(this);
        //密码登录
        binding.loginPasswordText.setOnClickListener(this);
        //注册
        binding.registerText.setOnClickListener(this);
        //发送验证码
        binding.verificationCodeText.setOnClickListener(this);
        //QQ登录按钮
        binding.qqIcon.setOnClickListener(this);
        //微信登陆按钮
        binding.wxIcon.setOnClickListener(this);
    }

    /**
     * 弹出用户协议的提示框
     */
    private void showPrivacyDialog() {
        final PrivacyDialog mPrivacyDialog = new PrivacyDialog(getActivity());
        TextView privacy_tips = (TextView) mPrivacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView tv_exit = (TextView) mPrivacyDialog.findViewById(R.id.tv_exit);
        TextView tv_enter = (TextView) mPrivacyDialog.findViewById(R.id.tv_enter);

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing the agreement closes the whole host activity, not just the dialog.
                getActivity().finish();
            }
        });
        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores acceptance so setupViews skips this dialog on later visits.
                UserSession.getInstance().setUserAgreement(true);
                mPrivacyDialog.dismiss();
            }
        });
        mPrivacyDialog.show();

        String changeString = getResources().getString(R.string.privacy_tips);
        String key = getResources().getString(R.string.privacy_key);
        // privacy_key must occur inside privacy_tips; otherwise indexOf gives -1 and the span
        // range passed to setSpan is invalid.
        int startindex = changeString.indexOf(key);
        SpannableString spannableString = new SpannableString(changeString);
        //设置前景色为蓝色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.nice_blue)), startindex,
                startindex + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Only the key phrase inside the tips text is clickable, and clicking it opens the user
        // agreement page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) { // 用户协议
                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去掉下划线
            }
        }, startindex, startindex + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the tint shown while the link is pressed.
        privacy_tips.setHighlightColor(Color.TRANSPARENT);
        privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_tips.setText(spannableString);
    }

    /**
     * 更新记住密码图标
     */
    private void updateKeepPasswordIcon() {
        if (keepPassword) {
            //选中
            binding.keepPasswordIcon.setImageResource(R.drawable.img_checked_blue);
        } else {
            //非选中
            binding.keepPasswordIcon.setImageResource(R.drawable.img_unchecked_blue);
        }
    }

    /**
     * 使用帐号密码登录
     */
    private void loginWithPassword() {
        // Both fields are trimmed before the checks, so input made only of spaces counts as empty.
        final String phone = binding.phoneInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getActivity(), R.string.input_phone_not_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getActivity(), R.string.input_notice_password);
            return;
        }
        if (!agreedToPrivacy) {
            ToastUtils.showToast(getActivity(), R.string.agree_private_agreement);
            return;
        }
        try {
            // A failed encryption is only logged; the empty check below then stops the login with
            // an error toast.
            encryptedPassword = AesCipher.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encryptedPassword)) {
            ToastUtils.showToast(getActivity(), R.string.aes_exception);
            return;
        }
        params.clear();
        // The server username is the phone with a fixed suffix, for example "13800000000" becomes
        // "13800000000^platform".
        params.put("username", phone+"^platform");
        params.put("password", encryptedPassword);
        params.put("grant_type", "password");
        params.put("scope", "server");
        String jsonString = jsonConverter.toJson(params);
        // The form is sent as a JSON string in the request body rather than as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonString);
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // can touch views and start activities.
        RetrofitManager.getInstance().createService(AppBEApi.class).userLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        // Registering the subscription lets onDestroy cancel a login that is still
                        // in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull LoginInfo loginInfo) {
                        //是否保存用户密码
                        if (keepPassword) {
                            UserSession.getInstance().setKeepPassword(true);
                            UserSession.getInstance().setUserName(phone);
                            UserSession.getInstance().setUserPassword(encryptedPassword);
                        } else {
                            UserSession.getInstance().clear();
                        }
                        //获取用户详情
                        loadUserDetail(loginInfo.access_token);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            // Codes 401 and 426 get the login-failed message; any other HTTP
                            // status gets a generic data-error toast.
                            if (httpException.code() == 401 || httpException.code() == 426) {
                                ToastUtils.showToast(getActivity(), R.string.login_error_message);
                            } else {
                                ToastUtils.showToast(XHTApplication.getInstance(), "数据错误，请联系管理员");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 验证码登录
     */
    private void loginWithSms() {
        // SMS login uses the same validation order as password login: phone, then code, then
        // agreement.
        final String phone = binding.phoneInput.getText().toString().trim();
        String verificationCode = binding.verificationCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getActivity(), R.string.input_phone_not_empty);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToast(getActivity(), R.string.input_notice_verification_code);
            return;
        }
        if (!agreedToPrivacy) {
            ToastUtils.showToast(getActivity(), R.string.agree_private_agreement);
            return;
        }
        // The grant type is "mobile" and the phone is sent without the suffix used for password
        // login.
        params.clear();
        params.put("mobile", phone);
        params.put("validateCode", verificationCode);
        params.put("grant_type", "mobile");
        params.put("scope", "server");
        params.put("platForm", "platform");
        String jsonString = jsonConverter.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonString);
        RetrofitManager.getInstance().createService(AppBEApi.class).userLoginWithSms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull LoginInfo loginInfo) {
                        //是否保存用户密码
                        if (keepPassword) {
                            UserSession.getInstance().setKeepPassword(true);
                            UserSession.getInstance().setUserName(phone);
                            UserSession.getInstance().setUserPassword(encryptedPassword);
                        } else {
                            UserSession.getInstance().clear();
                        }
                        //获取用户详情
                        loadUserDetail(loginInfo.access_token);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            if (httpException.code() == 401 || httpException.code() == 426) {
                                ToastUtils.showToast(getActivity(), R.string.login_error_message);
                            } else {
                                ToastUtils.showToast(XHTApplication.getInstance(), "数据错误，请联系管理员");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * QQ登录
     */
    private void loginWithQq() {

    }

    /**
     * 微信登录
     */
    private void loginWithWechat() {

    }

    /**
     * 注册
     */
    private void register() {
        // The phone is not trimmed here, unlike the other paths, and a failed isPhoneNumber check
        // returns without any toast.
        final String phone = binding.phoneInput.getText().toString();
        String verificationCode = binding.verificationCodeInput.getText().toString().trim();
        if (!VerifyCodeHelper.isPhoneNumber(phone)) {
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToast(getActivity(), R.string.input_notice_verification_code);
            return;
        }
        if (!agreedToPrivacy) {
            ToastUtils.showToast(getActivity(), R.string.agree_private_agreement);
            return;
        }
        // 随机的默认密码，注册成功页显示并用它登录
        final String password = CommonUtils.randomPassword();
        params.clear();
        params.put("username", phone);
        params.put("password", password);
        params.put("phone", phone);
        params.put("verificationCode", verificationCode);
        String jsonString = jsonConverter.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonString);
        // Registration goes through RetrofitManager.requestData under REGISTER_TAG, so onDestroy
        // can cancel it by key.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                        .userRegister(requestBody), REGISTER_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> baseModel) {
                        // Only code "00" counts as success; any other code shows the server's own
                        // message.
                        if (TextUtils.equals("00", baseModel.code)) {
                            Intent intent = new Intent(getActivity(), RegisterSuccessActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("password", password);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(getActivity(), baseModel.message);
                        }
                    }

                    @Override
                    public void onError(boolean isCancel, Throwable e) {
                        // Cancelled requests, such as those cancelled in onDestroy, produce no
                        // toast.
                        if (!isCancel) {
                            ToastUtils.showToast(getActivity(), R.string.register_fail);
                        }
                    }
                });
    }

    /**
     * 验证手机号是否已存在
     *
     * @param phone 用户手机号
     */
    private void checkPhoneExists(String phone) {
        // Reached only from checkPhoneForRegister, after the phone has passed both the length
        // check and the format check.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                        .checkPhoneExist(phone), CHECK_PHONE_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> baseModel) {
                        if (TextUtils.equals("00", baseModel.code)) {
                            // Existence is signalled by a success code together with that exact
                            // message text; any other message on a success code lets registration
                            // go ahead.
                            if (TextUtils.equals("手机号已存在", baseModel.message)) {
                                ToastUtils.showToast(getActivity(), R.string.phone_already_exist);
                            } else {
                                //执行注册
                                register();
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), baseModel.message);
                        }
                    }

                    @Override
                    public void onError(boolean isCancel, Throwable e) {

                    }
                });
    }

    /**
     * 加载用户信息
     *
     * @param accessToken 用户token
     */
    private void loadUserInfo(final String accessToken) {
        // The token is sent as a Bearer Authorization value; the result is delivered through
        // RetrofitManager under USER_INFO_TAG.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getUserInfo("Bearer " + accessToken), USER_INFO_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<UserLoginInfo>>() {
                    @Override
                    public void onSuccess(BaseModel<UserLoginInfo> baseModel) {
                        if (baseModel.data != null) {
                            int isComplete = baseModel.data.sysUser.isComplete;
                            // The whole login info is saved as JSON before any routing, so it is
                            // stored even when the user has no permitted role.
                            String userInfo = jsonConverter.toJson(baseModel.data);
                            UserSession.getInstance().setUserLoginInfo(userInfo);
                            // A value of 1 means the profile is complete and leads to role
                            // routing; any other value stores the token and goes to
                            // PerfectInfoActivity.
                            if (isComplete == 1) {
                                // 判断权限
                                codeList.clear();
                                userCode = "";
                                String userTypeId = baseModel.data.sysUser.userTypeId;
                                // Each of three server user type ids maps to a role code; any
                                // other id leaves userCode empty.
                                if (TextUtils.equals("1246023097593196546", userTypeId)) {
                                    userCode = "laborServiceCompany";
                                } else if (TextUtils.equals("1336515100813180930", userTypeId)) {
                                    userCode = "supervisionUnit";
                                } else if (TextUtils.equals("1287667339586379778", userTypeId)) {
                                    userCode = "worker";
                                }
                                // An empty code means the toast below is shown, the token is not
                                // stored and the screen does not navigate.
                                if (!TextUtils.isEmpty(userCode)) {
                                    UserSession.getInstance().setAccessToken(accessToken);
                                    if (1 == baseModel.data.sysUser.isComplete) { // 已完善信息

                                        // codeList is cleared earlier, so it holds exactly this
                                        // one role, and index 0 selects it in
                                        // IndustryFuncActivity.
                                        codeList.add(userCode);
                                        Bundle bundle = new Bundle();
                                        bundle.putStringArrayList("code_list", codeList);
                                        bundle.putInt("current_index", 0);
                                        final Intent intent = new Intent(getActivity(), IndustryFuncActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        UserSession.getInstance().setUserCode(userCode);
                                        getActivity().finish();
                                    } else if (0 == baseModel.data.sysUser.isComplete) { // 未完善信息
                                        // 跳转到完善信息页面
                                        Intent intent = new Intent(getActivity(), PerfectInfoActivity.class);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                    // The event is posted after navigating in either branch, so
                                    // other listeners hear that sign-in has finished.
                                    EventBus.getDefault().post(new MessageEvent("activityFinish", "activityFinish"));
                                } else {
                                    ToastUtils.showToast(getActivity(), "该用户暂无权限");
                                }
                            } else {
                                // An incomplete profile skips the role check entirely, so any user
                                // type reaches the completion page.
                                UserSession.getInstance().setAccessToken(accessToken);
                                // 跳转到完善信息页面
                                Intent intent = new Intent(getActivity(), PerfectInfoActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), R.string.get_user_info_error);
                        }
                    }

                    @Override
                    public void onError(boolean isCancel, Throwable e) {
                        if (!isCancel) {
                            ToastUtils.showToast(getActivity(), R.string.get_user_info_error);
                        }
                    }
                });
    }

    /**
     * 加载用户详情
     */
    private void loadUserDetail(final String accessToken){
        // The token is prefixed with "Bearer" with no space between them, unlike in loadUserInfo.
        RetrofitManager.getInstance().createService(AppBEApi.class)
                .getUserDetail("Bearer"+accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserDetail>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<UserDetail> userDetailBaseModel) {
                        if (userDetailBaseModel != null && userDetailBaseModel.data != null) {
                            UserDetail userDetail = userDetailBaseModel.data;
                            // Round-tripping through JSON gives a separate copy, so clearing
                            // sysUserTypeList affects only the stored JSON and not the received
                            // object.
                            Gson jsonConverter = new Gson();
                            String jsonString = jsonConverter.toJson(userDetail);
                            UserDetail detailCopy = jsonConverter.fromJson(new String(jsonString), UserDetail.class);
                            if (detailCopy.sysUserTypeList != null) detailCopy.sysUserTypeList.clear();
                            String detailCopyJson = jsonConverter.toJson(detailCopy);
                            // The stored detail therefore carries an empty sysUserTypeList
                            // whenever the server sent one.
                            UserSession.getInstance().setUserDetail(detailCopyJson);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // A failed detail request still goes on to loadUserInfo, so login does not
                        // depend on the detail call.
                        loadUserInfo(accessToken);
                    }

                    @Override
                    public void onComplete() {
                        // Completion follows onNext, so the detail is already stored before the
                        // user info request starts.
                        loadUserInfo(accessToken);
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        String phone = binding.phoneInput.getText().toString().trim();
        // checkPhone validates the number with the activity context; requestVerificationCode gets
        // the shared disposables and the send button.
        if (VerifyCodeHelper.checkPhone(getActivity(), phone)) {
            VerifyCodeHelper.requestVerificationCode(getActivity(), phone, disposables, binding.verificationCodeText);
        }
    }

    /**
     * 在注册前先检查手机号
     */
    private void checkPhoneForRegister() {
        final String phone = binding.phoneInput.getText().toString().trim();
        // The length must be exactly 11 characters; a 10-digit entry, for example, gets the prompt
        // toast and no request is sent.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showToast(getActivity(), "请输入手机号！");
        } else {
            if (VerifyCodeHelper.checkPhone(getActivity(), phone)) {
                // 验证手机号是否已存在
                checkPhoneExists(phone);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscriptions stops any pending callbacks from starting activities once
        // the fragment is gone.
        if (disposables != null) {
            disposables.dispose();
        }
        // Requests made through requestData are not in disposables, so each is cancelled by its
        // tag here.
        RetrofitManager.getInstance().cancelByKey(USER_INFO_TAG);
        RetrofitManager.getInstance().cancelByKey(CHECK_PHONE_TAG);
        RetrofitManager.getInstance().cancelByKey(REGISTER_TAG);
    }

    @Override
    public void onClick(View view) {
        // The case ids are the view ids of the binding fields registered in setupViews.
        switch (view.getId()) {
            //返回按钮
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            //记住密码选择框
            case R.id.iv_keep_password:
            case R.id.tv_keep_password:
                // Toggling changes only the in-memory flag; UserSession is updated on the next
                // successful login.
                keepPassword = !keepPassword;
                updateKeepPasswordIcon();
                break;
            //忘记密码
            case R.id.tv_forget_password:
                Intent intent = new Intent(getActivity(),ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            //登录
            case R.id.tv_login:
                // The network check runs first, so no input validation happens while offline.
                if (CommonUtils.isNetworkConnected(XHTApplication.getInstance())) {
                    if (!isSmsLogin) { // 密码登录
                        loginWithPassword();
                    } else { // 验证码登录
                        loginWithSms();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), R.string.net_error);
                }
                break;
            //用户协议图标
            case R.id.iv_user_agreement:
                // This is the only place that sets the flag every login and register path checks;
                // the agreement text opens the agreement page instead.
                agreedToPrivacy = !agreedToPrivacy;
                if (agreedToPrivacy) {
                    //选中
                    binding.userAgreementIcon.setImageResource(R.drawable.img_checked_blue);
                } else {
                    //非选中
                    binding.userAgreementIcon.setImageResource(R.drawable.img_unchecked_blue);
                }
                break;
            //用户协议
            case R.id.tv_user_agreement:
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
            //验证码登录
            case R.id.tv_login_ssm:
                // SMS mode hides both password layouts, shows the code input and relabels the
                // register button for SMS registration.
                isSmsLogin = true;
                binding.loginSsmText.setTextColor(getResources().getColor(R.color.bg_19effa));
                binding.loginPasswordText.setTextColor(getResources().getColor(R.color.white));
                binding.registerText.setText(getString(R.string.register_ssm));
                binding.passwordLoginLayout.setVisibility(View.GONE);
                binding.passwordLayout.setVisibility(View.GONE);
                binding.verificationCodeLayout.setVisibility(View.VISIBLE);
                break;
            //密码登录
            case R.id.tv_login_password:
                // Password mode restores the password layouts and hides the verification-code
                // input.
                isSmsLogin = false;
                binding.loginSsmText.setTextColor(getResources().getColor(R.color.white));
                binding.loginPasswordText.setTextColor(getResources().getColor(R.color.bg_19effa));
                binding.registerText.setText(getString(R.string.register));
                binding.passwordLoginLayout.setVisibility(View.VISIBLE);
                binding.passwordLayout.setVisibility(View.VISIBLE);
                binding.verificationCodeLayout.setVisibility(View.GONE);
                break;
            //注册
            case R.id.tv_register: //跳转到注册界面
                // In SMS mode registration happens on this screen; in password mode the host is
                // asked, through the listener, to show RegisterFragment.
                if (isSmsLogin) { // 验证码登录
                    checkPhoneForRegister();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("target_fragment_name", RegisterFragment.class.getName());
                    listener.onFragmentInteraction(bundle);
                }

                break;
            //发送验证码
            case R.id.tv_verification_code:
                sendVerificationCode();
                break;
            //qq登录按钮
            case R.id.iv_qq:
                loginWithQq();
                break;
            //微信登录按钮
            case R.id.iv_wx:
                loginWithWechat();
                break;
        }

    }
}
