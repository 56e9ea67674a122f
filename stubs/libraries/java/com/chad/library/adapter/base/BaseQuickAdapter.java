/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves,
 * written from the project's callers: a RecyclerView adapter over a data list, with one header row
 * and one footer row (each a vertical LinearLayout holding the added views), an empty view, a
 * load-more row, item / child click listeners and expand / collapse of IExpandable items.
 * Positions given to listeners and taken by getItem / remove / setData are data positions; the
 * adapter positions are offset by getHeaderLayoutCount() (0 or 1).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps one data list and maps adapter positions onto it: getItemCount and getItemViewType derive
 * an optional header row, the data rows, an optional footer row and a load-more row, or, while the
 * list is empty and an empty view is set, the empty row with the header and footer only where
 * enabled. The data, header, footer and expand or collapse methods change the list or the rows,
 * then notifyCountChange compares the item count before and after to send row-level notices or a
 * full refresh. The load-more state lives in fields read by getLoadMoreViewCount. Binding a row
 * near the end moves the status from default to loading and posts the request, and no further
 * request is made until a call that resets the status, such as loadMoreComplete or setNewData.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    static final int HEADER_VIEW = 0x10000111;
    static final int LOADING_VIEW = 0x10000222;
    static final int FOOTER_VIEW = 0x10000333;
    static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * The default load-more view here returns layout id 0 and has no fail or end views, unlike the
     * library, whose default is a SimpleLoadMoreView with its own layout and views for each
     * status.
     */
    private LoadMoreView mLoadMoreView = new LoadMoreView() {
        @Override public int getLayoutId() { return 0; }
        @Override protected int getLoadingViewId() { return android.R.id.progress; }
        @Override protected int getLoadFailViewId() { return 0; }
        @Override protected int getLoadEndViewId() { return 0; }
    };
    private boolean mLoadMoreEnable;
    private boolean mLoadEndGone;
    private int mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
    private int mPreLoadNumber = 1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    OnItemChildLongClickListener mOnItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the list; a load-more listener starts over (enabled, not loading, not ended). */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        addData(mData.size(), data);
    }

    public void addData(int position, T data) {
        int before = getItemCount();
        mData.add(position, data);
        notifyCountChange(before, 1, position + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> newData) {
        int before = getItemCount();
        int position = mData.size() + getHeaderLayoutCount();
        mData.addAll(newData);
        notifyCountChange(before, newData.size(), position);
    }

    public void remove(int position) {
        int before = getItemCount();
        mData.remove(position);
        notifyCountChange(before, -1, position + getHeaderLayoutCount());
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /** Row changes as such when only the rows moved; else (empty view / load-more row came or went) all. */
    private void notifyCountChange(int before, int delta, int position) {
        if (getItemCount() != before + delta) {
            notifyDataSetChanged();
        } else if (delta > 0) {
            notifyItemRangeInserted(position, delta);
        } else if (delta < 0) {
            notifyItemRangeRemoved(position, -delta);
        }
    }

    // ---- rows ----

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1 + (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0) + (mFootAndEmptyEnable ? getFooterLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            if (position == 0) return header ? HEADER_VIEW : EMPTY_VIEW;
            return position == 1 && header ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < 0) return HEADER_VIEW;
        if (dataPosition < mData.size()) return getDefItemViewType(dataPosition);
        return dataPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final K holder;
        switch (viewType) {
            case HEADER_VIEW: holder = createFixedViewHolder(mHeaderLayout); break;
            case FOOTER_VIEW: holder = createFixedViewHolder(mFooterLayout); break;
            case EMPTY_VIEW: holder = createFixedViewHolder(mEmptyLayout); break;
            case LOADING_VIEW:
                holder = createFixedViewHolder(mLoadMoreView.createView(parent));
                // A tap on the failed row asks again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadMoreStatus != LoadMoreView.STATUS_FAIL) return;
                        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
                        notifyItemChanged(getLoadMorePosition());
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClickListeners(holder);
        }
        holder.mAdapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // This always builds a plain BaseViewHolder and casts it to K, unlike the library, which
        // creates an instance of the K subclass by reflection when K is a subclass.
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    private K createFixedViewHolder(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return (K) new BaseViewHolder(view);
    }

    private void bindItemClickListeners(final K holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnItemLongClickListener != null
                            && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            mLoadMoreView.convert(holder, mLoadMoreStatus);
        } else if (!isFixedViewType(type)) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // In a grid, header, footer, empty and load-more rows take the whole width.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? manager.getSpanCount() : lookup.getSpanSize(position);
                }
            });
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // ---- header, footer, empty view ----

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    /** index -1 (or past the end) appends. */
    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) mHeaderLayout = newFixedLayout(header.getContext());
        return addFixedView(mHeaderLayout, header, index);
    }

    public int setHeaderView(View header) {
        return setHeaderView(header, 0);
    }

    /** Replaces the header view at index, or adds it when there is none there. */
    public int setHeaderView(View header, int index) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) return addHeaderView(header, index);
        mHeaderLayout.removeViewAt(index);
        mHeaderLayout.addView(header, index);
        return index;
    }

    public void removeHeaderView(View header) {
        removeFixedViews(mHeaderLayout, header);
    }

    public void removeAllHeaderView() {
        removeFixedViews(mHeaderLayout, null);
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newFixedLayout(footer.getContext());
        return addFixedView(mFooterLayout, footer, -1);
    }

    public int setFooterView(View footer) {
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) return addFooterView(footer);
        mFooterLayout.removeViewAt(0);
        mFooterLayout.addView(footer, 0);
        return 0;
    }

    public void removeAllFooterView() {
        removeFixedViews(mFooterLayout, null);
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int addFixedView(LinearLayout layout, View view, int index) {
        int count = layout.getChildCount();
        if (index < 0 || index > count) index = count;
        layout.addView(view, index);
        // The first view makes the header / footer row appear.
        if (count == 0) notifyDataSetChanged();
        return index;
    }

    private void removeFixedViews(LinearLayout layout, View view) {
        if (layout == null || layout.getChildCount() == 0) return;
        if (view == null) layout.removeAllViews(); else layout.removeView(view);
        if (layout.getChildCount() == 0) notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup viewGroup) {
        setEmptyView(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    /** Shown alone (or with header / footer, see setHeaderFooterEmpty) while the data list is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams params = emptyView.getLayoutParams();
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.width,
                    params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    public void isUseEmpty(boolean isUseEmpty) {
        int before = getItemCount();
        mIsUseEmpty = isUseEmpty;
        if (getItemCount() != before) notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        int before = getItemCount();
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
        if (getItemCount() != before) notifyDataSetChanged();
    }

    private int getEmptyViewCount() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() != 0 && mIsUseEmpty && mData.isEmpty() ? 1 : 0;
    }

    // ---- load more ----

    private int getLoadMoreViewCount() {
        boolean endGone = mLoadMoreStatus == LoadMoreView.STATUS_END && mLoadEndGone;
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() && !endGone ? 1 : 0;
    }

    private int getLoadMorePosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        int before = getLoadMoreViewCount();
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyLoadMoreCount(before);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        setOnLoadMoreListener(requestLoadMoreListener);
    }

    public void setLoadMoreView(LoadMoreView loadingView) {
        mLoadMoreView = loadingView;
    }

    /** The row this many from the end asks for more when it binds (1: the load-more row itself). */
    public void setPreLoadNumber(int preLoadNumber) {
        mPreLoadNumber = Math.max(1, preLoadNumber);
    }

    public boolean isLoading() {
        return mLoadMoreStatus == LoadMoreView.STATUS_LOADING;
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - mPreLoadNumber
                || mLoadMoreStatus != LoadMoreView.STATUS_DEFAULT) return;
        mLoadMoreStatus = LoadMoreView.STATUS_LOADING;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) mRequestLoadMoreListener.onLoadMoreRequested();
            }
        };
        // Posted: the listener may change the data, which must not happen while binding.
        if (mRecyclerView != null) mRecyclerView.post(request); else request.run();
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyItemChanged(getLoadMorePosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** @param gone true removes the load-more row, false shows its end view. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) return;
        int position = getLoadMorePosition();
        mLoadEndGone = gone;
        mLoadMoreStatus = LoadMoreView.STATUS_END;
        if (gone) notifyItemRemoved(position); else notifyItemChanged(position);
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoadMoreStatus = LoadMoreView.STATUS_FAIL;
        notifyItemChanged(getLoadMorePosition());
    }

    /** Turns load-more off, and back on once laid out if the rows do not all fit on the screen. */
    public void disableLoadMoreIfNotFullPage() {
        setLoadMoreEnable(false);
        final RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // As the library does: a list not laid out (no rows on screen) counts as full.
                if (manager.findFirstCompletelyVisibleItemPosition() != 0
                        || manager.findLastCompletelyVisibleItemPosition() + 1 < getItemCount()) {
                    setLoadMoreEnable(true);
                }
            }
        }, 50);
    }

    private void setLoadMoreEnable(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        notifyLoadMoreCount(before);
    }

    private void notifyLoadMoreCount(int before) {
        int after = getLoadMoreViewCount();
        if (after > before) notifyItemInserted(getLoadMorePosition());
        else if (after < before) notifyItemRemoved(getLoadMorePosition());
    }

    // ---- expandable items (positions are adapter positions, as from getAdapterPosition) ----

    @SuppressWarnings("unchecked")
    public int expand(int position) {
        IExpandable expandable = getExpandable(position);
        if (expandable == null || expandable.isExpanded()) return 0;
        List<Object> subItems = getVisibleSubItems(expandable);
        expandable.setExpanded(true);
        int before = getItemCount();
        mData.addAll(position - getHeaderLayoutCount() + 1, (Collection<? extends T>) (List) subItems);
        notifyCountChange(before, subItems.size(), position + 1);
        notifyItemChanged(position);
        return subItems.size();
    }

    public int collapse(int position) {
        IExpandable expandable = getExpandable(position);
        if (expandable == null || !expandable.isExpanded()) return 0;
        int count = getVisibleSubItems(expandable).size();
        int before = getItemCount();
        int first = position - getHeaderLayoutCount() + 1;
        mData.subList(first, Math.min(first + count, mData.size())).clear();
        expandable.setExpanded(false);
        notifyCountChange(before, -count, position + 1);
        notifyItemChanged(position);
        return count;
    }

    /** Data position of the nearest expandable item above with a lower level, or -1. */
    public int getParentPosition(T item) {
        int position = mData.indexOf(item);
        if (position < 0) return -1;
        int level = item instanceof IExpandable ? ((IExpandable) item).getLevel() : Integer.MAX_VALUE;
        for (int i = position - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable && ((IExpandable) candidate).getLevel() < level) return i;
        }
        return -1;
    }

    private IExpandable getExpandable(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    /** The sub items, each followed by the visible sub items of those that are expanded. */
    private static List<Object> getVisibleSubItems(IExpandable<?> expandable) {
        List<Object> list = new ArrayList<>();
        if (expandable.getSubItems() == null) return list;
        for (Object item : expandable.getSubItems()) {
            list.add(item);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                list.addAll(getVisibleSubItems((IExpandable<?>) item));
            }
        }
        return list;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
