/*
 * Manages the resend countdown for phone verification codes and validates phone and email input.
 * All state is static, so one countdown is shared by every screen. requestVerificationCode sends
 * the request on an IO thread and calls startCountdown. The countdown's background thread ticks
 * once per second, disables the button, and restores it on reaching zero; the request callbacks
 * cancel the countdown through stopCountdown when sending fails. countdownThread acts as an
 * ownership token: a thread or UI update whose thread is no longer stored there does nothing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyCodeHelper {
    /**
     * canSend is false while a countdown runs, and it gates new requests.
     */
    private static boolean canSend = true; // 是否可以发送请求
    /**
     * This field is volatile so that every thread sees a replacement or clearing at once when
     * checking whether it still owns the countdown.
     */
    private static volatile Thread countdownThread; // 倒计时线程
    private static Thread requestThread;
    private static int countdown = 60;
    private static boolean resendEnabled = true;
    private static int initialCountdown = 60;

    public static boolean canSend() {
        return canSend;
    }

    public static boolean setCanSend(boolean canSend) {
        VerifyCodeHelper.canSend = canSend;
        return canSend;
    }

    public static int getCountdown() {
        return countdown;
    }

    public static int setCountdown(int countdown) {
        VerifyCodeHelper.countdown = countdown;
        return countdown;
    }

    /**
     * Post-decrement: the method returns the value before decreasing it, so 60 returns 60 and
     * leaves 59.
     */
    public static int decrementCountdown() {
        return countdown--;
    }

    /**
     * The field is cleared before the interrupt so that the old thread's identity checks fail and
     * any UI updates it has already posted are dropped.
     */
    private static void stopCountdown() {
        Thread thread = countdownThread;
        countdownThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }


    /**
     * Replaces any stored countdown thread with a new one; the old thread, if still running, stops
     * at its next ownership check.
     */
    public static void startCountdown(Activity activity, TextView textView) {
        countdownThread = new Thread() {
            @Override
            public void run() {
                final Thread self = this;
                //倒计时
                if (canSend() && countdownThread == self) {
                    setCanSend(false);
                    // Starting from 60, each pass decrements and then sleeps one second, so the
                    // text shows 59 down to 0 over about 60 seconds before the loop ends at 0.
                    while (getCountdown() > 0 && countdownThread == self) {
                        decrementCountdown();
                        if (activity == null) {
                            break;
                        }
                        // 在 UI 线程中更新倒计时文本
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (countdownThread != self) {
                                    return;
                                }
                                textView.setText("重新发送(" + getCountdown() + "s)");
                                textView.setEnabled(false);
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // stopCountdown's interrupt ends the thread here; the reset below is
                            // skipped and left to its caller.
                            return;
                        }
                    }
                }
                // Only the owning thread resets the state, so a stopped or replaced thread cannot
                // re-enable sending while a newer countdown is running.
                if (countdownThread != self) {
                    return;
                }
                // 重置计数器
                setCountdown(60);
                setCanSend(true);
                // 在 UI 线程中更新发送按钮的状态
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText("重新发送");
                            textView.setEnabled(true);

                        }
                    });
                }
            }
        };
        countdownThread.start();
    }

    /**
     * Does nothing while canSend is false. The countdown starts at once without waiting for the
     * response. On an error or a failed code, the callbacks stop the running countdown and reset
     * the state.
     */
    public static void requestVerificationCode(Activity activity, String phone, CompositeDisposable disposableManager, TextView textView) {
        // 在这里进行请求操作
        if (canSend) {
            // The request is subscribed on an IO thread and results are delivered on the main
            // thread, where the callbacks change textView. The disposable goes to the caller's
            // CompositeDisposable so the caller can cancel it.
            RetrofitManager.getInstance().createService(AppBEApi.class)
                    .getVerificationCode(phone).subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel<Object>>() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            disposableManager.add(d);
                        }

                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                            ToastUtils.showToast(activity, R.string.get_verification_code_error);
                            stopCountdown();
                            setCountdown(60);
                            setCanSend(true);
                            textView.setText("重新发送");
                            textView.setEnabled(true);
                        }

                        @Override
                        public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<Object> result) {
                            // Only code 00 counts as sent. Any other code shows the server message
                            // and resets the state exactly as onError does.
                            if (TextUtils.equals("00", result.code)) {
                                ToastUtils.showToast(activity, R.string.send_verification_code);
                            } else {
                                ToastUtils.showText(activity, result.message);
                                stopCountdown();
                                setCountdown(60);
                                setCanSend(true);
                                textView.setText("重新发送");
                                textView.setEnabled(true);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // 开始倒计时
            startCountdown(activity, textView);
        }

    }

    /**
     * 验证email
     *
     * @param email
     * @return 验证通过或为空时返回true
     */
    public static final boolean isEmail(final String email) {
        if ((email == null) || "".equals(email)) return true;
        String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return email.matches(str);
    }

    /**
     * 验证手机号码
     *
     * @param mobile
     */
    public static final boolean isPhoneNumber(String mobile) {
        // Accepts exactly 11 digits that start with 1 and have a second digit from 3 to 9. For
        // example, 13812345678 passes and 12812345678 fails. A null mobile throws
        // NullPointerException from the matcher.
        String regex = "^1[3456789][0-9]{9}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * Emptiness is checked first, which also keeps null away from isPhoneNumber. Each failure
     * shows its own toast and returns false.
     */
    public static boolean checkPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, R.string.input_phone_not_empty);
            return false;
        }

        if (!VerifyCodeHelper.isPhoneNumber(phone)) {
            ToastUtils.showToast(context, R.string.input_phone_error);
            return false;
        }

        return true;
    }
}
