/*
 * Daily sign-in screen. On open it loads today's sign-in record, maps the consecutive day count
 * onto a seven-cell grid, and lets the user sign in. A successful sign-in posts an event so other
 * screens refresh the points, then reloads the record. The loaded details are the shared state,
 * and signIn does nothing until loadDetails has stored them. Every request uses one tag, so
 * onDestroy cancels whatever is still in flight.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;

import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.SignApply;
import com.garnovik.newbluecollar.model.SignViewData;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.UserSignDetailsApply;
import com.garnovik.newbluecollar.model.UserSignDetailsReply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.SignDateAdapter;
import app.base.BaseActivity;
import app.databinding.PopSignBinding;
import app.util.FieldMapper;
import app.util.ToastUtils;
import app.util.UserSession;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;

/**
 * 每日签到：七天一轮的连续签到（第1天到第7天，已签的天打勾，每格写一次签到的积分），按钮签到今天，关闭返回。
 */
public class SignSimpleActivity extends BaseActivity {
    private static final String SIGN_TAG = "SignSimpleActivity";
    /** 积分类型：签到 */
    private static final String SIGN_IN_TYPE = "1";
    /**
     * Length of one round and also the grid's column count, so the seven cells form one row.
     */
    private static final int DAYS = 7;

    private PopSignBinding binding;
    private final SignDateAdapter adapter = new SignDateAdapter();
    /**
     * Null until the first successful load. signIn reads it to build its request.
     */
    private UserSignDetailsReply details;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PopSignBinding.inflate(getLayoutInflater());
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setContentView2(binding.getRoot(), null);
        setToolbarTitle("每日签到");
        binding.recyclerView.setGridLayout(true, DAYS);
        binding.recyclerView.setAdapter(adapter);
        binding.ivClose.setOnClickListener(v -> finish());
        binding.ivButton.setOnClickListener(v -> signIn());
        loadDetails();
    }

    /**
     * Built fresh for each request, so a token refreshed in the session is picked up.
     */
    private Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        return headers;
    }

    /** 今天的签到情况：是否已签、连续天数、每次签到的积分 */
    private void loadDetails() {
        // The query window covers the whole local day, from 00:00:00 to 23:59:59 on the device
        // date, so only today's record is asked for.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        UserLoginInfo loginInfo = JsonUtils.fromJson(UserSession.getInstance().getUserLoginInfo(), UserLoginInfo.class);
        UserSignDetailsApply apply = new UserSignDetailsApply(today + " 00:00:00", today + " 23:59:59",
                loginInfo.sysUser.id, SIGN_IN_TYPE);
        AppBEApi api = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(api.getUserSignDetails(headers(), FieldMapper.toMap(apply)), SIGN_TAG, true,
                new RetrofitManager.RequestListener<BaseModel<UserSignDetailsReply>>() {
                    @Override
                    public void onSuccess(BaseModel<UserSignDetailsReply> result) {
                        // The success code is the string "00". Any other code, or null data, shows
                        // the server message and leaves the grid unchanged.
                        if (TextUtils.equals("00", result.code) && result.data != null) {
                            details = result.data;
                            showDays();
                        } else {
                            ToastUtils.showToast(SignSimpleActivity.this, result.message);
                        }
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    /** 连续签到的天数落在这一轮的第几天：连续 8 天是新一轮的第 1 天 */
    private void showDays() {
        int consecutive = details.consecutiveDays == null ? 0 : details.consecutiveDays;
        // 7 consecutive days gives (6 % 7) + 1 = 7, so every cell is ticked. 14 also gives 7, and
        // 15 gives 1. A count of 0 is kept at 0, so no cell is ticked.
        int signedInRound = consecutive == 0 ? 0 : (consecutive - 1) % DAYS + 1;
        // The points per sign-in. Every cell shows the same value, and intValue drops any
        // fraction.
        int points = details.dailyLimit == null ? 0 : details.dailyLimit.intValue();
        List<SignViewData> days = new ArrayList<>();
        for (int i = 1; i <= DAYS; i++) {
            SignViewData day = new SignViewData();
            day.day = "第" + i + "天";
            // Cells 1 through signedInRound are ticked, so with 3 days in the round the first
            // three cells show as signed.
            day.isselect = i <= signedInRound;
            day.number = points;
            days.add(day);
        }
        adapter.setDatas(days);
    }

    private void signIn() {
        if (details == null) {
            return;
        }
        // Points travel as a string, and a missing dailyLimit sends "0".
        String points = details.dailyLimit == null ? "0" : String.valueOf(details.dailyLimit.intValue());
        int consecutive = details.consecutiveDays == null ? 0 : details.consecutiveDays;
        // The new streak is consecutive + 1, so 3 becomes "4". The same points string fills both
        // points arguments.
        SignApply apply = new SignApply(String.valueOf(consecutive + 1), SIGN_IN_TYPE, points, points, "1");
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), JsonUtils.toJson(apply));
        AppBEApi api = RetrofitManager.getInstance().createService(AppBEApi.class);
        RetrofitManager.getInstance().requestData(api.getSign(headers(), body), SIGN_TAG, true,
                new RetrofitManager.RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        // After success the record is reloaded, so consecutiveDays and the ticks
                        // come from the server, not from a local increment.
                        if (TextUtils.equals("00", result.code)) {
                            ToastUtils.showToast(SignSimpleActivity.this, "签到成功");
                            // Tells subscribers on the default bus to refresh the user's points.
                            EventBus.getDefault().post(new MessageEvent("uploadIntegral", "uploadIntegral"));
                            loadDetails();
                        } else {
                            ToastUtils.showToast(SignSimpleActivity.this, result.message);
                        }
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests under this screen's tag before the screen is torn down.
        RetrofitManager.getInstance().cancelByKey(SIGN_TAG);
        super.onDestroy();
    }
}
