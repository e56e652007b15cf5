/*
 * Binds each job listing to an item_work_list row: work type, pay text, construction period,
 * recruited count, address and start time. The pay text depends on the employment mode, with 0 for
 * wage-based jobs and 1 for priced-per-unit jobs. A zero amount falls back to the record's salary
 * description.
 */
package adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import app.util.CommonUtils;
import com.garnovik.newbluecollar.model.WorkListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;

public class WorkListAdapter extends BaseRecyclerAdapter<WorkListReply.RecordsDTO> {


    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, WorkListReply.RecordsDTO data) {

        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_money = (TextView) getView(holder, R.id.tv_money);
        TextView tv_recruit_time = (TextView) getView(holder, R.id.tv_recruit_time);
        TextView tv_construction_time = (TextView) getView(holder, R.id.tv_construction_time);
        TextView tv_people_number = (TextView) getView(holder, R.id.tv_people_number);
        TextView tv_address = (TextView) getView(holder, R.id.tv_address);

        tv_title.setText(data.workTypeName);
        // Mode 0 uses workSalary: with 300 and salaryModel 0 the text is "300" plus
        // recruit_day_money_add; any other salaryModel appends money_per_month instead.
        switch (data.employmentMode) {
            case 0:
                tv_money.setText(data.workSalary == 0 ? data.salaryDescription : "" + data.workSalary + (data.salaryModel == 0 ? holder.itemView.getContext().getString(R.string.recruit_day_money_add) : holder.itemView.getContext().getString(R.string.money_per_month)));
                break;
            case 1:
                // Mode 1 uses unitPrice: 5 with a charge unit of "m" gives "5", the currency
                // string, "/m".
                tv_money.setText(data.unitPrice == 0 ? data.salaryDescription : "" + data.unitPrice + holder.itemView.getContext().getString(R.string.rmb_yuan) + "/" + data.chargeUnit);
                break;

        }
        // "工期" labels the construction period, followed by the period and the day string.
        tv_construction_time.setText("工期 : " + data.constructionPeriod + holder.itemView.getContext().getString(R.string.recruit_day));
        // recruitedNumber may be null and is then shown as 0, e.g. "已招 : 0/10" (recruited 0 of
        // 10).
        int n = 0;
        if (data.recruitedNumber != null) {
            n = data.recruitedNumber;
        }
        tv_people_number.setText("已招 : " + n + "/" + data.recruitTotalNumber);
        // "工作地址" labels the work address.
        tv_address.setText("工作地址 : " + data.addree);
        // normalizeDate can throw ParseException; the trace is printed and the row keeps its
        // previous start-time text.
        try {

            // An empty or null publish time shows only "上工" (start work), with no date in front.
            if (!TextUtils.isEmpty(data.publishTime)) {
                tv_recruit_time.setText(CommonUtils.normalizeDate(data.publishTime) + "上工");
            } else {
                tv_recruit_time.setText("上工");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemLayoutId(int itemPosition) {
        return R.layout.item_work_list;
    }
}
