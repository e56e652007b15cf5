/*
 * Binds worker project entries to rows showing the name, contact, phone and address, with a check
 * mark and background that reflect the selected flag. It sets no click listeners itself.
 */
package adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkerProjectInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WorkerProjectAdapter extends BaseRecyclerAdapter<WorkerProjectInfo> {
    private Context context;

    public WorkerProjectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(CommonHolder recyclerHolder, int position, int viewType, WorkerProjectInfo project) {
        // A null project binds nothing.
        if (project != null) {
            ImageView checkMarkImg = getView(recyclerHolder, R.id.check_mark);
            TextView projectNameTxt = getView(recyclerHolder, R.id.tv_project_name);
            TextView contactTxt = getView(recyclerHolder, R.id.tv_contact);
            TextView contactPhoneTxt = getView(recyclerHolder, R.id.tv_contact_phone);
            TextView addressTxt = getView(recyclerHolder, R.id.tv_address);
            projectNameTxt.setText(project.getProjectName());
            contactTxt.setText(project.getContacts());
            contactPhoneTxt.setText(project.getContactsPhone());
            addressTxt.setText(project.getAddress());
            // Selected rows show the blue checked mark on a blue bordered background, and others
            // the grey unchecked mark on plain white. Both are set each time, so a recycled row
            // matches its item.
            if (project.isSelect()) {
                checkMarkImg.setImageResource(R.drawable.blue_checked);
                recyclerHolder.itemView.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
            } else {
                checkMarkImg.setImageResource(R.drawable.grey_unchecked);
                recyclerHolder.itemView.setBackgroundResource(R.drawable.white_bg_lrc_no_border);
            }
        }

    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_worker_project;
    }
}
