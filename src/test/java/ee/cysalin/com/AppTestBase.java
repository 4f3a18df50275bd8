package ee.cysalin.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.anetwork.ZNet;
import ee.cysalin.com.api.HostEnum;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.amap.BgLocationUtils;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric (MainApplication from the manifest) against the server stand-in, which it
 * starts for each test and points the app's hosts and chat setting at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        newProcess();
        server = StubServer.start();
        for (String host : new String[]{HostEnum.HOST_COMMON, HostEnum.HOST_EMPLOYEE, HostEnum.HOST_SERVICE}) {
            ZNet.getInstance().addHost(host, server.url(host));
        }
        ZNet.getInstance().addHost(HostEnum.HOST_CHAT, server.chatUrl());
        ZNet.getInstance().addHost(HostEnum.HOST_OSS, server.ossUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // The next test starts the app anew, as a new process would: ARouter would otherwise keep this
        // test's application and EventBus this test's subscribers (Robolectric keeps static fields
        // between tests).
        for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = type.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
    }

    /**
     * The other static state a new process starts without: the two chat sockets (singletons that keep
     * the last test's connection), the two guards against double taps (ButterKnife's debounce, re-armed
     * by a runnable the last test may not have run; DoubleClickUtil's last tap), the background
     * location and the cached system config.
     */
    private static void newProcess() throws Exception {
        Field tapsOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsOn.setAccessible(true);
        tapsOn.setBoolean(null, true);
        Field lastTap = DoubleClickUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(DoubleClickUtil.getInstance(), 0);
        for (Class<?> type : new Class<?>[]{ChatRoomSocket.class, ChatImRoomSocket.class}) {
            Field client = type.getDeclaredField("mChatClient");
            client.setAccessible(true);
            if (client.get(null) != null) {
                // Its close (the last test's server stopped) must not reach this test's socket.
                ((WebSocketClient) client.get(null)).closeBlocking();
            }
            for (String name : new String[]{"mGoldPriceSocket", "mChatClient"}) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            type.getField("http_webS_socket").setInt(null, 0);
        }
        BgLocationUtils.mBgLocationUtils.stopThisLocation();
        UserUtil.getInstance().setSystemConfigBean(null);
    }

    /** Logs the seed user in the way LoginPresenter does with a login answer. */
    protected void logIn(String mobile) {
        UserInfo user = new Gson().fromJson(server.loginAs(mobile), UserInfo.class);
        UserUtil.getInstance().setUser(user);
        UserUtil.getInstance().loginRes(user.getId());
    }

    /** Starts MainActivity with this intent and waits for the tab titles of the app config. */
    protected static MainActivity openMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = main.getWindow().getDecorView();
        await("tab titles from the app config", () -> findText(root, "长工") != null);
        return main;
    }

    protected static MainActivity openMain() {
        return openMain(new Intent());
    }

    /** Waits for the next activity the app starts (startActivity, ARouter) and returns its intent. */
    protected static Intent nextStarted() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        await("an activity started", () -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Creates and resumes the activity that intent names, as Android does after startActivity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next started activity, checks that it is a type and launches it. */
    protected static <T extends Activity> T launchNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** Waits for the shown view with exactly this text under root, and clicks it. */
    protected static void tap(View root, String text) {
        await("\"" + text + "\" shown", () -> findText(root, text) != null);
        findText(root, text).performClick();
    }

    /**
     * The latest shown dialog whose texts hold this text: other screens of the test may open their
     * own meanwhile (a loading indicator among them), so the last dialog need not be this one.
     */
    protected static View dialogWith(String text) {
        View[] found = new View[1];
        await("a dialog with " + text, () -> {
            found[0] = null;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).stream().anyMatch(shown -> shown.contains(text))) {
                    found[0] = dialog.getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(String text) {
        await("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The shown TextView whose text is exactly the given one, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
