package com.zcolin.gui.zrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for zcolin ZUILib's ZRecyclerView (not served): a RecyclerView inside a
 * SwipeRefreshLayout, with header views, pull-to-refresh and load-more at the end of the list.
 */
public class ZRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final HeaderAdapter wrapper = new HeaderAdapter();
    private BaseRecyclerAdapter adapter;
    private BaseRecyclerAdapter.OnItemClickListener itemClickListener;
    private BaseRecyclerAdapter.OnItemLongClickListener itemLongClickListener;
    private PullLoadMoreListener pullLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public ZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingMore = false;
                if (pullLoadMoreListener != null) {
                    pullLoadMoreListener.onRefresh();
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                    checkLoadMore();
                }
            }
        });
    }

    /** 滑到底部时加载更多 */
    private void checkLoadMore() {
        if (!loadMoreEnabled || loadingMore || refreshLayout.isRefreshing() || pullLoadMoreListener == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int count = wrapper.getItemCount();
        if (!(lm instanceof LinearLayoutManager) || count == 0) {
            return;
        }
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() >= count - 1) {
            loadingMore = true;
            pullLoadMoreListener.onLoadMore();
        }
    }

    /** 高度为wrap_content时按内容定高（SwipeRefreshLayout自身不支持wrap_content） */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int hPadding = getPaddingLeft() + getPaddingRight();
            int vPadding = getPaddingTop() + getPaddingBottom();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, hPadding, LayoutParams.MATCH_PARENT);
            int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? heightMeasureSpec
                    : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - vPadding), MeasureSpec.AT_MOST);
            recyclerView.measure(childWidthSpec, childHeightSpec);
            int height = resolveSize(recyclerView.getMeasuredHeight() + vPadding, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            if (itemClickListener != null) {
                adapter.setOnItemClickListener(itemClickListener);
            }
            if (itemLongClickListener != null) {
                adapter.setOnItemLongClickListener(itemLongClickListener);
            }
        }
        wrapper.setInner(adapter);
        if (recyclerView.getAdapter() != wrapper) {
            recyclerView.setAdapter(wrapper);
        }
    }

    /** 下拉刷新：显示刷新并回调 onRefresh() */
    public void refreshWithPull() {
        refreshLayout.setRefreshing(true);
        loadingMore = false;
        if (pullLoadMoreListener != null) {
            pullLoadMoreListener.onRefresh();
        }
    }

    /** 刷新/加载更多结束 */
    public void setPullLoadMoreCompleted() {
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }

    /** 条目点击 */
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    /** 条目长按 */
    public void setOnItemLongClickListener(BaseRecyclerAdapter.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
        if (adapter != null) {
            adapter.setOnItemLongClickListener(listener);
        }
    }

    /** 刷新、加载更多的监听 */
    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.pullLoadMoreListener = listener;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** 添加头部View，不随数据变化 */
    public void addHeaderView(View header) {
        wrapper.addHeader(header);
    }

    /** 网格布局（头部占满一行） */
    public void setGridLayout(boolean vertical, int spanCount) {
        GridLayoutManager glm = new GridLayoutManager(getContext(), spanCount,
                vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < wrapper.headers.size() ? glm.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(glm);
    }

    /** 是否可以加载更多 */
    public void setIsLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /** 是否可以下拉刷新 */
    public void setIsRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    /** onRefresh() 刷新，onLoadMore() 加载更多 */
    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 把头部View放在数据条目前面的包装Adapter */
    private static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
        final List<View> headers = new ArrayList<>();
        private BaseRecyclerAdapter inner;

        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        void setInner(BaseRecyclerAdapter adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(observer);
            }
            notifyDataSetChanged();
        }

        void addHeader(View header) {
            headers.add(header);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return headers.size() + (inner == null ? 0 : inner.getItemCount());
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE_BASE + position;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int index = viewType - HEADER_TYPE_BASE;
            if (index >= 0 && index < headers.size()) {
                View header = headers.get(index);
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new RecyclerView.ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= headers.size()) {
                inner.onBindViewHolder((BaseRecyclerAdapter.CommonHolder) holder, position - headers.size());
            }
        }
    }
}
