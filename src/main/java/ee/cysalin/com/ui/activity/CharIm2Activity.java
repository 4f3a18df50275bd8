/*
 * Customer-service chat screen that loads its history page by page over the IM connection instead
 * of from local storage. initView reads the ImBean peer from the intent, clears the unread count
 * and wires the emoticon keyboard. loadData then sends a chat_log request whose start is the
 * current message count, and the reply arrives as an EventBus event whose list is reversed and put
 * above the shown messages. Live messages from the same peer arrive through another event and are
 * appended, outgoing text is shown first and then sent through ImClient, and a read receipt goes
 * out on open and on every pause.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.navigation.PageRouter;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.ImChatBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.common.ImClient;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.adapter.ChattingListAdapter;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;
import ee.cysalin.com.util.keyboard.utils.EmoticonsKeyboardUtils;
import ee.cysalin.com.util.keyboard.widget.SoftKeyboardSizeWatchLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 在线客服聊天界面
 */
@Route(path = "/app/CharIm2")
public class CharIm2Activity extends BaseYsbListActivity<SplashPresenter,ImChatRoomMsgBean> implements
        SoftKeyboardSizeWatchLayout.OnResizeListener{

    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;

    private ImBean chatPeer;
    private ChattingListAdapter chatAdapter;

    /**
     * Per-user suffix, e.g. user id 42 gives "_42".
     */
    String userSuffix = "_"+ UserUtil.getInstance().getUserId();
    String pendingText;

    /**
     * 绑定点击事件
     */
    private void bindListeners(){
        ekBar.addOnResizeListener(this);

        // The send button passes whatever is in the input box; sendMessage rejects empty text.
        ekBar.getBtnSend().setOnClickListener(v -> {
            sendMessage(ekBar.getEtChat().getText().toString());
        });


        //选择照片发送及其他
        ekBar.getViewFuctionBtn().setOnClickListener(new CharIm2FunctionClickListener(this));
    }

    private void sendChatLogRequest(){
        List<ImChatRoomMsgBean> datalist = createAdapterData();
        // start is the number of messages already listed, e.g. 20 shown asks for the log after
        // those 20; the peer uid is placed unquoted, as a JSON number.
        String jsonResult = "{\"msg_source\":\"medium\",\"sign\":\"employee\",\"to\":"+chatPeer.getUid()+",\"to_sign\":\"medium\",\"msg_type\":\"chat_log\",\"content\":{\"start\":"+datalist.size()+"}}";
        ImClient.getInstance().send(jsonResult);
    }

    /**
     * 已读消息回执
     */
    private void sendReadReceipt(){
        // Tells the peer its messages were read; sent from initView and from onPause.
        String jsonResult = "{\"msg_source\":\"medium\",\"sign\":\"employee\",\"to\":"+chatPeer.getUid()+",\"to_sign\":\"medium\",\"msg_type\":\"read\"}";
        ImClient.getInstance().send(jsonResult);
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

        // The message is added to the list before the server sees it; sendStatus is 2 when
        // ImClient reports a connection and 0 otherwise.
        ImChatRoomMsgBean msgBean = new ImChatRoomMsgBean();
        msgBean.setContent(text);
        msgBean.setSign("employer");
        msgBean.setFrom_id(UserUtil.getInstance().getUser().getId());
        msgBean.setMsg_type(1);
        // Stored in seconds: 12,345,678 ms becomes "12345".
        msgBean.setCreated_at(TimeUtils.getNowMills()/1000+"");
        msgBean.setSendStatus(ImClient.getInstance().isConnected() ? 2 : 0);
        chatAdapter.addMessage(msgBean);


        // Sends the text as type text under the medium source, with the peer's order id.
        ImClient.getInstance().sendChatMessage(chatPeer.getUid(),text,"text", "medium", chatPeer.getOrder_id());
        // The input is cleared only after a non-empty message has been handed to ImClient.
        ekBar.getEtChat().setText("");

        scrollToBottom(true);
    }


    @Override
    public void OnSoftClose() {
        ekBar.OnSoftClose();
        scrollToBottom(true);
    }

    @Override
    public void OnSoftPop(int height) {
        // The keyboard panel is resized to the soft keyboard height and relaid out before the list
        // is scrolled, so the newest message stays in view.
        ekBar.OnSoftPop(height);
        ekBar.requestLayout();
        scrollToBottom(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the emoticon keyboard sees the key first; the activity only handles
        // it when the keyboard does not consume it.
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
        // Targets the position equal to the item count, e.g. 8 messages scroll to 8; returns early
        // while the list or adapter does not exist yet.
        recyclerView.smoothScrollToPosition(chatAdapter.getData().size());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
         // Keeps the adapter in chatAdapter, which the rest of this class reads and which is null
         // until this method has run.
         chatAdapter = new ChattingListAdapter();
        return chatAdapter;
    }

    @Override
    public void onDestroy() {
        // Clears ImClient's callback so it no longer reaches this closing screen.
        ImClient.getInstance().setCallback(null);
        super.onDestroy();
    }

    /**
     * eventbus回调
     * @param paramsEventBusParams
     */
    @Override
    public void onEventMainThread(EventBusParams paramsEventBusParams) {
        super.onEventMainThread(paramsEventBusParams);
        String key = paramsEventBusParams.key;
        // History page: the list is reversed, then placed above the messages already shown.
        if(key == "im_chat_in_list_medium") {
            //历史聊天记录
            List<ImChatRoomMsgBean> oldData = createAdapterData();
            List<ImChatBean> beanList = (List<ImChatBean>) paramsEventBusParams.object;
            Collections.reverse(beanList);
            prependHistory(oldData,beanList);
            onEnd("");
        }else if(key == "im_chat_in_item_medium") {
            //接收消息
            ImChatBean chatBean = (ImChatBean) paramsEventBusParams.object;
            // Messages from other senders are ignored; a matching one is converted and appended by
            // setting the whole list again.
            if(chatBean.getFrom() == chatPeer.getUid()) {
                List<ImChatRoomMsgBean> list = createAdapterData();
                list.add(toRoomMsg(chatBean));
                chatAdapter.setMessageList(list);

                scrollToBottom(true);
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
    public void loadData() {
        super.loadData();
        // Each load asks the server for the next older page; the answer comes back through the
        // im_chat_in_list_medium event.
        sendChatLogRequest();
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

        titleBar.setRightButtonText("投诉");
        // The right title button opens the complaint page for this peer's uid.
        titleBar.setmRightTextListener(()->{//投诉
            PageRouter.toComplaint(chatPeer.getUid());
        });

        // Touching the list takes focus and hides the soft keyboard; returning false still lets
        // the list handle the touch and scroll.
        recyclerView.setOnTouchListener((v, event)-> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.hideSoftInput(activity);
            return false;
        });


        ((LinearLayoutManager) recyclerView.getLayoutManager()).setStackFromEnd(true);

        bindListeners();

        // Only a non-empty pendingText posts message 0X0A to CharIm2Handler after 500 ms.
        if (!TextUtils.isEmpty(pendingText)) {
            CharIm2Handler mHandler = new CharIm2Handler(this);
            mHandler.sendEmptyMessageDelayed(0X0A, 500);
        }

        setRefreshEnable(true);
        setLoadMoreEnable(false);
        ekBar.setNot_show_add(true);

        sendReadReceipt();

        // The adapter gets the peer before the first page is requested.
        chatAdapter.setChatPeer(chatPeer);

        // Called last, once chatPeer, the listeners and the adapter are set, since a load request
        // uses chatPeer's uid.
        onRefresh();

    }

    /**
     * 将历史聊天记录插入列表头部
     * @param oldData
     * @param beanList
     */
    private void prependHistory(List<ImChatRoomMsgBean> oldData,List<ImChatBean> beanList){
        // After prepending, the count of new items is the index of the first old message: 5
        // history items over 10 old ones give a 15-item list and scroll to position 5, keeping the
        // reader's place.
        int scrollPos = beanList.size();
        boolean removeFlag = false;
        //原列表为空时滚动到底部
        if(oldData.size() == 0) {
            // With nothing shown before, the view goes to the bottom instead, to the newest
            // message.
            removeFlag = true;
        }

        List<ImChatRoomMsgBean> newData = new ArrayList<>();
        for(int i = 0 ; i < beanList.size() ; i++) {
            newData.add(toRoomMsg(beanList.get(i)));
        }
        newData.addAll(oldData);
        chatAdapter.setMessageList(newData);

        if(beanList.size() > 0) {
            layoutManager.scrollToPositionWithOffset(scrollPos,newData.size());
        }

        if(removeFlag) {
            scrollToBottom(true);
        }
    }

    /**
     * 数据格式转换
     * @param chatBean
     * @return
     */
    private ImChatRoomMsgBean toRoomMsg(ImChatBean chatBean) {
        // Received messages always get sign employee and sendStatus 2.
        ImChatRoomMsgBean msgBean = new ImChatRoomMsgBean();
        msgBean.setId(chatBean.getId());
        msgBean.setContent(chatBean.getContent());
        msgBean.setSign("employee");
        msgBean.setFrom_id(chatBean.getFrom());

        // Type mapping: "invite_res" gives 4, "cert" gives 5, "text" and any other type give 1;
        // getMsg_type must not return null, since equals is called on it.
        int msg_type = 1;
        String msgType = chatBean.getMsg_type();
        if(!msgType.equals("text")) {
            if(msgType.equals("invite_res")) {
                msg_type = 4;
            }else if(msgType.equals("cert")) {
                msg_type = 5;
            }
        }
        msgBean.setMsg_type(msg_type);
        msgBean.setCreated_at(chatBean.getTime());
        msgBean.setSendStatus(2);
        return msgBean;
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
