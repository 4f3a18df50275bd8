/*
 * Keeps one WebSocket connection to the chat host for the logged-in user, sends outgoing chat JSON
 * over it, and turns incoming JSON frames into EventBus posts and per-peer SharedPreferences
 * values. getInstance creates the singleton, and its constructor calls initSocket, which reaches
 * connectWebSocket. The client's onOpen sets the state to 5, sends a ping, flushes the queued
 * unsent strings and starts the heartbeat in socketConnHandler. sendData writes directly only in
 * state 5 with an open client; otherwise it queues the string and asks initSocket to connect. Each
 * text frame goes through onMessage to receivceChatRoomMsg, which branches on type, msg_type,
 * msg_source and status, while the static state code and static client are shared by all these
 * paths.
 */
package ee.cysalin.com.anetwork;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.anetwork.host.HostManager;
import ee.cysalin.com.anetwork.util.GsonUtil;
import ee.cysalin.com.api.HostEnum;
import ee.cysalin.com.bean.ISafeRangleMsgBean;
import ee.cysalin.com.bean.ImChatBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.PositionMsgBean;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class ChatImRoomSocket {
  public IMsgCallBack mIMsgCallBack;
  public IChatRoomMsgCallBack mIChatRoomMsgCallBack;
  public IMsgNotifation mIMsgNotifation;
  /**
   * 0 准备连接 1 开始连接 5 连接成功 6 连接关闭或错误
   */
  public static int http_webS_socket = 0;
  private static ChatImRoomSocket mGoldPriceSocket;
  /**
   * Static so the static closeWebSocket can reach it; a non-null value means the current client,
   * and callbacks from any other client are ignored.
   */
  private static WebSocketChatClient mChatClient;
  /**
   * Suffix "_" plus the user id, rebuilt on every inbound frame and appended to every preference
   * key and event payload built here.
   */
  String uid;
  private MainApplication context = MainApplication.getInstance();
  /**
   * Heartbeat interval in seconds; 10 gives a 10000 ms delay between pings.
   */
  private int link_second = 10;
  /** What was sent while the socket was not open; it goes out when the socket opens. */
  private final List<String> unsent = new ArrayList<>();

  /**
   * Creating the instance also starts connecting when a user id above 0 exists.
   */
  private ChatImRoomSocket() {
    initSocket();
  }

  /**
   * The first creation closes any leftover static client and resets the state to 0, so initSocket
   * in the constructor is not blocked by a stale state 1.
   */
  public static ChatImRoomSocket getInstance() {
    if (mGoldPriceSocket == null) {
      synchronized (ChatImRoomSocket.class) {
        if (mGoldPriceSocket == null) {
          ChatImRoomSocket.closeWebSocket();
          http_webS_socket = 0;
          mGoldPriceSocket = new ChatImRoomSocket();
        }
      }
    }
    return mGoldPriceSocket;
  }

  /**
   * Looks only at the socket, not at the http_webS_socket code.
   */
  public boolean isConnected() {
    return mChatClient != null && mChatClient.isOpen();
  }

  /**
   * Routes a Message by its what value: 34 and 2 go to mIChatRoomMsgCallBack, and 1001 goes to
   * both mIMsgCallBack and mIMsgNotifation. Callbacks that are not registered are skipped, obj
   * must be an ImChatRoomMsgBean, and any exception, including a failed cast, is swallowed.
   */
  private class MsgHandler extends Handler {
    @Override public void handleMessage(Message msg) {
      try {
        int type = msg.what;
        if (mGoldPriceSocket != null) {
          if (type == 34) {
            if (mGoldPriceSocket.mIChatRoomMsgCallBack != null) {
              ImChatRoomMsgBean imChatRoomMsgBean = (ImChatRoomMsgBean) msg.obj;
              mIChatRoomMsgCallBack.msgCallBack(imChatRoomMsgBean);
            }
          } else if (type == 1001) {
            if (mGoldPriceSocket.mIMsgCallBack != null) {
              ImChatRoomMsgBean imChatRoomMsgBean = (ImChatRoomMsgBean) msg.obj;
              mGoldPriceSocket.mIMsgCallBack.msgCallBack(imChatRoomMsgBean);
            }
            if (mGoldPriceSocket.mIMsgNotifation != null) {
              ImChatRoomMsgBean imChatRoomMsgBean = (ImChatRoomMsgBean) msg.obj;
              mGoldPriceSocket.mIMsgNotifation.msgNotifation(imChatRoomMsgBean);
            }
          } else if (type == 2) {
            if (mGoldPriceSocket.mIChatRoomMsgCallBack != null) {
              ImChatRoomMsgBean imChatRoomMsgBean = (ImChatRoomMsgBean) msg.obj;
              mGoldPriceSocket.mIChatRoomMsgCallBack.msgCallBack(imChatRoomMsgBean);
            }
          }
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * A Handler built without a Looper argument binds to the looper of the thread that constructs
   * the singleton.
   */
  private final MsgHandler mMsgNoticationHandler = new MsgHandler();

  public void setIChatRoomMsgCallBack(IChatRoomMsgCallBack IChatRoomMsgCallBack) {
    mIChatRoomMsgCallBack = IChatRoomMsgCallBack;
  }

  public interface IMsgCallBack {
    void msgCallBack(ImChatRoomMsgBean imChatRoomMsgBean);
  }

  public interface IMsgNotifation {
    void msgNotifation(ImChatRoomMsgBean imChatRoomMsgBean);
  }

  public interface IChatRoomMsgCallBack {
    void msgCallBack(ImChatRoomMsgBean imChatRoomMsgBean);
  }

  public interface ISafeRangleCallBack {
    void safeRangleCallBack(ISafeRangleMsgBean iSafeRangleMsgBean);
  }

  public void setIMsgCallBack(IMsgCallBack IMsgCallBack) {
    mIMsgCallBack = IMsgCallBack;
  }

  public void setIMsgNotifation(IMsgNotifation IMsgNotifation) {
    mIMsgNotifation = IMsgNotifation;
  }

  /**
   * Sets state 1 first so other initSocket calls skip while this attempt runs, and closes the old
   * client so its late callbacks find a different mChatClient and return early. connect() does not
   * wait; the outcome arrives in onOpen, onError or onClose.
   */
  private void connectWebSocket() {
    try {
      if (UserUtil.getInstance().getUserId() > 0) {
        http_webS_socket = 1;
        ChatImRoomSocket.closeWebSocket();
        // The host comes from HostManager for HOST_CHAT, with the given address as the fallback;
        // for user 42 the query becomes "?uid=42&sign=employee&platfrom=android&version=" plus the
        // app version name.
        String url = HostManager.getInstance().getHost(HostEnum.HOST_CHAT, "ws://203.0.113.10:9900") + "?uid=" + UserUtil.getInstance().getUserId() + "&sign=employee&platfrom=android&version=" + AppUtils.getAppVersionName();
        mChatClient = new WebSocketChatClient(new URI(url));
        mChatClient.connect();
      } else {
        ChatImRoomSocket.closeWebSocket();
      }
    } catch (Exception e) {
      // Resetting to 0 lets a later initSocket try again, for example after a malformed URI.
      http_webS_socket = 0;
    }
  }

  /**
   * Passes the string through unchanged, under the same send-or-queue rules as sendData.
   */
  public void loadData(String data) {
    sendData(data);
  }
  
  /**
   * msg_source is filled only when to_sign is "medium". Without a user id above 0 nothing is sent
   * or queued, and initSocket then only reaches the close branch of connectWebSocket.
   */
  public void sendChatMsg(int to_id, String content, String msg_type, String to_sign,int orderId) {
    if (UserUtil.getInstance().getUserId() > 0) {
      ImChatBean bean = new ImChatBean();
      bean.setContent(content);
      bean.setMsg_type(msg_type);
      bean.setTo(to_id);
      bean.setTo_sign(to_sign);
      bean.setOrder_id(orderId);
      if(to_sign.equals("medium")){
        bean.setMsg_source(to_sign);
      }
      sendData(GsonUtil.toJsonString(bean));
    } else {
      initSocket();
    }
  }
  
  public void receivceChatRoomMsg(String socketMsg) {
    try {
      // A frame whose text is the literal "null" is dropped like a null one.
      if (MainApplication.getInstance().getApplicationContext() == null
          || socketMsg == null
          || socketMsg.equals("null")) {
        return;
      }
      // For user 42 this gives "_42", so peer 7 maps to the key "btn_7_42", which is also posted
      // as the im_chat_enable_send payload.
      uid = "_" + UserUtil.getInstance().getUserId();
      
      String[] strings;
      JSONObject mJSONObject = new JSONObject(socketMsg);
      // getString throws when "type" is absent; the catch at the end only logs.
      String type = mJSONObject.getString("type");
      
      if (type.equals("response")) {
        String msg_type = ParserUtils.getJsonStringValue(mJSONObject, "msg_type", "content");
        // With no msg_type, the content field is read as an array of ImChatBean.
        if (msg_type == null) {
          strings = new String[] { "content" };
          List<ImChatBean> messageEntity = ParserUtils.parseArray(mJSONObject, ImChatBean.class, strings);
          EventBusManager.post("im_chat_in_list_medium", messageEntity);
          
        } else if (msg_type.equals("chat_list")) {
          // The list is read from content.users. Sources other than recruit and medium post
          // nothing, and a missing msg_source throws into the catch.
          String msg_source = ParserUtils.getJsonStringValue(mJSONObject, "msg_source", "content");
          if (msg_source.equals("recruit")) {
            int all_un_read_number = ParserUtils.getJsonintValue(mJSONObject, "all_un_read_number", "content");
            strings = new String[] { "users", "content" };
            List<PositionMsgBean> messageEntity =
                ParserUtils.parseArray(mJSONObject, PositionMsgBean.class, strings);
            
            EventBusManager.post("im_chat_list", messageEntity);
            EventBusManager.post("im_chat_all_un_read_number", all_un_read_number);
          } else if (msg_source.equals("medium")) {
            
            int medium_un_read_number = ParserUtils.getJsonintValue(mJSONObject, "medium_un_read_number", "content");
            strings = new String[] { "users", "content" };
            List<PositionMsgBean> messageEntity =
                ParserUtils.parseArray(mJSONObject, PositionMsgBean.class, strings);
            
            EventBusManager.post("im_chat_list_medium", messageEntity);
            EventBusManager.post("im_medium_un_read_number", medium_un_read_number);
          }
        } else if (msg_type.equals("grey")) {
          // Stores "1" for the peer in content.uid and keeps content.msg as that peer's tip text.
          String content = ParserUtils.getJsonStringValue(mJSONObject, "msg", "content");
          int from_id = ParserUtils.getJsonintValue(mJSONObject, "uid", "content");
          saveEnableSend(from_id, "1");
          saveTipMsg(from_id, content);
          EventBusManager.post("im_chat_enable_send", "btn_" + from_id + uid);
        } else if (msg_type.equals("reply")) {
          String contentStr = ParserUtils.getJsonStringValue(mJSONObject, "content", "content");
          // Posted for every reply frame, before either branch below.
          EventBusManager.post("im_chat_show_first_connect");
          if (contentStr != null) {
            strings = new String[] { "content" };
            ImChatBean imBean = ParserUtils.parseObject(mJSONObject, ImChatBean.class, strings);
            // The peer id is taken from the bean's to field here, not from its from field.
            int from_id = imBean.getTo();
            // "reply_ok" stores "0" and clears the tip; any other content stores "1" and leaves
            // the tip unchanged.
            if (contentStr.equals("reply_ok")) {
              saveEnableSend(from_id, "0");
              saveTipMsg(from_id, "");
              EventBusManager.post("im_chat_enable_send", "btn_" + from_id + uid);
            } else {
              saveEnableSend(from_id, "1");
              EventBusManager.post("im_chat_enable_send", "btn_" + from_id + uid);
            }
          } else {
           // With no content string, the peer in content.from is marked with a "tip_" key and
           // announced.
           int  from_id = ParserUtils.getJsonintValue(mJSONObject, "from", "content");
            saveShowFirstConnect(from_id);
            EventBusManager.post("im_chat_show_first_connect_tip", from_id);
          }
        } else if (msg_type.equals("invite") || msg_type.equals("invite_res")) {
          strings = new String[] { "content" };
          ImChatRoomMsgBean imChatRoomMsgBean = ParserUtils.parseObject(mJSONObject, ImChatRoomMsgBean.class, strings);
          // invite_res swaps the ends: a bean from 7 to 42 becomes from 42 to 7 before its id is
          // posted to im_chat_disable_btn.
          if (msg_type.equals("invite_res")) {
            int from_id_tem = imChatRoomMsgBean.getFrom();
            imChatRoomMsgBean.setFrom(imChatRoomMsgBean.getTo());
            imChatRoomMsgBean.setTo(from_id_tem);
          }
          if (!msg_type.equals("invite_res")) {
            EventBusManager.post("im_chat_in_item", imChatRoomMsgBean);
          }
          if (msg_type.equals("invite_res")) {
            EventBusManager.post("im_chat_disable_btn", imChatRoomMsgBean.get_id());
          }
        } else {
          // A substring test on the raw content text, so "status" anywhere in it, key or value,
          // passes; only send_history acts.
          if (ParserUtils.getJsonStringValue(mJSONObject, "content").contains("status")) {
            String status = ParserUtils.getJsonStringValue(mJSONObject, "status", "content");
            if (status.equals("send_history")) {
              strings = new String[] { "content" };
              ImChatBean imBean = ParserUtils.parseObject(mJSONObject, ImChatBean.class, strings);
              int from_id = imBean.getFrom();
              saveEnableSend(from_id, "0");
              saveTipMsg(from_id, "");
              // Appends the message to the stored history before the item event fires.
              saveMsgItem(imBean);
              EventBusManager.post("im_chat_in_item");
              EventBusManager.post("im_chat_enable_send", "btn_" + from_id + uid);
            }
          }
        }
      } else {
        // Frames of any other type must carry a top-level status, or getString throws into the
        // catch.
        String status = mJSONObject.getString("status");
        String msg_type = ParserUtils.getJsonStringValue(mJSONObject, "msg_type", "content");
        String msg_source = ParserUtils.getJsonStringValue(mJSONObject, "msg_source", "content");
        
        
        // Medium messages are posted whatever their msg_type or status, and skip the forbid
        // handling below.
        if (msg_source != null && msg_source.equals("medium")) {
          strings = new String[] { "content" };
          ImChatRoomMsgBean imChatRoomMsgBean = ParserUtils.parseObject(mJSONObject, ImChatRoomMsgBean.class, strings);
          EventBusManager.post("im_chat_in_item_medium", imChatRoomMsgBean);
          EventBusManager.post("im_medium_chat_list_refresh");
        } else {
          
          // msg_type must be present here: a null value throws at equals and the frame falls to
          // the catch. All three types reach im_chat_in_item_recruit.
          if (msg_type.equals("text") || msg_type.equals("invite") || msg_type.equals("invite_res")) {
            
            strings = new String[] { "content" };
            ImChatRoomMsgBean imChatRoomMsgBean = ParserUtils.parseObject(mJSONObject, ImChatRoomMsgBean.class, strings);
            if (msg_type.equals("invite_res")) {
              int from_id_tem = imChatRoomMsgBean.getFrom();
              imChatRoomMsgBean.setFrom(imChatRoomMsgBean.getTo());
              imChatRoomMsgBean.setTo(from_id_tem);
            }
            EventBusManager.post("im_chat_in_item_recruit", imChatRoomMsgBean);
            
            if (!msg_type.equals("invite_res")) {
              EventBusManager.post("im_chat_in_item", imChatRoomMsgBean);
            }
            if (msg_type.equals("invite_res")) {
              EventBusManager.post("im_chat_disable_btn", imChatRoomMsgBean.get_id());
            }
            
          }
          // Read for every non-medium frame, so the status handling below also applies to text and
          // invite messages.
          int from_id = ParserUtils.getJsonintValue(mJSONObject, "from", "content");
          
          // send_forbid stores "1"; a reply type also sets the "tip_" flag and posts both
          // first-connect events.
          if (status.equals("send_forbid")) {
            saveEnableSend(from_id, "1");
            
            EventBusManager.post("im_chat_enable_send", "btn_" + from_id + uid);
            if (msg_type.equals("reply")) {
              saveShowFirstConnect(from_id);
              EventBusManager.post("im_chat_show_first_connect_tip", from_id);
              EventBusManager.post("im_chat_show_first_connect");
            }
            
          } else if (status.equals("send_un_forbid")) {
            // send_un_forbid stores "0" and clears the tip; any other status changes nothing.
            saveEnableSend(from_id, "0");
            saveTipMsg(from_id, "");
            EventBusManager.post("im_chat_enable_send", "btn_" + from_id + uid);
            EventBusManager.post("im_chat_list_refresh");
          }
        }
      }
    } catch (Exception e) {
      // Every parsing failure above ends here, with no state saved or event posted after the
      // failing step.
      Log.i("=======长工  消息", "=======消息回执2 错误：" + e.getMessage());
    }
  }

  private void saveShowFirstConnect(int fromId) {
    // Key "tip_" + peer + uid, always set to "1".
    SharePreferenceUtil.saveString(context, "tip_" + fromId + uid, "1");
  }

  /**
   * Key "btn_" + peer + uid; this class writes "1" on grey, send_forbid and non-ok reply frames,
   * and "0" on reply_ok, send_un_forbid and send_history.
   */
  private void saveEnableSend(int fromId, String btn) {
    SharePreferenceUtil.saveString(context, "btn_" + fromId + uid, btn);
  }

  private void saveTipMsg(int fromId, String content) {
    // Key "msg_" + peer + uid; written empty whenever "0" is stored in the btn_ key.
    SharePreferenceUtil.saveString(context, "msg_" + fromId + uid, content);
  }

  /**
   * Queued strings are added under the same lock that onOpen holds while draining them, so an add
   * and a flush never interleave.
   */
  private void sendData(String data) {
    try {
      Log.i("=======长工  消息", "=======消息回执2 发送消息：" + data);
      if (http_webS_socket == 5) {
        if (mChatClient != null && mChatClient.isOpen()) {
          mChatClient.send(data);
        } else {
          synchronized (unsent) { unsent.add(data); }
          initSocket();
        }
      } else {
        synchronized (unsent) { unsent.add(data); }
        initSocket();
      }
    } catch (Exception e) {
      // Resetting to 0 lets initSocket reconnect; the string from this call is not added to the
      // queue.
      http_webS_socket = 0;
      initSocket();
    }
  }

  /**
   * History is stored per peer as {"list":[...]} under "employee_msg_list_" + peer + uid. An empty
   * string starts a new list, and the whole list is read, extended and written back each time. A
   * parse failure prints the trace and writes nothing.
   */
  private void saveMsgItem(ImChatBean msg) {
    String chatStr = SharePreferenceUtil.getString(context, "employee_msg_list_" + msg.getFrom() + uid, "");
    try {
      List<ImChatRoomMsgBean> messageEntity;
      if (!chatStr.equals("")) {
        JSONObject mJSONObject = new JSONObject(chatStr);
        String[] strings = new String[] { "list" };
        messageEntity = ParserUtils.parseArray(mJSONObject, ImChatRoomMsgBean.class, strings);
      } else {
        messageEntity = new ArrayList<>();
      }
      messageEntity.add(setItem(msg));
      String newChatStr = "{\"list\":" + JSON.toJSONString(messageEntity) + "}";
      SharePreferenceUtil.saveString(context, "employee_msg_list_" + msg.getFrom() + uid, newChatStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * msg_type "text" maps to 1, "invite" to 3, "invite_res" to 4, and any other value stays 1; the
   * number is stored as a string, with sign "employee" and send status 2.
   */
  private ImChatRoomMsgBean setItem(ImChatBean bean) {
    ImChatRoomMsgBean messageEntity = new ImChatRoomMsgBean();
    messageEntity.setId(bean.getId());
    messageEntity.setContent(bean.getContent());
    messageEntity.setSign("employee");
    messageEntity.setFrom_id(bean.getFrom());
    int msgType = 1;
    if (!bean.getMsg_type().equals("text")) {
      if (bean.getMsg_type().equals("invite")) {
        msgType = 3;
      } else if (bean.getMsg_type().equals("invite_res")) {
        msgType = 4;
      }
    }
    messageEntity.setMsg_type("" + msgType);
    messageEntity.setCreated_at(bean.getTime());
    messageEntity.setSendStatus(2);
    return messageEntity;
  }

  class WebSocketChatClient extends WebSocketClient {
    WebSocketChatClient(URI serverURI) {
      super(serverURI);
    }

    /**
     * The ping is sent before the queued strings, which go out in the order they were added.
     */
    @Override public void onOpen(ServerHandshake customerHandshake) {
      try {
        LogUtil.i("=======长工  消息：onOpen");
        if (mChatClient != null && mChatClient.isOpen() && UserUtil.getInstance().getUserId() > 0) {
          http_webS_socket = 5;
          mChatClient.send("{\"msg_source\":\"system\",\"msg_type\":\"ping\"}");
          synchronized (unsent) {
            for (String data : unsent) {
              mChatClient.send(data);
            }
            unsent.clear();
          }
          // Starts the heartbeat; the first ping after this one follows link_second * 1000 = 10000
          // ms later.
          socketConnHandler.sendEmptyMessageDelayed(1, link_second * 1000);
        } else {
          ChatImRoomSocket.closeWebSocket();
        }
      } catch (Exception e) {
      }
    }

    @Override public void onMessage(String message) {
      Log.i("=======长工  消息", "=======消息回执2：" + message);
      receivceChatRoomMsg(message);
    }

    /**
     * Binary frames are ignored.
     */
    @Override public void onMessage(ByteBuffer bytes) {
    }

    @Override public void onError(Exception ex) {
      LogUtil.i("=======长工  消息：onError:" + ex.getMessage());
      // Events from a replaced client are ignored; when mChatClient is already null, the state
      // still becomes 6.
      if (mChatClient != null && mChatClient != this) {
        return;
      }
      http_webS_socket = 6;
      ChatImRoomSocket.closeWebSocket();
    }

    @Override public void onClose(int code, String reason, boolean remote) {
      if (mChatClient != null && mChatClient != this) {
        return;
      }
      http_webS_socket = 6;
      ChatImRoomSocket.closeWebSocket();
    }
  }

  // 心跳：连接可用时定时发送 ping，否则关闭连接
  public Handler socketConnHandler = new Handler(new Handler.Callback() {
    // Each tick sends a ping and schedules the next one, so one chain runs per onOpen. Once the
    // socket is closed or no user is logged in, the client is closed and no tick is scheduled.
    @Override public boolean handleMessage(Message msg) {
      try {
        if (mChatClient != null && mChatClient.isOpen() && UserUtil.getInstance().getUserId() > 0) {
          mChatClient.send("{\"msg_source\":\"system\",\"msg_type\":\"ping\"}");
          socketConnHandler.sendEmptyMessageDelayed(1, link_second * 1000);
        } else {
          ChatImRoomSocket.closeWebSocket();
        }
      } catch (Exception e) {
      }
      return false;
    }
  });

  /**
   * Closes only an open client but always clears the reference, and leaves http_webS_socket to the
   * caller.
   */
  public static void closeWebSocket() {
    if (mChatClient != null && mChatClient.isOpen()) {
      mChatClient.close();
    }
    mChatClient = null;
  }

  /**
   * Only state 1, a connect in progress, or an open socket blocks a new attempt; states 0, 5 and 6
   * with a closed socket reconnect.
   */
  public void initSocket() {
    if (http_webS_socket != 1 && !isConnected()) {
      connectWebSocket();
    }
  }
}
