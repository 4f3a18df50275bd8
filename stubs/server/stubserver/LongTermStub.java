/*
 * Stand-in for the app's backend servers (part of stubserver): the HOST_EMPLOYEE endpoints of
 * the long-term postings (/v1/long-term-worker: detail, collects, interview dates, applying,
 * interviews with their sign-in and evaluation, employment notices, reports, job intention) and
 * of the intermediary postings (/v1/medium: detail, sign-up, cancelling). The postings are the
 * seed's "positions" (meet dates in "_meet_dates"; a date's id is the position id * 100 + its
 * place in that list, 1-based) and "intermediaries"; the user's applications are "interviews"
 * (status 1 waiting, 2 signed in, 6 to evaluate, 5 done, 0 cancelled by the user, -1 by the
 * employer; an employment notice in "_notice"), the sign-ups "medium_signups" (1 signed up,
 * 2 ended, -1 cancelled by the user, -2 by the agency).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LongTermStub {

    /** How far from the interview place (metres) a sign-in may be made. */
    static final int SIGN_RANGE = 500;

    private final State state;

    LongTermStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String h = StubServer.HOST_EMPLOYEE;
        String lt = "/v1/long-term-worker/";
        server.route(h, "POST", lt + "intention", this::intention);
        server.route(h, "GET", lt + "new_show", this::show);
        server.route(h, "POST", lt + "position_collect", this::collect);
        server.route(h, "POST", lt + "cancel_collect", this::cancelCollect);
        server.route(h, "POST", lt + "collect_list", this::collectList);
        server.route(h, "POST", lt + "other_jobs", this::otherJobs);
        server.route(h, "POST", lt + "get_other_jobs", this::employerJobs);
        server.route(h, "POST", lt + "get_meet_date", this::meetDates);
        server.route(h, "POST", lt + "newCreate", this::apply);
        server.route(h, "POST", lt + "changeMeetDate", this::changeMeetDate);
        server.route(h, "POST", lt + "interviews/newCancel", this::cancel);
        server.route(h, "POST", lt + "recruitment/report", this::report);
        server.route(h, "GET", lt + "newStaffInterview", this::interviews);
        server.route(h, "GET", lt + "new_get_punch_info", this::signInfo);
        server.route(h, "POST", lt + "new_punch", this::signIn);
        server.route(h, "POST", lt + "evaluate", this::evaluate);
        server.route(h, "GET", lt + "notice", this::notices);
        server.route(h, "GET", lt + "notice-info", this::notice);
        server.route(h, "GET", "/v1/medium/recruit_detail", this::mediumDetail);
        server.route(h, "GET", "/v1/medium/sign_up", this::mediumSignUp);
        server.route(h, "POST", "/v1/medium/cancel_sign_up", this::mediumCancel);
    }

    // ---- postings ----

    private JsonObject position(int id) throws ApiError {
        JsonObject position = state.byId("positions", id);
        if (position == null) {
            throw ApiError.badRequest("职位不存在");
        }
        return position;
    }

    /** PositionListBean of a position: its distance from lat/lon, isCollect 1 when the user collected it, else 2. */
    private static JsonObject row(JsonObject position, int uid, double lat, double lon) {
        JsonObject row = Json.publicObject(position);
        row.addProperty("distance", Json.distance(lat, lon, Json.dbl(position, "lat", 0), Json.dbl(position, "lon", 0)));
        row.addProperty("isCollect", Json.ints(position, "_collected_by").contains(uid) ? 1 : 2);
        return row;
    }

    /** The position's interview dates from today on, as MeetDateBean. */
    private static JsonArray meetDates(JsonObject position) {
        JsonArray dates = new JsonArray();
        List<String> days = Json.strings(position, "_meet_dates");
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).compareTo(LocalDate.now().toString()) >= 0) {
                JsonObject date = new JsonObject();
                date.addProperty("id", Json.integer(position, "id", 0) * 100 + i + 1);
                date.addProperty("meet_date", days.get(i));
                dates.add(date);
            }
        }
        return dates;
    }

    /** The interview day that date id order_id names for the position; 400 when it is none of its dates. */
    private String meetDate(Call call, JsonObject position) throws ApiError {
        for (JsonObject date : Json.objects(meetDates(position))) {
            if (Json.integer(date, "id", -1) == call.integer("order_id", -2)) {
                return Json.str(date, "meet_date", "");
            }
        }
        throw ApiError.badRequest("请选择面试日期");
    }

    private Object meetDates(Call call) throws ApiError {
        return meetDates(position(call.integer("recruitment_id", -1)));
    }

    /**
     * PositionDetailBean {id, interview_id}: the posting with the user's application of it (the
     * one named, else the latest one not cancelled): transfer_status 0 none, 1 waiting (3 before
     * the interview day), 2 signed in, 4 to evaluate, 5 done, -2 cancelled.
     */
    private Object show(Call call) throws ApiError {
        JsonObject user = call.user();
        int uid = Json.integer(user, "id", 0);
        JsonObject position = position(call.integer("id", -1));
        JsonObject detail = Json.publicObject(position);
        JsonObject type = new JsonObject();
        type.addProperty("id", Json.integer(position, "_position_id", 0));
        type.addProperty("title", Json.str(position, "position", ""));
        detail.add("position", type);
        detail.addProperty("education", Json.integer(position, "_education", 1));
        detail.addProperty("gender", Json.integer(position, "_gender", 0));
        JsonArray welfare = new JsonArray();
        for (JsonObject item : Json.objects(state.object("screen").getAsJsonArray("welfares"))) {
            if (Json.ints(position, "_welfare_ids").contains(Json.integer(item, "id", -1))) {
                welfare.add(item);
            }
        }
        detail.add("welfare", welfare);
        detail.add("images", new JsonArray());
        for (String key : new String[]{"summary", "other_demand", "address"}) {
            detail.addProperty(key, Json.str(position, key, ""));
        }
        for (String key : new String[]{"hourly_salary", "weekend_hourly_salary", "holiday_hourly_salary"}) {
            detail.addProperty(key, Json.str(position, key, "0"));
        }
        List<String> days = new ArrayList<>();
        for (JsonObject date : Json.objects(meetDates(position))) {
            days.add(Json.str(date, "meet_date", ""));
        }
        detail.addProperty("meet_date_type", 0);
        detail.addProperty("meet_date", String.join(",", days));
        detail.addProperty("status", 1);
        detail.addProperty("is_report", Json.ints(position, "_reported_by").contains(uid) ? 1 : 0);
        JsonObject interview = null;
        for (JsonObject item : state.ofUser("interviews", uid)) {
            int status = Json.integer(item, "status", 0);
            if (call.integer("interview_id", 0) > 0 ? Json.integer(item, "id", -1) == call.integer("interview_id", 0)
                    : Json.integer(item, "recruitment_id", -1) == Json.integer(position, "id", 0) && status != 0 && status != -1) {
                interview = item;
            }
        }
        int transfer = 0;
        if (interview != null) {
            int status = Json.integer(interview, "status", 0);
            boolean today = LocalDate.now().toString().equals(Json.str(interview, "meet_date", ""));
            transfer = status == 1 ? (today ? 1 : 3) : status == 2 ? 2 : status == 6 ? 4 : status == 5 ? 5 : -2;
            detail.addProperty("interview_id", Json.integer(interview, "id", 0));
            detail.addProperty("deduce_credit", today ? 1 : 0);
            detail.addProperty("cancel_reason", Json.str(interview, "cancel_reason", ""));
            detail.addProperty("meet_date", Json.str(interview, "meet_date", ""));
        }
        detail.addProperty("transfer_status", transfer);
        JsonArray punchs = new JsonArray();
        if (interview != null && interview.has("_punch")) {
            punchs.add(interview.get("_punch").deepCopy());
        }
        detail.add("punchs", punchs);
        return detail;
    }

    private Object collect(Call call) throws ApiError {
        return OfflineStub.collect(position(call.integer("recruitment_id", -1)), call.uid(), true, "已收藏该职位");
    }

    private Object cancelCollect(Call call) throws ApiError {
        return OfflineStub.collect(position(call.integer("recruitment_id", -1)), call.uid(), false, "未收藏该职位");
    }

    /** PositionCollectBean: a page of the user's collected positions, is_apply 1 where applied. */
    private Object collectList(Call call) throws ApiError {
        int uid = call.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject position : state.objects("positions")) {
            if (Json.ints(position, "_collected_by").contains(uid)) {
                JsonObject row = row(position, uid, call.dbl("lat", 0), call.dbl("lon", 0));
                row.addProperty("is_apply", activeInterview(uid, Json.integer(position, "id", 0)) == null ? 0 : 1);
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", Json.page(rows, call.page(), call.limit()));
        return answer;
    }

    /**
     * {recruitment_id, lat, lon, status}: other positions to the one shown: 0 the nearest to
     * it, 1 of the same type, 2 of the same employer.
     */
    private Object otherJobs(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject shown = position(call.integer("recruitment_id", -1));
        int kind = call.integer("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject position : state.objects("positions")) {
            if (position == shown || (kind == 1 && Json.integer(position, "_position_id", -1) != Json.integer(shown, "_position_id", -2))
                    || (kind == 2 && Json.integer(position, "uid", -1) != Json.integer(shown, "uid", -2))) {
                continue;
            }
            JsonObject row = row(position, uid, call.dbl("lat", 0), call.dbl("lon", 0));
            row.addProperty("_from_shown", Json.distance(Json.dbl(shown, "lat", 0), Json.dbl(shown, "lon", 0), Json.dbl(position, "lat", 0), Json.dbl(position, "lon", 0)));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(row -> Json.integer(row, "_from_shown", 0)));
        return Json.page(rows, 1, 5);
    }

    /** {boss_id, page, lat, lon}: a page of one employer's positions. */
    private Object employerJobs(Call call) throws ApiError {
        int uid = call.uid();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject position : state.objects("positions")) {
            if (Json.integer(position, "uid", -1) == call.integer("boss_id", -2)) {
                rows.add(row(position, uid, call.dbl("lat", 0), call.dbl("lon", 0)));
            }
        }
        return Json.page(rows, call.page(), call.limit());
    }

    /** {recruitment_id, type 1-5, or 0 with info and images}: a report of a posting, recorded as "position_report". */
    private Object report(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject position = position(call.integer("recruitment_id", -1));
        if (call.integer("type", 0) == 0) {
            call.required("info", "请输入内容");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("recruitment_id", Json.integer(position, "id", 0));
        entry.addProperty("type", call.integer("type", 0));
        entry.addProperty("info", call.str("info", ""));
        JsonArray images = new JsonArray();
        if (call.params.has("images")) {
            for (com.google.gson.JsonElement id : call.params.getAsJsonArray("images")) {
                if (OfflineStub.upload(state, id.getAsInt()) == null) {
                    throw ApiError.badRequest("图片不存在");
                }
                images.add(id);
            }
        }
        entry.add("images", images);
        state.record("position_report", entry);
        if (!position.has("_reported_by")) {
            position.add("_reported_by", new JsonArray());
        }
        position.getAsJsonArray("_reported_by").add(uid);
        return new JsonObject();
    }

    /** {work_status, want_work, address_info, remark, lon, lat}: the user's job intention, recorded as "intention". */
    private Object intention(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", Json.integer(user, "id", 0));
        entry.addProperty("work_status", call.integer("work_status", 0));
        entry.addProperty("want_work", call.required("want_work", "请输入想从事或者擅长的工作职位"));
        entry.addProperty("address_info", call.required("address_info", "请输入详细地址"));
        entry.addProperty("remark", call.str("remark", ""));
        state.record("intention", entry);
        user.addProperty("_feedback", true);
        return new JsonObject();
    }

    // ---- applications (interviews) ----

    private JsonObject activeInterview(int uid, int positionId) {
        for (JsonObject interview : state.ofUser("interviews", uid)) {
            int status = Json.integer(interview, "status", 0);
            if (Json.integer(interview, "recruitment_id", -1) == positionId && (status == 1 || status == 2 || status == 6)) {
                return interview;
            }
        }
        return null;
    }

    /** The user's interview interview_id, in status (when given); 400 otherwise. */
    private JsonObject interview(Call call, int status, String message) throws ApiError {
        for (JsonObject interview : state.ofUser("interviews", call.uid())) {
            if (Json.integer(interview, "id", -1) == call.integer("interview_id", -2)) {
                if (Json.integer(interview, "status", 0) != status) {
                    throw ApiError.badRequest(message);
                }
                return interview;
            }
        }
        throw ApiError.badRequest("面试不存在");
    }

    /** {recruitment_id, order_id the date}: applies for an interview on one of the position's dates, once. */
    private Object apply(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject position = position(call.integer("recruitment_id", -1));
        String day = meetDate(call, position);
        if (activeInterview(uid, Json.integer(position, "id", 0)) != null) {
            throw ApiError.badRequest("你已报名该职位");
        }
        JsonObject interview = new JsonObject();
        interview.addProperty("id", state.nextId("interviews"));
        interview.addProperty("_uid", uid);
        interview.addProperty("recruitment_id", Json.integer(position, "id", 0));
        interview.addProperty("meet_date", day);
        interview.addProperty("status", 1);
        interview.addProperty("cancel_reason", "");
        state.list("interviews").add(interview);
        return new JsonObject();
    }

    /** {interview_id, order_id}: moves a waiting interview to another of its position's dates. */
    private Object changeMeetDate(Call call) throws ApiError {
        JsonObject interview = interview(call, 1, "当前状态不能修改面试时间");
        interview.addProperty("meet_date", meetDate(call, position(Json.integer(interview, "recruitment_id", -1))));
        return new JsonObject();
    }

    /** {interview_id, cancel_reason}: the user cancels a waiting interview. */
    private Object cancel(Call call) throws ApiError {
        String reason = call.required("cancel_reason", "请输入取消原因");
        JsonObject interview = interview(call, 1, "当前状态不能取消报名");
        interview.addProperty("status", 0);
        interview.addProperty("cancel_reason", reason);
        return new JsonObject();
    }

    /** A page of InterviewBean: the user's interviews, latest first; status 100 all, 0 both kinds of cancelled. */
    private Object interviews(Call call) throws ApiError {
        int uid = call.uid();
        int wanted = call.integer("status", 100);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject interview : state.ofUser("interviews", uid)) {
            int status = Json.integer(interview, "status", 0);
            if (wanted != 100 && status != wanted && !(wanted == 0 && status == -1)) {
                continue;
            }
            JsonObject position = state.byId("positions", Json.integer(interview, "recruitment_id", -1));
            JsonObject row = new JsonObject();
            row.addProperty("interview_id", Json.integer(interview, "id", 0));
            row.addProperty("recruitment_id", Json.integer(position, "id", 0));
            row.addProperty("title", Json.str(position, "title", ""));
            row.addProperty("meet_date", Json.str(interview, "meet_date", ""));
            row.addProperty("start_time", Json.str(position, "start_time", ""));
            row.addProperty("end_time", Json.str(position, "end_time", ""));
            row.addProperty("status", status);
            row.addProperty("cancel_reason", Json.str(interview, "cancel_reason", ""));
            row.addProperty("expect_salary", Json.str(position, "expect_salary", ""));
            rows.add(0, row);
        }
        return Json.page(rows, call.page(), call.limit());
    }

    /** The seconds of the interview day: its first and last. */
    private static long[] meetDay(JsonObject interview) {
        long start = LocalDate.parse(Json.str(interview, "meet_date", "")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return new long[]{start, start + 24 * 3600 - 1};
    }

    /** SignInfoBean of a waiting interview: where and with whom, and the sign-in window (the interview day). */
    private Object signInfo(Call call) throws ApiError {
        JsonObject interview = interview(call, 1, "当前状态不能签到");
        JsonObject position = state.byId("positions", Json.integer(interview, "recruitment_id", -1));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"company", "start_time", "end_time", "province", "city", "area", "address_info", "receiver", "receiver_phone"}) {
            info.addProperty(key, Json.str(position, key, ""));
        }
        info.addProperty("meet_date", Json.str(interview, "meet_date", ""));
        info.addProperty("lat", Json.dbl(position, "lat", 0));
        info.addProperty("lon", Json.dbl(position, "lon", 0));
        info.addProperty("cur_date", OfflineStub.now() + ":" + String.format("%02d", java.time.LocalTime.now().getSecond()));
        info.addProperty("punch_start_time", meetDay(interview)[0]);
        info.addProperty("punch_end_time", meetDay(interview)[1]);
        info.addProperty("distance", SIGN_RANGE);
        return info;
    }

    /** {interview_id, lat, lon, address, image}: signs in on the interview day, within range, with an uploaded photo. */
    private Object signIn(Call call) throws ApiError {
        JsonObject interview = interview(call, 1, "当前状态不能签到");
        JsonObject position = state.byId("positions", Json.integer(interview, "recruitment_id", -1));
        String photo = OfflineStub.photoPunch(state, call, meetDay(interview), position, SIGN_RANGE, "签到", "image");
        JsonObject punch = new JsonObject();
        punch.addProperty("punch_type", 0);
        punch.addProperty("address", call.str("address", ""));
        punch.addProperty("punch_time", OfflineStub.now());
        punch.addProperty("img", photo);
        interview.add("_punch", punch);
        interview.addProperty("status", 2);
        return new JsonObject();
    }

    /** {interview_id, desc_is_same, is_want_join}: the user's evaluation of an interview, recorded as "interview_evaluate". */
    private Object evaluate(Call call) throws ApiError {
        JsonObject interview = interview(call, 6, "当前状态不能评价");
        interview.addProperty("status", 5);
        JsonObject entry = new JsonObject();
        entry.addProperty("interview_id", Json.integer(interview, "id", 0));
        entry.addProperty("desc_is_same", call.integer("desc_is_same", 0));
        entry.addProperty("is_want_join", call.integer("is_want_join", 0));
        state.record("interview_evaluate", entry);
        return new JsonObject();
    }

    /** EmploymentBean of an interview with an employment notice: its id is the interview's. */
    private JsonObject notice(JsonObject interview) {
        JsonObject position = state.byId("positions", Json.integer(interview, "recruitment_id", -1));
        JsonObject notice = Json.publicObject(interview.getAsJsonObject("_notice"));
        notice.addProperty("id", Json.integer(interview, "id", 0));
        notice.addProperty("company", Json.str(position, "company", ""));
        notice.addProperty("recruitment_id", Json.integer(position, "id", 0));
        return notice;
    }

    private Object notices(Call call) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject interview : state.ofUser("interviews", call.uid())) {
            if (interview.has("_notice")) {
                rows.add(notice(interview));
            }
        }
        return Json.page(rows, call.page(), call.limit());
    }

    private Object notice(Call call) throws ApiError {
        for (JsonObject interview : state.ofUser("interviews", call.uid())) {
            if (Json.integer(interview, "id", -1) == call.integer("interview_id", -2) && interview.has("_notice")) {
                return notice(interview);
            }
        }
        throw ApiError.badRequest("录用通知不存在");
    }

    // ---- intermediary postings ----

    private JsonObject posting(int id) throws ApiError {
        JsonObject posting = state.byId("intermediaries", id);
        if (posting == null) {
            throw ApiError.badRequest("招聘不存在");
        }
        return posting;
    }

    private JsonObject signUp(int uid, int recruitId) {
        for (JsonObject signup : state.ofUser("medium_signups", uid)) {
            if (Json.integer(signup, "recruit_id", -1) == recruitId && Json.integer(signup, "status", 0) == 1) {
                return signup;
            }
        }
        return null;
    }

    /** IntermediaryDetailBean {recruit_id, lat, lon}: the posting, its agent and the user's sign-up of it. */
    private Object mediumDetail(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject posting = posting(call.integer("recruit_id", -1));
        JsonObject detail = Json.publicObject(posting);
        JsonObject type = new JsonObject();
        type.addProperty("title", Json.str(posting, "tag", ""));
        detail.add("position", type);
        JsonArray welfare = new JsonArray();
        for (String tag : Json.strings(posting, "tags")) {
            JsonObject item = new JsonObject();
            item.addProperty("title", tag);
            welfare.add(item);
        }
        detail.add("welfare", welfare);
        for (String key : new String[]{"images", "front_images", "gather_images"}) {
            detail.add(key, new JsonArray());
        }
        for (String key : new String[]{"info", "other_requirement", "receiver_phone", "created_at"}) {
            detail.addProperty(key, Json.str(posting, key, ""));
        }
        String[] gather = Json.str(posting, "gather_at", " ").split(" ");
        detail.addProperty("gather_date", gather[0]);
        detail.addProperty("gather_time", gather.length > 1 ? gather[1] + ":00" : "");
        detail.addProperty("gender", Json.integer(posting, "_gender", 0));
        detail.addProperty("min_age", Json.str(posting, "_min_age", ""));
        detail.addProperty("max_age", Json.str(posting, "_max_age", ""));
        detail.addProperty("settlement_period", Json.integer(posting, "settlement_period", 1));
        detail.addProperty("distance", Json.distance(call.dbl("lat", 0), call.dbl("lon", 0), Json.dbl(posting, "lat", 0), Json.dbl(posting, "lon", 0)));
        detail.addProperty("receiver", Json.str(posting, "real_name", ""));
        JsonObject company = new JsonObject();
        company.addProperty("real_name", Json.str(posting, "real_name", ""));
        company.addProperty("name", Json.str(posting, "agency", ""));
        for (String key : new String[]{"province", "city", "area"}) {
            company.addProperty(key, Json.str(posting, key, ""));
        }
        company.addProperty("address", Json.str(posting, "address_info", ""));
        company.addProperty("lat", Json.str(posting, "lat", ""));
        company.addProperty("lon", Json.str(posting, "lon", ""));
        detail.add("company", company);
        JsonObject signup = signUp(uid, Json.integer(posting, "id", 0));
        detail.addProperty("interview_id", signup == null ? 0 : Json.integer(signup, "id", 0));
        detail.addProperty("is_sign_up", signup == null ? 0 : 1);
        detail.addProperty("un_read_msgs", 0);
        detail.addProperty("status", 1);
        detail.addProperty("share_link", "https://share.jobapp.example/medium/" + Json.integer(posting, "id", 0));
        return detail;
    }

    /** {recruitment_id}: the user signs up for a posting, once. */
    private Object mediumSignUp(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject posting = posting(call.integer("recruitment_id", -1));
        if (signUp(uid, Json.integer(posting, "id", 0)) != null) {
            throw ApiError.badRequest("你已报名该招聘");
        }
        JsonObject signup = new JsonObject();
        signup.addProperty("id", state.nextId("medium_signups"));
        signup.addProperty("recruit_id", Json.integer(posting, "id", 0));
        signup.addProperty("status", 1);
        signup.addProperty("settlement_period", Json.integer(posting, "settlement_period", 1));
        signup.addProperty("message_count", 0);
        signup.addProperty("_uid", uid);
        state.list("medium_signups").add(signup);
        return new JsonObject();
    }

    /** {interview_id the sign-up, cancel_reason}: the user cancels a sign-up (status -1). */
    private Object mediumCancel(Call call) throws ApiError {
        for (JsonObject signup : state.ofUser("medium_signups", call.uid())) {
            if (Json.integer(signup, "id", -1) == call.integer("interview_id", -2)) {
                if (Json.integer(signup, "status", 0) != 1) {
                    throw ApiError.badRequest("当前状态不能取消报名");
                }
                signup.addProperty("status", -1);
                signup.addProperty("cancel_reason", call.str("cancel_reason", ""));
                return new JsonObject();
            }
        }
        throw ApiError.badRequest("报名不存在");
    }
}
