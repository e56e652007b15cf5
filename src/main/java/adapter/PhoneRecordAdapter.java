/*
 * Lists call records in one of two modes fixed at construction. Mode 2 shows the accepting user's
 * name and phone, and any other mode shows the calling user's. The avatar is taken from the
 * opposite side: the caller's avatar URL in accept mode, and the acceptor's otherwise.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.model.CallPhoneListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PhoneRecordAdapter extends BaseRecyclerAdapter<CallPhoneListReply.RecordsDTO> {
    /**
     * This field is public and mutable, and a new value only affects rows bound afterwards. The
     * initial 1 is always replaced by the constructor argument.
     */
    public int mode = 1;
    public PhoneRecordAdapter(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Only the exact value 2 selects accept mode, so 1, 0 or 3 all behave the same way.
     */
    private boolean isAcceptMode(){
        return mode == 2;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_phone_record_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int itemPosition, int LayoutId, CallPhoneListReply.RecordsDTO bean) {
        TextView tv_user_name = getView(holder, R.id.tv_user_name);
        TextView tv_user_phone = getView(holder, R.id.tv_user_phone);
        TextView tv_time = getView(holder, R.id.tv_time);
        ImageView iv_user_icon = getView(holder, R.id.iv_user_icon);
        ImageView iv_call_phone = getView(holder, R.id.iv_call_phone);
        // Name and phone each pick their side independently through isAcceptMode, so both always
        // come from the same party.
        tv_user_name.setText(isAcceptMode()?bean.acceptUserName:bean.callUserName);
        tv_user_phone.setText(isAcceptMode()?bean.acceptUserPhone:bean.callUserPhone);
        tv_time.setText(bean.callTime);
        // Both branches use the default portrait as placeholder and on error. Only the URL field
        // differs between them.
        if(isAcceptMode()){
            Glide.with(XHTApplication.getInstance())
                    .load(bean.callUserAvatarUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.img_portrait_default)
                    .error(R.drawable.img_portrait_default)
                    .into(iv_user_icon);
        }else{
            Glide.with(XHTApplication.getInstance())
                    .load(bean.acceptUserAvatarUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.img_portrait_default)
                    .error(R.drawable.img_portrait_default)
                    .into(iv_user_icon);
        }
    }
}
