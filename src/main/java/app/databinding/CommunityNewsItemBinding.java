/*
 * Binds the community_news_item layout: a LinearLayout root holding an avatar, name and position
 * texts, post text, an image, a release time, and like, comment, share, watch, cancel-watch and
 * delete controls with their counters. Callers inflate the layout or pass an already inflated root
 * to bind. bind checks fifteen child ids in a fixed order and builds an immutable holder whose
 * public fields all point into that one view tree. If any lookup returns null, the walk stops
 * there and throws a NullPointerException naming that id, so a holder never has a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovik.newbluecollar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommunityNewsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final LinearLayout cancelWatch;

    @NonNull
    public final RelativeLayout comment;

    @NonNull
    public final TextView commentNum;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final RelativeLayout like;

    @NonNull
    public final ImageView likesIcon;

    @NonNull
    public final TextView likesNum;

    @NonNull
    public final ImageView newsImage;

    @NonNull
    public final TextView position;

    @NonNull
    public final TextView realName;

    @NonNull
    public final TextView releaseTime;

    @NonNull
    public final RelativeLayout share;

    @NonNull
    public final LinearLayout watch;

    /**
     * Only bind calls this constructor, and it does so only after every argument has been checked
     * against null.
     */
    private CommunityNewsItemBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView avatar, @NonNull LinearLayout cancelWatch,
            @NonNull RelativeLayout comment, @NonNull TextView commentNum,
            @NonNull TextView content, @NonNull ImageView delete, @NonNull RelativeLayout like,
            @NonNull ImageView likesIcon, @NonNull TextView likesNum,
            @NonNull ImageView newsImage, @NonNull TextView position, @NonNull TextView realName,
            @NonNull TextView releaseTime, @NonNull RelativeLayout share,
            @NonNull LinearLayout watch) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cancelWatch = cancelWatch;
        this.comment = comment;
        this.commentNum = commentNum;
        this.content = content;
        this.delete = delete;
        this.like = like;
        this.likesIcon = likesIcon;
        this.likesNum = likesNum;
        this.newsImage = newsImage;
        this.position = position;
        this.realName = realName;
        this.releaseTime = releaseTime;
        this.share = share;
        this.watch = watch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityNewsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attaching forced off so that bind always receives the
        // layout's own root and not the parent, which an attaching inflate would return; the
        // optional add follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.community_news_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityNewsItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Views are checked in the order below, and the first one that findViewById cannot find
        // under the root, which includes the root itself, is the one reported; for example, a
        // layout lacking both like and share reports like.
        missingId: {
            id = R.id.avatar;
            // findViewById takes its return type from the variable, so a view with this id but of
            // another class fails here with ClassCastException instead of coming back null.
            CircleImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.cancel_watch;
            LinearLayout cancelWatch = rootView.findViewById(id);
            if (cancelWatch == null) {
                break missingId;
            }

            id = R.id.comment;
            RelativeLayout comment = rootView.findViewById(id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.comment_num;
            TextView commentNum = rootView.findViewById(id);
            if (commentNum == null) {
                break missingId;
            }

            // This id constant comes from the tab layout library's R class instead of the app's
            // own, so the lookup finds the TextView only when it carries that same id value in
            // this layout.
            id = com.zxn.tablayout.R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.like;
            RelativeLayout like = rootView.findViewById(id);
            if (like == null) {
                break missingId;
            }

            id = R.id.likes_icon;
            ImageView likesIcon = rootView.findViewById(id);
            if (likesIcon == null) {
                break missingId;
            }

            id = R.id.likes_num;
            TextView likesNum = rootView.findViewById(id);
            if (likesNum == null) {
                break missingId;
            }

            id = R.id.news_image;
            ImageView newsImage = rootView.findViewById(id);
            if (newsImage == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = rootView.findViewById(id);
            if (position == null) {
                break missingId;
            }

            id = R.id.real_name;
            TextView realName = rootView.findViewById(id);
            if (realName == null) {
                break missingId;
            }

            id = R.id.release_time;
            TextView releaseTime = rootView.findViewById(id);
            if (releaseTime == null) {
                break missingId;
            }

            id = R.id.share;
            RelativeLayout share = rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }

            id = R.id.watch;
            LinearLayout watch = rootView.findViewById(id);
            if (watch == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another class throws
            // ClassCastException even after all fifteen lookups have passed.
            return new CommunityNewsItemBinding((LinearLayout) rootView, avatar, cancelWatch,
                comment, commentNum, content, delete, like, likesIcon, likesNum, newsImage,
                position, realName, releaseTime, share, watch);
        }
        // This point is reached only through a break, so id is the lookup that failed;
        // getResourceName throws Resources.NotFoundException instead if the resources do not know
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
