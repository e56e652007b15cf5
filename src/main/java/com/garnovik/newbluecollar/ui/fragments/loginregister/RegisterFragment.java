/*
 * Runs the sign-up screen: the user types a phone number, asks for a verification code, ticks the
 * agreement box and taps register. Typing an 11-digit number that passes
 * VerifyCodeHelper.checkPhone starts a background existence check, and its result is kept in
 * phoneExists. That flag then blocks both sending a code and registering. Registration posts the
 * phone (also used as the username), a random password and the code as JSON through
 * RetrofitManager, and a "00" response opens RegisterSuccessActivity. Both requests carry tags so
 * onDestroy can cancel them by key.
 */
package com.garnovik.newbluecollar.ui.fragments.loginregister;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.ui.activities.RegisterSuccessActivity;
import com.garnovik.newbluecollar.ui.activities.UserAgreementActivity;

import com.google.gson.Gson;
import app.databinding.FragmentRegisterBinding;
import app.base.BaseFragment;
import app.util.CommonUtils;
import app.util.VerifyCodeHelper;
import app.util.ToastUtils;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding> implements View.OnClickListener
{

    private static final String TAG = "RegisterFragment";
    private OnFragmentInteractionListener listener;
    /**
     * Handed to VerifyCodeHelper when a code is requested, so whatever it subscribes can be
     * disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private View view = null;
    private MenuItem menuItem = null;
    private Gson gson;
    private Map<String,String> params;
    /**
     * Starts unticked, and each tap on ivUserAgreement flips it; register refuses to proceed while
     * it is false.
     */
    private boolean agreedToPrivacy = false;
    /**
     * Set only by checkPhone's success callback. A failed check leaves the previous value in
     * place, so one "exists" answer keeps blocking until a later check clears it.
     */
    private boolean phoneExists = false;
    private String lastPhone = null;
    /**
     * These tags are the keys given to requestData, and onDestroy uses the same keys to cancel
     * in-flight calls.
     */
    private String checkPhoneTag = "checkPhoneExist";
    private String registerTag = "userRegister";

    @Override
    public void initViews()
    {
        setupViews();
    }

    /**
     * Wires every click to onClick, starts the phone watcher and sizes the line under the
     * agreement text. It is called from initViews, so the binding must already exist.
     */
    private void setupViews()
    {
        binding.scrollView.setBackgroundColor(Color.parseColor("#1f1f32"));
        // Created lazily so that calling setup again reuses the same Gson and map instead of
        // replacing them.
        if(gson == null)
            gson = new Gson();
        if(params == null)
            params = new HashMap<>();
        binding.ivBack.setOnClickListener(this); //返回
        binding.tvVerificationCode.setOnClickListener(this); // 发送验证码
        binding.tvRegister.setOnClickListener(this); // 注册
        binding.ivUserAgreement.setOnClickListener(this); // 同意用户协议
        binding.tvUserAgreement.setOnClickListener(this); // 查看用户协议

        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = binding.etPhone.getText().toString().trim();
                // The check runs on every edit, but only once the trimmed text is exactly 11
                // characters and the helper accepts it. For example, typing the 11th digit
                // triggers one request, and a 10-digit entry triggers none.
                if(!TextUtils.isEmpty(phone) && phone.length() == 11 && VerifyCodeHelper.checkPhone(getActivity(), phone))
                    checkPhone(phone);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Measuring before layout gives a width estimate. The layout listener below then copies
        // the final measured width onto vAgreement.
        binding.tvUserAgreement.measure(0,0);  //主动测量该控件
        //布局完成后，让下方控件的宽度与用户协议文字的宽度一致
        binding.tvUserAgreement.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //防止回调多次
                binding.tvUserAgreement.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener removes itself first, so this width copy happens on the first
                // layout pass only.
                int width  = binding.tvUserAgreement.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = binding.vAgreement.getLayoutParams();
                layoutParams.width = width;
                binding.vAgreement.setLayoutParams(layoutParams);
            }
        });
    }

    //创建带参数的Fragment实例
    public static RegisterFragment newInstance(Bundle args) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The checks run in a fixed order: existing phone, phone format, empty code, agreement. The
     * first one that fails stops the request, and each failure except the format check shows its
     * own toast.
     */
    private void register()
    {
        binding.etUserName.getText().toString();
        final String phone = binding.etPhone.getText().toString(); // 手机号
        String verificationCode = binding.etVerificationCode.getText().toString().trim(); // 验证码

        if(phoneExists)
        {
            ToastUtils.showToast(getActivity(), R.string.phone_already_exist);
            return;
        }
        // If the format check fails, this method shows no toast; any message comes from
        // VerifyCodeHelper itself.
        if(!VerifyCodeHelper.isPhoneNumber(phone))
            return;

        if(TextUtils.isEmpty(verificationCode))
        {
            ToastUtils.showToast(getActivity(), R.string.input_notice_verification_code);
            return;
        }

        if(!agreedToPrivacy)
        {
            ToastUtils.showToast(getActivity(), R.string.agree_private_agreement);
            return;
        }

        String userName = phone; // 用手机号作为用户名
        // A new random password is generated on every attempt. It is sent to the server and also
        // passed to the success screen, so the user can see it there.
        final String password = CommonUtils.randomPassword(); // 随机的默认密码
        // The shared map is cleared so that keys left over from an earlier attempt are not sent
        // again.
        params.clear();
        params.put("username",userName);
        params.put("password",password);
        params.put("phone",phone);
        params.put("verificationCode",verificationCode);

        String strEntity = gson.toJson(params);
        // The four map entries are serialised by Gson into a JSON object body such as
        // {"username":…,"phone":…}.
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), strEntity);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).userRegister(body),
                registerTag,
                true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> response) {
                // Only code "00" counts as success; any other code shows the server's message
                // text.
                if(TextUtils.equals("00",response.code))
                {
                    Intent intent = new Intent(getActivity(), RegisterSuccessActivity.class);
                    intent.putExtra("phone",phone);
                    intent.putExtra("password",password);
                    startActivity(intent);
                }
                else
                    ToastUtils.showMessage(getActivity(), response.message);
            }

            @Override
            public void onError(boolean interrupt, Throwable e) {
                // The toast is skipped when the listener reports the request as interrupted, for
                // example after it has been cancelled by tag.
                if(!interrupt)
                    ToastUtils.showToast(getActivity(), R.string.register_fail);
            }
        });
    }

    /**
     * @description 检查当前手机号是否已存在
    */
    private void checkPhone(final String phone)
    {
        // The result is decided by comparing the response message with a fixed text, not by the
        // response code. A matching message sets phoneExists and shows a toast, and any other
        // message clears the flag.
        RetrofitManager.getInstance().
                requestData(RetrofitManager.getInstance().createService(AppBEApi.class).checkPhoneExist(phone), checkPhoneTag, true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> response) {
                        if(TextUtils.equals("手机号已存在", response.message))
                        {
                            ToastUtils.showToast(getActivity(), R.string.phone_already_exist); // 提示手机号已注册
                            phoneExists = true;
                        }
                        else
                            phoneExists = false;
                    }

                    // Network errors are ignored, so phoneExists keeps whatever value it had
                    // before the call.
                    @Override
                    public void onError(boolean interrupt, Throwable e) {
                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement OnFragmentInteractionListener. If it does not, the
        // cast fails and attaching throws with the context's name in the message.
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_user_agreement:
                Intent intent = new Intent(getActivity(), UserAgreementActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_back:
                getActivity().onBackPressed();
                break;

            case R.id.tv_verification_code:
                // Here, as in register, a phone already known to exist stops the request before
                // any code is sent.
                if(phoneExists)
                {
                    ToastUtils.showToast(getActivity(), R.string.phone_already_exist);
                    return;
                }
                sendVerificationCode();
                break;

            case R.id.tv_register:
                register();
                break;

            case R.id.iv_user_agreement:
                // The flag and the checkbox image are kept in step, with the blue checked image
                // shown while agreed.
                agreedToPrivacy = !agreedToPrivacy;
                if(agreedToPrivacy)
                    binding.ivUserAgreement.setImageResource(R.drawable.img_checked_blue);
                else
                    binding.ivUserAgreement.setImageResource(R.drawable.img_unchecked_blue);
                break;

            default:
                break;
        }
    }

    /**
     * @description 发送验证码
    */
    private void sendVerificationCode()
    {
        //检查手机号是否有效
        String phoneNum = binding.etPhone.getText().toString().trim();
        // The phone is validated again here because the code button can be tapped before the
        // watcher has ever seen a valid number.
        if(VerifyCodeHelper.checkPhone(getActivity(), phoneNum))
            VerifyCodeHelper.requestVerificationCode(getActivity(), phoneNum, disposables, binding.tvVerificationCode); // 向后台发送请求验证码
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any pending code-request work, and cancelByKey then drops the two
        // tagged Retrofit calls so that their callbacks do not reach this destroyed fragment.
        if (disposables != null) {
            disposables.dispose();
        }
        RetrofitManager.getInstance().cancelByKey(checkPhoneTag);
        RetrofitManager.getInstance().cancelByKey(registerTag);
    }

    @Override
    public FragmentRegisterBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The attachToRoot argument is ignored, and false is always passed.
        return FragmentRegisterBinding.inflate(inflater, container, false);
    }
}
