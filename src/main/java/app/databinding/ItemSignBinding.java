/*
 * Binds a sign list item: a ConstraintLayout root holding a time TextView and a title TextView.
 * bind looks up tv_time, then tv_title, and throws naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ItemSignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 时间
     */
    @NonNull
    public final TextView time;

    /**
     * 标题
     */
    @NonNull
    public final TextView title;

    private ItemSignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from it. When
        // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The field names drop the tv_ prefix that the layout ids use.
            id = R.id.tv_time;
            TextView time = (TextView) rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemSignBinding((ConstraintLayout) rootView, time, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
