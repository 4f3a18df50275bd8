/*
 * Stand-in for the app's backend servers (part of stubserver): the home tab's day-rate work. The
 * employers' open day-rate orders are the seed's "job_orders" (id = the oid that the user's orders
 * and invitations name; _status 1 open, 0 ended; _taken of need_number places filled). Grabbing one
 * (POST EMPLOYEE/v1/task/take) fills a place and adds a row to the user's "orders", in the shape
 * of the seed's rows, which the order tab lists as 待开工; GET SERVICE/employee-job-order-detail
 * answers an order's OrderDetail. The *_text fields are made here from the order and the user.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

final class DayWorkStub {

    private final State state;

    DayWorkStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        server.route(StubServer.HOST_EMPLOYEE, "POST", "/v1/task/take", this::take);
        server.route(StubServer.HOST_SERVICE, "GET", "/employee-job-order-detail", this::orderDetail);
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
     * The new row of orders is 待开工 (status 3); its id is the answer's.
     */
    private Object take(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject user = call.user();
        int oid = call.integer("oid", -1);
        JsonObject job = jobOrder(state, oid);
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
            throw ApiError.badRequest("订单已被抢完");
        }
        if (Json.integer(job, "pay_type", 0) == 1 && (!call.has("auth_code") || !call.has("verify_id"))) {
            throw ApiError.badRequest("该订单需先完成支付宝验证");
        }
        job.addProperty("_taken", Json.integer(job, "_taken", 0) + 1);
        JsonObject row = orderRow(job, uid, userPoint(user));
        row.addProperty("id", state.nextId("orders"));
        row.addProperty("is_assess", "adminAssess".equals(call.str("take_type", "")) ? 1 : 0);
        row.addProperty("_take_type", call.str("take_type", ""));
        state.list("orders").add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Json.integer(row, "id", 0));
        return answer;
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
        row.addProperty("is_talent", related(uid, "talent", job) ? 1 : 0);
        row.addProperty("is_blacklist", related(uid, "blacklist", job) ? 1 : 0);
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

    private boolean related(int uid, String kind, JsonObject job) {
        for (JsonObject relation : state.ofUser("relations", uid)) {
            if (kind.equals(Json.str(relation, "_kind", "")) && Json.str(relation, "company_name", "").equals(Json.str(job, "company_name", ""))) {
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
}
