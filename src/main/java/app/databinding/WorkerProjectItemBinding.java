/*
 * Binds a layout rooted in a LinearLayout to typed references for three ImageViews and five
 * TextViews. Either inflate overload inflates the layout and hands it to bind. bind checks each id
 * in order and builds the binding only when every view exists, so fields are never null.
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

public final class WorkerProjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  /**
   * Looked up with an id constant from a library's R class rather than the app's own. The layout
   * view must carry that same integer id for the lookup to succeed.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final TextView projectName;

  private WorkerProjectItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkMark,
      @NonNull TextView content, @NonNull ImageView delete, @NonNull ImageView edit,
      @NonNull TextView address, @NonNull TextView contact, @NonNull TextView contactPhone,
      @NonNull TextView projectName) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.content = content;
    this.delete = delete;
    this.edit = edit;
    this.address = address;
    this.contact = contact;
    this.contactPhone = contactPhone;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkerProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkerProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout parameters because attach is always
    // false. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_worker_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkerProjectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null result jumps to the throw with id set to that lookup's constant. If several views
    // are absent, only the first in this order is reported.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      // findViewById matches on the integer value alone. The id drawn from the library's R class
      // must equal the id on the layout's content view, or this lookup returns null and bind
      // throws.
      id = com.zxn.tablayout.R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      // Fields address, contact, contactPhone and projectName come from ids carrying a tv_ prefix
      // that the Java names drop.
      id = R.id.tv_address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView contactPhone = rootView.findViewById(id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView projectName = rootView.findViewById(id);
      if (projectName == null) {
        break missingId;
      }

      // The root is cast, not checked. A root that is not a LinearLayout throws ClassCastException
      // here after all eight lookups succeeded.
      return new WorkerProjectItemBinding((LinearLayout) rootView, checkMark, content, delete, edit,
          address, contact, contactPhone, projectName);
    }
    // The message uses the resource entry name. A missing tv_contact_phone view yields text ending
    // in id/tv_contact_phone, not the field name contactPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
