/*
 * Builds work-record data on the test backend by calling the app's AppBEApi synchronously: each
 * call takes the first emission of the Observable through blockingFirst. A test logs in, passes
 * the token to liRecordsToday to create 李四's record, and then uses put to approve or file it and
 * record to read its detail. The list helpers read adapter counts and row views from a
 * ZRecyclerView. layout forces a measure-and-layout pass so those rows exist as views.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.headers;
import static com.garnovik.newbluecollar.ui.activities.CommunityFixtures.json;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.model.WorkRecordDetail;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import testsupport.TestBackend;

/** Sets up work records on the backend stand-in through the app's own AppBEApi calls. */
final class WorkRecordFixtures {
    /** 李四, a worker on the company's project 天河商业中心二期. */
    static final String WORKER_LI = "13800000002";
    /**
     * LI_ID is sent as the record's userId, alongside the project id and name below.
     */
    static final String LI_ID = "1310000000000000002";
    static final String PROJECT_ID = "1350000000000000001";
    static final String PROJECT_NAME = "天河商业中心二期";

    private WorkRecordFixtures() {
    }

    /** 李四 records today 8 h + 2 h overtime as an 电工 at 400 a day, the way RecordWorkActivity sends it; returns its id. */
    static String liRecordsToday(String liToken) {
        // 8 hours of work against an 8-hour standard and 2 of overtime against a 4-hour standard
        // make 1 + 0.5 = 1.5 个工; at 400 a day that gives the 600.0 oddJobMoney.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", LI_ID);
        map.put("userName", "李四");
        map.put("recordWorkType", 0);
        map.put("employmentCompany", "华建劳务有限公司");
        map.put("workTypeName", "电工");
        map.put("workTypeId", "1301000000000000201");
        map.put("workStandard", "8");
        map.put("workOvertimeStandard", "4");
        map.put("workTime", "8");
        map.put("workOvertimeTime", "2");
        map.put("unitPrice", "400");
        map.put("projectName", PROJECT_NAME);
        map.put("projectId", PROJECT_ID);
        map.put("workAddress", "天河路200号");
        // Today's date puts the record in the current month, which the archive test relies on.
        map.put("recordDate", System.currentTimeMillis());
        map.put("recordWorkFileList", new ArrayList<>());
        map.put("oddJobMoney", 600.0);
        // blockingFirst waits for the response; data is read as a Map, so the cast fails if the
        // backend answers with anything else.
        Object data = TestBackend.api().recordWork(headers(liToken), json(map)).blockingFirst().data;
        return (String) ((Map<?, ?>) data).get("id");
    }

    /** The company's PUT on a record, as the to-do screens send it (approval or filing). */
    static String put(String companyToken, Map<String, Object> req) {
        // Only the response code is returned, so callers assert it themselves; one endpoint serves
        // both approval and filing, depending on the fields in req.
        return TestBackend.api().approveOrRefuseRecordWork(headers(companyToken), json(req)).blockingFirst().code;
    }

    static WorkRecordDetail record(String token, String id) {
        // The token decides whose view of the record is fetched.
        return TestBackend.api().getRecordWorkDetail(headers(token), id).blockingFirst().data;
    }

    /** The number of items the list's adapter holds (shown or not). */
    static int itemCount(ZRecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        // Before the list has an adapter, this reports 0 instead of failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The view of the item at that position, once laid out; null while it is off screen. */
    static View row(ZRecyclerView list, int position) {
        // The layout manager knows only laid-out positions, so a row below the screen gives null
        // until it scrolls into view.
        return list.getRecyclerView().getLayoutManager().findViewByPosition(position);
    }

    /** Lays the activity's window out at 1080x1920 so list rows exist as views. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring with EXACTLY fixes the window at 1080x1920; layout must follow measure,
        // because it places views at their measured sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
