/*
 * Base fragment for a paged list: a vertical RecyclerView inside a SwipeRefreshLayout, driven by a
 * BaseQuickAdapter with load-more. A pull or autoRefresh resets page to 1, checks the network and
 * calls loadData, which marks isRequesting; the response is passed to
 * validPage/validPageAndSetData, which chooses an empty page, the end footer or appending.
 * setListData replaces the data on page 1, appends on later pages, and advances page each time.
 * onEnd must follow every request: it is the only place isRequesting is cleared, and while it
 * stays set both pulls and load-more requests are dropped.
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

public abstract class BaseYsbListFragment<P extends BasePresenter,T> extends BaseFragment<P>
        implements  SwipeRefreshLayout.OnRefreshListener {

    /**
     * setListData post-increments this, so it already names the next page to fetch when loadMore
     * runs.
     */
    protected int page = 1 ;                     //列表开始请求的页码
    /**
     * 默认参数
     */
    public int page_size   = Constants.ParamKey.PAGE_SIZE;
    /**
     * Filled when the scroll state changes and, before the first scroll, by
     * TempListAdapter.convert; read by notifyVisibleRangeChange.
     */
    private int lastItemPosition;
    private int firstItemPosition;
    public void setIs_not_show_emptyview(boolean is_not_show_emptyview) {
        this.is_not_show_emptyview = is_not_show_emptyview;
    }

    public int getLastItemPosition() {
        return lastItemPosition ;
    }
    public int getFirstItemPosition() {
        return firstItemPosition ;
    }
    /**
     * 刷新组件
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * 列表组件
     */
    protected RecyclerView mRecyclerList;
    /**
     * 适配器   如果是多布局RecyclerView   则可以用自带的
     */
    public BaseQuickAdapter<T,BaseViewHolder> mAdapter;
    /**
     * 是否是外部设置空页面  默认 false. 外部设置可以 true
     */
    private boolean is_not_show_emptyview = false;
    /**
     * Passed inverted as the adapter's "gone" flag, so true shows the no-more footer and false
     * hides it.
     */
    private boolean isShowLoadMoreEnd = true ;//默认启动

    /**
     * Stays false until the first scroll state change; until then convert records the bound row
     * position.
     */
    private boolean isFirstScroll = false ;

    /**
     * 设置是否可以加载更多
     * 默认可以
     */
    private boolean isCanLoadMore = true ;
    /**
     * 调用{@link #enableLoadMore(boolean)}
     * 这个方法设置isCanLoadMore = false;
     *
     * 所以如果结合{@link #onRefresh()}
     * 设置isCanLoadMore始终=true;
     *
     * 而使用这个boolean做判断
     */
    private boolean userCancleLoadMore = false ;
    private boolean userCancelRefresh = false ;

    public void initConfig() {
    }

    @Override
    public int layoutId() {
        return R.layout.base_activity_list;
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        // Runs before the views and adapter exist, so an override must not touch refreshLayout or
        // mAdapter.
        initConfig();
        initViews(view);
    }
    public void initViews(View view){
        mRecyclerList =  view.findViewById(R.id.base_recycler_view);
        refreshLayout =  view.findViewById(R.id.base_refresh_layout);
        //设置监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ResourceUtil.getColor(R.color.common_color_1e8dff));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerList.setLayoutManager(linearLayoutManager);

        // Visible positions are sampled only on scroll state changes, not on every onScrolled
        // call.
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(!isFirstScroll){isFirstScroll = true;}
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    lastItemPosition = linearManager.findLastVisibleItemPosition();
                    firstItemPosition = linearManager.findFirstVisibleItemPosition();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Must come after mRecyclerList is assigned, because the load-more listener and setAdapter
        // both use it.
        initAdapter();
    }

    private void initAdapter(){
        mAdapter = getAdapter();
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A request already in flight swallows the trigger; when load-more is off, the end
                // footer is shown instead.
                if(!isRequesting){
                    if(isCanLoadMore()){
                        loadMore();
                    }else{
                        loadMoreEnd();
                    }
                }
            }
        }, mRecyclerList);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseYsbListFragment.this.onItemChildClick(adapter,view,position);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseYsbListFragment.this.onItemClick(adapter,view,position);
            }
        });

        mRecyclerList.setAdapter(mAdapter);
    }

    /**
     * 负责整个列表的展示
     * 默认使用 {@link TempListAdapter}, item布局由 {@link #getListItemLayoutId()} 提供
     */
    public BaseQuickAdapter getAdapter(){
        return new TempListAdapter();
    }
    public List<T> getListData(){
        return mAdapter.getData();
    }

    /**
     * 获取item xml
     * 因为不知道item类型 所以默认实现
     * 加载框架的xml or 空xml
     */
    protected int getListItemLayoutId() {
        return 0 ;
    }

    protected void convertData(BaseViewHolder helper, T item) {

    }
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position){

    }
    public void onItemClick(BaseQuickAdapter adapter, View view, int position){

    }
    /**
     * Turns pull-to-refresh and load-more on or off together with one flag.
     */
    public void enableRefreshAndPull(boolean is_refresh){
        enableRefresh(is_refresh);
        enableLoadMore(is_refresh);
    }
    public void enableRefresh(boolean is_refresh){
        userCancelRefresh = is_refresh;
        refreshLayout.setEnabled(is_refresh);
    }
    /**
     * 启用/禁用加载更多
     * @param enable
     */
    public void enableLoadMore(boolean enable){
        // userCancleLoadMore records an explicit disable so that onRefresh does not turn load-more
        // back on; the end footer follows the same flag.
        isCanLoadMore = enable;
        userCancleLoadMore = !enable;
        enableLoadMoreEnd(isCanLoadMore);
        mAdapter.setEnableLoadMore(isCanLoadMore);
    }
    /**
     * 开启/关闭所有内容加载完毕
     * @param enable true 启动 只显示列表最后没有更多的动画  false关闭 什么也不显示
     */
    public void enableLoadMoreEnd(boolean enable){
        isShowLoadMoreEnd = enable;
    }
    public void loadMoreEnd(){
        // Stays false until onRefresh turns it back on, which it skips when load-more was disabled
        // through enableLoadMore.
        isCanLoadMore = false;
        mAdapter.loadMoreEnd(!isShowLoadMoreEnd);
    }
    public void loadMoreComplete(){
        mAdapter.loadMoreComplete();
    }
    public void loadMoreFail(){
        mAdapter.loadMoreFail();
    }
    /**
     * Uses the current page, which setListData has already advanced past the last batch.
     */
    public void loadMore(){
        loadData();
    }
    public boolean isCanLoadMore(){
        return isCanLoadMore;
    }
    /**
     * 加载数据
     */
    public void loadData(){
        // Hides any empty page from a previous result while the new request runs; onEnd clears
        // isRequesting.
        mAdapter.isUseEmpty(false);
        isRequesting = true;
    }
    protected boolean isRequesting = false ;
    @Override
    public void onRefresh() {
        // A request already running would be read as page 1, so this pull is dropped.
        if(isRequesting){
            refreshComplete();
            return;
        }
        page = 1;
        // On page 1 with no connection this shows the no-network page and calls onEnd, which stops
        // the spinner and ends the pull.
        if (!isRequestWork())return;
        if(!userCancleLoadMore)
        isCanLoadMore = true;
        if(!isRequesting){
            loadData();
        }
    }
    /**
     * Calls onRefresh directly because setRefreshing only shows the spinner and does not notify
     * the listener.
     */
    public void autoRefresh(){
        if(refreshLayout!=null){
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
    /**
     * 验证页数是否支持
     * @param empty_msg emptyview 显示的文案 null 显示默认文案 且默认显示正文空页面默认的文案
     * @return true 拿到数据 false没拿到
     */
    public  boolean validPageAndResetData(@Nullable List<T> data, String empty_msg, String empty_btn){
        // Forcing page 1 makes setListData replace the list rather than append to it.
        page = 1 ;
        return validPageAndSetData(data,empty_msg,empty_btn);
    }
    public  boolean validPageAndSetData(@Nullable List<T> data, String empty_msg, String empty_btn){
        boolean is_valid = validPage(data,empty_msg,empty_btn);
        if(is_valid){
            setListData(data);
        }
        return is_valid ;
    }
    /**
     * Returns whether the data should be shown. Example with page_size 20: page 1 with 0 items
     * shows the empty page and returns false; page 2 with 7 items ends load-more and returns true,
     * so the 7 are appended; page 2 with null ends load-more and returns false.
     */
    public  boolean validPage(@Nullable List<T> data, String empty_msg, String empty_btn){
        refreshComplete();
        if(data ==null){
            if(page == 1 ){
                showNotContentError(empty_msg);
            }else{
                loadMoreEnd();
            }
            return false ;
        }
        int count = data.size();
        // An empty later page still returns true, so setListData appends nothing but advances
        // page.
        if (count <= 0 && page == 1  ) {
            showNotContentError(empty_msg);
            return false ;
        } else if (count <= 0 && page > 1 ) {
            //最后一页处理
            loadMoreEnd();
        }

        if (count < page_size) {
            loadMoreEnd();
        }

        return true ;

    }
    public void clearData(){
        resetListData(new ArrayList<T>());
    }
    public void resetListData(@NonNull List<T> infoList) {
        page = 1 ;
        setListData(infoList);
    }
    public void setListData( @NonNull List<T> infoList) {

        if (page == 1) {
            mAdapter.getData().clear();
        }
        // The comparison uses the old value: page 1 calls setNewData and leaves page at 2; page 3
        // calls addData and leaves page at 4.
        if(page ++ == 1){  // 第一页数据拿到是  设置数据
            mAdapter.setNewData(infoList);
            mAdapter.disableLoadMoreIfNotFullPage();//过滤第一页没数据显示更多
        }else{          //添加数据
            mAdapter.addData(infoList);
            loadMoreComplete();
        }
    }
    public void notifyAdapter(){
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Widens the visible range by two rows on each side, clamped to the data. Example: first 5,
     * last 12, 30 items gives start 3 and count 12, rows 3 to 14; with last 28, 28 > 27, so the
     * count becomes 27, rows 3 to 29.
     */
    public void notifyVisibleRangeChange(){
        int temp = firstItemPosition>1?(firstItemPosition-2):0;
        int length = getListData().size();
        int result;
        if(lastItemPosition>length-3){
            result = length - 1 - temp;
        }else{
            result = lastItemPosition - temp + 2;
        }
        notifyItemRangeChanged(temp,result+1);
    }
    public void notifyItemRangeChanged(int start,int length){
        mAdapter.notifyItemRangeChanged(start,length);
    }
    public void notifyAdapter(int pos){
        mAdapter.notifyItemChanged(pos);
    }
    /**
     * 刷新数据结束
     */
    public void refreshComplete(){
        refreshLayout.setRefreshing(false);
    }
    @Override
    public void onFailure(String error_msg, int code, String error_code) {
        super.onFailure(error_msg, code, error_code);
        if(code == 401){
            UserUtil.getInstance().logout();
        }
        if(NetworkUtils.isConnected()){
            if(page==1){
               if(getListData().size()<=0) {
				   showConnectionError();
               }
            }else{
                loadMoreFail();
            }
        }else{
            showNetWorkError();
        }
    }

    @Override
    public void onEnd(String msg) {
        super.onEnd(msg);
        refreshComplete();
        isRequesting = false;
    }



    /**
     * 设置头布局
     */
    public View addHeaderView(@LayoutRes int id){
        // Inflating against the list's parent without attaching gives the header layout params
        // from that parent.
        View view = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerList.getParent(), false);
        mAdapter.addHeaderView(view);
        return view ;
    }
    public  View setHeaderView(@LayoutRes int id){
        View view = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerList.getParent(), false);
        mAdapter.setHeaderView(view);
        return view ;
    }
    public View setFooterView(@LayoutRes int id){
        View view = getLayoutInflater().inflate(id, (ViewGroup) mRecyclerList.getParent(), false);
        mAdapter.setFooterView(view);
        return view ;
    }
    public void removeFooterView(View footer){
        mAdapter.removeFooterView(footer);
    }
    public int getHeaderViewCount(){
        return mAdapter.getHeaderLayoutCount();
    }

    public boolean isRequestWork() {//第一页需要验证网络，后面取得的number数据表示有网
        if (1 == page) {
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
            onEnd("");
            return false;
        } else {
            return true;
        }
    }
    /**
     * Together with emptyLayout and emptyMsg, lets each show method reuse the current empty view
     * when it is still the adapter's and matches, just turning empty display back on after
     * loadData turned it off.
     */
    private View emptyView;
    @LayoutRes
    private int emptyLayout;
    private String emptyMsg;
    @Override
    public void showNotContentError(String msg) {
        mAdapter.getData().clear();
        if(emptyView!=null && emptyView == mAdapter.getEmptyView()
                && emptyLayout == R.layout.layout_empty_no_data && TextUtils.equals(emptyMsg, msg)){
            mAdapter.isUseEmpty(true);
            mAdapter.notifyDataSetChanged();
            return ;
        }

        emptyView =  getLayoutInflater().inflate(R.layout.layout_empty_no_data, null);
        emptyLayout = R.layout.layout_empty_no_data;
        emptyMsg = msg;
        if(!TextUtils.isEmpty(msg))
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText(msg);
        // When empty views are set from outside, the new view is inflated but not installed, so
        // the adapter keeps its own empty view.
        if(!is_not_show_emptyview)
        mAdapter.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showConnectionError() {
        // Unlike the other two show methods, this one leaves the data in place; onFailure calls it
        // only when the list is already empty.
        if(emptyView!=null && emptyView == mAdapter.getEmptyView()
                && emptyLayout == R.layout.layout_empty_network_error){
            mAdapter.isUseEmpty(true);
            mAdapter.notifyDataSetChanged();
            return ;
        }
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_network_error, null);
        emptyLayout = R.layout.layout_empty_network_error;
        if(!is_not_show_emptyview)
        mAdapter.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNetWorkError() {
        mAdapter.getData().clear();
        if(emptyView!=null && emptyView == mAdapter.getEmptyView()
                && emptyLayout == R.layout.layout_empty_no_network){
            mAdapter.isUseEmpty(true);
            mAdapter.notifyDataSetChanged();
            return ;
        }
        emptyView =  getLayoutInflater().inflate(R.layout.layout_empty_no_network, null);
        emptyLayout = R.layout.layout_empty_no_network;
        if(!is_not_show_emptyview)
        mAdapter.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
    }
    public void scrollToTop(){
        scrollToPosition(0);
    }
    public void scrollToPosition(int pos){
        // Positions outside the data range are ignored, so scrollToTop does nothing on an empty
        // list.
        if(pos<0||pos>=getListData().size())return;
        ((LinearLayoutManager)mRecyclerList.getLayoutManager()).smoothScrollToPosition(mRecyclerList,null,pos);
    }
    @Override
    public void emptyViewClick(View emptyView, int code) {
        super.emptyViewClick(emptyView, code);
        // 空页面点击后重新加载第一页
        switch (code){
            // Both codes reset to page 1 and reload through onBegin and loadData; any other code
            // gets only the super handling.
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
            default:break;
        }
    }

    /**
     * Inner adapter, so it takes its item layout from getListItemLayoutId and passes each row to
     * the fragment's convertData.
     */
    public class TempListAdapter extends BaseQuickAdapter<T,BaseViewHolder>{

        TempListAdapter() {
            super(getListItemLayoutId());
        }
        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // Before any scroll state change, lastItemPosition tracks the row bound most recently.
            if(!isFirstScroll){
                lastItemPosition = helper.getAdapterPosition();
            }
            convertData(helper,item);
        }
    }
}
