/*
 * Drives home tab 1 and the screens it opens under Robolectric, and checks both what those screens
 * show and what requests reach the test server held in the base class's server field. Helpers
 * build state in layers. home logs a seed user in and opens the main screen, matched then starts
 * matching until the nearest order is on the card, and moreWork opens the nearby list from that
 * card, while dailyPicks and suspended reach other entry points. Tests click through with press,
 * pressInDialog and click, which wait for the view and keep a second between clicks. Each screen a
 * click starts is launched by hand from the next started intent, its result is handed back with
 * receiveResult, and ask reads the server directly to confirm what a flow saved.
 */
package ee.cysalin.com;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import ee.cysalin.com.bean.QdOrderBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.ui.activity.ApplyKaoHeOrder1Activity;
import ee.cysalin.com.ui.activity.ApplyKaoHeOrderActivity;
import ee.cysalin.com.ui.activity.CancleGoodOrderActivity1;
import ee.cysalin.com.ui.activity.Certification2Activity;
import ee.cysalin.com.ui.activity.ChangeOrderActivity;
import ee.cysalin.com.ui.activity.ChangeOrderSearchActivity;
import ee.cysalin.com.ui.activity.CheckZhiYeActivity;
import ee.cysalin.com.ui.activity.CommitSuccessActivity;
import ee.cysalin.com.ui.activity.GongZhongCheckActivity;
import ee.cysalin.com.ui.activity.InviteListActivity;
import ee.cysalin.com.ui.activity.KaoKeOrderActivity;
import ee.cysalin.com.ui.activity.KaoheDetailActivity;
import ee.cysalin.com.ui.activity.LimitTimeOrderActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.MyJobRequestmentActivity;
import ee.cysalin.com.ui.activity.OrderDetailActivity1;
import ee.cysalin.com.ui.activity.RefuseOrderActivity;
import ee.cysalin.com.ui.activity.ScanActivity;
import ee.cysalin.com.ui.activity.ShenSuActivity;
import ee.cysalin.com.ui.activity.ShenSuRecordsActivity;
import ee.cysalin.com.ui.activity.SelectAddrActivity;
import ee.cysalin.com.ui.activity.ScanResultActivity;
import ee.cysalin.com.ui.activity.SetLimitTimeOrderActivity;
import ee.cysalin.com.ui.activity.ThinkOrderActivity;
import ee.cysalin.com.ui.fragment.HomeFragment;
import ee.cysalin.com.ui.fragment.HomeTab1Fragment;
import ee.cysalin.com.ui.fragment.HomeTab2Fragment;
import ee.cysalin.com.ui.fragment.OrderListFragment;
import ee.cysalin.com.ui.fragment.ThinkOrderListFragment;
import ee.cysalin.com.util.UserUtil;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home tab 1's day-rate work: matching, the matched card, grabbing, changing and collecting. */
public class HomeWorkTest extends AppTestBase {

    /** The seed user on a newly started main screen with location allowed, home tab 1 loaded. */
    MainActivity home() {
        // Delegates with the default seed user, so both overloads share one setup path.
        return home("13800000001");
    }

    MainActivity home(String mobile) {
        // Permissions are granted before logging in and opening the main screen, so location
        // already counts as allowed when the screen first starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn(mobile);
        UserUtil.getInstance().setIs_first_load(true); // as in a new process
        MainActivity main = openMain();
        // The awaited request to /employee-job-info shows that home tab 1 has asked for the
        // matching state, so callers can press buttons knowing that answer has been requested.
        later(1);
        await("matching state", () -> server.lastRequest("/employee-job-info") != null);
        return main;
    }

    /**
     * Waits for the shown and enabled view with this text (a countdown may hold it) and clicks it
     * a second after the last click, as the app's double-click guard wants.
     */
    static void press(View root, String text) {
        // The wait needs the view both present and enabled, since a countdown can show the text on
        // a disabled view. The view is looked up again for the click, so if it was replaced while
        // waiting, the current one is the one clicked.
        await("\"" + text + "\" enabled", () -> findText(root, text) != null && findText(root, text).isEnabled());
        click(findText(root, text));
    }

    /** press on the latest dialog, once it shows the text. */
    static void pressInDialog(String text) {
        // dialogView is read again on every poll, so a dialog that opens after this call is still
        // found. dialogView also asserts that some dialog has been shown at all.
        await("\"" + text + "\" in a dialog", () -> findText(dialogView(), text) != null && findText(dialogView(), text).isEnabled());
        click(findText(dialogView(), text));
    }

    /**
     * Clicks the view a second after the last click, then lets the main looper run what the click
     * posted (ButterKnife's click debounce is re-armed by a posted runnable).
     */
    static void click(View view) {
        later(1);
        // The guard is a wall-clock deadline one second ahead: started at 10 000 ms it holds until
        // the clock passes 11 000 ms. This keeps every click through this helper at least a full
        // second after the previous one.
        long guard = System.currentTimeMillis() + 1000;
        await("a second since the last click", () -> System.currentTimeMillis() > guard);
        // performClick runs the listener directly. Idling the main looper afterwards runs whatever
        // the listener posted, including the debounce re-arm, before the next step inspects the
        // screen.
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home tab 1 matching, with the nearest order on the card. */
    MainActivity matched() {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        press(root, "开始找工作");
        // The awaited title carries a leading space, matching the text as the card shows it.
        await("the matched order", () -> findText(root, " 超市夜班理货员") != null);
        return main;
    }

    /** Agrees to the order rules once their countdown ends. */
    static void agreeToTheRules() {
        // The rules button is awaited first, so the countdown wait below starts only once the
        // dialog is actually up.
        await("the order rules", () -> findText(dialogView(), "同意本订单规则并抢单") != null);
        later(6);
        pressInDialog("同意本订单规则并抢单");
    }

    /** The stand-in's answer to a request of the logged-in user, as the app would make it. */
    String ask(String host, String method, String path, String json) {
        // Uses the token of the user now logged in, so the server answers as it would answer that
        // user's app.
        return ask(UserUtil.getInstance().getToken(), host, method, path, json);
    }

    /** The stand-in's answer to a request made with this token. */
    String ask(String token, String host, String method, String path, String json) {
        try {
            // server.url(host) picks the base address for one of the server's hosts, and the path,
            // with any query string, is appended as given.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url(host) + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("token", token);
            // A body and JSON content type are sent only when json is given; GET callers pass null
            // and send neither.
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Codes of 400 and above are read from the error stream, so the body of a refused
            // request is returned for inspection instead of getInputStream throwing.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Any I/O failure is turned into an AssertionError, which fails the test without every
            // caller declaring IOException.
            throw new AssertionError(e);
        }
    }

    static View dialogView() {
        // ShadowDialog keeps the latest dialog even after it is dismissed, so callers that need it
        // to be showing must check isShowing themselves.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void matchingStartsAtTheMapPointShowsTheNearestOrderAndSurvivesARestart() {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        press(root, "开始找工作");
        await("the matched order", () -> findText(root, " 超市夜班理货员") != null);
        // Starting to match sends status 1 to /employee-job-operate; cancelling below must send 0.
        assertEquals("1", server.lastRequest("/employee-job-operate").params.get("status").getAsString());

        // Finishing the screen and running home() again, with the first-load flag set, checks that
        // the matched order comes back from the server after a fresh start.
        main.finish();
        MainActivity again = home();
        View root2 = again.getWindow().getDecorView();
        await("the order after a restart", () -> findText(root2, " 超市夜班理货员") != null);

        press(root2, "取消匹配");
        // The cancel asks for confirmation in a dialog before matching stops.
        pressInDialog("是");
        await("matching stopped", () -> findText(root2, "开始找工作") != null);
        assertEquals("0", server.lastRequest("/employee-job-operate").params.get("status").getAsString());
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationInsteadOfMatching() {
        // This seed user is one the server holds as not certified.
        MainActivity main = home("13800000002");
        press(main.getWindow().getDecorView(), "开始找工作");
        await("the certification prompt", () -> findText(dialogView(), "需要完善认证信息") != null);
        pressInDialog("立即前往");
        assertEquals(Certification2Activity.class.getName(), nextStarted().getComponent().getClassName());
        // No operate request is made at all, so the certification prompt replaces matching instead
        // of coming before it.
        assertNull(server.lastRequest("/employee-job-operate"));
    }

    @Test
    public void grabbingTheMatchedOrderPutsItOnTheOrderTab() {
        MainActivity main = matched();
        View root = main.getWindow().getDecorView();
        // Grabbing from the card is a three-step chain: the requirements dialog, the confirm
        // button, then the rules dialog with its countdown.
        press(root, "抢单");
        await("the order's requirements", () -> findText(dialogView(), "需自备黑色长裤，穿防滑鞋。") != null);
        pressInDialog("确认抢单");
        agreeToTheRules();

        awaitToast("抢单成功");
        // take_type tells the server where the grab came from: the card sends "swaplist" here, and
        // the daily picks send "hpush" further down.
        assertEquals("swaplist", server.lastRequest("/v1/task/take").params.get("take_type").getAsString());
        // After a successful grab the main screen switches to the order tab.
        assertTrue(((RadioButton) main.findViewById(R.id.tab_change_order)).isChecked());
        assertEquals(200, server.lastRequest("/v1/task/take").status);
        // The order tab opens for the first time on its "全部" list, which loads the new order.
        await("the order on the order tab", () -> {
            // orderList searches the fragments for the order tab's list. The wait ends only once
            // that list exists and its adapter holds the grabbed title.
            OrderListFragment orders = orderList(main.getSupportFragmentManager().getFragments(), 1000);
            return orders != null && orders.mAdapter.getData().stream().anyMatch(order -> "超市夜班理货员".equals(order.getTitle()));
        });
    }

    @Test
    public void theMatchedOrdersDetailShowsTheOrderAndCancelsMatching() {
        MainActivity main = matched();
        // The card's detail intent must carry the card's order id and the same take type that a
        // grab from the card uses.
        click(main.findViewById(R.id.layout_matched));
        Intent intent = nextStarted();
        assertEquals(11001, intent.getIntExtra("taskId", 0));
        assertEquals("swaplist", intent.getStringExtra("orderAcceptType"));
        OrderDetailActivity1 detail = launch(intent);
        View root = detail.getWindow().getDecorView();
        await("the order's company", () -> findText(root, "华润万家超市") != null);
        // The detail shows the order's state and description once its company has loaded.
        assertNotNull(findText(root, "等待确认"));
        assertNotNull(findText(root, "夜间补货上架，整理货架。"));

        press(root, "取消匹配");
        awaitToast("取消匹配成功");
        assertTrue(detail.isFinishing());
        // The server's own matching state is read back to confirm that the cancel on the detail
        // screen reached it.
        assertTrue(ask(StubServer.HOST_SERVICE, "GET", "/employee-job-info", null).contains("\"status\":0"));
    }

    /** The nearby work list, opened with the card's "换一个". */
    ChangeOrderActivity moreWork() {
        // The list opened by "换一个" is launched from the next started intent.
        MainActivity main = matched();
        press(main.getWindow().getDecorView(), "换一个");
        ChangeOrderActivity list = launchNext(ChangeOrderActivity.class);
        // Awaits a title known to be on the list, so later row lookups find a loaded adapter.
        await("nearby orders", () -> titles(list).contains("餐厅帮厨"));
        return list;
    }

    static List<String> titles(ChangeOrderActivity list) {
        // Titles are listed in adapter order, so an index here is an index into the adapter data.
        return list.mAdapter.getData().stream().map(QdOrderBean::getTitle).collect(Collectors.toList());
    }

    /** The list row of the order with this title, scrolled into view. */
    static View row(ChangeOrderActivity list, String title) {
        // The adapter position adds the header count to the data index: a title at index 2 under
        // one header scrolls to position 3. The title must be in the list, since indexOf gives -1
        // otherwise.
        int at = titles(list).indexOf(title);
        ((RecyclerView) list.findViewById(R.id.base_recycler_view)).scrollToPosition(at + list.mAdapter.getHeaderLayoutCount());
        View root = list.getWindow().getDecorView();
        await(title + " shown", () -> findText(root, title) != null);
        // The title's parent is returned as the row, so callers can find that row's own buttons,
        // such as btn_action, under it.
        return (View) findText(root, title).getParent();
    }

    /**
     * Opens the place picker that the opener starts, types a name, picks the place found and
     * hands the answer back to the caller, as Android does; the picker's class name.
     */
    static String pickPlace(Activity caller, View opener, String typed, String place) {
        click(opener);
        Intent pick = nextStarted();
        Activity picker = launch(pick);
        ((EditText) picker.findViewById(R.id.et_search)).setText(typed);
        await(place + " found", () -> findText(picker.getWindow().getDecorView(), place) != null);
        click(rowOf(findText(picker.getWindow().getDecorView(), place)));
        // Robolectric does not deliver activity results by itself, so the picker's result intent
        // is handed to the caller with RESULT_OK by hand.
        Shadows.shadowOf(caller).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        // The class name is returned so callers can assert which picker the opener started.
        return picker.getClass().getName();
    }

    /**
     * Opens the work-type picker that the opener starts, chooses the type, confirms and hands the
     * answer (resultCode) back to the caller; the picker's class name.
     */
    static String pickWorkType(Activity caller, View opener, String type, int resultCode) {
        click(opener);
        Intent pick = nextStarted();
        Activity picker = launch(pick);
        await("the work types", () -> findText(picker.getWindow().getDecorView(), type) != null);
        // The type's label may not listen for clicks itself, so its nearest listening ancestor is
        // clicked instead.
        click(listening(findText(picker.getWindow().getDecorView(), type)));
        press(picker.getWindow().getDecorView(), "确定");
        // The result code is a parameter because each caller's screen expects its own code back
        // from its picker.
        Shadows.shadowOf(caller).receiveResult(pick, resultCode, Shadows.shadowOf(picker).getResultIntent());
        return picker.getClass().getName();
    }

    /** The view or its nearest parent that listens for clicks. */
    static View listening(View view) {
        // Climbs the parent chain one view at a time, so the starting view must have some ancestor
        // with a click listener.
        return view.hasOnClickListeners() ? view : listening((View) view.getParent());
    }

    @Test
    public void moreNearbyWorkFiltersByShiftAndWorkType() {
        ChangeOrderActivity list = moreWork();
        View root = list.getWindow().getDecorView();
        // The filter controls are looked up under the recycler view, where the list lays them out.
        click(list.findViewById(R.id.base_recycler_view).findViewById(R.id.ll_select_more));
        pressInDialog("夜班");
        pressInDialog("确定");
        await("night shifts only", () -> titles(list).equals(Arrays.asList("超市夜班理货员")));
        // The list request carries the chosen shift as work_type.
        assertEquals(2, server.lastRequest("/employee-job-order-list").params.get("work_type").getAsInt());

        click(list.findViewById(R.id.base_recycler_view).findViewById(R.id.ll_select_search));
        Intent search = nextStarted();
        ChangeOrderSearchActivity searchScreen = launch(search);
        View searchRoot = searchScreen.getWindow().getDecorView();
        press(searchRoot, "帮厨");
        press(searchRoot, "确定");
        // The search screen's result is handed back by hand, as with the pickers.
        Shadows.shadowOf(list).receiveResult(search, Activity.RESULT_OK, Shadows.shadowOf(searchScreen).getResultIntent());
        // The night-shift filter stays on, so adding the kitchen-helper label leaves the list
        // empty.
        await("no night shift as a kitchen helper", () -> titles(list).isEmpty());
        assertEquals("帮厨", server.lastRequest("/employee-job-order-list").params.get("labels").getAsString());
    }

    @Test
    public void anotherWorkAddressMovesMatchingAndTheNearbyList() {
        ChangeOrderActivity list = moreWork();
        // The address control lives under the recycler view, like the filter controls.
        assertEquals(SelectAddrActivity.class.getName(), pickPlace(list, list.findViewById(R.id.base_recycler_view).findViewById(R.id.tv_address), "深圳大", "深圳大学"));

        // Matching stops first; a second after that answer comes it starts at the new place.
        await("the nearest order to the new address", () -> {
            // Calling later(1) on each poll lets the one-second delay between stop and restart
            // pass while the wait repeats.
            later(1);
            return "1".equals(server.lastRequest("/employee-job-operate").params.get("status").getAsString())
                    && titles(list).size() > 0 && titles(list).get(0).equals("仓库分拣员");
        });
        // The restart reports the picked place's latitude, compared within 0.001.
        assertEquals(22.5333, server.lastRequest("/employee-job-operate").params.get("lat").getAsDouble(), 0.001);
    }

    @Test
    public void aMultiDayOrderIsGrabbedFromTheListAfterItsWarning() {
        ChangeOrderActivity list = moreWork();
        // The multi-day order's own action button is pressed from its row, not from the card.
        click(row(list, "快递分拣 两天连单").findViewById(R.id.btn_action));
        await("the multi-day warning", () -> findText(dialogView(), "连单提示") != null);
        // The warning text must name the number of days in the order.
        assertNotNull(findText(dialogView(), "此订单是【2】 天连单，你应遵守订单规则完成连单，如未完成连单或者中途断单将会扣除相应的信用分，如完成则额外奖励信用分"));
        pressInDialog("确定");
        agreeToTheRules();

        awaitToast("抢单成功");
        // A successful grab from the nearby list closes that list.
        assertTrue(list.isFinishing());
        assertEquals(11002, server.lastRequest("/v1/task/take").params.get("oid").getAsInt());
    }

    @Test
    public void anAlipayOrderStopsAtTheAlipayCheck() {
        ChangeOrderActivity list = moreWork();
        // A non-Alipay order goes straight to the rules dialog, which is cancelled here so the
        // Alipay order can be tried next.
        click(row(list, "咖啡店店员").findViewById(R.id.btn_action));
        await("the order rules", () -> findText(dialogView(), "同意本订单规则并抢单") != null);
        pressInDialog("取消");
        click(row(list, "餐厅帮厨").findViewById(R.id.btn_action));
        await("the Alipay check", () -> findText(dialogView(), "授权并抢单") != null);
        // Agreeing to the Alipay check opens the SDK's sign-in instead of grabbing.
        pressInDialog("授权并抢单");
        // Without the Alipay app the SDK opens its own web sign-in, which never answers here.
        assertEquals("com.alipay.sdk.app.H5OpenAuthActivity", nextStarted().getComponent().getClassName());
        // Two more steps pass with no take request, since the sign-in never answers and the grab
        // never proceeds.
        later(2);
        assertNull(server.lastRequest("/v1/task/take"));
    }

    @Test
    public void anOrderFilledMeanwhileIsRefusedAndMatchingMovesOn() {
        MainActivity main = matched();
        // A second seed user logs in on the server directly, and its token is used to take the
        // same order first.
        String other = new Gson().fromJson(server.loginAs("13800011001"), UserInfo.class).getToken();
        // Once this take succeeds the order is filled, so the app's own grab below is refused.
        assertTrue(ask(other, StubServer.HOST_EMPLOYEE, "POST", "/v1/task/take", "{\"oid\":11001}").contains("\"status_code\":200"));

        View root = main.getWindow().getDecorView();
        press(root, "抢单");
        pressInDialog("确认抢单");
        agreeToTheRules();
        await("the server's refusal", () -> findText(dialogView(), "订单已被抢完，请重新匹配") != null);
        pressInDialog("重新匹配");
        // Passing over the refused order sends /v1/task/changeOrder carrying that order's id.
        await("the order passed over", () -> server.lastRequest("/v1/task/changeOrder") != null);
        assertEquals(11001, server.lastRequest("/v1/task/changeOrder").params.get("oid").getAsInt());

        await("the next order matched on the card", () -> findText(root, " 餐厅帮厨") != null);
        // The refused order's title must be gone from the card once the next order is shown.
        assertNull(findText(root, " 超市夜班理货员"));
    }

    @Test
    public void aCollectedOrderIsListedUntilItsCollectIsCancelled() {
        MainActivity main = matched();
        View root = main.getWindow().getDecorView();
        press(root, "收藏");
        // The toast confirms the collect, and the card's button then switches to offer cancelling
        // it.
        awaitToast("操作成功");
        assertNotNull(findText(root, "取消收藏"));

        press(root, "想去的单");
        ThinkOrderActivity think = launchNext(ThinkOrderActivity.class);
        // The screen's first fragment is taken as the list of collected orders.
        ThinkOrderListFragment collected = (ThinkOrderListFragment) think.getSupportFragmentManager().getFragments().get(0);
        await("the collected order", () -> collected.getListData().size() == 1);
        assertEquals("超市夜班理货员", collected.getListData().get(0).getTitle());
        // The collected order is listed with the matching flag set to 1.
        assertEquals(1, collected.getListData().get(0).getMatching());

        press(collected.getView(), "取消收藏");
        await("the collection empty", () -> collected.getListData().isEmpty());
        // Cancelling from the list sends the collected order's id to /v1/collect/cancel.
        assertEquals(11001, server.lastRequest("/v1/collect/cancel").params.get("oid").getAsInt());
    }

    @Test
    public void aSharableOrdersDetailSharesToWeChatWhichIsNotInstalled() {
        ChangeOrderActivity list = moreWork();
        // Clicking the row itself, not its button, opens the detail.
        click(row(list, "咖啡店店员"));
        Intent intent = nextStarted();
        // The row's detail intent carries a jump_type of 22.
        assertEquals(22, intent.getIntExtra("jump_type", 0));
        OrderDetailActivity1 detail = launch(intent);
        View share = detail.findViewById(R.id.top_bar).findViewById(R.id.right_image_button1);
        // The share button is shown only once the detail reports the order as sharable.
        await("the share button of a sharable order", () -> share.getVisibility() == View.VISIBLE);

        tapTheShareIcon(detail);
        await("the share choices", () -> findText(dialogView(), "微信好友") != null);
        click((View) findText(dialogView(), "微信好友").getParent());
        // The share choice closes its dialog, and with WeChat missing no activity is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull("WeChat is not installed: nothing opens", Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        tapTheShareIcon(detail);
        // The share sheet is opened a second time for the copy-link choice.
        await("the share choices again", () -> ShadowDialog.getLatestDialog().isShowing());
        click((View) findText(dialogView(), "复制链接").getParent());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the order's id and the sharing user's id.
        assertTrue(clipboard.getText().toString().startsWith("https://h5.jobapp.example/share/order?oid=11005&share_uid=1001"));
    }

    /** The share icon sits under the detail's scroll view, which takes a tap in its zone for it. */
    static void tapTheShareIcon(OrderDetailActivity1 detail) {
        View scroll = detail.findViewById(R.id.damp_sv);
        // The tap point is 75 dp in from the right edge and 35 dp down; for example, on a screen
        // 1080 pixels wide at density 3, x = 1080 - 225 = 855 and y = 105.
        float x = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(75), y = ConvertUtils.dp2px(35);
        // Runs between taps so consecutive share-icon taps are spaced out.
        later(1);
        // Down then up at the same point, with zero event times, make a tap rather than a drag. It
        // is dispatched to the scroll view, which handles taps in the icon's zone.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void jobRequirementsAreSentAndReadBack() {
        MainActivity main = home("13800011001");
        View root = main.getWindow().getDecorView();
        // Home tab 2 holds the map whose centre becomes the starting point for the requirements.
        click(main.findViewById(R.id.ll_tab_2));
        // Fragments are looked up by tags equal to their class names, first in the main screen,
        // then inside the home fragment.
        Fragment nearby = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName())
                .getChildFragmentManager().findFragmentByTag(HomeTab2Fragment.class.getSimpleName());
        // The user drags the map a little, to 平安金融中心.
        ((MapView) nearby.getView().findViewById(R.id.map)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(22.5365, 114.0553)));
        press(root, "开始找工作");
        // For this seed user the start button opens the requirements form instead of matching.
        MyJobRequestmentActivity requirements = launchNext(MyJobRequestmentActivity.class);
        View form = requirements.getWindow().getDecorView();

        pickPlace(requirements, requirements.findViewById(R.id.v_address), "深圳湾", "深圳湾公园");
        await("the picked area", () -> findText(form, "确定在深圳湾公园附近找工作") != null);

        // The shift button's label shows the current choice, and it changes to match the shift
        // picked in the dialog.
        press(form, "要找 固定 和 非固定 工作");
        pressInDialog("全天");
        pressInDialog("确定");
        assertNotNull(findText(form, "要找 固定 工作"));

        // The work-type picker is expected to answer with result code 1100.
        assertEquals(CheckZhiYeActivity.class.getName(), pickWorkType(requirements, requirements.findViewById(R.id.tv_zhiye), "帮厨", 1100));
        assertNotNull(findText(form, "要选 帮厨 职业工种"));

        press(form, "开始匹配");
        await("requirements saved", () -> requirements.isFinishing());
        // The form closes with result code 888 once the server has accepted the requirements.
        assertEquals(888, Shadows.shadowOf(requirements).getResultCode());
        // The saved requirements are read back from the server, checking the picked place, the
        // shift as time_type and the work type as skill_label_id.
        String demand = ask(StubServer.HOST_EMPLOYEE, "GET", "/v1/task/demand", null);
        assertTrue(demand, demand.contains("\"address\":\"深圳湾公园\"") && demand.contains("\"time_type\":2") && demand.contains("\"skill_label_id\":5"));
        // At least two task-get-order requests are needed: the tab's first load and its reload
        // after the form closes.
        await("the nearby tab reloaded", () -> server.requests().stream().filter(r -> r.path.equals("/v1/offline/task-get-order")).count() >= 2);
    }

    @Test
    public void aHomeAdvertIsShownAndItsTapIsCountedAndOpensItsPage() {
        MainActivity main = home();
        View home1 = main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName())
                .getChildFragmentManager().findFragmentByTag(HomeTab1Fragment.class.getSimpleName()).getView();
        // Adverts are shown once the first slot becomes visible.
        await("the adverts", () -> home1.findViewById(R.id.img_gg_1).getVisibility() == View.VISIBLE);
        // A slot that is switched off stays INVISIBLE rather than GONE.
        assertEquals("a slot that is off", View.INVISIBLE, home1.findViewById(R.id.img_gg_3).getVisibility());

        click(home1.findViewById(R.id.img_gg_2));
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://h5.jobapp.example/activity/newcomer", page.getDataString());
        // The server records the tap with the advert's seat id.
        assertEquals(12, server.records("advert_click").get(0).getAsJsonObject().get("seat_id").getAsInt());
    }

    /** Today's daily picks, opened from home tab 1 inside their hours. */
    LimitTimeOrderActivity dailyPicks() {
        // Opening hours spanning nearly the whole day let the picks open whenever the test runs.
        server.dailyPicksHours("00:00", "23:59");
        MainActivity main = home();
        View picksButton = main.findViewById(R.id.vg_mryxbtn);
        // The daily picks button shows only after its settings load, so it is awaited before the
        // click.
        await("the daily picks button", () -> picksButton.getVisibility() == View.VISIBLE);
        click(picksButton);
        LimitTimeOrderActivity picks = launchNext(LimitTimeOrderActivity.class);
        // The picks screen is usable only once its adapter holds at least one pick.
        await("today's picks", () -> picks.mAdapter.getData().size() > 0);
        return picks;
    }

    @Test
    @Config(qualifiers = "h900dp") // room for the list under the picks' header and chat room
    public void aDailyPickIsGrabbedAsSuch() {
        LimitTimeOrderActivity picks = dailyPicks();
        // Picks are listed in the server's order, and this seed data puts the kitchen helper
        // first.
        assertEquals("餐厅帮厨", picks.mAdapter.getData().get(0).getTitle());
        assertEquals("仓库分拣员", picks.mAdapter.getData().get(1).getTitle());
        RecyclerView list = picks.findViewById(R.id.base_recycler_view);
        await("the first pick shown", () -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("24元/小时", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        // The price and distance come formatted from the pick's data; the row binds them as shown
        // text.
        assertEquals("距你823m", ((TextView) first.findViewById(R.id.tv_distance)).getText().toString());
        // The second pick may lie below the header and chat room, so it is scrolled to, and its
        // holder is awaited before the click.
        list.scrollToPosition(1);
        later(1);
        await("the second pick shown", () -> list.findViewHolderForAdapterPosition(1) != null);
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_match_get));
        agreeToTheRules();

        awaitToast("抢单成功");
        StubServer.Request take = server.lastRequest("/v1/task/take");
        assertEquals("hpush", take.params.get("take_type").getAsString());
        // The grabbed pick's id is sent as oid alongside the take type.
        assertEquals(502, take.params.get("oid").getAsInt());
        assertEquals(200, take.status);
    }

    @Test
    public void outsideTheirHoursTheDailyPicksDoNotOpen() {
        // A window that starts and ends at the same minute keeps the picks closed for this test.
        server.dailyPicksHours("23:59", "23:59");
        MainActivity main = home();
        View picksButton = main.findViewById(R.id.vg_mryxbtn);
        await("the daily picks button", () -> picksButton.getVisibility() == View.VISIBLE);
        click(picksButton);
        awaitToast("时间还未到，敬请期待");
        // Outside the hours only the toast appears, and no screen is started.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void leavingThePicksAsksForFeedbackWhichIsSent() {
        LimitTimeOrderActivity picks = dailyPicks();
        // Leaving the picks asks for feedback on a separate screen.
        click(picks.findViewById(R.id.iv_back));
        Intent ask = nextStarted();
        CancleGoodOrderActivity1 feedback = launch(ask);
        View sheet = feedback.getWindow().getDecorView();
        // The reason's label is clicked through its nearest listening ancestor.
        click(listening(findText(sheet, "工种不合适")));
        ((EditText) feedback.findViewById(R.id.et_salary)).setText("25");
        ((EditText) feedback.findViewById(R.id.et_otherYaoQiu)).setText("夜班也可以");
        // The expected-work-type picker is expected to answer with result code 1110, and the
        // chosen type then shows in the field.
        assertEquals(GongZhongCheckActivity.class.getName(), pickWorkType(feedback, feedback.findViewById(R.id.tv_qiwanggongzhong), "理货", 1110));
        assertEquals("理货", ((TextView) feedback.findViewById(R.id.tv_qiwanggongzhong)).getText().toString());

        press(sheet, "确定");
        awaitToast("反馈成功");
        JsonObject sent = server.records("best_feedback").get(0).getAsJsonObject();
        // The server records the feedback, with the picked reason and work type sent as ids.
        assertEquals(3, sent.get("reason_type").getAsInt());
        assertEquals("[3]", sent.get("industry_id").getAsString());
        // The feedback screen's result code is passed back, and on it the picks screen finishes.
        Shadows.shadowOf(picks).receiveResult(ask, Shadows.shadowOf(feedback).getResultCode(), null);
        assertTrue(picks.isFinishing());
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void thePicksFilterSavesTheRequirementsAndShowsTheShiftAsked() {
        LimitTimeOrderActivity picks = dailyPicks();
        // The filter opens the requirement settings, where the shift is chosen and the address
        // confirmed.
        click(picks.findViewById(R.id.tv_haveDateChangeAddress));
        Intent filter = nextStarted();
        SetLimitTimeOrderActivity settings = launch(filter);
        click(listening(findText(settings.getWindow().getDecorView(), "夜班")));
        press(settings.getWindow().getDecorView(), "确认地址");
        awaitToast("设置成功");
        // Saving sends the requirements, including a distance of 9000.
        assertEquals(9000, server.lastRequest("/v1/task/jobDemands").params.get("distance").getAsInt());

        // The settings screen's result is handed back with code 1410, and the picks list reloads
        // with the shift.
        Shadows.shadowOf(picks).receiveResult(filter, 1410, Shadows.shadowOf(settings).getResultIntent());
        // The wait holds until a list request that carries work_type has been made and the list
        // shows only the night shift.
        await("night shifts near the requirements", () -> server.lastRequest("/v1/best/list").params.has("work_type")
                && picks.mAdapter.getData().size() == 1 && "超市夜班理货员".equals(picks.mAdapter.getData().get(0).getTitle()));
        assertEquals("2", server.lastRequest("/v1/best/list").params.get("work_type").getAsString());
        JsonObject saved = server.lastRequest("/v1/task/jobDemands").params;
        JsonObject asked = server.lastRequest("/v1/best/list").params;
        // The picks list is asked at the saved requirements' position, matched to four decimals,
        // and with the same distance.
        assertEquals(saved.get("lat").getAsDouble(), asked.get("lat").getAsDouble(), 0.0001);
        assertEquals(saved.get("lon").getAsDouble(), asked.get("lon").getAsDouble(), 0.0001);
        assertEquals(9000, asked.get("distance").getAsInt());
    }

    /** Home tab 1 of the suspended seed user (13800011002), whose notice offers assessment orders. */
    MainActivity suspended() {
        MainActivity main = home("13800011002");
        // For this seed user the notice view vg_weiyue becomes visible once home tab 1 has loaded.
        await("the suspension notice", () -> main.findViewById(R.id.vg_weiyue).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void anAssessmentOrderIsTakenAfterItsRulesCountdown() {
        MainActivity main = suspended();
        RecyclerView offered = main.findViewById(R.id.recyclerview);
        // Exactly one assessment order is offered in the notice's list.
        await("the assessment orders", () -> offered.getChildCount() == 1);
        click(offered.getChildAt(0).findViewById(R.id.btn_action));
        Intent rules = nextStarted();
        assertEquals(ApplyKaoHeOrderActivity.class.getName(), rules.getComponent().getClassName());
        ApplyKaoHeOrderActivity apply = launch(rules);
        View page = apply.getWindow().getDecorView();
        // Fifteen steps let the rules page's countdown finish before its agree button is pressed.
        later(15);
        press(page, "我已阅读并同意以上规则，确认抢单");
        await("the order to confirm", () -> findText(dialogView(), "考核单 仓库理货") != null);
        // The confirm dialog has its own countdown, which must also run out first.
        later(6);
        pressInDialog("确认抢单");

        awaitToast("抢单成功");
        StubServer.Request take = server.lastRequest("/v1/task/take");
        assertEquals(11006, take.params.get("oid").getAsInt());
        // The take sends both the order id and the assessment it belongs to.
        assertEquals(11002, take.params.get("assess_id").getAsInt());
        // The server's assessment detail then shows the assessment as in progress.
        assertTrue(ask(StubServer.HOST_EMPLOYEE, "GET", "/v1/index/get_assess_detail?assess_id=11002", null).contains("考核中"));
    }

    @Test
    public void anAssessmentIsAppliedForFromTheSuspensionNotice() {
        MainActivity main = suspended();
        press(main.getWindow().getDecorView(), "申请考核单");
        Intent form = nextStarted();
        // The application form is opened with the user's id as UID.
        assertEquals(11001, form.getIntExtra("UID", 0));
        ApplyKaoHeOrder1Activity apply = launch(form);
        View page = apply.getWindow().getDecorView();

        pickPlace(apply, apply.findViewById(R.id.tv_address), "市民", "市民中心");
        click(apply.findViewById(R.id.tv_picDate));
        // The date picker's confirm takes the date it offers first.
        pressInDialog("确定");
        ((EditText) apply.findViewById(R.id.et_jineng)).setText("会开叉车");
        // The page's submit opens a confirm dialog with the same label, whose button is enabled
        // only after its countdown.
        press(page, "提交申请");
        later(6);
        pressInDialog("提交申请");

        Intent done = nextStarted();
        assertEquals(CommitSuccessActivity.class.getName(), done.getComponent().getClassName());
        String records = ask(StubServer.HOST_EMPLOYEE, "GET", "/v1/assess/list", null);
        // The server's assessment list must hold both the typed skill and the picked place.
        assertTrue(records, records.contains("\"assess_explain\":\"会开叉车\"") && records.contains("\"address\":\"市民中心\""));
    }

    @Test
    public void theAssessmentRecordsOpenTheirDetail() {
        // Logs in without home(): no permissions are granted, and the first-load flag is left as
        // it is.
        logIn("13800011002");
        MainActivity main = openMain();
        click(main.findViewById(R.id.tv_item2_1));
        KaoKeOrderActivity records = launchNext(KaoKeOrderActivity.class);
        View list = records.getWindow().getDecorView();
        await("the records", () -> findText(list, "待考核") != null && findText(list, "已通过") != null);
        // The record's ll_item, found through its row, is what opens the detail.
        click(rowOf(findText(list, "待考核")).findViewById(R.id.ll_item));
        Intent detailIntent = nextStarted();
        // The detail intent carries the assessment id as orderId.
        assertEquals(11002, detailIntent.getIntExtra("orderId", 0));
        KaoheDetailActivity detail = launch(detailIntent);
        await("the detail", () -> findText(detail.getWindow().getDecorView(), "会开叉车，能吃苦") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "待考核"));
    }

    @Test
    public void theClosedSuspensionNoticeGivesWayToTheMatchedOrder() {
        MainActivity main = suspended();
        press(main.getWindow().getDecorView(), "我知道了");
        // Closing the notice makes vg_weiyue INVISIBLE and tells the server through
        // /v1/index/close-show.
        await("the notice closed", () -> main.findViewById(R.id.vg_weiyue).getVisibility() == View.INVISIBLE);
        assertEquals(200, server.lastRequest("/v1/index/close-show").status);
        // With the notice gone, home tab 1 goes on to show the matched order.
        await("the matched order instead", () -> findText(main.getWindow().getDecorView(), " 超市夜班理货员") != null);
    }

    @Test
    public void theSuspensionIsAppealedFromTheNotice() {
        MainActivity main = suspended();
        click(main.findViewById(R.id.btn_item2));
        ShenSuActivity form = launchNext(ShenSuActivity.class);
        assertEquals(11001, form.getIntent().getIntExtra("UID", 0));
        form.<EditText>findViewById(R.id.et_applyContent).setText("路上堵车，已提前告知用工方");
        // tap and dialogWith do the pressing here instead of press and pressInDialog.
        tap(form.getWindow().getDecorView(), "提交");
        tap(dialogWith("提交成功"), "去查看");
        assertEquals(ShenSuRecordsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The appeal's text is read back from the server's appeal list.
        assertTrue(ask(StubServer.HOST_EMPLOYEE, "GET", "/v1/user-appeal/list", null).contains("路上堵车"));
    }

    /** The order tab's scan, given a QR image of this content from the album: the result page. */
    ScanResultActivity scan(String content) throws Exception {
        // The camera and storage permissions let the scanner and the album open without asking;
        // location is granted as in home().
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("13800000001");
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_change_order));
        press(main.getWindow().getDecorView(), "扫一扫");
        Intent scanning = nextStarted();
        ScanActivity scanner = launch(scanning);
        // The album button starts a photo picker, whose result is built below in place of a real
        // pick.
        press(scanner.getWindow().getDecorView(), "相册");
        Intent album = nextStarted();

        File qr = File.createTempFile("task-qr", ".png");
        qr.deleteOnExit();
        // The content is encoded as a 300 by 300 module matrix and copied pixel by pixel: a set
        // module is drawn black (0x000000), and any other pixel white (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The image is written as a PNG to a temporary file, which is deleted when the JVM exits.
        ImageIO.write(image, "png", qr);
        // The picker's answer is a list of one path under EXTRA_SELECTED_PHOTOS, which the scanner
        // decodes.
        Shadows.shadowOf(scanner).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(qr.getPath()))));
        // A decoded code finishes the scanner, and its result is passed on to the main screen,
        // which then opens the result page.
        assertTrue(scanner.isFinishing());
        Shadows.shadowOf(main).receiveResult(scanning, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        return launchNext(ScanResultActivity.class);
    }

    @Test
    public void aScannedTaskIsTakenAndTheOrderListRefreshed() throws Exception {
        ScanResultActivity result = scan("https://h5.jobapp.example/task?oid=11005");
        await("the task taken", () -> server.lastRequest("/v1/task/QrCodeTakeTask") != null);
        // Opening the result page makes the server take the scanned task, with the oid read from
        // the code.
        assertEquals("11005", server.lastRequest("/v1/task/QrCodeTakeTask").params.get("oid").getAsString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.vg_normal).getVisibility());
        press(result.getWindow().getDecorView(), "确认上岗");
        // Confirming on the result page sets result code 890, and the order list is then expected
        // to refresh.
        assertEquals(890, Shadows.shadowOf(result).getResultCode());
        // The taken task shows up in the server's task list queried with type 1 and status 3.
        assertTrue(ask(StubServer.HOST_EMPLOYEE, "POST", "/v1/task/list", "{\"type\":1,\"status\":3}").contains("\"oid\":11005"));
    }

    @Test
    public void anUnknownCodeIsRefused() throws Exception {
        ScanResultActivity result = scan("https://h5.jobapp.example/task?oid=99999");
        // An order id the server does not know shows the error view instead of the normal one.
        await("the refusal shown", () -> result.findViewById(R.id.vg_error).getVisibility() == View.VISIBLE);
        assertEquals("无效的二维码", ((TextView) result.findViewById(R.id.tv_error)).getText().toString());
    }

    @Test
    public void aSingleInviteIsAcceptedFromTheHomeReminder() {
        logIn("13800011003");
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_change_home));
        // A seed user with one invite gets it in a dialog on opening the home tab.
        await("the invite", () -> containing(dialogView(), "咖啡店店员") != null);
        pressInDialog("接受");

        awaitToast("操作成功");
        // Accepting moves the main screen to the order tab and puts the order in the server's task
        // list.
        assertTrue(((RadioButton) main.findViewById(R.id.tab_change_order)).isChecked());
        assertTrue(ask(StubServer.HOST_EMPLOYEE, "POST", "/v1/task/list", "{\"type\":1,\"status\":3}").contains("\"oid\":11005"));
    }

    @Test
    public void severalInvitesAreListedRefusedWithAReasonAndCleared() {
        logIn("13800011001");
        MainActivity main = openMain();
        click(main.findViewById(R.id.tab_change_home));
        // With more than one invite, the reminder dialog gives only a count and opens the list
        // instead.
        await("the reminder", () -> findText(dialogView(), "你收到2条人才库接单邀请，快去处理吧~~") != null);
        pressInDialog("去查看");
        InviteListActivity invites = launchNext(InviteListActivity.class);
        View list = invites.getWindow().getDecorView();
        await("the invites", () -> containing(list, "餐厅帮厨") != null && containing(list, "仓库分拣员") != null);

        click(rowOf(containing(list, "餐厅帮厨")).findViewById(R.id.tv_jieshou));
        // Accepting an Alipay order from the list stops at the Alipay check, which is cancelled
        // here.
        await("the Alipay check of an Alipay order", () -> findText(dialogView(), "授权并抢单") != null);
        pressInDialog("取消");

        click(rowOf(containing(list, "仓库分拣员")).findViewById(R.id.tv_jujue));
        RefuseOrderActivity refuse = launchNext(RefuseOrderActivity.class);
        ((EditText) refuse.findViewById(R.id.et_inputBlack)).setText("明天没空");
        click(refuse.findViewById(R.id.tv_sure));
        awaitToast("操作成功");
        // The refusal sends the typed reason as remark.
        assertEquals("明天没空", server.lastRequest("/v1/task/invite-refuse").params.get("remark").getAsString());

        click(invites.findViewById(R.id.tv_right_btn));
        pressInDialog("清空");
        awaitToast("邀请列表已清空");
        // After clearing, the list no longer shows an invite, and the server's invite list is
        // empty.
        assertNull(containing(list, "餐厅帮厨"));
        assertTrue(ask(StubServer.HOST_EMPLOYEE, "GET", "/v1/task/invite-list", null).contains("\"info\":[]"));
        // No accept request was ever sent: the Alipay order was cancelled and the other one
        // refused.
        assertNull(server.lastRequest("/v1/task/invite-accept"));
    }
}
