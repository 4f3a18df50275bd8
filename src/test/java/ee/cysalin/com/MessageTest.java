/*
 * Checks the message tab, the notice list, push handling and the work the main screen does in the
 * background for a logged-in user. The login number chooses the server data: the enclosure and
 * 安全范围提醒 tests use 13800014001, the others 13800000001. Results are read from the UI and from the
 * test server's request log, its records, and its chat log, where socket opens and closes appear
 * as lines such as "open room uid=1001" or "close im uid=1001".
 */
package ee.cysalin.com;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.base.arouter.RouterConstants.Key;
import ee.cysalin.com.jpush.JPushReceiver;
import ee.cysalin.com.ui.activity.EmploymentDetailActivity;
import ee.cysalin.com.ui.activity.IMSearchActivity;
import ee.cysalin.com.ui.activity.IntermediaryDetailActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.MyInfoActivity;
import ee.cysalin.com.ui.activity.NoticeListActivity;
import ee.cysalin.com.ui.activity.OrderDetailActivity1;
import ee.cysalin.com.ui.activity.OrderOfflineDetailActivity;
import ee.cysalin.com.ui.activity.PositionDetailActivity;
import ee.cysalin.com.ui.activity.SplashActivity;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The message tab, system notices, push, and what runs in the background for a logged-in user. */
public class MessageTest extends AppTestBase {

    @Test
    public void theMessageTabListsChatsWithTheirUnreadCountsAndMarksAllRead() {
        logIn("13800000001");
        MainActivity main = openMain();
        View root = messageTab(main);
        await("unread badges", () -> findText(root, "共3条未读消息") != null);
        // tv_unReadPosition and tv_unReadNum are badges on the main activity rather than inside
        // the tab's view, so they are read from main.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_unReadPosition)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_unReadNum)).getText().toString());

        tap(root, "全部已读");
        awaitToast("操作成功");
        // After 全部已读, both the summary and any text 2 must be gone under the tab root, and the tab
        // badge must be GONE.
        await("no unread left", () -> findText(root, "共3条未读消息") == null && findText(root, "2") == null);
        assertEquals(View.GONE, main.findViewById(R.id.tv_unReadNum).getVisibility());
    }

    @Test
    public void clearingTheEmployerChatsEmptiesTheirList() {
        logIn("13800000001");
        View root = messageTab(openMain());
        tap(root, "清空");
        tap(dialogWith("确定清空与雇主的会话列表吗？"), "清空");
        awaitToast("清空成功");
        await("the employer chats gone", () -> findText(root, "明天上午可以来面试吗？") == null);
        // Clearing the employer chats leaves only the intermediary's unread chat, so the summary
        // drops to one.
        await("only the intermediary's unread left", () -> findText(root, "共1条未读消息") != null);
    }

    @Test
    public void theSearchBoxOpensTheContactSearchWhichFiltersByName() {
        logIn("13800000001");
        MainActivity main = openMain();
        messageTab(main);
        main.findViewById(R.id.et_search).performClick();
        IMSearchActivity search = launchNext(IMSearchActivity.class);
        View root = search.getWindow().getDecorView();
        await("every chat", () -> findText(root, "明天上午可以来面试吗？") != null);
        settle();
        ((EditText) search.findViewById(R.id.et_search)).setText("陈");
        // Typing 陈 narrows the search to that contact's chat and drops the employer chat shown
        // before.
        await("only 陈主管's chat", () -> findText(root, "好的，欢迎加入") != null && findText(root, "明天上午可以来面试吗？") == null);
    }

    @Test
    public void tappingANoticeReadsItAndOpensTheScreenItsTypeNames() {
        logIn("13800000001");
        IntentManager.intentToNoticeListActivity();
        NoticeListActivity screen = launchNext(NoticeListActivity.class);
        View root = screen.getWindow().getDecorView();
        // Each row holds the notice title, the screen it must start, the int extra key naming its
        // target, and the expected id. A null key means no extra is checked, as for 工资提醒.
        Object[][] notices = {
                {"订单超时提醒", OrderDetailActivity1.class, Key.TASK_ID, 501},
                {"面试提醒", PositionDetailActivity.class, Key.INTERVIEW_ID, 14401},
                {"录用通知", EmploymentDetailActivity.class, Key.EMPLOYMENT_ID, 14402},
                {"中介结算", IntermediaryDetailActivity.class, Key.INTERMEDIARY_ID, 1301},
                {"上门任务", OrderOfflineDetailActivity.class, Key.ORDER_ID, 1501},
                {"工资提醒", MyInfoActivity.class, null, 0},
        };
        RecyclerView list = screen.findViewById(R.id.base_recycler_view);
        for (int i = 0; i < notices.length; i++) {
            Object[] notice = notices[i];
            // Scrolling to row i first lets its item be laid out before its title is searched for.
            list.scrollToPosition(i);
            await("notice " + notice[0], () -> findText(root, (String) notice[0]) != null);
            tapRow(root, (String) notice[0]);
            // nextStarted yields the intent started by each tap in turn. getIntExtra defaults to
            // -1, so a missing extra fails the comparison.
            Intent next = nextStarted();
            assertEquals(((Class<?>) notice[1]).getName(), next.getComponent().getClassName());
            if (notice[2] != null) {
                assertEquals(notice[3], next.getIntExtra((String) notice[2], -1));
            }
        }
        // Reading is confirmed only from the request log: some read request for id 14301 must have
        // returned 200.
        await("the first notice read", () -> server.requests().stream().anyMatch(r -> r.path.equals("/v1/message/read")
                && r.params.get("id").getAsInt() == 14301 && r.status == 200));
    }

    @Test
    public void noticesAreDeletedOneByOneOrAllAtOnce() {
        logIn("13800000001");
        IntentManager.intentToNoticeListActivity();
        NoticeListActivity notices = launchNext(NoticeListActivity.class);
        View root = notices.getWindow().getDecorView();
        await("notices", () -> findText(root, "面试提醒") != null);
        View row = findText(root, "面试提醒");
        // Climbs from the title through its parents until it reaches a view that contains
        // btn_delete, which is the row's own layout.
        while (row.findViewById(R.id.btn_delete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_delete).performClick();
        awaitToast("删除成功");
        assertNull(findText(root, "面试提醒"));

        // tv_right_btn clears the whole list once the dialog is confirmed, and del-all must return
        // 200.
        notices.findViewById(R.id.tv_right_btn).performClick();
        tap(dialogWith("确定要清空列表列表吗？"), "清空");
        awaitToast("通知列表已清空");
        assertNull(findText(root, "订单超时提醒"));
        assertEquals(200, server.lastRequest("/v1/message/del-all").status);

        IntentManager.intentToNoticeListActivity();
        NoticeListActivity again = launchNext(NoticeListActivity.class);
        await("the empty list", () -> findText(again.getWindow().getDecorView(), "暂无数据") != null);
        pauseBeforeTap();
        // On a list that is already empty, the same button only toasts that there is nothing to
        // clear.
        again.findViewById(R.id.tv_right_btn).performClick();
        awaitToast("当前通知列表为空");
    }

    @Test
    public void openingAPushNotificationStartsTheAppOnTheMessageTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getReceiverInfo throws if JPushReceiver is not declared for the app, so the broadcast
        // below is known to have a target.
        assertNotNull(app.getPackageManager().getReceiverInfo(new ComponentName(app, JPushReceiver.class), 0));
        SharedPrederencesUtil.getInstance().saveStringValue("ISSHOWSAFEDIALOG", "xxx");
        logIn("13800000001");

        String extras = "{\"type\":101,\"order_id\":0,\"order_status\":0}";
        // A notification-opened event is delivered as an ACTION_RECEIVE_MESSAGE broadcast
        // restricted to the app's package, with the extras JSON as EXTRA_EXTRA.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT, JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "面试提醒").putExtra(JPushInterface.EXTRA_EXTRA, extras));
        Intent opened = nextStarted();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // The receiver starts SplashActivity and passes the extras JSON on unchanged as data.
        assertEquals(extras, opened.getStringExtra("data"));

        Activity splash = launch(opened);
        // Advancing the main looper by a second gives the splash screen time to start its next
        // activity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await("the main screen", () -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(extras, next.getStringExtra("data"));
        MainActivity main = launch(next);
        // The push must land on the message tab: tab_change_discover has to be the checked button
        // of its RadioGroup.
        assertEquals(R.id.tab_change_discover, ((RadioGroup) main.findViewById(R.id.tab_change_discover).getParent()).getCheckedRadioButtonId());
        await("the message tab", () -> findText(main.getWindow().getDecorView(), "明天上午可以来面试吗？") != null);
    }

    @Test
    public void insideTheEnclosureWindowTheMainScreenUploadsLocationFixes() {
        logIn("13800014001");
        openMain();
        await("a location fix", () -> server.records("enclosure_fix").size() > 0);
        JsonObject fix = server.records("enclosure_fix").get(0).getAsJsonObject();
        // The enclosure_fix record belongs to order 501 and carries latitude 22.5431, compared
        // within 1e-6.
        assertEquals(501, fix.get("oid").getAsInt());
        assertEquals(22.5431, fix.get("lat").getAsDouble(), 1e-6);
    }

    @Test
    public void outsideAnEnclosureWindowNothingIsUploaded() {
        logIn("13800000001");
        openMain();
        await("the system config", () -> server.lastRequest("/v1/system/config") != null);
        long later = System.currentTimeMillis() + 1000;
        // Waiting for the system config and then a full second of wall time gives the main screen
        // its chance to upload before zero records is asserted.
        await("a while", () -> System.currentTimeMillis() > later);
        assertEquals(0, server.records("enclosure_fix").size());
    }

    @Test
    public void aSafeRangeNoticeAsksTheUserAndSendsTheAnswer() {
        logIn("13800014001");
        openMain();
        await("the customer-service socket", () -> server.chatLog().contains("open room uid=14001"));
        // server.safeRange sends the notice to uid 14001, whose socket open was awaited above, and
        // returns the log id the answer must echo.
        int log = server.safeRange(14001, "安全范围提醒", "您已离开工作区域，请确认是否仍在岗");
        tap(dialogWith("您已离开工作区域，请确认是否仍在岗"), "确认");
        awaitToast("操作成功");
        JsonObject answer = server.records("enclosure_confirm").get(0).getAsJsonObject();
        assertEquals(log, answer.get("log_id").getAsInt());
        // Confirming is sent as status 1.
        assertEquals(1, answer.get("status").getAsInt());
    }

    @Test
    public void aNetworkChangeReconnectsBothSockets() {
        logIn("13800000001");
        openMain();
        await("both sockets", () -> server.chatLog().contains("open room uid=1001") && server.chatLog().contains("open im uid=1001"));
        // Both sockets are closed through their static methods, and the chat log must record both
        // closes before the network change is broadcast.
        ChatRoomSocket.closeWebSocket();
        ChatImRoomSocket.closeWebSocket();
        await("both closed", () -> server.chatLog().contains("close room uid=1001") && server.chatLog().contains("close im uid=1001"));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Reconnection is proved by a second open entry for each socket.
        await("both open again", () -> server.chatLog().stream().filter(e -> e.equals("open room uid=1001")).count() == 2
                && server.chatLog().stream().filter(e -> e.equals("open im uid=1001")).count() == 2);
    }
}
