package adapter;

import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.TaskData;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class TrustTaskAdapter extends BaseRecyclerAdapter<TaskData.Data> {

    /**
     * Binds one task row. Title, content, points and point details are copied as they are, with no
     * formatting or null handling.
     */
    @Override
    public void a0(a_2 holder, int position, int viewType, TaskData.Data data) {

        TextView mTvTitle = (TextView) P(holder, R.id.tv_title);
        TextView mTvContent = (TextView) P(holder, R.id.tv_content);
        TextView mTvIntegral = (TextView) P(holder, R.id.tv_integral);
        TextView mTvIntegralDeils = (TextView) P(holder, R.id.tv_integral_detils);
        mTvTitle.setText(data.title);
        mTvContent.setText(data.content);
        mTvIntegral.setText(data.integral);
        mTvIntegralDeils.setText(data.integralDetails);
    }

    @Override
    public int O(int itemPosition) {
        return R.layout.item_trust_task;
    }
}
