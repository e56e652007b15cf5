/*
 * Lists the approval history of a work record. Each row shows the entry's creation month-day and
 * hour-minute, plus a status label for approval codes 0 (commit), 1 (approved) and 2 (refused).
 */
package adapter;

import android.widget.TextView;

import app.util.CommonUtils;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkRecordDetail;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WorkOrderAdapter extends BaseRecyclerAdapter<WorkRecordDetail.RecordWorkRecordsDTO> {

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_record_work_order;
    }

    @Override
    public void setUpData(CommonHolder holder, int itemPosition, int LayoutId, WorkRecordDetail.RecordWorkRecordsDTO bean) {
        TextView apply_time1 = getView(holder, R.id.apply_time1);
        TextView apply_time2 = getView(holder, R.id.apply_time2);
        TextView apply_content = getView(holder, R.id.apply_content);
        Date date = CommonUtils.parseDate(bean.createdDate);
        // Both patterns format the same parsed Date in the device's default time zone and locale.
        // For example, a 14:05 entry on the third of May shows "05-03" and "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
        apply_time1.setText(sdf2.format(date));
        apply_time2.setText(sdf.format(date));
        // Only codes 0 to 2 set text, so any other code leaves the recycled row's previous status
        // label.
        switch (bean.approvalStauts){
            case 0:
                apply_content.setText(holder.itemView.getContext().getString(R.string.commit));
                break;
            case 1:
                apply_content.setText(holder.itemView.getContext().getString(R.string.apply_approved));
                break;
            case 2:
                apply_content.setText(holder.itemView.getContext().getString(R.string.apply_refused));
                break;
        }
    }
}
