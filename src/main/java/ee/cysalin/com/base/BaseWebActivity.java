/*
 * Web screen that hosts a BaseWebFragment in root_layout and reads the URL, title, source screen
 * and action id from intent extras. The URL and the web callback reach the fragment on the first
 * resume. Action ids 35 and 36 send the URL to an external app and close the screen. When opened
 * from CustomActionDialog, a back press reports viewing statistics first. The page title replaces
 * the intent title only when none was given, and fragment error views are chosen from error codes.
 */
package ee.cysalin.com.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.web.WebCallback;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.widget.CustomActionDialog;
import ee.cysalin.com.widget.TitleBar;

import java.util.Map;

@Route(path = "/web/COMM/H5")
public class BaseWebActivity extends BaseActivity implements TitleBar.OnBackButtonClickListener, WebCallback {


    protected String mTitle;
    private String mUrl;
    private BaseWebFragment fragment;
    private boolean isFirstLoad = false;
    String fromClassName;
    private int actionId;//弹窗id
    private double startTime;


    @Override
    protected int layoutId() {
        return R.layout.base_activity_web;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout rootView) {
        isFirstLoad = false;
        mTitleBar.setOnBackButtonClickListener(this);
        // After a recreation the fragment already in root_layout is reused instead of adding
        // another.
        fragment = (BaseWebFragment) getSupportFragmentManager().findFragmentById(R.id.root_layout);
        if (fragment == null) {
            fragment = BaseWebFragment.getInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_layout, fragment)
                    .commit();
        }
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirstLoad is reset only in initView, so the callback and URL reach the fragment on the
        // first resume of each instance, not on later resumes.
        if (!isFirstLoad) {
            isFirstLoad = true;
            fragment.setWebCallback(this);
            if (!TextUtils.isEmpty(mUrl)) {
                fragment.setUrl(mUrl);
            }
        }
    }

    private void getIntentData() {
        fromClassName = getIntent().getStringExtra("fromClassName");
        actionId = getIntent().getIntExtra("actionId", 0);
        mUrl = getIntent().getStringExtra("KEY_WEB_URL");
        mTitle = getIntent().getStringExtra("KEY_WEB_TITLE");
        mTitleBar.setTitle(mTitle);
        if (!TextUtils.isEmpty(fromClassName)) {
            //弹出框窗入口
            if (fromClassName.equals(CustomActionDialog.class.getSimpleName())) {
                // The start time is taken only for entries from CustomActionDialog; otherwise
                // startTime stays 0.
                startTime = TimeUtils.getNowMills();
            }
        }
        //跳系统外部浏览器
        if (actionId == 35 || actionId == 36) {
            Uri uri = Uri.parse(mUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        }

    }


    public void setUrlTitle(String url, String title) {
        mUrl = url;
        mTitleBar.setTitle(title);
    }

    @Override
    public void onShouldOverrideUrlLoading(String url) {

    }

    @Override
    public void onBackButtonClick() {
        if (!TextUtils.isEmpty(fromClassName)) {
            if (fromClassName.equals(CustomActionDialog.class.getSimpleName())) {
                // Reports type 4 with the elapsed milliseconds since opening, then type 2 with
                // zero duration.
                activitynoticestatistics(actionId, 4, ((TimeUtils.getNowMills() - startTime)));
                activitynoticestatistics(actionId, 2, 0);
            }
        }
        // The screen closes only when there is no fragment or the fragment's canFinish() returns
        // true.
        if (fragment == null || fragment.canFinish()) {
            super.onBackButtonClick();
        }
    }

    /**
     * 活动上报统计
     */
    public void activitynoticestatistics(int id, int type, double duration) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("type", type);
        // Milliseconds become seconds: 12,500 ms is sent as 12.5.
        map.put("duration", duration / 1000.0);
        CommonApiRequest.activitynoticestatistics(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {

            }

            @Override
            public void onSuccess(String tag, Object result) {

            }

            @Override
            public void onFail(String tag, NetwordException error) {
            }

            @Override
            public void onEnd(String tag) {

            }
        }));
    }

    @Override
    public void onBackPressed() {
        // The hardware back key takes the same path as the title bar's back button.
        onBackButtonClick();
    }

    @Override
    public void receiveTitle(String title) {
        LogUtil.d(title);
        // The page title is used only when the intent gave no title.
        if (TextUtils.isEmpty(mTitle)) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void connectiveState(int code) {

        // Codes other than 500, 501 and 504 leave the view unchanged.
        switch (code) {
            case 0x01f4: //500
                fragment.showNetWorkError();
                break;
            case 0x01f5: //501
            case 0x01f8: // 504
                fragment.showConnectionError();

                break;
        }
    }


}
