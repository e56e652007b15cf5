/*
 * Resets a forgotten password through phone verification. The code button checks the phone, then
 * asks VerifyCodeHelper to send a code, passing countdownTimer and the button itself. Submit
 * checks the phone, the code, the password rule and the confirmation in that order, stopping with
 * a toast at the first failure, then posts the three fields as JSON to resetPassword. onDestroy
 * disposes the timer and cancels the reset request by its tag.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;

import app.base.BaseActivity;
import app.databinding.ActivityForgetPasswordBinding;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.util.VerifyCodeHelper;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ActivityForgetPasswordBinding binding;
    /**
     * Passed to VerifyCodeHelper together with the code button. onDestroy calls dispose() on it when the
     * page closes.
     */
    private CompositeDisposable countdownTimer = new CompositeDisposable();

    /**
     * Key for the reset request, cancelled in onDestroy.
     */
    private String resetTag = "resetPassword";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetPasswordBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindListeners();
    }

    private void bindListeners() {
        binding.tvVerificationCode.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toolbar and status bar are set in onResume, so they are applied again each time the page
        // returns to the foreground.
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setToolbarTitle("忘记密码");
        initImmersionBar(this, true, R.color.colorPrimary, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        RetrofitManager.getInstance().cancelByKey(resetTag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code:
                sendVerificationCode();
                break;
            case R.id.tv_submit:
                submitReset();
                break;
        }
    }

    private void sendVerificationCode() {
        // A code is requested only when checkPhone accepts the trimmed number.
        String phone = binding.etPhoneNumber.getText().toString().trim();
        if (VerifyCodeHelper.checkPhone(this, phone)) {
            VerifyCodeHelper.requestVerificationCode(this, phone, countdownTimer, binding.tvVerificationCode);
        }
    }

    private void submitReset() {
        String phone = binding.etPhoneNumber.getText().toString().trim();
        String verificationCode = binding.etVerificationCode.getText().toString().trim();
        // Both password fields are trimmed, so leading and trailing spaces never become part of
        // the password or the comparison.
        String newPassword = binding.etPassword.getText().toString().trim();
        String confirmNewPassword = binding.etPasswordConfirm.getText().toString().trim();
        if (!VerifyCodeHelper.checkPhone(this, phone)) {
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showResource(this, R.string.input_notice_verification_code);
            return;
        }
        if (!CommonUtils.isValidPassword(newPassword)) {
            ToastUtils.showResource(this, R.string.input_notice_password_type);
            return;
        }
        if (!TextUtils.equals(newPassword, confirmNewPassword)) {
            ToastUtils.showResource(this, R.string.input_confirm_password_error);
            return;
        }
        showLoading();
        // Clearing params first means only these three keys go into the request body.
        params.clear();
        params.put("password", newPassword);
        params.put("phone", phone);
        params.put("verificationCode", verificationCode);

        String jsonData = progressHelper.toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonData);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).resetPassword(requestBody), resetTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> json) {
                dismissLoading();
                // The page closes only on a "00" code, but the server message is toasted in either
                // case.
                if (TextUtils.equals("00", json.code)) {
                    finish();
                }
                ToastUtils.showText(ForgetPasswordActivity.this, json.message);
            }

            @Override
            public void onError(boolean isLogout, Throwable ex) {
                dismissLoading();
                // Logout errors return with no toast; any other error shows the
                // reset_password_fail text.
                if (isLogout) {
                    return;
                }
                ToastUtils.showResource(ForgetPasswordActivity.this, R.string.reset_password_fail);
            }
        });
    }

}
