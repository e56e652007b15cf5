/*
 * Binds platform project records into recycler rows that show the project name, leader, leader
 * phone, address and an indented description, with the delete and edit icons always hidden. Each
 * bind reads the record's isSelected flag. To move the checked look, a caller changes that flag
 * and refreshes the adapter.
 */
package adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.FileUtils;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.PlatformProjectInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AddedProjectAdapter extends BaseRecyclerAdapter<PlatformProjectInfo> {
    private Context context = null;

    public AddedProjectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.added_recruit_project_item;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int type, PlatformProjectInfo data) {
        // A null record skips every step below, so the row keeps whatever the previous binding put
        // into its views.
        if(data != null) {
            ImageView delete = getView(holder, R.id.delete);
            ImageView edit = getView(holder, R.id.edit);
            ImageView checkMark = getView(holder,R.id.check_mark);
            // Both icons are hidden on every bind, so a recycled item layout never shows them in
            // this list.
            delete.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            TextView projectName = getView(holder, R.id.project_name);
            TextView contact = getView(holder, R.id.contact);
            TextView contactPhone = getView(holder, R.id.contact_phone);
            TextView address = getView(holder, R.id.address);
            TextView projectDescription = getView(holder, R.id.content);
            projectName.setText(data.getProjectName());
            contact.setText(data.getProjectLeader());
            contactPhone.setText(data.getProjectLeaderTel());
            address.setText(data.getAddress());
            String description = data.getProjectContent();
            SpannableStringBuilder style = new SpannableStringBuilder();
            //设置文字
            style.append("      ");
            style.append(FileUtils.formatContent(description));
            projectDescription.setText(style);
            // Both branches set the check icon and the row background, so a recycled row never
            // carries the previous record's selected styling.
            if(data.isSelected()){
                checkMark.setImageResource(R.drawable.blue_checked);
                holder.itemView.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
            }else{
                checkMark.setImageResource(R.drawable.grey_unchecked);
                holder.itemView.setBackgroundResource(R.drawable.white_bg_lrc_no_border);
            }
        }
    }
}
