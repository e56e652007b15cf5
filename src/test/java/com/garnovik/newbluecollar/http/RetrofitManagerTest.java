package com.garnovik.newbluecollar.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ServerAddress;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upms/v1/sys/sysUsers/currentInfo", exchange -> {
            boolean ok = "Bearer good".equals(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = (ok ? "{\"code\":\"00\",\"data\":{\"sysUser\":{\"id\":\"7\",\"phone\":\"13800000000\"}}}"
                    : "{\"error\":\"invalid_token\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ServerAddress.SERVER_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static Object request(String token) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        RetrofitManager manager = RetrofitManager.getInstance();
        manager.requestData(manager.createService(AppBEApi.class).getUserInfo(token), "test", true,
                new RetrofitManager.RequestListener<BaseModel<UserLoginInfo>>() {
                    @Override
                    public void onSuccess(BaseModel<UserLoginInfo> data) {
                        result.set(data);
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                        assertFalse(isCustom);
                        result.set(e);
                    }
                });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void requestDataHandsParsedModelOrHttpError() throws Exception {
        BaseModel<?> model = (BaseModel<?>) request("Bearer good");
        assertEquals(BaseModel.CODE_SUCCESS, model.code);
        assertEquals("13800000000", ((UserLoginInfo) model.data).sysUser.phone);

        Object error = request("Bearer bad");
        assertTrue(error instanceof HttpException);
        assertEquals(401, ((HttpException) error).code());
    }
}
