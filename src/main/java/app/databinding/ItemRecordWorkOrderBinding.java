/*
 * Binds the item_record_work_order layout, a ConstraintLayout root with a LinearLayout named
 * applyApproved and TextViews for the applied content and two times. inflate turns the layout into
 * views and passes the root to bind. bind looks up the four children in order and builds the
 * holder only when all are present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ItemRecordWorkOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout applyApproved;

    @NonNull
    public final TextView applyContent;

    @NonNull
    public final TextView applyTime1;

    @NonNull
    public final TextView applyTime2;

    /**
     * The constructor is private, so instances come only from bind, which makes sure no argument
     * is null.
     */
    private ItemRecordWorkOrderBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout applyApproved, @NonNull TextView applyContent,
            @NonNull TextView applyTime1, @NonNull TextView applyTime2) {
        this.rootView = rootView;
        this.applyApproved = applyApproved;
        this.applyContent = applyContent;
        this.applyTime1 = applyTime1;
        this.applyTime2 = applyTime2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordWorkOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordWorkOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is off so bind works on the layout root; the add below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_record_work_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordWorkOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.apply_approved;
            LinearLayout applyApproved = rootView.findViewById(id);
            if (applyApproved == null) {
                break missingId;
            }

            id = R.id.apply_content;
            TextView applyContent = rootView.findViewById(id);
            if (applyContent == null) {
                break missingId;
            }

            // applyTime1 and applyTime2 are both TextViews, found by apply_time1 and apply_time2;
            // swapping the two ids would still bind without error but fill the wrong fields.
            id = R.id.apply_time1;
            TextView applyTime1 = rootView.findViewById(id);
            if (applyTime1 == null) {
                break missingId;
            }

            id = R.id.apply_time2;
            TextView applyTime2 = rootView.findViewById(id);
            if (applyTime2 == null) {
                break missingId;
            }

            return new ItemRecordWorkOrderBinding((ConstraintLayout) rootView, applyApproved,
                applyContent, applyTime1, applyTime2);
        }
        // This point is reached only through a break, so id names the lookup that failed, for
        // example apply_content when that view is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
