/*
 * Abstract base for a fragment that shows a pull-to-refresh, paged list in a vertical RecyclerView
 * backed by a BaseQuickAdapter. A swipe or autoRefresh resets page to 1 and calls loadData, and a
 * load-more request calls loadData without resetting. Results come back through
 * validPage/validPageAndSetData and setListData, which replace or append rows and advance page.
 * onFailure swaps in one of three tagged empty-state views, and onEnd stops the spinner and clears
 * isRequesting. The isRequesting, page and load-more flags are shared by all these paths, so they
 * must go through these methods rather than be set directly.
 */
package ee.cysalin.com.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseYsbList2Fragment<P extends BasePresenter, T> extends BaseFragment<P>
        implements SwipeRefreshLayout.OnRefreshListener {
    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    public SwipeRefreshLayout refreshLayout;
    public int page_size = Constants.ParamKey.PAGE_SIZE;
    /**
     * Next page to fetch, 1-based; setListData increments it after each delivered page, so page ==
     * 1 means the next result replaces the list.
     */
    protected int page = 1;
    protected RecyclerView mRecyclerList;
    private View emptyView;

    /**
     * Inverted when passed to the adapter: true shows the "no more data" footer, false hides it.
     */
    private boolean isShowLoadMoreEnd = true;

    /**
     * Stays false until the first scroll state change; until then the adapter's convert records
     * lastItemPosition.
     */
    private boolean isFirstScroll = false;
    private boolean isCanLoadMore = true;
    /**
     * Set by loadData and cleared only by onEnd; it gates load-more requests and the refresh
     * shortcut.
     */
    protected boolean isRequesting;
    /**
     * Set when a caller disables load-more, so onRefresh does not turn it back on.
     */
    private boolean userCancleLoadMore = false;
    private int firstItemPosition;
    private int lastItemPosition;
    private boolean userCancelRefresh = false;

    public int getLastItemPosition() {
        return lastItemPosition;
    }

    public int getFirstItemPosition() {
        return firstItemPosition;
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        // initConfig runs before the adapter is built, so overrides can set fields such as
        // page_size before getAdapter is called.
        initConfig();
        initViews(view);
    }

    public void initViews(View view) {
        mRecyclerList = view.findViewById(R.id.base_recycler_view);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ResourceUtil.getColor(R.color.common_color_1e8dff));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(layoutManager);
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are read only when the scroll state changes, not on every onScrolled
                // callback.
                if (!isFirstScroll) isFirstScroll = true;
                RecyclerView.LayoutManager managerObj = recyclerView.getLayoutManager();
                if (managerObj instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) managerObj;
                    lastItemPosition = manager.findLastVisibleItemPosition();
                    firstItemPosition = manager.findFirstVisibleItemPosition();
                }
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        // getAdapter is called once here; overrides must return a new adapter whose item type
        // matches T.
        mAdapter = getAdapter();
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more request is ignored while a request is running; when load-more is
                // off, the footer is switched to its end state.
                if (!isRequesting) {
                    if (isCanLoadMore()) {
                        loadMore();
                    } else {
                        loadMoreEnd();
                    }
                }
            }
        }, mRecyclerList);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseYsbList2Fragment.this.onItemChildClick(adapter, view, position);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseYsbList2Fragment.this.onItemClick(adapter, view, position);
            }
        });

        mRecyclerList.setAdapter(mAdapter);
    }


    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 获取列表所有数据
     *
     * @return
     */
    public List<T> getListData() {
        return mAdapter.getData();
    }

    public void enableRefreshAndPull(boolean enabled){
        enableRefresh(enabled);
        enableLoadMore(enabled);
    }

    /**
     * Passing true enables the swipe gesture; the value is stored in userCancelRefresh exactly as
     * given.
     */
    public void enableRefresh(boolean isCancelRefresh) {
        this.userCancelRefresh = isCancelRefresh;
        refreshLayout.setEnabled(isCancelRefresh);
    }

    public void enableLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
        // Remembering the opposite flag keeps onRefresh from turning load-more back on after a
        // caller has disabled it.
        this.userCancleLoadMore = !isCanLoadMore;
        enableLoadMoreEnd(isCanLoadMore );
        mAdapter.setEnableLoadMore(isCanLoadMore);
    }

    public void enableLoadMoreEnd(boolean isShow) {
        this.isShowLoadMoreEnd = isShow;
    }

    public void loadMoreEnd() {
        isCanLoadMore = false;
        // The adapter's argument means "hide the footer", so isShowLoadMoreEnd true passes false
        // and the end footer stays visible.
        mAdapter.loadMoreEnd(!isShowLoadMoreEnd);
    }

    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    public int getHeaderViewCount() {
        return mAdapter.getHeaderLayoutCount();
    }


    public void loadMore() {
        loadData();
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    /**
     * The base version only suppresses the empty view and marks a request in flight; overrides
     * must issue the request and make sure onEnd is called.
     */
    public void loadData() {
        mAdapter.isUseEmpty(false);
        isRequesting = true;
    }

    @Override
    public void onRefresh() {
        // During a load-more (page > 1) a swipe only stops the spinner, so the running page is not
        // mixed with a fresh first page.
        if (isRequesting && page > 1) {
            refreshComplete();
            return;
        }
        page = 1;
        // page was just set to 1, so this always checks connectivity; when offline it shows the
        // no-network view and calls onEnd.
        if ( !isRequestWork() ) return;
        if(!userCancleLoadMore) isCanLoadMore = true;
        if(!isRequesting) loadData();
    }

    /**
     * 刷新
     */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Forces the result to be treated as a first page, replacing the current rows.
     */
    public boolean validPageAndResetData(List<T> datas, String showMsg, String btnText) {
        page = 1;
        return validPageAndSetData(datas, showMsg, btnText);
    }

    public boolean validPageAndSetData(List<T> datas, String showMsg, String btnText) {
        boolean validData = validPage(datas, showMsg, btnText);
        if (validData) setListData(datas);
        return validData;
    }

    /**
     * Stops the refresh spinner first. Null or empty data on page 1 shows the no-content view and
     * returns false. Null on a later page ends load-more and returns false. An empty later page
     * ends load-more but still returns true; for example, on page 3 an empty list calls
     * loadMoreEnd, and validPageAndSetData then appends nothing.
     */
    public boolean validPage(List<T> datas, String showMsg, String btnText) {
        refreshComplete();
        if (datas == null) {
            if (page == 1) {
                showNotContentError(showMsg);
            } else {
                loadMoreEnd();
            }
            return false;
        } else {
            int len = datas.size();
            if (len <= 0 && page == 1) {
                showNotContentError(showMsg);
                return false;
            } else {
                if (len <= 0 && page > 1) {
                    loadMoreEnd();
                }
                return true;
            }
        }
    }

    public void clearData() {
        resetListData(new ArrayList<T>());
    }

    public void resetListData(@NonNull List<T> datas) {
        page = 1;
        setListData(datas);
    }

    public void setListData(@NonNull List<T> items) {
        //刷新清空list
        if (page == 1) {
            mAdapter.getData().clear();
        }
        // The post-increment moves page from 1 to 2 after a replace and from n to n+1 after an
        // append.
        if (page++ == 1) {
            // 第一页如果不够一页就不显示没有更多数据布局
            mAdapter.setNewData(items);
            // A first page that does not fill the screen turns load-more off, so no footer appears
            // under a short list.
            mAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mAdapter.addData(items);
            loadMoreComplete();
        }
    }

    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebinds the visible rows plus up to two rows on each side. Example: first 5, last 12, size
     * 30 gives start 3 and end 12-3+2 = 11, so 12 rows from 3 to 14 are rebound. Near the bottom,
     * with first 20, last 28 and size 30, end becomes 30-1-18 = 11, so rows 18 to 29 are rebound.
     */
    public void notifyVisibleRangeChange() {
        int start = firstItemPosition;
        if(start > 1){
            start = start -2;
        }else{
            start = 0;
        }
        int size = getListData().size();
        int end = lastItemPosition;
        if(end < size -3){
            end = end - start +2;
        }else{
            end = size - 1 - start;
        }
        this.notifyItemRangeChanged(start,end +1);
    }

    public void notifyItemRangeChanged(int positionStart,int itemCount){
        mAdapter.notifyItemRangeChanged(positionStart,itemCount);
    }

    public void notifyAdapter(int pos) {
        mAdapter.notifyItemChanged(pos);
    }

    public void refreshComplete() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String msg, int err_code, String url) {
        super.onFailure(msg, err_code, url);
        // A 401 response logs the user out before the error view is chosen.
        if (err_code == 401) UserUtil.getInstance().logout();

        if (NetworkUtils.isConnected()) {
            // On page 1 the connection-error view replaces the list only when no rows are shown,
            // so a failed refresh keeps existing data; later pages mark the load-more footer as
            // failed.
            if (page == 1) {
                if (getListData().size() <= 0) showConnectionError();
            } else {
                loadMoreFail();
            }
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void onEnd(String msg) {
        super.onEnd(msg);
        refreshComplete();
        isRequesting = false;
    }

    @Override
    public void emptyViewClick(View view, int code) {
        super.emptyViewClick(view, code);
        // Both codes retry the same way: signal a new request, reset to the first page and load
        // again.
        switch (code) {
            case 4098:
                onBegin("");
                page = 1;
                loadData();
                break;
            case 4099:
                onBegin("");
                page = 1;
                loadData();
                break;
        }
    }

    public View addHeaderView(@LayoutRes int resId) {
        // Inflates against the list's parent without attaching, so the layout params come from
        // that parent while the adapter owns the view.
        View header = getLayoutInflater().inflate(resId, (ViewGroup) mRecyclerList.getParent(), false);
        mAdapter.addHeaderView(header);
        return header;
    }

    public View setHeaderView(@LayoutRes int resId) {
        View header = getLayoutInflater().inflate(resId, (ViewGroup) mRecyclerList.getParent(), false);
        mAdapter.setHeaderView(header);
        return header;
    }

    public View setFooterView(@LayoutRes int resId) {
        View footer = getLayoutInflater().inflate(resId, (ViewGroup) mRecyclerList.getParent(), false);
        mAdapter.setFooterView(footer);
        return footer;
    }

    /**
     * Only first-page requests check connectivity; load-more requests always proceed.
     */
    public boolean isRequestWork() {
        if (page == 1 ) {
            boolean isConnected = setNetWorkError();
            return isConnected;
        }
        return true;
    }

    public boolean setNetWorkError() {
        if (!NetworkUtils.isConnected()) {
            showNetWorkError();
            // onEnd clears isRequesting and the spinner, because no request will be made to do it.
            onEnd("");
            return false;
        }
        return true;
    }

    @Override
    public void showNotContentError(String msg) {
        // The current empty view is reused only if it is the same instance the adapter holds and
        // its tag is this layout id; otherwise a fresh one is inflated and tagged.
        if (emptyView != null && emptyView == mAdapter.getEmptyView()
                && Integer.valueOf(R.layout.layout_empty_no_data).equals(emptyView.getTag())) {
            mAdapter.isUseEmpty(true);
        } else {
            mAdapter.getData().clear();
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_no_data, null);
            emptyView.setTag(R.layout.layout_empty_no_data);
            // An empty or null msg keeps the layout's default text.
            if (!TextUtils.isEmpty(msg)) {
                TextView emptyContent = emptyView.findViewById(R.id.tv_empty);
                emptyContent.setText(msg);
            }
            mAdapter.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showConnectionError() {
        if (emptyView != null && emptyView == mAdapter.getEmptyView()
                && Integer.valueOf(R.layout.layout_empty_network_error).equals(emptyView.getTag())) {
            mAdapter.isUseEmpty(true);
        } else {
            // Unlike the other two error views, existing rows are not cleared here; onFailure only
            // calls this when the list is already empty.
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_network_error, null);
            emptyView.setTag(R.layout.layout_empty_network_error);
            mAdapter.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetWorkError() {
        if (emptyView != null && emptyView == mAdapter.getEmptyView()
                && Integer.valueOf(R.layout.layout_empty_no_network).equals(emptyView.getTag())) {
            mAdapter.isUseEmpty(true);
        } else {
            mAdapter.getData().clear();
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_no_network, null);
            emptyView.setTag(R.layout.layout_empty_no_network);
            mAdapter.setEmptyView(emptyView);
            mAdapter.notifyDataSetChanged();
        }
    }


    public void scrollToTop() {
        scrollToPosition(0);
    }

    public void scrollToPosition(int pos) {
        // The range check uses the data size only, so header views are not counted in pos.
        if (pos >= 0 && pos < getListData().size()) {
            // The cast assumes the LinearLayoutManager set up in initViews is still in place.
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerList.getLayoutManager();
            manager.smoothScrollToPosition(mRecyclerList, null, pos);
        }
    }


    public BaseQuickAdapter getAdapter() {
        return new TempListAdapter();
    }

    public void initConfig() {
    }

    @Override
    public int layoutId() {
        return R.layout.base_activity_list;
    }

    @LayoutRes
    protected int getListItemLayoutId() {
        // The default of 0 is only usable when getAdapter is overridden; subclasses that rely on
        // TempListAdapter must return a real item layout.
        return 0;
    }

    protected void convertData(BaseViewHolder helper, T item) {
    }

    /**
     * Default adapter that inflates getListItemLayoutId and hands binding to convertData, so a
     * subclass only needs those two overrides.
     */
    public class TempListAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        TempListAdapter() {
            super(getListItemLayoutId());
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // Before the user scrolls, the last bound position stands in for the last visible
            // position so notifyVisibleRangeChange has a value.
            if (!isFirstScroll) {
                lastItemPosition = helper.getAdapterPosition();
            }
            convertData(helper, item);
        }
    }


}
