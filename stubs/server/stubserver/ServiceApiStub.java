/*
 * Stand-in for the app's backend servers (part of stubserver): the HOST_SERVICE endpoints of the
 * app's api/service/ServiceApi that this stand-in serves so far: login and registration by SMS
 * code (the code from POST COMMON/v1/user/code, type loginOrReg; each answers the UserInfo with a
 * new token), the user's day-rate matching state and the app-open log.
 */
package stubserver;

import com.google.gson.JsonObject;

final class ServiceApiStub {

    private static final String CODE_TYPE = "loginOrReg";

    private final State state;

    ServiceApiStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String h = StubServer.HOST_SERVICE;
        server.route(h, "POST", "/login", this::login);
        server.route(h, "POST", "/register", this::register);
        server.route(h, "GET", "/employee-job-info", this::jobInfo);
        server.route(h, "POST", "/app-open-log", this::openLog);
    }

    /** The UserInfo of a login: the user's public fields and a new token. */
    static JsonObject loginAnswer(State state, JsonObject user) {
        JsonObject answer = Json.publicObject(user);
        answer.addProperty("token", state.issueToken(Json.integer(user, "id", 0)));
        return answer;
    }

    private String checkedMobile(Call call) throws ApiError {
        if (!"code".equals(call.str("type", ""))) {
            throw ApiError.badRequest("不支持的登录方式");
        }
        String mobile = call.required("mobile", "请输入手机号");
        String verify = call.required("verify", "请输入验证码");
        if (!state.useCode(mobile, CODE_TYPE, verify)) {
            throw ApiError.badRequest("验证码错误或已过期");
        }
        return mobile;
    }

    /** {type: code, mobile, verify}: a registered number with its live code logs in. */
    private Object login(Call call) throws ApiError {
        String mobile = call.required("mobile", "请输入手机号");
        JsonObject user = state.userByMobile(mobile);
        if (user == null) {
            throw ApiError.badRequest("该手机号未注册");
        }
        checkedMobile(call);
        return loginAnswer(state, user);
    }

    /**
     * {type: code, mobile, verify, invitee_code}: a new number with its live code becomes a user
     * made from the seed's new_user; invitee_code, when given, must be a user's invite code.
     */
    private Object register(Call call) throws ApiError {
        String mobile = call.required("mobile", "请输入手机号");
        if (state.userByMobile(mobile) != null) {
            throw ApiError.badRequest("该手机号已注册");
        }
        JsonObject inviter = null;
        if (call.has("invitee_code")) {
            String code = call.str("invitee_code", "").trim();
            for (JsonObject user : state.objects("users")) {
                if (code.equalsIgnoreCase(Json.str(user, "_invite_code", ""))) {
                    inviter = user;
                }
            }
            if (inviter == null) {
                throw ApiError.badRequest("邀请码不存在");
            }
        }
        checkedMobile(call);
        JsonObject user = state.object("new_user").deepCopy();
        int id = state.nextId("users");
        user.addProperty("id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("nick_name", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("_invite_code", "U" + id);
        if (inviter != null) {
            user.addProperty("_invited_by", Json.integer(inviter, "id", 0));
        }
        state.list("users").add(user);
        return loginAnswer(state, user);
    }

    /** JobInfoBean: the user's day-rate matching state (status 0 off, 1 on near lat/lon). */
    private Object jobInfo(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject job = user.has("_job") ? user.getAsJsonObject("_job") : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("status", Json.integer(job, "status", 0));
        answer.addProperty("lat", Json.str(job, "lat", ""));
        answer.addProperty("lon", Json.str(job, "lon", ""));
        answer.addProperty("address", Json.str(job, "address", ""));
        return answer;
    }

    /** {lat, lon}: the user opened the app there; recorded as "app_open_log". */
    private Object openLog(Call call) throws ApiError {
        int uid = call.uid();
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", uid);
        entry.addProperty("lat", call.dbl("lat", 0));
        entry.addProperty("lon", call.dbl("lon", 0));
        state.record("app_open_log", entry);
        return new JsonObject();
    }
}
