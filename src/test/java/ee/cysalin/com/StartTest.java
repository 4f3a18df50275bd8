package ee.cysalin.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ee.cysalin.com.base.BaseWebSourceActivity;

import ee.cysalin.com.ui.activity.LoginActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.SplashActivity;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CustomActionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start path: privacy consent, the main screen with its tabs, the login gate. */
public class StartTest extends AppTestBase {

    private Activity launchSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("splash", () -> true);
        return splash;
    }

    private Dialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "个人信息保护指引"));
        return dialog;
    }

    @Test
    public void firstStartWithConsentOpensTheMainScreen() {
        Activity splash = launchSplash();
        findText(consentDialog().getWindow().getDecorView(), "同意").performClick();

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = openMain(next);
        assertNotNull(server.lastRequest("/v1/common/get-app-config"));
        assertNotNull(findText(main.getWindow().getDecorView(), "日结工"));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        Activity splash = launchSplash();
        findText(consentDialog().getWindow().getDecorView(), "不同意").performClick();

        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aLaterStartSkipsTheDialog() {
        launchSplash();
        findText(consentDialog().getWindow().getDecorView(), "同意").performClick();
        ShadowDialog.reset();

        Activity again = launchSplash();
        assertNull(ShadowDialog.getLatestDialog());
        await("main screen after the splash delay", () -> Shadows.shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedOutTapOnOrdersOpensLogin() {
        MainActivity main = openMain();
        main.findViewById(R.id.tab_change_order).performClick();

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.tab_change_home)).isChecked());
    }

    @Test
    public void theLongTermTabListsWhatTheServerHolds() {
        logIn("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.ll_tab_3).performClick();

        View root = main.getWindow().getDecorView();
        await("long-term postings", () -> findText(root, "电子厂普工 包吃住") != null);
        assertNotNull(server.lastRequest("/v1/long-term-worker/recruitment_new"));
    }

    @Test
    public void theUserAgreementLinkOpensItsPage() {
        launchSplash();
        TextView content = findText(consentDialog().getWindow().getDecorView(), "个人信息保护指引");
        Spanned text = (Spanned) ((TextView) ((ViewGroup) content.getParent()).getChildAt(1)).getText();
        int at = text.toString().indexOf("《余时保用户协议》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);

        Intent page = nextStarted();
        assertEquals(BaseWebSourceActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.url_user), page.getStringExtra("KEY_WEB_URL"));
    }

    @Test
    public void aLoggedInStartShowsTheNoticeOnce() {
        logIn("13800000001");
        MainActivity main = openMain();
        await("notice popup", () -> ShadowDialog.getLatestDialog() instanceof CustomActionDialog);
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(notice, "平台公告"));
        assertNull("a notice that is switched off", findText(notice, "春节活动（已结束）"));
        await("the notice marked seen", () -> server.records("notice_statistics").size() > 0);
        ShadowDialog.reset();

        main.finish();
        openMain();
        await("notice list again", () -> server.requests().stream()
                .filter(r -> r.path.equals("/v1/activity-notice/list")).count() == 2);
        long answered = System.currentTimeMillis() + 500;
        await("the answer handled", () -> System.currentTimeMillis() > answered);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CustomActionDialog));
    }

    @Test
    public void anExpiredSessionLogsTheUserOut() {
        logIn("13800000001");
        UserUtil.getInstance().setToken("expired");

        openMain();
        await("logout on 401", () -> !UserUtil.getInstance().isLogin());
        assertEquals(401, server.lastRequest("/v1/user/info").status);
    }

    @Test
    public void anOptionalUpdateCanBePostponedButAForcedOneCannot() {
        server.release("5.3.0", "5.0.0");
        Activity splash = launchSplash();
        findText(consentDialog().getWindow().getDecorView(), "同意").performClick();
        MainActivity main = openMain(Shadows.shadowOf(splash).getNextStartedActivity());
        AlertDialog optional = updateDialog();
        assertNotNull(findText(optional.getWindow().getDecorView(), "修复已知问题,\n优化打卡体验"));
        optional.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        main.finish();

        ShadowDialog.reset();
        openMain();
        long answered = System.currentTimeMillis() + 1000;
        await("the update check handled", () -> System.currentTimeMillis() > answered);
        assertTrue("postponed", ShadowDialog.getShownDialogs().stream().noneMatch(StartTest::isUpdateDialog));

        server.release("5.4.0", "5.4.0");
        openMain();
        AlertDialog forced = updateDialog();
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    private static boolean isUpdateDialog(Dialog dialog) {
        return dialog instanceof AlertDialog && dialog.isShowing()
                && "升级提示".contentEquals(Shadows.shadowOf((AlertDialog) dialog).getTitle());
    }

    private static AlertDialog updateDialog() {
        await("update dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(StartTest::isUpdateDialog));
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(StartTest::isUpdateDialog).reduce((a, b) -> b).get();
    }

    @Test
    public void backTwiceLeavesTheMainScreen() {
        MainActivity main = openMain();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
