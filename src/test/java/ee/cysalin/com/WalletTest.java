package ee.cysalin.com;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import ee.cysalin.com.ui.activity.CertificationActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.RevenueAndExpenditureListActivity;
import ee.cysalin.com.ui.activity.UnBindWechatCodeActivity;
import ee.cysalin.com.ui.activity.WithDrawWeChatActivity;
import ee.cysalin.com.ui.activity.WithdrawActivity;
import ee.cysalin.com.ui.activity.withdrawOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet from the Me tab: balance, withdrawal, bound accounts, logs. */
public class WalletTest extends AppTestBase {

    private static final String MOBILE = "13800000001";

    private WithdrawActivity openWithdraw() {
        logIn(MOBILE);
        View me = meTab(openMain(), "128.50");
        pauseBeforeTap();
        me.findViewById(R.id.tv_draw_money).performClick();
        WithdrawActivity withdraw = launchNext(WithdrawActivity.class);
        await("withdrawable orders", () -> findText(withdraw.getWindow().getDecorView(), "提现金额：128.50元(2个订单)") != null);
        return withdraw;
    }

    @Test
    public void theBalanceShowsOnMeAndTheEyeHidesIt() {
        logIn(MOBILE);
        MainActivity main = openMain();
        View me = meTab(main, "128.50");
        assertNotNull("frozen balance", findText(me, "30.00"));
        await("my bosses counted", () -> findText(me, "2家") != null);

        pauseBeforeTap();
        main.findViewById(R.id.iv_eye).performClick();
        assertNull(findText(me, "128.50"));
        assertNotNull(findText(me, "*****"));
        pauseBeforeTap();
        main.findViewById(R.id.iv_eye).performClick();
        assertNotNull(findText(me, "128.50"));
    }

    @Test
    public void withdrawingTheOrdersLowersTheBalance() {
        WithdrawActivity withdraw = openWithdraw();
        View root = withdraw.getWindow().getDecorView();
        await("the balance with its fee", () -> findText(root, "可提现金额 128.50 元") != null);
        tap(root, "手续费 0 元");
        tap(dialogWith("提现成功将收取2.00元/笔的提现手续费，该费用从提现金额中扣除"), "知道了");
        tap(root, "手续费说明");
        tap(dialogWith("提现成功将收取1.30元/笔的提现手续费，该费用从提现金额中扣除"), "我知道了");

        withdraw.findViewById(R.id.cb_wechat_vg).performClick();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        WithDrawWeChatActivity code = launchNext(WithDrawWeChatActivity.class);
        assertTrue(withdraw.isFinishing());
        assertEquals("withdraw", server.lastRequest("/v1/user/code").params.get("type").getAsString());
        ((EditText) code.findViewById(R.id.et_code_num)).setText(server.lastSmsCode(MOBILE));
        pauseBeforeTap();
        tap(code.getWindow().getDecorView(), "微信提现");
        awaitToast("您的提现申请已成功提交，请等待审核");
        assertTrue(code.isFinishing());
        assertEquals("all", server.lastRequest("/v1/withdraw/create").params.get("ids").getAsString());

        View me = meTab(openMain(), "0.00");
        assertNotNull("frozen with the withdrawal", findText(me, "158.50"));
    }

    @Test
    public void lessThanTenYuanIsNotWithdrawn() {
        WithdrawActivity withdraw = openWithdraw();
        withdraw.findViewById(R.id.ll_select_order).performClick();
        withdrawOrderActivity orders = launchNext(withdrawOrderActivity.class);
        View list = orders.getWindow().getDecorView();
        await("orders", () -> findText(list, "结算到账：120.00元") != null);
        View row = (View) findText(list, "结算到账：120.00元").getParent().getParent();
        row.findViewById(R.id.img_select).performClick();
        orders.findViewById(R.id.btn_withdraw).performClick();
        assertTrue(orders.isFinishing());
        await("one order chosen", () -> findText(withdraw.getWindow().getDecorView(), "提现金额：8.50元(1个订单)") != null);

        withdraw.findViewById(R.id.cb_wechat_vg).performClick();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        awaitToast("提现金额不得少于10元");
        assertNull(server.lastRequest("/v1/user/code"));
    }

    @Test
    public void anUncertifiedUserIsSentToCertification() {
        logIn("13800000002");
        View me = meTab(openMain(), "0.00");
        pauseBeforeTap();
        me.findViewById(R.id.tv_draw_money).performClick();
        Intent next = nextStarted();
        assertEquals(CertificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bindingNeedsTheAppAndUnbindingNeedsTheCode() {
        WithdrawActivity withdraw = openWithdraw();
        View root = withdraw.getWindow().getDecorView();
        assertNotNull(findText(root, "提现到微信(张师傅)"));
        withdraw.findViewById(R.id.ll_webChat1).performClick();
        tap(dialogWith("现在绑定"), "现在绑定");
        awaitToast("请先安装微信客户端");

        tap(root, "解绑");
        tap(dialogWith("解除绑定后您将无法提现到微信零钱，是否解绑"), "确定");
        Intent intent = nextStarted();
        ActivityController<UnBindWechatCodeActivity> controller = Robolectric.buildActivity(UnBindWechatCodeActivity.class, intent).setup();
        UnBindWechatCodeActivity unbind = controller.get();
        await("code sent", () -> server.lastSmsCode(MOBILE) != null);
        EditText code = unbind.findViewById(R.id.et_code_num);
        code.setText("00000");
        pauseBeforeTap();
        tap(unbind.getWindow().getDecorView(), "解绑微信");
        awaitToast("验证码错误或已过期");

        code.setText(server.lastSmsCode(MOBILE));
        pauseBeforeTap();
        tap(unbind.getWindow().getDecorView(), "解绑微信");
        awaitToast("操作成功");
        await("closed after the user is read again", unbind::isFinishing);
        assertEquals("3", server.lastRequest("/v1/user/un-bind").params.get("type").getAsString());

        ActivityController<WithdrawActivity> again = Robolectric.buildActivity(WithdrawActivity.class, intent(WithdrawActivity.class)).setup();
        assertNotNull(findText(again.get().getWindow().getDecorView(), "提现到微信"));
    }

    private static Intent intent(Class<?> type) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void theLogsListAndAPendingWithdrawalIsRecalled() {
        logIn(MOBILE);
        MainActivity main = openMain();
        View me = meTab(main, "128.50");
        pauseBeforeTap();
        tap(me, "收支明细");
        RevenueAndExpenditureListActivity all = launchNext(RevenueAndExpenditureListActivity.class);
        View allRoot = all.getWindow().getDecorView();
        await("income and expense", () -> findText(allRoot, "+120.00") != null);
        assertNotNull(findText(allRoot, "-30.00"));

        pauseBeforeTap();
        me.findViewById(R.id.tv_draw_money).performClick();
        WithdrawActivity withdraw = launchNext(WithdrawActivity.class);
        tap(withdraw.getWindow().getDecorView(), "提现记录");
        RevenueAndExpenditureListActivity log = launchNext(RevenueAndExpenditureListActivity.class);
        View root = log.getWindow().getDecorView();
        await("withdrawals", () -> findText(root, "审核中") != null);
        assertNotNull(findText(root, "失败原因：微信账户未实名"));

        tap(root, "撤回");
        tap(dialogWith("您确认要撤回本次提现申请吗？"), "确认");
        awaitToast("操作成功");
        await("recalled", () -> findText(root, "已撤回") != null);
        assertNull(findText(root, "撤回"));
        meTab(openMain(), "158.50");
    }
}
