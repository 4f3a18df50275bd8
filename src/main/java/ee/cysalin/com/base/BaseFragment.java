/*
 * Base fragment that wraps a subclass layout in a common layout with an empty-view helper, creates
 * its presenter, and maps network callbacks onto a loading dialog and error views. onCreateView
 * calls initView, which creates the presenter, inflates layoutId into root_layout, binds
 * ButterKnife, runs initFragmentView and registers EventBus when enabled. onBegin shows the
 * dialog; onSuccess and onFailure both end in onEnd, which dismisses it. onDestroyView unbinds,
 * destroys the presenter, closes any open dialog and unregisters.
 */
package ee.cysalin.com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.util.ReflectInstance;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.MyProgressdialog;
import ee.cysalin.com.widget.emptyview.EmptyViewHelper;
import ee.cysalin.com.widget.emptyview.OnEmptyViewClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements OnEmptyViewClickListener, IBaseView {


    private P mPresenter;
    private Unbinder mButterKnife;
    private View mContentView;
    private Activity mActivity;
    public FrameLayout mRootLayout;
    public EmptyViewHelper mEmptyViewHelper;
    public MyProgressdialog mProgressDialog;
    public Context context;


    public P getPresenter() {
        return mPresenter;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.common_base_fragment_layout, null);
        initView(contentView, savedInstanceState);
        // mActivity and context are assigned only after initView returns, so on first creation
        // they are still null inside initFragmentView; getActivity() and getContext() work there.
        mActivity = getActivity();
        context = getContext();
        return contentView;
    }

    private void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // The presenter is made before any view work, so initFragmentView can already use
        // getPresenter().
        mPresenter = (P) ReflectInstance.newTypeInstance(getClass(), 0, this);
        mRootLayout = rootView.findViewById(R.id.root_layout);
        initContent();
        // Bound after the subclass layout is in root_layout, so its views resolve.
        mButterKnife = ButterKnife.bind(this, rootView);
        initFragmentView(rootView, savedInstanceState);
        if (getEventBusEnable())
            EventBusManager.register(this);
    }


    private void initContent() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView = View.inflate(getContext(), layoutId(), null);
        mRootLayout.addView(mContentView, params);
        mEmptyViewHelper = new EmptyViewHelper(getContext());
        mEmptyViewHelper.bind(mRootLayout);
    }

    protected boolean getEventBusEnable() {
        return false;
    }

    protected abstract void initFragmentView(View rootView, @Nullable Bundle savedInstanceState);

    protected abstract int layoutId();


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusParams params) {

    }


    /**
     *
     * ///////////////////////////空布局///////////////////////////
     * show Error
     * @param text
     */
    public void showNotContentError(String text) {
        // The empty view covers root_layout, and its clicks come back through this fragment to
        // emptyViewClick.
        mEmptyViewHelper.showNODataView(text,this);
    }

    public void showConnectionError(){
        mEmptyViewHelper.showConnectErrorView(this);
    }

    public void showNetWorkError() {
        mEmptyViewHelper.showNetworkErrorView(this);
    }


    /***
     * 联网相关
     *
     *
     */
    @Override
    public void onSuccess(String tag, Object result) {
        onEnd(tag);
        // A successful response closes the dialog and removes any empty or error view shown
        // before.
        mEmptyViewHelper.hideEmptyView();

    }


    @Override
    public void onFailure(String tag, int error, String message) {
        // Status 401 logs the user out before the dialog is closed.
        if (error == 401)
            UserUtil.getInstance().logout();
        onEnd(tag);
    }

    @Override
    public void onBegin(String tag) {
        loadProgressDialog(ResourceUtil.getString(R.string.comm_loading));
    }

    @Override
    public void onEnd(String tag) {
        dismissProgressDialog();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mButterKnife != null) {
            mButterKnife.unbind();
            mButterKnife = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // Closes a dialog that is still open when the view goes away.
        onEnd("");
        EventBusManager.unRegister(this);
    }

    public void loadProgressDialog(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }else {
            mProgressDialog = new MyProgressdialog(getContext(), message);
        }
        mProgressDialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public int dp2px(float dpValue) {
        Context context = MainApplication.getInstance();
        // Uses the application context, so it works while detached; 16 dp at density 2.0 gives 32
        // px, and the cast truncates, so 1.5 dp at density 1.5 (2.25) gives 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public void emptyViewClick(View view, int status) {

    }





    public int getStatusBarHeight() {
        Context context = MainApplication.getInstance();
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is missing, and 0 is then returned.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


}
