/*
 * Inflates the record details layout, or wraps one already inflated, and exposes its
 * ConstraintLayout root and its single ZRecyclerView list as fields. Both inflate overloads end in
 * bind, which finds the list by id once, so callers don't repeat findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

/**
 * 记录明细页面ViewBind类
 */
public final class ActivityRecordDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 列表
     */
    @NonNull
    public final ZRecyclerView recyclerView;

    private ActivityRecordDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ZRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent here only lets the root take layout params from it; attaching happens
        // below instead. If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_record_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordDetailsBinding bind(@NonNull View rootView) {

        int id;
        // The block is left by break only when a view is missing, and id still holds the id that
        // failed, for the error message.
        missingId:
        {
            id = R.id.recycler_view;
            ZRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The inflated root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ActivityRecordDetailsBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
