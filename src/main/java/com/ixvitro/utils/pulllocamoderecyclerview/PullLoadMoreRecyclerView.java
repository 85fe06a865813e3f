package com.ixvitro.utils.pulllocamoderecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView with pull-down refresh and load-more at the end of the list.
 * <p>
 * Pulling down calls onRefresh; scrolling to the last row calls onLoadMore and shows a spinner
 * under the list. Either one runs until setPullLoadMoreCompleted, and neither starts while the
 * other runs. A header and a footer view can be put around the rows: the adapter keeps its own
 * positions, they are not counted. An empty layout, when set, shows whenever the adapter's data
 * changes to no rows.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final FrameLayout mEmptyContainer;
    private final View mLoadMoreView;
    private PullLoadMoreListener mListener;
    private RecyclerView.Adapter mAdapter;
    private View mHeaderView;
    private View mFootView;
    private boolean mIsRefresh;
    private boolean mIsLoadMore;
    private boolean mPushRefreshEnable = true;

    private final RecyclerView.AdapterDataObserver mEmptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mEmptyContainer = new FrameLayout(context);
        mEmptyContainer.setVisibility(GONE);
        FrameLayout content = new FrameLayout(context);
        content.addView(mRecyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mEmptyContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        LayoutParams loadMoreParams = new LayoutParams(size, size);
        loadMoreParams.gravity = Gravity.CENTER_HORIZONTAL;
        mLoadMoreView = progressBar;
        mLoadMoreView.setVisibility(GONE);
        addView(mLoadMoreView, loadMoreParams);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mIsLoadMore || mListener == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mIsRefresh = true;
                mListener.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isAtEnd()) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A vertical list, which is also the default.
     */
    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A vertical grid of spanCount columns; a header or footer takes a whole row.
     */
    public void setGridLayout(int spanCount) {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                if (adapter instanceof WrapAdapter && ((WrapAdapter) adapter).isHeaderOrFooter(position)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Shows adapter's rows, between the header and footer when they are set.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        mAdapter = adapter;
        if (mEmptyContainer.getVisibility() == VISIBLE) {
            updateEmptyView();
        }
        if (adapter == null) {
            mRecyclerView.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(mEmptyObserver);
        if (mHeaderView != null || mFootView != null) {
            mRecyclerView.setAdapter(new WrapAdapter(adapter, mHeaderView, mFootView));
        } else {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Puts view above the rows, replacing an earlier header.
     */
    public void addHeaderView(View view) {
        mHeaderView = view;
        setAdapter(mAdapter);
    }

    /**
     * Puts view below the rows, replacing an earlier footer.
     */
    public void addFootView(View view) {
        mFootView = view;
        setAdapter(mAdapter);
    }

    /**
     * The layout shown in place of the rows when the adapter's data changes to empty.
     */
    public void setEmptyLayout(int layoutId) {
        mEmptyContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mEmptyContainer, true);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * Turns pull-down refresh on or off; it is on by default.
     */
    public void setPullRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Turns load-more at the end of the list on or off; it is on by default. Turn it off when
     * there are no more pages.
     */
    public void setPushRefreshEnable(boolean enable) {
        mPushRefreshEnable = enable;
    }

    /**
     * Shows or hides the refresh spinner, without calling the listener.
     */
    public void setRefreshing(final boolean refreshing) {
        // Posted, since the spinner does not show when set before the first layout.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Marks a refresh as running or not; while one runs no load-more starts.
     */
    public void setIsRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    /**
     * Ends the running refresh or load-more and hides its spinner.
     */
    public void setPullLoadMoreCompleted() {
        mIsRefresh = false;
        mIsLoadMore = false;
        setRefreshing(false);
        mLoadMoreView.setVisibility(GONE);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    private void loadMore() {
        if (!mPushRefreshEnable || mIsRefresh || mIsLoadMore || mListener == null) {
            return;
        }
        mIsLoadMore = true;
        mLoadMoreView.setVisibility(VISIBLE);
        mListener.onLoadMore();
    }

    /**
     * True when the last row is on screen.
     */
    private boolean isAtEnd() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int count = layoutManager == null ? 0 : layoutManager.getItemCount();
        if (count == 0) {
            return false;
        }
        int last;
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            return false;
        }
        return last >= count - 1;
    }

    private void updateEmptyView() {
        boolean empty = mAdapter != null && mAdapter.getItemCount() == 0 && mEmptyContainer.getChildCount() > 0;
        mEmptyContainer.setVisibility(empty ? VISIBLE : GONE);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Shows an adapter's rows between an optional header and footer view. The wrapped adapter
     * binds with its own positions; the wrapper shifts them by the header.
     */
    private static class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

        private final RecyclerView.Adapter mInner;
        private final View mHeader;
        private final View mFooter;
        /**
         * Passes the wrapped adapter's changes on, shifted by the header.
         */
        private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        WrapAdapter(RecyclerView.Adapter inner, View header, View footer) {
            mInner = inner;
            mHeader = header;
            mFooter = footer;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mInner.registerAdapterDataObserver(mObserver);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        private int headerCount() {
            return mHeader == null ? 0 : 1;
        }

        boolean isHeaderOrFooter(int position) {
            int type = getItemViewType(position);
            return type == TYPE_HEADER || type == TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            return headerCount() + mInner.getItemCount() + (mFooter == null ? 0 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            int innerPosition = position - headerCount();
            if (innerPosition >= mInner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return mInner.getItemViewType(innerPosition);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = viewType == TYPE_HEADER ? mHeader : mFooter;
                // A view kept from an earlier adapter may still sit in an old row.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new RecyclerView.ViewHolder(view) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!isHeaderOrFooter(position)) {
                mInner.onBindViewHolder(holder, position - headerCount());
            }
        }
    }
}
