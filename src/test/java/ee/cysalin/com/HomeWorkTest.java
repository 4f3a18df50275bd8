package ee.cysalin.com;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.util.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Home tab 1's day-rate work: matching, the matched card, grabbing, changing and collecting. */
public class HomeWorkTest extends AppTestBase {

    /** Runs the main looper's delayed tasks (the tab's first load comes 500 ms after setup). */
    static void later(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The seed user on the main screen with location allowed, home tab 1 loaded. */
    MainActivity home() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn("13800000001");
        MainActivity main = openMain();
        later(1);
        await("matching state", () -> server.lastRequest("/employee-job-info") != null);
        return main;
    }

    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void matchingStartsAtTheMapPointShowsTheNearestOrderAndSurvivesARestart() {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        tap(root, "开始找工作");
        await("the matched order", () -> findText(root, " 超市夜班理货员") != null);
        assertEquals("1", server.lastRequest("/employee-job-operate").params.get("status").getAsString());

        main.finish();
        UserUtil.getInstance().setIs_first_load(true); // as in a new process
        MainActivity again = home();
        View root2 = again.getWindow().getDecorView();
        await("the order after a restart", () -> findText(root2, " 超市夜班理货员") != null);

        tap(root2, "取消匹配");
        tap(dialogView(), "是");
        await("matching stopped", () -> findText(root2, "开始找工作") != null);
        assertEquals("0", server.lastRequest("/employee-job-operate").params.get("status").getAsString());
    }
}
