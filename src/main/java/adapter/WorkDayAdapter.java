/*
 * Binds one day's work record to a work_day_list_item row, with a dated title and one of two
 * sections. Record type 0 shows the odd-job section: work and overtime units and the unit price.
 * Any other type shows the contract section: completed amount, unit price and total money. All
 * numbers go through one "0.##" formatter, and the unit strings come from the Context passed to
 * the constructor.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import app.util.CommonUtils;
import com.garnovik.newbluecollar.model.WorkDayRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.DecimalFormat;
import java.util.Date;

public class WorkDayAdapter extends BaseRecyclerAdapter<WorkDayRecord> {

    /**
     * Context used to look up the unit and currency strings while binding.
     */
    private Context context = null;

    public WorkDayAdapter(Context conext) {
        this.context = conext;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, WorkDayRecord data) {
        // A null record leaves the row's views as they were.
        if (data != null) {
            TextView total_money = (TextView) getView(holder, R.id.total_money);
            TextView completed_amount = (TextView) getView(holder, R.id.completed_amount);
            TextView contract_work_unit_price = (TextView) getView(holder, R.id.contract_work_unit_price);
            LinearLayout contract_work_lay = (LinearLayout) getView(holder, R.id.contract_work_lay);

            TextView all_work_num = (TextView) getView(holder, R.id.all_work_num);
            TextView all_work_overtime_num = (TextView) getView(holder, R.id.all_work_overtime_num);
            TextView odd_work_unit_price = (TextView) getView(holder, R.id.odd_work_unit_price);
            LinearLayout odd_work_lay = (LinearLayout) getView(holder, R.id.odd_work_lay);
            TextView odd_work = (TextView) getView(holder, R.id.odd_work);
            TextView contract_work = (TextView) getView(holder, R.id.contract_work);
            TextView tv_title = (TextView) getView(holder, R.id.day_title);

            // With no record date the title keeps its current text; otherwise the millisecond date
            // is formatted as yyyy-MM-dd.
            if (data.getRecordDate() != null) {
                tv_title.setText(CommonUtils.formatDate(new Date(data.getRecordDate()), "yyyy-MM-dd"));
            }

            // "0.##" keeps at most two decimals and drops trailing zeros: 1.50 becomes "1.5", 2.0
            // becomes "2", 1.234 becomes "1.23".
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            // Both the header labels and the detail layouts switch together, so exactly one
            // section is visible after binding.
            if (data.getRecordWorkType() == 0) {
                odd_work.setVisibility(View.VISIBLE);
                contract_work.setVisibility(View.GONE);

                contract_work_lay.setVisibility(View.GONE);
                odd_work_lay.setVisibility(View.VISIBLE);

                // Units are work time divided by the standard; the zero check avoids dividing by
                // zero. For example, 16 over a standard of 8 shows "2" followed by the work unit
                // string.
                if (data.getWorkStandard() != 0) {
                    all_work_num.setText(decimalFormat.format(data.getWorkTime() / data.getWorkStandard()) + context.getString(R.string.work_unit));
                }

                // Same division and zero guard for overtime: overtime time over the overtime
                // standard.
                if (data.getWorkOvertimeStandard() != 0) {
                    all_work_overtime_num.setText(decimalFormat.format(data.getWorkOvertimeTime() / data.getWorkOvertimeStandard()) + context.getString(R.string.work_unit));
                }

                odd_work_unit_price.setText(decimalFormat.format(data.getUnitPrice()) + context.getString(R.string.rmb_yuan));

            } else {
                odd_work.setVisibility(View.GONE);
                contract_work.setVisibility(View.VISIBLE);

                contract_work_lay.setVisibility(View.VISIBLE);
                odd_work_lay.setVisibility(View.GONE);

                // The charge unit is appended straight from the record, while both prices use the
                // currency resource string.
                completed_amount.setText(decimalFormat.format(data.getCompletedAmount()) + data.getChargeUnit());
                contract_work_unit_price.setText(decimalFormat.format(data.getUnitPrice()) + context.getString(R.string.rmb_yuan));
                total_money.setText(decimalFormat.format(data.getContractJobMoney()) + context.getString(R.string.rmb_yuan));
            }


        }
    }

    @Override
    public int getItemLayoutId(int itemPosition) {
        return R.layout.work_day_list_item;
    }
}
