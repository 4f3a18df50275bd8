/*
 * Drives the intermediary postings of Home tab 4 and the order tab's sign-up list through the UI
 * against the test server, checking both what is shown and the parameters of the recorded
 * requests. The first test sorts, filters, signs up and cancels from a detail screen. The second
 * cancels an open sign-up from the order tab and then finds it on the ended page. Both log in as
 * 13800000001, so both read the same server data.
 */
package ee.cysalin.com;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import ee.cysalin.com.ui.activity.IntermediaryDetailActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.fragment.IntermediaryOrderFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Intermediary postings on Home tab 4 and the sign-ups on the order tab. */
public class IntermediaryTest extends AppTestBase {

    @Test
    public void postingsAreFilteredAndSignedUpForThenCancelled() {
        allowDevice();
        logIn("13800000001");
        MainActivity main = openMain();
        pauseBeforeTap();
        main.findViewById(R.id.ll_tab_4).performClick();
        View root = main.getWindow().getDecorView();
        await("the postings", () -> findText(root, "超市理货员") != null);

        tap(root, "距离");
        // Sorting by 距离 is sent as sort_type asc. The wait also needs 超市理货员 to be absent, so it
        // only passes once the reordered page is the one displayed.
        await("the nearest posting first", () -> "asc".equals(server.lastRequest("/v1/medium/recruit/list").params.get("sort_type").getAsString())
                && findText(root, "酒店客房服务员") != null && findText(root, "超市理货员") == null);
        tap(root, "综合");
        // Switching back to 综合 must bring 超市理货员 into the list again.
        await("the latest posting first again", () -> findText(root, "超市理货员") != null);

        tap(root, "筛选");
        View filter = dialogWith("女");
        tap(filter, "女");
        ((EditText) filter.findViewById(R.id.ed_min)).setText("20");
        ((EditText) filter.findViewById(R.id.ed_max)).setText("30");
        tap(filter, "确定");
        await("postings open to women paying 20-30", () -> findText(root, "物流园分拣 日结") != null && findText(root, "超市理货员") == null);
        // Picking 女 in the filter dialog is sent as gender 2.
        assertEquals("2", server.lastRequest("/v1/medium/recruit/list").params.get("gender").getAsString());

        tapRow(root, "物流园分拣 日结");
        IntermediaryDetailActivity detail = launchNext(IntermediaryDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        tap(page, "立即报名");
        awaitToast("报名成功");
        tap(page, "取消报名");
        tap(dialogWith("确认取消当前报名吗？"), "确认");

        awaitToast("取消成功");
        // A confirmed cancellation finishes the detail screen. The last sign_up request, made by
        // 立即报名, must have returned 200.
        assertTrue(detail.isFinishing());
        assertEquals(200, server.lastRequest("/v1/medium/sign_up").status);
    }

    @Test
    public void aSignUpIsCancelledFromTheOrderTabAndEnds() {
        logIn("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.tab_change_order).performClick();
        Fragment order = main.getSupportFragmentManager().findFragmentByTag("OrderFragment");
        order.getView().findViewById(R.id.tv_tab_3).performClick();
        View signUps = null;
        // The sign-ups page is whichever child of the order fragment is an
        // IntermediaryOrderFragment. If none matches, signUps stays null; if several match, the
        // last one is used.
        for (Fragment page : order.getChildFragmentManager().getFragments()) {
            if (page instanceof IntermediaryOrderFragment) {
                signUps = page.getView();
            }
        }
        View signedUp = statusPage(signUps, "已报名");
        main.findViewById(R.id.tab_change_order).performClick();
        await("the open sign-up", () -> findText(signedUp, "鸿达电子 长期工 按时结算") != null);

        tap(signedUp, "取消报名");
        tap(dialogWith("确认取消当前招聘吗？"), "确认");

        awaitToast("取消成功");
        await("no open sign-up", () -> findText(signedUp, "鸿达电子 长期工 按时结算") == null);
        View ended = statusPage(signUps, "已结束");
        main.findViewById(R.id.tab_change_order).performClick();
        await("the ended and cancelled ones", () -> findText(ended, "物流园分拣 日结") != null && findText(ended, "劳务端取消") != null);
        // The cancel request identifies the sign-up by interview_id, which must be 8001.
        assertEquals(8001, server.lastRequest("/v1/medium/cancel_sign_up").params.get("interview_id").getAsInt());
    }
}
