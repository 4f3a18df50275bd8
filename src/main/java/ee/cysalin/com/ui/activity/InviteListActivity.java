/*
 * Shows an invite list held by a YaoQingListFragment in R.id.fl_fragment and lets the user clear
 * it from the title bar's right button. Clearing asks for confirmation in a dialog and then calls
 * the presenter's clear_invite. The result comes back through onSuccess with the tag
 * "clear_invite", which shows a toast and empties the fragment's list. The fragment field is
 * shared by the click handler and onSuccess, so initView must set it before either of them can
 * run.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.presenter.MsgPreseneter;
import ee.cysalin.com.ui.fragment.YaoQingListFragment;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

/**
 * 邀请
 */
@Route(path = "/app/invite_list")
public class InviteListActivity extends BaseYsbActivity<MsgPreseneter> {

    private YaoQingListFragment fragment;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // here and a second copy is not added over it.
        if (savedInstanceState != null) {
            fragment = (YaoQingListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        }
        if (fragment == null) {
            fragment = YaoQingListFragment.getInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, fragment).commit();
        }

        mTitleBar.initRightBtn("");
        mTitleBar.setOnRightButtonClickListener(() -> {
            // An empty list skips both the dialog and the server call and only shows a toast.
            if (fragment.getListSize() == 0) {
                ToastUtil.show("当前邀请列表为空");
                return;
            }
            new CustomCommonDialog(context)
                    .setTitle("确定要清空列表列表吗？")
                    .setContent("确认后，邀请列表的数据将会被删除")
                    .setCancle("取消")
                    .setSure("清空")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            getPresenter().clear_invite();
                        }

                        @Override
                        public void onCancle() {

                        }
                    })
                    .show();
        });
    }


    @Override
    protected String initTitleContent() {
        return "邀请";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour and the title bar background are applied in onResume, so they are
        // set again each time this screen comes back to the front.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_bg_f4f5f7)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
        mTitleBar.setBgColor(getResources().getColor(R.color.common_bg_f4f5f7));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        switch (tag) {
            case "clear_invite":
                ToastUtil.show("邀请列表已清空");
                // The list is emptied only here, after the server reports success; onFailure only
                // shows the message.
                fragment.clearList();
                break;
        }
    }
}
