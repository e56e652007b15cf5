/*
 * Shows work-record details grouped by day. Each row holds a day label and a container filled with
 * one inflated child view per entry in that day. The userRole given to the constructor decides
 * whether children show project names ("worker") or worker names ("project"). Tapping a child
 * opens RecordWorkOrderActivity with that entry's id as the "order_id" extra.
 */
package adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.model.RecordDetailsItemReply;
import com.garnovik.newbluecollar.ui.activities.RecordWorkOrderActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class RecordDetailsAdapter extends BaseRecyclerAdapter<RecordDetailsItemReply> {
    /**
     * Must be non-null, because a Java switch on a null String throws. Values other than "worker"
     * and "project" leave child titles as inflated.
     */
    public String userRole;

    public RecordDetailsAdapter(String userRole) {
        this.userRole = userRole;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_record_details;
    }

    @Override
    public void setUpData(CommonHolder holder, int itemPosition, int LayoutId, RecordDetailsItemReply bean) {
        LinearLayout ll_layout = getView(holder, R.id.ll_layout);
        TextView tv_time = getView(holder, R.id.tv_time);
        tv_time.setText(bean.time+"日");
        // Rows are recycled, so the container is cleared first. Without this, children from
        // earlier binds would pile up under the new day.
        ll_layout.removeAllViews();
        if(bean.dayVoList!=null) {
            for (RecordDetailsItemReply.DayVoListDTO dayVo : bean.dayVoList) {
                // With a null parent, the root layout parameters from the item XML are not
                // applied. addView then gives the child default parameters.
                View inflate = View.inflate(XHTApplication.getInstance(), R.layout.item_record_details_item, null);
                TextView tv_title = inflate.findViewById(R.id.tv_title);
                TextView tv_work_type = inflate.findViewById(R.id.tv_work_type);
                TextView tv_type = inflate.findViewById(R.id.tv_type);
                TextView tv_money = inflate.findViewById(R.id.tv_money);
                switch (userRole){
                    case "worker":
                        tv_title.setText(dayVo.projectName);
                        break;
                    case "project":
                        tv_title.setText(dayVo.userName);
                        break;
                }
                tv_work_type.setText(dayVo.workTypeName);
                // recordWorkType 0 shows "零工" with totalPointWork plus "个工", e.g. 1.5 becomes
                // "1.5个工". Any other value shows "包工" with contractJobMoney plus "元".
                tv_type.setText(dayVo.recordWorkType==0?"零工":"包工");
                tv_money.setText(dayVo.recordWorkType==0?dayVo.totalPointWork+"个工":dayVo.contractJobMoney+"元");
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(XHTApplication.getInstance(), RecordWorkOrderActivity.class);
                        intent.putExtra("order_id",dayVo.id);
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK, or Android throws an exception.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        XHTApplication.getInstance().startActivity(intent);
                    }
                });
                ll_layout.addView(inflate);
            }
        }
    }
}
