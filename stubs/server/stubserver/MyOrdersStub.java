/*
 * Stand-in for the app's backend servers (part of stubserver): the user's day-rate orders after
 * they are taken, on HOST_EMPLOYEE (the order detail, cancelling, urging the employer, the wage
 * settlement, wage appeals, clocking in and out, leaving early) and on HOST_COMMON (rating the
 * employer: my bosses and firms I don't want). An order's shift runs from its start_time for
 * "_hours" hours (else as long as its work_time "08:00-18:00" says); its punches are kept under
 * "_punches" (side 0 in, 1 out; start_time is when; code as the app's OrderSignAdapter reads it)
 * and the punch photo is an object stored through the OSS endpoint (StubServer.serveObjectPut).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class MyOrdersStub {

    /** Metres from the work address within which a punch is taken. */
    static final int PUNCH_RANGE = 500;
    /** A clock-in is taken from this many seconds before the shift starts. */
    static final long EARLY_CLOCK_IN_S = 3600;
    /** Cancelling closer than this to the start is warned about (status 201). */
    static final long LATE_CANCEL_S = 2 * 3600;

    private final State state;

    MyOrdersStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String h = StubServer.HOST_EMPLOYEE;
        server.route(h, "POST", "/v1/task/info", this::info);
        server.route(h, "GET", "/v1/task/cancel-remind", this::cancelRemind);
        server.route(h, "POST", "/v1/task/cancelTask", this::cancel);
        server.route(h, "POST", "/v1/task/dingOrder", this::urge);
        server.route(h, "POST", "/v1/task/salary-show", this::salaryShow);
        server.route(h, "POST", "/v1/task/agreeEnd", this::agree);
        server.route(h, "POST", "/v1/appeal/create", this::appealCreate);
        server.route(h, "GET", "/v1/appeal/info", this::appealInfo);
        server.route(h, "GET", "/v1/punch/info", this::punchInfo);
        server.route(h, "POST", "/v1/punch/add", this::punchAdd);
        server.route(h, "POST", "/v1/punch/endTask", this::endTask);
        server.route(StubServer.HOST_COMMON, "POST", "/v1/talent/add", call -> relate(call, "boss", "is_talent"));
        server.route(StubServer.HOST_COMMON, "POST", "/v1/blacklist/add", call -> relate(call, "black_boss", "is_blacklist"));
    }

    // ---- times ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(long seconds, String pattern) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(pattern, Locale.ROOT));
    }

    private static long start(JsonObject order) {
        return Json.integer(order, "start_time", 0);
    }

    /** End of the shift: start_time plus "_hours", else plus the span of work_time. */
    private static long end(JsonObject order) {
        double hours = Json.dbl(order, "_hours", 0);
        if (hours == 0) {
            String[] times = Json.str(order, "work_time", "").split("-");
            try {
                long from = java.time.LocalTime.parse(times[0].trim()).toSecondOfDay();
                long to = java.time.LocalTime.parse(times[1].trim()).toSecondOfDay();
                hours = ((to - from + 86400) % 86400) / 3600.0;
            } catch (RuntimeException e) {
                hours = 8;
            }
        }
        return start(order) + (long) (hours * 3600);
    }

    // ---- orders ----

    /** The user's order with this id (the task id); 400 when there is none. */
    private JsonObject order(int uid, int id) throws ApiError {
        JsonObject order = state.byId("orders", id);
        if (order == null || Json.integer(order, "_uid", -1) != uid) {
            throw ApiError.badRequest("订单不存在");
        }
        return order;
    }

    /** The user's order of the job order oid (what the punch screen names), an open one first. */
    private JsonObject orderOfJob(int uid, int oid) throws ApiError {
        JsonObject found = null;
        for (JsonObject order : state.ofUser("orders", uid)) {
            if (Json.integer(order, "oid", -1) == oid && (found == null || Json.integer(order, "status", 0) == 3 || Json.integer(order, "status", 0) == 4)) {
                found = order;
            }
        }
        if (found == null) {
            throw ApiError.badRequest("订单不存在");
        }
        return found;
    }

    private static JsonObject punch(JsonObject order, int side) {
        JsonObject found = null;
        if (order.has("_punches")) {
            for (JsonObject punch : Json.objects(order.getAsJsonArray("_punches"))) {
                if (Json.integer(punch, "side", -1) == side) {
                    found = punch;
                }
            }
        }
        return found;
    }

    /**
     * The order as the lists and the detail show it: display_service_time is now; an order with
     * "_hours" gets its work date, work time and section from its start; one with punches gets
     * its punch rows (go_work, off_work) from them.
     */
    static JsonObject view(JsonObject order) {
        JsonObject row = order.deepCopy();
        row.addProperty("display_service_time", now());
        if (order.has("_hours")) {
            row.addProperty("work_date", format(start(order), "yyyy-MM-dd"));
            row.addProperty("work_time", format(start(order), "HH:mm") + "-" + format(end(order), "HH:mm"));
            JsonObject section = new JsonObject();
            section.addProperty("start_time", start(order));
            section.addProperty("end_time", end(order));
            JsonArray sections = new JsonArray();
            sections.add(section);
            row.add("section_time", sections);
        }
        for (int side = 0; side < 2 && order.has("_punches"); side++) {
            JsonArray rows = new JsonArray();
            JsonObject punch = punch(order, side);
            if (punch != null) {
                rows.add(Json.array(java.util.Arrays.asList(format(start(punch), "HH:mm"), Json.str(punch, "code", "1"))));
            }
            row.add(side == 0 ? "go_work" : "off_work", rows);
        }
        return row;
    }

    /**
     * OrderDetailBean of the user's order id: the order as the list shows it, with the detail's
     * own fields (its number, contact and description from its job order, the day's estimated
     * wage, the appeal as text, cancel time).
     */
    private Object info(Call call) throws ApiError {
        JsonObject order = order(call.uid(), call.integer("id", -1));
        JsonObject detail = view(order);
        JsonObject job = state.byId("job_orders", Json.integer(order, "oid", -1));
        job = job == null ? new JsonObject() : job;
        detail.addProperty("order_no", Json.str(job, "order_no", "") + "-" + Json.integer(order, "id", 0));
        detail.addProperty("release_time", Json.str(job, "release_time", ""));
        detail.addProperty("description", Json.str(job, "contents", ""));
        detail.addProperty("contact_ren", Json.str(job, "contact_ren", ""));
        detail.addProperty("linkman_position", Json.str(job, "linkman_position", ""));
        detail.addProperty("per_salary", String.valueOf(Math.round(Json.dbl(order, "price", 0) * (end(order) - start(order)) / 36.0) / 100.0));
        detail.addProperty("payment_type", "小时");
        detail.addProperty("time_types", Json.integer(order, "time_type", 1));
        detail.addProperty("type", Json.integer(order, "_type", 1));
        detail.addProperty("cancel_time", Json.str(order, "cancel_date", ""));
        detail.addProperty("cancel_remark", "");
        JsonObject appeal = order.getAsJsonObject("appeal");
        JsonObject shown = new JsonObject();
        int appealId = Json.integer(appeal, "appeal_id", 0);
        shown.addProperty("appeal_id", appealId == 0 ? "" : String.valueOf(appealId));
        shown.addProperty("duration", Json.integer(appeal, "appeal_hour", 0));
        shown.addProperty("appeal_salary", Json.str(appeal, "appeal_salary", "0"));
        shown.addProperty("status", Json.integer(appeal, "status", 0));
        shown.addProperty("fail_content", Json.str(appeal, "fail_content", ""));
        detail.add("appeal", shown);
        detail.addProperty("appeal_status", Json.integer(appeal, "status", 0));
        return Json.publicView(detail);
    }

    // ---- cancel, urge ----

    /**
     * Before cancelling (type 1, a waiting order) or leaving early (type 2, a working order): 201
     * with a warning when the cancel is less than two hours before the start or the shift is not
     * over yet, else nothing to warn about.
     */
    private Object cancelRemind(Call call) throws ApiError {
        JsonObject order = order(call.uid(), call.integer("id", -1));
        int status = Json.integer(order, "status", 0);
        if (call.integer("type", 1) == 2) {
            if (status != 4) {
                throw ApiError.badRequest("当前订单不在上班中");
            }
            long left = end(order) - now();
            if (left > 0) {
                throw new ApiError(201, "现在离下班还有" + left / 3600 + "小时" + left % 3600 / 60 + "分钟，提前下班将按实际打卡工时结算工资，请慎重考虑！");
            }
            return new JsonObject();
        }
        if (status != 3 && status != 0) {
            throw ApiError.badRequest("当前订单不能取消");
        }
        if (start(order) - now() < LATE_CANCEL_S) {
            throw new ApiError(201, "距离开工已不足2小时，临时取消会让雇主无人可用，请慎重考虑！");
        }
        return new JsonObject();
    }

    /** Cancels the user's waiting order: it moves to the cancelled tab. */
    private Object cancel(Call call) throws ApiError {
        JsonObject order = order(call.uid(), call.integer("id", -1));
        int status = Json.integer(order, "status", 0);
        if (status != 3 && status != 0) {
            throw ApiError.badRequest("当前订单不能取消");
        }
        order.addProperty("status", -1);
        order.addProperty("cancel_type", "用户取消");
        order.addProperty("cancel_date", format(now(), "yyyy-MM-dd HH:mm"));
        return new JsonObject();
    }

    /** Reminds the employer to settle an order awaiting settlement; the message says whom. */
    private Object urge(Call call) throws ApiError {
        JsonObject order = order(call.uid(), call.integer("id", -1));
        if (Json.integer(order, "status", 0) != 5) {
            throw ApiError.badRequest("当前订单不需要催促结算");
        }
        order.addProperty("_urged", Json.integer(order, "_urged", 0) + 1);
        return new StubServer.Said("已提醒" + Json.str(order, "company_name", "雇主") + "尽快结算，请耐心等待", new JsonObject());
    }

    // ---- settlement ----

    private static JsonObject salaryInfo(JsonObject order) {
        return order.getAsJsonObject("work_salary_info");
    }

    /** Minutes as hours with one decimal: 475 gives 7.9. */
    private static double hours(long minutes) {
        return Math.round(minutes / 6.0) / 10.0;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** GongXiSureBean: the wage the employer proposes for an order awaiting the user's consent. */
    private Object salaryShow(Call call) throws ApiError {
        JsonObject order = order(call.uid(), call.integer("task_id", -1));
        if (Json.integer(order, "status", 0) != 6) {
            throw ApiError.badRequest("当前订单不在待同意结算状态");
        }
        JsonObject salary = salaryInfo(order);
        double buckle = Json.dbl(salary, "buckle_salary", 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("pay_type", Json.integer(order, "pay_type", 2));
        answer.addProperty("order_status", 6);
        answer.addProperty("punch_duration", String.valueOf(hours(Json.integer(salary, "work_hour", 0) * 60 + Json.integer(salary, "work_minute", 0))));
        answer.addProperty("punch_salary", money(Json.dbl(salary, "punch_salary", 0)));
        answer.addProperty("should_salary", money(Json.dbl(salary, "punch_salary", 0)));
        answer.addProperty("buckle_salary", money(buckle));
        answer.addProperty("buckle_remark", Json.str(salary, "buckle_remark", ""));
        answer.addProperty("add_salary", money(Json.dbl(salary, "traffic_fee", 0) + Json.dbl(salary, "delay_work_fee", 0)));
        answer.addProperty("missing_time", "0");
        answer.addProperty("missing_salary", money(0));
        answer.addProperty("appeal_salary", money(Json.dbl(salary, "appeal_salary", 0)));
        answer.addProperty("expect_salary", money(Json.dbl(salary, "actual_salary", 0)));
        answer.addProperty("salary", money(Json.dbl(salary, "actual_salary", 0)));
        answer.addProperty("salary_status", 0);
        return answer;
    }

    /**
     * The user agrees to the wage: the order is completed and the wage paid, into the app's
     * balance, or for a no-withdrawal order (pay_type 1) into the bound Alipay account, which
     * must be there.
     */
    private Object agree(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject order = order(call.uid(), call.integer("id", -1));
        if (Json.integer(order, "status", 0) != 6) {
            throw ApiError.badRequest("当前订单不在待同意结算状态");
        }
        JsonObject salary = salaryInfo(order);
        double wage = Json.dbl(salary, "actual_salary", 0) + Json.dbl(salary, "appeal_salary", 0);
        if (Json.integer(order, "pay_type", 2) == 1) {
            if (Json.str(user, "alipay_openid", "").isEmpty()) {
                throw ApiError.badRequest("你还没有绑定支付宝，工资无法转入支付宝账户，请先绑定支付宝");
            }
        } else {
            JsonObject account = user.getAsJsonObject("_account");
            account.addProperty("balance", money(Json.dbl(account, "balance", 0) + wage));
        }
        String at = format(now(), "yyyy-MM-dd HH:mm");
        salary.addProperty("salary", wage);
        salary.addProperty("settlement_at", at);
        salary.addProperty("created_at", at);
        order.addProperty("status", 1);
        return new JsonObject();
    }

    // ---- wage appeals ----

    /**
     * The user asks the employer for more wage (amount) on an order: witness and reason with it.
     * One open appeal an order.
     */
    private Object appealCreate(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject order = order(uid, call.integer("task_id", -1));
        double amount = call.dbl("amount", 0);
        if (amount <= 0) {
            throw ApiError.badRequest("请输入申诉金额");
        }
        String description = call.required("description", "请输入申诉原因");
        if (Json.integer(order.getAsJsonObject("appeal"), "status", 0) == 1) {
            throw ApiError.badRequest("该订单已提交申诉，请等待雇主审核");
        }
        int id = state.nextId("order_appeals");
        JsonObject appeal = new JsonObject();
        appeal.addProperty("id", id);
        appeal.addProperty("_uid", uid);
        appeal.addProperty("task_id", Json.integer(order, "id", 0));
        appeal.addProperty("order_id", Json.integer(order, "oid", 0));
        appeal.addProperty("appeal_no", "SS" + id);
        appeal.addProperty("appeal_salary", call.str("amount", ""));
        appeal.addProperty("witness_name", call.str("witness_name", ""));
        appeal.addProperty("witness_phone", call.str("witness_phone", ""));
        appeal.addProperty("description", description);
        appeal.addProperty("status", 1);
        appeal.addProperty("fail_content", "");
        appeal.addProperty("created_at", format(now(), "yyyy-MM-dd HH:mm"));
        appeal.addProperty("review_at", "");
        state.list("order_appeals").add(appeal);
        JsonObject shown = order.getAsJsonObject("appeal");
        shown.addProperty("appeal_id", id);
        shown.addProperty("appeal_salary", amount);
        shown.addProperty("status", 1);
        shown.addProperty("fail_content", "");
        order.addProperty("has_appeal", 1);
        return new JsonObject();
    }

    /** ExcepApplyDetailBean: the latest appeal on the user's order task_id. */
    private Object appealInfo(Call call) throws ApiError {
        JsonObject found = null;
        for (JsonObject appeal : state.ofUser("order_appeals", call.uid())) {
            if (Json.integer(appeal, "task_id", -1) == call.integer("task_id", -2)) {
                found = appeal;
            }
        }
        if (found == null) {
            throw ApiError.badRequest("申诉不存在");
        }
        return Json.publicView(found);
    }

    // ---- clocking in and out ----

    private static JsonObject shouldPunch(JsonObject order, int side, long should) {
        JsonObject entry = new JsonObject();
        JsonObject punch = punch(order, side);
        entry.addProperty("punch_type", side + 1);
        entry.addProperty("should_time", format(should, "yyyy-MM-dd HH:mm:ss"));
        entry.addProperty("punch_time", punch == null ? "" : format(start(punch), "yyyy-MM-dd HH:mm:ss"));
        entry.addProperty("address", punch == null ? "" : Json.str(punch, "address", ""));
        entry.addProperty("img", punch == null ? "" : Json.str(punch, "img", ""));
        return entry;
    }

    /**
     * PunchInfoBean of the user's order (order_id is the job order, task_id the order): its one
     * shift with the punches made, and punch_info, the punch due next (0 in, 1 out), while there
     * is one. end_task (leave early) is offered while the user is at work.
     */
    private Object punchInfo(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject order = call.has("task_id") && call.integer("task_id", 0) > 0
                ? order(uid, call.integer("task_id", 0)) : orderOfJob(uid, call.integer("order_id", -1));
        JsonObject shown = view(order);
        int status = Json.integer(order, "status", 0);
        JsonObject slot = new JsonObject();
        slot.addProperty("id", Json.integer(order, "id", 0));
        slot.addProperty("start_time", format(start(order), "HH:mm"));
        slot.addProperty("end_time", format(end(order), "HH:mm"));
        slot.addProperty("day", format(start(order), "yyyyMMdd").equals(format(end(order), "yyyyMMdd")) ? 0 : 1);
        JsonObject clockIn = punch(order, 0);
        slot.addProperty("punch_id", clockIn == null ? 0 : Json.integer(clockIn, "id", 0));
        JsonArray starts = new JsonArray();
        starts.add(shouldPunch(order, 0, start(order)));
        slot.add("start_punchs", starts);
        JsonArray ends = new JsonArray();
        ends.add(shouldPunch(order, 1, end(order)));
        slot.add("end_punchs", ends);
        JsonArray slots = new JsonArray();
        slots.add(slot);
        JsonObject task = new JsonObject();
        task.addProperty("id", Json.integer(order, "id", 0));
        task.addProperty("name", Json.str(order, "company_name", ""));
        task.addProperty("title", Json.str(order, "title", ""));
        task.addProperty("time_type", Json.integer(order, "time_type", 1));
        task.addProperty("work_date", Json.str(shown, "work_date", ""));
        task.addProperty("work_time", Json.str(shown, "work_time", ""));
        task.addProperty("lat", Json.dbl(order, "work_address_lat", 0));
        task.addProperty("lon", Json.dbl(order, "work_address_lon", 0));
        task.addProperty("distance", PUNCH_RANGE);
        task.addProperty("insurance", Json.bool(order, "insurance") ? "本单已由平台投保意外险" : "");
        task.add("working_time", slots);
        JsonObject answer = new JsonObject();
        answer.addProperty("now_time", now());
        answer.addProperty("end_task", status == 4);
        answer.add("task_info", task);
        if (status == 3 || status == 4) {
            JsonObject due = new JsonObject();
            due.addProperty("punch_type", status == 3 ? 0 : 1);
            due.add("time_info", slot.deepCopy());
            due.addProperty("punch_id", Json.integer(slot, "punch_id", 0));
            answer.add("punch_info", due);
        }
        return answer;
    }

    /**
     * A punch: punch_type 0 clocks in (a waiting order goes to work), 1 clocks out (the order
     * awaits settlement, its wage worked out from the punches). The photo (image_name) must be
     * an object stored at the OSS endpoint; the place (lat, lon) within PUNCH_RANGE metres of the
     * work address; a clock-in no earlier than an hour before the start and before the end.
     */
    private Object punchAdd(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject order = orderOfJob(uid, call.integer("order_id", -1));
        int side = call.integer("punch_type", -1);
        int status = Json.integer(order, "status", 0);
        if (side != 0 && side != 1 || status != (side == 0 ? 3 : 4)) {
            throw ApiError.badRequest(side == 1 ? "请先打上班卡" : "当前订单不需要打卡");
        }
        State.UploadRecord photo = null;
        for (State.UploadRecord record : state.uploads()) {
            if (record.fileName.equals(call.str("image_name", ""))) {
                photo = record;
            }
        }
        if (photo == null) {
            throw ApiError.badRequest("请拍摄打卡照片");
        }
        int distance = Json.distance(call.dbl("lat", 0), call.dbl("lon", 0),
                Json.dbl(order, "work_address_lat", 0), Json.dbl(order, "work_address_lon", 0));
        if (call.dbl("lat", 0) == 0 || distance > PUNCH_RANGE) {
            throw ApiError.badRequest("你不在打卡范围内（距工作地点" + distance + "米），请到工作地点" + PUNCH_RANGE + "米内打卡");
        }
        long now = now();
        if (side == 0 && now < start(order) - EARLY_CLOCK_IN_S) {
            throw ApiError.badRequest("还未到打卡时间，请在" + format(start(order) - EARLY_CLOCK_IN_S, "MM-dd HH:mm") + "后打上班卡");
        }
        if (side == 0 && now >= end(order)) {
            throw ApiError.badRequest("已过下班时间，不能打上班卡");
        }
        JsonObject punch = addPunch(order, side, now, side == 0 ? (now > start(order) + 60 ? "2" : "1") : (now < end(order) ? "3" : "1"));
        punch.addProperty("address", call.str("address", ""));
        punch.addProperty("img", call.base + photo.path());
        JsonObject answer = new JsonObject();
        if (side == 0) {
            order.addProperty("status", 4);
        } else {
            finish(order, now);
            JsonObject next = nextOrder(uid);
            if (next != null) {
                JsonObject nextTask = new JsonObject();
                nextTask.addProperty("start_time", format(start(next), "yyyy-MM-dd HH:mm"));
                answer.add("next_task", nextTask);
            }
        }
        return answer;
    }

    /** Records a punch of side (0 in, 1 out) at time with its code (1 on time, 2 late, 3 early, 4 left early). */
    private static JsonObject addPunch(JsonObject order, int side, long time, String code) {
        JsonObject punch = new JsonObject();
        punch.addProperty("id", Json.integer(order, "id", 0) * 10 + side + 1);
        punch.addProperty("side", side);
        punch.addProperty("start_time", time);
        punch.addProperty("code", code);
        if (!order.has("_punches")) {
            order.add("_punches", new JsonArray());
        }
        order.getAsJsonArray("_punches").add(punch);
        return punch;
    }

    private JsonObject nextOrder(int uid) {
        JsonObject next = null;
        for (JsonObject order : state.ofUser("orders", uid)) {
            if (Json.integer(order, "status", 0) == 3 && (next == null || start(order) < start(next))) {
                next = order;
            }
        }
        return next;
    }

    /** The order stops at until (or its end): it awaits settlement with the wage for the time worked. */
    private static void finish(JsonObject order, long until) {
        JsonObject clockIn = punch(order, 0);
        long from = Math.max(clockIn == null ? until : start(clockIn), start(order));
        long minutes = Math.max(0, Math.min(until, end(order)) - from) / 60;
        double wage = Math.round(Json.dbl(order, "price", 0) * minutes / 60.0 * 100) / 100.0;
        JsonObject salary = salaryInfo(order);
        salary.addProperty("work_hour", minutes / 60);
        salary.addProperty("work_minute", minutes % 60);
        salary.addProperty("duration", String.valueOf(hours(minutes)));
        salary.addProperty("punch_salary", wage);
        salary.addProperty("actual_salary", wage);
        order.addProperty("status", 5);
    }

    /**
     * Ending the working order of the job order order_id early: type "query" answers the hours
     * worked so far and their wage (PunchEndTaskBean), "submit" ends the shift now, the missing
     * clock-out marked as leaving early (code 4).
     */
    private Object endTask(Call call) throws ApiError {
        JsonObject order = orderOfJob(call.uid(), call.integer("order_id", -1));
        if (Json.integer(order, "status", 0) != 4) {
            throw ApiError.badRequest("当前订单不在上班中");
        }
        long now = Math.min(now(), end(order));
        JsonObject clockIn = punch(order, 0);
        long minutes = Math.max(0, now - Math.max(clockIn == null ? now : start(clockIn), start(order))) / 60;
        JsonObject answer = new JsonObject();
        answer.addProperty("punch_duration", String.valueOf(hours(minutes)));
        answer.addProperty("punch_salary", money(Json.dbl(order, "price", 0) * minutes / 60.0));
        if ("submit".equals(call.str("type", ""))) {
            addPunch(order, 1, now, "4");
            finish(order, now);
        } else if (!"query".equals(call.str("type", ""))) {
            throw ApiError.badRequest("type 错误");
        }
        return answer;
    }

    // ---- rating the employer ----

    /**
     * Adds the employer "to" to the user's relations of kind (boss: my bosses, black_boss: firms
     * I don't want) and marks the user's orders with that employer (flag is_talent or
     * is_blacklist). An employer is in one of the two at most.
     */
    private Object relate(Call call, String kind, String flag) throws ApiError {
        int uid = call.uid();
        int to = call.integer("to", -1);
        String company = null;
        for (JsonObject order : state.ofUser("orders", uid)) {
            if (Json.integer(order, "uid", -2) == to) {
                company = Json.str(order, "company_name", "");
            }
        }
        if (company == null) {
            throw ApiError.badRequest("雇主不存在");
        }
        for (JsonObject relation : state.ofUser("relations", uid)) {
            String existing = Json.str(relation, "_kind", "");
            if (Json.integer(relation, "uid", -2) == to && !relation.has("_source") && ("boss".equals(existing) || "black_boss".equals(existing))) {
                throw ApiError.badRequest("boss".equals(existing) ? "已设置为我的老板" : "已设置为不想去的企业");
            }
        }
        JsonObject relation = new JsonObject();
        relation.addProperty("id", state.nextId("relations"));
        relation.addProperty("_uid", uid);
        relation.addProperty("_kind", kind);
        relation.addProperty("uid", to);
        relation.addProperty("company_name", company);
        relation.addProperty("reason", call.str("reason", ""));
        state.list("relations").add(relation);
        for (JsonObject order : state.ofUser("orders", uid)) {
            if (Json.integer(order, "uid", -2) == to) {
                order.addProperty(flag, 1);
            }
        }
        return new JsonObject();
    }
}
