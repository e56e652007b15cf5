/*
 * Binds one day cell of the sign-in view to an item_sign row: the day goes in tv_time and the
 * number in tv_title. A selected day gets a highlight text color and the check drawable behind the
 * number; an unselected day gets normal title and grey colors.
 */
package adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.SignViewData;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class SignDateAdapter extends BaseRecyclerAdapter<SignViewData> {
    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SignViewData data) {
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);
        tv_time.setText(data.day);
        // Both branches set the text color and the background, so a recycled row carries no
        // styling from its previous day.
        if (data.isselect) {
            tv_time.setTextColor(Color.parseColor("#d75e02"));
            tv_title.setBackground(holder.itemView.getResources().getDrawable(R.drawable.icon_sign_check));
        } else {
            tv_time.setTextColor(holder.itemView.getResources().getColor(R.color.normal_title));
            tv_title.setBackgroundColor(holder.itemView.getResources().getColor(R.color.grey2));
        }
        // Concatenation with an empty string makes the number text instead of a resource id.
        tv_title.setText("" + data.number);
    }

    @Override
    public int getItemLayoutId(int itemPosition) {
        return R.layout.item_sign;
    }
}
