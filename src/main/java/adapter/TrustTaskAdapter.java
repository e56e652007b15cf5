/*
 * Binds each task record to an item_trust_task row, copying four fields into four text views. The
 * title, content, integral and integral details are set as given, with no formatting or null
 * handling here.
 */
package adapter;

import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.TaskData;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class TrustTaskAdapter extends BaseRecyclerAdapter<TaskData.Data> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, TaskData.Data data) {

        // The views are looked up by id on every bind, and each field goes into the view with the
        // matching id.
        TextView mTvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView mTvContent = (TextView) getView(holder, R.id.tv_content);
        TextView mTvIntegral = (TextView) getView(holder, R.id.tv_integral);
        TextView mTvIntegralDeils = (TextView) getView(holder, R.id.tv_integral_detils);
        mTvTitle.setText(data.title);
        mTvContent.setText(data.content);
        mTvIntegral.setText(data.integral);
        mTvIntegralDeils.setText(data.integralDetails);
    }

    @Override
    public int getItemLayoutId(int itemPosition) {
        return R.layout.item_trust_task;
    }
}
