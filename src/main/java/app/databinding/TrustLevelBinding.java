/*
 * Holds the ConstraintLayout root of activity_trust_level and the single ZRecyclerView inside it,
 * found by bind either on a freshly inflated tree or on one passed in.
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
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

public final class TrustLevelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZRecyclerView recyclerView;

    private TrustLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ZRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrustLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrustLevelBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; attaching through addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_trust_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrustLevelBinding bind(@NonNull View rootView) {
        // With one required view no labelled block is used: an absent recycler_view throws at once
        // with its name, and otherwise the root is cast to ConstraintLayout, which throws
        // ClassCastException for any other root type.
        int id = R.id.recycler_view;
        ZRecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new TrustLevelBinding((ConstraintLayout) rootView, recyclerView);
    }
}
