/*
 * Stand-in for the app's backend servers (part of stubserver): the wallet endpoints of the app's
 * api/common/CommonApi: what can be withdrawn (the user's settled orders not yet withdrawn, the
 * balance and the agreement state), withdrawing them with an SMS code of type withdraw to a bound
 * WeChat or Alipay account, the fee per withdrawal, recalling a withdrawal under review, unbinding
 * an account with an SMS code, and the income/expense and withdrawal logs. The balance is the
 * user's _account: a withdrawal moves its total from balance to balance_frost and a recall moves
 * it back; each is logged.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class WalletStub {

    /** The least a withdrawal may take, in yuan (WithdrawActivity checks the same). */
    static final double MIN_WITHDRAW = 10;

    private final State state;

    WalletStub(State state) {
        this.state = state;
    }

    void register(StubServer server) {
        String c = StubServer.HOST_COMMON;
        server.route(c, "GET", "/v1/withdraw/can-info", this::canInfo);
        server.route(c, "GET", "/v1/withdraw/fee", this::fee);
        server.route(c, "POST", "/v1/withdraw/create", this::create);
        server.route(c, "POST", "/v1/withdraw/cancel", this::cancel);
        server.route(c, "GET", "/v1/withdraw/log", this::withdrawLog);
        server.route(c, "GET", "/v1/user/accountLog", this::accountLog);
        server.route(c, "POST", "/v1/user/un-bind", this::unbind);
    }

    private static JsonObject account(JsonObject user) {
        if (!user.has("_account")) {
            user.add("_account", new JsonObject());
        }
        return user.getAsJsonObject("_account");
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The user's settled orders that no withdrawal under review or paid out holds. */
    private List<JsonObject> withdrawable(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : state.ofUser("withdraw_orders", uid)) {
            if (!order.has("_withdraw_id")) {
                out.add(order);
            }
        }
        return out;
    }

    /**
     * WithdrawInfo: balance, frozen balance, certification_p_status (1 while the ID photos are
     * missing, which asks for them; 2 when complete), the agreement state, the service fee rate
     * and the withdrawable orders.
     */
    private Object canInfo(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject account = account(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", Json.str(account, "balance", "0.00"));
        answer.addProperty("balance_frost", Json.str(account, "balance_frost", "0.00"));
        answer.addProperty("certification_p_status", Json.integer(user, "id_card_status", 0) == 1 ? 2 : 1);
        answer.addProperty("treaty_status", Json.integer(account, "treaty_status", 0));
        answer.addProperty("ysb_service_fee_rate", Json.str(account, "ysb_service_fee_rate", "0.00"));
        JsonArray lists = new JsonArray();
        for (JsonObject order : withdrawable(Json.integer(user, "id", 0))) {
            lists.add(Json.publicView(order));
        }
        answer.add("lists", lists);
        return answer;
    }

    /** WithdrawFeeBean: the balance and the fee charged per withdrawal (the account's withdraw_fee). */
    private Object fee(Call call) throws ApiError {
        JsonObject account = account(call.user());
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", Json.str(account, "balance", "0.00"));
        answer.addProperty("withdraw_fee", Json.str(account, "withdraw_fee", "0.00"));
        return answer;
    }

    /**
     * Withdraws the orders ids ("all" or "9002,15011") to withdrawType 3 (WeChat) or 4 (Alipay)
     * with the SMS code of type withdraw. The total must be at least 10 yuan, within the balance,
     * and the account bound; the answer's message is what the app shows.
     */
    private Object create(Call call) throws ApiError {
        JsonObject user = call.user();
        int uid = Json.integer(user, "id", 0);
        String ids = call.required("ids", "请选择提现订单");
        String code = call.required("code", "请输入验证码");
        int type = call.integer("withdrawType", 0);
        if (type != 3 && type != 4) {
            throw ApiError.badRequest("请选择提现方式");
        }
        if (Json.str(user, type == 3 ? "wechat_openid" : "alipay_openid", "").isEmpty()) {
            throw ApiError.badRequest(type == 3 ? "请先绑定微信" : "请先绑定支付宝");
        }
        List<String> wanted = Arrays.asList(ids.split(","));
        List<JsonObject> orders = new ArrayList<>();
        double total = 0;
        double fee = 0;
        for (JsonObject order : withdrawable(uid)) {
            if ("all".equals(ids) || wanted.contains(Json.str(order, "id", ""))) {
                orders.add(order);
                total += Json.dbl(order, "settlement_salary", 0);
                fee += Json.dbl(order, "fee", 0);
            }
        }
        if (orders.isEmpty()) {
            throw ApiError.badRequest("请选择提现订单");
        }
        if (total < MIN_WITHDRAW) {
            throw ApiError.badRequest("提现金额不得少于10元");
        }
        JsonObject account = account(user);
        double balance = Json.dbl(account, "balance", 0);
        if (total > balance + 0.001) {
            throw ApiError.badRequest("可提现余额不足");
        }
        if (!state.useCode(Json.str(user, "mobile", ""), "withdraw", code)) {
            throw ApiError.badRequest("验证码错误或已过期");
        }
        int id = state.nextId("withdrawals");
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", String.valueOf(id));
        withdrawal.addProperty("_uid", uid);
        withdrawal.addProperty("type", type == 3 ? "提现到微信" : "提现到支付宝");
        withdrawal.addProperty("created_at", now());
        withdrawal.addProperty("status", "0");
        withdrawal.addProperty("status_text", "审核中");
        withdrawal.addProperty("total", money(total));
        withdrawal.addProperty("fee", money(fee));
        withdrawal.addProperty("ysb_service_fee", money(total * Json.dbl(account, "ysb_service_fee_rate", 0)));
        withdrawal.addProperty("fail_info", "");
        JsonArray taken = new JsonArray();
        for (JsonObject order : orders) {
            order.addProperty("_withdraw_id", id);
            taken.add(Json.str(order, "id", ""));
        }
        withdrawal.add("_ids", taken);
        state.list("withdrawals").add(withdrawal);
        account.addProperty("balance", money(balance - total));
        account.addProperty("balance_frost", money(Json.dbl(account, "balance_frost", 0) + total));
        account.addProperty("treaty_status", call.integer("treaty_status", Json.integer(account, "treaty_status", 0)));
        log(uid, "提现", "-", total);
        return new StubServer.Said("您的提现申请已成功提交，请等待审核", null);
    }

    private void log(int uid, String type, String flag, double amount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(state.nextId("account_logs")));
        entry.addProperty("_uid", uid);
        entry.addProperty("type", type);
        entry.addProperty("created_at", now());
        entry.addProperty("flag", flag);
        entry.addProperty("money", money(amount));
        state.list("account_logs").add(entry);
    }

    /** Recalls the user's withdrawal id while it is under review: its total returns to the balance. */
    private Object cancel(Call call) throws ApiError {
        JsonObject user = call.user();
        int uid = Json.integer(user, "id", 0);
        JsonObject withdrawal = state.byId("withdrawals", call.integer("id", -1));
        if (withdrawal == null || Json.integer(withdrawal, "_uid", -1) != uid) {
            throw ApiError.badRequest("提现记录不存在");
        }
        if (!"0".equals(Json.str(withdrawal, "status", ""))) {
            throw ApiError.badRequest("该提现已处理，无法撤回");
        }
        double total = Json.dbl(withdrawal, "total", 0);
        withdrawal.addProperty("status", "3");
        withdrawal.addProperty("status_text", "已撤回");
        for (JsonObject order : state.ofUser("withdraw_orders", uid)) {
            if (Json.integer(order, "_withdraw_id", -1) == Json.integer(withdrawal, "id", 0)) {
                order.remove("_withdraw_id");
            }
        }
        JsonObject account = account(user);
        account.addProperty("balance", money(Json.dbl(account, "balance", 0) + total));
        account.addProperty("balance_frost", money(Math.max(0, Json.dbl(account, "balance_frost", 0) - total)));
        log(uid, "提现撤回", "+", total);
        return new JsonObject();
    }

    /** Pages (under "data") of the user's entries of a table, newest first. */
    private Object newestFirst(Call call, String table) throws ApiError {
        List<JsonObject> items = new ArrayList<>(state.ofUser(table, call.uid()));
        Collections.reverse(items);
        items.sort((a, b) -> Json.str(b, "created_at", "").compareTo(Json.str(a, "created_at", "")));
        JsonObject pages = new JsonObject();
        pages.add("data", Json.page(items, call.page(), call.limit()));
        return pages;
    }

    private Object withdrawLog(Call call) throws ApiError {
        return newestFirst(call, "withdrawals");
    }

    private Object accountLog(Call call) throws ApiError {
        return newestFirst(call, "account_logs");
    }

    /**
     * Unbinds type 3 (WeChat) or 4 (Alipay) with the SMS code the app asked for (unBindWechat,
     * unBindAli).
     */
    private Object unbind(Call call) throws ApiError {
        JsonObject user = call.user();
        int type = call.integer("type", 0);
        if (type != 3 && type != 4) {
            throw ApiError.badRequest("解绑类型错误");
        }
        String prefix = type == 3 ? "wechat_" : "alipay_";
        if (Json.str(user, prefix + "openid", "").isEmpty()) {
            throw ApiError.badRequest("账户未绑定");
        }
        if (!state.useCode(Json.str(user, "mobile", ""), type == 3 ? "unBindWechat" : "unBindAli", call.str("code", ""))) {
            throw ApiError.badRequest("验证码错误或已过期");
        }
        user.addProperty(prefix + "openid", "");
        user.addProperty(prefix + "nickname", "");
        return new JsonObject();
    }
}
