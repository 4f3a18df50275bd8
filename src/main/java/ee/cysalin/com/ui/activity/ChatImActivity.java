/*
 * Runs a one-to-one chat screen for the contact passed in the intent under "CHAT_BEAN". It loads
 * history pages from the presenter and sends and receives messages through the ChatImRoomSocket
 * singleton. initView reads the contact, clears the shared unread count, wires the keyboard bar,
 * sends a read receipt and requests the first page; onSuccess prepends each page and, on the first
 * load only, asks the presenter for send_check. Incoming messages, consent prompts and
 * send-permission changes arrive as EventBus events, and per-contact flags are kept in
 * SharePreferenceUtil under keys built from a prefix, the contact uid and the uid suffix.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.CkeckBean;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.presenter.ChatImPresenter;
import ee.cysalin.com.ui.adapter.ChattingListAdapter;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;
import ee.cysalin.com.util.keyboard.utils.EmoticonsKeyboardUtils;
import ee.cysalin.com.util.keyboard.widget.SoftKeyboardSizeWatchLayout;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

/**
 * Opened through ARouter by this path; the class also receives keyboard resize callbacks
 * (OnSoftPop, OnSoftClose) and invite accept callbacks from the adapter (onAccept).
 */
@Route(path = "/app/CharIm")
public class ChatImActivity extends BaseYsbListActivity<ChatImPresenter, ImChatRoomMsgBean> implements SoftKeyboardSizeWatchLayout.OnResizeListener, ChattingListAdapter.IonAccpetListener {

    /**
     * Filled by ChatImActivity_ViewBinding; provides the input field, send button, function panel,
     * send permission and edit tip used throughout this class.
     */
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;



    /**
     * Created in getAdapter; loadMsgList, onSuccess, sendMsg and the event handlers all read or
     * change its data list.
     */
    private ChattingListAdapter mChatAdapter;

    //发送的通讯人
    private ImBean bean;

    /**
     * Underscore plus the current user id, appended to every preferences key so flags are kept
     * apart per logged-in user; for example user id 42 and contact uid 7 give the send-permission
     * key "btn_7_42".
     */
    String uid = "_" + UserUtil.getInstance().getUserId();


    /**
     * Paging cursor sent with each history request: 0 when the list is empty, otherwise the
     * numeric _id of the oldest loaded message; send_check also receives it.
     */
    private  int prev_id = 0;

    /**
     * Makes onSuccess call send_check only after the first history page, not after later
     * pull-to-refresh pages.
     */
    private boolean is_first_load= true;


    /**
     * Formats the timestamp put on locally sent messages in sendMsg.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * When not empty at initView, this text is sent automatically after a 500 ms delay.
     */
    String sendDefaultMsg;//默认导入发送的消息

    @Override
    public int layoutId() {
        return R.layout.activity_charim;
    }


    @Override
    protected String initTitleContent() {
        return "在线客服";
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        mChatAdapter = new ChattingListAdapter(context);
        mChatAdapter.setListener(this);
        return mChatAdapter;
    }


    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mContentView) {
        super.initView(savedInstanceState, mContentView);
        // The intent must carry an ImBean under "CHAT_BEAN"; it is used right away with no null
        // check.
        bean = (ImBean) getIntent().getSerializableExtra("CHAT_BEAN");
        // Role 1 is also what ChatSettingActivity checks to choose the local history clear and
        // role code 1 for pinning.
        bean.setTo_role(1);//客户端默认传入1
        mTitleBar.setTitle(bean.getName());
        mTitleBar.setTitltTip(bean.getCompany_name());

        mTitleBar.setRightImageButtonDrawable(R.mipmap.ic_more);//右侧图标
        mTitleBar.setOnRightButtonClickListener(() -> {
            IntentManager.intentToChatSettingActivity(bean);
        });

        // Resets the chat unread count in the shared live data so anything observing it sees zero;
        // the live data is expected to already hold a value.
        LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
        value.setChatUnReadNum(0);
        FireFeelNumLiveDate.getInstance().setValue(value);

        // Touching the list moves focus off the input and hides the keyboard; returning false lets
        // the RecyclerView still handle the touch and scroll.
        mRecyclerList.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.hideSoftInput(activity);
            return false;
        });

        ((LinearLayoutManager) mRecyclerList.getLayoutManager()).setStackFromEnd(true);
        // Must run after super.initView, because it wires listeners on ekBar and calls
        // scrollToBottom, which needs the list.
        initEmoticonsKeyBoardBar();

        // 有默认消息时延迟发送
        if (!TextUtils.isEmpty(sendDefaultMsg)) {
             // The Handler has no explicit Looper, so it uses the calling thread's one; the
             // message code 10 has no meaning here beyond triggering handleMessage once.
             Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                     sendMsg(sendDefaultMsg);
                }
            };
            handler.sendEmptyMessageDelayed(10, 500);
        }

    // Load-more is turned off; older pages are fetched only through onRefresh, which calls
    // loadMsgList again.
    enableLoadMore(false);

    ekBar.setNot_show_add(true);

    // Sends the read receipt on open; onPause sends it again.
    readMsg();

    mChatAdapter.setFormUser(bean);

    // The adapter is still empty here, so this first request goes out with cursor 0.
    loadMsgList();

        // A stored value of "0", or no stored value, allows sending; any other value disables the
        // send button.
        refreshBtnEnable("btn_" +bean.getUid() + uid);

        // Shows the consent dialog only when the stored flag is "1".
        refreshShowTip("tip_"+ bean.getUid() +uid);

}

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the socket is set up again each time the
        // screen returns to the foreground.
        ChatImRoomSocket.getInstance().initSocket();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh asks for the page older than the current first item.
        loadMsgList();
    }





    /**
     * 聊天信息
     */
    private void loadMsgList() {

        // The first item is used as the oldest; for example, a first item with _id "120" makes
        // prev_id 120 and sends 120 as the cursor.
        List<ImChatRoomMsgBean> data = mChatAdapter.getData();

        if (data.size()>0){
            // The first item is the oldest because pages are reversed and prepended. A first item
            // without a numeric _id was sent here, so the server holds nothing older.
            String first_id = data.get(0).get_id();
            if (TextUtils.isEmpty(first_id) || !TextUtils.isDigitsOnly(first_id)) {
                onEnd("");
                return;
            }
            prev_id = Integer.valueOf(first_id);
        }  else {
            // With an empty list the cursor is 0, which requests the first page.
            prev_id = 0;
        }

        // The result comes back asynchronously in onSuccess under the command name
        // "recruit_msg_log".
        getPresenter().recruit_msg_log(prev_id,bean.getUid());

    }


    /**
     * Stores the adapter data as {"list":[...]} under "employee_msg_list_" plus contact uid plus
     * uid; ChatSettingActivity writes an empty list under the same key to clear it.
     */
    private void saveMsgList() {
        List<ImChatRoomMsgBean> data = mChatAdapter.getData();
        String mainDetailBeans = JSON.toJSONString(data);
        String textString = "{\"list\":" + mainDetailBeans + "}";
        SharePreferenceUtil.saveString(context, "employee_msg_list_" + bean.getUid() + uid, textString);
    }

    @Override
    protected boolean enableEventBus() {
        // Turns on EventBus delivery so onEventMainThread receives the chat events below.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onEventMainThread(EventBusParams eventbus) {
        super.onEventMainThread(eventbus);
        if (eventbus.key.equals("im_chat_in_item")) {

            ImChatRoomMsgBean item = (ImChatRoomMsgBean) eventbus.object;
            // Incoming messages addressed from any other contact are dropped, so only this
            // conversation is appended.
            if (item.getFrom() != bean.getUid()) {
                return;
            }

            // Marked with send status 2, the same value sendMsg uses for messages sent while the
            // socket is connected.
            item.setSendStatus(2);
            mChatAdapter.addNextMyDate(item);
            scrollToBottom(true);


        }  else if (eventbus.key.equals("im_chat_show_first_connect_tip")) {
            refreshShowTip("tip_"+ bean.getUid() +uid);
        } else if (eventbus.key.equals("im_chat_disable_btn")) {
            // The event object is a message id; setItemEnable applies the status last set by
            // accept to that item.
            setItemEnable((String) eventbus.object);
        } else if (eventbus.key.equals("im_chat_enable_send")) {
            String o = (String) eventbus.object;
            // Only the permission key for this contact refreshes the button; keys for other chats
            // are ignored.
            if (o.equals("btn_" +bean.getUid() + uid)){
                refreshBtnEnable(o);
            }
        }
    }


    /**
     * Scans from the newest item backwards and updates only the first item whose id matches;
     * status is the value left by the last accept call, or an empty string if accept has not run
     * yet.
     */
    private void setItemEnable(String id) {
        List<ImChatRoomMsgBean> data = mChatAdapter.getData();
        for (int i = data.size()-1; i >= 0; i--) {
            ImChatRoomMsgBean item =  data.get(i);
            if (item.getId() != null && item.getId().equals(id)){
                item.setStatus(status);
                mChatAdapter.setData(i,item);
                break;
            }

        }
    }


    /**
     * The dialog cannot be dismissed by an outside touch, so the user must pick an answer; each
     * answer goes through sendConnect, which resets the flag to "0" so the dialog does not appear
     * again.
     */
    private void refreshShowTip(String key) {
        String str = SharePreferenceUtil.getString(context, key, "0");
        if (str.equals("1")) {
            new CustomCommonDialog(context)
                    .setTitle("温馨提示").setContent(bean.getName() + " 想与您沟通，是否同意?")
                    .setCancle("不同意")
                    .setSure("同意")
                    .setCanCleTouchOut(false)
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onCancle() {
                            // Declining sends type 1, which sendConnect turns into "reply_no";
                            // agreeing sends type 0, which becomes "reply_ok".
                            sendConnect(1);
                        }

                        @Override
                        public void onSure() {
                            sendConnect(0);
                        }
                    })
                    .show();
        }
    }

    private void refreshBtnEnable(String key){

        String string = SharePreferenceUtil.getString(context, key, "0");

        // The edit tip is kept under "msg_" plus contact uid plus uid and is shown only when a
        // non-empty value is stored.
        String tip = SharePreferenceUtil.getString(context, "msg_" + bean.getUid() + uid, "");

        boolean canSend = string.equals("0");

        ekBar.canSend(canSend);

        if (!tip.equals("")){
            ekBar.showEditTip(tip);
        }

    }





    private void initEmoticonsKeyBoardBar() {
        // Registers this activity so OnSoftPop and OnSoftClose run when the soft keyboard opens or
        // closes.
        ekBar.addOnResizeListener(this);

        // Sends whatever text is in the input field; sendMsg rejects empty text with a toast.
        ekBar.getBtnSend().setOnClickListener(v -> sendMsg(ekBar.getEtChat().getText().toString()));


        ekBar.getViewFuctionBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the function panel, forces a relayout, then scrolls so the last message
                // stays visible.
                ekBar.fuctionBtnClick();
                ekBar.requestLayout();
                scrollToBottom(true);
            }
        });
    }


    //发送
    private void sendMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("请输入发送的内容");
            return;
        }

        // Builds a local copy of the message and adds it to the list before the socket send, so it
        // appears at once; its send status is 2 when the socket reports connected, otherwise 0.
        ImChatRoomMsgBean item = new ImChatRoomMsgBean();
        item.setContent(msg);
        item.setSign("employer");
        item.setFrom_id(UserUtil.getInstance().getUser().getId());
        item.setMsg_type("1");
        item.setTime(TimeUtils.millis2String(TimeUtils.getNowMills(),df));
        item.setSendStatus(ChatImRoomSocket.getInstance().isConnected()?2:0);
        mChatAdapter.addNextMyDate(item);
        // The actual text goes out over the socket as type "text" with sign "employer" to the
        // contact's uid.
        ChatImRoomSocket.getInstance().sendChatMsg(bean.getUid(),msg,"text", "employer",0);
        //清空控件
        ekBar.getEtChat().setText("");
        scrollToBottom(true);

    }



    @Override
    public void onSuccess(String cmdName, Object object) {
        super.onSuccess(cmdName, object);

        if (cmdName.equals("chatreadall")){

            LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
            value.setChatUnReadNum(0);
            FireFeelNumLiveDate.getInstance().setValue(value);

        } else if (cmdName.equals("send_check")) {
            CkeckBean o = (CkeckBean) object;
            // Sending is disabled only when the server status is "send_forbid"; the server message
            // is passed to the keyboard bar either way.
            ekBar.canSend(!o.getStatus().equals("send_forbid"),o.getMsg());

        }   else if (cmdName.equals("recruit_msg_log")){
            // The size is taken before the page is added, so a size of 0 marks the first page and
            // only then does the list jump to the bottom.
            int size = mChatAdapter.getData().size();


            List<ImChatRoomMsgBean> o = (List<ImChatRoomMsgBean>) object;
            // Reversed before prepending, because loadMsgList treats item 0 of the list as the
            // oldest message.
            Collections.reverse(o);

            mChatAdapter.addPreMyDate(o);
            // Called after every page, the same call loadMsgList makes when no numeric cursor is
            // left.
            onEnd("");
            mRecyclerList.requestLayout();
            if (size ==0 ){
                scrollToBottom(true);
            }

            if (is_first_load){
                is_first_load = false;
                // send_check gets the cursor used for this first request, which is 0 when the list
                // started empty.
                getPresenter().send_check(prev_id,bean.getUid());
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the keyboard bar gets the key event first; the activity handles it
        // only when the bar does not consume it.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }



    /**
     * 滚到底部
     */
    public void scrollToBottom(boolean now) {
        // Guards against the list or adapter not existing yet, since keyboard callbacks can arrive
        // at any time.
        if (mRecyclerList != null && mChatAdapter != null) {
            mRecyclerList.scrollToPosition(mChatAdapter.getData().size() - 1);
        }
    }

    @Override
    public void OnSoftPop(int height) {
        // Hands the keyboard height to the bar, relays it out, then keeps the newest message in
        // view.
        ekBar.OnSoftPop(height);
        ekBar.requestLayout();
        scrollToBottom(true);
    }

    @Override
    public void OnSoftClose() {
        ekBar.OnSoftClose();
        scrollToBottom(true);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Sends another read receipt when leaving, so messages that arrived while the screen was
        // open are reported as read.
        readMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }






    @Override
    public void onAccept(String id, int status_) {
        // Callback from the adapter when the user answers an invite item.
        accept(id, status_);
    }


    private void accept(String id, int status_) {

        // Stores the action in the status field so a later "im_chat_disable_btn" event can write
        // it into the matching item; 0 gives "invite_no", any other value gives "invite_ok".
        status = status_==0?"invite_no":"invite_ok";

        // For example, id "5" with status 1 builds content {"action":"invite_ok","id":"5"}; the
        // contact uid is inserted unquoted as the "to" value.
        String send_data = "{\"msg_source\":\"recruit\",\"sign\":\"employee\",\"to\":"
                + bean.getUid()
                +",\"to_sign\":\"employer\",\"msg_type\":\"invite\",\"content\":{\"action\":\""
                + (status_ == 0?"invite_no":"invite_ok")
                +"\",\"id\":\""+id+"\"}}";

        ChatImRoomSocket.getInstance().loadData(send_data);
    }




    //status = invite_no 拒绝邀请   invite_ok 接受邀请
    private String status  ="";




    /**
     * 点击已读
     */
    private void readMsg(){
        // Read receipt with msg_type "read" and no content, addressed to the contact's uid.
        String send_data = "{\"msg_source\":\"recruit\",\"sign\":\"employee\",\"to\":"+
                bean.getUid()+
                ",\"to_sign\":\"employer\",\"msg_type\":\"read\"}";

        ChatImRoomSocket.getInstance().loadData(send_data);

    }



    /**
     * Type 0 sends "reply_ok", any other value sends "reply_no".
     */
    private  void sendConnect(int type){
        String send_data = "{\"msg_source\":\"recruit\",\"sign\":\"employee\",\"to\":"+
                bean.getUid()
                + ",\"to_sign\":\"employer\",\"msg_type\":\"reply\",\"content\":{\"action\":\""
                + (type ==0?"reply_ok":"reply_no")+"\"}}";

        ChatImRoomSocket.getInstance().loadData(send_data);

        // Clears the consent flag so refreshShowTip no longer shows the dialog for this contact.
        SharePreferenceUtil.saveString(context,"tip_"+ bean.getUid()+uid,"0");
    }

}
