/*
 * Binds community news posts to rows showing the publisher's avatar, name and date, the text, an
 * optional image, a position, and comment and like counts. It also decides which of the watch,
 * unwatch and delete controls appear. The constructor resolves the logged-in user's id once, and
 * setUpData() compares it with each post's publisher id. In watch mode, follow or unfollow
 * controls appear on other users' posts and delete is hidden; otherwise only delete shows. Each
 * tappable part gets a NewsClickListener, which hands the tapped view, position and post to a
 * listener found by reflection.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.ImageLoader2;
import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.model.CommunityNewsInfo;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Date;

public class CommunityNewsAdapter extends BaseRecyclerAdapter<CommunityNewsInfo> {
    private Context context = null;
    /**
     * Set at construction, this switches setUpData() between the watch controls and the delete
     * icon.
     */
    private boolean watchMode = false;
    /**
     * Holds the logged-in user's id parsed in the constructor. It becomes null if the parsed user
     * has no id, which the bind guards against.
     */
    private String currentUserId = "";

    public CommunityNewsAdapter(Context context, boolean watchMode) {
        this.context = context;
        this.watchMode = watchMode;
        // Any failure is printed and leaves the id at its initial value. One example is a null
        // session string, which makes Gson return null so the field chain throws.
        try {
            String userLoginInfo = UserSession.getInstance().getUserLoginInfo();
            currentUserId = new Gson().fromJson(userLoginInfo, UserLoginInfo.class).sysUser.id;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setUpData(CommonHolder recyclerHolder, int position, int viewType, CommunityNewsInfo news) {
        if (news != null) {
            ImageView deleteImge = getView(recyclerHolder, R.id.delete);
            LinearLayout watchLayout = getView(recyclerHolder, R.id.watch);
            LinearLayout cancelWatchLayout = getView(recyclerHolder, R.id.cancel_watch);
            ImageView avatar = getView(recyclerHolder, R.id.avatar);
            TextView publisherName = getView(recyclerHolder, R.id.real_name);
            TextView publishTime = getView(recyclerHolder, R.id.release_time);
            TextView content = getView(recyclerHolder, R.id.content);
            ImageView newsImage = getView(recyclerHolder, R.id.news_image);
            TextView positionTxt = getView(recyclerHolder, R.id.position);
            RelativeLayout commentLayout = getView(recyclerHolder, R.id.comment);
            TextView comments = getView(recyclerHolder, R.id.comment_num);
            RelativeLayout likeLayout = getView(recyclerHolder, R.id.like);
            ImageView likeImg = getView(recyclerHolder, R.id.likes_icon);
            TextView likes = getView(recyclerHolder, R.id.likes_num);

            if (!TextUtils.isEmpty(news.getAvatarUrl())) {
                ImageLoader2.load(news.getAvatarUrl(), avatar, R.drawable.img_worker_portrait);
            } else {
                avatar.setImageResource(R.drawable.img_worker_portrait);
            }

            publisherName.setText(news.getPublisherName());
            // The created date is read as epoch milliseconds for java.util.Date, formatted as
            // yyyy-MM-dd and placed after the localized prefix. A null date sets no text.
            if (news.getCreatedDate() != null) {
                String timeStr = CommonUtils.formatDate(new Date(news.getCreatedDate()), "yyyy-MM-dd");
                publishTime.setText(context.getString(R.string.publish_time_prefix) + " " + timeStr);
            }

            // Empty or null content is set to "" explicitly, so a recycled row does not show the
            // previous post's text.
            if (!TextUtils.isEmpty(news.getContent())) {
                content.setText(news.getContent());
            } else {
                content.setText("");
            }

            // Posts without an image hide the view entirely. Posts with one have Glide load it
            // center-cropped through the application instance, caching it in memory and on disk.
            if (!TextUtils.isEmpty(news.getImageUrl())) {
                newsImage.setVisibility(View.VISIBLE);
                Glide.with(XHTApplication.getInstance())
                        .load(news.getImageUrl())
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(newsImage);
            } else {
                newsImage.setVisibility(View.GONE);
            }

            positionTxt.setText(news.getPosition());
            comments.setText(news.getCommentCount() + "");

            // A like id of 0 shows the unliked icon, and any other value shows the filled like
            // icon.
            if (news.getLikeId() == 0) {
                likeImg.setImageResource(R.drawable.unlike);
            } else {
                likeImg.setImageResource(R.drawable.like);
            }

            likes.setText(news.getPraiseCount() + "");

            // The publisher match uses string equality between the current user id and the post's
            // publisher id. The null check avoids a NullPointerException when the id was parsed as
            // null.
            boolean isPublisher = false;
            if (currentUserId != null) {
                if (currentUserId.equals(news.getPublisherId())) {
                    isPublisher = true;
                }
            }

            if (this.watchMode) {
                deleteImge.setVisibility(View.GONE);

                // A user never gets follow or unfollow controls on their own posts.
                if (isPublisher) {
                    watchLayout.setVisibility(View.GONE);
                    cancelWatchLayout.setVisibility(View.GONE);
                } else {
                    // isUnWatched() true shows the follow control, and false shows the unfollow
                    // control. Exactly one of the two is visible.
                    if (news.isUnWatched()) {
                        watchLayout.setVisibility(View.VISIBLE);
                        cancelWatchLayout.setVisibility(View.GONE);
                    } else {
                        watchLayout.setVisibility(View.GONE);
                        cancelWatchLayout.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                watchLayout.setVisibility(View.GONE);
                cancelWatchLayout.setVisibility(View.GONE);
                deleteImge.setVisibility(View.VISIBLE);
            }

            // Five separate listeners carry the same position and post. The receiver can tell the
            // row, like, delete, watch and unwatch taps apart only by the view passed in.
            recyclerHolder.itemView.setOnClickListener(new NewsClickListener(position, news));
            likeLayout.setOnClickListener(new NewsClickListener(position, news));
            deleteImge.setOnClickListener(new NewsClickListener(position, news));

            watchLayout.setOnClickListener(new NewsClickListener(position, news));
            cancelWatchLayout.setOnClickListener(new NewsClickListener(position, news));

        }


    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.community_news_item;
    }

    /**
     * Carries one row's position and post, so a later tap can be forwarded with them.
     */
    public class NewsClickListener implements View.OnClickListener {
        private int position = 0;
        private CommunityNewsInfo news = null;

        public NewsClickListener(int position, CommunityNewsInfo news) {
            this.position = position;
            this.news = news;
        }

        @Override
        public void onClick(View v) {
            Field field;
            try {
                // Looks up the base class's private field "d" by reflection on every tap and
                // forwards only when it holds an OnItemClickListener. A NoSuchFieldException or
                // IllegalAccessException is printed, and the tap goes nowhere.
                field = BaseRecyclerAdapter.class.getDeclaredField("d");
                field.setAccessible(true);
                Object obj = field.get(CommunityNewsAdapter.this);
                if (obj instanceof OnItemClickListener) {
                    ((OnItemClickListener) obj).onItemClick(v, position, news);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
            }
        }
    }

}
