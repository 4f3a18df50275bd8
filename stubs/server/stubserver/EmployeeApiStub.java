/*
 * Stand-in for the app's backend servers (part of stubserver): the HOST_EMPLOYEE endpoints of
 * the app's api/employer/EmployeeApi that this stand-in serves so far: the invite reminder, the
 * lists the home tabs load (long-term positions with their filters and dates, intermediary
 * postings, the offline matching state) and the three order lists of the order tab. Lists are
 * filtered by the request's parameters, paged by page (and limit, else 10), and carry the
 * distance from the lat/lon sent.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class EmployeeApiStub {

    private final State state;

    EmployeeApiStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String h = StubServer.HOST_EMPLOYEE;
        server.route(h, "GET", "/v1/task/invite-remand", this::inviteRemand);
        server.route(h, "GET", "/v1/task/invite-close", this::inviteClose);
        server.route(h, "GET", "/v1/long-term-worker/recruitment_new", this::recruitment);
        server.route(h, "GET", "/v1/long-term-worker/new_get_job_sreen", this::jobScreen);
        server.route(h, "GET", "/v1/long-term-worker/filter_date", this::filterDate);
        server.route(h, "GET", "/v1/long-term-worker/get_is_feedback", this::isFeedback);
        server.route(h, "GET", "/v1/medium/recruit/list", this::mediumRecruitList);
        server.route(h, "GET", "/v1/offline/task-get-order", this::offlineMatch);
        server.route(h, "POST", "/v1/task/list", this::orderList);
        server.route(h, "GET", "/v1/offline/task", this::offlineOrderList);
        server.route(h, "GET", "/v1/medium/order/list", this::mediumOrderList);
    }

    // ---- invitations ----

    private List<JsonObject> pendingInvites(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject invite : state.ofUser("invites", uid)) {
            if (Json.integer(invite, "_status", 0) == 0 && !Json.bool(invite, "_reminded")) {
                out.add(invite);
            }
        }
        return out;
    }

    /**
     * InviteInfoBean: how many open invitations the user has not been reminded of, their ids
     * (comma-separated, what invite-close takes) and, with exactly one, the invitation itself.
     */
    private Object inviteRemand(Call call) throws ApiError {
        List<JsonObject> pending = pendingInvites(call.uid());
        List<String> ids = new ArrayList<>();
        for (JsonObject invite : pending) {
            ids.add(Json.str(invite, "id", ""));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("invite_num", pending.size());
        answer.addProperty("id", String.join(",", ids));
        if (pending.size() == 1) {
            answer.add("invite_info", Json.publicView(pending.get(0)));
        }
        return answer;
    }

    /** Closes the reminder of the user's invitations id ("3" or "3,4"); they stay open to accept. */
    private Object inviteClose(Call call) throws ApiError {
        int uid = call.uid();
        String ids = call.required("id", "缺少邀请id");
        for (String id : ids.split(",")) {
            JsonObject invite;
            try {
                invite = state.byId("invites", Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                invite = null;
            }
            if (invite == null || Json.integer(invite, "_uid", -1) != uid) {
                throw ApiError.badRequest("邀请不存在");
            }
            invite.addProperty("_reminded", true);
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", uid);
            entry.addProperty("id", Json.integer(invite, "id", 0));
            state.record("invite_close", entry);
        }
        return new JsonObject();
    }

    // ---- long-term positions (home tab 3) ----

    /**
     * List of PositionListBean. Filters: city, area, meet_date (an interview day), salary and age
     * ("min-max", overlapping the position's), education (1 不限, else the position's or a
     * position open to all), gender (0 不限, 1 男, 2 女, likewise), boon_tag_id (welfare ids
     * "3;7", all of them), office_tag_id (position type ids "1,2", any). sort: distance, newest
     * (latest id first), else the seed's order. isCollect is 1 for the user's collected
     * positions, 2 otherwise.
     */
    private Object recruitment(Call call) {
        Integer uid = call.optUid();
        double lat = call.dbl("lat", 0);
        double lon = call.dbl("lon", 0);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject position : state.objects("positions")) {
            if (call.has("city") && !call.str("city", "").equals(Json.str(position, "city", ""))) {
                continue;
            }
            if (call.has("area") && !call.str("area", "").equals(Json.str(position, "area", ""))) {
                continue;
            }
            if (call.has("meet_date") && !Json.strings(position, "_meet_dates").contains(call.str("meet_date", ""))) {
                continue;
            }
            double[] salary = Json.range(call.str("salary", null));
            if (salary != null && !Json.overlaps(Json.str(position, "expect_salary", ""), salary[0], salary[1])) {
                continue;
            }
            double[] age = Json.range(call.str("age", null));
            if (age != null && !(Json.dbl(position, "min_age", 0) <= age[1] && Json.dbl(position, "max_age", 200) >= age[0])) {
                continue;
            }
            int education = call.integer("education", 1);
            int required = Json.integer(position, "_education", 1);
            if (education > 1 && required > 1 && required != education) {
                continue;
            }
            int gender = call.integer("gender", 0);
            int wanted = Json.integer(position, "_gender", 0);
            if (gender > 0 && wanted > 0 && wanted != gender) {
                continue;
            }
            if (call.has("boon_tag_id") && !Json.ints(position, "_welfare_ids").containsAll(ids(call.str("boon_tag_id", ""), ";"))) {
                continue;
            }
            if (call.has("office_tag_id") && !ids(call.str("office_tag_id", ""), ",").contains(Json.integer(position, "_position_id", -1))) {
                continue;
            }
            JsonObject row = position.deepCopy();
            row.addProperty("distance", Json.distance(lat, lon, Json.dbl(position, "lat", 0), Json.dbl(position, "lon", 0)));
            row.addProperty("isCollect", uid != null && Json.ints(position, "_collected_by").contains(uid) ? 1 : 2);
            matched.add(row);
        }
        String sort = call.str("sort", "default");
        if ("distance".equals(sort)) {
            matched.sort(Comparator.comparingInt(p -> Json.integer(p, "distance", 0)));
        } else if ("newest".equals(sort)) {
            matched.sort(Comparator.comparingInt((JsonObject p) -> Json.integer(p, "id", 0)).reversed());
        }
        return Json.page(matched, call.page(), call.limit());
    }

    private static List<Integer> ids(String text, String separator) {
        List<Integer> out = new ArrayList<>();
        for (String part : text.split(separator)) {
            try {
                out.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    /**
     * SreenBean: the position types and welfares of the seed, and the cities with their areas
     * that the positions are in.
     */
    private Object jobScreen(Call call) {
        JsonObject screen = state.object("screen");
        Map<String, TreeSet<String>> regions = new LinkedHashMap<>();
        for (JsonObject position : state.objects("positions")) {
            regions.computeIfAbsent(Json.str(position, "city", ""), k -> new TreeSet<>()).add(Json.str(position, "area", ""));
        }
        JsonArray region = new JsonArray();
        for (Map.Entry<String, TreeSet<String>> entry : regions.entrySet()) {
            JsonObject city = new JsonObject();
            city.addProperty("city", entry.getKey());
            city.add("area", Json.array(new ArrayList<>(entry.getValue())));
            region.add(city);
        }
        JsonObject answer = new JsonObject();
        answer.add("position", Json.publicView(screen.get("position")));
        answer.add("region", region);
        answer.add("welfares", Json.publicView(screen.get("welfares")));
        return answer;
    }

    /** List of MeetDateBean: the interview days from today on, over all positions, in order. */
    private Object filterDate(Call call) {
        TreeSet<String> days = new TreeSet<>();
        String today = LocalDate.now().toString();
        for (JsonObject position : state.objects("positions")) {
            for (String day : Json.strings(position, "_meet_dates")) {
                if (day.compareTo(today) >= 0) {
                    days.add(day);
                }
            }
        }
        JsonArray answer = new JsonArray();
        int id = 1;
        for (String day : days) {
            JsonObject date = new JsonObject();
            date.addProperty("id", id++);
            date.addProperty("meet_date", day);
            answer.add(date);
        }
        return answer;
    }

    /** IsFeedbackBean: whether the user already gave job-intention feedback. */
    private Object isFeedback(Call call) throws ApiError {
        JsonObject answer = new JsonObject();
        answer.addProperty("feedback", Json.bool(call.user(), "_feedback"));
        return answer;
    }

    // ---- intermediary postings (home tab 4) ----

    /**
     * List of IntermediaryBean. Filters: gender (0 不限, else the posting's or one open to all),
     * min_age/max_age and min_wages/max_wages (overlapping the posting's). sort_type with a
     * sort_column sorts by that field; without one "asc" is nearest first (the tab's 距离) and
     * "desc" latest first (综合). interview_status is 1 where the user has signed up.
     */
    private Object mediumRecruitList(Call call) {
        Integer uid = call.optUid();
        double lat = call.dbl("lat", 0);
        double lon = call.dbl("lon", 0);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject posting : state.objects("intermediaries")) {
            int gender = call.integer("gender", 0);
            int wanted = Json.integer(posting, "_gender", 0);
            if (gender > 0 && wanted > 0 && wanted != gender) {
                continue;
            }
            if (call.has("max_age") && !(Json.dbl(posting, "_min_age", 0) <= call.dbl("max_age", 200)
                    && Json.dbl(posting, "_max_age", 200) >= call.dbl("min_age", 0))) {
                continue;
            }
            if (call.has("max_wages") && !Json.overlaps(Json.str(posting, "wages", ""), call.dbl("min_wages", 0), call.dbl("max_wages", 0))) {
                continue;
            }
            JsonObject row = posting.deepCopy();
            row.addProperty("distance", Json.distance(lat, lon, Json.dbl(posting, "lat", 0), Json.dbl(posting, "lon", 0)));
            row.addProperty("interview_status", uid != null && signedUp(uid, Json.integer(posting, "id", 0)) ? 1 : 0);
            matched.add(row);
        }
        boolean asc = "asc".equals(call.str("sort_type", "desc"));
        Comparator<JsonObject> order;
        if (call.has("sort_column")) {
            String column = call.str("sort_column", "id");
            order = Comparator.comparingDouble(p -> Json.dbl(p, column, 0));
            if (!asc) {
                order = order.reversed();
            }
        } else if (asc) {
            order = Comparator.comparingInt(p -> Json.integer(p, "distance", 0));
        } else {
            order = Comparator.comparingInt((JsonObject p) -> Json.integer(p, "id", 0)).reversed();
        }
        matched.sort(order);
        return Json.page(matched, call.page(), call.limit());
    }

    private boolean signedUp(int uid, int recruitId) {
        for (JsonObject signup : state.ofUser("medium_signups", uid)) {
            if (Json.integer(signup, "recruit_id", -1) == recruitId && Json.integer(signup, "status", 0) == 1) {
                return true;
            }
        }
        return false;
    }

    // ---- offline matching (home tab 2) ----

    /**
     * OrderOfflineBean: the user's offline matching state (status, matching, place, order). While
     * searching (status 1) the nearest open order with places left that the user has not taken
     * or passed over is matched (matching 1) and stays matched.
     */
    private Object offlineMatch(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject match = user.has("_offline_match") ? user.getAsJsonObject("_offline_match") : new JsonObject();
        if (Json.integer(match, "status", 0) == 1 && Json.integer(match, "matching", 0) == 0) {
            JsonObject nearest = OfflineStub.nearestOpenOrder(state, user);
            if (nearest != null) {
                match.addProperty("matching", 1);
                match.addProperty("_order_id", Json.integer(nearest, "id", 0));
            }
        }
        JsonObject answer = Json.publicObject(match);
        JsonObject order = state.byId("offline_job_orders", Json.integer(match, "_order_id", -1));
        if (Json.integer(match, "matching", 0) == 1 && order != null) {
            answer.add("order", OfflineStub.card(user, order));
        }
        if (!answer.has("status")) {
            answer.addProperty("status", 0);
        }
        if (!answer.has("matching")) {
            answer.addProperty("matching", 0);
        }
        return answer;
    }

    // ---- the order tab ----

    /**
     * Pages of OrderListBean under "data": the user's orders of type (1 day-rate), of status when
     * given (3 待开工, 4 工作中, 5 待结算, 6 待同意, 1 已完成, -1 已取消), as MyOrdersStub.view shows
     * them (display_service_time is now, for the countdowns).
     */
    private Object orderList(Call call) throws ApiError {
        int uid = call.uid();
        int type = call.integer("type", 1);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject order : state.ofUser("orders", uid)) {
            if (Json.integer(order, "_type", 1) != type) {
                continue;
            }
            if (call.has("status") && Json.integer(order, "status", 0) != call.integer("status", 0)) {
                continue;
            }
            matched.add(MyOrdersStub.view(order));
        }
        JsonObject pages = new JsonObject();
        pages.add("data", Json.page(matched, call.page(), call.limit()));
        return pages;
    }

    /**
     * List of OffLineOrderBean: the user's offline orders, status 0 all, else 1-4 as the order's;
     * in_white_list / in_black_list also when the user has since added the employer to the bosses
     * / the firms not wanted.
     */
    private Object offlineOrderList(Call call) throws ApiError {
        int uid = call.uid();
        int status = call.integer("status", 0);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject order : state.ofUser("offline_orders", uid)) {
            if (status == 0 || Json.integer(order, "status", 0) == status) {
                JsonObject row = order.deepCopy();
                int boss = Json.integer(order, "boss_id", 0);
                row.addProperty("in_white_list", Math.max(Json.integer(order, "in_white_list", 0), OfflineStub.related(state, uid, boss, "boss")));
                row.addProperty("in_black_list", Math.max(Json.integer(order, "in_black_list", 0), OfflineStub.related(state, uid, boss, "black_boss")));
                matched.add(row);
            }
        }
        return Json.page(matched, call.page(), call.limit());
    }

    /**
     * List of IntermediaryListBean: the user's sign-ups (status 0 all, 1 signed up, 2 ended or
     * cancelled), each with its posting's title, wages, gathering time and publisher.
     */
    private Object mediumOrderList(Call call) throws ApiError {
        int uid = call.uid();
        int status = call.integer("status", 0);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject signup : state.ofUser("medium_signups", uid)) {
            if (status != 0 && (Json.integer(signup, "status", 0) == 1) != (status == 1)) {
                continue;
            }
            JsonObject posting = state.byId("intermediaries", Json.integer(signup, "recruit_id", -1));
            if (posting == null) {
                continue;
            }
            JsonObject row = signup.deepCopy();
            row.addProperty("title", Json.str(posting, "title", ""));
            row.addProperty("wages", Json.str(posting, "wages", ""));
            row.addProperty("gather", Json.str(posting, "gather_at", ""));
            row.addProperty("uid", Json.integer(posting, "uid", 0));
            row.addProperty("real_name", Json.str(posting, "real_name", ""));
            row.addProperty("head_img", Json.str(posting, "head_img", ""));
            matched.add(row);
        }
        return Json.page(matched, call.page(), call.limit());
    }
}
