package adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkerProjectInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * Binds a worker's project card. Selection changes only the check icon and the card background.
 */
public class WorkerProjectAdapter extends BaseRecyclerAdapter<WorkerProjectInfo> {
    private Context context;

    public WorkerProjectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void a0(a_2 recyclerHolder, int position, int viewType, WorkerProjectInfo project) {
        if (project != null) {
            ImageView checkMarkImg = P(recyclerHolder, R.id.check_mark);
            TextView projectNameTxt = P(recyclerHolder, R.id.tv_project_name);
            TextView contactTxt = P(recyclerHolder, R.id.tv_contact);
            TextView contactPhoneTxt = P(recyclerHolder, R.id.tv_contact_phone);
            TextView addressTxt = P(recyclerHolder, R.id.tv_address);
            projectNameTxt.setText(project.getProjectName());
            contactTxt.setText(project.getContacts());
            contactPhoneTxt.setText(project.getContactsPhone());
            addressTxt.setText(project.getAddress());
            // Both branches set the icon and the background, so a reused row never keeps the other
            // state.
            if (project.isSelect()) {
                checkMarkImg.setImageResource(R.drawable.blue_checked);
                recyclerHolder.c.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
            } else {
                checkMarkImg.setImageResource(R.drawable.grey_unchecked);
                recyclerHolder.c.setBackgroundResource(R.drawable.white_bg_lrc_no_border);
            }
        }

    }

    @Override
    public int O(int i) {
        return R.layout.item_worker_project;
    }
}
