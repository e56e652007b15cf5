/*
 * Inflates the call-phone popup layout and holds it in one immutable binding. The layout has a
 * CardView root with a guideline, an image and four text views. inflate always ends in bind, which
 * finds each view by id and throws on the first absent one. Only after all lookups succeed does
 * bind run the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class PopCallPhoneBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound from R.id.guideline2. Several fields here have names that differ from their ids
   * (promptText from textView2, okText from ok, resetText from reset), so trace them by id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView promptText;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView phoneNumberText;

  private PopCallPhoneBinding(@NonNull CardView rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull TextView okText, @NonNull TextView promptText,
      @NonNull TextView resetText, @NonNull TextView phoneNumberText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.okText = okText;
    this.promptText = promptText;
    this.resetText = resetText;
    this.phoneNumberText = phoneNumberText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches itself, and parent only supplies layout params. addView attaches
   * when requested, which requires a non-null parent.
   */
  @NonNull
  public static PopCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_call_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in id-name order and stop at the first absent view. For instance, a layout missing
   * both ok and tv_phone_number reports only ok, whose message ends in "id/ok". The root must be a
   * CardView or the final cast throws ClassCastException.
   */
  @NonNull
  public static PopCallPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideline2;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView resetText = rootView.findViewById(id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView promptText = rootView.findViewById(id);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberText = rootView.findViewById(id);
      if (phoneNumberText == null) {
        break missingId;
      }

      return new PopCallPhoneBinding((CardView) rootView, guideline, imageView, okText, promptText,
          resetText, phoneNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
