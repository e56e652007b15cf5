/*
 * Binds the dialog_custom_input layout, a LinearLayout root with a title, a text input, and cancel
 * and OK text views, so dialog code can read the typed text and attach click handlers through
 * fields. inflate produces the tree and bind resolves the four children in order. If a child is
 * absent, bind throws a NullPointerException that names the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class DialogCustomInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView okButton;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final TextView titleText;

    private DialogCustomInputBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancelButton, @NonNull TextView okButton,
            @NonNull EditText inputEdit, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.inputEdit = inputEdit;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is off here so the returned view stays the layout root for bind; until the
        // optional addView, parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_custom_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomInputBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Field names differ from the ids: cancelButton is found under dialog_cancel and
            // okButton under dialog_ok, so search layouts by the id, not by the field name.
            id = R.id.dialog_cancel;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.dialog_ok;
            TextView okButton = rootView.findViewById(id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.input_edit;
            EditText inputEdit = rootView.findViewById(id);
            if (inputEdit == null) {
                break missingId;
            }

            // The title id is taken from androidx.media's R class, not the app's, so the lookup
            // succeeds only if the TextView in this layout carries that same id value.
            id = androidx.media.R.id.title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogCustomInputBinding((LinearLayout) rootView, cancelButton, okButton,
                inputEdit, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
