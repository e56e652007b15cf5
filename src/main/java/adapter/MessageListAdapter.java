/*
 * Renders conversation rows showing the other participant's name and avatar next to the message
 * content. For every row it parses the logged-in user's JSON from UserSession with Gson. It then
 * compares that user's id with the record's senderId to decide which side is the other party.
 * Avatars load through Glide on the application context, with the default portrait as placeholder
 * and on error.
 */
package adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.model.MessageListReply;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.util.UserSession;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.gson.Gson;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageListReply.RecordsDTO> {
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_message;
    }

    @Override
    public void setUpData(CommonHolder holder, int itemPosition, int LayoutId, MessageListReply.RecordsDTO bean) {
        CircleImageView iv_user_icon = getView(holder, R.id.iv_user_icon);
        TextView tv_user_name = getView(holder, R.id.tv_user_name);
        TextView tv_user_content = getView(holder, R.id.tv_user_content);
        String userInfoStr = UserSession.getInstance().getUserLoginInfo();
        String receiverId;
        String receiverRealName;
        String receiverAvatar;
        String senderId;
        String senderRealName;
        String senderAvatar;
        // Show the other party of the conversation
        if (new Gson().fromJson(userInfoStr, UserLoginInfo.class).sysUser.id.equals(bean.senderId)) {
            receiverId = bean.receiverId;
            receiverRealName = bean.receiverRealName;
            receiverAvatar = bean.receiverAvatar;
        } else {
            senderId = bean.senderId;
            senderRealName = bean.senderRealName;
            senderAvatar = bean.senderAvatar;
            receiverRealName = senderRealName;
            receiverAvatar = senderAvatar;
        }
        tv_user_name.setText(receiverRealName);
        tv_user_content.setText(bean.content);
        // An empty or null avatar skips Glide and sets the default image directly, so a recycled
        // row never shows the previous contact's picture.
        if(!TextUtils.isEmpty(receiverAvatar)) {
            Glide.with(XHTApplication.getInstance())
                    .load(receiverAvatar)
                    .placeholder(R.drawable.img_portrait_default)
                    .error(R.drawable.img_portrait_default)
                    .into(iv_user_icon);
        }else {
            iv_user_icon.setImageResource(R.drawable.img_portrait_default);
        }
    }
}
