/*
 * Maps a layout rooted in a NestedScrollView onto sixteen typed child references: LinearLayouts,
 * TextViews, an EditText, ImageViews including a CircleImageView, two RecyclerViews and a
 * FlexboxLayout. Both inflate overloads funnel into bind, which runs one findViewById per field in
 * a fixed order. It constructs the binding only when all sixteen are found. Fields are final and
 * set once in the private constructor, so callers read views straight from them for the binding's
 * lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class EditResumeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it with the narrower
   * NestedScrollView type instead of plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout addWorkExperience;

  @NonNull
  public final TextView age;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView certifiedOrNot;

  @NonNull
  public final LinearLayout editBaseInfo;

  @NonNull
  public final ImageView editIntroIcon;

  @NonNull
  public final LinearLayout editIntroLayout;

  @NonNull
  public final TextView editIntroText;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final EditText intro;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView realName;

  @NonNull
  public final TextView sex;

  /**
   * bind sets no adapter or layout manager on either RecyclerView, so the calling screen has to
   * supply them before any items can appear.
   */
  @NonNull
  public final RecyclerView uploadImgList;

  @NonNull
  public final RecyclerView workExperienceList;

  /**
   * Each field is typed to a concrete class, and findViewById casts at assignment inside bind. If
   * the view with the matching id has another type, bind throws a ClassCastException instead of
   * reporting it missing.
   */
  @NonNull
  public final FlexboxLayout workTypeList;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private EditResumeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addWorkExperience, @NonNull TextView age,
      @NonNull CircleImageView avatar, @NonNull ImageView certifiedOrNot,
      @NonNull LinearLayout editBaseInfo, @NonNull ImageView editIntroIcon,
      @NonNull LinearLayout editIntroLayout, @NonNull TextView editIntroText,
      @NonNull LinearLayout header, @NonNull EditText intro, @NonNull TextView phoneNumber,
      @NonNull TextView realName, @NonNull TextView sex, @NonNull RecyclerView uploadImgList,
      @NonNull RecyclerView workExperienceList, @NonNull FlexboxLayout workTypeList) {
    this.rootView = rootView;
    this.addWorkExperience = addWorkExperience;
    this.age = age;
    this.avatar = avatar;
    this.certifiedOrNot = certifiedOrNot;
    this.editBaseInfo = editBaseInfo;
    this.editIntroIcon = editIntroIcon;
    this.editIntroLayout = editIntroLayout;
    this.editIntroText = editIntroText;
    this.header = header;
    this.intro = intro;
    this.phoneNumber = phoneNumber;
    this.realName = realName;
    this.sex = sex;
    this.uploadImgList = uploadImgList;
    this.workExperienceList = workExperienceList;
    this.workTypeList = workTypeList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent contribute layout parameters without
    // attaching. The manual addView then attaches when asked, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_edit_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditResumeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control leaves this block either through the return at its end or through a break. After a
    // break, id names the first view that could not be found.
    missingId: {
      id = R.id.add_work_experience;
      LinearLayout addWorkExperience = rootView.findViewById(id);
      if (addWorkExperience == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.certified_or_not;
      ImageView certifiedOrNot = rootView.findViewById(id);
      if (certifiedOrNot == null) {
        break missingId;
      }

      id = R.id.edit_base_info;
      LinearLayout editBaseInfo = rootView.findViewById(id);
      if (editBaseInfo == null) {
        break missingId;
      }

      id = R.id.edit_intro_icon;
      ImageView editIntroIcon = rootView.findViewById(id);
      if (editIntroIcon == null) {
        break missingId;
      }

      // The field editIntroLayout is filled from the id edit_intro_lay, so field name and resource
      // name differ here. Searches across code and layout need both spellings.
      id = R.id.edit_intro_lay;
      LinearLayout editIntroLayout = rootView.findViewById(id);
      if (editIntroLayout == null) {
        break missingId;
      }

      id = R.id.edit_intro_text;
      TextView editIntroText = rootView.findViewById(id);
      if (editIntroText == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.intro;
      EditText intro = rootView.findViewById(id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.real_name;
      TextView realName = rootView.findViewById(id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = rootView.findViewById(id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.upload_img_list;
      RecyclerView uploadImgList = rootView.findViewById(id);
      if (uploadImgList == null) {
        break missingId;
      }

      id = R.id.work_experience_list;
      RecyclerView workExperienceList = rootView.findViewById(id);
      if (workExperienceList == null) {
        break missingId;
      }

      id = R.id.work_type_list;
      FlexboxLayout workTypeList = rootView.findViewById(id);
      if (workTypeList == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a NestedScrollView fails at
      // this cast even when all sixteen children exist.
      return new EditResumeBinding((NestedScrollView) rootView, addWorkExperience, age, avatar,
          certifiedOrNot, editBaseInfo, editIntroIcon, editIntroLayout, editIntroText, header,
          intro, phoneNumber, realName, sex, uploadImgList, workExperienceList, workTypeList);
    }
    // getResourceName turns the int id into its full package:type/entry form, so a missing sex
    // view yields a message ending in id/sex. The NullPointerException type is kept so callers see
    // one failure kind for any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
