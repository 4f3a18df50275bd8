/*
 * Exercises the long-term postings of Home tab 3 and the Me tab's interview and employment
 * screens, tapping through the UI and then checking the requests and records the test server kept.
 * Most tests start from longTermTab or detail, which log in as 13800000001 and wait for a known
 * posting, so later steps can assume the list has loaded. pickDay is shared by every step that
 * picks a date in the calendar dialog. One test sets the amap.location system property, and the
 * @After hook clears it so no later test sees that location.
 */
package ee.cysalin.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import ee.cysalin.com.ui.activity.AddressPickerActivity;
import ee.cysalin.com.ui.activity.EmploymentActivity;
import ee.cysalin.com.ui.activity.EmploymentDetailActivity;
import ee.cysalin.com.ui.activity.InterviewActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.PositionCollectListActivity;
import ee.cysalin.com.ui.activity.PositionDetailActivity;
import ee.cysalin.com.ui.activity.PositionListActivity;
import ee.cysalin.com.ui.activity.ReportActivity;
import ee.cysalin.com.ui.view.CalendarView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Long-term postings on Home tab 3: browsing, intention feedback, detail, applying, reports, collects, interviews, notices. */
public class LongTermTest extends AppTestBase {

    /**
     * Runs after every test, including those that never set amap.location. clearProperty returns
     * null for an unset key, so running it unconditionally is fine.
     */
    @After
    public void forgetTheDeviceLocation() {
        System.clearProperty("amap.location");
    }

    /**
     * Logs in, opens Home tab 3 and returns the window's decor view only after 电子厂普工 包吃住 appears,
     * so callers can search it for rows straight away.
     */
    private View longTermTab() {
        logIn("13800000001");
        MainActivity main = openMain();
        pauseBeforeTap();
        main.findViewById(R.id.ll_tab_3).performClick();
        View root = main.getWindow().getDecorView();
        await("the postings", () -> findText(root, "电子厂普工 包吃住") != null);
        return root;
    }

    @Test
    public void postingsAreSortedAndFilteredByPositionType() {
        View root = longTermTab();

        tap(root, "最新");
        await("the latest first", () -> texts(root).indexOf("写字楼保安") >= 0 && findText(root, "电子厂普工 包吃住") == null);
        // 最新 is sent as sort newest. The wait before this requires 写字楼保安 to be present and 电子厂普工
        // 包吃住 to be absent, so the re-sorted page is the one showing.
        assertEquals("newest", server.lastRequest("/v1/long-term-worker/recruitment_new").params.get("sort").getAsString());
        tap(root, "职位");
        View positions = dialogWith("叉车工");
        tapRow(positions, "叉车工");
        tap(positions, "确定");

        await("only forklift postings", () -> findText(root, "叉车司机 持证上岗") != null && findText(root, "电子厂普工 包吃住") == null);
        // Choosing 叉车工 in the position dialog is sent as office_tag_id 3, and the list must then
        // hold only forklift postings.
        assertEquals("3", server.lastRequest("/v1/long-term-worker/recruitment_new").params.get("office_tag_id").getAsString());

        tap(root, "日期");
        View dates = dialogWith("下个月");
        // Tomorrow has no forklift interview in the server data, so the empty-list text is
        // expected and the forklift posting must disappear.
        pickDay(dates, LocalDate.now().plusDays(1));
        tap(dates, "确定");
        await("no forklift interviews that day", () -> findText(root, "还没有合适你的岗位哦") != null && findText(root, "叉车司机 持证上岗") == null);
    }

    @Test
    public void aUserWithoutFeedbackIsAskedForTheJobIntention() {
        // 13800000002 is a user without intention feedback, so opening tab 3 brings up the
        // feedback prompt instead of a list.
        logIn("13800000002");
        MainActivity main = openMain();
        pauseBeforeTap();
        main.findViewById(R.id.ll_tab_3).performClick();
        View prompt = dialogWith("工资低");

        tap(prompt, "提交");
        // Submitting before a position is typed is refused with this toast.
        awaitToast("请输入想从事或者擅长的工作职位");
        ((EditText) prompt.findViewById(R.id.ed_positon)).setText("仓管");
        prompt.findViewById(R.id.tv_area).performClick();
        Intent picker = nextStarted();
        assertEquals(AddressPickerActivity.class.getName(), picker.getComponent().getClassName());
        Tip place = new Tip();
        place.setName("科技园南区");
        place.setDistrict("南山区");
        place.setPostion(new LatLonPoint(22.5353, 113.932));
        // The picker screen is never run. Robolectric's shadow delivers RESULT_OK to main against
        // the started picker intent, with the Tip under the extra address, and the prompt takes
        // the place from it.
        Shadows.shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", place));
        ((EditText) prompt.findViewById(R.id.ed_content)).setText("希望包住");
        tap(prompt, "提交");

        awaitToast("反馈成功");
        assertEquals("仓管", server.records("intention").get(0).getAsJsonObject().get("want_work").getAsString());
        // address_info is recorded from the Tip's name, not from its district.
        assertEquals("科技园南区", server.records("intention").get(0).getAsJsonObject().get("address_info").getAsString());
    }

    /** The detail of a posting, opened from its row on the long-term tab. */
    private View detail(String title) {
        tapRow(longTermTab(), title);
        View root = launchNext(PositionDetailActivity.class).getWindow().getDecorView();
        // The either-or lets one helper serve two cases: 电子厂普工 包吃住 is recognised by its salary
        // line, and any other posting by its title.
        await("the detail", () -> findText(root, "综合薪酬:5000-6500元/月，底薪:4000元/月。") != null || findText(root, title) != null);
        return root;
    }

    @Test
    public void theDetailShowsThePostingAndCollectsANearbyOne() {
        View root = detail("电子厂普工 包吃住");
        await("the posting and the nearby ones", () -> findText(root, "综合薪酬:5000-6500元/月，底薪:4000元/月。") != null
                && findText(root, "鸿达电子有限公司") != null && findText(root, "收藏") != null);

        // The nearby row's title is read before collecting. The wait below uses this text to find
        // the row again after the reload, once the 收藏 text may be gone from it.
        String nearby = ((TextView) rowOf(findText(root, "收藏")).findViewById(R.id.tv_title)).getText().toString();
        tap(root, "收藏");

        awaitToast("收藏成功");
        assertTrue(server.lastRequest("/v1/long-term-worker/position_collect").status == 200);
        // The reload is confirmed when tv_action_1 on that same row is no longer VISIBLE.
        await("the nearby list reloaded", () -> rowOf(findText(root, nearby)).findViewById(R.id.tv_action_1).getVisibility() != View.VISIBLE);
        ((View) findText(root, "公司职位").getParent()).performClick();
        await("the employer's other posting", () -> findText(root, "SMT操作员") != null && findText(root, nearby) == null);
        // 公司职位 is tapped through the parent of its text view. The employer's other postings are
        // requested with status 2 and replace the nearby ones.
        assertEquals(2, server.lastRequest("/v1/long-term-worker/other_jobs").params.get("status").getAsInt());
    }

    @Test
    public void anEmployersPostingsAreListedFromItsChatAvatar() {
        logIn("13800000001");
        View tab = messageTab(openMain());
        // The avatar in the chat row of 明天上午可以来面试吗？ opens that employer's posting list. The list
        // is requested with boss_id 3101 and must not include 电子厂普工 包吃住.
        rowOf(findText(tab, "明天上午可以来面试吗？")).findViewById(R.id.iv_head).performClick();
        View root = launchNext(PositionListActivity.class).getWindow().getDecorView();

        await("the employer's postings", () -> findText(root, "仓库管理员") != null);
        assertNull(findText(root, "电子厂普工 包吃住"));
        assertEquals(3101, server.lastRequest("/v1/long-term-worker/get_other_jobs").params.get("boss_id").getAsInt());
    }

    /** Picks a day in the date dialog's calendar as the user taps it, turning to the next month when it lies there. */
    static void pickDay(View dateDialog, LocalDate day) {
        // The dialog is turned at most once, so only today's month and the next one can be
        // reached; a day further ahead ends in the AssertionError. The month check ignores the
        // year, which still works from December to January. For example, if today were 31 January,
        // today plus one day is 1 February: 下个月 is tapped, then the cell with month 2 and day 1 is
        // clicked.
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            tap(dateDialog, "下个月");
        }
        RecyclerView calendar = dateDialog.findViewById(R.id.calendarview).findViewById(R.id.recycler);
        List<?> days = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) calendar.getAdapter()).getData();
        for (int i = 0; i < days.size(); i++) {
            CalendarView.Day cell = (CalendarView.Day) days.get(i);
            // Only NOW_MONTH cells are accepted, and a cell must agree with the wanted date on
            // both month and day.
            if (cell.getType() == CalendarView.Day.NOW_MONTH && cell.getMonth() == day.getMonthValue() && cell.getDay() == day.getDayOfMonth()) {
                // The first match is clicked through its bound view holder, like a user tap, and
                // the search stops there.
                calendar.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void applyingBooksAnInterviewDateThatCanBeChangedAndCancelled() {
        View root = detail("电子厂普工 包吃住");
        await("the apply button", () -> root.findViewById(R.id.ll_action_1).getVisibility() == View.VISIBLE);

        // tv_jion inside ll_action_1 is the apply control. Booking then takes a date dialog and a
        // confirmation dialog before the success toast.
        root.findViewById(R.id.ll_action_1).findViewById(R.id.tv_jion).performClick();
        View dates = dialogWith("下个月");
        pickDay(dates, LocalDate.now().plusDays(1));
        tap(dates, "确定");
        tap(dialogWith("预约报名面试确认"), "确定");
        awaitToast("报名成功");
        // After booking, the apply area gives way to the 修改面试时间 action.
        await("the application", () -> findText(root, "修改面试时间") != null);

        tap(root, "修改面试时间");
        View otherDates = dialogWith("调整面试时间");
        // The change uses the day after tomorrow so that it differs from the booked date. It is
        // sent with order_id 102.
        pickDay(otherDates, LocalDate.now().plusDays(2));
        tap(otherDates, "确定");
        tap(dialogWith("预约报名面试确认"), "确定");
        awaitToast("报名修改成功");
        assertEquals(102, server.lastRequest("/v1/long-term-worker/changeMeetDate").params.get("order_id").getAsInt());

        tap(root, "取消报名");
        View reason = dialogWith("取消报名");
        // Confirming with an empty reason is refused with a toast. Only after et_content is filled
        // does the cancellation go through, and ll_action_1 showing again means the posting is no
        // longer applied for.
        tap(reason, "确定");
        awaitToast("请输入取消原因");
        ((EditText) reason.findViewById(R.id.et_content)).setText("找到别的工作了");
        tap(reason, "确定");
        await("no application any more", () -> root.findViewById(R.id.ll_action_1).getVisibility() == View.VISIBLE);
        assertEquals("找到别的工作了", server.lastRequest("/v1/long-term-worker/interviews/newCancel").params.get("cancel_reason").getAsString());
    }

    @Test
    public void aPostingIsReportedWithAPhotoAndAReason() throws Exception {
        allowDevice();
        View root = detail("电子厂普工 包吃住");
        tap(root, "举报");
        View reasons = dialogWith("虚假职位");
        tap(reasons, "其他");
        tap(reasons, "提交");
        ReportActivity report = launchNext(ReportActivity.class);
        View page = report.getWindow().getDecorView();

        // An empty report is refused first. Text is then entered, and a photo is taken through the
        // first slot of rv_photo.
        tap(page, "提交");
        awaitToast("请输入内容");
        ((EditText) page.findViewById(R.id.et_applyContent)).setText("面试要先交押金");
        pauseBeforeTap();
        ((RecyclerView) page.findViewById(R.id.rv_photo)).getChildAt(0).findViewById(R.id.iv_category).performClick();
        pauseBeforeTap();
        tap(dialogWith("拍照"), "拍照");
        takePhoto(report);
        tap(page, "提交");

        awaitToast("投诉成功！");
        com.google.gson.JsonObject recorded = server.records("position_report").get(0).getAsJsonObject();
        assertEquals("面试要先交押金", recorded.get("info").getAsString());
        // The recorded report must reference the photo by the id the server gave the first upload.
        assertEquals(server.uploads().get(0).id, recorded.getAsJsonArray("images").get(0).getAsInt());
    }

    @Test
    public void aCollectedPostingIsListedAndUncollected() {
        // 收藏 on the long-term tab opens the collected list.
        tap(longTermTab(), "收藏");
        View root = launchNext(PositionCollectListActivity.class).getWindow().getDecorView();
        await("the collected posting", () -> findText(root, "仓库管理员") != null);

        tap(root, "取消收藏");

        awaitToast("取消收藏成功");
        await("an empty list", () -> findText(root, "仓库管理员") == null);
        // Uncollecting sends recruitment_id 2 and empties the list.
        assertEquals(2, server.lastRequest("/v1/long-term-worker/cancel_collect").params.get("recruitment_id").getAsInt());
    }

    /** Taps an item of the Me tab. */
    private void meItem(String item) {
        // Logs in, switches to the Me tab and taps the named item. Callers then pick up the
        // started screen with launchNext.
        logIn("13800000001");
        MainActivity main = openMain();
        main.findViewById(R.id.tab_change_me).performClick();
        pauseBeforeTap();
        tap(main.getWindow().getDecorView(), item);
    }

    private InterviewActivity myInterviews() {
        meItem("面试邀约");
        return launchNext(InterviewActivity.class);
    }

    @Test
    public void signingInForTodaysInterviewTakesAPhotoOnTheSpot() throws Exception {
        // Sets the device location as "lat,lng" through the amap.location property; the @After
        // hook removes it again.
        System.setProperty("amap.location", "22.5354,113.9321");
        allowDevice();
        InterviewActivity interviews = myInterviews();
        View waiting = statusPage(interviews.getWindow().getDecorView(), "待面试");

        tap(waiting, "签到");
        dialogWith("在可打卡时间内, 请点击打卡").findViewById(R.id.ll_sign).performClick();
        // takePhoto returns the file it captured. That file must still exist after its upload.
        File photo = takePhoto(interviews);

        dialogWith("签到成功");
        assertTrue("the user's photo kept after its upload", photo.exists());
        // The punch request carries the upload's id as image.
        assertEquals(server.uploads().get(0).id, server.lastRequest("/v1/long-term-worker/new_punch").params.get("image").getAsInt());
        // After signing in, the interview leaves the 待面试 page.
        await("no longer waiting", () -> findText(waiting, "仓库管理员") == null);
    }

    @Test
    public void aFinishedInterviewIsEvaluatedAndCancelledOnesAreListedApart() {
        View root = myInterviews().getWindow().getDecorView();
        View cancelled = statusPage(root, "取消面试");
        // The cancelled page lists cancellations made by the worker and by the employer side by
        // side.
        await("both kinds of cancelled", () -> findText(cancelled, "雇员-已取消") != null && findText(cancelled, "雇主-已取消") != null);
        View toEvaluate = statusPage(root, "待评价");
        await("the interview to evaluate", () -> findText(toEvaluate, "食堂厨师") != null);

        toEvaluate.findViewById(R.id.tv_action).performClick();
        View evaluation = dialogWith("不满意");
        tap(evaluation, "不满意");
        tap(evaluation, "会去");
        tap(evaluation, "提交");

        dialogWith("评价成功");
        com.google.gson.JsonObject recorded = server.records("interview_evaluate").get(0).getAsJsonObject();
        // 不满意 is recorded as desc_is_same 0, and 会去 as is_want_join 1.
        assertEquals(0, recorded.get("desc_is_same").getAsInt());
        assertEquals(1, recorded.get("is_want_join").getAsInt());
    }

    @Test
    public void anEmploymentNoticeOpensWithItsPosting() {
        meItem("录用记录");
        View list = launchNext(EmploymentActivity.class).getWindow().getDecorView();

        // The notice row is found by its entry date three days ahead, written by
        // LocalDate.toString in yyyy-MM-dd form.
        tapRow(list, "入职时间：" + LocalDate.now().plusDays(3));

        View root = launchNext(EmploymentDetailActivity.class).getWindow().getDecorView();
        await("the notice and its posting", () -> findText(root, "电工 | 维修电工") != null
                && findText(root, "　　您好!非常荣幸的通知您,经过考核,我们认为您符合[华建机电工程有限公司]的录用标准,我司已正式决定录用您。") != null);
        // The notice detail is fetched by interview_id 13204 and must show both the posting and
        // the notice text.
        assertEquals(13204, server.lastRequest("/v1/long-term-worker/notice-info").params.get("interview_id").getAsInt());
    }
}
