/*
 * Binds each system message record to an item_system_message row using a key-value view. The key
 * shows who acted and the value shows when.
 */
package adapter;

import android.view.View;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.SystemMessageReply;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 系统消息
 */

public class SystemMessageAdapter extends BaseRecyclerAdapter<SystemMessageReply.RecordsDTO> {
    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SystemMessageReply.RecordsDTO data) {
        ZKeyValueView zkv_text = (ZKeyValueView) getView(holder, R.id.zkv_text);
        // The creator's name is followed by "关注了你!" ("followed you!").
        zkv_text.setKeyText(data.createdName + "关注了你!");
        zkv_text.setValueText(data.createdDate);
        // The row's arrow icon is hidden on every bind.
        zkv_text.getIvArrow().setVisibility(View.GONE);
    }

    @Override
    public int getItemLayoutId(int itemPosition) {
        return R.layout.item_system_message;
    }
}
