package ee.cysalin.com;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.anetwork.ZNet;
import ee.cysalin.com.api.HostEnum;
import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.fragment.OrderListFragment;
import ee.cysalin.com.ui.view.ViewInput;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.amap.BgLocationUtils;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    /**
     * Starts MainActivity with this intent and waits for the tab titles of the app config; its
     * controller brings it back to the front.
     */
    protected static ActivityController<MainActivity> mainScreen(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        View root = main.get().getWindow().getDecorView();
        await("tab titles from the app config", () -> findText(root, "长工") != null);
        return main;
    }

    protected static ActivityController<MainActivity> mainScreen() {
        return mainScreen(new Intent());
    }

    protected static MainActivity openMain(Intent intent) {
        return mainScreen(intent).get();
    }

    protected static MainActivity openMain() {
        return openMain(new Intent());
    }

    /** Switches the main screen to the Me tab and waits for the balance. */
    protected static View meTab(MainActivity main, String balance) {
        main.findViewById(R.id.tab_change_me).performClick();
        View root = main.getWindow().getDecorView();
        await("balance " + balance, () -> findText(root, balance) != null);
        return root;
    }

    /** Switches the main screen to the message tab and waits for the employer chats, settled. */
    protected View messageTab(MainActivity main) {
        main.findViewById(R.id.tab_change_discover).performClick();
        View root = main.getWindow().getDecorView();
        await("the employer chats", () -> findText(root, "明天上午可以来面试吗？") != null);
        settle();
        return root;
    }

    /**
     * Waits until the chat lists ask for nothing more (a second without a request on the chat
     * socket): a list that shows its last row asks for the next page at once, and an answer that
     * comes after a refresh was sent counts as the refresh's.
     */
    protected void settle() {
        long[] seen = {-1, 0};
        await("the chat lists loaded", () -> {
            if (server.chatLog().size() != seen[0]) {
                seen[0] = server.chatLog().size();
                seen[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - seen[1] > 1000;
        });
    }

    /** Taps the order tab of the main screen, which refreshes its list a second later. */
    protected static void openOrderTab(MainActivity main) {
        main.findViewById(R.id.tab_change_order).performClick();
        later(1);
    }

    /** Taps a status tab of the day-rate orders and waits for its list to load. */
    protected OrderListFragment showTab(MainActivity main, String title, int status) {
        tab(main.getWindow().getDecorView(), title);
        OrderListFragment list = orderList(main.getSupportFragmentManager().getFragments(), status);
        // Another tab may reload meanwhile (after an action), so its request can come last.
        await("orders of status " + status, () -> server.requests().stream().anyMatch(request -> request.path.equals("/v1/task/list")
                        && request.params.has("status") == (status != 1000) && (status == 1000 || request.params.get("status").getAsInt() == status))
                && list.mAdapter.getData().size() > 0 && list.getView().findViewById(R.id.tv_title) != null);
        return list;
    }

    /** The day-rate order list of this status among the fragments and their children, or null. */
    protected static OrderListFragment orderList(List<Fragment> fragments, int status) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof OrderListFragment && ((OrderListFragment) fragment).getmOrderStatus() == status) {
                return (OrderListFragment) fragment;
            }
            OrderListFragment found = fragment.isAdded() ? orderList(fragment.getChildFragmentManager().getFragments(), status) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** "id status" of each order the list holds. */
    protected static List<String> rows(OrderListFragment list) {
        List<String> rows = new ArrayList<>();
        for (OrderListBean order : list.mAdapter.getData()) {
            rows.add(order.getId() + " " + order.getStatus());
        }
        return rows;
    }

    /** The shown row of the order, scrolled to. */
    protected static View row(OrderListFragment list, int id) {
        List<OrderListBean> data = list.mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                RecyclerView rows = list.getView().findViewById(R.id.base_recycler_view);
                int position = i + list.mAdapter.getHeaderLayoutCount();
                rows.scrollToPosition(position);
                await("row " + id, () -> rows.findViewHolderForAdapterPosition(position) != null);
                return rows.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no order " + id + " in " + rows(list));
    }

    /** Taps the tab with this title (a tab strip listens on the title's parent). */
    protected static void tab(View root, String title) {
        await("tab " + title, () -> findText(root, title) != null);
        ((View) findText(root, title).getParent()).performClick();
    }

    /** A page of a screen's status tabs (SlidingTabLayout over a ViewPager), as the user taps its tab. */
    protected static View statusPage(View root, String title) {
        tab(root, title);
        ViewPager pager = root.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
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

    /** As launchNext, but hands back the controller, to pause and resume the activity. */
    protected static <T extends Activity> ActivityController<T> controllerOfNext(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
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

    /** Waits for the view with this text under root and taps the list row that holds it. */
    protected static void tapRow(View root, String text) {
        await("row \"" + text + "\"", () -> findText(root, text) != null);
        rowOf(findText(root, text)).performClick();
    }

    /** The list row (the RecyclerView's child) that holds view; rows take the clicks, not their texts. */
    protected static View rowOf(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Scrolls the shown lists under root (down, then again from the top) until text shows, and returns its view. */
    protected static TextView scrollTo(View root, String text) {
        await("\"" + text + "\" listed", () -> {
            if (findText(root, text) == null) {
                for (RecyclerView list : lists(root, new ArrayList<>())) {
                    if (list.canScrollVertically(1)) {
                        list.scrollBy(0, list.getHeight() / 2);
                    } else {
                        list.scrollToPosition(0);
                    }
                }
            }
            return findText(root, text) != null;
        });
        return findText(root, text);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView && view.isShown()) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Waits out the app's guards against double taps (DoubleClickUtil, up to 2 s on some screens),
     * as a user's next tap does.
     */
    protected static void pauseBeforeTap() {
        long later = System.currentTimeMillis() + 2000;
        await("a pause between taps", () -> System.currentTimeMillis() > later);
    }

    /** Lets seconds pass on the main looper's clock (countdowns, delayed loads and refreshes). */
    protected static void later(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Types text into the field with this id: an EditText, or the one a ViewInput holds. */
    protected static void type(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        (field instanceof ViewInput ? ((ViewInput) field).getEditTextView() : (EditText) field).setText(text);
    }

    /** Types text into the chat's input and taps send. */
    protected static void send(Activity chat, String text) {
        XhsEmoticonsKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText(text);
        keyboard.getBtnSend().performClick();
    }

    /** Location, camera and storage granted and GPS on, as a user allows them. */
    protected static void allowDevice() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A small JPEG in the app's files, as a camera or the photo picker leaves one; its path. */
    protected static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        jpeg(file);
        return file.getAbsolutePath();
    }

    private static void jpeg(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The camera the screen opened takes a photo into the file it names and returns to the screen; that file. */
    protected static File takePhoto(Activity screen) throws IOException {
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        jpeg(photo);
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        return photo;
    }

    /** Answers the photo picker the screen opened with one picture. */
    protected static void pickPicture(Activity screen) throws IOException {
        Intent picker = nextStarted();
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "EXTRA_SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(picture("chosen.jpg")))));
    }

    /** Each text shows somewhere under root (titles carry an icon before them). */
    protected static void assertShows(View root, String... wanted) {
        String shown = texts(root).toString();
        for (String text : wanted) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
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

    /** The shown TextView whose text holds part (a label, icon or spaces around it), or null. */
    protected static TextView containing(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = containing(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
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
