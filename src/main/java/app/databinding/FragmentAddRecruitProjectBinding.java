/*
 * Binds the add-recruit-project form under a NestedScrollView root. The form has five EditText
 * fields for name, location, description, contact and phone, two LinearLayout entries for import
 * and modify, a save TextView and an upload ImageView. The constructor is private, so instances
 * come only from inflate or bind. bind finds the nine views in a fixed order and either returns a
 * binding holding all of them or throws, so code using the fields needs no null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class FragmentAddRecruitProjectBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * 联系人
     */
    @NonNull
    public final EditText contacts;

    /**
     * 联系号码
     */
    @NonNull
    public final EditText contactsPhone;

    /**
     * 导入平台项目
     */
    @NonNull
    public final LinearLayout importPlatformProject;

    /**
     * 修改招工项目
     */
    @NonNull
    public final LinearLayout modifyRecruitProject;

    /**
     * 项目描述
     */
    @NonNull
    public final EditText projectDescription;

    /**
     * 项目地址
     */
    @NonNull
    public final EditText projectLocation;

    /**
     * 项目名称
     */
    @NonNull
    public final EditText projectName;

    /**
     * 保存
     */
    @NonNull
    public final TextView save;

    /**
     * 上传图片
     */
    @NonNull
    public final ImageView uploadImg;

    /**
     * Receives views that bind has already checked are non-null; the constructor does no checks of
     * its own.
     */
    private FragmentAddRecruitProjectBinding(@NonNull NestedScrollView rootView, @NonNull EditText contacts,
                                             @NonNull EditText contactsPhone, @NonNull LinearLayout importPlatformProject,
                                             @NonNull LinearLayout modifyRecruitProject,@NonNull EditText projectDescription,
                                             @NonNull EditText projectLocation,@NonNull EditText projectName,
                                             @NonNull TextView save,@NonNull ImageView uploadImg) {
        this.rootView = rootView;
        this.contacts = contacts;
        this.contactsPhone = contactsPhone;
        this.importPlatformProject = importPlatformProject;
        this.modifyRecruitProject = modifyRecruitProject;
        this.projectDescription = projectDescription;
        this.projectLocation = projectLocation;
        this.projectName = projectName;
        this.save = save;
        this.uploadImg = uploadImg;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddRecruitProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddRecruitProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below lets the root take layout params from
        // parent without the inflater attaching it. If attachToParent is true, parent must not be
        // null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_add_recruit_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddRecruitProjectBinding bind(@NonNull View rootView) {
        // id is declared outside the block so that after a break it still names the view that was
        // not found.
        int id;
        missingId:
        {
            id = R.id.contacts;
            // The explicit cast throws ClassCastException if a view with this id exists but has
            // another type. A view that is missing gives null instead, which the break handles.
            EditText contacts = (EditText) rootView.findViewById(id);
            if (contacts == null) {
                break missingId;
            }

            id = R.id.contacts_phone;
            EditText contactsPhone = (EditText) rootView.findViewById(id);
            if (contactsPhone == null) {
                break missingId;
            }

            id = R.id.import_platform_project;
            LinearLayout importPlatformProject = (LinearLayout) rootView.findViewById(id);
            if (importPlatformProject == null) {
                break missingId;
            }

            id = R.id.modify_recruit_project;
            LinearLayout modifyRecruitProject = (LinearLayout) rootView.findViewById(id);
            if (modifyRecruitProject == null) {
                break missingId;
            }

            id = R.id.project_description;
            EditText projectDescription = (EditText) rootView.findViewById(id);
            if (projectDescription == null) {
                break missingId;
            }

            id = R.id.project_location;
            EditText projectLocation = (EditText) rootView.findViewById(id);
            if (projectLocation == null) {
                break missingId;
            }

            id = R.id.project_name;
            EditText projectName = (EditText) rootView.findViewById(id);
            if (projectName == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = (TextView) rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            id = R.id.upload_img;
            ImageView uploadImg = (ImageView) rootView.findViewById(id);
            if (uploadImg == null) {
                break missingId;
            }

            // The root must be a NestedScrollView; any other root type fails with
            // ClassCastException at this cast.
            return new FragmentAddRecruitProjectBinding((NestedScrollView) rootView, contacts, contactsPhone,
                    importPlatformProject, modifyRecruitProject, projectDescription, projectLocation,
                    projectName, save, uploadImg);
        }
        // Reached only when a lookup returned null. For example, if project_name is absent but the
        // six ids before it were found, the message names project_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
