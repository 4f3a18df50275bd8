/*
 * Robolectric tests that drive the worker's order tab and check what the server object recorded.
 * Each test logs one user in, opens the main screen and its order tab, and picks a status tab by
 * its title and status code, such as 3 for the first tab or -1 for the cancelled one. It then taps
 * a row or one of the row's buttons and checks the screens, dialogs, toasts and requests that
 * follow. The field main keeps the screen that orders opened, so later showTab calls switch tabs
 * on that same screen without logging in again.
 */
package ee.cysalin.com;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ee.cysalin.com.ui.activity.BusRouteActivity;
import ee.cysalin.com.ui.activity.ExceptApplyActivity;
import ee.cysalin.com.ui.activity.ExceptApplyDefailActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.OrderDetailActivity;
import ee.cysalin.com.ui.activity.WorkAddressMapActivity;
import ee.cysalin.com.ui.fragment.OrderListFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My day-rate orders: the order tab's status lists, the detail, cancel, urge, settle, rate, appeal, route. */
public class MyOrdersTest extends AppTestBase {

    /**
     * Set only by orders; until orders runs in a test it is null, so the two-argument showTab must
     * come after it.
     */
    private MainActivity main;

    /** Logged in, the order tab opened and its status tab tapped: the list of that status once loaded. */
    private OrderListFragment orders(String tab, int status) {
        // The login comes before the main screen opens, and the order tab must be open before one
        // of its status tabs can be shown.
        logIn("13800000001");
        main = openMain();
        openOrderTab(main);
        return showTab(tab, status);
    }

    /**
     * Bound to the field main, so it only works after orders has run in the same test.
     */
    private OrderListFragment showTab(String tab, int status) {
        return showTab(main, tab, status);
    }

    /** Taps the row of the order (its detail opens). */
    private static void openRow(OrderListFragment list, int id) {
        // The click opens the order's detail, which callers then take with launchNext.
        row(list, id).performClick();
    }

    @Test
    public void eachStatusTabListsItsOrdersWithTheirButtons() {
        // The first call logs in and opens main; each later showTab only switches the status tab
        // on that screen.
        assertShows(orders("待开工", 3).getView(), "金融中心保洁员", "等待开工", "取消订单", "导航", "打卡");
        assertShows(showTab("工作中", 4).getView(), "电子厂装配工", "正在上班", "打卡");
        assertShows(showTab("待结算", 5).getView(), "超市理货员", "等待结算", "催促结算", "￥176.0");
        assertShows(showTab("待同意", 6).getView(), "餐厅服务员", "等待同意", "不同意", "同意结算");
        assertShows(showTab("已完成", 1).getView(), "展会礼仪", "(异常申请补工资20.0)", "我的老板", "不想去");
        assertShows(showTab("已取消", -1).getView(), "展会搭建小工", "用户取消");
        // rows gives each order as "id status"; 9001 appears as "9001 3" under the first tab and
        // as "9001 -1" once cancelled, so the default tab (code 1000) must hold orders of every
        // status.
        assertTrue(rows(showTab("默认", 1000)).containsAll(
                Arrays.asList("9001 3", "9002 1", "9003 -1", "12001 4", "12002 5", "12003 6", "12005 3", "12006 1")));
        // The last list request carried type 1, not the 1000 passed for the default tab.
        assertEquals(1, server.lastRequest("/v1/task/list").params.get("type").getAsInt());
    }

    @Test
    public void orderDetailShowsTheOrderAndCopiesItsAddress() {
        allowDevice();
        openRow(orders("待开工", 3), 9001);
        OrderDetailActivity detail = launchNext(OrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The detail fills in after its requests return, so this wait comes before every check on
        // its text and on the recorded requests.
        await("detail", () -> findText(root, "王经理 (仓库主管)") != null);
        assertShows(root, "等待开工", "仓库分拣员", "顺达物流有限公司", "深圳市南山区科技园南区 顺达仓库", "RJ501-9001", "预计全天工资：￥220.0", "含保险");
        // Two requests are made: the task info by the order id 9001, and the job order detail by
        // 501, the number that also appears in "RJ501-9001".
        assertEquals("9001", server.lastRequest("/v1/task/info").params.get("id").getAsString());
        assertEquals("501", server.lastRequest("/employee-job-order-detail").params.get("order_id").getAsString());

        // One click both copies the end address and starts the map screen, so the test checks the
        // toast, the clipboard and the started intent in turn.
        detail.findViewById(R.id.cl_location).performClick();
        awaitToast("已复制终点地址");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("深圳市南山区科技园南区 顺达仓库", clipboard.getText().toString());
        assertEquals(WorkAddressMapActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cancellingAfterTheCountdownMovesTheOrderToCancelled() {
        OrderListFragment waiting = orders("待开工", 3);
        row(waiting, 9001).findViewById(R.id.tv_cancel).performClick();
        View confirm = dialogWith("是否取消此订单");
        // The confirm button shows a countdown from 5 and starts disabled; later(6) runs before
        // the tap, one more than the countdown.
        assertFalse(findText(confirm, "倒计时5").isEnabled());
        later(6);
        tap(confirm, "确定");
        // Both conditions are awaited together: the cancel request was sent, and the reloaded list
        // no longer holds the order.
        await("the list without it", () -> server.lastRequest("/v1/task/cancelTask") != null && !rows(waiting).contains("9001 3"));
        // The same order id now appears in the cancelled tab with status -1.
        assertTrue(rows(showTab("已取消", -1)).contains("9001 -1"));
    }

    @Test
    public void urgingTheEmployerShowsWhomTheServerReminded() {
        row(orders("待结算", 5), 12002).findViewById(R.id.btn_urge).performClick();
        // Finding the dialog is itself the check that it names the employer given in the server's
        // reply.
        dialogWith("已提醒百佳超市有限公司尽快结算，请耐心等待");
        assertEquals("12002", server.lastRequest("/v1/task/dingOrder").params.get("id").getAsString());
    }

    @Test
    public void agreeingToTheWagePaysItAndOffersToRateTheEmployer() {
        row(orders("待同意", 6), 12003).findViewById(R.id.btn_agree).performClick();
        // The wage dialog is found by its total, 155.00; the breakdown lines are checked next.
        View wage = dialogWith("¥155.00");
        assertShows(wage, "迟到5分钟", "¥5.00", "7.9小时");
        // As in the cancel test, later(6) runs before the agree tap.
        later(6);
        tap(wage, "同意结算");
        View paid = dialogWith("结算成功");
        assertShows(paid, "工资已转入余时保账户, 请注意查收");
        tap(paid, "我知道了");
        // A second dialog offers to make the employer a boss; accepting sends talent/add with the
        // employer id 12203, not the order id 12003.
        tap(dialogWith("设为我的老板"), "设为我的老板");
        awaitToast("操作成功");
        assertEquals("12203", server.lastRequest("/v1/talent/add").params.get("to").getAsString());
        OrderListFragment done = showTab("已完成", 1);
        assertTrue(rows(done).contains("12003 1"));
        // The adapter index is taken from rows, which relies on rows keeping the adapter's order;
        // the moved order now has is_talent 1.
        assertEquals(1, done.mAdapter.getData().get(rows(done).indexOf("12003 1")).getIs_talent());
    }

    @Test
    public void notWantingAnEmployerAgainMarksTheirOrders() {
        row(orders("已完成", 1), 12006).findViewById(R.id.btn_noAgain).performClick();
        awaitToast("操作成功");
        // The blacklist request names employer 12206, while the row belongs to order 12006.
        assertEquals("12206", server.lastRequest("/v1/blacklist/add").params.get("to").getAsString());
        // The done list is found among the main screen's fragments rather than by tapping its tab
        // again, and the wait lasts until its reloaded data marks the order with is_blacklist 1.
        OrderListFragment done = orderList(main.getSupportFragmentManager().getFragments(), 1);
        await("reloaded", () -> done.mAdapter.getData().stream().anyMatch(order -> order.getId() == 12006 && order.getIs_blacklist() == 1));
        assertShows(row(done, 12006), "已设置为“不想去的企业“");
    }

    @Test
    public void aWageAppealNeedsAReasonAndThenShowsInItsDetail() {
        OrderListFragment agreeing = orders("待同意", 6);
        row(agreeing, 12003).findViewById(R.id.btn_disagree).performClick();
        ExceptApplyActivity apply = launchNext(ExceptApplyActivity.class);
        // The appeal screen opens with a contact dialog over it; cancelling that dialog leaves the
        // form usable.
        tap(dialogWith("周经理13900000017"), "取消");
        ((EditText) apply.findViewById(R.id.et_inputApply1)).setText("30");
        // An amount (30) without a reason is refused by a toast, and no appeal/create request is
        // sent.
        tap(apply.getWindow().getDecorView(), "提交申请");
        awaitToast("请输入申诉原因");
        assertNull(server.lastRequest("/v1/appeal/create"));

        ((EditText) apply.findViewById(R.id.et_inputApply4)).setText("打卡机故障，实际10点前已到岗");
        tap(apply.getWindow().getDecorView(), "提交申请");
        awaitToast("申诉成功");
        assertTrue(apply.isFinishing());

        // Opening the same order's detail and then its work-detail item leads to the appeal, which
        // shows the pending status along with the amount and reason just sent.
        openRow(agreeing, 12003);
        OrderDetailActivity detail = launchNext(OrderDetailActivity.class);
        await("detail", () -> findText(detail.getWindow().getDecorView(), "等待同意") != null);
        detail.findViewById(R.id.cl_work_detail).performClick();
        ExceptApplyDefailActivity appeal = launchNext(ExceptApplyDefailActivity.class);
        await("appeal", () -> findText(appeal.getWindow().getDecorView(), "待雇主审核") != null);
        assertShows(appeal.getWindow().getDecorView(), "30", "打卡机故障，实际10点前已到岗");
    }

    @Test
    public void theRouteOpensFromTheRowWithTheAddressCopied() {
        allowDevice();
        // The row's map button copies the address just as the detail's location item does, then
        // starts the map screen.
        row(orders("待开工", 3), 9001).findViewById(R.id.btn_map).performClick();
        awaitToast("已复制终点地址");
        // The controller is kept so the map can be paused and resumed after the bus routes open.
        ActivityController<WorkAddressMapActivity> mapScreen = controllerOfNext(WorkAddressMapActivity.class);
        WorkAddressMapActivity map = mapScreen.get();
        assertShows(map.getWindow().getDecorView(), "深圳市南山区科技园南区 顺达仓库", "顺达物流有限公司");
        // White marks the selected route mode; the ride mode has it by default.
        int chosen = map.getColor(R.color.white);
        await("the ride route by default", () -> ((TextView) map.findViewById(R.id.tv_qixing)).getCurrentTextColor() == chosen);
        tap(map.getWindow().getDecorView(), "公交");
        BusRouteActivity routes = launchNext(BusRouteActivity.class);
        RecyclerView list = routes.findViewById(R.id.rv_search);
        await("bus routes", () -> list.getAdapter().getItemCount() > 0);
        // After the pause and resume, and after later(2), the bus mode's text carries the selected
        // color.
        mapScreen.pause().resume(); // back on the map, which locates again
        later(2);
        assertEquals(chosen, ((TextView) map.findViewById(R.id.tv_gongjia)).getCurrentTextColor());
    }
}
