/*
 * Stand-in for the app's backend servers (part of stubserver): the worker's profile endpoints of
 * the app's api/common/CommonApi and api/employer/EmployeeApi: the resume (from the user, the
 * resume table and the mastered skills), work experience (list, read, add, edit, delete), the
 * skills mastered and not yet mastered, the credit records, the employer relations (the seed's
 * "relations": _kind boss, talent, black_boss or blacklist, _source "offline" for nearby work and
 * day-rate work otherwise, uid the employer) with the open orders of the user's bosses, and the
 * invite gifts (friends who registered with the user's code, their friends, and the rewards they
 * brought).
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
        server.route(c, "GET", "/v1/talent/list", this::talentList);
        server.route(c, "GET", "/v1/relation/lists", this::relationLists);
        server.route(c, "POST", "/v1/talent/del", call -> removeRelation(call, "temporary", "boss", call.integer("to", -1)));
        server.route(c, "POST", "/v1/blacklist/del", call -> removeRelation(call, "temporary", "black_boss", call.integer("to", -1)));
        server.route(c, "POST", "/v1/relation/remove", call -> removeRelation(call, call.str("source", ""),
                call.integer("operation", 0) == 1 ? "boss" : "black_boss", call.integer("who", -1)));
        server.route(c, "GET", "/v1/relation/can-order-list", this::bossOfflineOrders);
        server.route(e, "GET", "/v1/task/enableOrders", this::bossOrders);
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

    // ---- employer relations ----

    /** The kinds in the order of the app's tabs (talent/list type 0..3). */
    private static final String[] KINDS = {"boss", "talent", "black_boss", "blacklist"};
    /** The kind of each offline relation number (relation/lists relation 1..4). */
    private static final String[] OFFLINE_KINDS = {null, "talent", "blacklist", "boss", "black_boss"};

    /** The user's relations of a source ("offline" or "temporary", the day-rate work) and kind. */
    private List<JsonObject> relations(int uid, String source, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject relation : state.ofUser("relations", uid)) {
            if (source.equals(Json.str(relation, "_source", "temporary")) && kind.equals(Json.str(relation, "_kind", ""))) {
                out.add(relation);
            }
        }
        return out;
    }

    /** The employer's day-rate orders still open to the user: not ended, not full, not for assessments, not held already. */
    private List<JsonObject> openJobOrders(int uid, int employer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject job : state.objects("job_orders")) {
            int oid = Json.integer(job, "id", 0);
            if (Json.integer(job, "uid", -1) == employer && Json.integer(job, "_status", 0) == 1 && !Json.bool(job, "_assess_only")
                    && Json.integer(job, "_taken", 0) < Json.integer(job, "need_number", 0)
                    && DayWorkStub.takenRow(state, uid, oid) == null) {
                out.add(job);
            }
        }
        return out;
    }

    /**
     * The employer's offline orders open to the user: waiting (1) or matching (2), with places
     * left, and not held by the user already (a task not cancelled).
     */
    private List<JsonObject> openOfflineOrders(int uid, int boss) {
        List<Integer> held = new ArrayList<>();
        for (JsonObject task : state.ofUser("offline_orders", uid)) {
            if (Json.integer(task, "status", 0) != 4) {
                held.add(Json.integer(task, "oid", 0));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : state.objects("offline_job_orders")) {
            int status = Json.integer(order, "status", 0);
            if (Json.integer(order, "boss_id", -1) == boss && (status == 1 || status == 2)
                    && Json.integer(order, "need_number", 0) > 0 && !held.contains(Json.integer(order, "id", 0))) {
                out.add(order);
            }
        }
        return out;
    }

    /**
     * Pages of FireFeelListBean (under "list") of the day-rate employers of tab type: my bosses
     * carry oid, the ids of their orders open to the user.
     */
    private Object talentList(Call call) throws ApiError {
        int uid = call.uid();
        int type = call.integer("type", 0);
        if (type < 0 || type >= KINDS.length) {
            throw ApiError.badRequest("类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject relation : relations(uid, "temporary", KINDS[type])) {
            JsonObject row = Json.publicObject(relation);
            row.add("company", relation.get("company_name"));
            List<Integer> oids = new ArrayList<>();
            if (type == 0) {
                for (JsonObject job : openJobOrders(uid, Json.integer(relation, "uid", 0))) {
                    oids.add(Json.integer(job, "id", 0));
                }
            }
            row.add("oid", Json.array(oids));
            rows.add(row);
        }
        JsonObject pages = new JsonObject();
        pages.add("list", Json.page(rows, call.page(), call.limit()));
        return pages;
    }

    /**
     * Pages of the offline employers of a relation (3 my bosses, 1 took me as talent, 4 not
     * wanted, 2 blacklisted me), each with id = the employer and has_order = its open orders, and
     * the four counts in the app's tab order.
     */
    private Object relationLists(Call call) throws ApiError {
        int uid = call.uid();
        int relation = call.integer("relation", 0);
        if (relation < 1 || relation >= OFFLINE_KINDS.length) {
            throw ApiError.badRequest("类型错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : relations(uid, "offline", OFFLINE_KINDS[relation])) {
            JsonObject row = Json.publicObject(item);
            row.add("id", item.get("uid"));
            row.addProperty("has_order", openOfflineOrders(uid, Json.integer(item, "uid", 0)).size());
            rows.add(row);
        }
        JsonObject pages = new JsonObject();
        pages.add("list", Json.page(rows, call.page(), call.limit()));
        for (String kind : KINDS) {
            pages.addProperty(kind, relations(uid, "offline", kind).size());
        }
        return pages;
    }

    /** Removes the user's relation of source and kind with the employer. */
    private Object removeRelation(Call call, String source, String kind, int employer) throws ApiError {
        state.list("relations").remove(relationTo(call.uid(), source, kind, employer));
        return new JsonObject();
    }

    /** The relation of the user to the employer of this kind; 400 when there is none. */
    private JsonObject relationTo(int uid, String source, String kind, int employer) throws ApiError {
        for (JsonObject relation : relations(uid, source, kind)) {
            if (Json.integer(relation, "uid", -1) == employer) {
                return relation;
            }
        }
        throw ApiError.badRequest("该企业不在列表中");
    }

    /** The day-rate orders (OrderListBean) that the user's boss uid has open to the user, not yet taken. */
    private Object bossOrders(Call call) throws ApiError {
        JsonObject user = call.user();
        int uid = Json.integer(user, "id", 0);
        JsonObject place = user.has("_job") ? user.getAsJsonObject("_job") : new JsonObject();
        int employer = Json.integer(relationTo(uid, "temporary", "boss", call.integer("uid", -1)), "uid", 0);
        JsonArray rows = new JsonArray();
        for (JsonObject job : openJobOrders(uid, employer)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"uid", "title", "time_type", "pay_type", "grab_orders_tip", "label_list", "work_date",
                    "work_time", "work", "price", "address", "company_name"}) {
                row.add(key, job.get(key));
            }
            row.add("oid", job.get("id"));
            row.add("work_days", job.get("days"));
            row.add("number", job.get("need_number"));
            row.add("match_number", job.get("_taken"));
            row.addProperty("distance", DayWorkStub.listRow(state, job, uid, Json.dbl(place, "lat", 0), Json.dbl(place, "lon", 0)).get("distance_text").getAsString());
            rows.add(row);
        }
        return rows;
    }

    /** FireFeelBean: the offline employer boss_id of the user's relation, and its open orders. */
    private Object bossOfflineOrders(Call call) throws ApiError {
        JsonObject user = call.user();
        int boss = call.integer("boss_id", -1);
        String kind = OFFLINE_KINDS[Math.max(0, Math.min(call.integer("relation", 0), OFFLINE_KINDS.length - 1))];
        JsonObject relation = relationTo(Json.integer(user, "id", 0), "offline", kind == null ? "" : kind, boss);
        JsonArray orders = new JsonArray();
        for (JsonObject order : openOfflineOrders(Json.integer(user, "id", 0), boss)) {
            orders.add(OfflineStub.card(user, order));
        }
        JsonObject answer = new JsonObject();
        answer.add("company_name", relation.get("company_name"));
        answer.addProperty("self_desc", Json.str(relation, "_self_desc", ""));
        answer.add("orders", orders);
        return answer;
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
