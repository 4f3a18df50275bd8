package ee.cysalin.com;

import android.view.View;

import ee.cysalin.com.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Nearby (offline) orders: matching on Home tab 2, grabbing, the detail, my offline orders, punching. */
public class OfflineOrderTest extends AppTestBase {

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps as a user does a moment later: the app lets one click through a second (DoubleClickUtil). */
    static void tapLater(View root, String text) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        tap(root, text);
    }

    private MainActivity nearbyTab() {
        logIn("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.ll_tab_2).performClick();
        return main;
    }

    @Test
    public void theNearbyTabMatchesTheNearestOrderAndChangesItForAReason() {
        View root = nearbyTab().getWindow().getDecorView();
        await("the nearest open order", () -> findText(root, " 奶茶店店员") != null);
        assertEquals("距你0.4km", findText(root, "距你0.4km").getText().toString());

        tapLater(root, "换一个");
        tap(root, "我知道了");
        tap(dialog(), "时间不合适");
        tap(dialog(), "换一个");

        await("the next nearest order", () -> findText(root, " 餐厅传菜员") != null);
        assertEquals(3, server.records("offline_order_change").get(0).getAsJsonObject().get("reason_id").getAsInt());
    }

    @Test
    public void collectingTheMatchedOrderKeepsItAndMatchesAnother() {
        View root = nearbyTab().getWindow().getDecorView();
        await("the nearest open order", () -> findText(root, " 奶茶店店员") != null);

        tapLater(root, "收藏");

        awaitToast("操作成功");
        await("the next order", () -> findText(root, " 餐厅传菜员") != null);
        assertEquals(13001, server.lastRequest("/v1/offline/task-collect-add").params.get("order_id").getAsInt());
    }
}
