package ee.cysalin.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.suke.widget.SwitchButton;

import cn.jpush.android.api.JPushInterface;

import ee.cysalin.com.base.BaseWebActivity;
import ee.cysalin.com.ui.activity.AboutUsOneActivity;
import ee.cysalin.com.ui.activity.CancellationActivity;
import ee.cysalin.com.ui.activity.Certification2Activity;
import ee.cysalin.com.ui.activity.HistoryVersionActivity;
import ee.cysalin.com.ui.activity.HistoryVersionDefailActivity;
import ee.cysalin.com.ui.activity.LoginActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.PapersInfoActivity;
import ee.cysalin.com.ui.activity.ServiceUpdateActivity;
import ee.cysalin.com.ui.activity.SettingActivity;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.UserUtil;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account's settings, about pages, deletion and the service-migration notice. */
public class SettingsTest extends AppTestBase {

    /** The push alias the JPush stand-in holds. */
    private static String pushAlias() throws Exception {
        java.lang.reflect.Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        return (String) alias.get(null);
    }

    private static SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.tab_change_me).performClick();
        pauseBeforeTap();
        main.findViewById(R.id.top_bar).findViewById(R.id.right_image_button).performClick();
        return launchNext(SettingActivity.class);
    }

    @Test
    public void pushCanBeSwitchedOffAndOnAgain() throws Exception {
        logIn("13800000001");
        SettingActivity settings = openSettings(mainScreen().get());
        SwitchButton push = settings.findViewById(R.id.switchBtn);
        assertTrue(push.isChecked());

        push.toggle(false);
        tap(dialogWith("关闭推送消息"), "关闭");
        assertEquals("1", SharePreferenceUtil.getString(settings, Constants.ENABLE_PUSH, "0"));
        assertEquals(null, pushAlias());
        push.toggle(false);
        assertEquals("0", SharePreferenceUtil.getString(settings, Constants.ENABLE_PUSH, "1"));
        assertEquals("employee_1001", pushAlias());
    }

    @Test
    public void logOutClosesTheSocketAndOrdersAskForLoginAgain() {
        logIn("13800000001");
        ActivityController<MainActivity> main = mainScreen();
        await("both chat sockets", () -> server.chatLog().contains("open room uid=1001") && server.chatLog().contains("open im uid=1001"));
        SettingActivity settings = openSettings(main.get());
        settings.findViewById(R.id.btn_logout).performClick();
        tap(dialogWith("确定要退出登录吗？"), "确定");

        assertTrue(settings.isFinishing());
        assertFalse(UserUtil.getInstance().isLogin());
        await("both closed", () -> server.chatLog().contains("close room uid=1001") && server.chatLog().contains("close im uid=1001"));
        main.pause().resume();
        main.get().findViewById(R.id.tab_change_order).performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private AboutUsOneActivity openAbout() {
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.tab_change_me).performClick();
        pauseBeforeTap();
        main.findViewById(R.id.tv_item3).performClick();
        return launchNext(AboutUsOneActivity.class);
    }

    @Test
    public void aboutOpensTheAgreementsTheVersionHistoryAndTheIdInfo() {
        logIn("13800000001");
        AboutUsOneActivity about = openAbout();
        List<String> rows = texts((View) about.findViewById(R.id.tv_item1).getParent());
        assertEquals(Arrays.asList("用户协议", "隐私政策", "历史版本", "订单规则", "注销账号", "证件信息"), rows.subList(1, rows.size()));
        about.findViewById(R.id.tv_item1).performClick();
        Intent page = nextStarted();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(about.getString(R.string.url_user), page.getStringExtra("KEY_WEB_URL"));
        about.findViewById(R.id.tv_item5).performClick();
        assertEquals(about.getString(R.string.url_order), nextStarted().getStringExtra("KEY_WEB_URL"));
        about.findViewById(R.id.tv_item7).performClick();
        assertEquals(PapersInfoActivity.class.getName(), nextStarted().getComponent().getClassName());

        about.findViewById(R.id.tv_item3).performClick();
        HistoryVersionActivity history = launchNext(HistoryVersionActivity.class);
        View root = history.getWindow().getDecorView();
        await("versions", () -> findText(root, "V5.1.8") != null);
        assertEquals(Arrays.asList("V5.2.2", "2024-03-18", "V5.2.0", "2024-01-09", "V5.1.8", "2023-11-20"),
                texts(history.findViewById(R.id.base_recycler_view)));
        tapRow(root, "V5.2.0");
        Activity detail = launchNext(HistoryVersionDefailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("1. 新增名片分享\n2. 实名认证流程优化"));
    }

    private CancellationActivity openDeletion(String mobile) {
        logIn(mobile);
        AboutUsOneActivity about = openAbout();
        about.findViewById(R.id.tv_item6).performClick();
        CancellationActivity deletion = launchNext(CancellationActivity.class);
        assertEquals(View.VISIBLE, deletion.findViewById(R.id.ll_info).getVisibility());
        deletion.findViewById(R.id.tv_get_code).performClick();
        await("code", () -> server.lastSmsCode(mobile) != null);
        return deletion;
    }

    private void confirm(CancellationActivity deletion, String name, String id, String mobile) {
        type(deletion, R.id.et_name, name);
        type(deletion, R.id.et_card_num, id);
        type(deletion, R.id.et_code_num, server.lastSmsCode(mobile));
        ((CheckBox) deletion.findViewById(R.id.mCheckBox)).setChecked(true);
        deletion.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void deletingTheAccountLogsOutToLogin() {
        CancellationActivity deletion = openDeletion("13810000001");
        confirm(deletion, "王小明", "110101199003070011", "13810000001");

        awaitToast("注销成功");
        assertFalse(UserUtil.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("user_cancel_code", server.lastRequest("/v1/user/code").params.get("type").getAsString());
        assertEquals(null, server.loginAs("13810000001"));
    }

    @Test
    public void aRefusedDeletionShowsWhy() {
        CancellationActivity deletion = openDeletion("13800000001");
        confirm(deletion, "张伟", "440305199001011234", "13800000001");

        assertTrue(texts(dialogWith("注销失败提示")).contains("您的账户还有余额未提现，请提现后再注销"));
        assertTrue(UserUtil.getInstance().isLogin());
    }

    @Test
    public void theDailyMigrationNoticeMovesTheAccountAndOffersTheDownload() {
        server.migrate(true, false, false, false, true);
        MainApplication.getInstance().appinit(); // the privacy consent of an earlier start (the update prompt needs it)
        logIn("13800000001");
        mainScreen();
        ServiceUpdateActivity notice = launchNext(ServiceUpdateActivity.class);
        View root = notice.getWindow().getDecorView();
        await("transfer offered", () -> findText(root, "一键转移并下载") != null);
        View button = notice.findViewById(R.id.ll_btn);
        assertFalse("the agreements come first", button.isEnabled());
        ((CheckBox) notice.findViewById(R.id.mCheckBox)).setChecked(true);
        button.performClick();

        await("account moved", () -> server.records("transfer_users").size() == 1);
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("升级提示", Shadows.shadowOf(download).getTitle().toString());
        download.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        awaitToast("已复制到剪切板");
        ClipboardManager clipboard = (ClipboardManager) notice.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://download.renyizhao.example/android/ryz-staff.apk", clipboard.getText().toString());

        mainScreen();
        assertEquals("shown once a day", null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aBlockedRegistrationOrCertificationLeadsToTheNotice() {
        server.migrate(true, true, true, false, false);
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.tab_change_order).performClick();
        LoginActivity login = launchNext(LoginActivity.class);
        type(login, R.id.et_phone_num, "13912345670");
        login.findViewById(R.id.tv_get_code).performClick();
        Intent notice = nextStarted();
        assertEquals(ServiceUpdateActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(null, server.lastSmsCode("13912345670"));
        ServiceUpdateActivity shown = launch(notice);
        await("download only", () -> findText(shown.getWindow().getDecorView(), "去下载") != null);

        logIn("13800000002");
        Activity photos = launch(new Intent(RuntimeEnvironment.getApplication(), Certification2Activity.class));
        assertTrue(photos.isFinishing());
        assertEquals(ServiceUpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void blockedOrdersLeadToTheNoticeOnHomeTabOne() {
        server.migrate(true, false, false, true, false);
        logIn("13800000001");
        MainActivity main = mainScreen().get();
        pauseBeforeTap();
        main.findViewById(R.id.ll_tab_1).performClick();
        Intent notice = nextStarted();
        assertEquals(ServiceUpdateActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(2, notice.getIntExtra("jump_type", 0));
    }
}
