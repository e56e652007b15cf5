/*
 * Binds the resume viewing screen under a ConstraintLayout root. It shows identity details
 * (avatar, real name, sex, age, phone, certification icon), an intro EditText, lists of uploaded
 * images and work experience, and a Flexbox of work types. It also has action TextViews for
 * calling, consulting, and adding to or removing from a project. inflate creates the tree, and
 * bind finds all sixteen views in a fixed order, returning only when every one is found. A missing
 * view stops the lookup there and raises a NullPointerException that names its resource id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSeeResumeBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; the public fields below are found by searching
     * this view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 添加入项目
     */
    @NonNull
    public final TextView addProject;

    /**
     * 年龄
     */
    @NonNull
    public final TextView age;

    /**
     * 头像
     */
    @NonNull
    public final CircleImageView avatar;

    /**
     * 电话联系
     */
    @NonNull
    public final TextView callPhone;

    /**
     * 是否认证
     */
    @NonNull
    public final ImageView certifiedOrNot;

    /**
     * 咨询
     */
    @NonNull
    public final TextView consultation;

    /**
     * 标题
     */
    @NonNull
    public final LinearLayout header;

    /**
     * 介绍
     */
    @NonNull
    public final EditText intro;

    /**
     * 简历详情布局
     */
    @NonNull
    public final LinearLayout detailsLayout;

    /**
     * 电话号码
     */
    @NonNull
    public final TextView phoneNumber;

    /**
     * 真实姓名
     */
    @NonNull
    public final TextView realName;

    /**
     * 从项目中移除
     */
    @NonNull
    public final TextView removeFromProject;

    /**
     * 性别
     */
    @NonNull
    public final TextView sex;

    /**
     * 上传的图片
     */
    @NonNull
    public final RecyclerView uploadImgList;

    /**
     * 工作经历列表
     */
    @NonNull
    public final RecyclerView workExperienceList;

    /**
     * 工种列表
     */
    @NonNull
    public final FlexboxLayout workTypeList;

    /**
     * Takes the sixteen views in the order bind finds them. The parameter order must match the
     * argument list at the return in bind.
     */
    private FragmentSeeResumeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addProject,
                                     @NonNull TextView age, @NonNull CircleImageView avatar,
                                     @NonNull TextView callPhone, @NonNull ImageView certifiedOrNot,
                                     @NonNull TextView consultation, @NonNull LinearLayout header,
                                     @NonNull EditText intro, @NonNull LinearLayout detailsLayout,
                                     @NonNull TextView phoneNumber, @NonNull TextView realName,
                                     @NonNull TextView removeFromProject, @NonNull TextView sex,
                                     @NonNull RecyclerView uploadImgList, @NonNull RecyclerView workExperienceList, @NonNull FlexboxLayout workTypeList) {
        this.rootView = rootView;
        this.addProject = addProject;
        this.age = age;
        this.avatar = avatar;
        this.callPhone = callPhone;
        this.certifiedOrNot = certifiedOrNot;
        this.consultation = consultation;
        this.header = header;
        this.intro = intro;
        this.detailsLayout = detailsLayout;
        this.phoneNumber = phoneNumber;
        this.realName = realName;
        this.removeFromProject = removeFromProject;
        this.sex = sex;
        this.uploadImgList = uploadImgList;
        this.workExperienceList = workExperienceList;
        this.workTypeList = workTypeList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeeResumeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root are not resolved against a container.
        // Use the three-argument overload when the view goes inside a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeeResumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it
        // below.
        View root = inflater.inflate(R.layout.fragment_see_resume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSeeResumeBinding bind(@NonNull View rootView) {
        // id always holds the id tried most recently, which is the one reported if its lookup
        // fails.
        int id;
        missingId:
        {
            id = R.id.add_project;
            TextView addProject = (TextView) rootView.findViewById(id);
            if (addProject == null) {
                break missingId;
            }

            id = R.id.age;
            TextView age = (TextView) rootView.findViewById(id);
            if (age == null) {
                break missingId;
            }

            id = R.id.avatar;
            // The cast is to CircleImageView, so a plain ImageView at this id would throw
            // ClassCastException.
            CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.call_phone;
            TextView callPhone = (TextView) rootView.findViewById(id);
            if (callPhone == null) {
                break missingId;
            }

            id = R.id.certified_or_not;
            ImageView certifiedOrNot = (ImageView) rootView.findViewById(id);
            if (certifiedOrNot == null) {
                break missingId;
            }

            id = R.id.consultation;
            TextView consultation = (TextView) rootView.findViewById(id);
            if (consultation == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = (LinearLayout) rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.intro;
            EditText intro = (EditText) rootView.findViewById(id);
            if (intro == null) {
                break missingId;
            }

            // The detailsLayout field is bound from the id linearLayout2. Renaming that id in the
            // layout means changing this line too.
            id = R.id.linearLayout2;
            LinearLayout detailsLayout = (LinearLayout) rootView.findViewById(id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = R.id.phone_number;
            TextView phoneNumber = (TextView) rootView.findViewById(id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.real_name;
            TextView realName = (TextView) rootView.findViewById(id);
            if (realName == null) {
                break missingId;
            }

            id = R.id.remove_from_project;
            TextView removeFromProject = (TextView) rootView.findViewById(id);
            if (removeFromProject == null) {
                break missingId;
            }

            id = R.id.sex;
            TextView sex = (TextView) rootView.findViewById(id);
            if (sex == null) {
                break missingId;
            }

            id = R.id.upload_img_list;
            // This binding only finds the two RecyclerView lists; it sets no adapter on them.
            RecyclerView uploadImgList = (RecyclerView) rootView.findViewById(id);
            if (uploadImgList == null) {
                break missingId;
            }

            id = R.id.work_experience_list;
            RecyclerView workExperienceList = (RecyclerView) rootView.findViewById(id);
            if (workExperienceList == null) {
                break missingId;
            }

            id = R.id.work_type_list;
            // This is the last lookup. If it succeeds, every local is non-null and the constructor
            // call below is reached.
            FlexboxLayout workTypeList = (FlexboxLayout) rootView.findViewById(id);
            if (workTypeList == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentSeeResumeBinding((ConstraintLayout) rootView, addProject, age, avatar, callPhone,
                    certifiedOrNot, consultation, header, intro, detailsLayout, phoneNumber, realName,
                    removeFromProject, sex, uploadImgList, workExperienceList, workTypeList);
        }
        // For example, if only work_type_list were absent, the fifteen earlier lookups would pass
        // and the message would end with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
