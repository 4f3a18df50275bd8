/*
 * Each test drives a chat screen through the app as a user would: it logs the seed user in, opens
 * the main screen's message tab, taps a chat row, launches the activity the app started, and then
 * types into and taps the emoticon keyboard. Outgoing messages are checked against the stub
 * server's chat log, and incoming ones are pushed with sendAsPeer. Reopening a chat with
 * launch(chat.getIntent()) builds a new activity from the same intent, so whatever it shows must
 * come back from the server. The base class resets the server and the app's static state before
 * each test.
 */
package ee.cysalin.com;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.ui.activity.ChatIm2Activity;
import ee.cysalin.com.ui.activity.ChatImActivity;
import ee.cysalin.com.ui.activity.ChatSettingActivity;
import ee.cysalin.com.ui.activity.ImReportActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Chat with recruiters and intermediaries, and the chat settings. */
public class ChatTest extends AppTestBase {

    /** A finger's tap on view (down and up at its centre). */
    static void touch(View view) {
        // Down and up share the same down time, and the up event comes 50 ms later, so the pair
        // reads as one short tap at the view's centre (the coordinates are relative to the view).
        // The events go through the view's own touch handling rather than a click listener.
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Tests read this field's enabled state and hint to tell whether the chat currently lets the
     * user send.
     */
    private static EditText input(Activity chat) {
        return ((XhsEmoticonsKeyBoard) chat.findViewById(R.id.ek_bar)).getEtChat();
    }

    /** Opens the employer chat whose last message is lastMessage from the message tab. */
    private ChatImActivity recruiterChat(String lastMessage) {
        // The seed user's chats are listed under the message tab. The row may sit below the fold,
        // hence scrollTo, and the row rather than its text takes the click.
        logIn("13800000001");
        View tab = messageTab(openMain());
        rowOf(scrollTo(tab, lastMessage)).performClick();
        return launchNext(ChatImActivity.class);
    }

    private ChatIm2Activity intermediaryChat() {
        logIn("13800000001");
        MainActivity main = openMain();
        View tab = messageTab(main);
        // vg_medium is tapped before the row holding that last message is looked for, and that row
        // opens ChatIm2Activity rather than ChatImActivity.
        main.findViewById(R.id.vg_medium).performClick();
        tapRow(tab, "集合时间别迟到哦");
        return launchNext(ChatIm2Activity.class);
    }

    @Test
    public void aRecruiterChatShowsItsHistoryAndCarriesMessagesBothWays() {
        ChatImActivity chat = recruiterChat("明天上午可以来面试吗？");
        View root = chat.getWindow().getDecorView();
        await("the history", () -> findText(root, "明天上午可以来面试吗？") != null
                && findText(root, "面试岗位:仓库管理员(4500~6000)") != null);

        // An empty message only raises a toast; the next send is the first one the server's log
        // should see.
        send(chat, "");
        awaitToast("请输入发送的内容");
        send(chat, "好的，我明天上午到");
        // Log entries read "kind side uid=sender to=recipient", so this one is a text from user
        // 1001 to recruiter 3101.
        await("the message sent", () -> server.chatLog().contains("text employer uid=1001 to=3101"));
        server.sendAsPeer(1001, 3101, "好的，到了打我电话");
        await("the answer shown", () -> findText(root, "好的，到了打我电话") != null);
        ChatImRoomSocket.closeWebSocket(); // the connection drops
        // The server logs the drop, so the next send must open a new connection before it can
        // arrive.
        await("the socket closed", () -> server.chatLog().contains("close im uid=1001"));
        send(chat, "路上堵车，晚点到");
        // The same entry string for both texts means a count of 2 is the first message plus this
        // one, neither lost nor sent twice.
        await("the message sent once reconnected", () -> server.chatLog().stream().filter("text employer uid=1001 to=3101"::equals).count() == 2);

        View again = launch(chat.getIntent()).getWindow().getDecorView();
        await("both in the history", () -> findText(again, "好的，我明天上午到") != null && findText(again, "好的，到了打我电话") != null);
    }

    @Test
    public void pullingForOlderMessagesInANewChatShowsTheSentMessageOnce() {
        logIn("13800000001");
        View tab = messageTab(openMain());
        rowOf(scrollTo(tab, "百佳家政服务有限公司 · 人事")).performClick();
        ChatImActivity chat = launchNext(ChatImActivity.class);
        View root = chat.getWindow().getDecorView();
        // The request for the empty history marks the screen as loaded.
        await("the empty history", () -> server.lastRequest("/recruit-send-check") != null);

        send(chat, "您好，家政还招人吗？");
        await("the message sent", () -> server.chatLog().contains("text employer uid=1001 to=3103"));
        // The older-message page that comes back must not add a second copy of the message just
        // sent, so the count below must be exactly 1.
        chat.autoRefresh(); // as pulling the list down does
        await("the pull for older messages done", () -> !chat.refreshLayout.isRefreshing());
        assertEquals(1, texts(root).stream().filter("您好，家政还招人吗？"::equals).count());
    }

    @Test
    public void acceptingAnInterviewInvitationIsKeptOnItsCard() {
        ChatImActivity chat = recruiterChat("明天上午可以来面试吗？");
        View root = chat.getWindow().getDecorView();
        tap(root, "接受");
        await("accepted", () -> findText(root, "已接受面试邀请") != null);

        View again = launch(chat.getIntent()).getWindow().getDecorView();
        await("the card from the history", () -> findText(again, "已接受面试邀请") != null);
        // findText matches whole texts, so "已接受面试邀请" does not match here: only an accept button
        // still shown would.
        assertNull(findText(again, "接受"));
    }

    @Test
    public void afterThreeUnansweredMessagesSendingStopsUntilTheRecruiterAnswers() {
        ChatImActivity chat = recruiterChat("好的，欢迎加入");
        // The three messages go out with no answer between them, and the third should switch the
        // input off.
        for (String text : new String[]{"在吗", "请问还招人吗", "我明天可以来"}) {
            send(chat, text);
        }
        await("sending off", () -> !input(chat).isEnabled());

        // An answer from the same recruiter, 3102, is what turns sending back on.
        server.sendAsPeer(1001, 3102, "招的，明天来吧");
        await("sending on again", () -> input(chat).isEnabled() && findText(chat.getWindow().getDecorView(), "招的，明天来吧") != null);
    }

    @Test
    public void aChatLeftUnansweredOpensWithSendingOff() {
        ChatImActivity chat = recruiterChat("请问还招人吗？");
        // Here the history itself already holds the unanswered messages, so the input opens
        // disabled with the limit as its hint.
        await("sending off", () -> !input(chat).isEnabled() && "对方回复前最多发送3条消息".contentEquals(input(chat).getHint()));
    }

    @Test
    public void aRecruitersRequestToTalkIsAnsweredInTheChat() {
        ChatImActivity chat = recruiterChat("您好，我们还在招理货员");
        // The server pushes a request to talk from 14101, and the app shows it as a dialog;
        // tapping 同意 sends the reply over the chat socket.
        server.requestChat(1001, 14101);
        tap(dialogWith("孙主管 想与您沟通，是否同意?"), "同意");
        await("the answer sent", () -> server.chatLog().contains("reply employer uid=1001 to=14101"));
        await("sending on", () -> input(chat).isEnabled());
    }

    @Test
    public void anIntermediaryChatLoadsItsHistoryOverTheSocketAndSends() {
        ChatIm2Activity chat = intermediaryChat();
        View root = chat.getWindow().getDecorView();
        await("the history", () -> findText(root, "请问集合地点在哪里？") != null && findText(root, "集合时间别迟到哦") != null);

        send(chat, "好的，准时到");
        await("the message sent", () -> server.chatLog().contains("text medium uid=1001 to=3001"));
        server.sendAsPeer(1001, 3001, "地址发你了");
        await("the answer shown", () -> findText(root, "地址发你了") != null);
    }

    @Test
    public void anIntermediaryPostingStartsAChatWithItsAgent() {
        logIn("13800000001");
        MainActivity main = openMain();
        // ll_tab_4 lists the intermediary postings, and the row's first action button opens a chat
        // with that posting's agent, 3003.
        main.findViewById(R.id.ll_tab_4).performClick();
        View root = main.getWindow().getDecorView();
        rowOf(scrollTo(root, "超市理货员")).findViewById(R.id.tv_action_1).performClick();
        ChatIm2Activity chat = launchNext(ChatIm2Activity.class);
        send(chat, "您好，理货员还招人吗？");
        await("the message sent", () -> server.chatLog().contains("text medium uid=1001 to=3003"));

        // Back on the message tab's intermediary list, the new chat with its sent message must be
        // listed; scrollTo fails the test by timing out if it never shows.
        main.findViewById(R.id.tab_change_discover).performClick();
        main.findViewById(R.id.vg_medium).performClick();
        main.findViewById(R.id.tab_change_discover).performClick();
        scrollTo(root, "您好，理货员还招人吗？");
    }

    @Test
    public void pinningAChatPutsItFirstInItsList() {
        ChatImActivity chat = recruiterChat("好的，欢迎加入");
        chat.findViewById(R.id.right_image_button).performClick();
        ChatSettingActivity settings = launchNext(ChatSettingActivity.class);
        // A real touch is used on the switch, and the toast plus the addTop request confirm the
        // pin reached the server.
        touch(settings.findViewById(R.id.switchBtn));
        awaitToast("操作成功");
        assertEquals(3102, server.lastRequest("/v1/chat/addTop").params.get("to_uid").getAsInt());

        MainActivity main = openMain();
        View tab = messageTab(main);
        // texts returns layout order, so the pinned chat's last message must come before the other
        // chat's. The >= 0 check guards against a missing text, whose indexOf of -1 would
        // otherwise pass.
        await("陈主管 first", () -> {
            List<String> texts = texts(tab);
            return texts.indexOf("好的，欢迎加入") >= 0 && texts.indexOf("好的，欢迎加入") < texts.indexOf("明天上午可以来面试吗？");
        });
    }

    @Test
    public void clearingAnIntermediaryChatEmptiesItsHistory() {
        ChatIm2Activity chat = intermediaryChat();
        View root = chat.getWindow().getDecorView();
        await("the history", () -> findText(root, "集合时间别迟到哦") != null);
        chat.findViewById(R.id.right_image_button).performClick();
        ChatSettingActivity settings = launchNext(ChatSettingActivity.class);
        tap(settings.getWindow().getDecorView(), "清空聊天记录");
        tap(dialogWith("确定要清空聊天记录吗？"), "清空");
        awaitToast("清空成功");
        await("the chat emptied", () -> findText(root, "集合时间别迟到哦") == null);

        View again = launch(chat.getIntent()).getWindow().getDecorView();
        // Two chat_log requests mean one from the first opening and one from this relaunch.
        await("the history asked for", () -> server.chatLog().stream().filter(e -> e.equals("chat_log medium uid=1001 to=3001")).count() == 2);
        // An absence cannot be awaited, so half a second is given for the history answer to arrive
        // and render before asserting the text stays gone.
        long later = System.currentTimeMillis() + 500;
        await("its answer", () -> System.currentTimeMillis() > later);
        assertNull(findText(again, "集合时间别迟到哦"));
    }

    @Test
    public void reportingAChatPartnerSendsTheReasonTextAndPictures() throws IOException {
        ChatImActivity chat = recruiterChat("明天上午可以来面试吗？");
        chat.findViewById(R.id.right_image_button).performClick();
        ChatSettingActivity settings = launchNext(ChatSettingActivity.class);
        tap(settings.getWindow().getDecorView(), "举报");
        ImReportActivity report = launchNext(ImReportActivity.class);
        View root = report.getWindow().getDecorView();

        // With nothing filled in the app asks for content; once a reason and text are given, it
        // asks for a picture next.
        tap(root, "提交");
        awaitToast("请输入内容");
        tap(root, "骚扰");
        ((EditText) report.findViewById(R.id.et_applyContent)).setText("多次发送无关广告");
        tap(root, "提交");
        awaitToast("请先上传图片");

        // The permissions are granted before the add button is tapped, so the picker opens without
        // a prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = report.findViewById(R.id.rv_photo);
        await("the add button", () -> photos.getChildCount() > 0);
        // DoubleClickUtil ignores a tap that follows the last too closely, so each tap here waits
        // out its guard.
        pauseBeforeTap();
        // The last child of the photo list is the add button.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_category).performClick();
        View panel = dialogWith("从相册选择");
        pauseBeforeTap();
        tap(panel, "从相册选择");
        pickPicture(report);
        tap(root, "提交");
        awaitToast("举报成功！");

        // The test expects 骚扰 to be sent as reason 2 and the uploaded picture's id as attach_ids.
        JsonObject sent = server.records("chat_report").get(0).getAsJsonObject();
        assertEquals(3101, sent.get("to_uid").getAsInt());
        assertEquals(2, sent.get("reason").getAsInt());
        assertEquals(String.valueOf(server.uploads().get(0).id), sent.get("attach_ids").getAsString());
    }
}
