/*
 * Binds apply-record entries to rows showing the applicant's avatar, a sentence built from their
 * real name, an approval-status badge, the project name and the creation date. The base adapter
 * inflates the single layout from getItemLayoutId() and calls setUpData() for each row, which
 * reads strings through the stored Context.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.ImageLoader2;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.ApplyRecordWorkItem;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApplyRecordAdapter extends BaseRecyclerAdapter<ApplyRecordWorkItem> {
    private Context context = null;

    public ApplyRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(CommonHolder recyclerHolder, int position, int viewType, ApplyRecordWorkItem applyRecordWorkItem) {
        if (applyRecordWorkItem != null) {
            CircleImageView avatarView = getView(recyclerHolder, R.id.avatar);
            TextView recordView = getView(recyclerHolder, R.id.apply_record_work);
            TextView statusView = getView(recyclerHolder, R.id.approved_or_not);
            TextView workTypeView = getView(recyclerHolder, R.id.work_type_and_project);
            TextView timeView = getView(recyclerHolder, R.id.time);

            // An empty avatar URL shows the default portrait.
            if (!TextUtils.isEmpty(applyRecordWorkItem.getAvatarUrl())) {
                ImageLoader2.load(applyRecordWorkItem.getAvatarUrl(), avatarView, R.drawable.img_portrait_default);
            } else {
                avatarView.setImageResource(R.drawable.img_portrait_default);
            }

            // The real name is followed by the localized suffix string. A null name renders as the
            // text "null" under Java string concatenation.
            recordView.setText(applyRecordWorkItem.getRealName() + context.getString(R.string.apply_record_work));

            // Status 0 shows waiting on yellow, 1 shows approved on the selected-tab color, and 2
            // shows refused on grey. Any other value leaves the badge's text and background as
            // they were.
            if (applyRecordWorkItem.getApprovalStauts() == 0) {
                statusView.setText(context.getString(R.string.wait_approved));
                statusView.setBackgroundResource(R.color.yellow);
            } else if (applyRecordWorkItem.getApprovalStauts() == 1) {
                statusView.setText(context.getString(R.string.apply_approved1));
                statusView.setBackgroundResource(R.color.tab_color_selected);
            } else if (applyRecordWorkItem.getApprovalStauts() == 2) {
                statusView.setText(context.getString(R.string.apply_refused1));
                statusView.setBackgroundResource(R.color.bg_aeaeae);
            }

            workTypeView.setText(applyRecordWorkItem.getProjectName());

            if (!TextUtils.isEmpty(applyRecordWorkItem.getCreatedDate())) {
                String dateTime = applyRecordWorkItem.getCreatedDate();
                String format = "yyyy-MM-dd HH:mm:ss";
                // Only a value exactly as long as the 19-character pattern is cut to its first 10
                // characters, the yyyy-MM-dd part. Other lengths leave the time view untouched.
                if (dateTime.length() == format.length()) {
                    timeView.setText(dateTime.substring(0, 10));
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.approval_work_list_item;
    }
}
