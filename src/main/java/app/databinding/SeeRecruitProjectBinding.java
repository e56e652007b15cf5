/*
 * Binds the view-recruit-project screen under a NestedScrollView root. It has five EditText fields
 * for project name, location, description, contact and phone, plus an ok TextView. inflate loads
 * fragment_see_recruit_project and passes the root to bind. bind checks the six ids in order and
 * either returns a binding with every field set or throws. The constructor is private, so
 * instances come only from these factory methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

/**
 * 查看招工项目页面绑定类
 */
public final class SeeRecruitProjectBinding implements ViewBinding {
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
     * 确认按钮
     */
    @NonNull
    public final TextView ok;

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
     * The parameter order follows bind's lookup order: contacts, contactsPhone, ok, then the three
     * project fields.
     */
    private SeeRecruitProjectBinding(@NonNull NestedScrollView rootView, @NonNull EditText contacts,
                                     @NonNull EditText contactsPhone, @NonNull TextView ok,
                                     @NonNull EditText projectDescription, @NonNull EditText projectLocation,
                                     @NonNull EditText projectName) {
        this.rootView = rootView;
        this.contacts = contacts;
        this.contactsPhone = contactsPhone;
        this.ok = ok;
        this.projectDescription = projectDescription;
        this.projectLocation = projectLocation;
        this.projectName = projectName;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeRecruitProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeeRecruitProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The class name differs from the layout it loads, fragment_see_recruit_project. parent
        // only supplies layout params here, and it must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_see_recruit_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeeRecruitProjectBinding bind(@NonNull View rootView) {

        // id is updated before each lookup, so it always names the view searched for most
        // recently.
        int id;
        missingId:
        {
            id = R.id.contacts;
            // There is no explicit cast, because the generic findViewById infers the target type.
            // A view of another type at this id still fails with ClassCastException on assignment.
            EditText contacts = rootView.findViewById(id);
            if (contacts == null) {
                break missingId;
            }

            id = R.id.contacts_phone;
            EditText contactsPhone = rootView.findViewById(id);
            if (contactsPhone == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.project_description;
            EditText projectDescription = rootView.findViewById(id);
            if (projectDescription == null) {
                break missingId;
            }

            id = R.id.project_location;
            EditText projectLocation = rootView.findViewById(id);
            if (projectLocation == null) {
                break missingId;
            }

            id = R.id.project_name;
            EditText projectName = rootView.findViewById(id);
            if (projectName == null) {
                break missingId;
            }

            // The root must be a NestedScrollView, or this cast throws ClassCastException.
            return new SeeRecruitProjectBinding((NestedScrollView) rootView, contacts, contactsPhone, ok,
                    projectDescription, projectLocation, projectName);
        }
        // Reached only through a break. The message carries the full resource name, for example
        // com.garnovik.newbluecollar:id/contacts.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
