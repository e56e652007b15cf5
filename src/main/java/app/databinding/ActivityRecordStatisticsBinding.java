/*
 * Binds the record statistics layout, which holds a SegmentTabLayout and a ZViewPager under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind. bind finds both views
 * in order and fails at once if either id is absent, so a returned binding never holds a null
 * view.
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
import com.zcolin.gui.ZViewPager;
import com.zxn.tablayout.SegmentTabLayout;

/**
 * 记录统计页面ViewBind类
 */
public final class ActivityRecordStatisticsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * tablayout
     */
    @NonNull
    public final SegmentTabLayout tabLayout;

    /**
     * viewpager
     */
    @NonNull
    public final ZViewPager viewPager;

    private ActivityRecordStatisticsBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull SegmentTabLayout tabLayout, @NonNull ZViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static ActivityRecordStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // parent is used here only for layout params. Attaching is done separately below, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_record_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordStatisticsBinding bind(@NonNull View rootView) {

        int id;
        // The tab layout is checked first, then the view pager. The first lookup that returns null
        // breaks out with id still set, so only the earliest missing view is reported.
        missingId:
        {
            id = R.id.tl_0;
            SegmentTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ZViewPager viewPager =rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityRecordStatisticsBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
