/*
 * Binds area entries to rows showing their label. A selected entry is drawn on a blue bordered
 * background in blue text, and others are drawn on grey in the normal title color.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.media.R;

import com.garnovik.newbluecollar.model.AddressListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AreaAdapter extends BaseRecyclerAdapter<AddressListBean> {
    private Context context = null;

    public AreaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(CommonHolder recyclerHolder, int position, int viewType, AddressListBean areaInfo) {
        if (areaInfo != null) {
            // The label view id comes from the imported androidx.media R class. The drawables,
            // colors and layout use the app's R by full name.
            TextView listName = getView(recyclerHolder, R.id.title);
            listName.setText(areaInfo.getLabel());

            // Both branches set the background and the text color, so a recycled row always takes
            // the current item's selection look.
            if (areaInfo.isSelect()) {
                recyclerHolder.itemView.setBackgroundResource(com.garnovik.newbluecollar.R.drawable.blue_bg_lrc_blue_border);
                listName.setTextColor(context.getResources().getColor(com.garnovik.newbluecollar.R.color.nice_blue));
            } else {
                recyclerHolder.itemView.setBackgroundResource(com.garnovik.newbluecollar.R.drawable.grey_bg_lrc_no_border);
                listName.setTextColor(context.getResources().getColor(com.garnovik.newbluecollar.R.color.normal_title));
            }
        }
    }

    @Override
    public int getItemLayoutId(int i) {
        return com.garnovik.newbluecollar.R.layout.area_item;
    }
}
