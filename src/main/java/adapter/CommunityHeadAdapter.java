/*
 * Binds a list of title strings to header cells. Each cell shows the string as its title in a
 * fixed near-black color, with an icon chosen by the cell's position rather than by the item.
 */
package adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class CommunityHeadAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public void setUpData(CommonHolder recyclerHolder, int position, int viewType, String s) {
        ImageView iconImg = getView(recyclerHolder, R.id.item_icon);
        TextView titleTxt = getView(recyclerHolder, R.id.item_title);
        // Positions 0 to 7 map in order to the eight community icons; for example, position 2 gets
        // icon_community_item3. A position of 8 or more sets no icon, so the cell keeps whatever
        // image its layout or a previous bind left.
        switch (position) {
            case 0:
                iconImg.setImageResource(R.drawable.icon_community_item1);
                break;
            case 1:
                iconImg.setImageResource(R.drawable.icon_community_item2);
                break;
            case 2:
                iconImg.setImageResource(R.drawable.icon_community_item3);
                break;
            case 3:
                iconImg.setImageResource(R.drawable.icon_community_item4);
                break;
            case 4:
                iconImg.setImageResource(R.drawable.icon_community_item5);
                break;
            case 5:
                iconImg.setImageResource(R.drawable.icon_community_item6);
                break;
            case 6:
                iconImg.setImageResource(R.drawable.icon_community_item7);
                break;
            case 7:
                iconImg.setImageResource(R.drawable.icon_community_item8);
                break;
        }
        // The title color is set on every bind, so it overrides any color given in the layout.
        titleTxt.setTextColor(Color.parseColor("#010101"));
        titleTxt.setText(s);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_communtiy_head_adapter;
    }
}
