/*
 * Shows a scrolling list of community posts and lets the user like, follow, delete and open them,
 * in one of three modes read from the fragment arguments. onCreate reads the mode, initViews runs
 * setupListeners, and setupListeners adds an optional search header and fires the first page
 * request. Each result passes through handleResult into bindList, which builds the adapter on
 * first use and then either replaces or appends rows. The shared pageNo counter is advanced by
 * onLoadMore, reset on a first-page community load and stepped back when a later-page request
 * fails. Each action request changes the adapter's rows in place only when the server answers with
 * code "00", then redraws the whole list.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.CommentNewsReq;
import com.garnovik.newbluecollar.model.CommunityNewsInfo;
import com.garnovik.newbluecollar.model.CommunityNewsInfoWrap;
import com.garnovik.newbluecollar.model.FollowOthersReq;
import com.garnovik.newbluecollar.model.NewsDetail;
import com.garnovik.newbluecollar.model.WorkQueryFilter;
import com.garnovik.newbluecollar.ui.activities.CommentNewsActivity;
import com.garnovik.newbluecollar.ui.activities.CommuntiyItemActivity;
import com.garnovik.newbluecollar.ui.activities.PublishNewsActivity;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.CommunityHeadAdapter;
import adapter.CommunityNewsAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.MyPublishedPageBinding;
import app.dialog.ConfirmDialog;
import app.util.UserSession;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPublishPageFragment extends BaseFragment<MyPublishedPageBinding> implements ZRecyclerView.PullLoadMoreListener {
    /**
     * Every request here is registered under this tag, and onDestroy cancels requests by it.
     */
    private static final String TAG = "MyPublishPageFragment";

    /**
     * Mode values come from MAIN_NAME_KEY. MODE_1 shows the category grid, search and publish icon
     * over the community list. MODE_2 loads the user's own posts with no header. MODE_3 shows
     * search only and filters the community list by itemType.
     */
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;

    /**
     * Both codes go to startActivityForResult, and onActivityResult uses them to tell the comment
     * screen's result from the publish screen's.
     */
    public static final int REQUEST_COMMENT_NEWS = 0X1A7;
    public static final int REQUEST_PUBLISH_NEWS = 0X1AE;

    /**
     * Sent as "size". handleResult compares each returned page against it: a page of 3 records
     * when 5 were asked makes it call newsList.setIsLoadMoreEnabled(false).
     */
    public static final int PAGE_SIZE = 5;

    public static final String MAIN_NAME_KEY = "main_name";
    public static final String ITEM_NAME_KEY = "item_name";

    /**
     * Set once in onCreate. It stays 0 when there are no arguments or no MAIN_NAME_KEY, and 0
     * matches no case in setupListeners, so nothing is loaded.
     */
    private int mode;
    /**
     * Read from the arguments only in MODE_3, where loadCommunityList sends it as a "type"
     * equality filter.
     */
    private int itemType;
    /**
     * Holds the last search text. It starts empty, so later pages and post-publish reloads send an
     * empty "content like" filter until the user searches.
     */
    private String keyword = "";

    /**
     * Stays null until the first successful page reaches bindList. The item-click handlers that
     * read it are attached only when it is created.
     */
    private CommunityNewsAdapter adapter = null;

    /**
     * Assigned in onAttach from the host context.
     */
    private OnFragmentInteractionListener listener;

    /**
     * Callers supply MAIN_NAME_KEY and, for MODE_3, ITEM_NAME_KEY; onCreate reads both back.
     */
    public static MyPublishPageFragment newInstance(Bundle args) {
        MyPublishPageFragment fragment = new MyPublishPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Follows the author of the given post through azyDynamicFollow, sending the author's id and
     * name as a JSON body with the auth headers.
     */
    private void followUser(final int position, CommunityNewsInfo news) {
        if (news == null) {
            return;
        }

        FollowOthersReq followOthersReq = new FollowOthersReq();
        followOthersReq.setUserId(news.getPublisherId());
        followOthersReq.setUserName(news.getPublisherName());
        Gson converter = new Gson();
        String jsonStr = converter.toJson(followOthersReq);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonStr);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
            .azyDynamicFollow(this.getHeaders(), body), TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> baseModel) {
                ((BaseActivity) getActivity()).dismissLoading();
                // A follow applies to the author, so on success every loaded post by the same
                // publisher id is marked watched, not only the tapped one; posts with a null
                // publisher id are skipped. The bound check keeps a position that is no longer in
                // the list from throwing.
                if (baseModel.code != null && baseModel.code.equals("00")) {
                    ArrayList<CommunityNewsInfo> newsList = adapter.getDatas();
                    if (newsList != null && position < newsList.size()) {

                        CommunityNewsInfo communityNewsInfo = newsList.get(position);
                        for (int i = 0; i < newsList.size(); i++) {
                            CommunityNewsInfo tmpCommunityNewsInfo = newsList.get(i);
                            if (tmpCommunityNewsInfo.getPublisherId() == null || communityNewsInfo.getPublisherId() == null) {
                                continue;
                            }
                            if (tmpCommunityNewsInfo.getPublisherId().equals(communityNewsInfo.getPublisherId())) {
                                tmpCommunityNewsInfo.setUnWatched(false);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });

        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Likes a post by sending its id as dynamicId to azyDynamicPraise. The click handler picks
     * this method when the post's likeId is 0.
     */
    private void praise(final int position, CommunityNewsInfo news) {
        if (news == null) {
            return;
        }

        CommentNewsReq commentNewsReq = new CommentNewsReq();
        commentNewsReq.setDynamicId(news.getId());
        Gson converter = new Gson();
        String jsonStr = converter.toJson(commentNewsReq);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonStr);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
            .azyDynamicPraise(this.getHeaders(), body), TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> baseModel) {
                ((BaseActivity) getActivity()).dismissLoading();
                if (baseModel.code != null && baseModel.code.equals("00")) {
                    ArrayList<CommunityNewsInfo> newsList = adapter.getDatas();
                    if (newsList != null && position < newsList.size()) {
                        CommunityNewsInfo communityNewsInfo = newsList.get(position);
                        // Success is shown locally without a reload: likeId becomes 1, which the
                        // click handler treats as liked, and the count rises by one, e.g. 4 likes
                        // become 5.
                        communityNewsInfo.setLikeId(Long.valueOf("1"));
                        communityNewsInfo.setPraiseCount(communityNewsInfo.getPraiseCount() + 1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });

        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Reverse of followUser: it sends the same JSON body to deleteFollow and, on code "00", marks
     * every loaded post by that publisher as unwatched again.
     */
    private void unfollow(final int position, CommunityNewsInfo news) {
        if (news == null) {
            return;
        }

        FollowOthersReq followOthersReq = new FollowOthersReq();
        followOthersReq.setUserId(news.getPublisherId());
        followOthersReq.setUserName(news.getPublisherName());
        Gson converter = new Gson();
        String jsonStr = converter.toJson(followOthersReq);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonStr);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
            .deleteFollow(this.getHeaders(), body), TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> baseModel) {
                ((BaseActivity) getActivity()).dismissLoading();
                if (baseModel.code != null && baseModel.code.equals("00")) {
                    ArrayList<CommunityNewsInfo> newsList = adapter.getDatas();
                    if (newsList != null && position < newsList.size()) {
                        CommunityNewsInfo communityNewsInfo = newsList.get(position);
                        for (int i = 0; i < newsList.size(); i++) {
                            CommunityNewsInfo tmpCommunityNewsInfo = newsList.get(i);
                            if (tmpCommunityNewsInfo.getPublisherId() == null || communityNewsInfo.getPublisherId() == null) {
                                continue;
                            }
                            if (tmpCommunityNewsInfo.getPublisherId().equals(communityNewsInfo.getPublisherId())) {
                                tmpCommunityNewsInfo.setUnWatched(true);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });

        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Removes the user's like through deleteLike, sending the post id as dynamicId as praise does.
     * The click handler picks this method when the post's likeId is non-zero.
     */
    private void cancelPraise(final int position, CommunityNewsInfo news) {
        if (news == null) {
            return;
        }

        CommentNewsReq commentNewsReq = new CommentNewsReq();
        commentNewsReq.setDynamicId(news.getId());
        Gson converter = new Gson();
        String jsonStr = converter.toJson(commentNewsReq);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonStr);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
            .deleteLike(this.getHeaders(), body), TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> baseModel) {
                ((BaseActivity) getActivity()).dismissLoading();
                if (baseModel.code != null && baseModel.code.equals("00")) {
                    ArrayList<CommunityNewsInfo> newsList = adapter.getDatas();
                    if (newsList != null && position < newsList.size()) {
                        CommunityNewsInfo communityNewsInfo = newsList.get(position);
                        // Resetting likeId to 0 makes the next tap on the like button call praise
                        // again, and the count drops by one, e.g. 5 back to 4.
                        communityNewsInfo.setLikeId(Long.valueOf("0"));
                        communityNewsInfo.setPraiseCount(communityNewsInfo.getPraiseCount() - 1);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });

        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Requests one page of community posts, highest id first. queryFilter is a JSON string of
     * filter objects: always a "content like" entry with the keywords, plus a "type eq" entry in
     * MODE_3, e.g. itemType 2 is sent as the value "2".
     */
    private void loadCommunityList(final boolean showLoading, String keywords, int pulldownRefresh) {
        Gson converter = new Gson();
        List<WorkQueryFilter> workQueryFilters = new ArrayList<WorkQueryFilter>();
        workQueryFilters.add(new WorkQueryFilter("content", "like", keywords));
        if (this.mode == MODE_3) {
            workQueryFilters.add(new WorkQueryFilter("type", "eq", String.valueOf(this.itemType)));
        }
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("queryFilter", converter.toJson(workQueryFilters));
        options.put("sortOrder", "desc");
        options.put("sortField", "id");
        // 0 means start over at page 1. Any other value keeps the pageNo already advanced by onLoadMore().
        if (pulldownRefresh == 0) {
            pageNo = 1;     // Pulldown refresh
        }
        // After a reset this sends current=1; after onLoadMore it sends the page that was already
        // incremented.
        options.put("current", pageNo);
        options.put("size", PAGE_SIZE);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
            .getCommunityList(this.getHeaders(), options), TAG, true, new RetrofitManager.RequestListener<BaseModel<CommunityNewsInfoWrap>>() {
            @Override
            public void onSuccess(BaseModel<CommunityNewsInfoWrap> baseModel) {
                handleResult(baseModel, showLoading, pulldownRefresh);
                // Ends the list's load-more state after every success, including first-page loads,
                // which handleResult does not complete when showLoading is true.
                binding.newsList.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                // A failed later page undoes onLoadMore's increment so the next scroll asks for
                // the same page again, e.g. pageNo 3 drops back to 2 and the next onLoadMore
                // requests 3 again. First-page loads are left alone.
                if (pulldownRefresh != 0) pageNo--;
                if (showLoading)
                    ((BaseActivity) getActivity()).dismissLoading();
                binding.newsList.setPullLoadMoreCompleted();
            }
        });

        if (showLoading)
            ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Requests one page of the signed-in user's own posts, newest recordDate first, with an empty
     * filter array. Unlike loadCommunityList it never resets pageNo and sends whatever value the
     * counter holds.
     */
    private void loadMyPublishPage(final boolean showLoading, int pulldownRefresh) {
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("queryFilter", "[]");
        options.put("sortOrder", "desc");
        options.put("sortField", "recordDate");
        options.put("current", pageNo);
        options.put("size", PAGE_SIZE);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
            .getMyPublishPage(this.getHeaders(), options), TAG, true, new RetrofitManager.RequestListener<BaseModel<CommunityNewsInfoWrap>>() {
            @Override
            public void onSuccess(BaseModel<CommunityNewsInfoWrap> baseModel) {
                // Completing the load-more state is left to handleResult, which does it only for
                // loads without the loading dialog.
                handleResult(baseModel, showLoading, pulldownRefresh);
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                if (pulldownRefresh != 0) pageNo--;
                if (showLoading)
                    ((BaseActivity) getActivity()).dismissLoading();
                binding.newsList.setPullLoadMoreCompleted();
            }
        });

        if (showLoading)
            ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Builds a new header map for each request. The Authorization value is "Bearer" followed
     * directly by the session token.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getToken());
        return headers;
    }

    /**
     * The first call wires the list once: load-more listener, divider drawable, adapter and
     * item-click dispatcher; later calls only feed data. pulldownRefresh true replaces all rows,
     * and false appends them after the pages already loaded.
     */
    private void bindList(List<CommunityNewsInfo> communityNewsInfos, boolean pulldownRefresh) {
        if (adapter == null) {
            binding.newsList.setOnPullLoadMoreListener(this);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);//添加分割线
            itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trans_divider_10dp));//设置分割线图片
            binding.newsList.addItemDecoration(itemDecoration);

            // The second argument is true for MODE_1 and MODE_3 and false only for MODE_2.
            adapter = new CommunityNewsAdapter(getActivity(), mode != MODE_2);
            binding.newsList.setAdapter(adapter);

            binding.newsList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CommunityNewsInfo>() {
                @Override
                public void onItemClick(View view, int position, CommunityNewsInfo ritem) {
                    // Each tap stops views inside content from taking focus. The search field's
                    // click handler lets focus back in.
                    binding.content.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    // Taps are routed by the id of the child view that was clicked; a tap anywhere
                    // else on the row opens the comment screen.
                    if (view.getId() == R.id.like) {
                        if (ritem != null && ritem.getLikeId() == 0) {
                            praise(position, ritem);
                        } else if (ritem != null && ritem.getLikeId() != 0) {
                            cancelPraise(position, ritem);
                        }
                    } else if (view.getId() == R.id.delete) {
                        // Deletion runs only after the user confirms; the cancel button only
                        // dismisses the dialog.
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), "", getString(R.string.remove_published_news_tips),
                            getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removePublished(position, ritem);
                            }
                        }, getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    } else if (view.getId() == R.id.watch) {
                        followUser(position, ritem);
                    } else if (view.getId() == R.id.cancel_watch) {
                        unfollow(position, ritem);
                    } else if (view.getId() == R.id.share) {

                    } else {
                        // onActivityResult expects this position back under
                        // "community_news_position" to find the row to update.
                        Intent intent = new Intent(getActivity(), CommentNewsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("community_news_position", position);
                        bundle.putSerializable("community_news_info", ritem);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_COMMENT_NEWS);
                    }
                }
            });
        }

        if (pulldownRefresh) {
            adapter.setDatas(communityNewsInfos);
        } else {
            adapter.addDatas(communityNewsInfos);
        }

    }

    /**
     * Turns on load more and turns off pull-to-refresh for the news list, hooks the publish icon,
     * then sets up the header and the first load according to mode.
     */
    private void setupListeners() {
        binding.newsList.setIsLoadMoreEnabled(true);
        binding.newsList.setIsRefreshEnabled(false);
        binding.publishedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PublishNewsActivity.class);
                startActivityForResult(intent, REQUEST_PUBLISH_NEWS);
            }
        });

        switch (mode) {
            case MODE_1: {
                // MODE_1 is the only mode that makes the publish icon visible and fills the
                // category grid; its first load uses an empty keyword.
                this.addHeader(true);
                binding.publishedIcon.setVisibility(View.VISIBLE);
                loadCommunityList(true, "", 0);
                break;
            }
            case MODE_2: {
                // MODE_2 adds no header, so there is no search field and keyword stays empty.
                this.loadMyPublishPage(true, 0);

                break;
            }
            case MODE_3: {
                this.addHeader(false);
                loadCommunityList(true, "", 0);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Deletes one of the user's posts by id through removePublishedNews. On code "00" the row at
     * the tapped position is dropped from the adapter's list and the list is redrawn without a
     * reload.
     */
    private void removePublished(final int position, CommunityNewsInfo communityNewsInfo) {
        if (communityNewsInfo == null) {
            return;
        }

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
            .removePublishedNews(this.getHeaders(), communityNewsInfo.getId()), TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> baseModel) {
                ((BaseActivity) getActivity()).dismissLoading();
                if (baseModel.code != null && baseModel.code.equals("00")) {
                    ArrayList<CommunityNewsInfo> newsList = adapter.getDatas();
                    if (newsList != null && position < newsList.size()) {
                        newsList.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });

        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Builds the search header and adds it above the news list. With showCategory it also fills a
     * four-column grid from the publish_category string array; otherwise the grid's group is
     * hidden.
     */
    private void addHeader(boolean showCategory) {
        View headView = View.inflate(getContext(), R.layout.header_view_community, null);
        Group group = headView.findViewById(R.id.group);
        ZKeyValueEditView zkvEdit = headView.findViewById(R.id.zkv_edit);
        TextView tvSearch = headView.findViewById(R.id.tv_seach);
        ZRecyclerView recyclerView = headView.findViewById(R.id.recycler_view);
        if (showCategory) {
            recyclerView.setIsRefreshEnabled(false);
            recyclerView.setIsLoadMoreEnabled(false);
            // With vertical scrolling turned off, the grid never scrolls on its own and lays out
            // all category rows in place.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.getRecyclerView().setLayoutManager(layoutManager);

            CommunityHeadAdapter adapter = new CommunityHeadAdapter();
            recyclerView.setAdapter(adapter);

            String[] array = getResources().getStringArray(R.array.publish_category);
            adapter.setDatas(Arrays.asList(array));

            recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View view, int position, String item) {
                    // Only the tapped index is passed to CommuntiyItemActivity under "position",
                    // in the order of the string array.
                    Intent intent = new Intent(getActivity(), CommuntiyItemActivity.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        } else {
            group.setVisibility(View.GONE);
        }

        zkvEdit.getEtValue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus has to be let back into content before the field can take it, because list
                // taps block descendant focus; the soft keyboard is then shown for the field.
                binding.content.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                zkvEdit.getEtValue().requestFocus();
                InputMethodManager inputManager = (InputMethodManager) zkvEdit.getEtValue().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(zkvEdit.getEtValue(), 0);
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed keyword is stored so that later pages from onLoadMore() and the reload after
                // publishing use the same filter. Each search restarts at page 1.
                keyword = zkvEdit.getValueText().trim();
                loadCommunityList(true, keyword, 0);
                // Once the search is sent, focus is blocked again so the field stops holding it.
                binding.content.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        });
        binding.newsList.addHeaderView(headView);
    }

    //加载更多
    private int pageNo = 1;

    /**
     * Only resets the counter and issues no request; setupListeners also turns pull-to-refresh off
     * on the list.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
    }

    /**
     * All listener setup and the first load start from here.
     */
    @Override
    public void initViews() {
        setupListeners();
    }

    /**
     * Advances the page before loading, and a failure in either loader steps it back. MODE_2 pages
     * through the user's posts; the other two modes page through the community list with the
     * stored keyword. Mode 0 increments but loads nothing.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        if (mode == MODE_2) {
            loadMyPublishPage(false, 1);
        } else if (mode == MODE_1 || mode == MODE_3) {
            loadCommunityList(false, keyword, 1);
        }
    }

    /**
     * Shared success path for both loaders. pulldownRefresh 0 marks a first page: load more is
     * turned back on when the page is full, and the rows are replaced. Any other value only turns
     * load more off on a short page and appends. A null model or data leaves the list unchanged.
     */
    private void handleResult(BaseModel<CommunityNewsInfoWrap> baseModel, boolean showLoading, int pulldownRefresh) {
        if (showLoading) {
            ((BaseActivity) getActivity()).dismissLoading();
        }

        if (baseModel != null && baseModel.data != null) {
            CommunityNewsInfoWrap communityNewsInfoWrap = baseModel.data;
            int resultCount = communityNewsInfoWrap.records.size();

            // For example, a full first page of 5 turns load more back on after an earlier short
            // page turned it off, while a full later page leaves the flag as it was.
            if (resultCount < PAGE_SIZE) {
                binding.newsList.setIsLoadMoreEnabled(false);
            } else if (pulldownRefresh == 0) {
                binding.newsList.setIsLoadMoreEnabled(true);
            }

            bindList(communityNewsInfoWrap.records, pulldownRefresh == 0 ? true : false);
        }

        // Loads that show the dialog are not completed here; only background page loads signal
        // completion.
        if (!showLoading) {
            binding.newsList.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMMENT_NEWS: {
                    Bundle bundle = data.getExtras();

                    // The detail sent back by the comment screen is used for the row's follow
                    // state, like state and counts.
                    NewsDetail newsDetail = (NewsDetail) bundle.getSerializable("community_news_detail_info");
                    int position = bundle.getInt("community_news_position");

                    ArrayList<CommunityNewsInfo> newsList = adapter.getDatas();

                    if (newsList != null && position < newsList.size() && newsDetail != null) {
                        CommunityNewsInfo communityNewsInfo = newsList.get(position);
                        // Follow state belongs to the author, so a change made on the detail
                        // screen is copied to every loaded post by the same publisher id, as
                        // followUser does.
                        if (!communityNewsInfo.isUnWatched().equals(newsDetail.isUnWatched())) {
                            communityNewsInfo.setUnWatched(newsDetail.isUnWatched());

                            for (int i = 0; i < newsList.size(); i++) {
                                CommunityNewsInfo tmpCommunityNewsInfo = newsList.get(i);
                                if (tmpCommunityNewsInfo.getPublisherId() == null || communityNewsInfo.getPublisherId() == null) {
                                    continue;
                                }

                                if (tmpCommunityNewsInfo.getPublisherId().equals(communityNewsInfo.getPublisherId())) {
                                    tmpCommunityNewsInfo.setUnWatched(communityNewsInfo.isUnWatched());
                                }
                            }
                        }

                        communityNewsInfo.setLikeId(newsDetail.getLikeId());
                        communityNewsInfo.setPraiseCount(newsDetail.getPraiseCount());
                        communityNewsInfo.setCommentCount(newsDetail.getCommentCount());

                        adapter.notifyDataSetChanged();
                    }

                    break;
                }

                case REQUEST_PUBLISH_NEWS: {
                    // After publishing, the community list is reloaded from page 1 with the
                    // current keyword so the new post can show up.
                    loadCommunityList(true, keyword, 0);
                    break;
                }

                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The host must implement OnFragmentInteractionListener; otherwise attaching fails with a
     * ClassCastException that names the context.
     */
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

    /**
     * Reads the mode, and in MODE_3 only the item type, before the views are built, since
     * setupListeners branches on them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt(MAIN_NAME_KEY);
            if (mode == MODE_3) {
                itemType = getArguments().getInt(ITEM_NAME_KEY);
                String label = itemType + " ";
            }
        }
    }

    /**
     * Cancels the requests registered under TAG before the fragment is torn down.
     */
    @Override
    public void onDestroy() {
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }

    /**
     * Inflates with attachToParent false because the returned root is attached by the fragment's
     * container; the boolean parameter is not used.
     */
    @Override
    public MyPublishedPageBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean b) {
        return MyPublishedPageBinding.inflate(inflater, container, false);
    }
}
