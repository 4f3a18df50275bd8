/*
 * Stand-in for the app's chat socket servers (BuildConfig SocketChatRoomIp*, used by
 * anetwork/ChatRoomSocket and anetwork/ChatImRoomSocket): one Java-WebSocket server on a free
 * loopback port that takes both. ChatRoomSocket (customer service) connects with ?token=<token>,
 * ChatImRoomSocket (recruiters and intermediaries) with ?uid=<id>&sign=employee&...; a token or
 * uid that names no user is closed at once (4001). What the app sends, and what it does:
 *  - {"msg_source":"system","msg_type":"ping"}, on open and every 10 s: noted as the heartbeat,
 *    no answer (neither client expects one);
 *  - {"msg_source":"recruit"|"medium","msg_type":"chat_list","content":{"start":n,
 *    "real_name":...}} (the message tab's lists): answered with
 *    {"type":"response","content":{"msg_type":"chat_list","msg_source":...,
 *    "all_un_read_number" (recruit) | "medium_un_read_number" (medium): unread over all chats,
 *    "users":[PositionMsgBean...]}}, ten chats from start, pinned ones first, cleared ones left
 *    out, recruit ones filtered by real_name;
 *  - {"to":peer,"to_sign":"employer"|"medium","msg_type":"text","content":...}: stored in the
 *    chat (ChatStub; the first message to an intermediary opens the chat); to a recruiter the MAX_UNANSWERED-th unanswered message is followed, and any
 *    further one refused, by {"type":"message","status":"send_forbid","content":{"from":peer,
 *    "msg_type":"forbid"}};
 *  - msg_type "read" (to): the chat is read; "reply" {"action":"reply_ok"|"reply_no"}: the answer
 *    to a recruiter's request to talk, echoed as {"type":"response","content":{"msg_type":"reply",
 *    "content":action,"to":peer}}; "invite" {"action":"invite_ok"|"invite_no","id":...}: the
 *    answer to an interview invitation, stored on it and answered with
 *    {"type":"response","content":{"msg_type":"invite_res","_id":...}};
 *  - msg_type "chat_log" (medium, to, content.start): {"type":"response","content":[messages]},
 *    ten from start, newest first.
 * A test acts as the other side through sendAsPeer (a recruiter's or intermediary's message,
 * {"type":"message","status":"send_un_forbid","content":message}), requestChat (a recruiter asks
 * to talk: {"type":"response","content":{"msg_type":"reply","from":peer}}), sendAsService (a
 * customer-service message, the ImChatRoomMsgBean itself, on the customer-service socket) and
 * safeRange (a safe-range notice, {"msg_source":"enclosure","action":5,"data":{"title",
 * "content","log_id"}}, on the customer-service socket).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class ChatServer extends WebSocketServer {

    /** Who is on a connection: "room" (token) or "im" (uid), and the user. */
    private static final class Client {
        final String socket;
        final int uid;

        Client(String socket, int uid) {
            this.socket = socket;
            this.uid = uid;
        }
    }

    private final State state;
    private final Gson gson = new Gson();
    private final CountDownLatch started = new CountDownLatch(1);
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private volatile Exception startError;

    ChatServer(State state) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.state = state;
        setReuseAddr(true);
    }

    void startAndWait() throws IOException, InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || startError != null) {
            throw new IOException("chat socket did not start", startError);
        }
    }

    List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = query(handshake.getResourceDescriptor());
        Integer uid = null;
        String socket;
        synchronized (state) {
            if (query.containsKey("token")) {
                socket = "room";
                uid = state.uidForToken(query.get("token"));
            } else {
                socket = "im";
                try {
                    int id = Integer.parseInt(query.get("uid"));
                    uid = state.userById(id) != null ? id : null;
                } catch (NumberFormatException | NullPointerException e) {
                    uid = null;
                }
            }
        }
        if (uid == null) {
            log.add("refused " + socket + " " + handshake.getResourceDescriptor());
            conn.close(4001, "unknown user");
            return;
        }
        conn.setAttachment(new Client(socket, uid));
        log.add("open " + socket + " uid=" + uid);
    }

    private static Map<String, String> query(String descriptor) {
        Map<String, String> out = new HashMap<>();
        int q = descriptor.indexOf('?');
        if (q < 0) {
            return out;
        }
        for (String pair : descriptor.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Client client = conn.getAttachment();
        if (client == null) {
            return;
        }
        JsonObject json;
        try {
            json = new JsonParser().parse(message).getAsJsonObject();
        } catch (RuntimeException e) {
            log.add("unreadable " + client.socket + " uid=" + client.uid + ": " + message);
            return;
        }
        String type = Json.str(json, "msg_type", "");
        String source = Json.str(json, "msg_source", "");
        if ("ping".equals(type)) {
            log.add("ping " + client.socket + " uid=" + client.uid);
        } else if ("chat_list".equals(type) && "im".equals(client.socket)) {
            log.add("chat_list " + source + " uid=" + client.uid);
            JsonObject content = json.has("content") && json.get("content").isJsonObject() ? json.getAsJsonObject("content") : new JsonObject();
            String answer;
            synchronized (state) {
                answer = gson.toJson(chatList(client.uid, source, Json.integer(content, "start", 0), Json.str(content, "real_name", "")));
            }
            conn.send(answer);
        } else if ("im".equals(client.socket) && json.has("to")) {
            log.add(type + " " + Json.str(json, "to_sign", "") + " uid=" + client.uid + " to=" + Json.str(json, "to", ""));
            synchronized (state) {
                imMessage(conn, client.uid, Json.integer(json, "to", -1), type, json.get("content"));
            }
        } else {
            log.add("unhandled " + client.socket + " uid=" + client.uid + ": " + message);
        }
    }

    /** A message of the IM socket to peer: a text, a read, the answer to a request or invitation, a history page. */
    private void imMessage(WebSocket conn, int uid, int peer, String type, JsonElement content) {
        JsonObject chat = ChatStub.chat(state, uid, peer);
        if (chat == null && "text".equals(type)) {
            chat = ChatStub.openChat(state, uid, peer);
        }
        if (chat == null) {
            return;
        }
        JsonObject body = content != null && content.isJsonObject() ? content.getAsJsonObject() : new JsonObject();
        String action = Json.str(body, "action", "");
        JsonObject answer = new JsonObject();
        if ("text".equals(type) && content != null) {
            boolean recruit = "recruit".equals(Json.str(chat, "_source", ""));
            if (!recruit || !ChatStub.forbidden(state, uid, peer)) {
                ChatStub.addChatMsg(state, uid, peer, uid, "text", content);
            }
            if (recruit && ChatStub.forbidden(state, uid, peer)) {
                answer.addProperty("from", peer);
                answer.addProperty("msg_type", "forbid");
                conn.send(gson.toJson(message("send_forbid", answer)));
            }
        } else if ("read".equals(type)) {
            chat.addProperty("un_read_number", 0);
        } else if ("reply".equals(type)) {
            chat.addProperty("_accepted", "reply_ok".equals(action));
            answer.addProperty("msg_type", "reply");
            answer.addProperty("content", action);
            answer.addProperty("to", peer);
            conn.send(gson.toJson(response(answer)));
        } else if ("invite".equals(type)) {
            for (JsonObject msg : ChatStub.chatLog(state, uid, peer)) {
                if ("invite".equals(Json.str(msg, "msg_type", "")) && Json.str(msg, "id", "").equals(Json.str(body, "id", ""))
                        && "invite_wait".equals(Json.str(msg, "status", ""))) {
                    msg.addProperty("status", action);
                    chat.addProperty("interviews_status_str", "invite_ok".equals(action) ? "待面试" : "已拒绝面试");
                    answer = ChatStub.view(msg);
                    answer.addProperty("msg_type", "invite_res");
                    conn.send(gson.toJson(response(answer)));
                }
            }
        } else if ("chat_log".equals(type)) {
            List<JsonObject> log = ChatStub.chatLog(state, uid, peer);
            JsonArray page = new JsonArray();
            int start = Json.integer(body, "start", 0);
            for (int i = log.size() - 1 - start; i >= 0 && page.size() < Json.PAGE_SIZE; i--) {
                page.add(ChatStub.view(log.get(i)));
            }
            JsonObject out = new JsonObject();
            out.addProperty("type", "response");
            out.add("content", page);
            conn.send(gson.toJson(out));
        }
    }

    private static JsonObject response(JsonObject content) {
        JsonObject out = new JsonObject();
        out.addProperty("type", "response");
        out.add("content", content);
        return out;
    }

    private static JsonObject message(String status, JsonObject content) {
        JsonObject out = new JsonObject();
        out.addProperty("type", "message");
        out.addProperty("status", status);
        out.add("content", content);
        return out;
    }

    /** Sends text on every connection of uid to socket ("room" or "im"). */
    private void push(int uid, String socket, JsonObject message) {
        String text = gson.toJson(message);
        for (WebSocket conn : getConnections()) {
            Client client = conn.getAttachment();
            if (client != null && client.uid == uid && client.socket.equals(socket)) {
                conn.send(text);
            }
        }
    }

    /** Peer (the user's recruiter or intermediary) writes text to uid: stored, unread, sent live. */
    void sendAsPeer(int uid, int peer, String text) {
        synchronized (state) {
            JsonObject msg = ChatStub.addChatMsg(state, uid, peer, peer, "text", new JsonPrimitive(text));
            push(uid, "im", message("send_un_forbid", ChatStub.view(msg)));
        }
    }

    /** Recruiter peer asks uid to talk; the app asks the user when the chat opens. */
    void requestChat(int uid, int peer) {
        JsonObject content = new JsonObject();
        content.addProperty("msg_type", "reply");
        content.addProperty("from", peer);
        push(uid, "im", response(content));
    }

    /** Customer service writes text to uid: stored in the chat and sent on the customer-service socket. */
    void sendAsService(int uid, String text) {
        synchronized (state) {
            push(uid, "room", ChatStub.view(ChatStub.addCustomerMsg(state, uid, 0, "customer", "text", new JsonPrimitive(text))));
        }
    }

    /** A safe-range notice of uid's enclosure order: a new log to confirm, sent on the customer-service socket. */
    int safeRange(int uid, String title, String content) {
        synchronized (state) {
            JsonObject user = state.userById(uid);
            JsonObject log = new JsonObject();
            log.addProperty("id", state.nextId("enclosure_logs"));
            log.addProperty("oid", Json.integer(user.getAsJsonObject("_enclosure"), "oid", 0));
            log.addProperty("status", 0);
            log.addProperty("_uid", uid);
            state.list("enclosure_logs").add(log);
            JsonObject data = new JsonObject();
            data.addProperty("title", title);
            data.addProperty("content", content);
            data.addProperty("log_id", Json.integer(log, "id", 0));
            JsonObject notice = new JsonObject();
            notice.addProperty("msg_source", "enclosure");
            notice.addProperty("action", 5);
            notice.add("data", data);
            push(uid, "room", notice);
            return Json.integer(log, "id", 0);
        }
    }

    private JsonObject chatList(int uid, String source, int start, String realName) {
        List<JsonObject> chats = new ArrayList<>();
        int unread = 0;
        List<JsonObject> all = state.ofUser("chats", uid);
        all.sort(Comparator.comparing((JsonObject chat) -> !Json.bool(chat, "_top")));
        for (JsonObject chat : all) {
            if (!source.equals(Json.str(chat, "_source", "")) || Json.bool(chat, "_cleared")) {
                continue;
            }
            unread += Json.integer(chat, "un_read_number", 0);
            if ("recruit".equals(source) && !realName.isEmpty() && !Json.str(chat, "real_name", "").contains(realName)) {
                continue;
            }
            chats.add(chat);
        }
        JsonArray users = new JsonArray();
        for (int i = Math.max(start, 0); i < chats.size() && i < start + Json.PAGE_SIZE; i++) {
            users.add(Json.publicView(chats.get(i)));
        }
        JsonObject content = new JsonObject();
        content.addProperty("msg_type", "chat_list");
        content.addProperty("msg_source", source);
        content.addProperty("medium".equals(source) ? "medium_un_read_number" : "all_un_read_number", unread);
        content.add("users", users);
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "response");
        answer.add("content", content);
        return answer;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Client client = conn.getAttachment();
        if (client != null) {
            log.add("close " + client.socket + " uid=" + client.uid);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            // The server itself failed (e.g. while binding).
            startError = ex;
            started.countDown();
        }
    }
}
