/*
 * Holds the LinearLayout root of the published_position_item layout together with eleven views in
 * it: four ZKeyValueViews, two LinearLayouts and five TextViews. Callers get a binding either
 * through one of the inflate methods, both of which finish in bind, or by passing an existing tree
 * to bind directly. bind resolves the eleven ids one after another and constructs the object only
 * when every one is present; the first absent id aborts the call with an exception carrying its
 * resource name. The fields are final, so one binding always refers to the same views.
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
import com.zcolin.gui.ZKeyValueView;

public final class PublishedPositionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZKeyValueView chooseAvailableTime;

    @NonNull
    public final ZKeyValueView chooseWorkArea;

    @NonNull
    public final ZKeyValueView chooseWorkType;

    @NonNull
    public final LinearLayout delete;

    @NonNull
    public final LinearLayout edit;

    @NonNull
    public final ZKeyValueView publishTime;

    @NonNull
    public final TextView salaryRequireText;

    @NonNull
    public final TextView salaryRequirements;

    @NonNull
    public final TextView workFromTime;

    @NonNull
    public final TextView workTime;

    @NonNull
    public final TextView workToTime;

    /**
     * Private, so bind is the only way in and the non-null annotations hold for every instance.
     */
    private PublishedPositionItemBinding(@NonNull LinearLayout rootView, @NonNull ZKeyValueView chooseAvailableTime,
                                         @NonNull ZKeyValueView chooseWorkArea,
                                         @NonNull ZKeyValueView chooseWorkType,
                                         @NonNull LinearLayout delete, @NonNull LinearLayout edit,
                                         @NonNull ZKeyValueView publishTime,
                                         @NonNull TextView salaryRequireText,
                                         @NonNull TextView salaryRequirements,
                                         @NonNull TextView workFromTime, @NonNull TextView workTime,
                                         @NonNull TextView workToTime) {
        this.rootView = rootView;
        this.chooseAvailableTime = chooseAvailableTime;
        this.chooseWorkArea = chooseWorkArea;
        this.chooseWorkType = chooseWorkType;
        this.delete = delete;
        this.edit = edit;
        this.publishTime = publishTime;
        this.salaryRequireText = salaryRequireText;
        this.salaryRequirements = salaryRequirements;
        this.workFromTime = workFromTime;
        this.workTime = workTime;
        this.workToTime = workToTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublishedPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false, because addView is
     * called on it otherwise. A non-null parent given with false still shapes the root's layout
     * parameters without adding the root.
     */
    @NonNull
    public static PublishedPositionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout's own root; with true it
        // would return parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.published_position_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a LinearLayout whose subtree contains all eleven ids; the root's type is checked
     * only by the cast at the end.
     */
    @NonNull
    public static PublishedPositionItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            // Order decides which failure is reported: if choose_work_area and edit are both
            // absent, the block exits at choose_work_area, the second lookup, and edit is never
            // searched for.
            id = R.id.choose_available_time;
            ZKeyValueView chooseAvailableTime = rootView.findViewById(id);
            if (chooseAvailableTime == null) {
                break missingId;
            }

            id = R.id.choose_work_area;
            ZKeyValueView chooseWorkArea = rootView.findViewById(id);
            if (chooseWorkArea == null) {
                break missingId;
            }

            id = R.id.choose_work_type;
            ZKeyValueView chooseWorkType = rootView.findViewById(id);
            if (chooseWorkType == null) {
                break missingId;
            }

            id = R.id.delete;
            LinearLayout delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit;
            LinearLayout edit = rootView.findViewById(id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.publish_time;
            ZKeyValueView publishTime = rootView.findViewById(id);
            if (publishTime == null) {
                break missingId;
            }

            id = R.id.salary_require_text;
            TextView salaryRequireText = rootView.findViewById(id);
            if (salaryRequireText == null) {
                break missingId;
            }

            id = R.id.salary_requirements;
            TextView salaryRequirements = rootView.findViewById(id);
            if (salaryRequirements == null) {
                break missingId;
            }

            id = R.id.work_from_time;
            TextView workFromTime = rootView.findViewById(id);
            if (workFromTime == null) {
                break missingId;
            }

            id = R.id.work_time;
            TextView workTime = rootView.findViewById(id);
            if (workTime == null) {
                break missingId;
            }

            id = R.id.work_to_time;
            TextView workToTime = rootView.findViewById(id);
            if (workToTime == null) {
                break missingId;
            }

            // All eleven references are non-null here; the unchecked cast is the last step that
            // can fail.
            return new PublishedPositionItemBinding((LinearLayout) rootView, chooseAvailableTime,
                    chooseWorkArea, chooseWorkType, delete, edit, publishTime, salaryRequireText,
                    salaryRequirements, workFromTime, workTime, workToTime);
        }
        // getResourceName yields package, type and entry, so with work_time absent the message
        // ends with the package name, then id, then work_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
