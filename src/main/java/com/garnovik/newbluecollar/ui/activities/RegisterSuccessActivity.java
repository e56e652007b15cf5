/*
 * Shows the phone number and default password handed over after registration, and logs in with
 * them when the login view is tapped. Login runs as a chain of three requests: the token from the
 * login call is saved in UserSession, the user detail is fetched with it, and then the user info
 * is fetched. The user info fetch runs whether or not the detail request succeeded. Once user info
 * arrives, it opens PerfectInfoActivity and finishes all activities. Every subscription goes into
 * one CompositeDisposable that is disposed when the activity is destroyed.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.base.BaseActivity;
import app.databinding.RegisterSuccessBinding;
import app.util.AesCipher;
import app.util.ToastUtils;
import app.util.UserSession;

import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.LoginInfo;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener {

    private RegisterSuccessBinding binding = null;

    /**
     * Read from the "phone" intent extra; sent as the username with the "^platform" suffix.
     */
    private String phone = null;
    private String defaultPassword = null;
    /**
     * Encrypted form of defaultPassword, filled in by loginWithCredentials just before the request
     * is built.
     */
    private String password = null;

    /**
     * Holds every request subscription made here, so onDestroy can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegisterSuccessBinding.inflate(getLayoutInflater());
        LinearLayout layout = binding.getRoot();
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setContentView2(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        populatePhoneViews();
        // Adds this activity to the application's activity stack, alongside the
        // finishAllActivities call made after user info loads.
        XHTApplication.activityStack.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending callbacks from running toasts or navigation against a destroyed
        // activity.
        disposables.dispose();
    }

    private void populatePhoneViews() {
        phone = getIntent().getStringExtra("phone");
        defaultPassword = getIntent().getStringExtra("password");
        binding.phoneNumber.setText(phone);
        // The same default password is shown in two separate views.
        binding.registerPassword.setText(defaultPassword);
        binding.passwordDefault.setText(defaultPassword);
        binding.login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only clicks whose view id is R.id.tv_login start a login; any other id is ignored.
        if(viewId == R.id.tv_login) {
            loginWithCredentials();
        }
    }

    private void loginWithCredentials() {
        try {
            // If encryption throws, the trace is printed and the request is still sent, carrying
            // whatever password held before (null on the first attempt).
            password = AesCipher.encrypt(defaultPassword);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // params is a shared map, so it is cleared first to keep keys from an earlier call out of
        // this body.
        params.clear();
        // For example, phone "5551234" gives the username "5551234^platform".
        params.put("username", phone + "^platform");
        params.put("password", password);
        params.put("grant_type", "password");
        params.put("scope", "server");

        String jsonString = progressHelper.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);

        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // views and toasts can be touched safely there.
        RetrofitManager.getInstance().createService(AppBEApi.class).userLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull LoginInfo loginInfo) {
                        /* 把token存起来 */
                        UserSession.getInstance().setAccessToken(loginInfo.access_token);
                        /* 获取用户完善信息 */
                        fetchUserDetail();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showToast(RegisterSuccessActivity.this, R.string.register_fail);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void fetchUserInfo() {
        /* 加上授权头 */
        String accessToken = UserSession.getInstance().getAccessToken();
        // The authorization header is made by plain concatenation of "Bearer" and the stored
        // token.
        RetrofitManager.getInstance().createService(AppBEApi.class).getUserInfo("Bearer" + accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserLoginInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<UserLoginInfo> model) {
                        UserLoginInfo userLoginInfo = model.data;
                        // When the response has no data, nothing is stored and no navigation
                        // happens, so the user stays on this screen without a message.
                        if (userLoginInfo != null) {
                            String json = progressHelper.toJson(userLoginInfo);
                            UserSession.getInstance().setUserLoginInfo(json);
                            Intent intent = new Intent(RegisterSuccessActivity.this, PerfectInfoActivity.class);
                            startActivity(intent);
                            // PerfectInfoActivity is started first, then the other activities are
                            // finished.
                            XHTApplication.getInstance().finishAllActivities();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showToast(RegisterSuccessActivity.this, R.string.get_user_info_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void fetchUserDetail() {
        /*
            获取登录用户详细信息
         */
        String accessToken = UserSession.getInstance().getAccessToken();
        RetrofitManager.getInstance().createService(AppBEApi.class).getUserDetail("Bearer" + accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<UserDetail> model) {
                        if (model != null) {
                            UserDetail detailInfo = model.data;
                            if (detailInfo != null) {
                                Gson jsonConverter = new Gson();
                                String json = jsonConverter.toJson(detailInfo);
                                // Serializing and parsing back gives an independent copy, so
                                // clearing the list below cannot change the object in the
                                // response.
                                detailInfo = jsonConverter.fromJson(new String(json), UserDetail.class);       // 取个深拷贝
                                // The stored detail always has an empty sysUserTypeList, or none
                                // at all when the response left it null.
                                if (detailInfo.sysUserTypeList != null) detailInfo.sysUserTypeList.clear();
                                json = jsonConverter.toJson(detailInfo);

                                UserSession.getInstance().setUserDetail(json);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed detail request does not stop the flow; user info is still
                        // fetched.
                        fetchUserInfo();
                    }

                    @Override
                    public void onComplete() {
                        // After a successful emission this is the single follow-up call; onError
                        // and onComplete never both fire, so fetchUserInfo runs once per detail
                        // request.
                        fetchUserInfo();
                    }
                });
    }

}
