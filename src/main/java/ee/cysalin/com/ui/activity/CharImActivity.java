/*
 * Recruit chat screen that keeps its message history in SharedPreferences under a key built from
 * the peer uid and the current user id, instead of fetching it from the server. Opening it reads
 * the ImBean peer from the intent, clears the unread count, loads the stored list, sets whether
 * sending is allowed and may ask whether to accept the peer's contact. EventBus events reload the
 * stored list, show that consent prompt, disable a message's button or refresh the send state, and
 * local changes to the list are written back with saveMessageList. Replies, invite answers, chat
 * text and read receipts go out as JSON through ImClient.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.common.ImClient;
import ee.cysalin.com.common.JsonParser;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.adapter.ChattingListAdapter;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;
import ee.cysalin.com.util.keyboard.utils.EmoticonsKeyboardUtils;
import ee.cysalin.com.util.keyboard.widget.SoftKeyboardSizeWatchLayout;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM 聊天详情
 */
@Route(path = "/app/CharIm")
public class CharImActivity extends BaseYsbListActivity<SplashPresenter,ImChatRoomMsgBean>
                          implements SoftKeyboardSizeWatchLayout.OnResizeListener, ChattingListAdapter.ChatItemListener {

    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;


    private ImBean chatPeer;
    private ChattingListAdapter chatAdapter;

    /**
     * Ties stored keys to the logged-in user: user 42 chatting with peer 7 keeps the list under
     * employee_msg_list_7_42.
     */
    String userSuffix = "_"+UserUtil.getInstance().getUserId();
    String pendingText;

    /**
     * 绑定点击事件
     */
    private void bindListeners(){
        ekBar.addOnResizeListener(this);

        ekBar.getBtnSend().setOnClickListener(v -> {
            sendMessage(ekBar.getEtChat().getText().toString());
        });


        //选择照片发送及其他
        ekBar.getViewFuctionBtn().setOnClickListener(new CharImFunctionClickListener(this));
    }

    /**
     * 获取本地历史聊天记录
     */
    private void loadLocalHistory(){
        // Same key that saveMessageList writes; an empty string means nothing is stored, and the
        // shown list is left as it is.
        String key = "employee_msg_list_"+chatPeer.getUid()+userSuffix;
        String jsonData = SharePreferenceUtil.getString(context,key,"");

        if(!jsonData.equals("")){
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // Reads the list array inside the stored object, the shape saveMessageList writes;
                // a parse error is printed and the shown list stays unchanged.
                List<ImChatRoomMsgBean> list = JsonParser.parseList(jsonObject,ImChatRoomMsgBean.class, new String[]{"list"});
                chatAdapter.setMessageList(list);

                scrollToBottom(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 已读信息回执
     */
    private void sendReadReceipt(){
        // Read receipt under the recruit source, addressed to the employer side.
        String jsonResult = "{\"msg_source\":\"recruit\",\"sign\":\"employee\",\"to\":"+chatPeer.getUid()+",\"to_sign\":\"employer\",\"msg_type\":\"read\"}";
        ImClient.getInstance().send(jsonResult);
    }

    /**
     * 保存本地聊天记录
     */
    private void saveMessageList(){
        String key = "employee_msg_list_"+chatPeer.getUid()+userSuffix;
        // Wraps the whole adapter list as {"list": [...]} and replaces whatever was stored under
        // the key.
        String jsonData = "{\"list\":"+JSON.toJSONString(chatAdapter.getData())+"}";
        SharePreferenceUtil.saveString(context,key,jsonData);
    }

    private void sendInviteReply(String id,int action){
        // action 0 answers invite_no; any other value answers invite_ok.
        String type = action == 0 ? "invite_no" : "invite_ok";
        String jsonResult = "{\"msg_source\":\"recruit\",\"sign\":\"employee\",\"to\":"+chatPeer.getUid()+",\"to_sign\":\"employer\",\"msg_type\":\"invite\",\"content\":{\"action\":\""+type+"\",\"id\":\""+id+"\"}}";
        ImClient.getInstance().send(jsonResult);
    }

    /**
     * 刷新发送状态
     * @param key
     */
    private void refreshSendState(String key){
        // A missing or "0" value allows sending; any other stored value blocks it.
        String canSend = SharePreferenceUtil.getString(context,key,"0");
        String editTip =  SharePreferenceUtil.getString(context,"msg_"+chatPeer.getUid()+userSuffix,"");
        boolean isOk = canSend.equals("0");
        ekBar.canSend(isOk);

        // The edit tip is stored under its own key, msg_ plus peer uid plus suffix, and is shown
        // only when non-empty.
        if(!editTip.equals("")){
            ekBar.showEditTip(editTip);
        }
    }

    private void showConsentDialog(String key){
        String consent =  SharePreferenceUtil.getString(context,key,"0");
        // The prompt appears only while the tip key holds "1"; sendReplyAction sets it back to
        // "0".
        if(consent.equals("1")){
            new CustomCommonDialog(context).setTitle("温馨提示")
                    .setContent(chatPeer.getName()+" 想与您沟通，是否同意?")
                    .setCancle("不同意").setSure("同意").setCanCleTouchOut(false)
                    .setListener(new CharImConsentListener(this)).show();
        }
    }

    /**
     * 发送消息
     * @param text
     */
    private void sendMessage(String text){
        if(TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请输入发送的内容");
            return;
        }

        // The message is shown at once, with status 2 if ImClient is connected and 0 if not, then
        // sent, then stored.
        ImChatRoomMsgBean msgBean = new ImChatRoomMsgBean();
        msgBean.setContent(text);
        msgBean.setSign("employer");
        msgBean.setFrom_id(UserUtil.getInstance().getUser().getId());
        msgBean.setMsg_type(1);
        msgBean.setCreated_at(TimeUtils.getNowMills()/1000+"");
        msgBean.setSendStatus(ImClient.getInstance().isConnected() ? 2 : 0);
        chatAdapter.addMessage(msgBean);

        // Sent under the employer source with order id 0.
        ImClient.getInstance().sendChatMessage(chatPeer.getUid(),text,"text","employer",0);
        ekBar.getEtChat().setText("");

        scrollToBottom(true);

        // Stored after the adapter holds the new message, so a later loadLocalHistory still shows
        // it.
        saveMessageList();
    }

    private void disableButtonById(String btnId){
        List<ImChatRoomMsgBean> list = createAdapterData();
        for(int i=0;i<list.size();i++){
            ImChatRoomMsgBean data = list.get(i);
            // Messages with a null id are skipped; only the first match is changed.
            if(data.getId()!=null&&data.getId().equals(btnId)){
                data.setBtn_enable(false);
                list.set(i,data);
                break;
            }
        }

        // The list is set again and stored even when no id matched.
        chatAdapter.setMessageList(list);
        saveMessageList();
    }


    @Override
    public void OnSoftClose() {
        ekBar.OnSoftClose();
        scrollToBottom(true);
    }

    @Override
    public void OnSoftPop(int height) {
        ekBar.OnSoftPop(height);
        ekBar.requestLayout();
        scrollToBottom(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the emoticon keyboard sees the key first; the activity handles it
        // only if the keyboard does not consume it.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isDone = ekBar.dispatchKeyEventInFullScreen(event);
            return isDone || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void scrollToBottom(boolean smooth) {
        if(recyclerView == null || chatAdapter == null) {
            return;
        }
        // Targets the position equal to the item count, e.g. 8 messages scroll to 8; does nothing
        // before the list or adapter exist.
        recyclerView.smoothScrollToPosition(chatAdapter.getData().size());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        chatAdapter = new ChattingListAdapter();
        // Invite actions from list items come back to this activity through onInviteAction.
        chatAdapter.setChatItemListener(this);
        return chatAdapter;
    }

    @Override
    public void onDestroy() {
        ImClient.getInstance().setCallback(null);
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventBusParams paramsEventBusParams) {
        super.onEventMainThread(paramsEventBusParams);
        String key = paramsEventBusParams.key;
        // A new message reloads the whole stored list instead of appending, so it only appears if
        // it was already saved under this peer's key.
        if(key == "im_chat_in_item") {
            loadLocalHistory();
        }else if(key == "im_chat_show_first_connect_tip") {
            // Re-reads the consent flag, which shows the prompt only if it holds "1".
            showConsentDialog("tip_"+chatPeer.getUid()+userSuffix);
        }else if (key == "im_chat_disable_btn") {
            disableButtonById((String) paramsEventBusParams.object);
        }else if (key == "im_chat_enable_send") {
            String sendKey = (String)paramsEventBusParams.object;
            // The event carries a key; only the one for this peer and user refreshes the send
            // state.
            if(sendKey.equals("btn_"+chatPeer.getUid()+userSuffix)){
                refreshSendState(sendKey);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A read receipt goes out every time the screen leaves the foreground.
        sendReadReceipt();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String path, Object o) {
        super.onSuccess(path, o);
        // A chatreadall result zeroes the shared unread count, as initView does.
        if(path.equals("chatreadall")) { // 会话已读
            // 清除未读消息数
            LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
            value.setChatUnReadNum(0);
            FireFeelNumLiveDate.getInstance().setValue(value);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initView(Bundle paramBundle, FrameLayout paramFrameLayout) {
        super.initView(paramBundle, paramFrameLayout);

        // CHAT_BEAN must be in the intent; the next line dereferences it.
        chatPeer = (ImBean) getIntent().getSerializableExtra("CHAT_BEAN");

        titleBar.setTitle(chatPeer.getName());

        // 清除未读消息数
        LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
        value.setChatUnReadNum(0);
        FireFeelNumLiveDate.getInstance().setValue(value);

        // Touching the list takes focus and hides the soft keyboard; returning false still lets
        // the list scroll.
        recyclerView.setOnTouchListener((v, event)-> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.hideSoftInput(activity);
            return false;
        });


        ((LinearLayoutManager) recyclerView.getLayoutManager()).setStackFromEnd(true);

        bindListeners();

        // Only a non-empty pendingText posts message 0X0A to CharImHandler after 500 ms.
        if (!TextUtils.isEmpty(pendingText)) {
            CharImHandler mHandler = new CharImHandler(this);
            mHandler.sendEmptyMessageDelayed(0X0A, 500);
        }

        // Refresh and load-more are both off, so the list comes from the local store and EventBus
        // events.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        ekBar.setNot_show_add(true);

        sendReadReceipt();

        chatAdapter.setChatPeer(chatPeer);

        //加载本地历史聊天记录
        loadLocalHistory();
        // Send state and the consent prompt are checked after the stored list is loaded, both from
        // stored flags for this peer.
        refreshSendState("btn_"+chatPeer.getUid()+userSuffix);
        showConsentDialog("tip_"+chatPeer.getUid()+userSuffix);
    }

    /**
     * 请求reply
     */
    private void sendReplyAction(int action){
        // The mapping is the reverse of sendInviteReply: action 0 sends reply_ok, any other value
        // reply_no.
        String type = action == 0 ? "reply_ok" : "reply_no";
        String jsonResult = "{\"msg_source\":\"recruit\",\"sign\":\"employee\",\"to\":"+chatPeer.getUid()+",\"to_sign\":\"employer\",\"msg_type\":\"reply\",\"content\":{\"action\":\""+type+"\"}}";
        ImClient.getInstance().send(jsonResult);
        // Resets the tip flag so showConsentDialog stops prompting for this peer.
        SharePreferenceUtil.saveString(context,"tip_"+chatPeer.getUid()+userSuffix,"0");
    }

    /**
     * 邀请回复
     * @param id
     * @param action
     */
    @Override
    public void onInviteAction(String id, int action) {
        // Forwards the list item's invite id and action unchanged to the server reply.
        sendInviteReply(id,action);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected String getTitleName(){
        return "在线客服";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_im_chat2;
    }



}
