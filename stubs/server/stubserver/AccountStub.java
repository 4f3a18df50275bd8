/*
 * Stand-in for the app's backend servers (part of stubserver): the account endpoints of the
 * app's api/common/CommonApi and api/service/ServiceApi: the user's share QR code (invite code,
 * share link and the QR picture of that link), real-name certification (name and ID number, then
 * the ID-card photos, kept as uploads), the profile (avatar, nickname, self-introduction, the
 * bound phone), the business card, the profession labels (seed "labels": industries and their
 * job types, plus the types users add), the version history (seed "versions"), account deletion,
 * and the service migration (seed "transfer_app": the other app's download; the app config's
 * transfer flags say whether it is on).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

final class AccountStub {

    /** The page a shared link opens: registration with the inviter's code filled in. */
    static final String INVITE_PAGE = "https://common.jobapp.example/h5/invite/register?code=";

    private final State state;

    AccountStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String c = StubServer.HOST_COMMON;
        server.route(c, "GET", "/v1/user/shareRQ", this::shareQr);
        server.route(c, "POST", "/v1/cert/person", this::certifyPerson);
        server.route(c, "GET", "/v1/id_card", this::idCard);
        server.route(c, "POST", "/v1/user/profile", this::profile);
        server.route(c, "POST", "/v1/user/sign", this::selfIntro);
        server.route(c, "POST", "/v1/user/phoneCheck", this::phoneCheck);
        server.route(c, "POST", "/v1/user/phone", this::changePhone);
        server.route(c, "GET", "/v1/employee/info", this::employeeInfo);
        server.route(c, "GET", "/v1/version/list", this::versions);
        server.route(c, "POST", "/v1/staff/cancel", this::cancelAccount);
        String s = StubServer.HOST_SERVICE;
        server.route(s, "POST", "/certification-personal", this::idCardPhotos);
        server.route(s, "GET", "/certification-personal-info", this::personalInfo);
        server.route(s, "GET", "/employee-label-industry", this::industries);
        server.route(s, "GET", "/employee-label-job-types", this::jobTypes);
        server.route(s, "POST", "/employee-label-add", this::addJobType);
        server.route(s, "POST", "/employee-label-config", this::chooseLabels);
        server.route(s, "GET", "/transfer-config", this::transferConfig);
        server.route(s, "GET", "/transfer-users", this::transferUser);
    }

    /**
     * {name, idCard}: the name and an 18-digit ID number with a valid check digit, not yet
     * certified on another account, certify the user (ID shown masked); next comes the ID-card
     * photos (action 2) unless they are already accepted.
     */
    private Object certifyPerson(Call call) throws ApiError {
        JsonObject user = call.user();
        String name = call.required("name", "请输入真实姓名");
        String id = call.required("idCard", "请输入身份证号").toUpperCase();
        if (Json.integer(user, "has_certification_p", 0) == 1) {
            throw ApiError.badRequest("您已完成实名认证");
        }
        if (!validId(id)) {
            throw ApiError.badRequest("身份证号码不正确");
        }
        for (JsonObject other : state.objects("users")) {
            if (id.equals(Json.str(other, "_id_card", ""))) {
                throw ApiError.badRequest("该身份证已被其他账号认证");
            }
        }
        user.addProperty("real_name", name);
        user.addProperty("_id_card", id);
        user.addProperty("card_no", id.substring(0, 6) + "********" + id.substring(14));
        user.addProperty("has_certification_p", 1);
        user.addProperty("action", Json.integer(user, "id_card_status", 0) == 1 ? 0 : 2);
        return new JsonObject();
    }

    /** The mainland ID number: 18 characters, a real birth date, and the ISO 7064 check digit. */
    private static boolean validId(String id) {
        if (!id.matches("[1-9]\\d{16}[0-9X]")) {
            return false;
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            if (birth.isAfter(LocalDate.now())) {
                return false;
            }
        } catch (java.time.DateTimeException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** IdCardInfo: the state of the user's ID-card photos, with the reason of a refusal. */
    private Object idCard(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject answer = new JsonObject();
        answer.addProperty("id_card_status", Json.integer(user, "id_card_status", 0));
        answer.addProperty("reason", Json.str(user, "reason", ""));
        answer.addProperty("front", Json.str(user, "_front_img", ""));
        answer.addProperty("back", Json.str(user, "_back_img", ""));
        return answer;
    }

    /**
     * {front: {type, content}, back: {...}}, each side a base64 picture: both are stored as
     * uploads and the photos wait for review (id_card_status 2).
     */
    private Object idCardPhotos(Call call) throws ApiError {
        JsonObject user = call.user();
        int uid = Json.integer(user, "id", 0);
        for (String side : new String[]{"front", "back"}) {
            JsonElement part = call.params.get(side);
            String content = part != null && part.isJsonObject() ? Json.str(part.getAsJsonObject(), "content", "") : "";
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(content);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                throw ApiError.badRequest("请上传身份证正反面照片");
            }
            String type = Json.str(part.getAsJsonObject(), "type", "jpg");
            State.UploadRecord record = state.store(uid, new Call.Upload(side, side + "." + type, bytes), new JsonObject());
            user.addProperty("_" + side + "_img", call.base + record.path());
        }
        user.addProperty("id_card_status", 2);
        user.addProperty("reason", "");
        user.addProperty("action", 0);
        return new JsonObject();
    }

    /** PersonalInfo: the photos sent, the certification state and whether labels are chosen. */
    private Object personalInfo(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject answer = new JsonObject();
        answer.addProperty("front_img", Json.str(user, "_front_img", ""));
        answer.addProperty("back_img", Json.str(user, "_back_img", ""));
        answer.addProperty("has_certification_p", Json.integer(user, "has_certification_p", 0));
        answer.addProperty("certification_p_status", Json.integer(user, "id_card_status", 0));
        answer.addProperty("certification_remark", Json.str(user, "reason", ""));
        answer.addProperty("has_labels", Json.integer(user, "has_labels", 0));
        return answer;
    }

    /**
     * The avatar (multipart part "file", stored and served as head_img) or {nickName} (2 to 10
     * characters).
     */
    private Object profile(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject answer = new JsonObject();
        if (!call.files.isEmpty()) {
            State.UploadRecord record = state.store(call.uid(), call.file("file", "请选择图片"), call.params);
            user.addProperty("head_img", call.base + record.path());
            answer.addProperty("head_img", call.base + record.path());
            return answer;
        }
        String nickname = call.required("nickName", "请输入昵称");
        if (nickname.length() < 2 || nickname.length() > 10) {
            throw ApiError.badRequest("昵称长度为2-10个字");
        }
        user.addProperty("nick_name", nickname);
        answer.addProperty("nick_name", nickname);
        return answer;
    }

    /** {sign}: the user's self-introduction, at most 200 characters. */
    private Object selfIntro(Call call) throws ApiError {
        JsonObject user = call.user();
        String sign = call.required("sign", "请输入个人介绍");
        if (sign.length() > 200) {
            throw ApiError.badRequest("个人介绍不能超过200字");
        }
        user.addProperty("self_desc", sign);
        return new JsonObject();
    }

    /** {mobile}: the first step of a phone change, the number now bound must be given. */
    private Object phoneCheck(Call call) throws ApiError {
        String mobile = call.required("mobile", "请输入原手机号");
        if (!mobile.equals(Json.str(call.user(), "mobile", ""))) {
            throw ApiError.badRequest("原手机号不正确");
        }
        return new JsonObject();
    }

    /**
     * {oldPhone, newPhone, code}: the code sent to the new number (type changePhone) binds it in
     * place of the old one; a later login is by the new number.
     */
    private Object changePhone(Call call) throws ApiError {
        JsonObject user = call.user();
        String oldPhone = call.required("oldPhone", "请输入原手机号");
        String newPhone = call.required("newPhone", "请输入新手机号");
        String code = call.required("code", "请输入验证码");
        if (!oldPhone.equals(Json.str(user, "mobile", ""))) {
            throw ApiError.badRequest("原手机号不正确");
        }
        if (state.userByMobile(newPhone) != null) {
            throw ApiError.badRequest("该手机号已注册");
        }
        if (!state.useCode(newPhone, "changePhone", code)) {
            throw ApiError.badRequest("验证码错误或已过期");
        }
        user.addProperty("mobile", newPhone);
        return new JsonObject();
    }

    /**
     * NameCardBean of employee_id: profile, masked mobile, gender and age from the ID number,
     * where the user works, the orders taken and the days worked, and the chosen labels.
     */
    private Object employeeInfo(Call call) throws ApiError {
        call.uid();
        JsonObject user = state.userById(call.integer("employee_id", -1));
        if (user == null) {
            throw ApiError.badRequest("用户不存在");
        }
        String mobile = Json.str(user, "mobile", "");
        String id = Json.str(user, "_id_card", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("nick_name", Json.str(user, "nick_name", ""));
        answer.addProperty("head_img", Json.str(user, "head_img", ""));
        answer.addProperty("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
        answer.addProperty("self_desc", Json.str(user, "self_desc", ""));
        answer.addProperty("credit_score", String.valueOf(Json.integer(user, "credit_score", 0)));
        if (id.length() == 18) {
            LocalDate birth = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            answer.addProperty("gender", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            answer.addProperty("birthday", birth.toString());
            answer.addProperty("age", java.time.Period.between(birth, LocalDate.now()).getYears());
        } else {
            answer.addProperty("gender", "未知");
        }
        JsonObject job = user.has("_job") ? user.getAsJsonObject("_job") : new JsonObject();
        JsonObject offline = user.has("_offline_match") ? user.getAsJsonObject("_offline_match") : new JsonObject();
        String address = Json.str(job, "address", "");
        answer.addProperty("active_address", address.isEmpty() ? Json.str(offline, "address", "") : address);
        int taken = 0;
        Set<String> days = new HashSet<>();
        for (JsonObject order : state.ofUser("orders", Json.integer(user, "id", 0))) {
            if (Json.integer(order, "status", 0) != -1) {
                taken++;
                days.add(Json.str(order, "work_date", ""));
            }
        }
        answer.addProperty("receiving_num", taken);
        answer.addProperty("active_day", days.size());
        JsonArray labels = new JsonArray();
        for (int typeId : Json.ints(user, "_labels")) {
            JsonObject type = jobType(typeId);
            if (type != null) {
                JsonObject label = new JsonObject();
                label.addProperty("label_name", Json.str(type, "name", ""));
                label.addProperty("level", Json.integer(user, "label_level", 1));
                labels.add(label);
            }
        }
        answer.add("label_list", labels);
        answer.add("special_label", new JsonArray());
        return answer;
    }

    /** HistoryBean list: the released versions, newest first. */
    private Object versions(Call call) {
        List<JsonObject> versions = new ArrayList<>(state.objects("versions"));
        versions.sort((a, b) -> Json.compareVersions(Json.str(b, "version_no", "0"), Json.str(a, "version_no", "0")));
        return Json.array(new ArrayList<>(versions));
    }

    /**
     * {code, real_name, id_card}: the code of type user_cancel_code sent to the user's number;
     * a certified user also gives the certified name and ID number. An account with money left
     * in it is not deleted. A deleted account is gone with its sessions; the number may register
     * again.
     */
    private Object cancelAccount(Call call) throws ApiError {
        JsonObject user = call.user();
        String code = call.required("code", "请输入验证码");
        JsonObject account = user.has("_account") ? user.getAsJsonObject("_account") : new JsonObject();
        if (Json.dbl(account, "balance", 0) > 0 || Json.dbl(account, "balance_frost", 0) > 0) {
            throw ApiError.badRequest("您的账户还有余额未提现，请提现后再注销");
        }
        if (Json.integer(user, "has_certification_p", 0) == 1
                && (!call.str("real_name", "").trim().equals(Json.str(user, "real_name", ""))
                || !call.str("id_card", "").trim().equalsIgnoreCase(Json.str(user, "_id_card", "")))) {
            throw ApiError.badRequest("姓名或身份证号与实名信息不一致");
        }
        if (!state.useCode(Json.str(user, "mobile", ""), "user_cancel_code", code)) {
            throw ApiError.badRequest("验证码错误或已过期");
        }
        state.list("users").remove(user);
        state.revokeTokens(Json.integer(user, "id", 0));
        return new JsonObject();
    }

    // ---- profession labels ----

    private JsonObject jobType(int id) {
        for (JsonObject type : Json.objects(state.object("labels").getAsJsonArray("job_types"))) {
            if (Json.integer(type, "id", 0) == id) {
                return type;
            }
        }
        return null;
    }

    /** SelectItemBean list: the industries; the last one (id -1) is "other". */
    private Object industries(Call call) throws ApiError {
        call.uid();
        return Json.publicView(state.object("labels").getAsJsonArray("industries"));
    }

    /** JobTypeBean of a type: ids [its id], label the industry, label_text the type's name. */
    private JsonObject typeBean(JsonObject type, int mode) {
        String industry = Json.str(type, "i_name", "");
        for (JsonObject item : Json.objects(state.object("labels").getAsJsonArray("industries"))) {
            if (Json.integer(item, "id", 0) == Json.integer(type, "i_id", 0) && industry.isEmpty()) {
                industry = Json.str(item, "name", "");
            }
        }
        JsonObject bean = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(Json.integer(type, "id", 0));
        bean.add("ids", ids);
        bean.addProperty("label", industry);
        bean.addProperty("label_text", Json.integer(type, "i_id", 0) == -1 ? industry + "-" + Json.str(type, "name", "") : Json.str(type, "name", ""));
        bean.addProperty("jt_name", Json.str(type, "name", ""));
        bean.addProperty("i_name", industry);
        bean.addProperty("source", type.has("_uid") ? 2 : 1);
        bean.addProperty("mode", mode);
        return bean;
    }

    /**
     * {i_id, jt_name}: the job types of industry i_id that the user may choose (the standard ones
     * and those the user added); with jt_name, the types of any industry whose name holds it.
     */
    private Object jobTypes(Call call) throws ApiError {
        int uid = call.uid();
        int industry = call.integer("i_id", 0);
        String name = call.str("jt_name", "").trim();
        JsonArray out = new JsonArray();
        for (JsonObject type : Json.objects(state.object("labels").getAsJsonArray("job_types"))) {
            boolean mine = !type.has("_uid") || Json.integer(type, "_uid", 0) == uid;
            boolean wanted = name.isEmpty() ? Json.integer(type, "i_id", 0) == industry : Json.str(type, "name", "").contains(name);
            if (mine && wanted) {
                out.add(typeBean(type, 0));
            }
        }
        return out;
    }

    /**
     * {i_id, i_name, jt_name}: a job type the user names; with i_id, in that industry, else in
     * "other" under the industry name i_name. A name that is already there answers that type
     * with mode 1.
     */
    private Object addJobType(Call call) throws ApiError {
        int uid = call.uid();
        String name = call.required("jt_name", "请输入工种名称");
        int industry = call.integer("i_id", -1);
        String industryName = industry == -1 ? call.required("i_name", "请输入行业名称") : "";
        JsonArray types = state.object("labels").getAsJsonArray("job_types");
        int next = 0;
        for (JsonObject type : Json.objects(types)) {
            next = Math.max(next, Json.integer(type, "id", 0) + 1);
            boolean mine = !type.has("_uid") || Json.integer(type, "_uid", 0) == uid;
            if (mine && Json.integer(type, "i_id", 0) == industry && name.equals(Json.str(type, "name", ""))
                    && industryName.equals(Json.str(type, "i_name", ""))) {
                return typeBean(type, 1);
            }
        }
        JsonObject type = new JsonObject();
        type.addProperty("id", next);
        type.addProperty("i_id", industry);
        type.addProperty("name", name);
        if (industry == -1) {
            type.addProperty("i_name", industryName);
        }
        type.addProperty("_uid", uid);
        types.add(type);
        return typeBean(type, 0);
    }

    /** {ids}: one to three job types, comma-separated, become the user's labels. */
    private Object chooseLabels(Call call) throws ApiError {
        JsonObject user = call.user();
        List<Integer> ids = new ArrayList<>();
        for (String id : call.required("ids", "请选择工种").split(",")) {
            JsonObject type = id.trim().matches("\\d+") ? jobType(Integer.parseInt(id.trim())) : null;
            if (type == null || (type.has("_uid") && Json.integer(type, "_uid", 0) != Json.integer(user, "id", 0))) {
                throw ApiError.badRequest("工种不存在");
            }
            if (!ids.contains(Integer.parseInt(id.trim()))) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        if (ids.size() > 3) {
            throw ApiError.badRequest("最多只能选3个标签");
        }
        user.add("_labels", Json.array(ids));
        user.addProperty("has_labels", 1);
        return new JsonObject();
    }

    // ---- service migration ----

    /**
     * TransferBean: while the migration is on (app config transfer 1), a logged-in user whose
     * account has not moved yet may move it (transfer_state 1); url is the other app.
     */
    private Object transferConfig(Call call) {
        JsonObject flags = state.object("app_config").getAsJsonObject("transfer");
        Integer uid = call.optUid();
        JsonObject user = uid == null ? null : state.userById(uid);
        JsonObject answer = new JsonObject();
        answer.addProperty("transfer_state", Json.integer(flags, "transfer", 0) == 1 && user != null
                && !Json.bool(user, "_transferred") ? 1 : 0);
        answer.addProperty("url", Json.str(state.object("transfer_app"), "url", ""));
        return answer;
    }

    /** The user's account moves to the other app (once); recorded as "transfer_users". */
    private Object transferUser(Call call) throws ApiError {
        JsonObject user = call.user();
        if (Json.integer(state.object("app_config").getAsJsonObject("transfer"), "transfer", 0) != 1) {
            throw ApiError.badRequest("服务迁移未开启");
        }
        if (Json.bool(user, "_transferred")) {
            throw ApiError.badRequest("账号已转移");
        }
        user.addProperty("_transferred", true);
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", Json.integer(user, "id", 0));
        state.record("transfer_users", entry);
        return new JsonObject();
    }

    /**
     * InviteBean of getInviteRQ: the user's invite code, the link that registers with it, and
     * src, the PNG of that link's QR code as base64.
     */
    private Object shareQr(Call call) throws ApiError {
        JsonObject user = call.user();
        String code = Json.str(user, "_invite_code", "");
        String url = INVITE_PAGE + code;
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("url", url);
        answer.addProperty("src", "data:image/png;base64," + Base64.getEncoder().encodeToString(qrPng(url)));
        return answer;
    }

    private static byte[] qrPng(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
