/*
 * Finds and holds the ConstraintLayout root and six views of the head_record_work_order layout: a
 * ZDivider, a CardView, a CircleImageView and three TextViews. The inflate methods build the view
 * tree and pass it to bind, which resolves each id in turn and only then calls the private
 * constructor. A single absent view aborts the call with an exception naming its id. The fields
 * are final and set once, so a binding keeps pointing at the same views for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZDivider;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeadRecordWorkOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field keeps the capitalised form of its id, R.id.ZDivider3.
     */
    @NonNull
    public final ZDivider ZDivider3;

    @NonNull
    public final CardView cardView5;

    @NonNull
    public final CircleImageView ivUserIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvUserName;

    private HeadRecordWorkOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ZDivider ZDivider3,
                                       @NonNull CardView cardView5, @NonNull CircleImageView ivUserIcon,
                                       @NonNull TextView tvContent, @NonNull TextView tvType,
                                       @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ZDivider3 = ZDivider3;
        this.cardView5 = cardView5;
        this.ivUserIcon = ivUserIcon;
        this.tvContent = tvContent;
        this.tvType = tvType;
        this.tvUserName = tvUserName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadRecordWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadRecordWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root, not parent; attaching is
        // then done by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.head_record_work_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding all six ids in its subtree; a wrong root type
     * fails at the cast only after every lookup has succeeded.
     */
    @NonNull
    public static HeadRecordWorkOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            // Example: if ZDivider3 and cardView5 are found but iv_user_icon is not, the block is
            // left with id = R.id.iv_user_icon and the three TextViews are never looked up.
            id = R.id.ZDivider3;
            ZDivider ZDivider3 = rootView.findViewById(id);
            if (ZDivider3 == null) {
                break missingId;
            }

            id = R.id.cardView5;
            CardView cardView5 = rootView.findViewById(id);
            if (cardView5 == null) {
                break missingId;
            }

            id = R.id.iv_user_icon;
            CircleImageView ivUserIcon = rootView.findViewById(id);
            if (ivUserIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            return new HeadRecordWorkOrderBinding((ConstraintLayout) rootView, ZDivider3, cardView5,
                    ivUserIcon, tvContent, tvType, tvUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
