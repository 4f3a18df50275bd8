/*
 * Base screen for activities: it sets a shared parent layout (title bar, content container,
 * chat-message banner), inflates the subclass layout into the container and then hands control to
 * initView. onCreate fixes the order: the window hook, the parent views, EventBus and ButterKnife
 * binding, subclass setup, and last a hidden guide fragment. While the user is logged in, onStart
 * puts this screen's chat-banner and safety-statement callbacks on the shared ChatRoomSocket
 * instance. MsgNoticationHandler hides the banner three seconds after the latest message, or at
 * once when the root layout reports a move. onDestroy releases the bindings, registrations and
 * pending handler messages.
 */
package ee.cysalin.com.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.anetwork.framwork.ZNetRxUtils;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ISafeRangleMsgBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.ui.TouchFrameLayout;
import ee.cysalin.com.ui.activity.ChatActivity;
import ee.cysalin.com.ui.fragment.GUideFragment;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.amap.BgLocationUtils;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.MyProgressdialog;
import ee.cysalin.com.widget.TitleBar;
import ee.cysalin.com.widget.emptyview.EmptyViewHelper;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements TitleBar.OnBackButtonClickListener {

    /**
     * Container that holds the subclass layout; it is passed to initView as rootView and is bound
     * to the empty-view helper.
     */
    protected FrameLayout mContentView;
    private Unbinder mButterKnife;
    public TitleBar mTitleBar;
    protected View mTitleDivider;

    public EmptyViewHelper mEmptyViewHelper;
    public MyProgressdialog mProgressDialog;
    public BaseActivity mContext;

    protected  TouchFrameLayout mRootView;
    /**
     * Banner shown when a chat message arrives; tapping it opens the chat screen through
     * IntentManager.
     */
    ViewGroup vg_msgNotication;

    /**
     * Created with the activity; any message it handles hides the banner, so sending a message is
     * how a hide is scheduled.
     */
    private final MsgNoticationHandler mMsgNoticationHandler = new MsgNoticationHandler(this);

    boolean isMoveUp = false;
    private int startY = 0;


    /**
     * Layout that initRootView inflates into root_container before initView runs.
     */
    @LayoutRes
    protected abstract int layoutId();

    /**
     * Title text applied to the title bar in initRootTitle, before initView runs.
     */
    protected  abstract String initTitleContent();

    public abstract void initView(Bundle savedInstanceState, FrameLayout rootView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, the point where window features can still
        // be requested.
        initParentWindowFeature();
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.base_activity_parent);
        initParentView();
        // Runs after initParentView has added the subclass layout, so ButterKnife bindings can
        // find the subclass views.
        initRootData();
        initView(savedInstanceState,mContentView);
        //初始化引导页
        if (getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName()) == null) {
            GUideFragment guideFragment = GUideFragment.getInstance(getClass().getSimpleName());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_parent, guideFragment, GUideFragment.class.getSimpleName())
                    .hide(guideFragment)
                    .commit();
        }
    }


    private void initParentView(){
        initRootView();
        this.initRootTitle();
        this.initRootStatus();
    }


    public void initRootData(){
        // Registers only when a subclass overrides enableEventBus() to return true; the base
        // @Subscribe method gives EventBus a subscriber method to find even if the subclass
        // declares none.
        if (enableEventBus())
            EventBusManager.register(this);
        ActivityUtil.addActivity(this);
        mButterKnife = ButterKnife.bind(this);
    }




    private void initRootView() {
        vg_msgNotication = findViewById(R.id.vg_msgNotication);
        mRootView = findViewById(R.id.root_parent);
        mContentView = findViewById(R.id.root_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, so the layout's own root layout params are dropped and the
        // MATCH_PARENT params below apply instead.
        View customView = LayoutInflater.from(this).inflate(layoutId(), null);
        // A clickable content root takes the taps itself, so they do not reach views beneath it in
        // the frame.
        customView.setClickable(true);
        mContentView.addView(customView, params);
        mEmptyViewHelper = new EmptyViewHelper(this);
        mEmptyViewHelper.bind(mContentView);
        vg_msgNotication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              IntentManager.intentToChatActivity();
            }
        });
        // When the root reports a move while the banner is visible, any delayed hide is cancelled
        // and an immediate hide is posted.
        mRootView.setIMoveBack(new TouchFrameLayout.IMoveBack() {
            @Override
            public void moveBack(boolean moveUp) {
                if (vg_msgNotication.getVisibility() == View.VISIBLE){
                    mMsgNoticationHandler.removeCallbacksAndMessages(null);
                    mMsgNoticationHandler.sendEmptyMessage(10);
                }
            }
        });
    }

    /**
     * Empty by default; override it for work that must happen before the window content is set.
     */
    protected  void initParentWindowFeature(){

    }

    private void initRootTitle() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // The layout may lack title_bar, so the title and the back listener are applied only when
        // it is found.
        if (mTitleBar != null) {
            mTitleBar.setTitle(initTitleContent());
            mTitleBar.setOnBackButtonClickListener(this);
        }
        mTitleDivider = findViewById(R.id.title_divider_line);
    }

    public void initRootStatus() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    public void setTitleBarVisible(boolean isVisible) {
        mTitleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    protected void setDividerVisible(boolean isVisible) {
        mTitleDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onBackButtonClick() {
        // finish() does not tear the window down at once, so the keyboard can still be hidden
        // after it.
        finish();
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }




    @Override
    public void onDestroy() {
        ImmersionBar.with(this).destroy();
        if (mButterKnife != null) {
            mButterKnife.unbind();
            mButterKnife = null;
        }
        EventBusManager.unRegister(this);
        ActivityUtil.removeActivity(this);
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        ZNetRxUtils.getInstance().disposed();
        // Drops pending delayed hides so none runs after the activity is destroyed.
        mMsgNoticationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * No-op default; subclasses that enable EventBus override it to handle EventBusParams on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusParams params) {

    }

    protected boolean enableEventBus() {
        return false;
    }


    public void loadProgressDialog(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        } else {
            // A dialog is created only when none is held; dismissProgressDialog clears the field
            // so the next call builds a fresh one with its message.
            mProgressDialog = new MyProgressdialog(mContext, message);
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
        // Nulled even when the dialog is not showing, so the next loadProgressDialog creates a new
        // dialog.
        mProgressDialog = null;
    }



    @Override
    protected void onStart() {
        super.onStart();
        if (UserUtil.getInstance().isLogin()){
            // The chat screen removes the message callback, drops pending hides and hides the
            // banner, since it shows the messages itself.
            if (mContext instanceof ChatActivity){
                //在聊天页面不需要显示消息提醒
                mMsgNoticationHandler.removeCallbacksAndMessages(null);
                ChatRoomSocket.getInstance().setIMsgNotifation(null);
                vg_msgNotication.setVisibility(View.GONE);
            }else {
                ChatRoomSocket.getInstance().setIMsgNotifation(new ChatRoomSocket.IMsgNotifation() {
                    @Override
                    public void msgNotifation(ImChatRoomMsgBean data) {
                        vg_msgNotication.setVisibility(View.VISIBLE);
                        mMsgNoticationHandler.removeCallbacksAndMessages(null);
                        // Each new message restarts the three-second countdown: messages at 0 s
                        // and 2 s keep the banner up until 5 s.
                        mMsgNoticationHandler.sendEmptyMessageDelayed(10,3000);
                    }
                });
            }

            //安全声明监听
            ChatRoomSocket.getInstance().setISafeRangleCallBack(new ChatRoomSocket.ISafeRangleCallBack() {
                @Override
                public void safeRangleCallBack(ISafeRangleMsgBean messageBean) {
                    // The dialog is built only while the app process is running and in the
                    // foreground; otherwise the statement is not shown.
                    if (AppUtils.isAppRunning(AppUtils.getAppPackageName())) {
                        boolean isRun = AppUtils.isAppForeground();
                        if (isRun){
                            // Closing by an outside touch is turned off below, so the user answers
                            // with one of the two buttons.
                            CustomCommonDialog customCommonDialog = new CustomCommonDialog(mContext).setTitle(messageBean.getTitle())
                                    .setContent(messageBean.getContent())
                                    .setSure("确认")
                                    .setCancle("未确认")
                                    .setListener(new CustomCommonDialog.OnItemClickListener() {

                                        @Override
                                        public void onCancle() {
                                            // The unconfirmed button reports status 2 with the
                                            // statement's log id.
                                            enclosureconfirm(2, messageBean.getLog_id());
                                        }

                                        @Override
                                        public void onSure() {
                                            // The confirm button reports status 1 with the
                                            // statement's log id.
                                            enclosureconfirm(1, messageBean.getLog_id());
                                        }
                                    });
                            customCommonDialog.setCanceledOnTouchOutside(false);
                            customCommonDialog.show();
                        }

                    }

                }
            });
        }else {
            // Logged out: both socket callbacks are cleared, so no banner or statement dialog
            // appears.
            ChatRoomSocket.getInstance().setISafeRangleCallBack(null);
            ChatRoomSocket.getInstance().setIMsgNotifation(null);
        }

    }

    private void enclosureconfirm(int status, int log_id) {
        // Common request params plus status and log_id; the outcome is reported to the user only
        // by a toast.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("status", status);
        map.put("log_id", log_id);
        EmployeeApiRequest.enclosureconfirm(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {

            }

            @Override
            public void onSuccess(String tag, Object result) {
                ToastUtil.show("操作成功");
            }

            @Override
            public void onFail(String tag, NetwordException error) {
                ToastUtil.show("操作失败");
            }

            @Override
            public void onEnd(String tag) {

            }
        }));


    }

    @Override
    protected void onResume() {
        super.onResume();
        //开启定位
        BgLocationUtils.mBgLocationUtils.getmLocation_BackGroundUtils().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BgLocationUtils.mBgLocationUtils.getmLocation_BackGroundUtils().onStop(this);


    }

    public void hidenKeyboard(){
//隐藏软键盘
        try{
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus() returns null; the exception is caught and
            // printed, so the call then does nothing.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


/**
 * Holds the activity through a weak reference; the message code is not checked, so every message
 * hides the banner.
 */
private  class MsgNoticationHandler extends Handler{

    private final WeakReference<BaseActivity> mActivity;

    public MsgNoticationHandler(BaseActivity activity) {
        mActivity = new WeakReference<>(activity);
    }


    @Override
    public void handleMessage(Message msg) {
        BaseActivity activity = mActivity.get();
        // The reference is cleared once the activity is collected, and the message is then
        // ignored.
        if (activity != null){
             activity.vg_msgNotication.setVisibility(View.GONE);
        }
    }
}

}
