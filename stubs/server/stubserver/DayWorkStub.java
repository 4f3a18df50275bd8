/*
 * Stand-in for the app's backend servers (part of stubserver): the home tab's day-rate work. The
 * employers' open day-rate orders are the seed's "job_orders" (id = the oid that the user's orders
 * and invitations name; _status 1 open, 0 ended; _taken of need_number places filled). Grabbing one
 * (POST EMPLOYEE/v1/task/take) fills a place and adds a row to the user's "orders", in the shape
 * of the seed's rows, which the order tab lists as 待开工; GET SERVICE/employee-job-order-detail
 * answers an order's OrderDetail. The *_text fields are made here from the order and the user.
 * Around them: matching on the home tab (employee-job-operate / -order, the user's _job), the
 * details before and after grabbing, changing and collecting orders, the nearby list and its work
 * types, the job requirements (_demands) and their work-type labels (day_labels), the daily picks
 * and their feedback, the suspension notice with its assessment orders ("assessments"), QR tasks
 * and the talent-pool invitations ("invites").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class DayWorkStub {

    private final State state;

    DayWorkStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route(StubServer.HOST_EMPLOYEE, "POST", "/v1/task/take", this::take);
        server.route(StubServer.HOST_SERVICE, "GET", "/employee-job-order-detail", this::orderDetail);
        server.route(StubServer.HOST_SERVICE, "POST", "/employee-job-operate", this::jobOperate);
        server.route(StubServer.HOST_SERVICE, "GET", "/employee-job-order", this::jobOrderMatch);
        server.route(StubServer.HOST_SERVICE, "GET", "/employee-job-order-list", this::jobOrderList);
        server.route(StubServer.HOST_SERVICE, "GET", "/employee-job-labels", this::jobLabels);
        String h = StubServer.HOST_EMPLOYEE;
        server.route(h, "POST", "/v1/task/new-order-info", this::newOrderInfo);
        server.route(h, "POST", "/v1/task/new-info", this::newInfo);
        server.route(h, "POST", "/v1/task/changeOrder", this::changeOrder);
        server.route(h, "POST", "/v1/index/cancelMatch", this::cancelMatch);
        server.route(h, "POST", "/v1/collect/add", call -> collect(call, true));
        server.route(h, "POST", "/v1/collect/cancel", call -> collect(call, false));
        server.route(h, "GET", "/v1/collect/list", this::collectList);
        server.route(h, "POST", "/v1/task/jobDemands", this::jobDemands);
        server.route(h, "GET", "/v1/task/demand", this::demand);
        server.route(StubServer.HOST_COMMON, "GET", "/v1/label/lists", this::labelLists);
        server.route(h, "GET", "/v1/best/list", this::bestList);
        server.route(h, "POST", "/v1/best/feedback", this::bestFeedback);
        server.route(h, "GET", "/v1/index/close-show", this::closeShow);
        server.route(h, "GET", "/v1/assess/list", this::assessList);
        server.route(h, "GET", "/v1/index/get_assess_detail", this::assessDetail);
        server.route(h, "POST", "/v1/assess/add", this::assessAdd);
        server.route(h, "POST", "/v1/task/QrCodeTakeTask", this::qrTake);
        server.route(h, "GET", "/v1/task/invite-list", this::inviteList);
        server.route(h, "POST", "/v1/task/invite-accept", this::inviteAccept);
        server.route(h, "POST", "/v1/task/invite-refuse", this::inviteRefuse);
        server.route(StubServer.HOST_COMMON, "GET", "/v1/chat/clear_invite", this::clearInvites);
    }

    // ---- the open orders as the app's beans show them ----

    /** The job order with this id; 400 "订单不存在" when there is none. */
    static JsonObject jobOrder(State state, int oid) throws ApiError {
        JsonObject job = state.byId("job_orders", oid);
        if (job == null) {
            throw ApiError.badRequest("订单不存在");
        }
        return job;
    }

    /** The user's row of orders for the job order oid that is not cancelled, or null. */
    static JsonObject takenRow(State state, int uid, int oid) {
        for (JsonObject row : state.ofUser("orders", uid)) {
            if (Json.integer(row, "oid", -1) == oid && Json.integer(row, "status", 0) != -1) {
                return row;
            }
        }
        return null;
    }

    /**
     * A job order as QdOrderBean (and JobOrderBean.OrderBean) read it, for uid (or null): the
     * order's public fields, its distance from lat/lon in metres with distance_text, collect (1
     * collected, 2 not), is_do (1 where the user finished an order of this employer, else 2),
     * the texts of price, hours, shift, insurance, sharing and day, and type 1 (a day-rate order).
     */
    static JsonObject listRow(State state, JsonObject job, Integer uid, double lat, double lon) {
        JsonObject row = Json.publicObject(job);
        int distance = Json.distance(lat, lon, Json.dbl(job, "lat", 0), Json.dbl(job, "lon", 0));
        boolean done = false;
        if (uid != null) {
            for (JsonObject order : state.ofUser("orders", uid)) {
                done |= Json.integer(order, "status", 0) == 1 && Json.integer(order, "uid", -1) == Json.integer(job, "uid", -2);
            }
        }
        row.addProperty("type", 1);
        row.addProperty("distance", distance);
        row.addProperty("distance_text", distance == 0 ? "" : distance < 1000 ? distance + "m" : String.format("%.1fkm", distance / 1000.0));
        row.addProperty("collect", uid != null && Json.ints(job, "_collected_by").contains(uid) ? 1 : 2);
        row.addProperty("is_do", done ? 1 : 2);
        row.addProperty("is_do_text", done ? "之前做过" : "");
        row.addProperty("price_text", Json.str(job, "price", "0") + "元/小时");
        int hours = hours(Json.str(job, "work_time", ""));
        row.addProperty("duration", hours + "时");
        row.addProperty("duration_text", hours + "小时");
        row.addProperty("work_text", Json.str(job, "work", ""));
        row.addProperty("insurance_text", Json.integer(job, "insurance", 0) == 1 ? "含保险" : "");
        row.addProperty("share_text", Json.integer(job, "share_status", 0) == 1 ? "分享有奖" : "");
        row.addProperty("work_date_text", dayText(Json.str(job, "work_date", "")));
        row.addProperty("match_number", Json.integer(job, "_taken", 0));
        return row;
    }

    /** Hours of a "08:00-18:00" time span (a night shift runs past midnight); 0 when unreadable. */
    static int hours(String span) {
        String[] parts = span.split("-");
        try {
            int from = LocalTime.parse(parts[0].trim()).getHour();
            int to = LocalTime.parse(parts[1].trim()).getHour();
            return (to - from + 24) % 24;
        } catch (DateTimeParseException | ArrayIndexOutOfBoundsException e) {
            return 0;
        }
    }

    /** 今天 / 明天 / 后天 or the date itself. */
    static String dayText(String date) {
        try {
            long days = LocalDate.parse(date).toEpochDay() - LocalDate.now().toEpochDay();
            return days == 0 ? "今天" : days == 1 ? "明天" : days == 2 ? "后天" : date;
        } catch (DateTimeParseException e) {
            return date;
        }
    }

    /** The user's matching point (_job lat/lon), or 0,0. */
    static double[] userPoint(JsonObject user) {
        JsonObject job = user != null && user.has("_job") ? user.getAsJsonObject("_job") : new JsonObject();
        try {
            return new double[]{Double.parseDouble(Json.str(job, "lat", "0")), Double.parseDouble(Json.str(job, "lon", "0"))};
        } catch (NumberFormatException e) {
            return new double[]{0, 0};
        }
    }

    /**
     * {order_id}: OrderDetail of the job order, its distance from the user's matching point; the
     * work address, coordinates (as text), contacts, contents and pictures.
     */
    private Object orderDetail(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject job = jobOrder(state, call.integer("order_id", -1));
        double[] point = userPoint(user);
        JsonObject detail = listRow(state, job, call.uid(), point[0], point[1]);
        detail.addProperty("work_address", Json.str(job, "address", ""));
        detail.addProperty("lat", Json.str(job, "lat", ""));
        detail.addProperty("lon", Json.str(job, "lon", ""));
        detail.addProperty("pre_fee_text", Json.str(job, "pre_fee", "0.00") + "元");
        return detail;
    }

    /**
     * {oid, take_type, best_id | assess_id, auth_code, verify_id}: the user grabs a place of the
     * job order. Refused for an uncertified user, an ended order, one the user already holds, a
     * full one, and a pay_type 1 order without the Alipay verification (auth_code and verify_id).
     * take_type hpush needs today's best_id; an assessment order (_assess_only) is taken only as
     * adminAssess with the user's generated assessment (status 5) that offers it, which then
     * turns 考核中 with the new row as its tid. The new row of orders is 待开工 (status 3); its id
     * is the answer's.
     */
    private Object take(Call call) throws ApiError {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Json.integer(takePlace(call, jobOrder(state, call.integer("oid", -1)), call.str("take_type", "").trim()), "id", 0));
        return answer;
    }

    /** The checks and the new row of a take (see take). */
    private JsonObject takePlace(Call call, JsonObject job, String takeType) throws ApiError {
        int uid = call.uid();
        JsonObject user = call.user();
        int oid = Json.integer(job, "id", 0);
        if (Json.integer(user, "has_certification_p", 0) != 1) {
            throw ApiError.badRequest("请先完成实名认证");
        }
        if (Json.integer(job, "_status", 0) != 1) {
            throw ApiError.badRequest("订单已结束");
        }
        if (takenRow(state, uid, oid) != null) {
            throw ApiError.badRequest("您已抢过该订单");
        }
        if (Json.integer(job, "_taken", 0) >= Json.integer(job, "need_number", 0)) {
            throw ApiError.badRequest("订单已被抢完，请重新匹配");
        }
        if (Json.integer(job, "pay_type", 0) == 1 && (!call.has("auth_code") || !call.has("verify_id"))) {
            throw ApiError.badRequest("该订单需先完成支付宝验证");
        }
        if ("hpush".equals(takeType) && call.integer("best_id", 0) != bestId()) {
            throw ApiError.badRequest("这条消息已经过期");
        }
        JsonObject assessment = null;
        if ("adminAssess".equals(takeType) || Json.bool(job, "_assess_only")) {
            assessment = state.byId("assessments", call.integer("assess_id", -1));
            if (!"adminAssess".equals(takeType) || assessment == null || Json.integer(assessment, "_uid", -1) != uid
                    || Json.integer(assessment, "status", 0) != 5 || !Json.ints(assessment, "_oids").contains(oid)) {
                throw ApiError.badRequest("考核单已失效");
            }
        }
        job.addProperty("_taken", Json.integer(job, "_taken", 0) + 1);
        JsonObject row = orderRow(job, uid, userPoint(user));
        row.addProperty("id", state.nextId("orders"));
        row.addProperty("is_assess", assessment != null ? 1 : 0);
        row.addProperty("_take_type", takeType);
        state.list("orders").add(row);
        if (assessment != null) {
            assessment.addProperty("status", 1);
            assessment.addProperty("status_text", "考核中");
            assessment.addProperty("tid", Json.integer(row, "id", 0));
            JsonObject order = new JsonObject();
            order.addProperty("title", Json.str(job, "title", ""));
            assessment.add("order", order);
        }
        return row;
    }

    /**
     * {oid}: the job order whose QR code the user scanned at the work site is taken as a place
     * (take_type qrcode), with the checks of a take; an unknown code is refused.
     */
    private Object qrTake(Call call) throws ApiError {
        JsonObject job = state.byId("job_orders", call.integer("oid", -1));
        if (job == null) {
            throw ApiError.badRequest("无效的二维码");
        }
        takePlace(call, job, "qrcode");
        return new JsonObject();
    }

    /** A row of orders (OrderListBean) for the user's place in job, 待开工, with nothing worked yet. */
    private JsonObject orderRow(JsonObject job, int uid, double[] point) {
        JsonObject listed = listRow(state, job, uid, point[0], point[1]);
        JsonObject row = new JsonObject();
        row.addProperty("oid", Json.integer(job, "id", 0));
        row.addProperty("uid", Json.integer(job, "uid", 0));
        for (String key : new String[]{"title", "time_type", "pay_type", "grab_orders_tip", "work_date", "work_time", "work", "price", "address", "company_name", "contact_ren_phone"}) {
            row.add(key, job.get(key).deepCopy());
        }
        row.addProperty("status", 3);
        row.addProperty("work_days", Json.integer(job, "days", 1));
        row.add("label_list", job.get("label_list").deepCopy());
        row.addProperty("distance", Json.str(listed, "distance_text", ""));
        row.addProperty("number", 1);
        row.addProperty("match_number", Json.integer(job, "_taken", 0));
        row.addProperty("start_time", startTime(Json.str(job, "work_date", ""), Json.str(job, "work_time", "")));
        row.add("section_time", new JsonArray());
        row.add("go_work", new JsonArray());
        row.add("off_work", new JsonArray());
        JsonObject salary = new JsonObject();
        for (String key : new String[]{"actual_salary", "salary", "appeal_salary", "buckle_salary", "traffic_fee", "delay_work_fee", "buckle_duration", "appeal_duration", "work_hour", "work_minute", "punch_salary"}) {
            salary.addProperty(key, 0);
        }
        for (String key : new String[]{"settlement_at", "duration", "buckle_remark", "created_at"}) {
            salary.addProperty(key, "");
        }
        row.add("work_salary_info", salary);
        row.addProperty("insurance", Json.integer(job, "insurance", 0) == 1);
        row.addProperty("cancel_type", "");
        row.addProperty("cancel_date", "");
        row.addProperty("is_talent", related(uid, "boss", job) ? 1 : 0);
        row.addProperty("is_blacklist", related(uid, "black_boss", job) ? 1 : 0);
        row.addProperty("work_address_lat", Json.dbl(job, "lat", 0));
        row.addProperty("work_address_lon", Json.dbl(job, "lon", 0));
        JsonObject appeal = new JsonObject();
        for (String key : new String[]{"appeal_id", "appeal_hour", "appeal_minute", "appeal_salary", "status"}) {
            appeal.addProperty(key, 0);
        }
        appeal.addProperty("fail_content", "");
        row.add("appeal", appeal);
        row.addProperty("appeal_able", 0);
        row.addProperty("has_appeal", 0);
        row.addProperty("_uid", uid);
        row.addProperty("_type", 1);
        return row;
    }

    /** Whether the user set job's employer as my boss (boss) or not wanted (black_boss) for day-rate work. */
    private boolean related(int uid, String kind, JsonObject job) {
        for (JsonObject relation : state.ofUser("relations", uid)) {
            if (kind.equals(Json.str(relation, "_kind", "")) && !relation.has("_source") && Json.integer(relation, "uid", -1) == Json.integer(job, "uid", -2)) {
                return true;
            }
        }
        return false;
    }

    /** Epoch seconds of the work day at the start of the work time; 0 when unreadable. */
    static long startTime(String date, String span) {
        try {
            return LocalDate.parse(date).atTime(LocalTime.parse(span.split("-")[0].trim())).atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    // ---- matching on the home tab ----

    private static JsonObject matchState(JsonObject user) {
        if (!user.has("_job")) {
            user.add("_job", new JsonObject());
        }
        return user.getAsJsonObject("_job");
    }

    /**
     * {status "1" | "0", lat, lon, address}: the user starts matching near the point (a certified
     * user with a point) or stops; employee-job-info reads the state back.
     */
    private Object jobOperate(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject job = matchState(user);
        if ("1".equals(call.str("status", "0"))) {
            if (Json.integer(user, "has_certification_p", 0) != 1) {
                throw ApiError.badRequest("请先完成实名认证");
            }
            if (call.dbl("lat", 0) == 0 || call.dbl("lon", 0) == 0) {
                throw ApiError.badRequest("请选择工作地址");
            }
            job.addProperty("lat", call.str("lat", ""));
            job.addProperty("lon", call.str("lon", ""));
            job.addProperty("address", call.str("address", ""));
            job.addProperty("status", 1);
        } else {
            job.addProperty("status", 0);
        }
        return new JsonObject();
    }

    /**
     * The open orders the user could grab, nearest the point first: not ended, not full, not
     * already held, not changed away from (oids in _job._changed), not kept for assessments
     * (_assess_only); within the distance and of the
     * work type (skill_label_id, a day_labels id) of the user's job demands when set.
     */
    private List<JsonObject> openOrders(JsonObject user, int uid, double lat, double lon) {
        JsonObject demands = user.has("_demands") ? user.getAsJsonObject("_demands") : new JsonObject();
        List<Integer> changed = Json.ints(matchState(user), "_changed");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject job : state.objects("job_orders")) {
            int oid = Json.integer(job, "id", 0);
            if (Json.integer(job, "_status", 0) != 1 || Json.integer(job, "_taken", 0) >= Json.integer(job, "need_number", 0)
                    || takenRow(state, uid, oid) != null || changed.contains(oid) || Json.bool(job, "_assess_only")) {
                continue;
            }
            JsonObject row = listRow(state, job, uid, lat, lon);
            JsonObject label = state.byId("day_labels", Json.integer(demands, "skill_label_id", 0));
            if ((Json.dbl(demands, "distance", 0) > 0 && Json.integer(row, "distance", 0) > Json.dbl(demands, "distance", 0))
                    || (label != null && !Json.strings(job, "label_list").contains(Json.str(label, "name", "")))) {
                continue;
            }
            out.add(row);
        }
        out.sort(Comparator.comparingInt(row -> Json.integer(row, "distance", 0)));
        return out;
    }

    /**
     * JobOrderBean: the matching state at the user's point and, while matching, the nearest open
     * order (matching 1) or none yet (matching 0); abnormal_status and abnormal_info from the
     * account's _abnormal (a suspension the user has not closed).
     */
    private Object jobOrderMatch(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject user = call.user();
        JsonObject job = matchState(user);
        double[] point = userPoint(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", Json.integer(job, "status", 0));
        answer.addProperty("lat", point[0]);
        answer.addProperty("lon", point[1]);
        answer.addProperty("matching", 0);
        if (Json.integer(job, "status", 0) == 1) {
            List<JsonObject> open = openOrders(user, uid, point[0], point[1]);
            if (!open.isEmpty()) {
                answer.addProperty("matching", 1);
                answer.add("order", open.get(0));
            }
        }
        JsonObject abnormal = user.has("_abnormal") ? user.getAsJsonObject("_abnormal") : null;
        boolean shown = abnormal != null && !Json.bool(abnormal, "_closed");
        answer.addProperty("abnormal_status", shown ? 1 : 0);
        if (shown) {
            answer.add("abnormal_info", abnormalInfo(uid, abnormal, point));
        }
        return answer;
    }

    /**
     * {oid, reason_id}: the matched order is passed over (it is not matched again) for the
     * reason given; the next employee-job-order matches the next one.
     */
    private Object changeOrder(Call call) throws ApiError {
        JsonObject user = call.user();
        int oid = Json.integer(jobOrder(state, call.integer("oid", -1)), "id", 0);
        JsonObject job = matchState(user);
        if (!job.has("_changed")) {
            job.add("_changed", new JsonArray());
        }
        job.getAsJsonArray("_changed").add(oid);
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", call.uid());
        entry.addProperty("oid", oid);
        entry.addProperty("reason_id", call.integer("reason_id", 0));
        state.record("change_order", entry);
        return new JsonObject();
    }

    /**
     * {type}: the user stops matching: the day-rate matching when it is on, else the nearby
     * (offline) matching of home tab 2, which sends the same request.
     */
    private Object cancelMatch(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject job = matchState(user);
        JsonObject offline = user.getAsJsonObject("_offline_match");
        if (Json.integer(job, "status", 0) == 1) {
            job.addProperty("status", 0);
        } else if (offline != null && Json.integer(offline, "status", 0) == 1) {
            offline.addProperty("status", 0);
            offline.addProperty("matching", 0);
            offline.remove("_order_id");
        } else {
            throw ApiError.badRequest("当前没有在匹配");
        }
        return new JsonObject();
    }

    // ---- nearby work, with filters ----

    /**
     * List of QdOrderBean: the open orders near the user's point, filtered by work_type (1 白班,
     * 2 夜班), distance (metres), min_price / max_price (0 = open), prefer ("1" employers the user
     * worked for, "2" the user's bosses, either when both; "0" any) and labels (a work type in the
     * order's labels or title); paged.
     */
    private Object jobOrderList(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject user = call.user();
        double[] point = userPoint(user);
        List<String> bosses = new ArrayList<>();
        for (JsonObject relation : state.ofUser("relations", uid)) {
            if ("boss".equals(Json.str(relation, "_kind", ""))) {
                bosses.add(Json.str(relation, "company_name", ""));
            }
        }
        List<String> prefer = Arrays.asList(call.str("prefer", "0").split(","));
        String label = call.str("labels", "");
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject row : openOrders(user, uid, point[0], point[1])) {
            double price = Json.dbl(row, "price", 0);
            boolean worked = Json.integer(row, "is_do", 2) == 1;
            boolean boss = bosses.contains(Json.str(row, "company_name", ""));
            if ((call.integer("work_type", 0) != 0 && Json.integer(row, "work_type", 0) != call.integer("work_type", 0))
                    || (call.integer("distance", 0) > 0 && Json.integer(row, "distance", 0) > call.integer("distance", 0))
                    || (call.dbl("min_price", 0) > 0 && price < call.dbl("min_price", 0))
                    || (call.dbl("max_price", 0) > 0 && price > call.dbl("max_price", 0))
                    || (!prefer.contains("0") && !(prefer.contains("1") && worked) && !(prefer.contains("2") && boss))
                    || (!label.isEmpty() && !Json.strings(row, "label_list").contains(label) && !Json.str(row, "title", "").contains(label))) {
                continue;
            }
            matched.add(row);
        }
        return Json.page(matched, call.page(), call.limit());
    }

    /** List of Lable: the work types of the open orders, each once. */
    private Object jobLabels(Call call) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject job : state.objects("job_orders")) {
            if (Json.integer(job, "_status", 0) == 1) {
                names.addAll(Json.strings(job, "label_list"));
            }
        }
        JsonArray answer = new JsonArray();
        for (String name : names) {
            JsonObject label = new JsonObject();
            label.addProperty("name", name);
            answer.add(label);
        }
        return answer;
    }

    // ---- order details before and after grabbing ----

    /**
     * OrderDetailBean for a row of the user's orders (or, with row null, for a place not yet
     * taken, status 0 等待确认): the row's fields with the job order's contacts, contents and
     * rates.
     */
    private JsonObject detailBean(JsonObject job, JsonObject row, int uid, double[] point) {
        JsonObject detail = row != null ? Json.publicObject(row) : Json.publicObject(orderRow(job, uid, point));
        if (row == null) {
            detail.addProperty("id", Json.integer(job, "id", 0));
            detail.addProperty("status", 0);
        }
        for (String key : new String[]{"contact_ren", "linkman_position", "order_no", "release_time", "contents", "payment_type"}) {
            detail.add(key, job.get(key).deepCopy());
        }
        detail.addProperty("description", Json.str(job, "contents", ""));
        detail.addProperty("address_short", Json.str(job, "township", ""));
        detail.addProperty("share_address", Json.str(job, "address", ""));
        detail.addProperty("time_types", Json.integer(job, "time_type", 1));
        detail.addProperty("type", 1);
        detail.addProperty("per_salary", String.format("%.2f", Json.dbl(job, "price", 0) * hours(Json.str(job, "work_time", ""))));
        detail.addProperty("deduction_fee", 0);
        detail.addProperty("need_number", Json.integer(job, "need_number", 0));
        detail.add("img", job.get("imgs").deepCopy());
        detail.addProperty("display_service_time", System.currentTimeMillis() / 1000);
        return detail;
    }

    /** {id}: a job order as the user sees it before grabbing (their row once they hold a place). */
    private Object newOrderInfo(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject job = jobOrder(state, call.integer("id", -1));
        return detailBean(job, takenRow(state, uid, Json.integer(job, "id", 0)), uid, userPoint(call.user()));
    }

    /** {id}: the user's order (a row of orders) by its id. */
    private Object newInfo(Call call) throws ApiError {
        int uid = call.uid();
        for (JsonObject row : state.ofUser("orders", uid)) {
            if (Json.integer(row, "id", -1) == call.integer("id", -2)) {
                return detailBean(jobOrder(state, Json.integer(row, "oid", -1)), row, uid, userPoint(call.user()));
            }
        }
        throw ApiError.badRequest("订单不存在");
    }

    // ---- collected orders (再想想) ----

    /** {oid}: collects the job order for the user (add) or removes it (cancel). */
    private Object collect(Call call, boolean add) throws ApiError {
        int uid = call.uid();
        JsonObject job = jobOrder(state, call.integer("oid", -1));
        List<Integer> by = Json.ints(job, "_collected_by");
        if (add == by.contains(uid)) {
            throw ApiError.badRequest(add ? "已收藏该订单" : "未收藏该订单");
        }
        if (add) {
            by.add(uid);
        } else {
            by.remove(Integer.valueOf(uid));
        }
        job.add("_collected_by", Json.array(by));
        return new JsonObject();
    }

    /**
     * List of CollectBean: the job orders the user collected, each with its oid, the user's
     * distance, places (number) and places taken (match_number), and matching 1 while it can
     * still be grabbed (open, not full, not held).
     */
    private Object collectList(Call call) throws ApiError {
        int uid = call.uid();
        double[] point = userPoint(call.user());
        List<JsonObject> collected = new ArrayList<>();
        for (JsonObject job : state.objects("job_orders")) {
            if (!Json.ints(job, "_collected_by").contains(uid)) {
                continue;
            }
            JsonObject row = listRow(state, job, uid, point[0], point[1]);
            int oid = Json.integer(job, "id", 0);
            row.addProperty("oid", oid);
            row.addProperty("distance", Json.str(row, "distance_text", ""));
            row.addProperty("insurance", Json.str(row, "insurance_text", ""));
            row.addProperty("work_days", Json.integer(job, "days", 1));
            row.addProperty("number", Json.integer(job, "need_number", 0));
            row.addProperty("working_date", Json.str(job, "work_date", ""));
            row.addProperty("matching", Json.integer(job, "_status", 0) == 1 && Json.integer(job, "_taken", 0) < Json.integer(job, "need_number", 0)
                    && takenRow(state, uid, oid) == null ? 1 : 0);
            collected.add(row);
        }
        return Json.page(collected, call.page(), 100);
    }

    // ---- job requirements ----

    /**
     * {lat, lon, address, distance (metres), type, timeType, jobType, skill_label}: the user's
     * job requirements, kept and read back by /v1/task/demand; matching and the daily picks keep
     * within their distance and work type. Answers the list of the user's requirements.
     */
    private Object jobDemands(Call call) throws ApiError {
        JsonObject user = call.user();
        if (!call.has("address") || call.dbl("lat", 0) == 0 || call.dbl("lon", 0) == 0) {
            throw ApiError.badRequest("请选择工作地址");
        }
        JsonObject demands = new JsonObject();
        demands.addProperty("lat", call.str("lat", "").trim());
        demands.addProperty("lon", call.str("lon", "").trim());
        demands.addProperty("address", call.str("address", ""));
        demands.addProperty("distance", (int) call.dbl("distance", 0));
        demands.addProperty("type", call.integer("type", 0));
        demands.addProperty("time_type", call.integer("timeType", 0));
        demands.addProperty("job_type", call.integer("jobType", 0));
        demands.addProperty("skill_label_id", call.integer("skill_label", 0));
        user.add("_demands", demands);
        JsonArray answer = new JsonArray();
        answer.add(demands.deepCopy());
        return answer;
    }

    /** DayGoodConficationBean: the user's job requirements (empty before any are set). */
    private Object demand(Call call) throws ApiError {
        JsonObject user = call.user();
        return user.has("_demands") ? user.getAsJsonObject("_demands").deepCopy() : new JsonObject();
    }

    /** {industry_id, keyword}: List of TagBean, the work types (day_labels) of the industry (0 all) whose name holds the keyword. */
    private Object labelLists(Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject label : state.objects("day_labels")) {
            if ((call.integer("industry_id", 0) == 0 || Json.integer(label, "_industry", 0) == call.integer("industry_id", 0))
                    && Json.str(label, "name", "").contains(call.str("keyword", ""))) {
                answer.add(Json.publicView(label));
            }
        }
        return answer;
    }

    // ---- daily picks (每日优选) ----

    /** The id of today's daily picks (one batch a day). */
    static int bestId() {
        return (int) LocalDate.now().toEpochDay();
    }

    /** Whether now is inside the daily picks hours of the system config. */
    private boolean picksOpen() {
        JsonObject window = state.object("system_config").getAsJsonObject("recommended");
        LocalTime now = LocalTime.now();
        return Json.integer(window, "status", 0) == 1 && !now.isBefore(LocalTime.parse(Json.str(window, "_open", "00:00")))
                && !now.isAfter(LocalTime.parse(Json.str(window, "_close", "00:00")));
    }

    /**
     * {page, work_type (shifts "3,2"), is_receiving (1 also full orders)}: DayGoodParentBean, today's
     * picks for the user: the open orders near the point of the user's job requirements, within
     * their distance (else 9 km) and work type, nearest first; op_status 2 to grab, 1 full.
     * Refused outside the daily picks hours.
     */
    private Object bestList(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject user = call.user();
        if (!picksOpen()) {
            throw ApiError.badRequest("每日优选未到开放时间");
        }
        JsonObject demands = user.has("_demands") ? user.getAsJsonObject("_demands") : new JsonObject();
        double[] point = demands.has("lat") ? new double[]{Json.dbl(demands, "lat", 0), Json.dbl(demands, "lon", 0)} : userPoint(user);
        int distance = Json.integer(demands, "distance", 0) > 0 ? Json.integer(demands, "distance", 0) : 9000;
        JsonObject label = state.byId("day_labels", Json.integer(demands, "skill_label_id", 0));
        // The picks' shifts: 3 白班 and 4 长白班 (10 hours or more) are day shifts, 2 夜班 night shifts.
        List<String> shifts = call.has("work_type") ? Arrays.asList(call.str("work_type", "").split(",")) : null;
        List<JsonObject> picks = new ArrayList<>();
        for (JsonObject job : state.objects("job_orders")) {
            JsonObject row = listRow(state, job, uid, point[0], point[1]);
            boolean full = Json.integer(job, "_taken", 0) >= Json.integer(job, "need_number", 0);
            if (Json.integer(job, "_status", 0) != 1 || takenRow(state, uid, Json.integer(job, "id", 0)) != null || Json.bool(job, "_assess_only")
                    || (full && call.integer("is_receiving", 0) != 1) || Json.integer(row, "distance", 0) > distance
                    || (label != null && !Json.strings(job, "label_list").contains(Json.str(label, "name", "")))
                    || (shifts != null && !(shifts.contains("2") && Json.integer(job, "work_type", 1) == 2
                    || shifts.contains("3") && Json.integer(job, "work_type", 1) == 1
                    || shifts.contains("4") && Json.integer(job, "work_type", 1) == 1 && hours(Json.str(job, "work_time", "")) >= 10))) {
                continue;
            }
            row.addProperty("oid", Json.integer(job, "id", 0));
            row.addProperty("number", Json.integer(job, "need_number", 0));
            row.addProperty("working_date", Json.str(job, "work_date", ""));
            row.addProperty("work_days", Json.integer(job, "days", 1));
            int metres = Json.integer(row, "distance", 0);
            row.addProperty("_metres", metres);
            // DayGoodChangeAdapter adds "元/小时" to the price and the unit to the distance.
            row.addProperty("price_text", Json.str(job, "price", "0"));
            row.addProperty("distance", metres < 1000 ? String.valueOf(metres) : String.format(java.util.Locale.ROOT, "%.1f", metres / 1000.0));
            row.addProperty("unit", metres < 1000 ? "m" : "km");
            row.addProperty("insurance", Json.str(row, "insurance_text", ""));
            row.addProperty("op_status", full ? 1 : 2);
            row.addProperty("op_remark", "");
            row.addProperty("interview_text", "");
            picks.add(row);
        }
        picks.sort(Comparator.comparingInt(row -> Json.integer(row, "_metres", 0)));
        JsonObject answer = new JsonObject();
        answer.addProperty("best_id", bestId());
        answer.addProperty("total", picks.size());
        answer.add("list", Json.page(picks, call.page(), call.limit()));
        return answer;
    }

    /**
     * {best_id, reason_type (1, 2, or 3 with min_price, industry_id "[..]" and remark)}: the user's
     * feedback on today's picks, recorded as "best_feedback".
     */
    private Object bestFeedback(Call call) throws ApiError {
        int uid = call.uid();
        if (call.integer("best_id", 0) != bestId()) {
            throw ApiError.badRequest("这条消息已经过期");
        }
        int type = call.integer("reason_type", 0);
        if (type < 1 || type > 3) {
            throw ApiError.badRequest("请选择反馈原因");
        }
        if (type == 3 && (call.integer("min_price", 0) <= 0 || !call.has("remark"))) {
            throw ApiError.badRequest("请填写最低接受工价和备注");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("best_id", bestId());
        entry.addProperty("reason_type", type);
        entry.addProperty("min_price", call.integer("min_price", 0));
        entry.addProperty("industry_id", call.str("industry_id", ""));
        entry.addProperty("remark", call.str("remark", ""));
        state.record("best_feedback", entry);
        return new JsonObject();
    }

    // ---- the account's suspension and assessment orders (考核单) ----

    /**
     * AbnormalInfoBean: the suspension (_abnormal) with the state of its assessment (assess_id):
     * assess_info (status 5 generated, 1 taken, else waiting; its times and tid), the orders it
     * offers (assess_orders: matching 1, has_take once held) and the one taken (orders).
     */
    private JsonObject abnormalInfo(int uid, JsonObject abnormal, double[] point) {
        JsonObject info = Json.publicObject(abnormal);
        JsonObject assessment = state.byId("assessments", Json.integer(abnormal, "assess_id", -1));
        JsonObject assessInfo = new JsonObject();
        JsonArray offered = new JsonArray();
        if (assessment != null) {
            for (String key : new String[]{"status", "generate_time", "task_time", "tid"}) {
                if (assessment.has(key)) {
                    assessInfo.add(key, assessment.get(key).deepCopy());
                }
            }
            for (int oid : Json.ints(assessment, "_oids")) {
                JsonObject job = state.byId("job_orders", oid);
                JsonObject row = listRow(state, job, uid, point[0], point[1]);
                JsonObject held = takenRow(state, uid, oid);
                row.addProperty("matching", 1);
                row.addProperty("has_take", held != null ? 1 : 0);
                row.addProperty("tid", held != null ? Json.integer(held, "id", 0) : 0);
                row.addProperty("work_days", Json.integer(job, "days", 1));
                offered.add(row);
                if (held != null) {
                    info.add("orders", row.deepCopy());
                }
            }
        }
        info.add("assess_info", assessInfo);
        info.add("assess_orders", offered);
        return info;
    }

    /** The suspension notice is closed: the home tab no longer shows it. */
    private Object closeShow(Call call) throws ApiError {
        JsonObject user = call.user();
        if (!user.has("_abnormal")) {
            throw ApiError.badRequest("账号状态正常");
        }
        user.getAsJsonObject("_abnormal").addProperty("_closed", true);
        return new JsonObject();
    }

    /** {page, limit}: List of KaoHeOrderBean, the user's assessment applications, latest first. */
    private Object assessList(Call call) throws ApiError {
        List<JsonObject> mine = state.ofUser("assessments", call.uid());
        mine.sort(Comparator.comparingInt((JsonObject a) -> Json.integer(a, "id", 0)).reversed());
        return Json.page(mine, call.page(), call.limit());
    }

    /** {assess_id}: KaoheDetailBean, one of the user's assessment applications. */
    private Object assessDetail(Call call) throws ApiError {
        JsonObject assessment = state.byId("assessments", call.integer("assess_id", -1));
        if (assessment == null || Json.integer(assessment, "_uid", -1) != call.uid()) {
            throw ApiError.badRequest("考核记录不存在");
        }
        return Json.publicView(assessment);
    }

    /**
     * {id (the suspension), assess_date, assess_duty (2 白班, 3 夜班), assess_explain,
     * accept_faraway, address, address_info, lat, lon}: applies for an assessment, which uses
     * one of the month's chances (en_assess_num); it waits to be generated (status 0).
     */
    private Object assessAdd(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject user = call.user();
        JsonObject abnormal = user.has("_abnormal") ? user.getAsJsonObject("_abnormal") : null;
        if (abnormal == null || Json.integer(abnormal, "id", -1) != call.integer("id", -2)) {
            throw ApiError.badRequest("账号无需考核");
        }
        if (Json.integer(abnormal, "en_assess_num", 0) <= 0) {
            throw ApiError.badRequest("本月考核单机会已用完");
        }
        String date = call.required("assess_date", "请选择考核日期");
        String explain = call.required("assess_explain", "请填写技能说明");
        String address = call.required("address", "请选择工作地址");
        JsonObject assessment = new JsonObject();
        assessment.addProperty("id", state.nextId("assessments"));
        assessment.addProperty("_uid", uid);
        assessment.addProperty("status", 0);
        assessment.addProperty("status_text", "待考核");
        assessment.addProperty("created_at_text", LocalDate.now().toString());
        assessment.addProperty("assess_date", date);
        assessment.addProperty("assess_duty", call.integer("assess_duty", 2));
        assessment.addProperty("assess_explain", explain);
        assessment.addProperty("accept_faraway", call.integer("accept_faraway", 0));
        assessment.addProperty("distance", "10");
        assessment.addProperty("address", address);
        assessment.addProperty("address_info", call.str("address_info", ""));
        assessment.addProperty("created_at", LocalDate.now() + " " + LocalTime.now().withNano(0));
        assessment.addProperty("tid", 0);
        assessment.add("_oids", new JsonArray());
        state.list("assessments").add(assessment);
        abnormal.addProperty("en_assess_num", Json.integer(abnormal, "en_assess_num", 0) - 1);
        return new JsonObject();
    }

    // ---- invitations to take an order (人才库邀请) ----

    /**
     * {page, limit}: InviteMsgBean, the user's invitations not cleared (info, latest first, with
     * status 0 open, 1 accepted, 2 refused) and how many are open (count).
     */
    private Object inviteList(Call call) throws ApiError {
        List<JsonObject> shown = new ArrayList<>();
        int open = 0;
        for (JsonObject invite : state.ofUser("invites", call.uid())) {
            if (Json.bool(invite, "_cleared")) {
                continue;
            }
            JsonObject row = invite.deepCopy();
            row.addProperty("status", Json.integer(invite, "_status", 0));
            open += Json.integer(invite, "_status", 0) == 0 ? 1 : 0;
            shown.add(0, row);
        }
        JsonObject answer = new JsonObject();
        answer.add("info", Json.page(shown, call.page(), call.limit()));
        answer.addProperty("count", open);
        return answer;
    }

    /** The user's open invitation id; 400 when it is not theirs or already answered. */
    private JsonObject openInvite(Call call) throws ApiError {
        JsonObject invite = state.byId("invites", call.integer("id", -1));
        if (invite == null || Json.integer(invite, "_uid", -1) != call.uid()) {
            throw ApiError.badRequest("邀请不存在");
        }
        if (Json.integer(invite, "_status", 0) != 0) {
            throw ApiError.badRequest("该邀请已处理");
        }
        return invite;
    }

    /**
     * {id, auth_code, verify_id}: the user accepts the invitation, taking a place of its order as
     * a take does (take_type invite, with the same checks).
     */
    private Object inviteAccept(Call call) throws ApiError {
        JsonObject invite = openInvite(call);
        takePlace(call, jobOrder(state, Json.integer(invite, "oid", -1)), "invite");
        invite.addProperty("_status", 1);
        return new JsonObject();
    }

    /** {id, remark}: the user refuses the invitation, with the reason given. */
    private Object inviteRefuse(Call call) throws ApiError {
        JsonObject invite = openInvite(call);
        invite.addProperty("_refuse_remark", call.required("remark", "请填写拒绝原因"));
        invite.addProperty("_status", 2);
        return new JsonObject();
    }

    /** The user's invitation list is cleared (open ones stay to be answered from the reminder). */
    private Object clearInvites(Call call) throws ApiError {
        for (JsonObject invite : state.ofUser("invites", call.uid())) {
            invite.addProperty("_cleared", true);
        }
        return new JsonObject();
    }
}
