/*
 * Binds the item_woker_in_project layout: a LinearLayout root holding a CircleImageView, five
 * TextViews and a FlexboxLayout. bind looks each one up by id in declaration order and builds the
 * object only when all seven are found. Otherwise it throws with the name of the first missing id.
 * The inflate methods inflate the layout and pass its root to bind.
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

import com.google.android.flexbox.FlexboxLayout;
import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WorkerInProjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView age;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView realName;

  @NonNull
  public final TextView sex;

  @NonNull
  public final TextView status;

  /**
   * FlexboxLayout wraps its children onto new lines as needed. This binding only keeps the
   * reference and adds no children itself.
   */
  @NonNull
  public final FlexboxLayout workTypeList;

  private WorkerInProjectItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView age,
      @NonNull CircleImageView avatar, @NonNull TextView intro, @NonNull TextView realName,
      @NonNull TextView sex, @NonNull TextView status, @NonNull FlexboxLayout workTypeList) {
    this.rootLayout = rootLayout;
    this.age = age;
    this.avatar = avatar;
    this.intro = intro;
    this.realName = realName;
    this.sex = sex;
    this.status = status;
    this.workTypeList = workTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must be a LinearLayout, or the cast at the return throws ClassCastException once all
   * seven lookups have succeeded.
   */
  @NonNull
  public static WorkerInProjectItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it.
    int id;
    // A null lookup breaks out of this block with id still naming that view. Normal completion
    // always returns, so the throw below runs only after a break.
    missingId: {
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

      id = R.id.intro;
      TextView intro = rootView.findViewById(id);
      if (intro == null) {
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

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.work_type_list;
      FlexboxLayout workTypeList = rootView.findViewById(id);
      if (workTypeList == null) {
        break missingId;
      }

      return new WorkerInProjectItemBinding((LinearLayout) rootView, age, avatar, intro, realName,
          sex, status, workTypeList);
    }
    // The checks stop at the first null, so if sex and status are both missing, only sex appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkerInProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerInProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root for bind. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_woker_in_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
