package ee.cysalin.com;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import ee.cysalin.com.ui.activity.LoginActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs: login and registration by SMS code, certification, profile, phone, card. */
public class AccountTest extends AppTestBase {

    /** The main screen with its controller, so that a test can bring it back to the front. */
    private ActivityController<MainActivity> mainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await("tab titles from the app config", () -> findText(main.get().getWindow().getDecorView(), "长工") != null);
        return main;
    }

    /** From a logged-out main screen: the order tab asks for login, the number gets its code. */
    private LoginActivity requestCode(MainActivity main, String mobile) {
        main.findViewById(R.id.tab_change_order).performClick();
        LoginActivity login = launchNext(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(mobile);
        login.findViewById(R.id.tv_get_code).performClick();
        await("SMS code", () -> server.lastSmsCode(mobile) != null);
        return login;
    }

    private static void submit(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_code_num)).setText(code);
        ((CheckBox) login.findViewById(R.id.mCheckBox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logInBySmsCode() {
        ActivityController<MainActivity> main = mainScreen();
        LoginActivity login = requestCode(main.get(), "13800000001");
        TextView getCode = login.findViewById(R.id.tv_get_code);
        await("countdown", () -> getCode.getText().toString().startsWith("重新获取("));
        Button button = login.findViewById(R.id.btn_login);
        ((EditText) login.findViewById(R.id.et_code_num)).setText(server.lastSmsCode("13800000001"));
        assertFalse(button.isEnabled());
        ((CheckBox) login.findViewById(R.id.mCheckBox)).setChecked(true);
        assertTrue(button.isEnabled());
        button.performClick();

        await("logged in", login::isFinishing);
        main.pause().resume();
        main.get().findViewById(R.id.tab_change_me).performClick();
        await("the user on Me", () -> findText(main.get().getWindow().getDecorView(), "张师傅") != null);
        await("the chat socket", () -> server.chatLog().contains("open room uid=1001"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() {
        LoginActivity login = requestCode(mainScreen().get(), "13800000001");
        submit(login, server.lastSmsCode("13800000001").equals("0000") ? "1111" : "0000");

        awaitToast("验证码错误或已过期");
        assertFalse(UserUtil.getInstance().isLogin());
    }
}
