/*
 * Runs a paged list around isRequesting and page. loadData, which subclasses override after
 * calling super, marks a request as running. Its result goes through validPage or
 * validPageAndSetData, which stop the refresh spinner, end load-more on a short page, and either
 * replace or append the data or show an empty view. onEnd clears isRequesting so refresh and
 * load-more can fire again. Pull-to-refresh and empty-view taps reset page to 1 before loading,
 * and an empty view already installed is reused.
 */
package ee.cysalin.com.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.Constants;
import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity form of BaseYsbListFragment: a paged pull-to-refresh list with load-more. The layout
 * (base_activity_list by default, or any layout with the ids base_refresh_layout and
 * base_recycler_view) is found in initViews. isRequesting blocks new loads until onEnd clears it,
 * and page always holds the number of the next page to request.
 */
public abstract class BaseYsbListActivity<P extends BasePresenter, T> extends BaseYsbActivity<P>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts at 1; setListData moves it on, so after the first page is shown it is 2.
     */
    protected int page = 1;                     //列表开始请求的页码
    /**
     * 默认参数
     */
    public int page_size = Constants.ParamKey.PAGE_SIZE;
    /**
     * 刷新组件
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * 列表组件; recyclerView is the same view
     */
    protected RecyclerView mRecyclerList;
    /**
     * Set to the same view as mRecyclerList in initViews; assigning one later does not update the
     * other.
     */
    public RecyclerView recyclerView;
    /**
     * The list's layout manager, under both names.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The same object as layoutManager, set in initViews.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * The title bar (mTitleBar).
     */
    public TitleBar titleBar;
    /**
     * 适配器   如果是多布局RecyclerView   则可以用自带的
     */
    public BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Passed inverted to the adapter in loadMoreEnd. enableLoadMore(false) sets it false, so the
     * end view is hidden when load-more is off altogether.
     */
    private boolean isShowLoadMoreEnd = true;//默认启动
    /**
     * 设置是否可以加载更多
     * 默认可以
     */
    private boolean isCanLoadMore = true;
    /**
     * Records an explicit {@link #enableLoadMore(boolean)} false, so that onRefresh does not turn
     * load-more back on.
     */
    private boolean userCancleLoadMore = false;
    /**
     * Set by loadData and cleared only in onEnd, so each request must reach onEnd before another
     * refresh or load-more can start.
     */
    protected boolean isRequesting = false;
    /**
     * The empty view last installed in the adapter. emptyLayoutId records which layout it came
     * from, so the show methods can tell whether to reuse it.
     */
    private View emptyView;
    private int emptyLayoutId;

    /**
     * The screen's layout; {@link #getLayoutId()} unless overridden.
     */
    @Override
    public int layoutId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return R.layout.base_activity_list;
    }

    /**
     * The title; {@link #getTitleName()} unless overridden.
     */
    @Override
    protected String initTitleContent() {
        return getTitleName();
    }

    protected String getTitleName() {
        // Empty by default; a subclass overrides this or initTitleContent.
        return "";
    }

    protected boolean showTitleBar() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootView) {
        // The title bar is shown or hidden before the list views are looked up.
        setTitleBarVisible(showTitleBar());
        initViews(rootView);
    }

    public void initViews(FrameLayout rootView) {
        titleBar = mTitleBar;
        // The layout must contain both ids; without base_refresh_layout, setOnRefreshListener
        // throws a NullPointerException.
        mRecyclerList = rootView.findViewById(R.id.base_recycler_view);
        recyclerView = mRecyclerList;
        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        //设置监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ResourceUtil.getColor(R.color.common_color_1e8dff));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager = layoutManager;
        mRecyclerList.setLayoutManager(layoutManager);
        // initAdapter needs mRecyclerList and its layout manager, so it runs after both are set.
        initAdapter();
    }

    private void initAdapter() {
        // The raw BaseQuickAdapter from getAdapter goes into the typed field unchecked, so its
        // items must be of type T.
        mAdapter = getAdapter();
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more callbacks that arrive while a request is running are dropped, not
                // queued.
                if (!isRequesting) {
                    // Once load-more is disabled or ended, a late callback only marks the end
                    // again instead of sending a request.
                    if (isCanLoadMore) {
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
                // Forwarded to the overridable methods below, so subclasses need no listener of
                // their own.
                BaseYsbListActivity.this.onItemChildClick(adapter, view, position);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseYsbListActivity.this.onItemClick(adapter, view, position);
            }
        });

        mRecyclerList.setAdapter(mAdapter);
    }

    /**
     * 负责整个列表的展示; {@link #createAdapter()} unless overridden.
     */
    public BaseQuickAdapter getAdapter() {
        return createAdapter();
    }

    /**
     * 默认使用 {@link TempListAdapter}, item布局由 {@link #getListItemLayoutId()} 提供
     */
    public BaseQuickAdapter createAdapter() {
        return new TempListAdapter();
    }

    public List<T> getListData() {
        // The adapter's live list, not a copy; changing it changes what the adapter holds.
        return mAdapter.getData();
    }

    /**
     * A new list holding the items shown now.
     */
    public List<T> createAdapterData() {
        // A copy, so changing it does not touch the adapter's list.
        return new ArrayList<>(getListData());
    }

    /**
     * 获取item xml
     */
    protected int getListItemLayoutId() {
        // 0 means no item layout, so a subclass that uses TempListAdapter must override this.
        return 0;
    }

    /**
     * Called from TempListAdapter.convert for each row that is bound.
     */
    protected void convertData(BaseViewHolder helper, T item) {

    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void enableRefresh(boolean is_refresh) {
        // refreshLayout is found in initViews, so this and the other refresh methods need the
        // views set up first.
        refreshLayout.setEnabled(is_refresh);
    }

    public void setRefreshEnable(boolean enable) {
        enableRefresh(enable);
    }

    /**
     * 启用/禁用加载更多
     */
    public void enableLoadMore(boolean enable) {
        isCanLoadMore = enable;
        // userCancleLoadMore is true only after an explicit disable; a later enableLoadMore(true)
        // lets onRefresh turn load-more back on.
        userCancleLoadMore = !enable;
        isShowLoadMoreEnd = enable;
        mAdapter.setEnableLoadMore(isCanLoadMore);
    }

    public void setLoadMoreEnable(boolean enable) {
        enableLoadMore(enable);
    }

    public void loadMoreEnd() {
        // isCanLoadMore stays false until onRefresh or enableLoadMore(true) sets it again, so
        // later load-more callbacks only repeat the end.
        isCanLoadMore = false;
        // The adapter's flag means "hide the end view", so it gets the inverse.
        mAdapter.loadMoreEnd(!isShowLoadMoreEnd);
    }

    public void loadMore() {
        // The same as loadData; page already holds the next page because setListData advanced it.
        loadData();
    }

    /**
     * 加载数据; subclasses call super first and then send their request for page.
     */
    public void loadData() {
        // Hides the empty view while the request runs; showNotContentError turns it back on.
        mAdapter.isUseEmpty(false);
        isRequesting = true;
    }

    @Override
    public void onRefresh() {
        // While a request runs, a pull does nothing, and the spinner keeps turning until that
        // request's onEnd stops it.
        if (isRequesting) return;
        // Reset before isRequestWork, which checks the network only when page is 1.
        page = 1;
        // With no network, setNetWorkError shows the error view and calls onEnd, which stops the
        // spinner.
        if (!isRequestWork()) return;
        if (!userCancleLoadMore)
            isCanLoadMore = true;
        if (!isRequesting) {
            loadData();
        }
    }

    /**
     * Calling setRefreshing(true) in code does not notify the listener, so onRefresh is called
     * directly.
     */
    public void autoRefresh() {
        // Does nothing until initViews has found the refresh layout.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * 验证页数是否支持
     * @param empty_msg emptyview 显示的文案
     * @param empty_btn emptyview 按钮的文案, 空则不显示按钮
     * @return true 拿到数据 false没拿到
     */
    public boolean validPageAndResetData(@Nullable List<T> data, String empty_msg, String empty_btn) {
        // Forces page 1 so the data replaces the list instead of being appended.
        page = 1;
        return validPageAndSetData(data, empty_msg, empty_btn);
    }

    public boolean validPageAndSetData(@Nullable List<T> data, String empty_msg, String empty_btn) {
        boolean is_valid = validPage(data, empty_msg, empty_btn);
        if (is_valid) {
            // setListData reads page: if validPage returned true on page 1 the list is replaced,
            // and on any later page the items are appended.
            setListData(data);
        }
        return is_valid;
    }

    /**
     * Returns true when the data should be shown. A page shorter than page_size ends load-more but
     * is still added. An empty later page also returns true.
     */
    public boolean validPage(@Nullable List<T> data, String empty_msg, String empty_btn) {
        // The spinner stops first, whatever the outcome.
        refreshComplete();
        // A null list on page 1 shows the empty view; on a later page it only ends load-more.
        if (data == null) {
            if (page == 1) {
                showNotContentError(empty_msg, empty_btn);
            } else {
                loadMoreEnd();
            }
            return false;
        }
        int count = data.size();
        // Example with page_size 10: page 1 with 0 items shows the empty view and returns false.
        // Page 3 with 0 items ends load-more and returns true. Page 2 with 4 items ends load-more
        // and returns true, so the 4 items are added.
        if (count <= 0 && page == 1) {
            showNotContentError(empty_msg, empty_btn);
            return false;
        } else if (count <= 0 && page > 1) {
            //最后一页处理
            loadMoreEnd();
        }

        if (count < page_size) {
            loadMoreEnd();
        }

        return true;
    }

    public void clearData() {
        // page is set both before and after. setListData therefore installs the empty list as page
        // 1, and the next load asks for page 1 again instead of 2.
        page = 1;
        setListData(new ArrayList<T>());
        page = 1;
    }

    public void setListData(@NonNull List<T> infoList) {
        if (page == 1) {
            mAdapter.getData().clear();
        }
        // Post-increment: the first-page branch is taken and page becomes 2, so later calls
        // append.
        if (page++ == 1) {  // 第一页数据拿到是  设置数据
            mAdapter.setNewData(infoList);
            // Turns load-more off when the first page is too short to fill the list.
            mAdapter.disableLoadMoreIfNotFullPage();//过滤第一页没数据显示更多
        } else {          //添加数据
            mAdapter.addData(infoList);
            // loadMoreComplete lets the adapter fire the next load-more when the user scrolls to
            // the end again.
            mAdapter.loadMoreComplete();
        }
    }

    public void notifyAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新数据结束
     */
    public void refreshComplete() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(String error_msg, int code, String error_code) {
        // super may log the user out on 401 and calls onEnd, which here also clears isRequesting
        // and stops the spinner.
        super.onFailure(error_msg, code, error_code);
        // Connectivity is checked after the failure, to choose between the connection-error view
        // and the no-network view.
        if (NetworkUtils.isConnected()) {
            // Data already shown stays if a refresh fails; the error view appears only when the
            // list is empty.
            if (page == 1) {
                if (getListData().size() <= 0) {
                    showConnectionError();
                }
            } else {
                // On a later page the footer shows the failure. page was not advanced, so the
                // retry asks for the same page.
                mAdapter.loadMoreFail();
            }
        } else {
            // Without network, the no-network view replaces the list on any page, because
            // showNetWorkError clears the items already loaded.
            showNetWorkError();
        }
    }

    @Override
    public void onEnd(String msg) {
        // isRequesting is cleared on every end, success or failure, which re-enables refresh and
        // load-more.
        super.onEnd(msg);
        refreshComplete();
        isRequesting = false;
    }

    /**
     * 设置头布局
     */
    public View setHeaderView(@LayoutRes int id) {
        // Inflated against the list's parent to get layout params, but not attached; the adapter
        // adds it.
        View view = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerList.getParent(), false);
        mAdapter.setHeaderView(view);
        return view;
    }

    public View setFooterView(@LayoutRes int id) {
        View view = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerList.getParent(), false);
        mAdapter.setFooterView(view);
        return view;
    }

    public boolean isRequestWork() {//第一页需要验证网络，后面取得的number数据表示有网
        if (1 == page) {
            // Only page 1 checks connectivity; a load-more request goes ahead, and a network
            // failure comes back through onFailure.
            return setNetWorkError();
        } else {
            return true;
        }
    }

    /**
     * 第一次点击后检测网络
     */
    public boolean setNetWorkError() {
        if (!NetworkUtils.isConnected()) {
            showNetWorkError();
            // onEnd is called with an empty tag to stop the spinner and clear isRequesting,
            // because no request was sent.
            onEnd("");
            return false;
        } else {
            return true;
        }
    }

    public void showNotContentError(String msg) {
        showNotContentError(msg, null);
    }

    /**
     * The empty list view with msg (the default text when empty) and, when btn is not empty, an
     * action button with that text ({@link #getTv_action()}).
     */
    public void showNotContentError(String msg, String btn) {
        // The same empty view may still be installed but hidden by loadData, so it is only turned
        // back on and not inflated again.
        mAdapter.getData().clear();
        // Reuse needs the same no-data layout to still be installed. On reuse, msg and btn are not
        // applied again, so the texts from the earlier inflation stay.
        if (emptyView != null && emptyView == mAdapter.getEmptyView()
                && emptyLayoutId == R.layout.layout_empty_no_data) {
            mAdapter.isUseEmpty(true);
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Inflated with a null parent, so no container supplies layout params.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_no_data, null);
        emptyLayoutId = R.layout.layout_empty_no_data;
        if (!TextUtils.isEmpty(msg))
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(msg);
        if (!TextUtils.isEmpty(btn))
            showTipAction(btn);
        mAdapter.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty view's action button with this text.
     */
    public void showTipAction(String text) {
        TextView tv_action = getTv_action();
        if (tv_action != null) {
            tv_action.setText(text);
            tv_action.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The action button of the empty view (id tv_empty_action), null before one is shown.
     */
    public TextView getTv_action() {
        // Looks in whichever empty view was inflated last, which may be a network layout;
        // findViewById gives null when that layout has no tv_empty_action.
        return emptyView == null ? null : (TextView) emptyView.findViewById(R.id.tv_empty_action);
    }

    @Override
    public void showConnectionError() {
        // The items are not cleared here; onFailure calls this only when the list is already
        // empty.
        if (emptyView != null && emptyView == mAdapter.getEmptyView()
                && emptyLayoutId == R.layout.layout_empty_network_error) {
            mAdapter.isUseEmpty(true);
            return;
        }
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_network_error, null);
        emptyLayoutId = R.layout.layout_empty_network_error;
        mAdapter.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetWorkError() {
        if (emptyView != null && emptyView == mAdapter.getEmptyView()
                && emptyLayoutId == R.layout.layout_empty_no_network) {
            mAdapter.isUseEmpty(true);
            return;
        }
        // Clears the items, so the no-network view replaces a list that was already shown.
        mAdapter.getData().clear();
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_no_network, null);
        emptyLayoutId = R.layout.layout_empty_no_network;
        mAdapter.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyViewClick(View emptyView, int code) {
        super.emptyViewClick(emptyView, code);
        // 空页面点击后重新加载第一页
        switch (code) {
            case 4098:
            case 4099:
                // onBegin shows the loading dialog, since this retry has no pull spinner; page
                // goes back to 1 so that the result replaces the list.
                onBegin("");
                page = 1;
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the application context, so it also works in field initialisers. The result is
     * truncated.
     */
    public int dp2px(float dpValue) {
        Context context = MainApplication.getInstance();
        // Example: 16 dp at density 2.5 gives 40 px, while 0.5 dp at density 1.5 gives 0.75, which
        // is truncated to 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * An inner, non-static class, so it can call the activity's getListItemLayoutId and
     * convertData; createAdapter builds it during initViews.
     */
    public class TempListAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        TempListAdapter() {
            // Uses getListItemLayoutId, which is 0 unless a subclass overrides it.
            super(getListItemLayoutId());
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            convertData(helper, item);
        }
    }
}
