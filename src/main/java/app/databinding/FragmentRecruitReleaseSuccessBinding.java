/*
 * Binds the fragment_recruit_release_success layout, a LinearLayout root with two TextViews, one
 * for the release result and one about SMS notification. inflate creates the tree and hands it to
 * bind. bind resolves both ids in order and throws a NullPointerException naming whichever one is
 * missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class FragmentRecruitReleaseSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView notifyBySmsText;

    @NonNull
    public final TextView releaseSuccessText;

    private FragmentRecruitReleaseSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull TextView notifyBySmsText, @NonNull TextView releaseSuccessText) {
        this.rootView = rootView;
        this.notifyBySmsText = notifyBySmsText;
        this.releaseSuccessText = releaseSuccessText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitReleaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitReleaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters here; when attachToParent is true the view is
        // added afterward, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_recruit_release_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitReleaseSuccessBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The ids differ from the field names: notifyBySmsText is notify_user_by_sms and
            // releaseSuccessText is release_success.
            id = R.id.notify_user_by_sms;
            TextView notifyBySmsText = rootView.findViewById(id);
            if (notifyBySmsText == null) {
                break missingId;
            }

            id = R.id.release_success;
            TextView releaseSuccessText = rootView.findViewById(id);
            if (releaseSuccessText == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind is given a root
            // of another class.
            return new FragmentRecruitReleaseSuccessBinding((LinearLayout) rootView, notifyBySmsText, releaseSuccessText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
