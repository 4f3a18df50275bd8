/*
 * Stand-in for the app's chat socket servers (BuildConfig SocketChatRoomIp*, used by
 * anetwork/ChatRoomSocket and anetwork/ChatImRoomSocket): one Java-WebSocket server on a free
 * loopback port that takes both. ChatRoomSocket (customer service) connects with ?token=<token>,
 * ChatImRoomSocket (recruiters and intermediaries) with ?uid=<id>&sign=employee&...; a token or
 * uid that names no user is closed at once (4001). What they send so far, and what it does:
 *  - {"msg_source":"system","msg_type":"ping"}, on open and every 10 s: noted as the heartbeat,
 *    no answer (neither client expects one);
 *  - {"msg_source":"recruit"|"medium","msg_type":"chat_list","content":{"start":n,
 *    "real_name":...}} (the message tab's lists): answered with
 *    {"type":"response","content":{"msg_type":"chat_list","msg_source":...,
 *    "all_un_read_number" (recruit) | "medium_un_read_number" (medium): unread over all chats,
 *    "users":[PositionMsgBean...]}}, ten chats from start, recruit ones filtered by real_name.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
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
        } else {
            log.add("unhandled " + client.socket + " uid=" + client.uid + ": " + message);
        }
    }

    private JsonObject chatList(int uid, String source, int start, String realName) {
        List<JsonObject> chats = new ArrayList<>();
        int unread = 0;
        for (JsonObject chat : state.ofUser("chats", uid)) {
            if (!source.equals(Json.str(chat, "_source", ""))) {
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
