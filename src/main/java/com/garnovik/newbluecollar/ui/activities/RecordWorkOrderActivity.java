/*
 * Loads one work-record order by the id passed in the intent and shows it as a list with a summary
 * header. onCreate sets up the list with refresh and load-more turned off, then loadDetail sends
 * one authorized request. On success the record rows go to the adapter, and renderDetail builds
 * the header from the same response: date, trade, type and project, then either hours converted to
 * working days or the completed quantity, plus the unit price.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adapter.WorkOrderAdapter;
import app.base.BaseActivity;
import app.databinding.HeadRecordWorkOrderBinding;
import app.databinding.RecordWorkOrderBinding;
import app.util.CommonUtils;
import app.util.UserSession;

import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkRecordDetail;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RecordWorkOrderActivity extends BaseActivity {

    /**
     * Callers must put the order id under this key; onCreate reads it once, before the request is
     * sent.
     */
    public static final String ORDER_ID_KEY = "order_id";
    private RecordWorkOrderBinding binding;
    private HeadRecordWorkOrderBinding detailBinding;
    private WorkOrderAdapter adapter;
    private String orderId = "";

    private void loadDetail() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // The loading indicator is shown after the call is queued and dismissed in both callbacks.
        // A null response or null data leaves the list empty and adds no header.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getRecordWorkDetail(headers, orderId),
                "BaseActivity", true, new RetrofitManager.RequestListener<BaseModel<WorkRecordDetail>>() {
                    @Override
                    public void onSuccess(BaseModel<WorkRecordDetail> response) {
                        dismissLoading();
                        if (response != null && response.data != null) {
                            adapter.setDatas(response.data.getRecordWorkRecords());
                            renderDetail(response.data);
                        }
                    }

                    @Override
                    public void onError(boolean isOnCancelled, Throwable throwable) {
                        dismissLoading();
                    }
                });
        showLoading();

    }

    private void renderDetail(WorkRecordDetail detailData) {
        // A fresh header view is inflated and added on each call; loadDetail triggers this once
        // per successful response.
        detailBinding = HeadRecordWorkOrderBinding.inflate(getLayoutInflater());
        //标准工时
        DecimalFormat df = new DecimalFormat("0.##");
        // The standards are formatted with US symbols so the decimal separator is a dot, which
        // Float.valueOf below can parse; df uses the default locale and is used only for display.
        // For example, 8.5 formats as "8.5" and 7.333 as "7.33".
        DecimalFormat parseDf = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
        String workStandard = parseDf.format(detailData.getWorkStandard());
        String workOvertimeStandard = parseDf.format(detailData.getWorkOvertimeStandard());

        detailBinding.tvUserName.setText(detailData.getCreatedName() + "的记工单");

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        //上工日期
        ssb.append("上工日期:" + CommonUtils.formatDate(new Date(detailData.getRecordDate()), "yyyy-MM-dd"));
        ssb.append("\n");
        //工种
        ssb.append("工种:" + detailData.getWorkTypeName());
        ssb.append("\n");
        //类型
        ssb.append("类型:" + (detailData.getRecordWorkType() == 0 ? "零工" : "包工"));
        ssb.append("\n");
        //所属项目
        ssb.append("所属项目:" + detailData.getProjectName());

        ssb.append("\n");
        // Hours become working days by dividing by the standard hours: 10 hours against a standard
        // of 8 gives 1.25. A standard of 0 gives Infinity or NaN in float division rather than an
        // exception.
        float dayWorkTime = detailData.getWorkTime() / Float.valueOf(workStandard);
        float OverTime = detailData.getWorkOvertimeTime() / Float.valueOf(workOvertimeStandard);
        // Type 0 (零工) shows hours, days and a price per day. Type 1 (包工) shows the completed
        // amount and a price per charge unit. Any other value adds nothing after the project line.
        switch (detailData.getRecordWorkType()) {
            case 0:
                //上班时长
                ssb.append("上班时长:" + detailData.getWorkTime() + "小时(" + dayWorkTime + "个工)");
                ssb.append("\n");
                //加班时长
                ssb.append("加班时长:" + detailData.getWorkOvertimeTime() + "小时(" + OverTime + "个工)");
                ssb.append("\n");
                //工价
                ssb.append("工价:" + df.format(detailData.getUnitPrice()) + "元/个工");
                break;
            case 1:
                ssb.append("完成量:" + detailData.getCompletedAmount());
                ssb.append("\n");
                //工价
                ssb.append("工价:" + df.format(detailData.getUnitPrice()) + "元/" + detailData.getChargeUnit());
                break;

        }


        detailBinding.tvContent.setText(ssb);
        binding.recyclerView.addHeaderView(detailBinding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecordWorkOrderBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);

        setToolbarTitle("记工单");
        binding.recyclerView.setIsLoadMoreEnabled(false);
        binding.recyclerView.setIsRefreshEnabled(false);
        adapter = new WorkOrderAdapter();
        binding.recyclerView.setAdapter(adapter);

        loadDetail();
    }


}
