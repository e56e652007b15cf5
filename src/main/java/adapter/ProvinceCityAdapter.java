/*
 * Binds province or city entries to selectable rows. An entry's isSelect flag shows a side mark
 * and applies blue text on a light-blue background. When the flag is not set, the mark is hidden
 * and the normal title color on white is restored. Callers change the flag and refresh the adapter
 * to move the selection.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;

import com.garnovik.newbluecollar.model.AddressListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ProvinceCityAdapter extends BaseRecyclerAdapter<AddressListBean> {
    /**
     * Must not be null, because every bind reads colors through it.
     */
    private Context context = null;

    public ProvinceCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.province_or_city_item;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int type, AddressListBean data) {
        if(data != null) {
            TextView title = getView(holder, R.id.title);
            LinearLayout mark = getView(holder, R.id.selected_mark);
            title.setText(data.getLabel());
            // Both branches set all three properties, so recycled rows never mix selected and
            // unselected styling.
            if(data.isSelect()){
                mark.setVisibility(View.VISIBLE);
                title.setTextColor(context.getResources().getColor(R.color.nice_blue));
                title.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
            } else{
                // INVISIBLE instead of GONE keeps the mark's space, so labels stay aligned whether
                // or not the row is selected.
                mark.setVisibility(View.INVISIBLE);
                title.setTextColor(context.getResources().getColor(R.color.normal_title));
                title.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
    }
}
