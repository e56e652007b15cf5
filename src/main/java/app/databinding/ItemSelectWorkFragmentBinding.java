/*
 * Wraps the select-work item layout, which exposes no child views, so the binding holds only its
 * root View. inflate and bind both return an instance built around that root without any id
 * lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

public final class ItemSelectWorkFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ItemSelectWorkFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectWorkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_work_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectWorkFragmentBinding bind(@NonNull View rootView) {
        // Any View type is accepted as the root. Only null is rejected, with a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemSelectWorkFragmentBinding(rootView);
    }
}
