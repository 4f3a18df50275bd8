/*
 * Ties the activity to its presenter's lifetime and to request callbacks. onCreate builds the
 * presenter reflectively before BaseActivity's setup, and onDestroy releases it. onBegin, onEnd,
 * onSuccess and onFailure drive the loading dialog, the empty view and logout on 401. The
 * empty-view helpers go through mEmptyViewHelper, with this activity as the click listener.
 */
package ee.cysalin.com.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ReflectInstance;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.emptyview.OnEmptyViewClickListener;

/**
 * BaseActivity with a presenter, as BaseFragment has one: the presenter class is the type
 * argument P of the subclass, created before initView with this activity as its view, and
 * destroyed with the activity. Request callbacks show and close the loading dialog.
 */
public abstract class BaseYsbActivity<P extends BasePresenter> extends BaseActivity
        implements BaseView, OnEmptyViewClickListener {

    /**
     * Null before onCreate and after onDestroy, and getPresenter returns null at those times.
     */
    private P mPresenter;
    /**
     * This activity, for subclasses and their field initialisers.
     */
    public Context context = this;
    public Activity activity = this;

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created first, because BaseActivity.onCreate ends with initView, where subclasses
        // already call getPresenter().
        mPresenter = (P) ReflectInstance.newTypeInstance(getClass(), 0, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // The presenter is told before the activity's own teardown. The field is then cleared,
            // so getPresenter gives null to any later callback.
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // Closes a dialog left open by a request that is still running.
        dismissProgressDialog();
        super.onDestroy();
    }

    /***
     * 联网相关
     */
    @Override
    public void onBegin(String tag) {
        // The tag is not used; every request shows the same loading text.
        loadProgressDialog(ResourceUtil.getString(R.string.comm_loading));
    }

    @Override
    public void onEnd(String tag) {
        dismissProgressDialog();
    }

    @Override
    public void onSuccess(String tag, Object result) {
        // A success closes the loading dialog and hides any empty view.
        onEnd(tag);
        mEmptyViewHelper.hideEmptyView();
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        // A 401 logs the user out; the dialog is closed either way.
        if (code == 401)
            UserUtil.getInstance().logout();
        // Goes through onEnd, so a subclass's onEnd override also runs on failure.
        onEnd(tag);
    }

    /**
     * ///////////////////////////空布局///////////////////////////
     */
    public void showConnectionError() {
        // This activity is the listener, so a tap on the empty view arrives at emptyViewClick.
        mEmptyViewHelper.showConnectErrorView(this);
    }

    public void showNetWorkError() {
        mEmptyViewHelper.showNetworkErrorView(this);
    }

    /**
     * Empty here; BaseYsbListActivity overrides it to reload the first page.
     */
    @Override
    public void emptyViewClick(View view, int status) {

    }
}
