/*
 * Shows one community news post with its author, text, image grid, like count and threaded
 * comments, and lets the user like, follow, comment, reply and open images full screen. The post
 * arrives as a serialized argument; loadNewsDetail then fetches the full detail, and
 * bindNewsDetail and showCommentList draw it. Each write action (comment, like, unlike, follow,
 * unfollow) posts a JSON body and, when the server returns code "00", calls loadNewsDetail again
 * so the screen shows the server's state. The fields newsDetail, replyParentId and replyTarget are
 * shared between the click handlers and these network callbacks.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.NewsCommentsListAdapter;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.CommentItem;
import com.garnovik.newbluecollar.model.CommentNewsReq;
import com.garnovik.newbluecollar.model.CommunityNewsInfo;
import com.garnovik.newbluecollar.model.FollowOthersReq;
import com.garnovik.newbluecollar.model.NewsDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.ui.activities.PicFullScreenActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.CommentNewsBinding;
import app.util.CommonUtils;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.util.UserSession;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The binding is created through createBinding, and initViews runs only after it, so every view
 * access below depends on that order from BaseFragment.
 */
public class CommentNewsFragment extends BaseFragment<CommentNewsBinding> {
    private static final String TAG = "CommentNewsFragment";

    /**
     * Argument and result keys: the first two are read in onCreate, and the position and detail
     * keys are written back by returnResult.
     */
    public static final String EXTRA_NEWS_INFO = "community_news_info";
    public static final String EXTRA_NEWS_POSITION = "community_news_position";
    public static final String EXTRA_NEWS_DETAIL_INFO = "community_news_detail_info";

    /**
     * Set in onAttach; the cast makes attaching to a host that lacks OnFragmentInteractionListener
     * fail at once.
     */
    private OnFragmentInteractionListener listener;
    private NewsCommentsListAdapter commentAdapter = null;
    private CommunityNewsInfo newsInfo = null;
    /**
     * Holds "0" for a top-level comment on the post, or the id of the comment being replied to;
     * sendComment receives it as parentId.
     */
    private String replyParentId = "";
    /**
     * The comment chosen for a reply; sendComment reads its id, user id and user name whenever
     * replyParentId is not "0".
     */
    private CommentItem replyTarget = null;
    /**
     * Latest detail from the server; it stays null until the first successful load, and every
     * action method returns early while it is null.
     */
    private NewsDetail newsDetail = null;
    private int newsPosition = 0;
    /**
     * Becomes true after the first bind, so repeated reloads do not add the images to imageList a
     * second time.
     */
    private boolean imagesShown = false;
    private UserLoginInfo userLoginInfo = null;
    /**
     * Compared with the publisher id in bindNewsDetail to hide the follow buttons on the user's
     * own post.
     */
    private String currentUserId = "";

    /**
     * Returns the most recently loaded detail with the position passed in the arguments, so the
     * receiver can update the matching list entry, then closes the host activity.
     */
    public void returnResult() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_NEWS_DETAIL_INFO, newsDetail);
        bundle.putInt(EXTRA_NEWS_POSITION, newsPosition);
        data.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public CommentNewsBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Passes false for attaching because the fragment framework adds the returned root view
        // itself.
        return CommentNewsBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        initViews2();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param bundle NewsInfo item
     * @return A new instance of fragment CommentNewsFragment.
     */
    public static CommentNewsFragment newInstance(Bundle bundle) {
        // The bundle should carry EXTRA_NEWS_INFO, since loadNewsDetail reads the post id from it
        // without a null check.
        CommentNewsFragment fragment = new CommentNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // If the arguments are missing, newsInfo stays null and the first detail load fails
            // when it reads the post id.
            newsInfo = (CommunityNewsInfo) bundle.getSerializable(EXTRA_NEWS_INFO);
            newsPosition = bundle.getInt(EXTRA_NEWS_POSITION);
        }
    }

    /**
     * Sets the title, resolves the current user, starts the first load with the loading indicator,
     * and wires the comment, like, share, send and cancel buttons.
     */
    private void initViews2() {
        ((BaseActivity)getActivity()).setToolbarTitle(getString(R.string.news_detail));
        try {
            // The session holds the login as JSON; any parse failure or missing sysUser is caught
            // and logged, and currentUserId keeps its earlier value.
            String userLogin = UserSession.getInstance().getUserLoginInfo();
            Gson converter = new Gson();
            UserLoginInfo user = converter.fromJson(userLogin, UserLoginInfo.class);
            currentUserId = user.sysUser.id;
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Runs with the indicator on, so showLoading is called once and dismissLoading runs in
        // either callback.
        loadNewsDetail(true);

        /**
         * 评论
         */
        binding.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.commentOrReply.setVisibility(View.VISIBLE);
                binding.commentContent.setHint(getString(R.string.comment) + ":");
                // Setting "0" turns the next send into a top-level comment, whatever reply target
                // was chosen before.
                replyParentId = "0"; // "0" represents the comment is of publisher.
            }
        });

        /**
         * 点赞，取消点赞
         */
        binding.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A likeId of 0 means the user has not liked the post, so the tap likes it; any
                // other value means a like exists and the tap removes it. Nothing happens before
                // the detail has loaded.
                if (newsDetail != null && newsDetail.getLikeId() == 0) {
                    praiseNews();
                } else if (newsDetail != null && newsDetail.getLikeId() != 0) {
                    unlikeNews();
                }
            }
        });

        /**
         * 分享
         */
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(1);
                shareParams.setText("Text");
                JShareInterface.share(cn.jiguang.share.wechat.Wechat.Name, shareParams, new PlatActionListener() {
                    @Override
                    public void onCancel(Platform platform, int action) {

                    }

                    @Override
                    public void onError(Platform platform, int action, int errorCode, Throwable error) {

                    }

                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {

                    }
                });
            }
        });

        /**
         * 评论框，输入文字，提交按钮
         */
        binding.releaseComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends using the mode chosen last: "0" after the comment button, or a comment id
                // after tapping an item in the list.
                sendComment(replyParentId);
            }
        });

    /**
     * 评论框，输入文字，点击Cancel
     */
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears and hides the input; replyParentId and replyTarget keep their values
                // until the next comment or item tap.
                clearReplyBox();
            }
        });
    }

    /**
     * Fetches the detail for newsInfo's id, stores it in newsDetail, and redraws the header and
     * the comment list. With progressEnabled false it refreshes without the loading dialog, which
     * the like and follow callbacks use.
     */
    private void loadNewsDetail(boolean progressEnabled) {
        Map<String,String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        AppBEApi service = RetrofitManager.getInstance().createService(AppBEApi.class);

        // The key "CommentNewsFragment" matches TAG, so onDestroy can cancel this request.
        RetrofitManager.getInstance().requestData(service.getNewsDetail(header, newsInfo.getId()), "CommentNewsFragment",true,
                new RetrofitManager.RequestListener<BaseModel<NewsDetail>>() {
                    @Override
                    public void onSuccess(BaseModel<NewsDetail> data) {
                        if (progressEnabled) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                        // An empty response or one without data leaves the previous detail and
                        // comment list on screen.
                        if (data != null && data.data != null) {
                            newsDetail = data.data;
                            bindNewsDetail();
                            // The cast assumes getComments returns an ArrayList; showCommentList
                            // reorders this list in place.
                            showCommentList((ArrayList<CommentItem>) data.data.getComments());
                        }
                    }

                    @Override
                    public void onError(boolean isNetWorkError, Throwable e) {
                        if (progressEnabled) {
                            ((BaseActivity) getActivity()).dismissLoading();
                        }
                    }
                });
        // The indicator is shown after the request is handed to requestData, and the callbacks
        // dismiss it.
        if (progressEnabled) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    /**
     * Rejects an empty input with a toast, then builds a CommentNewsReq whose target depends on
     * parentId and posts it; on "00" it reloads the detail with the indicator and closes the input
     * box.
     */
    private void sendComment(String parentId) {
        if (TextUtils.isEmpty(binding.commentContent.getText())) {
            ToastUtils.showToast(getActivity(), R.string.news_content_tips);
            return;
        }

        // Also returns when the detail has not loaded yet, because both branches below need the
        // publisher data or a loaded post.
        if (parentId == null || newsDetail == null || newsDetail.getPublisherId() == null)
            return;

        CommentNewsReq comment = new CommentNewsReq();

        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        // A top-level comment targets the post itself: dynamicId is the post id and the commented
        // user is the publisher.
        if ("0".equals(parentId)) {
            comment.setDynamicId(newsInfo.getId());
            comment.setParentId(parentId);
            comment.setCommentedUserId(newsDetail.getPublisherId());
            comment.setCommentedUserName(newsDetail.getPublisherName());
            comment.setContent(binding.commentContent.getText().toString());
        } else if (replyTarget != null){
            comment.setDynamicId(replyTarget.getId());
            comment.setParentId(parentId);
            comment.setCommentedUserId(replyTarget.getUserId());
            comment.setCommentedUserName(replyTarget.getUserName());
            comment.setContent(binding.commentContent.getText().toString());
        }

        Gson jsonConverter = new Gson();
        // Gson serializes only the fields set above, and okhttp sends them with a UTF-8 JSON
        // content type.
        String body = jsonConverter.toJson(comment);

        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), body);

        AppBEApi service = RetrofitManager.getInstance().createService(AppBEApi.class);

        RetrofitManager.getInstance().requestData(service.azyDynamicComment(header, requestBody), "CommentNewsFragment", true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> data) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        // Only the code "00" counts as success; any other code shows the server's
                        // message, and the input stays open so the text is kept.
                        if (data.code != null && data.code.equals("00")) {
                            loadNewsDetail(true);
                            clearReplyBox();
                        } else {
                            ToastUtils.showToastMessage(getActivity(), data.message);
                        }
                    }

                    @Override
                    public void onError(boolean isNetWorkError, Throwable e) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Likes the loaded post by sending its id as dynamicId, then quietly reloads so likeId, the
     * icon and the count come from the server.
     */
    private void praiseNews() {
        if (newsDetail == null)
            return;
        Map<String,String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        CommentNewsReq comment = new CommentNewsReq();
        // Only dynamicId is set; the other CommentNewsReq fields stay unset in the body.
        comment.setDynamicId(newsDetail.getId());

        Gson jsonConverter = new Gson();
        String body = jsonConverter.toJson(comment);

        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), body);

        AppBEApi service = RetrofitManager.getInstance().createService(AppBEApi.class);

        RetrofitManager.getInstance().requestData(service.azyDynamicPraise(header, requestBody), "CommentNewsFragment", true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> data) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        if (data.code != null && data.code.equals("00")) {
                            // Reloads without the dialog because this callback has just dismissed
                            // its own indicator.
                            loadNewsDetail(false);
                        }
                    }

                    @Override
                    public void onError(boolean isNetWorkError, Throwable e) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Removes the like with the same body shape as praiseNews, then reloads on "00".
     */
    private void unlikeNews() {
        if (newsDetail == null)
            return;
        Map<String,String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        CommentNewsReq comment = new CommentNewsReq();
        comment.setDynamicId(newsDetail.getId());

        Gson jsonConverter = new Gson();
        String body = jsonConverter.toJson(comment);

        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), body);

        AppBEApi service = RetrofitManager.getInstance().createService(AppBEApi.class);

        RetrofitManager.getInstance().requestData(service.deleteLike(header, requestBody), "CommentNewsFragment", true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> data) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        if (data.code != null && data.code.equals("00")) {
                            loadNewsDetail(false);
                        }
                    }

                    @Override
                    public void onError(boolean isNetWorkError, Throwable e) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Copies newsDetail into the header views; it runs after every successful load, so each step
     * has to be repeatable.
     */
    private void bindNewsDetail() {
        if (newsDetail == null)
            return;

        if (!TextUtils.isEmpty(newsDetail.getAvatarUrl())) {
            ImageLoader2.load(newsDetail.getAvatarUrl(), binding.avatar, R.drawable.img_worker_portrait);
        }

        binding.realName.setText(newsDetail.getPublisherName());

        // Shows the follow button when the detail reports it as not watched, the unfollow button
        // when it is watched, and neither on the user's own post.
        boolean isOwn = currentUserId != null && currentUserId.equals(newsDetail.getPublisherId());
        if (isOwn) {
            binding.watch.setVisibility(View.GONE);
            binding.watched.setVisibility(View.GONE);
        } else if (newsDetail.isUnWatched()) {
            binding.watch.setVisibility(View.VISIBLE);
            binding.watched.setVisibility(View.GONE);
        } else {
            binding.watch.setVisibility(View.GONE);
            binding.watched.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each bind; each one replaces the last, so no handler is
        // stacked up.
        binding.watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followPublisher();
            }
        });
        binding.watched.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unfollowPublisher();
            }
        });

        // getCreatedDate is used as epoch milliseconds for Date and shown as a yyyy-MM-dd day
        // after the prefix string.
        if (newsDetail.getCreatedDate() != null) {
            String text = getString(R.string.publish_time_prefix) + " " +
                    CommonUtils.formatDate(new Date(newsDetail.getCreatedDate()), "yyyy-MM-dd");
            binding.releaseTime.setText(text);
        }

        if (!TextUtils.isEmpty(newsDetail.getContent())) {
            binding.content.setText(newsDetail.getContent());
        } else {
            binding.content.setText("");
        }

        // Images are added only on the first bind; later reloads keep the existing grid even if
        // the URL list has changed.
        if (!imagesShown) {
            imagesShown = true;
            showNewsImages(newsDetail.getImgUrlList());
        }

        binding.position.setText(newsDetail.getPosition());
        // The empty-string concatenation makes the number text; passing an int to setText would be
        // read as a string resource id.
        binding.commentNum.setText("" + newsDetail.getCommentCount());
        // The icon uses the same rule as the like button: 0 shows unlike, anything else shows
        // like.
        if (newsDetail.getLikeId() == 0) {
            binding.likesIcon.setImageResource(R.drawable.unlike);
        } else {
            binding.likesIcon.setImageResource(R.drawable.like);
        }
        binding.likesNum.setText("" + newsDetail.getPraiseCount());
    }

    /**
     * Follows the publisher by sending a FollowOthersReq with their id and name, then reloads
     * quietly so the watch buttons update.
     */
    private void followPublisher() {
        if (newsDetail == null || newsDetail.getPublisherId() == null)
            return;

        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        FollowOthersReq follow = new FollowOthersReq();
        follow.setUserId(newsDetail.getPublisherId());
        follow.setUserName(newsDetail.getPublisherName());

        Gson jsonConverter = new Gson();
        String body = jsonConverter.toJson(follow);

        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), body);

        AppBEApi service = RetrofitManager.getInstance().createService(AppBEApi.class);

        RetrofitManager.getInstance().requestData(service.azyDynamicFollow(header, requestBody), "CommentNewsFragment", true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> data) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        if (data.code != null && data.code.equals("00")) {
                            loadNewsDetail(false);
                        }
                    }

                    @Override
                    public void onError(boolean isNetWorkError, Throwable e) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Unfollows using the same body as followPublisher through deleteFollow, then reloads on "00".
     */
    private void unfollowPublisher() {
        if (newsDetail == null || newsDetail.getPublisherId() == null)
            return;

        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        FollowOthersReq follow = new FollowOthersReq();
        follow.setUserId(newsDetail.getPublisherId());
        follow.setUserName(newsDetail.getPublisherName());

        Gson jsonConverter = new Gson();
        String body = jsonConverter.toJson(follow);

        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), body);

        AppBEApi service = RetrofitManager.getInstance().createService(AppBEApi.class);

        RetrofitManager.getInstance().requestData(service.deleteFollow(header, requestBody), "CommentNewsFragment", true,
                new RetrofitManager.RequestListener<BaseModel<Object>>() {
                    @Override
                    public void onSuccess(BaseModel<Object> data) {
                        ((BaseActivity) getActivity()).dismissLoading();
                        if (data.code != null && data.code.equals("00")) {
                            loadNewsDetail(false);
                        }
                    }

                    @Override
                    public void onError(boolean isNetWorkError, Throwable e) {
                        ((BaseActivity) getActivity()).dismissLoading();
                    }
                });
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Adds one image cell per URL to the flexbox, sized so three fit across a row, and lets each
     * cell open the full-screen viewer at its index.
     */
    private void showNewsImages(List<String> urls) {
        if (urls == null || urls.size() <= 0)
            return;

        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Screen width minus a 100 dp reserve, split three ways; for example, on a 1080-pixel
        // screen where 100 dp converts to 300 pixels, each cell is (1080 - 300) / 3 = 260 pixels
        // wide.
        final int itemWidth = (metrics.widthPixels - DensityUtils.dp2px(getActivity(), 100)) / 3;
        for (int i = 0; i < urls.size(); i++) {
            ConstraintLayout itemLayout = (ConstraintLayout) LayoutInflater.from(getActivity()).inflate(R.layout.upload_image_item,
                    null, false);
            ImageView imageToUpload = itemLayout.findViewById(R.id.upload_img);
            ImageView deleteImage = itemLayout.findViewById(R.id.delete_img);
            deleteImage.setVisibility(View.GONE);

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The params object is the one attached to the view, so the margins set after addView
            // still take effect.
            binding.imageList.addView(itemLayout, i, params);
            // Indices 0, 3, 6 and so on start a row and get no left margin; the others get a 5 dp
            // gap. For example, i = 4 gives 4 % 3 = 1, so it gets the gap.
            if (i % 3 == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DensityUtils.dp2px(getActivity(), 5), 0, 0, 0); // Margin between horizontal views.
            }
            // Keeps the left margin chosen above and adds a 5 dp top margin to every cell,
            // including those in the first row.
            params.setMargins(params.leftMargin, DensityUtils.dp2px(getActivity(), 5), 0, 0); // Margin between vertical views.

            imageToUpload.setBackgroundResource(R.color.grey2);

            if (!TextUtils.isEmpty(urls.get(i))) {
                Glide.with(XHTApplication.getInstance())
                        .load(urls.get(i))
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageToUpload);

            } else {
                imageToUpload.setImageResource(R.drawable.img_type_default);
            }


            // The tag carries the index into the click handler, because a single handler shape is
            // reused for every cell.
            itemLayout.setTag(i);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    Intent intent = new Intent(getActivity(), PicFullScreenActivity.class);
                    // The cast needs urls to be an ArrayList; the viewer gets the whole list plus
                    // the tapped index.
                    intent.putStringArrayListExtra("image_url_list_data", (ArrayList<String>) urls);
                    intent.putExtra("current_index", index);
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(v,
                            v.getWidth() / 2, v.getHeight() / 2, 0, 0);
                    ContextCompat.startActivity(getActivity(), intent, compat.toBundle());
                }
            });
        }
    }

    /**
     * Reorders the flat comment list in place so each reply follows its parent, then creates the
     * adapter on the first call or swaps the data on later calls. An empty or null list returns
     * early and leaves the previous list showing.
     */
    private void showCommentList(ArrayList<CommentItem> commentList) {
        if (commentList == null || commentList.size() == 0)
            return;

        // Move each comment's replies directly behind it.
        try {
            // For each item, later items whose parentId equals its id are taken out and put back
            // right after it. Example: [A(1), B(2), C(parent 1), D(parent 3)] gives [A, C, B, D]
            // at i = 0, then [A, C, D, B] at i = 1, so chains of replies nest. A reply that
            // appears before its parent is left where it is.
            for (int i = 0; i < commentList.size(); i++) {
                CommentItem pPost = commentList.get(i);
                ArrayList<CommentItem> moveItems = new ArrayList<>();
                for (int j = i + 1; j < commentList.size(); j++) {
                    CommentItem cPost = commentList.get(j);
                    // j is stepped back after each removal because the next item moves into slot
                    // j.
                    if (cPost.getParentId() != null && cPost.getParentId().equals(pPost.getId())) {
                        moveItems.add(commentList.remove(j));
                        j--;
                    }
                }
                if (moveItems.size() > 0) {
                    // Inserting at i + 1 keeps the moved replies in their original relative order.
                    commentList.addAll(i + 1, moveItems);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter, layout manager and click listener are set up once; later loads only replace
        // the data.
        if (commentAdapter == null) {
            commentAdapter = new NewsCommentsListAdapter(getActivity(), commentList);
            binding.commentReplyList.setAdapter(commentAdapter);
            // Vertical scrolling is turned off, so the list leaves scrolling to its surrounding
            // layout.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            binding.commentReplyList.setLayoutManager(layoutManager);

            commentAdapter.setOnItemClickListener(new NewsCommentsListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, CommentItem data) {
                    binding.commentOrReply.setVisibility(View.VISIBLE);
                    binding.commentContent.setHint(getString(R.string.reply) + data.getUserName() + ":");
                    // A later send will use this id as parentId and the item itself as
                    // replyTarget.
                    replyParentId = data.getId();  // Sub comment, it needs parent's id.
                    // Keep the target of reply.
                    replyTarget = data;
                }
            });
        } else {
            // The adapter is refreshed through setComments and notifyDataSetChanged after each
            // reload.
            commentAdapter.setComments(commentList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the input, drops focus, hides the keyboard using the input's window token, and hides
     * the input box.
     */
    private void clearReplyBox() {
        binding.commentContent.setText("");
        binding.commentContent.clearFocus();
        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.commentContent.getWindowToken(), 0);

        binding.commentOrReply.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // TAG holds the same text as the key passed to every requestData call here, so pending
        // requests are cancelled before the views go away; changing one means changing the other.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
