/*
 * Stand-in for the app's backend servers (part of stubserver): the HOST_COMMON endpoints of the
 * app's api/common/CommonApi that this stand-in serves so far. Each one answers from State and
 * from its input: app and pay config, activity notices and their statistics, the version check,
 * the system config, the user's info and relation counts, the home adverts and their clicks, the
 * SMS codes, and picture uploads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommonApiStub {

    private final State state;

    CommonApiStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String h = StubServer.HOST_COMMON;
        server.route(h, "POST", "/v1/common/get-app-config", this::appConfig);
        server.route(h, "GET", "/v1/user/app-id", this::payConfig);
        server.route(h, "GET", "/v1/activity-notice/list", this::noticeList);
        server.route(h, "POST", "/v1/activity-notice/statistics", this::noticeStatistics);
        server.route(h, "GET", "/v1/update", this::update);
        server.route(h, "GET", "/v1/system/config", this::systemConfig);
        server.route(h, "GET", "/v1/user/info", this::userInfo);
        server.route(h, "GET", "/v1/talent/total", this::talentTotal);
        server.route(h, "GET", "/v1/advertisemen-list", this::advertList);
        server.route(h, "POST", "/v1/advertisemen-click", this::advertClick);
        server.route(h, "POST", "/v1/user/code", this::code);
        server.route(h, "POST", "/v1/upload/single", this::uploadSingle);
    }

    /**
     * Multipart upload (UploadUtil): the picture part "file", with the form's type, plate and
     * order; stored and answered with its id and the URL it is served at.
     */
    private Object uploadSingle(Call call) throws ApiError {
        Call.Upload file = call.file("file", "请选择图片");
        State.UploadRecord record = state.store(call.optUid(), file, call.params);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", record.id);
        answer.addProperty("url", call.base + record.path());
        return answer;
    }

    /** AppConfigBean: transfer switches, the home tabs and the button tips. */
    private Object appConfig(Call call) {
        return Json.publicView(state.object("app_config"));
    }

    /** AppPayConfig: the Alipay / WeChat app ids. */
    private Object payConfig(Call call) {
        return Json.publicView(state.object("pay_config"));
    }

    /**
     * Pages of ActionBean under "list": the notices switched on (_status 1) that this user has
     * not yet seen (a statistics call of type 1 marks one seen).
     */
    private Object noticeList(Call call) throws ApiError {
        int uid = call.uid();
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject notice : state.objects("notices")) {
            if (Json.integer(notice, "_status", 0) == 1 && !Json.ints(notice, "_seen_by").contains(uid)) {
                shown.add(notice);
            }
        }
        JsonObject pages = new JsonObject();
        pages.add("list", Json.page(shown, call.page(), call.limit()));
        return pages;
    }

    /**
     * A notice was shown (type 1 popup, 2 web page) or left (3 popup, 4 web page, with the
     * duration in seconds). Counted on the notice; type 1 marks it seen for the user.
     */
    private Object noticeStatistics(Call call) throws ApiError {
        int uid = call.uid();
        int id = call.integer("id", -1);
        int type = call.integer("type", -1);
        JsonObject notice = state.byId("notices", id);
        if (notice == null) {
            throw ApiError.badRequest("活动不存在");
        }
        if (type < 1 || type > 4) {
            throw ApiError.badRequest("统计类型错误");
        }
        double duration = call.dbl("duration", 0);
        String counter = "_count_type_" + type;
        notice.addProperty(counter, Json.integer(notice, counter, 0) + 1);
        if (type == 3 || type == 4) {
            notice.addProperty("_duration_s", Json.dbl(notice, "_duration_s", 0) + duration);
        }
        if (type == 1 && !Json.ints(notice, "_seen_by").contains(uid)) {
            if (!notice.has("_seen_by")) {
                notice.add("_seen_by", new JsonArray());
            }
            notice.getAsJsonArray("_seen_by").add(uid);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("id", id);
        entry.addProperty("type", type);
        entry.addProperty("duration", duration);
        state.record("notice_statistics", entry);
        return new JsonObject();
    }

    /**
     * UpgradeBean for the version the app sends (query "version", required): need_update when
     * the seed's latest is newer, need_strive when the app is older than the seed's min_version.
     */
    private Object update(Call call) throws ApiError {
        JsonObject update = state.object("update");
        JsonObject latest = update.getAsJsonObject("latest");
        String client = call.required("version", "缺少版本号");
        String latestVersion = Json.str(latest, "version_no", "0");
        JsonObject answer = new JsonObject();
        answer.addProperty("need_update", Json.compareVersions(client, latestVersion) < 0 ? 1 : 0);
        answer.addProperty("need_strive", Json.compareVersions(client, Json.str(update, "min_version", "0")) < 0 ? 1 : 0);
        answer.addProperty("version_no", latestVersion);
        answer.add("reason", latest.get("reason").deepCopy());
        answer.addProperty("download_url", Json.str(latest, "download_url", ""));
        return answer;
    }

    /**
     * SystemConfigBean. Times are epoch seconds: chat_room and recommended open and close at
     * today's clock times from the seed ("09:00"); enclosure_info is the user's work-site
     * reporting (order oid, on between its start and end); server_time is now.
     */
    private Object systemConfig(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject seed = state.object("system_config");
        long now = System.currentTimeMillis() / 1000;
        JsonObject answer = new JsonObject();
        JsonObject enclosure = user.has("_enclosure") ? user.getAsJsonObject("_enclosure") : new JsonObject();
        JsonObject enclosureInfo = new JsonObject();
        enclosureInfo.addProperty("oid", Json.integer(enclosure, "oid", 0));
        enclosureInfo.addProperty("status", Json.integer(enclosure, "status", 0));
        enclosureInfo.addProperty("start_time", Json.integer(enclosure, "start_time", 0));
        enclosureInfo.addProperty("end_time", Json.integer(enclosure, "end_time", 0));
        enclosureInfo.addProperty("server_time", now);
        answer.add("enclosure_info", enclosureInfo);
        answer.add("chat_room", window(seed.getAsJsonObject("chat_room"), now));
        answer.add("recommended", window(seed.getAsJsonObject("recommended"), now));
        answer.add("employee_order_share", Json.publicView(seed.getAsJsonObject("employee_order_share")));
        return answer;
    }

    private static JsonObject window(JsonObject seed, long now) {
        JsonObject out = new JsonObject();
        out.addProperty("status", Json.integer(seed, "status", 0));
        out.addProperty("open_time", todayAt(Json.str(seed, "_open", "00:00")));
        out.addProperty("close_time", todayAt(Json.str(seed, "_close", "00:00")));
        out.addProperty("server_time", now);
        return out;
    }

    private static long todayAt(String clock) {
        return LocalDate.now().atTime(LocalTime.parse(clock)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** UserInfoBean: the user (without token) and the account balances. */
    private Object userInfo(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject answer = new JsonObject();
        answer.add("userInfo", Json.publicView(user));
        answer.add("accountInfo", Json.publicView(user.has("_account") ? user.getAsJsonObject("_account") : new JsonObject()));
        return answer;
    }

    /**
     * The four relation counts the Me tab shows, in its order: my bosses, employers that took
     * the user as talent, firms the user does not want, employers that blacklisted the user (of
     * day-rate work; relation/lists counts the offline ones).
     */
    private Object talentTotal(Call call) throws ApiError {
        int uid = call.uid();
        String[] kinds = {"boss", "talent", "black_boss", "blacklist"};
        List<Integer> counts = new ArrayList<>();
        for (String kind : kinds) {
            int n = 0;
            for (JsonObject relation : state.ofUser("relations", uid)) {
                if (kind.equals(Json.str(relation, "_kind", "")) && !"offline".equals(Json.str(relation, "_source", ""))) {
                    n++;
                }
            }
            counts.add(n);
        }
        return Json.array(counts);
    }

    /** AdvertBean: the five home slots; status 1 when any slot is on. */
    private Object advertList(Call call) {
        JsonObject slots = state.object("adverts");
        int status = 0;
        for (Map.Entry<String, com.google.gson.JsonElement> slot : slots.entrySet()) {
            if (Json.integer(slot.getValue().getAsJsonObject(), "status", 0) == 1) {
                status = 1;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.add("lists", Json.publicView(slots));
        return answer;
    }

    /** A click on the advert with id seat_id (a slot that is on), counted on the slot. */
    private Object advertClick(Call call) throws ApiError {
        int id = call.integer("seat_id", -1);
        for (Map.Entry<String, com.google.gson.JsonElement> slot : state.object("adverts").entrySet()) {
            JsonObject advert = slot.getValue().getAsJsonObject();
            if (Json.integer(advert, "id", -2) == id && Json.integer(advert, "status", 0) == 1) {
                advert.addProperty("_clicks", Json.integer(advert, "_clicks", 0) + 1);
                JsonObject entry = new JsonObject();
                entry.addProperty("seat_id", id);
                entry.addProperty("slot", slot.getKey());
                Integer uid = call.optUid();
                if (uid != null) {
                    entry.addProperty("uid", uid);
                }
                state.record("advert_click", entry);
                return new JsonObject();
            }
        }
        throw ApiError.badRequest("广告不存在");
    }

    /**
     * Sends a 4-digit code to mobile for type (printed to stdout). For type loginOrReg the answer
     * says what the number leads to: "login" for a user, "reg" for a new number, "download" for a
     * new number while the app config sends new registrations to the other app (transfer and
     * staff_reg on).
     */
    private Object code(Call call) throws ApiError {
        String mobile = call.required("mobile", "请输入手机号");
        String type = call.required("type", "缺少验证码类型");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.badRequest("手机号码格式不正确");
        }
        JsonObject answer = new JsonObject();
        if ("loginOrReg".equals(type)) {
            JsonObject user = state.userByMobile(mobile);
            JsonObject transfer = state.object("app_config").getAsJsonObject("transfer");
            if (user != null) {
                answer.addProperty("to", "login");
            } else if (transfer != null && Json.integer(transfer, "transfer", 0) == 1 && Json.integer(transfer, "staff_reg", 0) == 1) {
                answer.addProperty("to", "download");
                return answer;
            } else {
                answer.addProperty("to", "reg");
            }
        }
        state.sendCode(mobile, type);
        return answer;
    }
}
