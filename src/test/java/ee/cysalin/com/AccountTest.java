/*
 * Drives the account flows end to end on top of AppTestBase. Each test taps real views, waits with
 * await for network answers, then checks screens, toasts, the requests the server recorded and the
 * user UserUtil holds. requestCode and submit share the SMS login path: the order tab, tapped
 * while logged out, opens LoginActivity, and the code is read from the server's record of sent
 * codes. The agreement box must be ticked before the login button enables. Tests that begin logged
 * in use logIn, which skips the screens, and openProfile reaches MyInfoActivity with its data
 * loaded. pauseBeforeTap comes before taps that the app's double-tap guards could otherwise drop.
 */
package ee.cysalin.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wildma.idcardcamera.camera.IDCardCamera;

import ee.cysalin.com.ui.activity.Certification2Activity;
import ee.cysalin.com.ui.activity.CertificationActivity;
import ee.cysalin.com.ui.activity.CheckZhiYeActivity2;
import ee.cysalin.com.ui.activity.CommitSuccessActivity;
import ee.cysalin.com.ui.activity.LoginActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.MyInfoActivity;
import ee.cysalin.com.ui.activity.NameCardActivity;
import ee.cysalin.com.util.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The account jobs: login and registration by SMS code, certification, profile, phone, card. */
public class AccountTest extends AppTestBase {

    /** From a logged-out main screen: the order tab asks for login, the number gets its code. */
    private LoginActivity requestCode(MainActivity main, String mobile) {
        // With no user stored, this tab starts LoginActivity, and launchNext fails unless that is
        // the next activity started.
        main.findViewById(R.id.tab_change_order).performClick();
        LoginActivity login = launchNext(LoginActivity.class);
        type(login, R.id.et_phone_num, mobile);
        login.findViewById(R.id.tv_get_code).performClick();
        // The code is taken from what the server logged as sent, so the test never has to guess
        // it; the await also gives the request thread time to answer.
        await("SMS code", () -> server.lastSmsCode(mobile) != null);
        return login;
    }

    /**
     * Types the code, ticks the agreement box (without it the login button stays disabled) and
     * taps login; it does not wait for the answer, so each caller awaits its own outcome.
     */
    private static void submit(LoginActivity login, String code) {
        type(login, R.id.et_code_num, code);
        ((CheckBox) login.findViewById(R.id.mCheckBox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logInBySmsCode() {
        ActivityController<MainActivity> main = mainScreen();
        LoginActivity login = requestCode(main.get(), "13800000001");
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // Once the code has been sent, the button's label turns into a countdown starting with
        // that prefix.
        await("countdown", () -> getCode.getText().toString().startsWith("重新获取("));
        Button button = login.findViewById(R.id.btn_login);
        type(login, R.id.et_code_num, server.lastSmsCode("13800000001"));
        // A code alone is not enough: the button stays disabled until the box is ticked, and
        // ticking it is what enables it.
        assertFalse(button.isEnabled());
        ((CheckBox) login.findViewById(R.id.mCheckBox)).setChecked(true);
        assertTrue(button.isEnabled());
        button.performClick();

        // A successful login finishes the login screen; pausing and resuming the main screen makes
        // it read the logged-in state again.
        await("logged in", login::isFinishing);
        main.pause().resume();
        main.get().findViewById(R.id.tab_change_me).performClick();
        await("the user on Me", () -> findText(main.get().getWindow().getDecorView(), "张师傅") != null);
        // Login also opens both chat sockets for the seed user, uid 1001, and the server logs each
        // one by its own prefix.
        await("the chat socket", () -> server.chatLog().contains("open room uid=1001"));
        await("the recruiter chat socket", () -> server.chatLog().contains("open im uid=1001"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        LoginActivity login = requestCode(mainScreen().get(), "13800000001");
        // Submits whichever of the two fixed codes differs from the real one, so the submitted
        // code is always wrong.
        submit(login, server.lastSmsCode("13800000001").equals("0000") ? "1111" : "0000");

        // The toast carries the server's error message, and no user may be stored afterwards.
        awaitToast("验证码错误或已过期");
        assertFalse(UserUtil.getInstance().isLogin());
    }

    @Test
    public void registerANewNumberGoesOnToTheIdCardPhotos() {
        // The server does not know this number, so the login screen reveals the invite-code field,
        // which is awaited before anything is typed into it.
        LoginActivity login = requestCode(mainScreen().get(), "13912345678");
        View invite = login.findViewById(R.id.vg_register_yaoqing);
        await("invite-code field", () -> invite.getVisibility() == View.VISIBLE);
        type(login, R.id.et_invite_code, "A1001");
        submit(login, server.lastSmsCode("13912345678"));

        Certification2Activity photos = launchNext(Certification2Activity.class);
        // The invite code reaches the /register request as invitee_code, and the new user is
        // stored with the number that registered.
        assertEquals("A1001", server.lastRequest("/register").params.get("invitee_code").getAsString());
        assertEquals("13912345678", UserUtil.getInstance().getUser().getMobile());
        pauseBeforeTap();
        // Skipping the photos only finishes this screen.
        tap(photos.getWindow().getDecorView(), "跳过");
        assertTrue(photos.isFinishing());
    }

    @Test
    public void aUserWithoutLabelsChoosesThemAfterLogin() {
        // This seed user has no labels, so after login the app opens the label picker rather than
        // simply returning.
        LoginActivity login = requestCode(mainScreen().get(), "13810000002");
        submit(login, server.lastSmsCode("13810000002"));
        CheckZhiYeActivity2 labels = launchNext(CheckZhiYeActivity2.class);
        View root = labels.getWindow().getDecorView();
        await("the first industry's job types", () -> findText(root, "服务员") != null);
        pauseBeforeTap();
        // Tapping the industry row lists its job types; picking two of them puts the count 2 into
        // the submit label that is tapped next.
        tapRow(root, "物流仓储");
        tapRow(root, "分拣员");
        tapRow(root, "叉车司机");
        tap(root, "提交（2）");

        // This toast uses a custom view, so its text is read from tv_toast_message and not through
        // getTextOfLatestToast.
        await("centred toast", () -> ShadowToast.getLatestToast() != null && "提交成功".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_message)).getText()));
        // The two picked job types go to the server as a single comma-joined ids parameter.
        assertEquals("201,203", server.lastRequest("/employee-label-config").params.get("ids").getAsString());
        // The card loads the labels from the server, so finding one there proves the choice was
        // saved.
        NameCardActivity card = launch(new Intent(RuntimeEnvironment.getApplication(), NameCardActivity.class));
        await("labels read back on the card", () -> findText(card.getWindow().getDecorView(), "叉车司机") != null);
    }

    @Test
    public void realNameCheckFromTheWithdrawButton() {
        logIn("13810000002");
        ActivityController<MainActivity> main = mainScreen();
        main.get().findViewById(R.id.tab_change_me).performClick();
        View withdraw = main.get().findViewById(R.id.tv_draw_money);
        // The withdraw button is awaited as visible, which happens once the Me tab has its data.
        await("Me filled in", () -> withdraw.getVisibility() == View.VISIBLE);
        pauseBeforeTap();
        withdraw.performClick();

        CertificationActivity cert = launchNext(CertificationActivity.class);
        Button commit = cert.findViewById(R.id.btn_commit);
        type(cert, R.id.et_id, "440305199508120021");
        // A well-formed ID number with an empty name still leaves commit disabled.
        assertFalse("an empty name is refused", commit.isEnabled());
        type(cert, R.id.et_name, "赵新人");
        // An ID number differing only in its last digit is refused with a toast; the correct one
        // is then typed back in.
        type(cert, R.id.et_id, "440305199508120022");
        commit.performClick();
        awaitToast("请输入正确的身份证号");
        type(cert, R.id.et_id, "440305199508120021");
        commit.performClick();

        awaitToast("认证成功");
        assertTrue(cert.isFinishing());
        // Success finishes the screen and marks the stored user as certified, with
        // has_certification_p set to 1.
        assertEquals(1, UserUtil.getInstance().getUser().getHas_certification_p());
    }

    @Test
    public void idCardPhotosGoToReviewAndOnToTheLabels() throws Exception {
        logIn("13810000002");
        Certification2Activity photos = launch(new Intent(RuntimeEnvironment.getApplication(), Certification2Activity.class));
        // The permissions are granted before the taps, so each tap goes straight on to the camera
        // intent.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // For each side, the tap must start an image-capture intent, and it is answered with the
        // library's result code and a fresh JPEG path under IMAGE_PATH.
        for (int side : new int[]{IDCardCamera.TYPE_IDCARD_FRONT, IDCardCamera.TYPE_IDCARD_BACK}) {
            pauseBeforeTap();
            photos.findViewById(side == IDCardCamera.TYPE_IDCARD_FRONT ? R.id.img_front : R.id.img_back).performClick();
            Intent camera = nextStarted();
            assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Shadows.shadowOf(photos).receiveResult(camera, IDCardCamera.RESULT_CODE,
                    new Intent().putExtra(IDCardCamera.IMAGE_PATH, picture("side" + side + ".jpg")));
        }
        Button commit = photos.findViewById(R.id.btn_commit);
        // With both sides set, commit is enabled; submitting uploads both files and then sends the
        // personal info.
        assertTrue(commit.isEnabled());
        commit.performClick();

        CommitSuccessActivity done = launchNext(CommitSuccessActivity.class);
        assertNotNull(findText(done.getWindow().getDecorView(), "认证结果，会以APP内消息通知您"));
        assertEquals(2, server.uploads().size());
        await("personal info", () -> server.lastRequest("/certification-personal-info") != null);
        pauseBeforeTap();
        done.findViewById(R.id.btn_commit).performClick();
        // The labels screen is only peeked at, not consumed or launched.
        await("labels next", () -> {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && CheckZhiYeActivity2.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void profileAvatarAndNicknameShowBackOnMe() throws Exception {
        logIn("13800000001");
        ActivityController<MainActivity> main = mainScreen();
        main.get().findViewById(R.id.tab_change_me).performClick();
        pauseBeforeTap();
        // Tapping the Me header opens the profile screen.
        main.get().findViewById(R.id.toolbar_layout).performClick();
        MyInfoActivity info = launchNext(MyInfoActivity.class);
        View root = info.getWindow().getDecorView();
        await("profile", () -> findText(root, "张师傅") != null);

        pauseBeforeTap();
        info.findViewById(R.id.rl_my_head_pic).performClick();
        // Storage is granted after the avatar row has opened its chooser dialog and before the
        // album option is picked.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pauseBeforeTap();
        tap(dialogWith("从相册选择"), "从相册选择");
        pickPicture(info);
        await("avatar stored", () -> server.uploads().size() == 1);
        // The avatar upload carries the logged-in seed user's id, 1001.
        assertEquals(Integer.valueOf(1001), server.uploads().get(0).uid);

        pauseBeforeTap();
        info.findViewById(R.id.rl_nickname).performClick();
        View dialog = dialogWith("修改昵称");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("张");
        dialog.findViewById(R.id.tv_sure).performClick();
        awaitToast("请输入昵称");
        pauseBeforeTap();
        info.findViewById(R.id.rl_nickname).performClick();
        dialog = dialogWith("修改昵称");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("张师傅二号");
        dialog.findViewById(R.id.tv_sure).performClick();
        await("new nickname", () -> findText(root, "张师傅二号") != null);

        // Closing the profile and resuming the main screen makes Me show the new nickname.
        info.finish();
        main.pause().resume();
        await("nickname on Me", () -> findText(main.get().getWindow().getDecorView(), "张师傅二号") != null);
    }

    /** Me header to the profile screen, its data loaded. */
    private MyInfoActivity openProfile(String mobile) {
        logIn(mobile);
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.tab_change_me).performClick();
        pauseBeforeTap();
        main.findViewById(R.id.toolbar_layout).performClick();
        MyInfoActivity info = launchNext(MyInfoActivity.class);
        // Waits for both the user-info request and the number on screen, so the profile's fields
        // are filled before the caller taps them.
        await("profile", () -> server.lastRequest("/v1/user/info") != null && findText(info.getWindow().getDecorView(), mobile) != null);
        // This trailing pause lets the caller's first tap get past the double-tap guards.
        pauseBeforeTap();
        return info;
    }

    @Test
    public void changeTheBoundPhoneInThreeSteps() {
        MyInfoActivity info = openProfile("13800000001");
        info.findViewById(R.id.rl_phone_num).performClick();
        // The phone row opens a confirmation dialog, and its change button leads into the three
        // steps.
        tap(dialogWith("更换"), "更换");
        Activity first = launchNext(ee.cysalin.com.ui.activity.ChangePhoneFirstActivity.class);
        // A number other than the bound one is refused with a toast, and the flow stays on the
        // first step.
        type(first, R.id.et_old_phone, "13800000009");
        first.findViewById(R.id.btn_commit).performClick();
        awaitToast("原手机号不正确");
        type(first, R.id.et_old_phone, "13800000001");
        first.findViewById(R.id.btn_commit).performClick();

        Activity second = launchNext(ee.cysalin.com.ui.activity.ChangePhoneSecondActivity.class);
        type(second, R.id.new_phone, "13900001111");
        // Requesting a code moves straight to the third step; the code sent to the new number is
        // awaited before it is typed.
        second.findViewById(R.id.btn_code).performClick();
        Activity third = launchNext(ee.cysalin.com.ui.activity.ChangePhoneThreeActivity.class);
        await("code to the new number", () -> server.lastSmsCode("13900001111") != null);
        type(third, R.id.et_code_num, server.lastSmsCode("13900001111"));
        pauseBeforeTap();
        third.findViewById(R.id.btn_submit).performClick();

        awaitToast("更换成功");
        // On success the app goes back to the profile screen.
        assertEquals(MyInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13900001111", UserUtil.getInstance().getUser().getMobile());
        // The server rebinds the account: the new number now logs in, and the old one gets null.
        assertNotNull(server.loginAs("13900001111"));
        assertEquals(null, server.loginAs("13800000001"));
    }

    @Test
    public void selfIntroductionIsSavedAndShownOnTheProfile() {
        MyInfoActivity info = openProfile("13800000001");
        info.findViewById(R.id.vg_selfInstro).performClick();
        // The intro screen is built from the captured intent so that its result can later be
        // handed to the profile.
        Intent open = nextStarted();
        Activity intro = launch(open);
        Button save = intro.findViewById(R.id.btn_item1);
        // Empty text keeps save disabled.
        type(intro, R.id.et_jineng, "");
        assertFalse("an empty introduction is refused", save.isEnabled());
        type(intro, R.id.et_jineng, "会开叉车，能上夜班");
        save.performClick();

        await("saved", intro::isFinishing);
        assertEquals("会开叉车，能上夜班", server.lastRequest("/v1/user/sign").params.get("sign").getAsString());
        // The two activities were built separately, so the intro's result code and intent are
        // handed to the profile by hand; the profile then shows the saved text.
        Shadows.shadowOf(info).receiveResult(open, Shadows.shadowOf(intro).getResultCode(), Shadows.shadowOf(intro).getResultIntent());
        assertNotNull(findText(info.getWindow().getDecorView(), "会开叉车，能上夜班"));
    }

    @Test
    public void theBusinessCardShowsTheUserAndItsQrAndDouyinIsNotInstalled() {
        MyInfoActivity info = openProfile("13810000001");
        info.findViewById(R.id.vg_shared).performClick();
        NameCardActivity card = launchNext(NameCardActivity.class);
        View root = card.getWindow().getDecorView();
        // The card masks the middle of the mobile number and shows the gender after a bar.
        await("card", () -> findText(root, "138****0001 | 男") != null);
        ImageView qr = card.findViewById(R.id.iv_scan_code);
        // The QR image counts as ready once the view holds a BitmapDrawable.
        await("QR picture", () -> qr.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pauseBeforeTap();
        tap(root, "分享");
        // The share dialog is picked by its class, because other dialogs may be showing too.
        android.app.Dialog share = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ee.cysalin.com.widget.CustomShapeDouYinDialog).findFirst().get();
        // The third item targets an app that the test device lacks, so the app answers with the
        // install-first toast.
        share.findViewById(R.id.ll_item3).performClick();
        awaitToast("请先安装抖音");
    }
}
