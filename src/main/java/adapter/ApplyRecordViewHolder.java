/*
 * Child-row holder for an expandable recycler list. It finds the avatar, record text, status,
 * project and time views once in its constructor and exposes them as public fields for a binding
 * adapter to fill.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApplyRecordViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {
    public ViewGroup rootView = null;
    public CircleImageView avatarView = null;
    public TextView recordView = null;
    public TextView statusView = null;
    public TextView workTypeView = null;
    public TextView timeView = null;

    public ApplyRecordViewHolder(View itemView) {
        super(itemView);
        // The item's root view must be a ViewGroup, or this cast throws ClassCastException.
        rootView = (ViewGroup) itemView;
        avatarView = rootView.findViewById(R.id.avatar);
        recordView = rootView.findViewById(R.id.apply_record_work);
        statusView = rootView.findViewById(R.id.approved_or_not);
        workTypeView = rootView.findViewById(R.id.work_type_and_project);
        timeView = rootView.findViewById(R.id.time);
    }
}
