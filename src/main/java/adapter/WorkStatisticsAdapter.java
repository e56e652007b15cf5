/*
 * Shows work statistics per worker or per project. Each row has a point-work count, a contract
 * amount and wages payable, each rendered as a black number followed by a smaller grey unit
 * through appendStyledText. The userRole from the constructor selects whether the header shows a
 * person's name with their trade ("worker") or a project name ("project"). Avatars load through
 * ImageLoader2 with a default icon.
 */
package adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.util.ImageLoader2;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkStatisticsReply;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkStatisticsAdapter extends BaseRecyclerAdapter<WorkStatisticsReply.RecordsDTO> {
    /**
     * Read on every bind. Values other than "worker" and "project" leave the name and trade views
     * as the recycled row had them.
     */
    private String userRole;
    public WorkStatisticsAdapter(String user_role) {
        this.userRole = user_role;
    }

    /**
     * Styles only the range this call appends, from the old length to the new length, so earlier
     * segments keep their own spans. For example, "12" then "个工" gives spans 0–2 and 2–4.
     * EXCLUSIVE_EXCLUSIVE stops later appends from inheriting these spans. colorHex must be a
     * string Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void appendStyledText(SpannableStringBuilder spannable, String text, String colorHex, int textSizeSp) {
        int startIndex = spannable.length();
        spannable.append(text);
        int endIndex = spannable.length();

        // 设置颜色
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文字大小，单位为dp
        spannable.setSpan(new AbsoluteSizeSpan(textSizeSp, true), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_record_statistics;
    }

    @Override
    public void setUpData(CommonHolder holder, int itemPosition, int LayoutId, WorkStatisticsReply.RecordsDTO bean) {
        ZKeyValueView zkv_hour = getView(holder, R.id.zkv_hour);
        ZKeyValueView zkv_contracting = getView(holder, R.id.zkv_contracting);
        ZKeyValueView zkv_money = getView(holder, R.id.zkv_money);
        CircleImageView iv_user_icon = getView(holder, R.id.iv_user_icon);
        TextView tv_user_name = getView(holder, R.id.tv_user_name);
        TextView tv_type_work = getView(holder, R.id.tv_type_work);
        switch (userRole){
            case "worker":
                tv_user_name.setText(TextUtils.isEmpty(bean.userName)?"":bean.userName);
                tv_type_work.setText(TextUtils.isEmpty(bean.workTypeName)?"":bean.workTypeName);
                // Visibility is restored here because the project branch sets the same recycled
                // view to GONE.
                tv_type_work.setVisibility(View.VISIBLE);
                break;
            case "project":
                tv_user_name.setText(TextUtils.isEmpty(bean.projectName)?"":bean.projectName);
                tv_type_work.setVisibility(View.GONE);
                break;
        }
        // Each value line is a 15-size black number followed by a 14-size grey unit. For example,
        // 3.5 point work reads "3.5" then "个工".
        SpannableStringBuilder hour = new SpannableStringBuilder();
        appendStyledText(hour, TextUtils.isEmpty(String.valueOf(bean.totalPointWork))?"":String.valueOf(bean.totalPointWork), "#000000", 15);
        appendStyledText(hour, "个工", "#868687", 14);
        // The spans survive because the whole builder is set as the text of the key-value view's
        // value TextView.
        zkv_hour.getTvValue().setText(hour);

        SpannableStringBuilder contract = new SpannableStringBuilder();
        appendStyledText(contract, TextUtils.isEmpty(String.valueOf(bean.contractJobMoney))?"":String.valueOf(bean.contractJobMoney), "#000000", 15);
        appendStyledText(contract, "元", "#868687", 14);
        zkv_contracting.getTvValue().setText(contract);

        SpannableStringBuilder money = new SpannableStringBuilder();
        appendStyledText(money, !TextUtils.isEmpty(String.valueOf(bean.wagesPayableTotal))?String.valueOf(bean.wagesPayableTotal):"", "#000000", 15);
        appendStyledText(money, "元", "#868687", 14);
        zkv_money.getTvValue().setText(money);
        // An empty avatar URL loads nothing and shows the default icon.
        if(!TextUtils.isEmpty(bean.avatarUrl)){
            ImageLoader2.load(bean.avatarUrl,iv_user_icon,R.drawable.icon_personnel_df);
        } else {
            iv_user_icon.setImageResource(R.drawable.icon_personnel_df);
        }
    }
}
