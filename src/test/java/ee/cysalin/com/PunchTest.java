/*
 * Runs the day-rate punch flow through PunchActivity as a logged-in worker, with device
 * permissions granted before each test and the location property cleared after it. punchScreen
 * opens the order tab, picks a status tab and an order row, and waits until the punch info has
 * loaded. punchWithPhoto then taps a punch button, supplies the photo, and waits for a new
 * /v1/punch/add request by counting them. punchScreen sets the main field, so a test can later
 * reopen status tabs on the same MainActivity.
 */
package ee.cysalin.com;

import android.view.View;

import com.amap.api.location.AMapLocationClient;

import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.PunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Clocking in and out of a day-rate order with a photo and the location, and leaving early. */
public class PunchTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void allowTheDevice() {
        allowDevice();
    }

    @After
    public void forgetTheLocation() {
        // Clears what two of the tests set, so that no test starts with another test's location.
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    /** The punch screen of the order, from its row's "打卡" in the status tab. */
    private PunchActivity punchScreen(String tab, int status, int id) {
        logIn("13800000001");
        main = openMain();
        openOrderTab(main);
        // showTab selects the status tab by its label and status number, and the row with the
        // order id then has its btn_sign pressed.
        row(showTab(main, tab, status), id).findViewById(R.id.btn_sign).performClick();
        PunchActivity punch = launchNext(PunchActivity.class);
        // Both the info request and the btn_punch view must exist before a test presses a punch
        // button.
        await("punch info", () -> server.lastRequest("/v1/punch/info") != null && punch.findViewById(R.id.btn_punch) != null);
        return punch;
    }

    /** Taps a punch button, takes the photo the camera asks for, and lets the upload and the punch go out; the photo. */
    private File punchWithPhoto(PunchActivity punch, int button) throws IOException {
        // Counting first lets the wait see a new punch even when earlier ones were already sent,
        // as when clocking out follows clocking in.
        int punches = count("/v1/punch/add");
        punch.findViewById(button).performClick();
        File photo = takePhoto(punch);
        await("the punch sent", () -> count("/v1/punch/add") > punches);
        return photo;
    }

    private int count(String path) {
        int n = 0;
        for (stubserver.StubServer.Request request : server.requests()) {
            // Paths are compared exactly, so only /v1/punch/add requests are counted.
            n += request.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void clockingInAndOutWithAPhotoMovesTheOrderOn() throws IOException {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5366,114.0554");
        PunchActivity punch = punchScreen("待开工", 3, 12005);
        assertShows(punch.getWindow().getDecorView(), "金融中心保洁员", "洁美物业服务有限公司");

        File photo = punchWithPhoto(punch, R.id.btn_punch);
        assertEquals("ysb-cdn", server.uploads().get(0).name);
        // The photo file the camera step produced must still exist after it has been uploaded.
        assertTrue("the user's photo kept after its upload", photo.exists());
        // The punch request names the uploaded file by its stored fileName in image_name.
        assertEquals(server.uploads().get(0).fileName, server.lastRequest("/v1/punch/add").params.get("image_name").getAsString());
        assertEquals(200, server.lastRequest("/v1/punch/add").status);
        await("clocked in", () -> findText(punch.getWindow().getDecorView(), "申请提前下班") != null);

        // btn_punch1 is the off-duty punch, whose request carries punch_type "1".
        punchWithPhoto(punch, R.id.btn_punch1);
        assertEquals("1", server.lastRequest("/v1/punch/add").params.get("punch_type").getAsString());
        dialogWith("恭喜您完成今天的工作");
        // Finishing the punch screen returns to MainActivity, where the 待结算 tab, status 5, must
        // now list order 12005.
        punch.finish();
        assertTrue(rows(showTab(main, "待结算", 5)).contains("12005 5"));
    }

    @Test
    public void aPunchFarFromTheWorkAddressIsRefused() throws IOException {
        // Unlike the other tests, this one sets no location, and the server answers the punch with
        // 400 and a refusal toast.
        PunchActivity punch = punchScreen("待开工", 3, 12005);
        punchWithPhoto(punch, R.id.btn_punch);
        // String.valueOf turns a missing toast into "null", so the wait keeps going instead of
        // throwing.
        await("refused", () -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("你不在打卡范围内"));
        assertEquals(400, server.lastRequest("/v1/punch/add").status);
    }

    @Test
    public void leavingEarlyShowsTheHoursAndWageThenEndsTheShift() {
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "22.5455,114.0843");
        PunchActivity punch = punchScreen("工作中", 4, 12001);
        tap(punch.getWindow().getDecorView(), "申请提前下班");
        tap(dialogWith("提前下班将按实际打卡工时结算工资"), "确定");
        tap(dialogWith("确定提前下班吗?"), "确定");
        // Without an off-duty punch, the flow asks first; '直接结算' settles on the hours clocked,
        // which show as 1.0 hours.
        tap(dialogWith("你还未打下班卡"), "直接结算");
        View wage = dialogWith("结算工资：");
        assertShows(wage, "上班工时：1.0小时");
        tap(wage, "确认无误");
        // The end request goes out with type "submit", and the off-duty button is then hidden.
        await("ended", () -> server.lastRequest("/v1/punch/endTask").params.get("type").getAsString().equals("submit")
                && punch.findViewById(R.id.btn_off_duty).getVisibility() == View.GONE);
        assertShows(punch.getWindow().getDecorView(), "早退");
    }
}
