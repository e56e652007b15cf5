/*
 * Binds one month's work statistics to a work_month_list_item row. It shows the month title, work
 * and overtime units and their sum, then odd-job money, contract money and their sum. Numbers use
 * a "0.##" format, with unit and currency strings from the Context given to the constructor.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkMonthStatistic;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.DecimalFormat;

public class WorkMonthAdapter extends BaseRecyclerAdapter<WorkMonthStatistic> {

    /**
     * Context used to look up the work unit and currency strings while binding.
     */
    private Context context = null;

    public WorkMonthAdapter(Context mContext){
        this.context = mContext;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, WorkMonthStatistic data) {
        // A null statistic leaves every view in the row unchanged.
        if(data != null){
            TextView month_title = (TextView) getView(holder,R.id.month_title);
            TextView all_work_num = (TextView) getView(holder,R.id.all_work_num);
            TextView all_work_overtime_num = (TextView) getView(holder,R.id.all_work_overtime_num);
            TextView work_and_overtime_num = (TextView) getView(holder,R.id.work_and_overtime_num);
            TextView odd_job_money = (TextView) getView(holder,R.id.odd_job_money);
            TextView contract_job_money = (TextView) getView(holder,R.id.contract_job_money);
            TextView total_money = (TextView) getView(holder,R.id.total_money);
            // The month text is shown as the record gives it, without reformatting.
            month_title.setText(data.getMonthTime());
            // Formats with at most two decimals and no trailing zeros, so 3.0 shows as "3".
            DecimalFormat decimalFormat = new DecimalFormat("0.##");

            all_work_num.setText(decimalFormat.format(data.getAllWorkNum()) + context.getString(R.string.work_unit));
            all_work_overtime_num.setText(decimalFormat.format(data.getAllWorkOvertimeNum())+ context.getString(R.string.work_unit));
            // The two counts are added before formatting, so 20.5 work units and 3.25 overtime
            // units show as "23.75".
            work_and_overtime_num.setText(decimalFormat.format(data.getAllWorkNum()+data.getAllWorkOvertimeNum()) + context.getString(R.string.work_unit));
            odd_job_money.setText(decimalFormat.format(data.getOddJobMoney()) + context.getString(R.string.rmb_yuan));
            contract_job_money.setText(decimalFormat.format(data.getContractJobMoney()) + context.getString(R.string.rmb_yuan));
            // The total is the sum of the two money values, formatted once: 1200 plus 800.5 shows
            // "2000.5" followed by the currency string.
            total_money.setText(decimalFormat.format(data.getOddJobMoney()+data.getContractJobMoney()) + context.getString(R.string.rmb_yuan));
        }

    }

    @Override
    public int getItemLayoutId(int itemPosition) {
        return R.layout.work_month_list_item;
    }

}
