/*
 * Stand-in for the app's backend servers (part of stubserver): the worker's profile endpoints of
 * the app's api/common/CommonApi and api/employer/EmployeeApi: the resume (from the user, the
 * resume table and the mastered skills), work experience (list, read, add, edit, delete), the
 * skills mastered and not yet mastered, the credit records, and the invite gifts (friends who
 * registered with the user's code, their friends, and the rewards they brought).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class ProfileStub {

    private final State state;

    ProfileStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String c = StubServer.HOST_COMMON;
        String e = StubServer.HOST_EMPLOYEE;
        server.route(e, "GET", "/v1/long-term-worker/getUserInfo", this::resume);
        server.route(e, "GET", "/v1/long-term-worker/experience/list", this::experienceList);
        server.route(e, "GET", "/v1/long-term-worker/experience/info", this::experienceInfo);
        server.route(e, "POST", "/v1/long-term-worker/experience/create", this::experienceCreate);
        server.route(e, "POST", "/v1/long-term-worker/experience/edit", this::experienceEdit);
        server.route(e, "POST", "/v1/long-term-worker/experience/delete", this::experienceDelete);
        server.route(e, "GET", "/v1/my-skill-lists", this::skills);
        server.route(c, "GET", "/v1/user/credit", this::credit);
        server.route(c, "GET", "/v1/invite/list", this::inviteList);
        server.route(c, "GET", "/v1/invite/second-invite", this::secondInvite);
        server.route(c, "GET", "/v1/invite/trade-log", this::tradeLog);
    }

    // ---- resume and experience ----

    /** The user's skills, mastered (level above 0) or not. */
    private List<JsonObject> skillsOf(int uid, boolean mastered) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject skill : state.ofUser("skills", uid)) {
            if ((Json.integer(skill, "level", 0) > 0) == mastered) {
                out.add(skill);
            }
        }
        return out;
    }

    /**
     * UserResumeBean of the user uid (the caller by default): name, photo, credit score and
     * introduction from the user, gender, areas and interviews from the resume table, and the
     * mastered skills.
     */
    private Object resume(Call call) throws ApiError {
        JsonObject user = state.userById(call.integer("uid", call.uid()));
        if (user == null) {
            throw ApiError.badRequest("用户不存在");
        }
        int uid = Json.integer(user, "id", 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("gender", "");
        answer.add("active_address", new JsonArray());
        answer.add("interviews", new JsonArray());
        for (JsonObject resume : state.ofUser("resumes", uid)) {
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> entry : Json.publicObject(resume).entrySet()) {
                answer.add(entry.getKey(), entry.getValue());
            }
        }
        for (String key : new String[]{"head_img", "real_name", "credit_score", "self_desc"}) {
            answer.add(key, user.get(key));
        }
        JsonArray skills = new JsonArray();
        for (JsonObject skill : skillsOf(uid, true)) {
            JsonObject item = new JsonObject();
            item.add("label_name", skill.get("label_name"));
            item.add("level", skill.get("level"));
            skills.add(item);
        }
        answer.add("skill", skills);
        return answer;
    }

    private Object experienceList(Call call) throws ApiError {
        return Json.page(state.ofUser("experiences", call.uid()), 1, Integer.MAX_VALUE);
    }

    /** The user's own experience id; 400 otherwise. */
    private JsonObject ownExperience(Call call) throws ApiError {
        JsonObject experience = state.byId("experiences", call.integer("id", -1));
        if (experience == null || Json.integer(experience, "_uid", -1) != call.uid()) {
            throw ApiError.badRequest("工作经历不存在");
        }
        return experience;
    }

    private Object experienceInfo(Call call) throws ApiError {
        return Json.publicObject(ownExperience(call));
    }

    /** Copies the form's fields into experience, refusing an empty one as the form does. */
    private static void fill(JsonObject experience, Call call) throws ApiError {
        experience.addProperty("company", call.required("company", "请输入公司名称"));
        experience.addProperty("position", call.required("position", "请输入职位名称"));
        experience.addProperty("join_date", call.required("join_date", "请选择在职时间"));
        experience.addProperty("quit_date", call.required("quit_date", "请选择在职时间"));
        experience.addProperty("salary", call.required("salary", "请输入月薪"));
        experience.addProperty("job_content", call.required("job_content", "请输入工作内容"));
    }

    private Object experienceCreate(Call call) throws ApiError {
        JsonObject experience = new JsonObject();
        experience.addProperty("id", state.nextId("experiences"));
        experience.addProperty("_uid", call.uid());
        fill(experience, call);
        experience.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        state.list("experiences").add(experience);
        return new JsonObject();
    }

    private Object experienceEdit(Call call) throws ApiError {
        fill(ownExperience(call), call);
        return new JsonObject();
    }

    private Object experienceDelete(Call call) throws ApiError {
        state.list("experiences").remove(ownExperience(call));
        return new JsonObject();
    }

    // ---- skills and credit ----

    /**
     * JiNengBean: the skills of type 1 (mastered) or 2 (not yet), each with its level ("Lv2") and
     * the hours worked and still needed for the next level; skill_total counts the mastered ones
     * and skill_desc names them.
     */
    private Object skills(Call call) throws ApiError {
        int uid = call.uid();
        List<String> names = new ArrayList<>();
        for (JsonObject skill : skillsOf(uid, true)) {
            names.add(Json.str(skill, "label_name", ""));
        }
        JsonArray lists = new JsonArray();
        for (JsonObject skill : skillsOf(uid, call.integer("type", 1) == 1)) {
            JsonObject item = Json.publicObject(skill);
            item.addProperty("level", "Lv" + Json.integer(skill, "level", 0));
            lists.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("skill_total", names.size());
        answer.addProperty("skill_desc", String.join("、", names));
        answer.add("lists", lists);
        return answer;
    }

    /** A page (limit as asked) of the user's credit records, newest first. */
    private Object credit(Call call) throws ApiError {
        List<JsonObject> records = new ArrayList<>(state.ofUser("credit_logs", call.uid()));
        records.sort((a, b) -> Json.str(b, "day", "").compareTo(Json.str(a, "day", "")));
        return Json.page(records, call.page(), call.limit());
    }

    // ---- invite gifts ----

    private List<JsonObject> friendsOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject friend : state.objects("invite_friends")) {
            if (Json.integer(friend, "_inviter", -1) == uid) {
                out.add(friend);
            }
        }
        return out;
    }

    /** Count, money and points of the rewards uid got from these friends. */
    private JsonObject rewards(int uid, List<JsonObject> friends) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject friend : friends) {
            ids.add(Json.integer(friend, "id", 0));
        }
        double money = 0;
        double integral = 0;
        for (JsonObject reward : state.ofUser("invite_rewards", uid)) {
            if (ids.contains(Json.integer(reward, "_friend", 0))) {
                money += Json.dbl(reward, "money", 0);
                integral += Json.dbl(reward, "integral", 0);
            }
        }
        JsonObject level = new JsonObject();
        level.addProperty("count", friends.size());
        level.addProperty("money", String.format("%.2f", money));
        level.addProperty("integral", String.format("%.2f", integral));
        return level;
    }

    /** A row of a friend: mobile, when they registered, the rewards they brought and their role. */
    private JsonObject friendRow(int uid, JsonObject friend, String role) {
        List<JsonObject> one = new ArrayList<>();
        one.add(friend);
        JsonObject row = rewards(uid, one);
        row.remove("count");
        row.add("mobile", friend.get("mobile"));
        row.add("created_at", friend.get("created_at"));
        row.add("have_role", Json.array(java.util.Collections.singletonList(role)));
        return row;
    }

    /**
     * InviteBean of the user's friends (first level), each with their own friends (second
     * level) and the rewards of both levels; reward sums each level.
     */
    private Object inviteList(Call call) throws ApiError {
        int uid = call.uid();
        List<JsonObject> first = friendsOf(uid);
        List<JsonObject> second = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (JsonObject friend : first) {
            List<JsonObject> theirs = friendsOf(Json.integer(friend, "id", 0));
            second.addAll(theirs);
            JsonObject row = friendRow(uid, friend, "一级");
            JsonObject secondInvite = rewards(uid, theirs);
            secondInvite.add("invited_uid", friend.get("id"));
            row.add("second_invite", secondInvite);
            data.add(row);
        }
        JsonObject reward = new JsonObject();
        reward.add("first_invite", rewards(uid, first));
        reward.add("second_invite", rewards(uid, second));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("reward", reward);
        return answer;
    }

    /** InviteBean of the friends of invited_uid, who must be the user's own friend. */
    private Object secondInvite(Call call) throws ApiError {
        int uid = call.uid();
        int invited = call.integer("invited_uid", -1);
        boolean own = false;
        for (JsonObject friend : friendsOf(uid)) {
            own |= Json.integer(friend, "id", 0) == invited;
        }
        if (!own) {
            throw ApiError.badRequest("该用户不是您邀请的好友");
        }
        JsonArray data = new JsonArray();
        for (JsonObject friend : friendsOf(invited)) {
            data.add(friendRow(uid, friend, "二级"));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /**
     * InviteBean of the user's rewards, newest first: the friend's mobile, the order that earned
     * it, the level, and the sums.
     */
    private Object tradeLog(Call call) throws ApiError {
        int uid = call.uid();
        List<Integer> first = new ArrayList<>();
        for (JsonObject friend : friendsOf(uid)) {
            first.add(Json.integer(friend, "id", 0));
        }
        List<JsonObject> rewards = new ArrayList<>(state.ofUser("invite_rewards", uid));
        rewards.sort((a, b) -> Json.str(b, "created_at", "").compareTo(Json.str(a, "created_at", "")));
        JsonArray data = new JsonArray();
        double money = 0;
        double integral = 0;
        for (JsonObject reward : rewards) {
            JsonObject friend = state.byId("invite_friends", Json.integer(reward, "_friend", 0));
            JsonObject row = Json.publicObject(reward);
            row.add("mobile", friend == null ? null : friend.get("mobile"));
            row.add("have_role", Json.array(java.util.Collections.singletonList(
                    first.contains(Json.integer(reward, "_friend", 0)) ? "一级" : "二级")));
            data.add(row);
            money += Json.dbl(reward, "money", 0);
            integral += Json.dbl(reward, "integral", 0);
        }
        JsonObject sums = new JsonObject();
        sums.addProperty("money", String.format("%.2f", money));
        sums.addProperty("integral", String.format("%.2f", integral));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("reward", sums);
        return answer;
    }
}
