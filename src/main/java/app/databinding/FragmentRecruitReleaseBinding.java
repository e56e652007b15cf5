/*
 * Binds the fragment_recruit_release layout, a form wrapped in a NestedScrollView. It holds
 * project selection rows, ZKeyValueView rows for boardLodging and settleMethod, contact and
 * contactPhone texts, an extraInfo EditText, a RecyclerView of work types and a release text.
 * Callers get an instance from inflate or bind, and bind checks all eleven children before it
 * builds the holder, so every public field refers to a view in the same tree as getRoot. Lookups
 * run in a fixed order, and the first missing one stops binding with a NullPointerException that
 * names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueView;

public final class FragmentRecruitReleaseBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot, which narrows the ViewBinding return
     * type to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout addBelongProjectIn;

    @NonNull
    public final LinearLayout belongProjectInfo;

    @NonNull
    public final ZKeyValueView boardLodging;

    @NonNull
    public final TextView contact;

    @NonNull
    public final TextView contactPhone;

    @NonNull
    public final EditText extraInfo;

    @NonNull
    public final TextView projectName;

    @NonNull
    public final RecyclerView recruitWorkTypeList;

    @NonNull
    public final TextView release;

    @NonNull
    public final ZKeyValueView settleMethod;

    @NonNull
    public final LinearLayout toAddBelongProject;

    /**
     * The constructor is private, so the only way to get an instance is through bind, after all
     * eleven views were found.
     */
    private FragmentRecruitReleaseBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout addBelongProjectIn, @NonNull LinearLayout belongProjectInfo,
            @NonNull ZKeyValueView boardLodging, @NonNull TextView contact,
            @NonNull TextView contactPhone, @NonNull EditText extraInfo,
            @NonNull TextView projectName, @NonNull RecyclerView recruitWorkTypeList,
            @NonNull TextView release, @NonNull ZKeyValueView settleMethod,
            @NonNull LinearLayout toAddBelongProject) {
        this.rootView = rootView;
        this.addBelongProjectIn = addBelongProjectIn;
        this.belongProjectInfo = belongProjectInfo;
        this.boardLodging = boardLodging;
        this.contact = contact;
        this.contactPhone = contactPhone;
        this.extraInfo = extraInfo;
        this.projectName = projectName;
        this.recruitWorkTypeList = recruitWorkTypeList;
        this.release = release;
        this.settleMethod = settleMethod;
        this.toAddBelongProject = toAddBelongProject;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitReleaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout root, which bind casts to
        // NestedScrollView; attaching inside inflate would return parent and fail that cast.
        View root = inflater.inflate(R.layout.fragment_recruit_release, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitReleaseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // With two ids absent, say contact and release, binding stops at contact because it is
        // checked fourth and release ninth; the jump out of the label leaves id set to
        // R.id.contact for the message below.
        missingId: {
            id = R.id.add_belong_project_in;
            LinearLayout addBelongProjectIn = rootView.findViewById(id);
            if (addBelongProjectIn == null) {
                break missingId;
            }

            id = R.id.belong_project_info;
            LinearLayout belongProjectInfo = rootView.findViewById(id);
            if (belongProjectInfo == null) {
                break missingId;
            }

            // The assignment casts the found view, so a view of another type with this id throws
            // ClassCastException instead of being reported as missing.
            id = R.id.board_lodging;
            ZKeyValueView boardLodging = rootView.findViewById(id);
            if (boardLodging == null) {
                break missingId;
            }

            id = R.id.contact;
            TextView contact = rootView.findViewById(id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.contact_phone;
            TextView contactPhone = rootView.findViewById(id);
            if (contactPhone == null) {
                break missingId;
            }

            id = R.id.extra_info;
            EditText extraInfo = rootView.findViewById(id);
            if (extraInfo == null) {
                break missingId;
            }

            id = R.id.project_name;
            TextView projectName = rootView.findViewById(id);
            if (projectName == null) {
                break missingId;
            }

            id = R.id.recruit_work_type_list;
            RecyclerView recruitWorkTypeList = rootView.findViewById(id);
            if (recruitWorkTypeList == null) {
                break missingId;
            }

            id = R.id.release;
            TextView release = rootView.findViewById(id);
            if (release == null) {
                break missingId;
            }

            id = R.id.settle_method;
            ZKeyValueView settleMethod = rootView.findViewById(id);
            if (settleMethod == null) {
                break missingId;
            }

            id = R.id.to_add_belong_project;
            LinearLayout toAddBelongProject = rootView.findViewById(id);
            if (toAddBelongProject == null) {
                break missingId;
            }

            // Arguments must keep the constructor's parameter order; several share a type, such as
            // the LinearLayouts and TextViews, so a swap would still compile while binding the
            // wrong views.
            return new FragmentRecruitReleaseBinding((NestedScrollView) rootView,
                addBelongProjectIn, belongProjectInfo, boardLodging, contact, contactPhone,
                extraInfo, projectName, recruitWorkTypeList, release, settleMethod,
                toAddBelongProject);
        }
        // getResourceName gives a package:type/name string, which concat appends to the fixed
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
