/*
 * Stand-in for the app's backend servers (part of stubserver): feedback, breach records and
 * appeals. HOST_COMMON (api/common/CommonApi): the feedback form's types, submitting feedback
 * with uploaded pictures, the user's feedback records and their detail with the platform's reply.
 * HOST_EMPLOYEE (api/employer/EmployeeApi): the user's breach ("违约") records and their detail,
 * appealing a breach with uploaded pictures (one appeal per breach), and the appeal records and
 * their detail. Pictures are named by the ids that POST COMMON/v1/upload/single answered; they
 * must be the user's own uploads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FeedbackStub {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State state;

    FeedbackStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String c = StubServer.HOST_COMMON;
        server.route(c, "GET", "/v1/feedback/from-default", this::feedbackForm);
        server.route(c, "POST", "/v1/feedback/submit", this::feedbackSubmit);
        server.route(c, "GET", "/v1/feedback/list", this::feedbackList);
        server.route(c, "GET", "/v1/feedback/detail", this::feedbackDetail);
        String e = StubServer.HOST_EMPLOYEE;
        server.route(e, "GET", "/v1/abnormal/list", this::abnormalList);
        server.route(e, "GET", "/v1/abnormal/info", this::abnormalInfo);
        server.route(e, "POST", "/v1/user-appeal/add", this::appealAdd);
        server.route(e, "GET", "/v1/user-appeal/list", this::appealList);
        server.route(e, "GET", "/v1/user-appeal/info", this::appealInfo);
    }

    // ---- feedback ----

    /** IdeaConfigBean: the user's mobile to prefill and the feedback types. */
    private Object feedbackForm(Call call) throws ApiError {
        JsonObject answer = new JsonObject();
        answer.addProperty("mobile", Json.str(call.user(), "mobile", ""));
        answer.add("type_list", Json.publicView(state.list("feedback_types")));
        return answer;
    }

    private String typeText(int value) {
        for (JsonObject type : state.objects("feedback_types")) {
            if (Json.integer(type, "value", -1) == value) {
                return Json.str(type, "text", "");
            }
        }
        return null;
    }

    /** Stores the user's feedback: type (one of the form's), mobile, content and imgids (upload ids). */
    private Object feedbackSubmit(Call call) throws ApiError {
        int uid = call.uid();
        String text = typeText(call.integer("type", -1));
        if (text == null) {
            throw ApiError.badRequest("请选择反馈类型");
        }
        String mobile = call.required("mobile", "请填写联系的手机号码");
        if (!mobile.matches("1\\d{10}")) {
            throw ApiError.badRequest("手机号码格式不正确");
        }
        String content = call.required("content", "请填写反馈内容");
        JsonArray images = uploads(uid, ids(call.params.get("imgids")));
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", state.nextId("feedbacks"));
        feedback.addProperty("_uid", uid);
        feedback.addProperty("type", call.integer("type", -1));
        feedback.addProperty("type_text", text);
        feedback.addProperty("mobile", mobile);
        feedback.addProperty("content", content);
        feedback.addProperty("created_at", LocalDateTime.now().format(TIME));
        feedback.addProperty("is_reply", 0);
        feedback.addProperty("reply_content", "");
        feedback.addProperty("admin_id", 0);
        feedback.add("_images", images);
        state.list("feedbacks").add(feedback);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Json.integer(feedback, "id", 0));
        return answer;
    }

    /** Pages of IdeaBean under "lists": the user's feedback, latest first. */
    private Object feedbackList(Call call) throws ApiError {
        List<JsonObject> mine = latestFirst(state.ofUser("feedbacks", call.uid()));
        JsonObject answer = new JsonObject();
        answer.add("lists", Json.page(mine, call.page(), call.limit()));
        return answer;
    }

    /** IdeaDefailBean: one of the user's feedback under "info", its pictures as {img: url}. */
    private Object feedbackDetail(Call call) throws ApiError {
        JsonObject feedback = own("feedbacks", call, "反馈不存在");
        JsonObject info = Json.publicObject(feedback);
        JsonArray images = new JsonArray();
        for (JsonElement path : feedback.getAsJsonArray("_images")) {
            JsonObject image = new JsonObject();
            image.addProperty("img", call.base + path.getAsString());
            images.add(image);
        }
        info.add("images", images);
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        return answer;
    }

    // ---- breach records ----

    /** List of WeiYueListsBean: the user's breach records, latest first. */
    private Object abnormalList(Call call) throws ApiError {
        return Json.page(latestFirst(state.ofUser("abnormals", call.uid())), call.page(), call.limit());
    }

    /** WeiYueBean: one of the user's breach records (days closed, score taken, appeal state, logs). */
    private Object abnormalInfo(Call call) throws ApiError {
        JsonObject abnormal = own("abnormals", call, "违约记录不存在");
        JsonObject answer = Json.publicObject(abnormal);
        answer.addProperty("days", Json.integer(abnormal, "close_day", 0));
        answer.addProperty("score", Json.integer(abnormal, "score_num", 0));
        return answer;
    }

    // ---- appeals ----

    /**
     * Appeals the user's breach record id with content and img_ids ("3,4", upload ids). A breach
     * takes one appeal; the new appeal waits for review (status 1).
     */
    private Object appealAdd(Call call) throws ApiError {
        JsonObject abnormal = own("abnormals", call, "违约记录不存在");
        String content = call.required("content", "请输入申诉内容");
        if (Json.integer(abnormal, "appeal_status", 0) == 1) {
            throw ApiError.badRequest("该违约已申诉，请勿重复提交");
        }
        List<Integer> imgIds = new ArrayList<>();
        for (String id : call.str("img_ids", "").split(",")) {
            if (!id.trim().isEmpty()) {
                imgIds.add(number(id));
            }
        }
        JsonArray images = uploads(call.uid(), imgIds);
        int id = state.nextId("appeals");
        LocalDateTime now = LocalDateTime.now();
        JsonObject appeal = new JsonObject();
        appeal.addProperty("id", id);
        appeal.addProperty("_uid", call.uid());
        appeal.addProperty("_abnormal_id", Json.integer(abnormal, "id", 0));
        appeal.addProperty("appeal_no", String.format("SS%06d", id));
        appeal.addProperty("appeal_time", now.format(TIME));
        appeal.addProperty("status", 1);
        appeal.addProperty("status_text", "待审核");
        appeal.addProperty("content", content);
        appeal.addProperty("feedback", "");
        appeal.add("_images", images);
        state.list("appeals").add(appeal);
        abnormal.addProperty("appeal_status", 1);
        abnormal.addProperty("appeal_id", id);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return answer;
    }

    /** List of ShenSuRecordsBean: the user's appeals, latest first. */
    private Object appealList(Call call) throws ApiError {
        return Json.page(latestFirst(state.ofUser("appeals", call.uid())), call.page(), call.limit());
    }

    /** ShenSuDefailBean: one of the user's appeals with its content, picture URLs and answer. */
    private Object appealInfo(Call call) throws ApiError {
        JsonObject appeal = own("appeals", call, "申诉记录不存在");
        JsonObject answer = Json.publicObject(appeal);
        JsonArray imgs = new JsonArray();
        for (JsonElement path : appeal.getAsJsonArray("_images")) {
            imgs.add(call.base + path.getAsString());
        }
        answer.add("imgs", imgs);
        return answer;
    }

    // ---- shared ----

    /** The item of table with the request's id that belongs to the user; 400 with message otherwise. */
    private JsonObject own(String table, Call call, String message) throws ApiError {
        int uid = call.uid();
        JsonObject item = state.byId(table, call.integer("id", -1));
        if (item == null || Json.integer(item, "_uid", -1) != uid) {
            throw ApiError.badRequest(message);
        }
        return item;
    }

    private static List<JsonObject> latestFirst(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }

    private static List<Integer> ids(JsonElement value) throws ApiError {
        List<Integer> out = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            for (JsonElement id : value.getAsJsonArray()) {
                out.add(number(id.getAsString()));
            }
        }
        return out;
    }

    private static int number(String text) throws ApiError {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("图片不存在");
        }
    }

    /** The paths of the user's uploads with these ids, in order; 400 when one is not the user's. */
    private JsonArray uploads(int uid, List<Integer> ids) throws ApiError {
        JsonArray paths = new JsonArray();
        for (int id : ids) {
            State.UploadRecord found = null;
            for (State.UploadRecord record : state.uploads()) {
                if (record.id == id && record.uid != null && record.uid == uid) {
                    found = record;
                }
            }
            if (found == null) {
                throw ApiError.badRequest("图片不存在");
            }
            paths.add(found.path());
        }
        return paths;
    }
}
