/*
 * Stand-in for the app's backend servers (part of stubserver): messages and chat. HOST_COMMON: the
 * message tab's chat lists (all read, clear a list, pin and unpin a chat), clearing an
 * intermediary chat, reporting a chat partner, and the system notices (list, read, delete, delete
 * all). HOST_SERVICE: the recruiter chat's history and send check, the customer-service chat
 * (history, text, picture and find-order steps, read, delete all), the orders recommended from it
 * and the check before one is grabbed. HOST_EMPLOYEE: "not like" on a recommended order, and the
 * work-site enclosure (location fixes, the safe-range answer). The data: the seed's chats and
 * chat_msgs (recruit and medium, which ChatServer also carries live), customer_msgs,
 * system_messages, not_likes and enclosure_logs; the open orders are DayWorkStub's job_orders.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

final class ChatStub {

    /** Messages a worker may send a recruiter who has not answered since. */
    static final int MAX_UNANSWERED = 3;
    static final String FORBID_TIP = "对方回复前最多发送3条消息";
    private static final String NOT_CERTIFIED = "当前账号未实名，无法使用找单功能";
    private static final String BANNED = "被封号的用户不能使用“我要找单”";
    /** How far from the find-order address (metres) the assistant looks, and how many it offers. */
    private static final int NEARBY_METRES = 10000;
    private static final int NEARBY_COUNT = 5;

    private final State state;

    ChatStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String c = StubServer.HOST_COMMON;
        server.route(c, "GET", "/v1/chat/all_read", this::allRead);
        server.route(c, "POST", "/v1/chat/clear_list", this::clearList);
        server.route(c, "GET", "/v1/chat/addTop", call -> setTop(call, true));
        server.route(c, "GET", "/v1/chat/cancelTop", call -> setTop(call, false));
        server.route(c, "GET", "/v1/chat/clear_medium_history_msg", this::clearMediumHistory);
        server.route(c, "POST", "/v1/chat/report", this::report);
        server.route(c, "GET", "/v1/message/list", this::messageList);
        server.route(c, "POST", "/v1/message/read", this::messageRead);
        server.route(c, "POST", "/v1/message/del", this::messageDelete);
        server.route(c, "POST", "/v1/message/del-all", this::messageDeleteAll);
        String s = StubServer.HOST_SERVICE;
        server.route(s, "GET", "/recruit-msg-logs", this::recruitLogs);
        server.route(s, "POST", "/recruit-send-check", this::sendCheck);
        server.route(s, "GET", "/customer-msg-logs", this::customerLogs);
        server.route(s, "POST", "/customer-msg-send", this::customerSend);
        server.route(s, "POST", "/customer-msg-read", this::customerRead);
        server.route(s, "POST", "/customer-msg-delete", this::customerDelete);
        server.route(s, "GET", "/customer-orders", this::customerOrders);
        server.route(s, "GET", "/employee-job-check", this::jobCheck);
        String e = StubServer.HOST_EMPLOYEE;
        server.route(e, "POST", "/v1/set_not_like", this::notLike);
        server.route(e, "POST", "/v1/enclosure/add-info", this::enclosureFix);
        server.route(e, "POST", "/v1/enclosure/confirm", this::enclosureConfirm);
    }

    // ---- chats and their messages (also used by ChatServer) ----

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** The user's chat with peer (a row of chats), or null. */
    static JsonObject chat(State state, int uid, int peer) {
        for (JsonObject chat : state.ofUser("chats", uid)) {
            if (Json.integer(chat, "id", -1) == peer) {
                return chat;
            }
        }
        return null;
    }

    /**
     * The user's new chat with intermediary peer (the agent of one of the intermediaries
     * postings), on the first message to them; null for anyone else.
     */
    static JsonObject openChat(State state, int uid, int peer) {
        for (JsonObject posting : state.objects("intermediaries")) {
            if (Json.integer(posting, "uid", -1) == peer) {
                JsonObject chat = new JsonObject();
                chat.addProperty("id", peer);
                chat.addProperty("nick_name", Json.str(posting, "real_name", ""));
                chat.addProperty("real_name", Json.str(posting, "real_name", ""));
                chat.addProperty("head_img", Json.str(posting, "head_img", ""));
                chat.addProperty("user_info", "中介 · " + Json.str(posting, "title", ""));
                chat.addProperty("tag_name_str", Json.str(posting, "tag", ""));
                chat.addProperty("interviews_status_str", "");
                chat.addProperty("un_read_number", 0);
                chat.add("last_reply_info", new JsonObject());
                chat.addProperty("_uid", uid);
                chat.addProperty("_source", "medium");
                state.list("chats").add(chat);
                return chat;
            }
        }
        return null;
    }

    private JsonObject chatOf(Call call, String name) throws ApiError {
        JsonObject chat = chat(state, call.uid(), call.integer(name, -1));
        if (chat == null) {
            throw ApiError.badRequest("会话不存在");
        }
        return chat;
    }

    /** The messages of the user's chat with peer, oldest first. */
    static List<JsonObject> chatLog(State state, int uid, int peer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject msg : state.ofUser("chat_msgs", uid)) {
            if (Json.integer(msg, "_peer", -1) == peer) {
                out.add(msg);
            }
        }
        return out;
    }

    /** A stored message as the app reads it: _id (the id as text) added, content as text. */
    static JsonObject view(JsonObject msg) {
        JsonObject out = Json.publicObject(msg);
        out.addProperty("id", Json.str(msg, "id", ""));
        out.addProperty("_id", Json.str(msg, "id", ""));
        JsonElement content = msg.get("content");
        if (content != null && !content.isJsonPrimitive()) {
            out.addProperty("content", content.toString());
        }
        return out;
    }

    /**
     * Stores a message of the user's chat with peer, sent by from; it becomes the chat's last
     * reply, brings a cleared chat back and, from the peer, counts as unread.
     */
    static JsonObject addChatMsg(State state, int uid, int peer, int from, String type, JsonElement content) {
        JsonObject chat = chat(state, uid, peer);
        JsonObject msg = new JsonObject();
        msg.addProperty("id", state.nextId("chat_msgs"));
        msg.addProperty("from", from);
        msg.addProperty("to", from == uid ? peer : uid);
        msg.addProperty("from_id", from);
        msg.addProperty("msg_source", Json.str(chat, "_source", "recruit"));
        msg.addProperty("msg_type", type);
        msg.add("content", content);
        msg.addProperty("time", now());
        msg.addProperty("_uid", uid);
        msg.addProperty("_peer", peer);
        state.list("chat_msgs").add(msg);
        JsonObject last = new JsonObject();
        last.addProperty("time", now());
        last.addProperty("msg", content.isJsonPrimitive() ? content.getAsString() : "[面试邀请]");
        chat.add("last_reply_info", last);
        chat.remove("_cleared");
        if (from != uid) {
            chat.addProperty("un_read_number", Json.integer(chat, "un_read_number", 0) + 1);
        }
        return msg;
    }

    /** Whether the user has sent MAX_UNANSWERED messages to peer since peer's last one. */
    static boolean forbidden(State state, int uid, int peer) {
        int unanswered = 0;
        for (JsonObject msg : chatLog(state, uid, peer)) {
            unanswered = Json.integer(msg, "from", -1) == uid ? unanswered + 1 : 0;
        }
        return unanswered >= MAX_UNANSWERED;
    }

    /** {sign}: every chat of the user is read. */
    private Object allRead(Call call) throws ApiError {
        for (JsonObject chat : state.ofUser("chats", call.uid())) {
            chat.addProperty("un_read_number", 0);
        }
        return new JsonObject();
    }

    /** {type: recruit | medium, sign}: the user's chats of that list leave it until a new message. */
    private Object clearList(Call call) throws ApiError {
        String type = call.required("type", "缺少会话类型");
        if (!type.equals("recruit") && !type.equals("medium")) {
            throw ApiError.badRequest("会话类型错误");
        }
        for (JsonObject chat : state.ofUser("chats", call.uid())) {
            if (type.equals(Json.str(chat, "_source", ""))) {
                chat.addProperty("_cleared", true);
            }
        }
        return new JsonObject();
    }

    /** {to_uid, type}: the chat is pinned to the top of its list, or unpinned. */
    private Object setTop(Call call, boolean top) throws ApiError {
        chatOf(call, "to_uid").addProperty("_top", top);
        return new JsonObject();
    }

    /** {to_uid}: the messages of the user's chat with that intermediary are deleted. */
    private Object clearMediumHistory(Call call) throws ApiError {
        JsonObject chat = chatOf(call, "to_uid");
        if (!"medium".equals(Json.str(chat, "_source", ""))) {
            throw ApiError.badRequest("会话不存在");
        }
        for (JsonObject msg : chatLog(state, call.uid(), Json.integer(chat, "id", -1))) {
            state.list("chat_msgs").remove(msg);
        }
        chat.getAsJsonObject("last_reply_info").addProperty("msg", "");
        return new JsonObject();
    }

    /**
     * {reason 0-6, to_uid, role, to_role, info, attach_ids}: a report on a chat partner, with the
     * user's uploaded pictures; recorded as "chat_report".
     */
    private Object report(Call call) throws ApiError {
        int uid = call.uid();
        String info = call.required("info", "请输入内容");
        chatOf(call, "to_uid");
        int reason = call.integer("reason", -1);
        if (reason < 0 || reason > 6) {
            throw ApiError.badRequest("请选择举报原因");
        }
        String ids = call.required("attach_ids", "请先上传图片");
        for (String id : ids.split(",")) {
            if (!uploadedBy(uid, id.trim())) {
                throw ApiError.badRequest("图片不存在");
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("to_uid", call.integer("to_uid", 0));
        entry.addProperty("to_role", call.integer("to_role", 0));
        entry.addProperty("reason", reason);
        entry.addProperty("info", info);
        entry.addProperty("attach_ids", ids);
        state.record("chat_report", entry);
        return new JsonObject();
    }

    private boolean uploadedBy(int uid, String id) {
        for (State.UploadRecord upload : state.uploads()) {
            if (String.valueOf(upload.id).equals(id) && upload.uid != null && upload.uid == uid) {
                return true;
            }
        }
        return false;
    }

    // ---- system notices ----

    /** Pages of MessageBean under "list": the user's notices, newest first. */
    private Object messageList(Call call) throws ApiError {
        List<JsonObject> list = state.ofUser("system_messages", call.uid());
        list.sort(Comparator.comparing((JsonObject m) -> Json.str(m, "created_at", "")).reversed());
        JsonObject pages = new JsonObject();
        pages.add("list", Json.page(list, call.page(), call.limit()));
        return pages;
    }

    private JsonObject notice(Call call) throws ApiError {
        int id = call.integer("id", -1);
        for (JsonObject msg : state.ofUser("system_messages", call.uid())) {
            if (Json.integer(msg, "id", -2) == id) {
                return msg;
            }
        }
        throw ApiError.badRequest("消息不存在");
    }

    /** {id}: the notice is read (status 2). */
    private Object messageRead(Call call) throws ApiError {
        notice(call).addProperty("status", "2");
        return new JsonObject();
    }

    /** {id}: the notice is deleted. */
    private Object messageDelete(Call call) throws ApiError {
        state.list("system_messages").remove(notice(call));
        return new JsonObject();
    }

    /** Every notice of the user is deleted. */
    private Object messageDeleteAll(Call call) throws ApiError {
        for (JsonObject msg : state.ofUser("system_messages", call.uid())) {
            state.list("system_messages").remove(msg);
        }
        return new JsonObject();
    }

    // ---- recruiter chat ----

    /**
     * {_id, user_id, sign}: ImChatRoomMsgBean of the user's chat with recruiter user_id, newest
     * first, ten before the message _id (0: the newest ten).
     */
    private Object recruitLogs(Call call) throws ApiError {
        JsonObject chat = chatOf(call, "user_id");
        int before = call.integer("_id", 0);
        List<JsonObject> log = chatLog(state, call.uid(), Json.integer(chat, "id", -1));
        JsonArray out = new JsonArray();
        for (int i = log.size() - 1; i >= 0 && out.size() < Json.PAGE_SIZE; i--) {
            if (before <= 0 || Json.integer(log.get(i), "id", 0) < before) {
                out.add(view(log.get(i)));
            }
        }
        return out;
    }

    /** {_id, user_id, sign}: CkeckBean, send_forbid once MAX_UNANSWERED messages went unanswered. */
    private Object sendCheck(Call call) throws ApiError {
        JsonObject chat = chatOf(call, "user_id");
        boolean forbid = forbidden(state, call.uid(), Json.integer(chat, "id", -1));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", forbid ? "send_forbid" : "send_un_forbid");
        answer.addProperty("msg", forbid ? FORBID_TIP : "");
        return answer;
    }

    // ---- customer service ----

    /** Stores a message of the user's customer-service chat (from 0: the service). */
    static JsonObject addCustomerMsg(State state, int uid, int from, String source, String type, JsonElement content) {
        JsonObject msg = new JsonObject();
        int id = state.nextId("customer_msgs");
        msg.addProperty("id", id);
        msg.addProperty("from_id", from);
        msg.addProperty("msg_source", source);
        msg.addProperty("msg_type", type);
        msg.add("content", content);
        msg.addProperty("created_at", now());
        msg.addProperty("is_read", 0);
        msg.addProperty("msg_id", String.valueOf(id));
        msg.addProperty("_uid", uid);
        state.list("customer_msgs").add(msg);
        return msg;
    }

    private JsonObject customerMsg(int uid, String id, String type) throws ApiError {
        for (JsonObject msg : state.ofUser("customer_msgs", uid)) {
            if (Json.str(msg, "id", "").equals(id) && (type == null || type.equals(Json.str(msg, "msg_type", "")))) {
                return msg;
            }
        }
        throw ApiError.badRequest("消息不存在");
    }

    /** {_id}: ImChatRoomMsgBean of the user's customer-service chat, the ten before _id, oldest first. */
    private Object customerLogs(Call call) throws ApiError {
        int before = call.integer("_id", 0);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject msg : state.ofUser("customer_msgs", call.uid())) {
            if (before <= 0 || Json.integer(msg, "id", 0) < before) {
                shown.add(msg);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject msg : shown.subList(Math.max(shown.size() - Json.PAGE_SIZE, 0), shown.size())) {
            out.add(view(msg));
        }
        return out;
    }

    /**
     * {msg_source customer, msg_type text | image, content}: the stored message (a picture, sent
     * as {type, content: base64}, is stored as an upload and sent back as its URL).
     * {msg_source find_order, msg_type step_1 | step_1_answer | step_5, ...}: the assistant's
     * answers, a list.
     */
    private Object customerSend(Call call) throws ApiError {
        int uid = call.uid();
        String type = call.str("msg_type", "");
        if ("find_order".equals(call.str("msg_source", ""))) {
            return findOrder(call, uid, type);
        }
        if ("text".equals(type)) {
            return view(addCustomerMsg(state, uid, uid, "customer", "text", new JsonPrimitive(call.required("content", "请输入发送的内容"))));
        }
        if ("image".equals(type) && call.params.get("content") != null && call.params.get("content").isJsonObject()) {
            JsonObject picture = call.params.getAsJsonObject("content");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(Json.str(picture, "content", ""));
            } catch (IllegalArgumentException e) {
                throw ApiError.badRequest("图片格式错误");
            }
            if (bytes.length == 0) {
                throw ApiError.badRequest("图片格式错误");
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("type", "customer_msg");
            State.UploadRecord upload = state.store(uid, new Call.Upload("file", "im." + Json.str(picture, "type", "jpg"), bytes), fields);
            return view(addCustomerMsg(state, uid, uid, "customer", "image", new JsonPrimitive(call.base + upload.path())));
        }
        throw ApiError.badRequest("消息类型错误");
    }

    /**
     * The find-order assistant. step_1 {province, city, district, township, brief, lat, lon}: a
     * card asking to look near that address; step_1_answer {msg_id, text}: the answer, and the open
     * orders near the card's address (near_by_im) or a text that there are none; step_5 {msg_id,
     * order_id}: after the user grabbed order_id from card msg_id, its note (answered under the
     * card's _id, which marks the card done).
     */
    private Object findOrder(Call call, int uid, String type) throws ApiError {
        JsonObject user = call.user();
        if (Json.integer(user, "has_certification_p", 0) != 1) {
            throw ApiError.badRequest(NOT_CERTIFIED);
        }
        if (Json.integer(user, "staff_status", 0) == 1) {
            throw ApiError.badRequest(BANNED);
        }
        JsonArray out = new JsonArray();
        if ("step_1".equals(type)) {
            JsonObject address = new JsonObject();
            for (String key : new String[]{"lat", "lon", "province", "city", "district", "township", "brief"}) {
                address.addProperty(key, call.str(key, ""));
            }
            address.addProperty("detail", call.str("province", "") + call.str("city", "") + call.str("district", "") + call.str("brief", ""));
            JsonObject card = new JsonObject();
            card.addProperty("title", "是否在以下地址附近找单？");
            card.add("address", address);
            out.add(view(addCustomerMsg(state, uid, 0, "find_order", "step_1", card)));
        } else if ("step_1_answer".equals(type)) {
            JsonObject card = customerMsg(uid, call.required("msg_id", "消息不存在"), "step_1");
            card.addProperty("is_read", 1);
            JsonObject text = new JsonObject();
            text.addProperty("text", call.str("text", "是的"));
            out.add(view(addCustomerMsg(state, uid, uid, "find_order", "step_1_answer", text)));
            JsonObject address = card.getAsJsonObject("content").getAsJsonObject("address");
            double lat = Json.dbl(address, "lat", 0);
            double lon = Json.dbl(address, "lon", 0);
            JsonArray orders = new JsonArray();
            for (JsonObject row : openOrders(uid, lat, lon)) {
                if (orders.size() < NEARBY_COUNT && Json.integer(row, "_metres", 0) <= NEARBY_METRES && Json.integer(row, "need_num", 0) > 0) {
                    orders.add(Json.publicView(row));
                }
            }
            if (orders.size() == 0) {
                out.add(view(addCustomerMsg(state, uid, 0, "find_order", "text", new JsonPrimitive("附近暂时没有可抢的订单，换个地址试试吧"))));
            } else {
                JsonObject nearby = new JsonObject();
                nearby.addProperty("type", "near_by_im");
                nearby.addProperty("text", "为您找到附近的" + orders.size() + "个订单");
                nearby.add("orders", orders);
                out.add(view(addCustomerMsg(state, uid, 0, "find_order", "near_by_im", nearby)));
            }
        } else if ("step_5".equals(type)) {
            JsonObject card = customerMsg(uid, call.required("msg_id", "消息不存在"), null);
            JsonObject job = DayWorkStub.jobOrder(state, call.integer("order_id", -1));
            if (DayWorkStub.takenRow(state, uid, Json.integer(job, "id", -1)) == null) {
                throw ApiError.badRequest("订单未抢到");
            }
            card.addProperty("is_read", 1);
            JsonObject text = new JsonObject();
            text.addProperty("text", "已为您抢到「" + Json.str(job, "title", "") + "」，请按时到岗");
            JsonObject note = view(addCustomerMsg(state, uid, 0, "find_order", "step_5", text));
            note.addProperty("_id", Json.str(card, "id", ""));
            out.add(note);
        } else {
            throw ApiError.badRequest("消息类型错误");
        }
        return out;
    }

    /** The user's service messages are read. */
    private Object customerRead(Call call) throws ApiError {
        for (JsonObject msg : state.ofUser("customer_msgs", call.uid())) {
            msg.addProperty("_read", true);
        }
        return new JsonObject();
    }

    /** The user's customer-service chat is emptied. */
    private Object customerDelete(Call call) throws ApiError {
        for (JsonObject msg : state.ofUser("customer_msgs", call.uid())) {
            state.list("customer_msgs").remove(msg);
        }
        return new JsonObject();
    }

    // ---- recommended orders ----

    /**
     * The open job orders the user has neither taken nor marked "not like", as ImOrderBean
     * (need_num the places left, distance from lat/lon; _metres and _company for filtering),
     * nearest first.
     */
    private List<JsonObject> openOrders(int uid, double lat, double lon) {
        List<Integer> notLiked = new ArrayList<>();
        for (JsonObject row : state.ofUser("not_likes", uid)) {
            notLiked.add(Json.integer(row, "oid", 0));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject job : state.objects("job_orders")) {
            int oid = Json.integer(job, "id", 0);
            if (Json.integer(job, "_status", 0) != 1 || Json.bool(job, "_assess_only") || notLiked.contains(oid) || DayWorkStub.takenRow(state, uid, oid) != null) {
                continue;
            }
            JsonObject listed = DayWorkStub.listRow(state, job, uid, lat, lon);
            JsonObject row = new JsonObject();
            row.addProperty("id", oid);
            row.addProperty("status", 1);
            for (String key : new String[]{"title", "price", "pay_type", "grab_orders_tip", "work_date", "work_time", "work_type", "insurance"}) {
                row.add(key, job.get(key).deepCopy());
            }
            row.addProperty("work_days", Json.integer(job, "days", 1));
            row.addProperty("area", Json.str(job, "township", ""));
            row.addProperty("distance", Json.str(listed, "distance_text", ""));
            row.addProperty("need_num", Json.integer(job, "need_number", 0) - Json.integer(job, "_taken", 0));
            row.addProperty("age_s", Json.str(job, "age_s", "18"));
            row.addProperty("age_e", Json.str(job, "age_e", "55"));
            row.addProperty("gender", Json.integer(job, "gender", 0));
            row.add("label", job.get("label_list").deepCopy());
            row.addProperty("is_worked", Json.integer(listed, "is_do", 2) == 1 ? 1 : 0);
            row.addProperty("_metres", Json.integer(listed, "distance", 0));
            row.addProperty("_company", Json.str(job, "company_name", ""));
            out.add(row);
        }
        out.sort(Comparator.comparingInt(row -> Json.integer(row, "_metres", 0)));
        return out;
    }

    /**
     * {msg_id, page, type (1 from the chat card, 2 filtered), work_type (1 day, 2 night, 0 any),
     * distance (km, 0 any), preference ("1" worked there before, "2" my boss; "0" or "" any),
     * min_salary, max_salary, lat, lon}: ImOrderBean of the open orders that match, nearest first.
     */
    private Object customerOrders(Call call) throws ApiError {
        int uid = call.uid();
        customerMsg(uid, call.str("msg_id", ""), "recommend");
        int workType = call.integer("work_type", 0);
        int km = call.integer("distance", 0);
        double min = call.dbl("min_salary", 0);
        double max = call.dbl("max_salary", 0);
        List<String> preference = java.util.Arrays.asList(call.str("preference", "").split(","));
        List<String> bosses = new ArrayList<>();
        for (JsonObject relation : state.ofUser("relations", uid)) {
            if ("boss".equals(Json.str(relation, "_kind", ""))) {
                bosses.add(Json.str(relation, "company_name", ""));
            }
        }
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject row : openOrders(uid, call.dbl("lat", 0), call.dbl("lon", 0))) {
            double price = Json.dbl(row, "price", 0);
            if ((workType > 0 && Json.integer(row, "work_type", 0) != workType)
                    || (km > 0 && Json.integer(row, "_metres", 0) > km * 1000)
                    || (min > 0 && price < min) || (max > 0 && price > max)
                    || (preference.contains("1") && Json.integer(row, "is_worked", 0) != 1)
                    || (preference.contains("2") && !bosses.contains(Json.str(row, "_company", "")))) {
                continue;
            }
            matched.add(row);
        }
        return Json.page(matched, call.page(), call.limit());
    }

    /** {oid}: whether the user may grab the open order oid; refused with the reason. */
    private Object jobCheck(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject user = call.user();
        JsonObject job = DayWorkStub.jobOrder(state, call.integer("oid", -1));
        if (Json.integer(user, "has_certification_p", 0) != 1) {
            throw ApiError.badRequest(NOT_CERTIFIED);
        }
        if (Json.integer(user, "staff_status", 0) == 1) {
            throw ApiError.badRequest(BANNED);
        }
        if (Json.integer(job, "_status", 0) != 1) {
            throw ApiError.badRequest("订单已结束");
        }
        if (DayWorkStub.takenRow(state, uid, Json.integer(job, "id", -1)) != null) {
            throw ApiError.badRequest("您已抢过该订单");
        }
        if (Json.integer(job, "_taken", 0) >= Json.integer(job, "need_number", 0)) {
            throw ApiError.badRequest("订单已被抢完");
        }
        return new JsonObject();
    }

    /** {oid, reason_id 1-4}: the user does not want the order; it leaves the recommendations. */
    private Object notLike(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject job = DayWorkStub.jobOrder(state, call.integer("oid", -1));
        int reason = call.integer("reason_id", 0);
        if (reason < 1 || reason > 4) {
            throw ApiError.badRequest("请选择原因");
        }
        JsonObject row = new JsonObject();
        row.addProperty("oid", Json.integer(job, "id", 0));
        row.addProperty("reason_id", reason);
        row.addProperty("_uid", uid);
        state.list("not_likes").add(row);
        return new JsonObject();
    }

    // ---- work-site enclosure ----

    /**
     * {oid, lat, lon}: a location fix for the user's enclosure order, taken while its window is
     * open (recorded as "enclosure_fix").
     */
    private Object enclosureFix(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject enclosure = call.user().has("_enclosure") ? call.user().getAsJsonObject("_enclosure") : new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        if (Json.integer(enclosure, "status", 0) != 1 || Json.integer(enclosure, "oid", 0) != call.integer("oid", -1)
                || now < Json.integer(enclosure, "start_time", 0) || now > Json.integer(enclosure, "end_time", 0)) {
            throw ApiError.badRequest("当前不在位置采集时间内");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("oid", call.integer("oid", 0));
        entry.addProperty("lat", Double.parseDouble(call.required("lat", "缺少位置")));
        entry.addProperty("lon", Double.parseDouble(call.required("lon", "缺少位置")));
        state.record("enclosure_fix", entry);
        return new JsonObject();
    }

    /** {status 1 confirmed | 2 not, log_id}: the answer to a safe-range notice (ChatServer sends them). */
    private Object enclosureConfirm(Call call) throws ApiError {
        int uid = call.uid();
        int status = call.integer("status", 0);
        for (JsonObject log : state.ofUser("enclosure_logs", uid)) {
            if (Json.integer(log, "id", -1) == call.integer("log_id", -2)) {
                if (status != 1 && status != 2) {
                    throw ApiError.badRequest("状态错误");
                }
                if (Json.integer(log, "status", 0) != 0) {
                    throw ApiError.badRequest("已确认过");
                }
                log.addProperty("status", status);
                JsonObject entry = new JsonObject();
                entry.addProperty("uid", uid);
                entry.addProperty("log_id", Json.integer(log, "id", 0));
                entry.addProperty("status", status);
                state.record("enclosure_confirm", entry);
                return new JsonObject();
            }
        }
        throw ApiError.badRequest("记录不存在");
    }
}
