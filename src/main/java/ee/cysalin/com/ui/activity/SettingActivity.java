/*
 * Settings screen offering logout, a service-call dialog and a push toggle. The push state is
 * stored under Constants.ENABLE_PUSH, where "0" means enabled (also the default when unset) and
 * "1" means disabled. Turning the switch on registers a push alias built from the user id and
 * stores "0". Turning it off first asks for confirmation, and only on confirm deletes the alias
 * and stores "1"; cancel flips the switch back on. Logout clears the alias, logs the user out,
 * finishes the screen and closes the chat socket.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.suke.widget.SwitchButton;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

@Route(path = "/app/setting")
public class SettingActivity extends BaseYsbActivity {
    @BindView(R.id.btn_logout) TextView btn_logout;
    @BindView(R.id.switchBtn) SwitchButton switchBtn;

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.setting_ui_title);
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout containerView) {
        // The logout button is shown only to a logged-in user.
        btn_logout.setVisibility(UserUtil.getInstance().isLogin() ? View.VISIBLE : View.GONE);

        switchBtn.setOnCheckedChangeListener((view, isChecked) -> {
            if (!isChecked) {
                closePush();
            } else {
                openPush();
            }
        });

        // A missing value defaults to "0", so push counts as on until the user turns it off.
        if (SharePreferenceUtil.getString(context, Constants.ENABLE_PUSH, "0").equals("0")) {
            switchBtn.setChecked(true);//打开推送
        }
    }

    @OnClick({R.id.btn_logout, R.id.tv_service})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                new CustomCommonDialog(this).setContent(ResourceUtil.getString(R.string.setting_dialog_do_logout))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {
                            }

                            @Override
                            public void onSure() {
                                // Clears the push alias before the local user data is dropped by
                                // logout.
                                JPushInterface.setAlias(SettingActivity.this, 0, "");
                                UserUtil.getInstance().logout();
                                finish();

                                // Runs after finish, which only schedules the activity's close, so
                                // the socket is still closed in the same callback.
                                ChatImRoomSocket.closeWebSocket();
                            }
                        }).show();
                break;
            case R.id.tv_service:
                new CustomCommonDialog(this).setContent(ResourceUtil.getString(R.string.comm_service_phone))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                        .setSure(ResourceUtil.getString(R.string.home_dialog_call_service))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {
                            }

                            @Override
                            public void onSure() {
                                // Dials the same number that the dialog shows as its content.
                                IntentManager.intentToCallPhone(SettingActivity.this, ResourceUtil.getString(R.string.comm_service_phone));
                            }
                        }).show();

                break;
        }
    }

    private void openPush() {
        //设置别名
        JPushInterface.setAlias(this, 1, "employee_" + UserUtil.getInstance().getUser().getId());
        UserUtil.getInstance().setIs_init_jpunch(true);

        SharePreferenceUtil.saveString(context, Constants.ENABLE_PUSH, "0");
    }

    private void closePush() {
        // setCanCleTouchOut(false) makes the user pick one of the two buttons rather than dismiss
        // the dialog by tapping outside it.
        new CustomCommonDialog(context).setTitle("温馨提示")
                .setContent("关闭推送消息，您将收不到通知、邀请和订单等推送信息，是否确认关闭？")
                .setCancle("取消").setSure("关闭").setCanCleTouchOut(false)
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {
                        // Cancel turns the switch back on and leaves the stored "0" unchanged.
                        switchBtn.setChecked(true);
                    }

                    @Override
                    public void onSure() {
                        // Removes the alias and then records "1" so that the next visit shows push
                        // as off.
                        JPushInterface.deleteAlias(context, 1);

                        SharePreferenceUtil.saveString(context, Constants.ENABLE_PUSH, "1");
                    }
                }).show();
    }
}
