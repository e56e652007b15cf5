/*
 * Gives typed, non-null references to the LinearLayout root and twenty-one views inside the
 * activity_company_recruitment_detail layout, among them a MapView, a MapContainer, a
 * NestedScrollView and many TextViews. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated tree straight to bind. bind
 * looks each view up by id in a fixed order and builds the object only when all of them are found;
 * otherwise it throws, naming the first absent id. Once built, the object holds no other state and
 * its fields never change.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.widgets.MapContainer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private, so every field of a live
 * binding refers to a view that bind actually found.
 */
public final class CompanyRecruitmentDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView3;

    @NonNull
    public final CircleImageView civContactPortrait;

    @NonNull
    public final LinearLayout llRestartRecruit;

    @NonNull
    public final LinearLayout llStopRecruit;

    @NonNull
    public final MapContainer mapContainer;

    /**
     * This class calls no MapView methods, so any setup or lifecycle handling the map needs is
     * left to the code holding the binding.
     */
    @NonNull
    public final MapView mvRecruitmentDetail;

    @NonNull
    public final NestedScrollView nsvDetail;

    @NonNull
    public final TextView tvContactName;

    @NonNull
    public final TextView tvContactPhone;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvOtherInstructions;

    @NonNull
    public final TextView tvPeople;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvRestartRecruitment;

    @NonNull
    public final TextView tvSalary;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStopRecruitment;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final TextView tvWork;

    @NonNull
    public final TextView tvWorkPlace;

    @NonNull
    public final TextView tvWorkType;

    /**
     * Stores each view as given with no checks; the non-null guarantee comes from bind, its only
     * caller.
     */
    private CompanyRecruitmentDetailBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView3,
                                            @NonNull CircleImageView civContactPortrait,
                                            @NonNull LinearLayout llRestartRecruit,
                                            @NonNull LinearLayout llStopRecruit,
                                            @NonNull MapContainer mapContainer,
                                            @NonNull MapView mvRecruitmentDetail,
                                            @NonNull NestedScrollView nsvDetail,
                                            @NonNull TextView tvContactName,
                                            @NonNull TextView tvContactPhone,
                                            @NonNull TextView tvDescription,
                                            @NonNull TextView tvOtherInstructions,
                                            @NonNull TextView tvPeople,
                                            @NonNull TextView tvRefresh,
                                            @NonNull TextView tvRestartRecruitment,
                                            @NonNull TextView tvSalary,
                                            @NonNull TextView tvStatus,
                                            @NonNull TextView tvStopRecruitment,
                                            @NonNull TextView tvUpdate, @NonNull TextView tvWork,
                                            @NonNull TextView tvWorkPlace,
                                            @NonNull TextView tvWorkType) {
        this.rootView = rootView;
        this.cardView3 = cardView3;
        this.civContactPortrait = civContactPortrait;
        this.llRestartRecruit = llRestartRecruit;
        this.llStopRecruit = llStopRecruit;
        this.mapContainer = mapContainer;
        this.mvRecruitmentDetail = mvRecruitmentDetail;
        this.nsvDetail = nsvDetail;
        this.tvContactName = tvContactName;
        this.tvContactPhone = tvContactPhone;
        this.tvDescription = tvDescription;
        this.tvOtherInstructions = tvOtherInstructions;
        this.tvPeople = tvPeople;
        this.tvRefresh = tvRefresh;
        this.tvRestartRecruitment = tvRestartRecruitment;
        this.tvSalary = tvSalary;
        this.tvStatus = tvStatus;
        this.tvStopRecruitment = tvStopRecruitment;
        this.tvUpdate = tvUpdate;
        this.tvWork = tvWork;
        this.tvWorkPlace = tvWorkPlace;
        this.tvWorkType = tvWorkType;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with a null parent the root gets no layout
     * parameters from a container.
     */
    @NonNull
    public static CompanyRecruitmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, because addView is then
     * called on it.
     */
    @NonNull
    public static CompanyRecruitmentDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's own root rather than
        // parent, and parent, if given, only supplies layout parameters; any attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_company_recruitment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Works on any LinearLayout whose subtree holds all twenty-one ids, since findViewById
     * searches rootView and its descendants. A root of another type passes every lookup and then
     * fails with ClassCastException at the final cast.
     */
    @NonNull
    public static CompanyRecruitmentDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by resource name.
        int id;
        // The labelled block gives a single exit for every failed lookup: break missingId skips
        // the return and lands on the throw below, with id still set to the view that was not
        // found.
        missingId:
        {
            // Lookups stop at the first null, so only one absent view is ever reported. Example:
            // if cardView3 and civ_contact_portrait are found but ll_restart_recruit is not, id
            // equals R.id.ll_restart_recruit at the throw, and the later ids are never checked.
            id = R.id.cardView3;
            CardView cardView3 = rootView.findViewById(id);
            if (cardView3 == null) {
                break missingId;
            }

            id = R.id.civ_contact_portrait;
            CircleImageView civContactPortrait = rootView.findViewById(id);
            if (civContactPortrait == null) {
                break missingId;
            }

            id = R.id.ll_restart_recruit;
            LinearLayout llRestartRecruit = rootView.findViewById(id);
            if (llRestartRecruit == null) {
                break missingId;
            }

            id = R.id.ll_stop_recruit;
            LinearLayout llStopRecruit = rootView.findViewById(id);
            if (llStopRecruit == null) {
                break missingId;
            }

            id = R.id.map_container;
            // The assignment casts whatever view carries this id, so a view of another class under
            // map_container fails here with ClassCastException rather than taking the break.
            MapContainer mapContainer = rootView.findViewById(id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.mv_recruitment_detail;
            MapView mvRecruitmentDetail = rootView.findViewById(id);
            if (mvRecruitmentDetail == null) {
                break missingId;
            }

            id = R.id.nsv_detail;
            NestedScrollView nsvDetail = rootView.findViewById(id);
            if (nsvDetail == null) {
                break missingId;
            }

            id = R.id.tv_contact_name;
            TextView tvContactName = rootView.findViewById(id);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tv_contact_phone;
            TextView tvContactPhone = rootView.findViewById(id);
            if (tvContactPhone == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_other_instructions;
            TextView tvOtherInstructions = rootView.findViewById(id);
            if (tvOtherInstructions == null) {
                break missingId;
            }

            id = R.id.tv_people;
            TextView tvPeople = rootView.findViewById(id);
            if (tvPeople == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = rootView.findViewById(id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tv_restart_recruitment;
            TextView tvRestartRecruitment = rootView.findViewById(id);
            if (tvRestartRecruitment == null) {
                break missingId;
            }

            id = R.id.tv_salary;
            TextView tvSalary = rootView.findViewById(id);
            if (tvSalary == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_stop_recruitment;
            TextView tvStopRecruitment = rootView.findViewById(id);
            if (tvStopRecruitment == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = rootView.findViewById(id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.tv_work;
            TextView tvWork = rootView.findViewById(id);
            if (tvWork == null) {
                break missingId;
            }

            id = R.id.tv_work_place;
            TextView tvWorkPlace = rootView.findViewById(id);
            if (tvWorkPlace == null) {
                break missingId;
            }

            id = R.id.tv_work_type;
            TextView tvWorkType = rootView.findViewById(id);
            if (tvWorkType == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null.
            return new CompanyRecruitmentDetailBinding((LinearLayout) rootView, cardView3,
                    civContactPortrait, llRestartRecruit, llStopRecruit, mapContainer,
                    mvRecruitmentDetail, nsvDetail, tvContactName, tvContactPhone, tvDescription,
                    tvOtherInstructions, tvPeople, tvRefresh, tvRestartRecruitment, tvSalary,
                    tvStatus, tvStopRecruitment, tvUpdate, tvWork, tvWorkPlace, tvWorkType);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows the id as written in the layout rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a binding with absent
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
