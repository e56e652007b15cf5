/*
 * Binds valuation units to chips that show the unit name, styled by the unit's selected flag.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkValuationUnit;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WorkValuationUnitAdapter extends BaseRecyclerAdapter<WorkValuationUnit> {
    private Context context;

    public WorkValuationUnitAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(CommonHolder holder, int i, int i1, WorkValuationUnit workValuationUnit) {
        // A null unit binds nothing.
        if (workValuationUnit != null) {
            TextView tv_unit = getView(holder,R.id.tv_unit);
            tv_unit.setText(workValuationUnit.getUnitName());
            // Selected units get the blue filled background with white text, and others a white
            // stroked background with black text. Both branches set both, so a recycled chip never
            // mixes the two states.
            if (workValuationUnit.isSelect()){
                tv_unit.setBackgroundResource(R.drawable.bg_1467e6_6dp);
                tv_unit.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                tv_unit.setBackgroundResource(R.drawable.bg_white_6dp_stroke);
                tv_unit.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_valuation_unit;
    }
}
