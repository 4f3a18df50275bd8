/*
 * Runs the customer chat screen for one conversation, talking to the server through the shared
 * ChatImRoomSocket singleton. initView reads the peer ImBean from the intent, and every request
 * reads its uid. Requests go out as hand-built JSON strings (chat_log pages and read receipts).
 * Replies arrive as EventBus events in onEventMainThread, are turned into list items by setItem,
 * and are either prepended as history or appended as live messages. Outgoing text is added to the
 * list at once and then sent. Keyboard resize callbacks keep the newest message in view.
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
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.ImChatBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.adapter.ChattingListAdapter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;
import ee.cysalin.com.util.keyboard.utils.EmoticonsKeyboardUtils;
import ee.cysalin.com.util.keyboard.widget.SoftKeyboardSizeWatchLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/app/CharIm2")
public class ChatIm2Activity extends BaseYsbListActivity<SplashPresenter, ImChatRoomMsgBean> implements SoftKeyboardSizeWatchLayout.OnResizeListener {


    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    private ChattingListAdapter mChatAdapter;
    /**
     * The conversation peer, set in initView before any request is built.
     */
    private ImBean bean;

    String uid = ("_" + UserUtil.getInstance().getUserId());


    private int prev_id;


    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected String initTitleContent() {
        return "在线客服";
    }

    @Override
    public int layoutId() {
        return R.layout.activity_charim;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        mChatAdapter = new ChattingListAdapter(context);
        return mChatAdapter;
    }

    String sendDefaultMsg;

    @Override
    public void initView(Bundle bundle, FrameLayout mFrameLayout) {
        super.initView(bundle, mFrameLayout);


        // The launching intent must carry an ImBean under this key.
        bean = (ImBean) getIntent().getSerializableExtra("CHAT_BEAN");

        bean.setTo_role(8);


        mTitleBar.setTitle(bean.getName());
        mTitleBar.setRightImageButtonDrawable(R.mipmap.ic_more);
        mTitleBar.setOnRightButtonClickListener(() -> {
            IntentManager.intentToChatSettingActivity(bean);
        });
        // Zeroes the unread chat count and posts the value back, so observers of the live data see
        // the change.
        LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
        value.setChatUnReadNum(0);
        FireFeelNumLiveDate.getInstance().setValue(value);
        // Tapping the list hides the keyboard; returning false lets the list still handle the
        // touch for scrolling.
        mRecyclerList.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.hideSoftInput(activity);
            return false;
        });

        ((LinearLayoutManager) mRecyclerList.getLayoutManager()).setStackFromEnd(true);
        initEmoticonsKeyBoardBar();
        // A Handler created on the main thread runs sendMsg once with the default text, 500 ms
        // later.
        if (!TextUtils.isEmpty(sendDefaultMsg))
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    sendMsg(sendDefaultMsg);
                }
            }.sendEmptyMessageDelayed(10, 500);
        // Older history is fetched by pull-to-refresh, not by load-more.
        enableRefresh(true);
        enableLoadMore(false);
        ekBar.setNot_show_add(true);
        readMsg();
        // The peer is given to the adapter before onRefresh triggers the first load.
        mChatAdapter.setFormUser(bean);
        onRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatImRoomSocket.getInstance().initSocket();

    }

    @Override
    public void loadData() {
        super.loadData();
        loadMsgList();
    }

    private void loadMsgList() {
        List<ImChatRoomMsgBean> list = getListData();
        // content.start is the number of items already shown, so each page continues past them;
        // with 20 items listed, start is 20.
        String sendData = "{\"msg_source\":\"medium\",\"sign\":\"employee\",\"to\":" + bean.getUid() + ",\"to_sign\":\"medium\",\"msg_type\":\"chat_log\",\"content\":{\"start\":" + list.size() + "}}";

        ChatImRoomSocket.getInstance().loadData(sendData);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onEventMainThread(EventBusParams event) {
        super.onEventMainThread(event);
        // A history page is reversed, placed ahead of the current items, and then the refresh is
        // ended.
        if (event.key == "im_chat_in_list_medium") {
            List<ImChatRoomMsgBean> list = getListData();
            List<ImChatBean> netList = (List<ImChatBean>) event.object;
            Collections.reverse(netList);
            containsList(list, netList);
            onEnd("");
        } else if (event.key.equals("network_link_notify")) { //网络重新连接
            ChatImRoomSocket.getInstance().initSocket();
        } else if (event.key == "im_chat_in_item_medium") {
            ImChatBean tip = (ImChatBean) event.object;
            // Only messages from this conversation's peer are appended. Inside this block the
            // local bean hides the field.
            if (tip.getFrom() == bean.getUid()) {
                List<ImChatRoomMsgBean> list = getListData();
                ImChatRoomMsgBean bean = setItem(tip);
                list.add(bean);
                mChatAdapter.setNewData(list);
                scrollToBottom(true);
            }

        } else if (event.key == "im_medium_chat_content_refresh") {
            List<ImChatRoomMsgBean> objList = new ArrayList<>();
            mChatAdapter.setNewData(objList);
        }


    }

    private void containsList(List<ImChatRoomMsgBean> list, List<ImChatBean> netList) {
        // The page size becomes the scroll target, so the first previously shown item stays in
        // view; with 20 shown and 10 new, the list grows to 30 and scrolls to index 10.
        int start = netList.size();
        // Captured before the adapter's data is replaced, to tell the first load (which scrolls to
        // the bottom) from later pages.
        boolean positionStart = list.size() == 0;
        List<ImChatRoomMsgBean> objList = new ArrayList<>();
        for (int i = 0; i < netList.size(); i++) {
            ImChatRoomMsgBean bean1 = setItem(netList.get(i));
            objList.add(bean1);

        }
        objList.addAll(list);
        mChatAdapter.setNewData(objList);

        if (netList.size() > 0)
            linearLayoutManager.scrollToPositionWithOffset(start, objList.size());
        if (positionStart)
            scrollToBottom(true);

    }

    // Maps a socket message to a list item; msg_type "1" text, "4" invite result, "5" certificate
    private ImChatRoomMsgBean setItem(ImChatBean tip) {
        ImChatRoomMsgBean bean1 = new ImChatRoomMsgBean();
        bean1.setId(tip.getId());
        bean1.setContent(tip.getContent());
        // Received items are signed employee, while sendMsg signs the user's own items employer.
        bean1.setSign("employee");
        bean1.setFrom_id(tip.getFrom());
        // Any type other than invite_res or cert becomes 1, so an unrecognised type is stored as
        // text.
        int inMsgType = 1;
        String msgType = tip.getMsg_type();
        if (!msgType.equals("text")) {
            if (msgType.equals("invite_res")) {
                inMsgType = 4;
            } else if (msgType.equals("cert")) {
                inMsgType = 5;
            }

        }
        bean1.setMsg_type(inMsgType + "");
        bean1.setCreated_at(tip.getTime());
        // Received items get status 2, the same value sendMsg uses when the socket is connected.
        bean1.setSendStatus(2);
        return bean1;
    }


    private void initEmoticonsKeyBoardBar() {
        ekBar.addOnResizeListener(this);

        // sendMsg clears the input after sending.
        ekBar.getBtnSend().setOnClickListener(v -> {
            sendMsg(ekBar.getEtChat().getText().toString());
        });


        // Toggles the function panel, lays the bar out again and keeps the last message visible.
        ekBar.getViewFuctionBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ekBar.fuctionBtnClick();
                ekBar.requestLayout();
                scrollToBottom(true);
            }
        });


    }


    private void sendMsg(String content) {
        // Empty input shows a toast; nothing is added or sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入发送的内容");
            return;
        }
        ImChatRoomMsgBean bean = new ImChatRoomMsgBean();
        bean.setContent(content);
        bean.setSign("employer");
        bean.setFrom_id(UserUtil.getInstance().getUser().getId());
        bean.setMsg_type("1");
        // Seconds since the epoch, as a string; 1234567 ms becomes "1234".
        bean.setCreated_at((TimeUtils.getNowMills() / 1000) + "");
        // The item is shown before sending; status 0 records that the socket was not connected at
        // that moment.
        bean.setSendStatus(ChatImRoomSocket.getInstance().isConnected() ? 2 : 0);
        mChatAdapter.addNextMyDate(bean);
        // this.bean is the peer field, not the local item above.
        ChatImRoomSocket.getInstance().sendChatMsg(this.bean.getUid(), content, "text", "medium", this.bean.getOrder_id());

        ekBar.getEtChat().setText("");
        scrollToBottom(true);
    }

    @Override

    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full-screen mode the emoticon keyboard sees key events first; the activity handles
        // them only if it does not consume them.
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            if (isConsume) {
                return isConsume;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void scrollToBottom(boolean b) {
        // Targets the position equal to the item count, one past the last index. The null checks
        // cover callbacks that fire before the list or adapter exist.
        if (mRecyclerList != null && mChatAdapter != null)
            mRecyclerList.smoothScrollToPosition(mChatAdapter.getData().size());

    }


    @Override
    public void OnSoftPop(int height) {
        // Forwards the keyboard height to the bar, then lays it out and scrolls so the keyboard
        // does not cover the latest message.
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
        // Sends a read receipt again on pause, covering messages that arrived while the screen was
        // open.
        readMsg();
    }

    @Override
    public void onDestroy() {
        // Clears the socket's message callback before the activity is torn down.
        ChatImRoomSocket.getInstance().setIMsgCallBack(null);
        super.onDestroy();
    }

    private void readMsg() {
        // Uses the same envelope as the chat_log request, but with msg_type read and no content.
        String sendData = "{\"msg_source\":\"medium\",\"sign\":\"employee\",\"to\":" + bean.getUid() + ",\"to_sign\":\"medium\",\"msg_type\":\"read\"}";

        ChatImRoomSocket.getInstance().loadData(sendData);


    }

}
