/*
 * Stand-in for the app's backend servers (part of stubserver): the HOST_EMPLOYEE endpoints of
 * the nearby (offline, on-site) orders, under /v1/offline. The employers' open offline orders are
 * the seed table "offline_job_orders" (order status -1 cancelled, 1 waiting, 2 matching, 3 full,
 * 4 working, 5 done; need_number places left; "_collected_by" the users who collected it). Taking
 * one (task-create) turns it into a task of the user's "offline_orders" (task status 1 waiting,
 * 2 working, 3 done, 4 cancelled), the table the order tab lists.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class OfflineStub {

    private final State state;

    OfflineStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String h = StubServer.HOST_EMPLOYEE;
        server.route(h, "POST", "/v1/offline/task-create", this::taskCreate);
        server.route(h, "POST", "/v1/offline/task-collect-add", this::collectAdd);
        server.route(h, "POST", "/v1/offline/task-collect-remove", this::collectRemove);
        server.route(h, "GET", "/v1/offline/task-collect-list", this::collectList);
        server.route(h, "POST", "/v1/offline/order-change", this::orderChange);
        server.route(h, "GET", "/v1/offline/order/info", this::orderInfo);
        server.route(h, "GET", "/v1/offline/task/info", this::taskInfo);
        server.route(h, "POST", "/v1/offline/task-cancel", this::taskCancel);
        server.route(h, "POST", "/v1/offline/report", this::report);
        server.route(h, "POST", "/v1/offline/task-punch-info", this::punchInfo);
        server.route(h, "POST", "/v1/offline/task-punch-add", this::punchAdd);
        server.route(h, "POST", "/v1/offline/task-end", this::taskEnd);
        server.route(StubServer.HOST_COMMON, "POST", "/v1/relation/create", this::relationCreate);
    }

    /** The open order order_id; 400 when there is none. */
    private JsonObject order(Call call) throws ApiError {
        JsonObject order = state.byId("offline_job_orders", call.integer("order_id", -1));
        if (order == null) {
            throw ApiError.badRequest("订单不存在");
        }
        return order;
    }

    /** The user's task tid (or the name given); 400 when the user has no such task. */
    private JsonObject task(Call call, String name) throws ApiError {
        for (JsonObject task : state.ofUser("offline_orders", call.uid())) {
            if (Json.integer(task, "id", -1) == call.integer(name, -2)) {
                return task;
            }
        }
        throw ApiError.badRequest("订单不存在");
    }

    /** Now as the app shows times, "yyyy-MM-dd HH:mm". */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /**
     * The open order with places left nearest to the user's matching place that the user has
     * neither taken nor passed over ("_passed" of the matching state), or null.
     */
    static JsonObject nearestOpenOrder(State state, JsonObject user) {
        JsonObject match = user.getAsJsonObject("_offline_match");
        List<Integer> passed = Json.ints(match, "_passed");
        for (JsonObject task : state.ofUser("offline_orders", Json.integer(user, "id", 0))) {
            passed.add(Json.integer(task, "oid", -1));
        }
        JsonObject nearest = null;
        for (JsonObject order : state.objects("offline_job_orders")) {
            int status = Json.integer(order, "status", 0);
            if ((status == 1 || status == 2) && Json.integer(order, "need_number", 0) > 0 && !passed.contains(Json.integer(order, "id", 0))
                    && (nearest == null || metres(match, order) < metres(match, nearest))) {
                nearest = order;
            }
        }
        return nearest;
    }

    private static int metres(JsonObject place, JsonObject order) {
        return Json.distance(Json.dbl(place, "lat", 0), Json.dbl(place, "lon", 0), Json.dbl(order, "lat", 0), Json.dbl(order, "lon", 0));
    }

    /** "1.2km" from the place the user matches around (the user's offline matching place). */
    static String distance(JsonObject user, JsonObject order) {
        JsonObject place = user.has("_offline_match") ? user.getAsJsonObject("_offline_match") : new JsonObject();
        return String.format(java.util.Locale.ROOT, "%.1fkm", metres(place, order) / 1000.0);
    }

    /** OrderOfflineCollectBean (the card of OrderOfflineBean.OrderBean and the work address). */
    static JsonObject card(JsonObject user, JsonObject order) {
        JsonObject card = Json.publicObject(order);
        card.addProperty("distance", distance(user, order));
        card.addProperty("work_address", Json.str(order, "address", ""));
        card.addProperty("collect_status", Json.ints(order, "_collected_by").contains(Json.integer(user, "id", 0)) ? 1 : 0);
        return card;
    }

    /**
     * {order_id, take_type}: takes one place of an open order for a certified user, once, and
     * answers OrderOfflineTaskBean {tid}. An order with no place left is full (status 3); a match
     * on this order ends.
     */
    private Object taskCreate(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject order = order(call);
        int uid = Json.integer(user, "id", 0);
        if (Json.integer(user, "has_certification_p", 0) != 1) {
            throw ApiError.badRequest("请先完成实名认证");
        }
        int status = Json.integer(order, "status", 0);
        int places = Json.integer(order, "need_number", 0);
        if ((status != 1 && status != 2) || places <= 0) {
            throw ApiError.badRequest("订单已被抢完");
        }
        for (JsonObject task : state.ofUser("offline_orders", uid)) {
            int taskStatus = Json.integer(task, "status", 0);
            if (Json.integer(task, "oid", -1) == Json.integer(order, "id", 0) && (taskStatus == 1 || taskStatus == 2)) {
                throw ApiError.badRequest("你已抢过该订单");
            }
        }
        order.addProperty("need_number", places - 1);
        if (places == 1) {
            order.addProperty("status", 3);
        }
        int serial = 0;
        for (JsonObject task : state.ofUser("offline_orders", uid)) {
            serial = Math.max(serial, Json.integer(task, "serial", 0));
        }
        JsonObject task = new JsonObject();
        task.addProperty("id", state.nextId("offline_orders"));
        task.addProperty("oid", Json.integer(order, "id", 0));
        task.addProperty("mid", 0);
        task.addProperty("has_dismiss", 0);
        task.addProperty("work_date", Json.str(order, "work_date", ""));
        task.addProperty("status", 1);
        task.addProperty("cancel_type", 0);
        task.addProperty("boss_id", Json.integer(order, "boss_id", 0));
        task.addProperty("work_time", Json.str(order, "work_time", ""));
        task.addProperty("is_use_punch", Json.integer(order, "is_use_punch", 0));
        task.addProperty("day", 1);
        task.addProperty("title", Json.str(order, "title", ""));
        task.addProperty("serial", serial + 1);
        task.add("label_text", order.get("label_text").deepCopy());
        task.addProperty("in_white_list", 0);
        task.addProperty("in_black_list", 0);
        task.addProperty("cancel_at", "");
        task.addProperty("_uid", uid);
        task.addProperty("_take_type", call.str("take_type", "normal"));
        state.list("offline_orders").add(task);
        JsonObject match = user.getAsJsonObject("_offline_match");
        if (match != null && Json.integer(match, "_order_id", -1) == Json.integer(order, "id", 0)) {
            match.addProperty("status", 0);
            match.addProperty("matching", 0);
            match.remove("_order_id");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tid", Json.integer(task, "id", 0));
        return answer;
    }

    /**
     * {order_id, reason_id}: the user passes over an order (the reason is recorded as
     * "offline_order_change") and matching goes on searching for another.
     */
    private Object orderChange(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject order = order(call);
        JsonObject match = user.getAsJsonObject("_offline_match");
        if (!match.has("_passed")) {
            match.add("_passed", new JsonArray());
        }
        match.getAsJsonArray("_passed").add(Json.integer(order, "id", 0));
        match.addProperty("status", 1);
        match.addProperty("matching", 0);
        match.remove("_order_id");
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", Json.integer(user, "id", 0));
        entry.addProperty("order_id", Json.integer(order, "id", 0));
        entry.addProperty("reason_id", call.integer("reason_id", 0));
        state.record("offline_order_change", entry);
        return new JsonObject();
    }

    /** OrderOfflineDetailBean of an open order {id}: the order's own status (-1, 1..5). */
    private Object orderInfo(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject order = state.byId("offline_job_orders", call.integer("id", -1));
        if (order == null) {
            throw ApiError.badRequest("订单不存在");
        }
        JsonObject detail = card(user, order);
        detail.addProperty("oid", Json.integer(order, "id", 0));
        return detail;
    }

    /**
     * OrderOfflineDetailBean of the user's task {task_id}: its order's details under the task's id,
     * status (1..4) and cancel time, oid the order.
     */
    private Object taskInfo(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject task = task(call, "task_id");
        JsonObject detail = card(user, state.byId("offline_job_orders", Json.integer(task, "oid", -1)));
        detail.addProperty("id", Json.integer(task, "id", 0));
        detail.addProperty("oid", Json.integer(task, "oid", 0));
        detail.addProperty("status", Json.integer(task, "status", 0));
        detail.addProperty("cancel_time", Json.str(task, "cancel_at", ""));
        return detail;
    }

    /** {tid}: the user cancels a task that has not started; its place opens again. */
    private Object taskCancel(Call call) throws ApiError {
        JsonObject task = task(call, "tid");
        if (Json.integer(task, "status", 0) != 1) {
            throw ApiError.badRequest("订单已开工，不能取消");
        }
        task.addProperty("status", 4);
        task.addProperty("cancel_type", 1);
        task.addProperty("cancel_at", now());
        JsonObject order = state.byId("offline_job_orders", Json.integer(task, "oid", -1));
        order.addProperty("need_number", Json.integer(order, "need_number", 0) + 1);
        if (Json.integer(order, "status", 0) == 3) {
            order.addProperty("status", 2);
        }
        return new JsonObject();
    }

    /** {order_id, content}: a complaint about an order the user worked on, recorded as "offline_report". */
    private Object report(Call call) throws ApiError {
        int uid = call.uid();
        String content = call.required("content", "请输入投诉内容");
        int orderId = Json.integer(order(call), "id", 0);
        boolean worked = false;
        for (JsonObject task : state.ofUser("offline_orders", uid)) {
            worked |= Json.integer(task, "oid", -1) == orderId;
        }
        if (!worked) {
            throw ApiError.badRequest("只能举报自己做过的订单");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("order_id", orderId);
        entry.addProperty("content", content);
        state.record("offline_report", entry);
        return new JsonObject();
    }

    /** How far from the order's place (metres) a punch may be made. */
    static final int PUNCH_RANGE = 500;

    /** The task of a punch: not finished nor cancelled, else 400. */
    private JsonObject punchTask(Call call) throws ApiError {
        JsonObject task = task(call, "tid");
        int status = Json.integer(task, "status", 0);
        if (status != 1 && status != 2) {
            throw ApiError.badRequest("该订单已结束，不能打卡");
        }
        return task;
    }

    /**
     * Checks a punch (what: 打卡, 签到) of the call: made within the day (its first and last
     * second), within range metres of the place, with the photo uploaded under the id of
     * parameter photoId; answers the photo's URL.
     */
    static String photoPunch(State state, Call call, long[] day, JsonObject place, int range, String what, String photoId) throws ApiError {
        long now = System.currentTimeMillis() / 1000;
        if (now < day[0] || now > day[1]) {
            throw ApiError.badRequest("不在" + what + "时间内");
        }
        if (Json.distance(call.dbl("lat", 0), call.dbl("lon", 0), Json.dbl(place, "lat", 0), Json.dbl(place, "lon", 0)) > range) {
            throw ApiError.badRequest("不在" + what + "范围内");
        }
        State.UploadRecord photo = upload(state, call.integer(photoId, -1));
        if (photo == null) {
            throw ApiError.badRequest("请上传" + what + "照片");
        }
        return call.base + photo.path();
    }

    /** The uploaded file of this id, or null. */
    static State.UploadRecord upload(State state, int id) {
        for (State.UploadRecord upload : state.uploads()) {
            if (upload.id == id) {
                return upload;
            }
        }
        return null;
    }

    /** The seconds of the task's work date: its first and last. */
    private static long[] workDay(JsonObject task) {
        long start = LocalDate.parse(Json.str(task, "work_date", "")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return new long[]{start, start + 24 * 3600 - 1};
    }

    /**
     * TaskPunchInfo of a task {tid}: its one working time with the punches made (up, then down)
     * and, until both are made, the next punch (0 on duty, 1 off duty) open all the work date;
     * end_task while working.
     */
    private Object punchInfo(Call call) throws ApiError {
        JsonObject task = punchTask(call);
        JsonObject order = state.byId("offline_job_orders", Json.integer(task, "oid", -1));
        String[] hours = Json.str(task, "work_time", "-").split("-");
        JsonArray punches = task.has("_punches") ? task.getAsJsonArray("_punches") : new JsonArray();
        JsonObject window = new JsonObject();
        window.addProperty("start_time", workDay(task)[0]);
        window.addProperty("end_time", workDay(task)[1]);
        window.addProperty("punch_type", punches.size());
        JsonObject made = new JsonObject();
        for (int i = 0; i < punches.size(); i++) {
            made.add(i == 0 ? "up" : "down", punches.get(i));
        }
        JsonObject working = new JsonObject();
        working.addProperty("start_time", hours[0]);
        working.addProperty("end_time", hours.length > 1 ? hours[1] : "");
        working.addProperty("can_punch_status", punches.size() < 2 ? 1 : 0);
        working.add("can_punch_info", window);
        working.add("punch_info", punches.size() == 0 ? new JsonArray() : Json.array(java.util.Collections.singletonList(made)));
        JsonObject answer = new JsonObject();
        answer.addProperty("now_time", System.currentTimeMillis() / 1000);
        answer.addProperty("title", Json.str(task, "title", ""));
        answer.addProperty("work_date", Json.str(task, "work_date", ""));
        answer.addProperty("work_time", Json.str(task, "work_time", ""));
        answer.addProperty("lat", Json.dbl(order, "lat", 0));
        answer.addProperty("lon", Json.dbl(order, "lon", 0));
        answer.addProperty("distance", PUNCH_RANGE);
        answer.addProperty("end_task", Json.integer(task, "status", 0) == 2);
        answer.add("working_time", Json.array(java.util.Collections.singletonList(working)));
        return answer;
    }

    /**
     * {tid, lat, lon, address, attach_id}: a punch on the work date, within range of the order's
     * place, with an uploaded photo; the first starts the work (status 2), the second ends it (3).
     */
    private Object punchAdd(Call call) throws ApiError {
        JsonObject task = punchTask(call);
        JsonObject order = state.byId("offline_job_orders", Json.integer(task, "oid", -1));
        String photo = photoPunch(state, call, workDay(task), order, PUNCH_RANGE, "打卡", "attach_id");
        if (!task.has("_punches")) {
            task.add("_punches", new JsonArray());
        }
        JsonArray punches = task.getAsJsonArray("_punches");
        JsonObject punch = new JsonObject();
        punch.addProperty("punch_type", punches.size() + 1);
        punch.addProperty("address", call.str("address", ""));
        punch.addProperty("punch_time", now().substring(11));
        punch.addProperty("img", photo);
        punches.add(punch);
        task.addProperty("status", punches.size() == 1 ? 2 : 3);
        return new JsonObject();
    }

    /** {tid}: the user leaves a task that is under way early; it ends (status 3), recorded as "offline_task_end". */
    private Object taskEnd(Call call) throws ApiError {
        JsonObject task = task(call, "tid");
        if (Json.integer(task, "status", 0) != 2) {
            throw ApiError.badRequest("订单未在工作中");
        }
        task.addProperty("status", 3);
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", Json.integer(task, "_uid", 0));
        entry.addProperty("tid", Json.integer(task, "id", 0));
        state.record("offline_task_end", entry);
        return new JsonObject();
    }

    /** 1 when the user has a nearby-work relation of this kind ("boss", "black_boss") with the employer, else 0. */
    static int related(State state, int uid, int boss, String kind) {
        for (JsonObject relation : state.ofUser("relations", uid)) {
            if (kind.equals(Json.str(relation, "_kind", "")) && "offline".equals(Json.str(relation, "_source", ""))
                    && Json.integer(relation, "uid", -1) == boss) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * {source offline, operation 1 my boss / 2 not wanted, who the boss}: a relation with an
     * employer the user has worked for, either kind once.
     */
    private Object relationCreate(Call call) throws ApiError {
        int uid = call.uid();
        int operation = call.integer("operation", 0);
        if (operation != 1 && operation != 2) {
            throw ApiError.badRequest("参数错误");
        }
        int boss = call.integer("who", -1);
        String company = null;
        for (JsonObject task : state.ofUser("offline_orders", uid)) {
            JsonObject order = state.byId("offline_job_orders", Json.integer(task, "oid", -1));
            if (Json.integer(task, "boss_id", -2) == boss && order != null) {
                company = Json.str(order, "company_name", "");
            }
        }
        if (company == null) {
            throw ApiError.badRequest("你还没有为该雇主工作过");
        }
        String kind = operation == 1 ? "boss" : "black_boss";
        if (related(state, uid, boss, "boss") + related(state, uid, boss, "black_boss") > 0) {
            throw ApiError.badRequest("已经添加过该企业");
        }
        JsonObject relation = new JsonObject();
        relation.addProperty("id", state.nextId("relations"));
        relation.addProperty("_uid", uid);
        relation.addProperty("_kind", kind);
        relation.addProperty("_source", call.str("source", "offline"));
        relation.addProperty("uid", boss);
        relation.addProperty("company_name", company);
        state.list("relations").add(relation);
        return new JsonObject();
    }

    /**
     * Adds the user to the item's "_collected_by" (collect) or takes the user off it; 400 with
     * message when the user is already on it, or not on it.
     */
    static Object collect(JsonObject item, int uid, boolean add, String message) throws ApiError {
        if (Json.ints(item, "_collected_by").contains(uid) == add) {
            throw ApiError.badRequest(message);
        }
        if (!item.has("_collected_by")) {
            item.add("_collected_by", new JsonArray());
        }
        if (add) {
            item.getAsJsonArray("_collected_by").add(uid);
        } else {
            item.getAsJsonArray("_collected_by").remove(new JsonPrimitive(uid));
        }
        return new JsonObject();
    }

    /** {order_id}: the user collects an open order. */
    private Object collectAdd(Call call) throws ApiError {
        return collect(order(call), call.uid(), true, "已收藏该订单");
    }

    /** {order_id}: the user's collect of an order ends. */
    private Object collectRemove(Call call) throws ApiError {
        return collect(order(call), call.uid(), false, "未收藏该订单");
    }

    /** List of OrderOfflineCollectBean: the orders the user collected, a page of them. */
    private Object collectList(Call call) throws ApiError {
        JsonObject user = call.user();
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject order : state.objects("offline_job_orders")) {
            if (Json.ints(order, "_collected_by").contains(Json.integer(user, "id", 0))) {
                matched.add(card(user, order));
            }
        }
        return Json.page(matched, call.page(), call.limit());
    }
}
