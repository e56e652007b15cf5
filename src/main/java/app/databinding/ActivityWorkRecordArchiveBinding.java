/*
 * Binds the activity_work_record_archive layout, a LinearLayout root holding a RecyclerView, a
 * LinearLayout found by id ll_layout, an ImageView and an EditText, so callers get typed children.
 * inflate creates the tree and hands its root to bind. bind looks up the four ids in order and
 * stops at the first absent one, naming it in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ActivityWorkRecordArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView archiveMonthList;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ImageView searchAction;

  @NonNull
  public final EditText searchEdit;

  private ActivityWorkRecordArchiveBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView archiveMonthList, @NonNull LinearLayout llLayout,
      @NonNull ImageView searchAction, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.archiveMonthList = archiveMonthList;
    this.llLayout = llLayout;
    this.searchAction = searchAction;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkRecordArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkRecordArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's own root; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_work_record_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkRecordArchiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.archive_month_list;
      RecyclerView archiveMonthList = rootView.findViewById(id);
      if (archiveMonthList == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so llLayout is the root itself if the
      // root carries this id; here it is looked up rather than assumed.
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.search_action;
      ImageView searchAction = rootView.findViewById(id);
      if (searchAction == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException before the
      // holder is built.
      return new ActivityWorkRecordArchiveBinding((LinearLayout) rootView, archiveMonthList,
          llLayout, searchAction, searchEdit);
    }
    // For example, if search_action is absent, archive_month_list and ll_layout were found, id
    // still holds R.id.search_action and search_edit is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
