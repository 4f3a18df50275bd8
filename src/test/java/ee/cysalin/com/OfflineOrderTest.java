/*
 * Drives the nearby-order flows through the app's screens as a logged-in worker, then checks what
 * the screens show and what the stub server received. Most tests start from nearbyTab, which logs
 * in and opens Home tab 2. They wait for the nearest order's card, tap, and then read the request
 * or record the server kept. Lists of my offline orders are reached through offlineOrders, which
 * switches the order tab's sub-tab and finds the OrderOfflineFragment page. One punch test sets
 * the amap.location system property, so forgetTheDeviceLocation must clear it after every test, or
 * a later test would start with that location.
 */
package ee.cysalin.com;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import android.widget.RadioButton;
import android.widget.TextView;

import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.OrderOfflineDetailActivity;
import ee.cysalin.com.ui.activity.OrderOfflinePunchActivity;
import ee.cysalin.com.ui.activity.ThinkOrderActivity;
import ee.cysalin.com.ui.fragment.OrderOfflineFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Nearby (offline) orders: matching on Home tab 2, grabbing, the detail, my offline orders, punching. */
public class OfflineOrderTest extends AppTestBase {

    @After
    public void forgetTheDeviceLocation() {
        // Only clockingInWithAPhotoStartsTheWork sets this property; clearing it after every test
        // keeps that location out of the next test.
        System.clearProperty("amap.location");
    }

    /**
     * Used for the first tap on a screen that was just waited for; the taps that follow, such as
     * those on dialogs, call tap directly.
     */
    private static void tapLater(View root, String text) {
        pauseBeforeTap();
        tap(root, text);
    }

    private MainActivity nearbyTab() {
        // Every test here runs as the same user, whose nearby tab first matches order 13001, as
        // the collect and grab requests show.
        logIn("13800000001");
        MainActivity main = openMain();
        pauseBeforeTap();
        // Tab 2 of Home is the nearby tab; the tests then wait for its matched card to appear.
        main.findViewById(R.id.ll_tab_2).performClick();
        return main;
    }

    @Test
    public void theNearbyTabMatchesTheNearestOrderAndChangesItForAReason() {
        View root = nearbyTab().getWindow().getDecorView();
        // The card's title carries a leading space, so the query keeps it; the order lists match
        // the same title without it.
        await("the nearest open order", () -> findText(root, " 奶茶店店员") != null);
        // The distance line is compared as exact text, so any change in rounding or wording fails
        // here.
        assertEquals("距你0.4km", findText(root, "距你0.4km").getText().toString());

        tapLater(root, "换一个");
        // '换一个' first shows a notice that must be dismissed with '我知道了' before the reason dialog
        // opens.
        tap(root, "我知道了");
        View reasons = dialogWith("请选择换单的原因");
        tap(reasons, "时间不合适");
        // The reason dialog has its own '换一个' button, so it is looked up in that dialog's view
        // rather than in the page.
        tap(reasons, "换一个");

        await("the next nearest order", () -> findText(root, " 餐厅传菜员") != null);
        // The chosen reason arrives in the server's first offline_order_change record as reason_id
        // 3.
        assertEquals(3, server.records("offline_order_change").get(0).getAsJsonObject().get("reason_id").getAsInt());
    }

    @Test
    public void collectingTheMatchedOrderKeepsItAndMatchesAnother() {
        View root = nearbyTab().getWindow().getDecorView();
        await("the nearest open order", () -> findText(root, " 奶茶店店员") != null);

        tapLater(root, "收藏");

        awaitToast("操作成功");
        // After a collect, the card is replaced by the next order, while the collected order's id
        // 13001 goes to task-collect-add.
        await("the next order", () -> findText(root, " 餐厅传菜员") != null);
        assertEquals(13001, server.lastRequest("/v1/offline/task-collect-add").params.get("order_id").getAsInt());
    }

    @Test
    public void cancellingMatchingStopsIt() {
        MainActivity main = nearbyTab();
        // The lookups are scoped to HomeTab2Fragment's view, reached through HomeFragment's child
        // fragments, so text elsewhere in the window does not count.
        View nearby = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getChildFragmentManager()
                .findFragmentByTag("HomeTab2Fragment").getView();
        await("the nearest open order", () -> findText(nearby, " 奶茶店店员") != null);

        tapLater(nearby, "取消匹配");
        tap(dialogWith("是否取消匹配"), "是");

        // Both must hold: the start button is back and the matched card is gone.
        await("matching stopped", () -> findText(nearby, "开始找工作") != null && findText(nearby, " 奶茶店店员") == null);
        assertEquals(200, server.lastRequest("/v1/index/cancelMatch").status);
    }

    /** The order tab's sub-tab of nearby (offline) orders, opened as the user taps it. */
    private static View offlineOrders(MainActivity main) {
        Fragment order = main.getSupportFragmentManager().findFragmentByTag("OrderFragment");
        // Clicking tv_tab_2 selects the offline sub-tab before its page is searched for.
        order.getView().findViewById(R.id.tv_tab_2).performClick();
        // The page is found by type among the child fragments, not by tag; if none is an
        // OrderOfflineFragment, the AssertionError fails the test.
        for (Fragment page : order.getChildFragmentManager().getFragments()) {
            if (page instanceof OrderOfflineFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no offline orders page");
    }

    private static void awaitOrderTab(MainActivity main) {
        // The switch to the order tab shows as the tab_change_order radio button being checked.
        await("the order tab", () -> ((RadioButton) main.findViewById(R.id.tab_change_order)).isChecked());
    }

    @Test
    public void grabbingTheMatchedOrderPutsItAmongMyOfflineOrders() {
        MainActivity main = nearbyTab();
        View root = main.getWindow().getDecorView();
        await("the nearest open order", () -> findText(root, " 奶茶店店员") != null);

        tapLater(root, "抢单");

        awaitOrderTab(main);
        // The new task is looked for in the offline sub-tab, not in whichever order sub-tab was
        // showing.
        View orders = offlineOrders(main);
        await("the new task", () -> findText(orders, "奶茶店店员") != null);
        assertEquals(13001, server.lastRequest("/v1/offline/task-create").params.get("order_id").getAsInt());
    }

    /** The detail of the matched order, opened from the card on the nearby tab. */
    private View matchedDetail() {
        MainActivity main = nearbyTab();
        await("the nearest open order", () -> findText(main.getWindow().getDecorView(), " 奶茶店店员") != null);
        pauseBeforeTap();
        // layout_matched is the matched card on the nearby tab; clicking it starts
        // OrderOfflineDetailActivity, which launchNext then runs.
        main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getChildFragmentManager()
                .findFragmentByTag("HomeTab2Fragment").getView().findViewById(R.id.layout_matched).performClick();
        View root = launchNext(OrderOfflineDetailActivity.class).getWindow().getDecorView();
        // '匹配中' marks the detail of a matched order that has not been grabbed yet.
        await("the order", () -> findText(root, "匹配中") != null);
        return root;
    }

    @Test
    public void grabbingFromTheDetailTurnsItIntoMyTask() {
        View root = matchedDetail();

        tap(root, "立即抢单");

        // After grabbing, the same detail screen turns to the task state, with '待开工' and '去打卡',
        // and the task info request has been answered with 200.
        await("the task", () -> findText(root, "待开工") != null && findText(root, "去打卡") != null);
        assertEquals(200, server.lastRequest("/v1/offline/task/info").status);
    }

    @Test
    public void grabbingFromTheCollectedOrdersSwitchesToTheOrderTab() {
        MainActivity main = nearbyTab();
        tapLater(main.getWindow().getDecorView(), "想去的单");
        ThinkOrderActivity collected = launchNext(ThinkOrderActivity.class);
        View root = collected.getWindow().getDecorView();
        // The collected list holds two offline orders, one of them marked full; the tap on '抢单'
        // grabs order 13002.
        await("the collected offline orders", () -> findText(root, "餐厅传菜员") != null && findText(root, "便利店夜班") != null);
        assertTrue(findText(root, "已满员") != null);

        tap(root, "抢单");

        awaitOrderTab(main);
        // Grabbing finishes ThinkOrderActivity, so MainActivity's order tab is back in front.
        assertTrue("the order tab in front", collected.isFinishing());
        assertEquals(13002, server.lastRequest("/v1/offline/task-create").params.get("order_id").getAsInt());
    }

    private OrderOfflineDetailActivity myTask(String title) {
        logIn("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.tab_change_order).performClick();
        // tapRow opens the task by its title in the offline sub-tab, and launchNext then runs the
        // detail it started.
        tapRow(offlineOrders(main), title);
        return launchNext(OrderOfflineDetailActivity.class);
    }

    @Test
    public void myTaskCanBeCancelledAndThenComplainedAbout() {
        View root = myTask("超市理货员").getWindow().getDecorView();
        await("the task", () -> findText(root, "待开工") != null);

        // Cancelling needs the confirmation dialog; only after '取消成功' does the task show '已取消' and
        // offer '举报'.
        tap(root, "取消");
        tap(dialogWith("确认取消当前订单吗？"), "确认");

        awaitToast("取消成功");
        await("the cancelled task", () -> findText(root, "已取消") != null);
        tap(root, "举报");
        View report = dialogWith("举报订单");
        // An empty complaint is refused with a toast while the dialog stays open, so the same
        // report view takes the text and the second submit.
        tap(report, "确定");
        awaitToast("请输入投诉内容");
        ((EditText) report.findViewById(R.id.et_content)).setText("到岗后说不招人了");
        tap(report, "确定");
        awaitToast("提交成功");
        // The text typed into et_content is what the server stores as the report's content.
        assertEquals("到岗后说不招人了", server.records("offline_report").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void theOrderDetailCollectsAndCallsTheContact() {
        View root = matchedDetail();

        tap(root, "收藏");
        await("collected", () -> findText(root, "取消收藏") != null);
        // Tapping the contact's name starts a dial intent with the contact's number; the test
        // reads that intent without launching it.
        tap(root, "林小姐");

        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000023", dial.getDataString());
    }

    private View myOfflineOrders() {
        logIn("13800000001");
        MainActivity main = openMain();
        // Clicking tab_change_order opens the order tab before offlineOrders picks its offline
        // sub-tab.
        main.findViewById(R.id.tab_change_order).performClick();
        return offlineOrders(main);
    }

    @Test
    public void myOfflineOrdersAreListedByStatusAndAFinishedEmployerCanBeRefused() {
        View orders = myOfflineOrders();
        // statusPage gives the page of one status tab; the working tab must hold '展会布展' but not
        // the waiting '超市理货员'.
        View working = statusPage(orders, "工作中");
        await("the working task", () -> findText(working, "展会布展") != null);
        assertNull(findText(working, "超市理货员"));
        View done = statusPage(orders, "已完成");
        await("the finished tasks", () -> findText(done, "家政保洁") != null && findText(done, "快递站分拣") != null);

        // '以后不来了' marks a finished task's employer as unwanted; after confirming, that choice
        // disappears from the finished rows.
        tap(done, "以后不来了");
        tap(dialogWith("确认添加到不想去的企业？"), "确认");

        awaitToast("操作成功");
        await("no more choices for that employer", () -> findText(done, "以后不来了") == null);
        // The relation request names employer 2007 in who, with operation 2.
        assertEquals(2007, server.lastRequest("/v1/relation/create").params.get("who").getAsInt());
        assertEquals(2, server.lastRequest("/v1/relation/create").params.get("operation").getAsInt());
    }

    @Test
    public void aWaitingOfflineOrderIsCancelledFromTheList() {
        logIn("13800000001");
        // The main screen is kept as a controller here so that the test can pause and resume it
        // later.
        ActivityController<MainActivity> main = mainScreen();
        main.get().findViewById(R.id.tab_change_order).performClick();
        View orders = offlineOrders(main.get());
        View waiting = statusPage(orders, "待开工");

        tap(waiting, "取消订单");
        tap(dialogWith("确认取消当前订单吗？"), "确认");

        await("the list without it", () -> findText(waiting, "超市理货员") == null);
        // The list is refreshed without the row, and the cancel request carries task id 7001 as
        // tid.
        assertEquals(7001, server.lastRequest("/v1/offline/task-cancel").params.get("tid").getAsInt());
        // The user leaves the app and comes back: the lists load again.
        main.pause().resume();
        View cancelled = statusPage(orders, "已取消");
        await("the cancelled order", () -> findText(cancelled, "超市理货员") != null);
        // rowOf climbs from the title to its row, whose tv_state shows the cancel state '雇员取消'.
        assertEquals("雇员取消", ((TextView) rowOf(findText(cancelled, "超市理货员")).findViewById(R.id.tv_state)).getText().toString());
    }

    /** The punch screen of a task, opened from its row under the status tab, with the device's permissions granted. */
    private OrderOfflinePunchActivity punchScreen(String tab) {
        // Permissions are granted before logging in and opening the screen, so they are already in
        // place when the punch screen starts.
        allowDevice();
        tap(statusPage(myOfflineOrders(), tab), "去打卡");
        return launchNext(OrderOfflinePunchActivity.class);
    }

    @Test
    public void clockingInWithAPhotoStartsTheWork() throws Exception {
        // A fixed device location for the punch screen to read; forgetTheDeviceLocation clears it
        // again.
        System.setProperty("amap.location", "22.5407,113.9412");
        OrderOfflinePunchActivity punch = punchScreen("待开工");
        // The button is checked for null first because it may not exist until the screen has built
        // it; it is enabled only within range and time.
        await("the punch button within range and time", () -> punch.findViewById(R.id.ll_punch_btn) != null
                && punch.findViewById(R.id.ll_punch_btn).isEnabled());

        punch.findViewById(R.id.ll_punch_btn).performClick();
        // The punch click asks for a photo, which takePhoto supplies; the upload and the punch
        // request follow.
        takePhoto(punch);

        awaitToast("打卡成功");
        View root = punch.getWindow().getDecorView();
        await("the off-duty punch next", () -> findText(root, "下班打卡") != null && findText(root, "提前下班") != null);
        assertEquals(1, server.uploads().size());
        // The id of the single upload must come back as the punch request's attach_id, which ties
        // the photo to the punch.
        assertEquals(server.uploads().get(0).id, server.lastRequest("/v1/offline/task-punch-add").params.get("attach_id").getAsInt());
    }

    @Test
    public void leavingWorkEarlyEndsTheTask() {
        OrderOfflinePunchActivity punch = punchScreen("工作中");
        View root = punch.getWindow().getDecorView();

        tap(root, "提前下班");

        awaitToast("操作成功");
        // Leaving early ends the task and closes the punch screen, and the server's end record
        // holds task 13101.
        assertTrue(punch.isFinishing());
        assertEquals(13101, server.records("offline_task_end").get(0).getAsJsonObject().get("tid").getAsInt());
    }
}
