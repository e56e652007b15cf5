/*
 * Holds the LinearLayout root of the fragment_my_recruit_project layout and five views inside it:
 * a ZRecyclerView, two TextViews, a LinearLayout and an ImageView. Both inflate methods create the
 * tree without attaching it through the inflater and then defer to bind. bind looks each id up in
 * order and builds the binding only when all five exist; the first absent one ends the call with
 * an exception. No state is kept besides these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class MyRecruitProjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZRecyclerView addedRecruitProjectList;

    @NonNull
    public final TextView ok;

    @NonNull
    public final TextView selectMyProject;

    @NonNull
    public final LinearLayout toAddRecruitProject;

    @NonNull
    public final ImageView uploadImg;

    private MyRecruitProjectBinding(@NonNull LinearLayout rootView, @NonNull ZRecyclerView addedRecruitProjectList,
                                    @NonNull TextView ok, @NonNull TextView selectMyProject,
                                    @NonNull LinearLayout toAddRecruitProject, @NonNull ImageView uploadImg) {
        this.rootView = rootView;
        this.addedRecruitProjectList = addedRecruitProjectList;
        this.ok = ok;
        this.selectMyProject = selectMyProject;
        this.toAddRecruitProject = toAddRecruitProject;
        this.uploadImg = uploadImg;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyRecruitProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyRecruitProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_recruit_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first null, so at most one id is reported; for example a tree lacking
     * both ok and upload_img fails on ok, which is looked up first.
     */
    @NonNull
    public static MyRecruitProjectBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            id = R.id.added_recruit_project_list;
            ZRecyclerView addedRecruitProjectList = rootView.findViewById(id);
            if (addedRecruitProjectList == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.select_my_project;
            TextView selectMyProject = rootView.findViewById(id);
            if (selectMyProject == null) {
                break missingId;
            }

            id = R.id.to_add_recruit_project;
            LinearLayout toAddRecruitProject = rootView.findViewById(id);
            if (toAddRecruitProject == null) {
                break missingId;
            }

            id = R.id.upload_img;
            ImageView uploadImg = rootView.findViewById(id);
            if (uploadImg == null) {
                break missingId;
            }

            // The unchecked cast means a root of another type throws ClassCastException here,
            // after all five lookups succeeded.
            return new MyRecruitProjectBinding((LinearLayout) rootView, addedRecruitProjectList, ok,
                    selectMyProject, toAddRecruitProject, uploadImg);
        }
        // The id assigned just before the break decides which name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
