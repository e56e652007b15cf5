/*
 * Runs RetrofitManager.requestData against the test backend and checks which listener callback
 * fires for a good token and for a bad one. It also checks that cancelByKey still disposes a
 * pending request after another request under the same key has finished. Each wait loop sleeps and
 * idles the Robolectric main looper so that callbacks posted there can run.
 */
package com.garnovik.newbluecollar.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.UserLoginInfo;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.HttpException;
import testsupport.TestBackend;

/** requestData is every screen's path to the backend: the parsed model reaches onSuccess, an HTTP error onError. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    /**
     * Waits up to about 5 seconds (500 × 10 ms). Returns the model on success or the Throwable on
     * error; null means neither callback fired in time.
     */
    private static Object request(AppBEApi api, String token) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        RetrofitManager.getInstance().requestData(api.getUserInfo(token), "test", true,
                new RetrofitManager.RequestListener<BaseModel<UserLoginInfo>>() {
                    @Override
                    public void onSuccess(BaseModel<UserLoginInfo> data) {
                        result.set(data);
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                        // An HTTP failure must arrive as a non-custom error.
                        assertFalse(isCustom);
                        result.set(e);
                    }
                });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            // Without idling, anything queued on the paused main looper would never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void requestDataHandsParsedModelOrHttpError() throws Exception {
        String token = TestBackend.login(TestBackend.WORKER);
        AppBEApi api = TestBackend.api();
        BaseModel<?> model = (BaseModel<?>) request(api, "Bearer " + token);
        assertEquals(BaseModel.CODE_SUCCESS, model.code);
        assertEquals(TestBackend.WORKER, ((UserLoginInfo) model.data).sysUser.phone);

        // A bad token makes the backend answer 401, which Retrofit surfaces as HttpException.
        Object error = request(api, "Bearer bad");
        assertTrue(error instanceof HttpException);
        assertEquals(401, ((HttpException) error).code());
    }

    /** A screen cancels its key when it goes: a request still running is cancelled though another of its key has completed. */
    @Test
    public void cancelByKeyReachesARequestLeftRunningUnderItsKey() throws Exception {
        AtomicBoolean disposed = new AtomicBoolean();
        AtomicReference<Object> done = new AtomicReference<>();
        RetrofitManager.RequestListener<Object> listener = new RetrofitManager.RequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                done.set(data);
            }

            @Override
            public void onError(boolean isCustom, Throwable e) {
                done.set(e);
            }
        };
        // Never emits or completes, so only disposal can end it; doOnDispose records that.
        RetrofitManager.getInstance().requestData(Observable.never().doOnDispose(() -> disposed.set(true)), "screen", true, listener);
        // Same key, and it completes with "first". The key now covers one finished request and one
        // still running.
        RetrofitManager.getInstance().requestData(Observable.<Object>just("first"), "screen", true, listener);
        for (int i = 0; i < 500 && done.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("first", done.get());
        // Lets anything the finished request still posts run before the cancel.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();

        RetrofitManager.getInstance().cancelByKey("screen");
        // Polls for up to about 1 second without idling the looper.
        for (int i = 0; i < 100 && !disposed.get(); i++) {
            Thread.sleep(10);
        }
        assertTrue(disposed.get());
    }
}
