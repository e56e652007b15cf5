/*
 * Shows a mixed list of integral tasks and rule headings from TaskData.Data items, using two view
 * types. getItemViewType() classifies each item by its isList flag, and the base adapter inflates
 * the matching layout from getItemLayoutId(). setUpData() then fills whichever views that layout
 * holds.
 */
package adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.TaskData;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class IntegralTaskAdapter extends BaseRecyclerAdapter<TaskData.Data> {
    public static final int TYPE_TRUST_TASK = 0;//普通任务
    public static final int TYPE_RULE_TITLE = 1;//规则标题

    @Override
    public void setUpData(CommonHolder recyclerHolder, int position1, int viewType, TaskData.Data data) {

        // Must match getItemLayoutId(): TYPE_TRUST_TASK binds the task layout's views, and TYPE_RULE_TITLE binds
        // only the label.
        if (viewType == TYPE_TRUST_TASK) {
            TextView tvTitle = getView(recyclerHolder, R.id.tv_title);
            TextView tvContent = getView(recyclerHolder, R.id.tv_content);
            TextView tvIntegral = getView(recyclerHolder, R.id.tv_integral);
            TextView tvIntegralDetils = getView(recyclerHolder, R.id.tv_integral_detils);
            ImageView ivCirle = getView(recyclerHolder, R.id.iv_cirle);
            // Task rows are given a green circle and green title and integral text on every bind,
            // overriding the layout's defaults.
            ivCirle.setImageResource(R.drawable.draw_green_cirle);
            tvTitle.setTextColor(Color.parseColor("#2faf68"));
            tvIntegral.setTextColor(Color.parseColor("#2faf68"));
            tvTitle.setText(data.title);
            tvContent.setText(data.content);
            tvIntegral.setText(data.integral);
            tvIntegralDetils.setText(data.integralDetails);
        }else if (viewType == TYPE_RULE_TITLE) {
            TextView tvLabel = getView(recyclerHolder, R.id.tv_label);
            // Rule-title rows show only the item's title, and its content and integral fields are
            // not displayed.
            tvLabel.setText(data.title);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // An isList of 0 gives a task row and 1 gives a rule title. Any other value, for example
        // 2, falls back to a task row.
        int signType = getItem(position).isList;
        if (signType == 0) {
            return TYPE_TRUST_TASK;//普通任务
        }else if (signType == 1) {
            return TYPE_RULE_TITLE;//规则标题展示
        }
        return TYPE_TRUST_TASK;
    }

    @Override
    public int getItemLayoutId(int i) {
        // Unknown view types fall back to the task layout, matching the fallback in getItemViewType().
        if (i == TYPE_TRUST_TASK) {
            return R.layout.item_trust_task;
        }else if (i == TYPE_RULE_TITLE) {
            return R.layout.item_integral_rule_title;
        }
        return R.layout.item_trust_task;

    }
}
