/*
 * Shows the settings screen for one chat contact passed under "CHAT_BEAN": avatar, name, company,
 * a pin-to-top switch, and clear and report actions. The switch calls add_top or cancel_top with
 * role code 1 when to_role is 1, otherwise 2. Clearing history for to_role 1 overwrites the
 * locally stored message list; for other roles the presenter clears it, and its success posts a
 * refresh event. Presenter results return in onSuccess by command name, and failures show the
 * server message.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.suke.widget.SwitchButton;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.ReportParamBean;
import ee.cysalin.com.presenter.MsgPreseneter;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CircleImageView;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter by this path; ChatImActivity reaches it through
 * IntentManager.intentToChatSettingActivity.
 */
@Route(path = "/app/ChatSetting")
public class ChatSettingActivity extends BaseYsbActivity<MsgPreseneter> {


    @Override
    protected int layoutId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected String initTitleContent() {
        return "聊天设置";
    }


    @BindView(R.id.img_head)
    CircleImageView img_head;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;


    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.switchBtn)
    SwitchButton switchBtn;

    private ImBean bean;

    @Override
    protected void onResume() {
        super.onResume();
        // Status bar styling is applied again on every resume, and the title bar gets the same
        // background color so the two match.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_bg_f4f5f7)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();

        mTitleBar.setBgColor(getResources().getColor(R.color.common_bg_f4f5f7));

    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mContentView) {

        // The intent must carry an ImBean under "CHAT_BEAN"; every later step uses it without a
        // null check.
        bean = (ImBean) getIntent().getSerializableExtra("CHAT_BEAN");


        GlideManager.showImage(context,bean.getHead_url(), R.mipmap.icon_default_payhead,img_head);

        tv_nickname.setText(bean.getName());
        // The company is set only when present, so a null value leaves the layout's default text.
        if (bean.getCompany_name() != null) {
            tv_company.setText(bean.getCompany_name());
        }

        // The initial state is set before the listener is attached, so showing the stored value
        // does not send an add_top request.
        switchBtn.setChecked(bean.isIs_set_top());
        switchBtn.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked){
                // Role code 1 when to_role is 1, otherwise 2; cancel_top uses the same mapping.
                getPresenter().add_top(bean.getUid(),bean.getTo_role() ==1?1:2);
            }else {
                getPresenter().cancel_top(bean.getUid(),bean.getTo_role() ==1?1:2);
            }
        });
    }


    @OnClick({R.id.tv_clear,R.id.tv_report})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_clear:
                showClearTip();
                break;
            case R.id.tv_report:
                // The report screen receives the contact's uid and role.
                ReportParamBean rp  = new ReportParamBean();
                rp.setTo_uid(bean.getUid());
                rp.setTo_role(bean.getTo_role());
                IntentManager.intentToImReportActivity(rp);
                break;
        }
    }


    private void showClearTip(){
        new CustomCommonDialog(context)
                .setTitle("确定要清空聊天记录吗？")
                .setContent("确认后，聊天记录将会被删除")
                .setCancle("取消")
                .setSure("清空")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {

                    }

                    @Override
                    public void onSure() {
                        // Role 1 is the value ChatImActivity sets, so those chats are cleared from
                        // local storage instead of through the server.
                        if (bean.getTo_role() == 1){
                            clear_chat_history();
                        }else {
                            getPresenter().clear_medium_history_msg(bean.getUid());

                        }
                    }
                })
                .show();
    }


    /**
     * Writes {"list":[]} under the same key ChatImActivity.saveMsgList uses, "employee_msg_list_"
     * plus contact uid plus underscore and user id, then posts "im_chat_in_item" through
     * EventBusManager.
     */
    private void clear_chat_history() {
        String uid = "_" + UserUtil.getInstance().getUserId();
        try {
            List<ImChatRoomMsgBean> data = new ArrayList<>();

            String mainDetailBeans = JSON.toJSONString(data);
            String textString = "{\"list\":" + mainDetailBeans + "}";
            SharePreferenceUtil.saveString(context, "employee_msg_list_" + bean.getUid()+uid, textString);
            ToastUtil.show("清空成功");

            EventBusManager.post("im_chat_in_item");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onFailure(String cmdName, int errcode, final String mess) {
        super.onFailure(cmdName, errcode, mess);
        // Every failed command shows the server's message to the user.
        ToastUtil.show(mess);
    }

    @Override
    public void onSuccess(String cmdName, Object object) {
        super.onSuccess(cmdName, object);

        switch (cmdName){
            // Pinning and unpinning share the same success toast.
            case "add_top":
            case "cancel_top":

                ToastUtil.show("操作成功");
                break;

            case "clear_medium_history_msg":

                // Posts "im_medium_chat_content_refresh" so screens listening for that key can
                // reload after the server-side clear.
                EventBusManager.post("im_medium_chat_content_refresh");

                ToastUtil.show("清空成功");
                break;
        }
    }
}
