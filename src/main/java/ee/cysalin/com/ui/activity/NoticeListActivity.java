/*
 * Shows the notice list in a MessageListFragment held in fl_fragment and lets the user clear it.
 * The title bar's right button checks that the fragment's list is not empty, asks for
 * confirmation, then calls the presenter's messagedelall. Only when the "messagedelall" success
 * comes back does onSuccess empty the fragment's list.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.presenter.MsgPreseneter;
import ee.cysalin.com.ui.fragment.MessageListFragment;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

@Route(path = "/app/notice_list")
public class NoticeListActivity extends BaseYsbActivity<MsgPreseneter> {

    private MessageListFragment fragment;

    @Override
    protected int layoutId() {
        return R.layout.activity_notice_list;
    }


    @Override
    public void initView(Bundle savedInstanceState, FrameLayout flBaseContentView) {

        // After the activity is recreated, the fragment manager already holds the restored
        // fragment, so it is looked up first; adding a new one every time would stack two lists.
        fragment = (MessageListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        if (fragment == null) {
            fragment = MessageListFragment.getInstance();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment,fragment)
                    .commit();
        }
        mTitleBar.initRightBtn("");
        mTitleBar.setOnRightButtonClickListener(() -> {
            // An empty list only shows a toast, so no delete request is sent.
            if(fragment.getListSize()==0){
                ToastUtil.show("当前通知列表为空");
                return;
            }
            CustomCommonDialog dialog = new CustomCommonDialog(context);
            dialog.setTitle("确定要清空列表列表吗？")
                    .setContent("确认后，通知列表的数据将会被删除")
                    .setCancle("取消")
                    .setSure("清空")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            // Only the request is sent here; the list is cleared once the success
                            // response arrives.
                            getPresenter().messagedelall();
                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar style is applied again on each resume, so it comes back after another
        // screen changes it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_bg_f4f5f7)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
        mTitleBar.setBgColor(this.getResources().getColor(R.color.common_bg_f4f5f7));
    }

    @Override
    protected String initTitleContent() {
        return "通知";
    }

    @Override
    public void onFailure(String tag, int errorCode, String msg) {
        // super runs first, so the base class handles the failure before the toast shows msg.
        super.onFailure(tag, errorCode, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        switch (tag) {
            case "messagedelall":
                ToastUtil.show("通知列表已清空");
                // The local list is cleared only after the server confirms the deletion; a failed
                // request leaves it unchanged.
                fragment.clearList();
                break;
        }
    }
}
