/*
 * Binds the item_record_statistics layout, a ConstraintLayout root with a divider, a card, an
 * image, a round user icon, a Spinner, title, work-type and user-name texts, and three
 * ZKeyValueView rows held as contracting, hour and money. Both inflate overloads end in bind. bind
 * finds the eleven children in the order the fields are declared and stops at the first one absent
 * with a NullPointerException that names its id. Several ids carry numbered default names, so
 * changing an id in the layout means changing the matching constant in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;
import com.zcolin.gui.ZDivider;
import com.zcolin.gui.ZKeyValueView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRecordStatisticsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names do not follow the ids: divider is ZDivider2, cardView is cardView4, imageView is
     * imageView9 and titleText is textView11.
     */
    @NonNull
    public final ZDivider divider;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CircleImageView userIcon;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView workTypeText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final ZKeyValueView contracting;

    @NonNull
    public final ZKeyValueView hour;

    @NonNull
    public final ZKeyValueView money;

    private ItemRecordStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZDivider divider, @NonNull CardView cardView, @NonNull ImageView imageView,
            @NonNull CircleImageView userIcon, @NonNull Spinner spinner,
            @NonNull TextView titleText, @NonNull TextView workTypeText,
            @NonNull TextView userNameText, @NonNull ZKeyValueView contracting,
            @NonNull ZKeyValueView hour, @NonNull ZKeyValueView money) {
        this.rootView = rootView;
        this.divider = divider;
        this.cardView = cardView;
        this.imageView = imageView;
        this.userIcon = userIcon;
        this.spinner = spinner;
        this.titleText = titleText;
        this.workTypeText = workTypeText;
        this.userNameText = userNameText;
        this.contracting = contracting;
        this.hour = hour;
        this.money = money;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the ConstraintLayout root that
        // bind casts; an attaching inflate would return parent instead.
        View root = inflater.inflate(R.layout.item_record_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordStatisticsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ZDivider2;
            ZDivider divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.cardView4;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // A view of another class with this id fails the implicit cast to CircleImageView with
            // ClassCastException instead of being reported as missing.
            id = R.id.iv_user_icon;
            CircleImageView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = rootView.findViewById(id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // tv_type_work binds to workTypeText and tv_user_name to userNameText; the three zkv_
            // ids that follow bind to contracting, hour and money.
            id = R.id.tv_type_work;
            TextView workTypeText = rootView.findViewById(id);
            if (workTypeText == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView userNameText = rootView.findViewById(id);
            if (userNameText == null) {
                break missingId;
            }

            id = R.id.zkv_contracting;
            ZKeyValueView contracting = rootView.findViewById(id);
            if (contracting == null) {
                break missingId;
            }

            id = R.id.zkv_hour;
            ZKeyValueView hour = rootView.findViewById(id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.zkv_money;
            ZKeyValueView money = rootView.findViewById(id);
            if (money == null) {
                break missingId;
            }

            // Eleven views of seven types are passed by position, so the order must match the
            // constructor; two of the three ZKeyValueViews or two of the three TextViews could be
            // swapped without a compile error.
            return new ItemRecordStatisticsBinding((ConstraintLayout) rootView, divider, cardView,
                imageView, userIcon, spinner, titleText, workTypeText, userNameText, contracting,
                hour, money);
        }
        // id holds whichever lookup broke out, for example zkv_hour when only that view is absent,
        // and getResourceName turns it into a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
