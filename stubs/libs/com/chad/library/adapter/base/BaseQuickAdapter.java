/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a RecyclerView adapter over a list
 * of items, with one item layout, item / child click listeners, a header block, a footer block, an
 * empty view and a "load more" callback. Written from how the app calls it.
 *
 * Rows, in order: [header block] [data items, or the empty view] [footer block]. All header views
 * share one vertical LinearLayout (one row), and so do all footer views, so a data position is the
 * adapter position minus getHeaderLayoutCount() (0 or 1).
 *
 * Load more: when enabled and a listener is set, binding the last data item asks for the next
 * page once (posted to the RecyclerView when known); no further request is made until
 * loadMoreComplete() / loadMoreFail(), setNewData() or setEnableLoadMore(true). loadMoreEnd()
 * stops requests. No load-more footer view is shown.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View types of the rows that are not data items (data types come from dataViewType). */
    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x10000555;
    private static final int FOOTER_VIEW = 0x10000333;

    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_END = 2;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private View mEmptyView;
    private boolean mIsUseEmpty = true;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreState = LOAD_MORE_IDLE;
    private boolean mCheckFullPage;

    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills the row of one data item. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** Replaces the list (the given list itself is kept, not copied); null means empty. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreState = LOAD_MORE_IDLE;
        mCheckFullPage = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        boolean wasEmpty = mData.isEmpty();
        mData.add(data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        }
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        int start = mData.size();
        mData.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    /** Inserts the items at data position position. */
    public void addData(int position, @NonNull Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(position, newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        }
    }

    /** Replaces the item at data position index. */
    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /** Removes the item at data position position. */
    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    /** The item at data position position, or null when out of range. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ---------------------------------------------------------------- rows

    private boolean isEmptyShown() {
        return mEmptyView != null && mIsUseEmpty && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, this stub still counts the header and footer rows; the
        // library by default shows only the empty view unless header-and-empty or footer-and-empty
        // is turned on.
        int body = isEmptyShown() ? 1 : mData.size();
        return getHeaderLayoutCount() + body + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int p = position - headers;
        if (isEmptyShown()) {
            return p == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (p < mData.size()) {
            return dataViewType(p);
        }
        return FOOTER_VIEW;
    }

    /** View type of the data item at data position; one type unless a subclass says otherwise. */
    int dataViewType(int dataPosition) {
        return 0;
    }

    /** Layout inflated for a data row of the given view type. */
    int layoutForType(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            default:
                View view = mLayoutInflater.inflate(layoutForType(viewType), parent, false);
                holder = createBaseViewHolder(view);
                bindItemClick(holder);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        convert(holder, mData.get(dataPosition));
        if (dataPosition == mData.size() - 1) {
            requestLoadMore();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    /** Wraps a row view in K: BaseViewHolder itself, or the subclass named as K, made by reflection. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Class<?> outer = holderClass.getEnclosingClass();
                Constructor<?> c = holderClass.getDeclaredConstructor(outer, View.class);
                c.setAccessible(true);
                return (K) c.newInstance(this, view);
            }
            Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
            c.setAccessible(true);
            return (K) c.newInstance(view);
        } catch (Exception e) {
            // A failed reflective construction throws here, while the library falls back to a
            // plain BaseViewHolder.
            throw new IllegalStateException("cannot create " + holderClass.getName() + "(View)", e);
        }
    }

    private Class<?> findHolderClass() {
        Class<?> c = getClass();
        while (c != null && c != BaseQuickAdapter.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    // ---------------------------------------------------------------- header / footer

    /** 1 when there is at least one header view (all headers share one row), else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout newBlock(Context context) {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return block;
    }

    /** Adds a header view below the existing ones. */
    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newBlock(header.getContext());
        }
        int before = getHeaderLayoutCount();
        detach(header);
        mHeaderLayout.addView(header);
        if (before == 0) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    /** Replaces the first header view, or adds it when there is none. */
    public int setHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return addHeaderView(header);
        }
        detach(header);
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(header, 0);
        return 0;
    }

    /**
     * Private in this stub, while the library's addFooterView is public.
     */
    private int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newBlock(footer.getContext());
        }
        int before = getFooterLayoutCount();
        detach(footer);
        mFooterLayout.addView(footer);
        if (before == 0) {
            notifyItemInserted(getItemCount() - 1);
        }
        return mFooterLayout.getChildCount() - 1;
    }

    /** Replaces the first footer view, or adds it when there is none. */
    public int setFooterView(View footer) {
        if (getFooterLayoutCount() == 0) {
            return addFooterView(footer);
        }
        detach(footer);
        mFooterLayout.removeViewAt(0);
        mFooterLayout.addView(footer, 0);
        return 0;
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        int footerRow = getItemCount() - 1;
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            notifyItemRemoved(footerRow);
        }
    }

    // ---------------------------------------------------------------- empty view

    /** Shown in place of the data rows while the data is empty and isUseEmpty is on; setting one turns it on. */
    public void setEmptyView(View emptyView) {
        int before = getItemCount();
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        mEmptyView = emptyView;
        mIsUseEmpty = true;
        if (before != getItemCount()) {
            notifyDataSetChanged();
        }
    }

    /** The view last given to setEmptyView, or null. */
    public View getEmptyView() {
        return mEmptyView;
    }

    /** Turns showing the empty view on or off; the list is refreshed when that changes the rows. */
    public void isUseEmpty(boolean isUseEmpty) {
        int before = getItemCount();
        mIsUseEmpty = isUseEmpty;
        if (before != getItemCount()) {
            notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadMoreState = LOAD_MORE_IDLE;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable) {
            mLoadMoreState = LOAD_MORE_IDLE;
        }
    }

    /** The page asked for has arrived; the next bind of the last item may ask again. */
    public void loadMoreComplete() {
        mLoadMoreState = LOAD_MORE_IDLE;
    }

    /** The page asked for failed; the next bind of the last item may ask again. */
    public void loadMoreFail() {
        mLoadMoreState = LOAD_MORE_IDLE;
    }

    /**
     * No more pages: stop asking. gone tells whether an "end" row should be hidden; this stand-in
     * shows no load-more rows, so it has no visible effect.
     */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreState = LOAD_MORE_END;
    }

    /**
     * After new data: if the items do not fill the RecyclerView (it cannot scroll), load more is
     * turned off, so a short first page does not ask for a second one. Checked after layout, when
     * the last item is bound.
     */
    public void disableLoadMoreIfNotFullPage() {
        mCheckFullPage = true;
    }

    private void requestLoadMore() {
        if (!mLoadMoreEnable || mRequestLoadMoreListener == null || mLoadMoreState != LOAD_MORE_IDLE) {
            return;
        }
        mLoadMoreState = LOAD_MORE_LOADING;
        final RecyclerView recyclerView = mRecyclerView;
        if (recyclerView == null) {
            mCheckFullPage = false;
            mRequestLoadMoreListener.onLoadMoreRequested();
            return;
        }
        // Posted: the listener may change the data, which is not allowed during layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreState != LOAD_MORE_LOADING || !mLoadMoreEnable || mRequestLoadMoreListener == null) {
                    return;
                }
                if (mCheckFullPage) {
                    mCheckFullPage = false;
                    if (!canScroll(recyclerView)) {
                        mLoadMoreState = LOAD_MORE_IDLE;
                        mLoadMoreEnable = false;
                        return;
                    }
                }
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private static boolean canScroll(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
                || recyclerView.canScrollHorizontally(1) || recyclerView.canScrollHorizontally(-1);
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        /** position is the data position (headers not counted). */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /** position is the data position (headers not counted). */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
