/*
 * Inflates or attaches the item_system_message layout and keeps its single ZKeyValueView, found
 * under ID zkv_text and stored as text, next to the ConstraintLayout root. The inflate overloads
 * call bind. bind throws with the resource name if the view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZKeyValueView;

public final class ItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZKeyValueView text;

  private ItemSystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZKeyValueView text) {
    // Unlike the other bindings here, the root is a ConstraintLayout, so getRoot returns that
    // type.
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while attaching stays manual so that the
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.zkv_text;
      // The field name text differs from the ID zkv_text; a view with that ID but another class
      // throws ClassCastException on this assignment.
      ZKeyValueView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSystemMessageBinding((ConstraintLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
