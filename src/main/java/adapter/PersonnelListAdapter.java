/*
 * Binds worker profile records to rows showing work types, expected daily salary, address, name
 * with years of experience, sex and authentication status, plus an avatar loaded by Glide. Missing
 * salary and experience values are shown as 0. The sex and authentication codes select both text
 * and icons.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.model.WorkListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonnelListAdapter extends BaseRecyclerAdapter<WorkListReply.RecordsDTO> {
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_personnel_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int itemPosition, int LayoutId, WorkListReply.RecordsDTO bean) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_money = getView(holder, R.id.tv_money);
        TextView tv_address = getView(holder, R.id.tv_address);
        CircleImageView iv_user_icon = getView(holder, R.id.iv_user_icon);
        TextView tv_user_name = getView(holder, R.id.tv_user_name);
        ImageView iv_sex_icon = getView(holder, R.id.iv_sex_icon);
        TextView tv_sex = getView(holder, R.id.tv_sex);
        ImageView iv_authentication = getView(holder, R.id.iv_authentication);
        tv_title.setText(bean.workTypeNames);
        // A null salary expectation shows as 0. Otherwise the number is followed by the
        // recruit_day_money_add string, e.g. 300 becomes "300" plus that suffix.
        int workSalaryExpectation = bean.workSalaryExpectation != null ? bean.workSalaryExpectation : 0;
        tv_money.setText(workSalaryExpectation + holder.itemView.getContext().getString(R.string.recruit_day_money_add));
        tv_address.setText(bean.addree + "");
        int workExperience = bean.workExperience != null ? bean.workExperience : 0;
        // The name is followed by a tab and the years of experience in parentheses with the "年经验"
        // suffix. For example, workExperience 5 gives "name\t(5年经验)".
        tv_user_name.setText(bean.createdName + "\t(" + workExperience + "年经验)");
        // Code 0 sets only the text "保密" and leaves the icon unchanged. Codes 1 and 2 set both the
        // text and the matching icon. Any other value leaves the recycled row's previous text and
        // icon.
        switch (bean.sex) {
            case 0:
                tv_sex.setText("保密");
                break;
            case 1:
                tv_sex.setText("\t男");
                iv_sex_icon.setImageResource(R.drawable.icon_man);
                break;
            case 2:
                tv_sex.setText("\t女");
                iv_sex_icon.setImageResource(R.drawable.icon_woman);
                break;
        }
        // Only flags 0 and 1 change the badge image. Other values keep whatever image the recycled
        // view already shows.
        switch (bean.authenticationFlag) {
            case 0:
                iv_authentication.setImageResource(R.drawable.icon_setting_not_authentication);
                break;
            case 1:
                iv_authentication.setImageResource(R.drawable.icon_setting_already_authentication);
                break;
        }
        // dontAnimate makes Glide set the image without a transition. The same default personnel
        // icon is used as placeholder and on error, including when the URL is null.
        Glide.with(XHTApplication.getInstance())
                .load(bean.avatarUrl)
                .dontAnimate()
                .placeholder(R.drawable.icon_personnel_df)
                .error(R.drawable.icon_personnel_df)
                .into(iv_user_icon);
    }
}
