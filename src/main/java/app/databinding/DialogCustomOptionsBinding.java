/*
 * Binds the dialog_custom_options layout, a LinearLayout root holding cancel and ok text views, a
 * RadioGroup of options and a title. Callers inflate through either inflate overload or pass an
 * inflated view to bind. bind checks the four children in a fixed order and throws on the first
 * one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class DialogCustomOptionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final RadioGroup optionsGroup;

  @NonNull
  public final TextView title;

  private DialogCustomOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
                                     @NonNull TextView dialogOk, @NonNull RadioGroup optionsGroup,
                                     @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.optionsGroup = optionsGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while the returned
    // view stays the layout root; the optional addView then attaches it and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_custom_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.dialog_cancel;
      TextView dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = rootView.findViewById(id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.options_group;
      RadioGroup optionsGroup = rootView.findViewById(id);
      if (optionsGroup == null) {
        break missingId;
      }

      // The title id comes from androidx.media's R class rather than the app's, so the lookup
      // finds whichever view in this tree carries that id value.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogCustomOptionsBinding((LinearLayout) rootView, dialogCancel, dialogOk,
          optionsGroup, title);
    }
    // Names the id that failed, for example options_group when the radio group is absent; checks
    // after it are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
