/*
 * Covers the customer-service chat, its find-order assistant and the recommended-orders screen.
 * serviceChat logs a seed user in, opens the long-term tab's service button and launches the chat.
 * Tests then drive messages, pictures, clearing and order grabs, checking the server's records of
 * requests and uploads. Different seed mobiles select a certified user, an uncertified user and a
 * banned user. Every grab is checked through taken(), which waits for the take request and
 * requires an HTTP 200 answer.
 */
package ee.cysalin.com;

import android.Manifest;
import android.view.View;

import ee.cysalin.com.ui.activity.ChatActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.OrderRecommendActivity;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The customer-service chat, its find-order assistant and the orders it recommends. */
public class CustomerServiceTest extends AppTestBase {

    /** Logs in and opens the customer service from the long-term tab's 客服 button. */
    private ChatActivity serviceChat(String mobile) {
        logIn(mobile);
        MainActivity main = openMain();
        // ll_tab_3 opens the tab that holds the 客服 button.
        main.findViewById(R.id.ll_tab_3).performClick();
        tap(main.getWindow().getDecorView(), "客服");
        return launchNext(ChatActivity.class);
    }

    private StubServer.Request taken() {
        // Returns only after the take request is recorded and answered with 200. Callers then
        // check its oid and take_type.
        await("the order taken", () -> server.lastRequest("/v1/task/take") != null);
        StubServer.Request take = server.lastRequest("/v1/task/take");
        assertEquals(200, take.status);
        return take;
    }

    @Test
    public void theServiceChatKeepsItsHistoryAndSendsTextAndPictures() throws IOException {
        ChatActivity chat = serviceChat("13800014001");
        View root = chat.getWindow().getDecorView();
        await("the history", () -> findText(root, "我想找附近的日结工作") != null);
        // Opening the chat must also mark it read on the server.
        await("the chat read", () -> server.lastRequest("/customer-msg-read") != null);

        send(chat, "请问有夜班吗");
        await("the message stored", () -> server.lastRequest("/customer-msg-send") != null
                && server.lastRequest("/customer-msg-send").status == 200);
        // Pushes a reply from the service to user 14001, which must appear in the open chat.
        server.sendAsService(14001, "有的，稍后推荐给您");
        await("the answer shown", () -> findText(root, "有的，稍后推荐给您") != null);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((XhsEmoticonsKeyBoard) chat.findViewById(R.id.ek_bar)).getViewFuctionBtn().performClick();
        tap(root, "图片");
        pickPicture(chat);
        await("the picture stored", () -> server.uploads().size() == 1);
        // The upload must be stored under the logged-in user's uid, 14001.
        assertEquals(Integer.valueOf(14001), server.uploads().get(0).uid);

        // scrollTo on the relaunched screen fails unless each message comes back in the history.
        View again = launch(chat.getIntent()).getWindow().getDecorView();
        scrollTo(again, "请问有夜班吗");
        scrollTo(again, "有的，稍后推荐给您");
    }

    @Test
    public void clearingTheServiceChatDeletesItsHistory() {
        ChatActivity chat = serviceChat("13800014001");
        await("the history", () -> findText(chat.getWindow().getDecorView(), "我想找附近的日结工作") != null);
        pauseBeforeTap();
        chat.findViewById(R.id.tv_right_btn).performClick();
        tap(dialogWith("确定要清空消息吗？"), "清空");
        awaitToast("清空消息成功");

        View again = launch(chat.getIntent()).getWindow().getDecorView();
        // Two log requests are expected: one from the first open and one from the relaunch. The
        // half-second wait below lets that answer render before absence is checked.
        await("the history asked for", () -> server.requests().stream().filter(r -> r.path.equals("/customer-msg-logs")).count() == 2);
        long later = System.currentTimeMillis() + 500;
        await("its answer", () -> System.currentTimeMillis() > later);
        assertNull(findText(again, "我想找附近的日结工作"));
    }

    @Test
    public void theFindOrderAssistantOffersNearbyOrdersAndGrabsOne() {
        ChatActivity chat = serviceChat("13800014001");
        View root = chat.getWindow().getDecorView();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(root, "我要找单");
        // The assistant is tapped once after permission is granted. The second tap and
        // confirmation come only once the application holds an address.
        await("the location's address", () -> MainApplication.getInstance().getAddress() != null);
        tap(root, "我要找单");
        tap(root, "确定");
        await("nearby orders", () -> findText(root, "为您找到附近的1个订单") != null);
        View order = rowOf(scrollTo(root, "超市夜班理货员"));
        pauseBeforeTap();
        order.findViewById(R.id.btn_action).performClick();
        tap(dialogWith("同意本订单规则并抢单"), "同意本订单规则并抢单");

        StubServer.Request take = taken();
        assertEquals(11001, take.params.get("oid").getAsInt());
        // A grab from the assistant's nearby list is sent with take_type near_by_im, whereas the
        // recommend screen below sends im.
        assertEquals("near_by_im", take.params.get("take_type").getAsString());
        assertEquals(200, server.lastRequest("/employee-job-check").status);
        scrollTo(root, "已抢单");
    }

    @Test
    public void findingOrdersIsRefusedToAnUncertifiedUser() {
        // This seed user is not certified. The request must be refused with a toast before any
        // message is sent.
        ChatActivity chat = serviceChat("13800014002");
        tap(chat.getWindow().getDecorView(), "我要找单");
        awaitToast("当前账号未实名，无法使用找单功能");
        assertNull(server.lastRequest("/customer-msg-send"));
    }

    @Test
    public void aBannedUserCannotOpenTheRecommendedOrders() {
        ChatActivity chat = serviceChat("13800000001");
        pauseBeforeTap();
        tap(chat.getWindow().getDecorView(), "查看推荐订单");
        awaitToast("被封号的用户不能使用“我要找单”");
        // A banned user gets a toast, and no screen is started.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aRecommendCardListsMatchingOrdersToDismissOrGrab() {
        ChatActivity chat = serviceChat("13800014001");
        pauseBeforeTap();
        tap(chat.getWindow().getDecorView(), "查看推荐订单");
        OrderRecommendActivity recommended = launchNext(OrderRecommendActivity.class);
        View root = recommended.getWindow().getDecorView();

        // Dismissing with a reason must remove the row at once.
        rowOf(scrollTo(root, "餐厅帮厨")).findViewById(R.id.img_dele).performClick();
        tap(dialogWith("不感兴趣的原因"), "距离太远");
        awaitToast("感谢您的反馈，我们会努力做得更好");
        assertNull(findText(root, "餐厅帮厨"));

        pauseBeforeTap();
        rowOf(scrollTo(root, "咖啡店店员")).findViewById(R.id.btn_action).performClick();
        tap(dialogWith("同意本订单规则并抢单"), "同意本订单规则并抢单");
        awaitToast("抢单成功");
        // A successful grab closes the recommend screen.
        assertTrue(recommended.isFinishing());
        StubServer.Request take = taken();
        assertEquals(11005, take.params.get("oid").getAsInt());
        assertEquals("im", take.params.get("take_type").getAsString());

        // The relaunched list must keep the remaining order and show neither the dismissed order
        // nor the grabbed one.
        View again = launch(recommended.getIntent()).getWindow().getDecorView();
        scrollTo(again, "仓库分拣员");
        assertNull(findText(again, "餐厅帮厨"));
        assertNull(findText(again, "咖啡店店员"));
    }
}
