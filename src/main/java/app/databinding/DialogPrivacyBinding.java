/*
 * Binds the dialog_privacy layout: a ConstraintLayout root with a LinearLayout container, a
 * divider View, and four TextViews for enter, exit, a note and the privacy tips. The inflate
 * overloads produce the view and delegate to bind. bind resolves the six children by id in
 * declaration order and returns a binding only when all are present; otherwise it throws, naming
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class DialogPrivacyBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutToDo;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrivacyTips;

  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
                               @NonNull LinearLayout layoutToDo, @NonNull View line, @NonNull TextView tvEnter,
                               @NonNull TextView tvExit, @NonNull TextView tvNote,
                               @NonNull TextView tvPrivacyTips) {
    this.rootView = rootView;
    this.layoutToDo = layoutToDo;
    this.line = line;
    this.tvEnter = tvEnter;
    this.tvExit = tvExit;
    this.tvNote = tvNote;
    this.tvPrivacyTips = tvPrivacyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip to the shared error path below; id is updated before
    // each lookup, so it always names the view that was just searched for.
    missingId:
    {
      id = R.id.layout_to_do;
      LinearLayout layoutToDo = rootView.findViewById(id);
      if (layoutToDo == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so a widget of any class with the id line satisfies this check.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = rootView.findViewById(id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tips;
      TextView tvPrivacyTips = rootView.findViewById(id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a ConstraintLayout.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, layoutToDo, line, tvEnter, tvExit,
          tvNote, tvPrivacyTips);
    }
    // For example, with every view present except tv_exit, id still holds R.id.tv_exit here and
    // the message ends with that resource's full name, such as package:id/tv_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
