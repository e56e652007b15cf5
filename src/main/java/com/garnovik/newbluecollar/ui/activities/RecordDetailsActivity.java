/*
 * Shows one month of work records for either a project or a worker, chosen by the type extra,
 * "project" or "worker", together with an id. onCreate builds a list whose header holds totals, a
 * name and a month spinner, then sends two requests: one for the months that have records, which
 * fills the spinner, and one for the current month's details. Picking a month requests that month;
 * each details reply fills the header and replaces the list with the records grouped by day.
 * Tapping the header opens the worker's resume or AddRecruitProjectActivity, using the user id or
 * project info saved from the latest reply.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.RecordDetailsItemReply;
import com.garnovik.newbluecollar.model.RecordDetailsReply;
import com.zcolin.gui.ZKeyValueView;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.RecordDetailsAdapter;
import app.databinding.ActivityRecordDetailsBinding;
import app.base.BaseActivity;
import app.util.ImageLoader2;
import app.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记工详情
 */
public class RecordDetailsActivity extends BaseActivity {

    public static final String EXTRA_DETAILS_ID   = "details_id";
    public static final String EXTRA_DETAILS_TYPE = "details_type";//project 项目详情   worker 工人详情
    private String detailsId;
    private String detailsType;
    private String userId;//用户id
    private String selectedMonth;//选中的月份

    private Spinner      monthSpinner;
    /**
     * Month values as the server returns them, in yyyy-MM form; spinner positions map to this list
     * by index.
     */
    private List<String> workTimeList;
    /**
     * Labels shown in the spinner, in the same order as workTimeList.
     */
    private List<String> formattedMonths;
    private ArrayAdapter<String> monthAdapter;

    private ZKeyValueView hourView;
    private ZKeyValueView contractingView;
    private ZKeyValueView moneyView;
    private CircleImageView userIconView;
    private TextView        userNameView;
    private TextView        workTypeView;

    private RecordDetailsAdapter recordAdapter;

    /**
     * Set from a project reply and passed to AddRecruitProjectActivity when the header is tapped;
     * null until such a reply arrives.
     */
    private AddedRecruitProjectInfo  projectInfo     = null;
    private ActivityRecordDetailsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecordDetailsBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle("记工详情");
        detailsId = getIntent().getStringExtra(EXTRA_DETAILS_ID);
        detailsType = getIntent().getStringExtra(EXTRA_DETAILS_TYPE);
        // Pull to refresh and load more are switched off; each details reply replaces the whole
        // list.
        binding.recyclerView.setIsRefreshEnabled(false);
        binding.recyclerView.setIsLoadMoreEnabled(false);
        // The adapter gets the same details type that every request sends.
        recordAdapter = new RecordDetailsAdapter(detailsType);
        binding.recyclerView.setAdapter(recordAdapter);

        initViews();
        //加载可选月份列表，再加载当月的记工信息
        loadWorkTimeList();
        // Type 0 requests the device's current month, since selectedMonth is still null here.
        loadRecordDetails(0);

    }

    private void initViews() {
        //生成记工信息头
        View view = View.inflate(this, R.layout.item_record_statistics, null);
        hourView = view.findViewById(R.id.zkv_hour);
        contractingView = view.findViewById(R.id.zkv_contracting);
        moneyView = view.findViewById(R.id.zkv_money);
        userIconView = view.findViewById(R.id.iv_user_icon);
        userNameView = view.findViewById(R.id.tv_user_name);
        workTypeView = view.findViewById(R.id.tv_type_work);
        monthSpinner = view.findViewById(R.id.spinner);
        // The adapter starts empty and is filled only when the month list arrives.
        monthAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 处理选中的月份
                selectedMonth = workTimeList.get(position);
                // Type 1 sends the raw month value found at the chosen index rather than the
                // current month; labels and raw values share indexes because both lists are built
                // in the same order.
                loadRecordDetails(1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than worker or project does nothing on tap.
                switch (detailsType) {
                    case "worker":
                        Intent intent1 = new Intent(RecordDetailsActivity.this, PersonnelResumeActivity.class);
                        Bundle bundle1 = new Bundle();
                        // userId holds the latest details reply's user id as text; before any
                        // reply arrives it is still null.
                        bundle1.putString("userId", String.valueOf(userId));
                        bundle1.putString("workHuntingId", "");
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        break;
                    case "project":
                        Intent intent = new Intent(RecordDetailsActivity.this, AddRecruitProjectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("added_recruit_project_data", projectInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:

                        break;
                }

            }
        });
        monthSpinner.setVisibility(View.VISIBLE);
        // The inflated layout becomes the list's header row, so it scrolls along with the records.
        binding.recyclerView.addHeaderView(view);
    }

    /**
     * 设置数据
     *
     * @param data    数据
     * @param isClean 是否清空
     */
    public void setRecordItems(List<RecordDetailsItemReply> data, boolean isClean) {
        if (isClean) {
            recordAdapter.setDatas(data);
        } else {
            recordAdapter.addDatas(data);
        }
    }

    /**
     * Turns the flat entry list into one item per day, each holding the entries of that day in
     * input order. An entry starts a new group unless its day equals the previous entry's day, and
     * each group then collects every entry with that day from the whole list. With days A, A, B
     * the result is two items: A with two entries and B with one.
     */
    public List<RecordDetailsItemReply> groupByDay(List<RecordDetailsItemReply.DayVoListDTO> dayVoListDTOS) {
        List<RecordDetailsItemReply> data = new ArrayList<>();
        for (int i = 0; i < dayVoListDTOS.size(); i++) {
            if (i > 0 && dayVoListDTOS.get(i).day.equals(dayVoListDTOS.get(i - 1).day)) {
                // 如果当前元素的day等于前一元素的day，跳过当前元素
                continue;
            }
            RecordDetailsItemReply recordDetailsItemReply = new RecordDetailsItemReply();
            recordDetailsItemReply.time = dayVoListDTOS.get(i).day;
            // The inner scan covers the whole list, not only the run that starts at i.
            for (int j = 0; j < dayVoListDTOS.size(); j++) {
                if (dayVoListDTOS.get(j).day.equals(dayVoListDTOS.get(i).day)) {
                    recordDetailsItemReply.dayVoList.add(dayVoListDTOS.get(j));
                }
            }
            data.add(recordDetailsItemReply);
        }
        return data;
    }

    // 加载记工详情
    private void loadRecordDetails(int type) {
        // Each request sends a JSON content type and the access token from UserSession in the
        // Authorization header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // 获取当前月份
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(System.currentTimeMillis());
        String month = dateFormat.format(date);
        Map<String, Object> data = new HashMap<>();
        data.put("id", detailsId);
        data.put("type", detailsType);
        // Type 0 sends the current month formatted as yyyy-MM; any other type sends selectedMonth,
        // the raw value picked in the spinner.
        data.put("monthTime", type == 0 ? month : selectedMonth);
        // Both the success and the error callback end the list's loading state with
        // setPullLoadMoreCompleted, so the indicator stops even when a reply has no data.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getRecordDetailsList(headers, data), "BaseActivity", true, new RetrofitManager.RequestListener<BaseModel<RecordDetailsReply>>() {
            @Override
            public void onSuccess(BaseModel<RecordDetailsReply> result) {
                if (result != null && result.data != null) {
                    // String.valueOf turns the reply's user id into text whatever its type.
                    userId = String.valueOf(result.data.userId);
                    // Project info is kept only for project details, because only the project tap
                    // uses it.
                    if (detailsType.equals("project")) {
                        projectInfo = result.data.projectInfo;
                    }
                    // The header is filled before the list, and the list is then replaced rather
                    // than appended to.
                    bindReply(result.data);
                    // 回显数据 RecordDetailsItemReply
                    setRecordItems(groupByDay(result.data.dayVoList), true);
                }
                binding.recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(boolean isConnect, Throwable throwable) {
                binding.recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    // 加载可选的月份列表
    private void loadWorkTimeList() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        Map<String, Object> data = new HashMap<>();
        data.put("id", detailsId);
        data.put("type", detailsType);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getWorkTimeList(headers, data), "BaseActivity", true, new RetrofitManager.RequestListener<BaseModel<List<String>>>() {
            @Override
            public void onSuccess(BaseModel<List<String>> result) {
                if (result != null && result.data != null) {
                    // The raw months and their labels are built in one pass, so each label sits at
                    // its month's index; addAll appends to the adapter, which is filled only here.
                    workTimeList = result.data;
                    formattedMonths = new ArrayList<>();
                    for (String month : workTimeList) {
                        formattedMonths.add(formatMonthLabel(month));
                    }
                    monthAdapter.addAll(formattedMonths);
                }
                binding.recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(boolean isConnect, Throwable throwable) {
                binding.recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Maps a yyyy-MM value to a short label: the current month gives 本月, another month of the
     * current year keeps only the month number followed by 月, so month 03 of this year gives 03月,
     * and a month of any other year is returned unchanged.
     */
    private String formatMonthLabel(String formattedMonth) {
        // 获取当前月份
        SimpleDateFormat initDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(System.currentTimeMillis());
        String month = initDateFormat.format(date);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM");
        String month1 = dateFormat.format(date);
        String month2 = dateFormat1.format(date);
        if (formattedMonth.equals(month)) {
            return "本月";
        } else {
            if (formattedMonth.startsWith(month1)) {
                // Removing the current year prefix "yyyy-" leaves just the two-digit month.
                return formattedMonth.replace(month1, "") + "月";
            } else {
                return formattedMonth;
            }
        }
    }

    // 显示记工信息
    private void bindReply(RecordDetailsReply result) {
        // Project details show the project name and hide the work type; worker details show the
        // work type and the user name. Any other type leaves both views as they are.
        switch (detailsType) {
            case "project":
                // 项目详情
                userNameView.setText(TextUtils.isEmpty(result.projectName) ? "" : result.projectName);
                workTypeView.setVisibility(View.GONE);
                break;
            case "worker":
                // 工人详情
                workTypeView.setVisibility(View.VISIBLE);
                workTypeView.setText(TextUtils.isEmpty(result.workTypeName) ? "" : result.workTypeName);
                userNameView.setText(TextUtils.isEmpty(result.userName) ? "" : result.userName);
                break;
        }

        // Each figure is the value in black at 15 dp followed by its unit in grey at 14 dp, so a
        // total of 3.5 shows as 3.5个工.
        SpannableStringBuilder hourVal = new SpannableStringBuilder();
        appendStyledText(hourVal, TextUtils.isEmpty(String.valueOf(result.totalPointWork)) ? "" : String.valueOf(result.totalPointWork), "#000000", 15);
        appendStyledText(hourVal, "个工", "#868687", 14);

        hourView.getTvValue().setText(hourVal);

        SpannableStringBuilder contractingHourVal = new SpannableStringBuilder();
        appendStyledText(contractingHourVal, TextUtils.isEmpty(String.valueOf(result.contractJobMoney)) ? "" : String.valueOf(result.contractJobMoney), "#000000", 15);
        appendStyledText(contractingHourVal, "元", "#868687", 14);

        contractingView.getTvValue().setText(contractingHourVal);

        SpannableStringBuilder moneyVal = new SpannableStringBuilder();
        appendStyledText(moneyVal, !TextUtils.isEmpty(String.valueOf(result.wagesPayableTotal)) ? String.valueOf(result.wagesPayableTotal) : "", "#000000", 15);
        appendStyledText(moneyVal, "元", "#868687", 14);

        moneyView.getTvValue().setText(moneyVal);
        // A reply without an avatar URL leaves the icon as it was.
        if (!TextUtils.isEmpty(result.avatarUrl)) {
            ImageLoader2.load(result.avatarUrl, userIconView, R.drawable.icon_personnel_df);
        }
    }

    /**
     * Appends text and styles only the newly added range, from the old length to the new one;
     * EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text appended later. The size is in dp
     * because the span's second argument is true, and an empty text gives a zero-length span.
     */
    private void appendStyledText(SpannableStringBuilder builder, String text, String color, int size) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();

        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
