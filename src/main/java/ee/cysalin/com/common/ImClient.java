/*
 * Gives the chat screens one facade over the chat socket. The instance is created lazily through a
 * holder class. Each method forwards one call to ChatImRoomSocket.getInstance() every time it
 * runs, so the facade holds no state of its own.
 */
package ee.cysalin.com.common;

import ee.cysalin.com.anetwork.ChatImRoomSocket;

/**
 * The IM connection as the CharIm screens use it. It is the app's chat socket, ChatImRoomSocket,
 * under this name: every call goes to ChatImRoomSocket.getInstance().
 */
public class ImClient {

    private ImClient() {
    }

    public static ImClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sends a ready JSON message (chat log request, read receipt, invite reply...).
     */
    public void send(String json) {
        ChatImRoomSocket.getInstance().loadData(json);
    }

    /**
     * Reports the socket's state at the moment of the call.
     */
    public boolean isConnected() {
        return ChatImRoomSocket.getInstance().isConnected();
    }

    /**
     * @param toUid   the peer's uid
     * @param content the text
     * @param msgType e.g. "text"
     * @param toSign  the peer's role: "employer" or "medium"
     * @param orderId the order the chat is about, 0 for none
     */
    public void sendChatMessage(int toUid, String content, String msgType, String toSign, int orderId) {
        ChatImRoomSocket.getInstance().sendChatMsg(toUid, content, msgType, toSign, orderId);
    }

    /**
     * Sets (null clears) the listener for incoming chat messages.
     */
    public void setCallback(ChatImRoomSocket.IMsgCallBack callback) {
        ChatImRoomSocket.getInstance().setIMsgCallBack(callback);
    }

    /**
     * The holder class loads on the first getInstance call, so the JVM's class initialisation
     * creates INSTANCE exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final ImClient INSTANCE = new ImClient();
    }
}
