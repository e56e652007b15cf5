/*
 * Gives typed access to the update_dialog layout: a LinearLayout root with four TextViews. Callers
 * inflate through either overload or pass an existing root to bind. bind finds each text view by
 * id and throws naming the first one it cannot find. A returned holder therefore always has all
 * four views set.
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

import com.garnovik.newbluecollar.R;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four TextViews are found by R.id.text_apk_size, text_changelog, text_message and
   * text_version_name, and are stored in that order.
   */
  @NonNull
  public final TextView apkSizeText;

  @NonNull
  public final TextView changelogText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView versionNameText;

  /**
   * Private: instances come only from bind after every lookup has succeeded.
   */
  private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView apkSizeText,
      @NonNull TextView changelogText, @NonNull TextView messageText,
      @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.apkSizeText = apkSizeText;
    this.changelogText = changelogText;
    this.messageText = messageText;
    this.versionNameText = versionNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the parent's layout params.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. For example, if text_message and
      // text_version_name were both absent, the message names text_message.
      id = R.id.text_apk_size;
      TextView apkSizeText = (TextView) rootView.findViewById(id);
      if (apkSizeText == null) {
        break missingId;
      }

      id = R.id.text_changelog;
      TextView changelogText = (TextView) rootView.findViewById(id);
      if (changelogText == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_version_name;
      TextView versionNameText = (TextView) rootView.findViewById(id);
      if (versionNameText == null) {
        break missingId;
      }

      return new UpdateDialogBinding((LinearLayout) rootView, apkSizeText, changelogText,
          messageText, versionNameText);
    }
    // getResourceName resolves the failing numeric id to its resource name; it throws
    // Resources.NotFoundException if none exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
