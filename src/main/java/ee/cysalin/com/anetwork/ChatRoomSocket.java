/*
 * Keeps one process-wide chat WebSocket for the logged-in user and turns incoming text frames into
 * event-bus posts or handler callbacks. Connection state is held in static fields
 * (http_webS_socket, mChatClient, firend_id, to_id) that the singleton and its inner client share.
 * initSocket decides from that state whether to reconnect, connectWebSocket opens a new client,
 * and onOpen sets state 5 and starts a ping loop on socketConnHandler. Every send goes through
 * sendData, which writes only when state is 5 and the client is open; otherwise it calls
 * initSocket and the text is not kept. Close and error events set state 6 and clear both handlers'
 * pending messages.
 */
package ee.cysalin.com.anetwork;

import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.anetwork.host.HostManager;
import ee.cysalin.com.anetwork.util.GsonUtil;
import ee.cysalin.com.api.HostEnum;
import ee.cysalin.com.bean.ISafeRangleMsgBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.SendChatMsgBean;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class ChatRoomSocket {

    /**
     * onOpen changes this only from 0 to 1; any other value is left as it is.
     */
    public static int initSocketStatue=-1;
    /**
     * 连接状态 1正在连接 5已连接 6已关闭或出错
     */
    public static int http_webS_socket = 0;
    /**
     * socket http轮询
     */
    private int link_second = 10;//socket http轮询 单位秒  10
    /**
     * Created lazily by getInstance. closeWebSocket reads it to reach the two handlers, so before
     * the instance exists a close only shuts the client and resets firend_id.
     */
    private static ChatRoomSocket mGoldPriceSocket;
    /**
     * Static so that onClose and onError can compare it with the client that fired the event and
     * ignore events from a client that has already been replaced.
     */
    private static WebSocketChatClient mChatClient;
    /**
     * Handler() binds to the Looper of the thread that builds the singleton, so the first
     * getInstance call must come from a thread with a Looper, such as the main thread;
     * socketConnHandler has the same requirement.
     */
    private final MsgHandler mMsgNoticationHandler = new MsgHandler();

    /**
     * Every send is tried only while this is above 0. closeWebSocket resets it to 0, so after any
     * close the send methods call initSocket instead of sending.
     */
    private static int firend_id;
    /**
     * Copied into every outgoing chat message. Unlike firend_id, a close does not reset it.
     */
    private static int to_id;

    /**
     * Before the first construction it closes any existing client and resets the state to 0, so
     * the constructor's initSocket always takes the fresh-connect branch.
     */
    public static ChatRoomSocket getInstance(){
        if(mGoldPriceSocket == null){
            synchronized (ChatRoomSocket.class){
                if(mGoldPriceSocket == null){
                    closeWebSocket();
                    http_webS_socket=0;
                    mGoldPriceSocket = new ChatRoomSocket();
                }
            }
        }
        return mGoldPriceSocket;
    }

    private ChatRoomSocket(){
        // Field initializers run before this body, so both handlers already exist when initSocket
        // may call closeWebSocket.
        initSocket();
    }
    /**
     * State table: 1 or 2 means a connect is in progress, so it returns; 0 or 6 means a fresh
     * connect. State 5 with a missing or closed client resets to 0 and reconnects. State 5 with an
     * open client does nothing. Any exception is swallowed.
     */
    public void initSocket(){
        try {
            if (http_webS_socket == 1 || http_webS_socket == 2)
                return;
            if (http_webS_socket == 0 || http_webS_socket == 6) {
                closeWebSocket();
                connectWebSocket();
            } else if (http_webS_socket == 5 && (mChatClient == null || !mChatClient.isOpen())) {
                closeWebSocket();
                http_webS_socket = 0;
                connectWebSocket();
            }
        }catch (Exception e){

        }
    }
    /**
     * closeWebSocket does not change http_webS_socket. After an explicit close the state may still
     * read 5, and initSocket's state-5 branch then sees the null client and reconnects.
     */
    public static void closeWebSocket(){
        if(mChatClient!=null && mChatClient.isOpen()){
            mChatClient.close();
        }
        if(mGoldPriceSocket!=null&&mGoldPriceSocket.socketConnHandler!=null)
        {//http消息取消
            mGoldPriceSocket.socketConnHandler.removeCallbacksAndMessages(null);
        }
        if(mGoldPriceSocket!=null)
        {
            mGoldPriceSocket.mMsgNoticationHandler.removeCallbacksAndMessages(null);
        }

        Log.i("=======im消息回执","=======im消息回执 关闭close：" );

        firend_id=0;
        // Because the field is cleared, the closing client's later onClose sees null and goes on
        // to set state 6. A client replaced by connectWebSocket instead sees the newer client and
        // returns.
        mChatClient = null;
    }

    public boolean isConnected(){
        return mChatClient!=null&&mChatClient.isOpen();
    }



    /**
     * State is set to 1 before connecting so that concurrent initSocket calls return early. The
     * URI is the HOST_CHAT host from HostManager, or the default, followed by the token as a query
     * parameter. connect() does not block, so the state stays 1 until onOpen, onClose or onError.
     * A malformed URI lands in the catch, which resets the state to 0.
     */
    private void connectWebSocket() {
        try {
            if(UserUtil.getInstance().getUserId() > 0){
                http_webS_socket = 1;
                closeWebSocket();
                mChatClient = new WebSocketChatClient(new URI(HostManager.getInstance().getHost(HostEnum.HOST_CHAT, "wss://chat.example") + "?token=" + UserUtil.getInstance().getToken()));
                mChatClient.connect();
            }else{
                // When no user is logged in it only closes, and the state is left unchanged.
                closeWebSocket();
            }

        } catch (Exception e) {
            http_webS_socket = 0;
        }
    }

    /**
     * 发送聊天消息
     *
     * @param content
     * @param msg_type
     */
    public void sendChatMsg(String content, int msg_type) {
        try {
            // Builds an action 1001 message from the current user's id, nickname and avatar.
            // to_sign and sign are fixed values, and the shared firend_id and to_id are added.
            if(UserUtil.getInstance().getUserId() > 0 && firend_id>0){
                String from_id = UserUtil.getInstance().getUser().getId()+"";
                String nick_name = UserUtil.getInstance().getUser().getNick_name();
                String head_img = UserUtil.getInstance().getUser().getHead_img();

                SendChatMsgBean sendChatBean = new SendChatMsgBean();
                sendChatBean.setAction(1001);
                SendChatMsgBean.ParamsBean paramsBean = new SendChatMsgBean.ParamsBean();
                paramsBean.setFrom_id(from_id);
                paramsBean.setTo_sign("customer");
                paramsBean.setFirend_id(firend_id);
                paramsBean.setHead_img(head_img);
                paramsBean.setNick_name(nick_name);
                paramsBean.setContent(content);
                paramsBean.setTo_id(to_id);
                paramsBean.setSign("employee");
                paramsBean.setMsg_type(msg_type);
                sendChatBean.setParams(paramsBean);
                sendData(GsonUtil.toJsonString(sendChatBean));
            }else{
                initSocket();
            }

        } catch (Exception e) {
        }
    }
    /**
     * 发送封装类型聊天消息
     * @param queryParams
     * @param msg_type
     */
    public void sendChatMsg(ImChatRoomMsgBean queryParams, int msg_type) {
        // Mutates the caller's bean: it sets to_sign, the shared ids, msg_type as a string and
        // target_id copied from the bean's own id. The bean is then wrapped as
        // {"action":1001,"params":bean}.
        try {
            if(UserUtil.getInstance().getUserId() > 0 && firend_id>0){
                if(UserUtil.getInstance().getUserId() > 0 && firend_id>0){
                    queryParams.setTo_sign("customer");
                    queryParams.setFirend_id(firend_id);
                    queryParams.setTo_id(to_id);
                    queryParams.setMsg_type(msg_type+"");
                    queryParams.setTarget_id(queryParams.getId());

                    Map<String, Object> params = new ArrayMap<>();
                    params.put("action",1001);
                    params.put("params",queryParams);
                    sendData(GsonUtil.toJsonString(params));
                }else{
                    initSocket();
                }
            }else{
                initSocket();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 反馈需求消息
     */
    public void sendFanKuiMsg() {
        try {
            if(UserUtil.getInstance().getUserId()>0 && firend_id>0) {
                int user_id = UserUtil.getInstance().getUserId();
                // Built by hand: chat_inc_id and is_friend are sent as JSON strings, uid as a
                // number.
                String values = "{\"action\":1002,\"params\":{\"chat_inc_id\":\""+firend_id+"\",\"sign\":\"employee\",\"uid\":"+user_id+",\"is_friend\":\"1\"}}";
                sendData(values);
            }else {
                initSocket();
            }
        } catch (Exception e) {
        }

    }
    public void sendChatRoomMsg(String msg) {

    }
    public void sendChatRoomMsg(String msg,int id) {

    }

    /**
     * 接收聊天信息
     */
    public void receivceChatRoomMsg(String message) {
        //此处为接受socket消息
        android.util.Log.i("=======im消息回执", "=======im消息回执："+message);
        try {
            // The literal text "null" is filtered out here as well as a null reference.
            if (MainApplication.getInstance().getApplicationContext()!=null&&message != null && !message.equals("null")) {

                JSONObject json = new JSONObject(message);
                ImChatRoomMsgBean msg = ParserUtils.parseObject(json,ImChatRoomMsgBean.class);
                // A missing msg_source makes the equals calls below throw. The catch then logs the
                // error, and the action switch is skipped as well.
                String msg_source = msg.getMsg_source();

                // Frames from system return here, so they never reach the action switch below,
                // even if they carry action 5.
                if (msg_source.equals("system")) {//系统消息
                    return;
                } else if (msg_source.equals("find_order")) {//需求消息
                    // Other msg_type values are ignored. A null msg_type throws in the string
                    // switch and is caught.
                    switch (msg.getMsg_type()){
                        case "find_order_end":{//完成订单
                            //发送广播
                            EventBusManager.post("im_chat_order_end",msg);
                        }break;
                        case "step_1":{//需求评论消息
                            //发送广播
                            EventBusManager.post("im_chat_receive_find_order",msg);
                        }break;

                    }
                } else if (msg_source.equals("customer")||msg_source.equals("mass_send")) {//聊天消息
                    //发送广播
                    EventBusManager.post("im_chat_receive_find_order",msg);
                }



                // The same text is parsed again with fastjson to read action. getIntValue yields 0
                // when the key is missing, which matches no case.
                com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(message);
                int action = obj.getIntValue("action");

                switch (action) {
                    // Action 5 is handled only when a safe-range callback is set. The data object
                    // is copied into a bean and posted as what=5, so MsgHandler runs the callback
                    // on the handler's thread. A missing data object throws and is caught.
                    case 5:
                    {
                        LogUtil.i("===测试安全围栏：获取数据采集的数据："+message);
                        if (mISafeRangleCallBack != null) {

                            com.alibaba.fastjson.JSONObject data =obj.getJSONObject("data");
                            ISafeRangleMsgBean msgData=new ISafeRangleMsgBean();
                            msgData.setTitle(data.getString("title"));
                            msgData.setContent(data.getString("content"));
                            msgData.setLog_id(data.getIntValue("log_id"));
                            mMsgNoticationHandler.obtainMessage(5, msgData).sendToTarget();
                        }
                    }break;
                }
            }

        } catch (Exception e) {
            android.util.Log.i("=======im消息回执", "=======消息回执 错误："+e.getMessage());
        }
    }

    /**
     * Nothing is queued: if the state is not 5 or the client is closed, it only starts a
     * reconnect. If send throws, for example on a socket that just dropped, the state is reset to
     * 0 so that initSocket takes the fresh-connect branch.
     */
    private void sendData(String textData) {

        try {
            android.util.Log.i("=======im消息回执", "=======消息回执 发送消息："+textData);
            if (http_webS_socket == 5) {//已连接
                if (mChatClient != null && mChatClient.isOpen()) {
                    mChatClient.send(textData);
                } else {
                    initSocket();
                }
            } else {
                initSocket();
            }
        } catch (Exception e) {
            http_webS_socket = 0;
            initSocket();
        }
    }

    /**
     * MsgHandler passes what=1001 messages to this callback.
     */
    public interface IMsgCallBack {
        void msgCallBack(ImChatRoomMsgBean msg);
    }

    /**
     * MsgHandler passes what=34 and what=2 messages to this callback.
     */
    public interface IChatRoomMsgCallBack {
        void msgCallBack(ImChatRoomMsgBean msg);
    }

    /**
     * MsgHandler passes what=5 messages to this callback.
     */
    public interface ISafeRangleCallBack {
        void safeRangleCallBack(ISafeRangleMsgBean msg);
    }

    public IMsgCallBack mIMsgCallBack;

    public IChatRoomMsgCallBack mIChatRoomMsgCallBack;


    public ISafeRangleCallBack mISafeRangleCallBack;

    public void setIChatRoomMsgCallBack(IChatRoomMsgCallBack mIChatRoomMsgCallBack) {
        this.mIChatRoomMsgCallBack = mIChatRoomMsgCallBack;
    }

    public void setIMsgCallBack(IMsgCallBack mIMsgCallBack) {
        this.mIMsgCallBack = mIMsgCallBack;
    }

    public void setISafeRangleCallBack(ISafeRangleCallBack mISafeRangleCallBack) {
        this.mISafeRangleCallBack = mISafeRangleCallBack;
    }

    /**
     * Java-WebSocket calls these callbacks on its own connection thread, not on the handlers'
     * thread.
     */
    class WebSocketChatClient extends WebSocketClient {

        WebSocketChatClient(URI serverURI) {
            super(serverURI);
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
            try {
                LogUtil.i("=======im消息连接：onOpen");
                // If the shared client is gone or the user has logged out while connecting, the
                // connection is closed instead of being marked open.
                if(!(mChatClient!=null && mChatClient.isOpen() && UserUtil.getInstance().getUserId() > 0)){
                    closeWebSocket();
                    return;
                }

                http_webS_socket =5;
                // Pings once right away, then schedules the next tick after link_second seconds
                // (10 × 1000 = 10000 ms).
                String textData ="{\"msg_source\":\"system\",\"msg_type\":\"ping\"}";
                mChatClient.send(textData);
                if(initSocketStatue==0)
                {
                    initSocketStatue = 1;
                }
                socketConnHandler.sendEmptyMessageDelayed(1,link_second*1000);
            } catch (Exception e) {

            }
        }

        @Override
        public void onMessage(String s) {
            receivceChatRoomMsg(s);
        }

        //二进制消息不处理
        @Override
        public void onMessage(ByteBuffer byteBuffer) {
        }

        @Override
        public void onClose(int i, String s, boolean b) {
            // Events from a replaced client are ignored. A null field passes through, because
            // closeWebSocket clears it before close events arrive.
            if (mChatClient != null && mChatClient != this) {
                return;
            }
            http_webS_socket = 6;
            closeWebSocket();
        }

        @Override
        public void onError(Exception e) {
                LogUtil.i("=======im消息连接：onError:"+e.getMessage());
            if (mChatClient != null && mChatClient != this) {
                return;
            }
            http_webS_socket=6;


            closeWebSocket();
        }
    }

    /**
     * @Description http轮询--socket
     */
    public Handler socketConnHandler = new Handler(new Handler.Callback() {

        // Each what=1 tick sends a ping and schedules the next one. The chain stops when the
        // client closes or the user logs out. closeWebSocket removes pending ticks before any
        // reconnect, so onOpen always starts a single chain.
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (!(mChatClient!=null && mChatClient.isOpen() && UserUtil.getInstance().getUserId() > 0)){
                    closeWebSocket();
                    return false;
                }

                String textData ="{\"msg_source\":\"system\",\"msg_type\":\"ping\"}";
                mChatClient.send(textData);
                socketConnHandler.sendEmptyMessageDelayed(1, link_second * 1000);
            }catch (Exception e){

            }

            return false;
        }
    });
    /**
     * Dispatches by what: 34 and 2 go to the chat-room callback, 5 goes to the safe-range
     * callback, and 1001 goes to the message callback and then to the notification callback. obj
     * is cast without a check, and any exception is swallowed.
     */
    private class MsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try{
                int msgType = msg.what;
                if (mGoldPriceSocket!=null) {
                    if (msgType == 34) {
                        if (mGoldPriceSocket.mIChatRoomMsgCallBack != null) {
                            ImChatRoomMsgBean msg2 = (ImChatRoomMsgBean) msg.obj;
                            mIChatRoomMsgCallBack.msgCallBack(msg2);
                        }
                    } else if (msgType == 5 ) {
                        if (mGoldPriceSocket.mISafeRangleCallBack != null) {
                            ISafeRangleMsgBean msg2 = (ISafeRangleMsgBean) msg.obj;
                            mGoldPriceSocket.mISafeRangleCallBack.safeRangleCallBack(msg2);
                        }

                    } else if (msgType == 1001) {
                        if (mGoldPriceSocket.mIMsgCallBack != null) {
                            ImChatRoomMsgBean msg2 = (ImChatRoomMsgBean) msg.obj;
                            mGoldPriceSocket.mIMsgCallBack.msgCallBack(msg2);
                        }
                        if (mGoldPriceSocket.mIMsgNotifation != null) {
                            ImChatRoomMsgBean msg2 = (ImChatRoomMsgBean) msg.obj;
                            mGoldPriceSocket.mIMsgNotifation.msgNotifation(msg2);
                        }
                    }else if(msgType ==2){
                        if (mGoldPriceSocket.mIChatRoomMsgCallBack != null) {
                            ImChatRoomMsgBean msg2 = (ImChatRoomMsgBean) msg.obj;
                            mGoldPriceSocket.mIChatRoomMsgCallBack.msgCallBack(msg2);
                        }
                    }
                }
            }catch (Exception e){

            }

        }
    }

    /**
     * For what=1001 this is called after IMsgCallBack, with the same bean.
     */
    public interface IMsgNotifation {
        void msgNotifation(ImChatRoomMsgBean msg);
    }

    public  IMsgNotifation mIMsgNotifation;

    public void setIMsgNotifation(IMsgNotifation mIMsgNotifation) {
        this.mIMsgNotifation = mIMsgNotifation;
    }
}
