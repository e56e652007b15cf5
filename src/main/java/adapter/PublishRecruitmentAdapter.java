/*
 * Binds each published recruitment record to a row of item_recruitment_management. It shows the
 * project name, the work type name, how long ago the record was last modified, a colored
 * recruitment status and the view count. Rows are bound one at a time by the base recycler adapter
 * through setUpData.
 */
package adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import app.util.CommonUtils;
import com.garnovik.newbluecollar.model.PublishRecruitmentList;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 发布的招工消息
 */

public class PublishRecruitmentAdapter extends BaseRecyclerAdapter<PublishRecruitmentList.RecordsDTO> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PublishRecruitmentList.RecordsDTO data) {
        // Each row's views are looked up by id in the holder every time it is bound.
        TextView tv_workType = (TextView) getView(holder,R.id.tv_work_type);
        TextView tv_need_worker = (TextView) getView(holder,R.id.tv_need_worker);
        TextView tv_time = (TextView) getView(holder,R.id.tv_time);
        TextView tv_status = (TextView) getView(holder,R.id.tv_status);
        TextView tv_watch_amount = (TextView) getView(holder,R.id.tv_watch_amount);

        // The view with id tv_work_type receives the project name, and tv_need_worker receives the
        // work type name.
        tv_workType.setText(data.getProjectName());
        tv_need_worker.setText(data.getWorkTypeName());
        // The last-modified date is parsed to milliseconds and then turned into relative text.
        String formatTime = CommonUtils.timeAgo(CommonUtils.parseTimeMillis(data.getLastModifiedDate()));
        // Only an exact match of "0秒前" ("0 seconds ago") is replaced with "刚刚" ("just now"); every
        // other relative time is shown as returned.
        if (TextUtils.equals("0秒前", formatTime)) {
            tv_time.setText("刚刚");
        } else {
            tv_time.setText(formatTime);
        }
        // Recruitment 0 shows "正在招聘" (recruiting) and 1 shows "停止招聘" (stopped), each with its own
        // text color.
        if (data.getRecruitment() == 0) {
            tv_status.setText("正在招聘");
            tv_status.setTextColor(Color.parseColor("#2FD068"));
        } else if (1 == data.getRecruitment()) {
            tv_status.setText("停止招聘");
            tv_status.setTextColor(Color.parseColor("#959596"));
        }
        // Appending an empty string turns the count into a String, so setText shows it as text.
        tv_watch_amount.setText(data.getViewNum()+"");

    }

    @Override
    public int getItemLayoutId(int itemPosition) {
        return R.layout.item_recruitment_management;
    }
}
