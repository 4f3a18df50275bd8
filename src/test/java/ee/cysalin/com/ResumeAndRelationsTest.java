/*
 * Robolectric tests for the profile screens reached from the Me tab. Each test logs in a user,
 * opens the main screen's Me tab and taps an item, then drives the screen that opens and checks
 * its text, toasts, started intents and the requests the server object recorded. meItem bundles
 * the login, Me tab and tap. openRelations does the same for the relations screen and keeps that
 * screen's controller in relations, so the @After method can take it down before the next test.
 * User 13800000001 has a balance of 128.50 and filled data, while 13800000002 has 0.00 and an
 * empty profile.
 */
package ee.cysalin.com;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import ee.cysalin.com.bean.InviteFirstBean;
import ee.cysalin.com.ui.activity.CertificationActivity;
import ee.cysalin.com.ui.activity.CompanyOrderListActivity;
import ee.cysalin.com.ui.activity.ExperienceDetailActivity;
import ee.cysalin.com.ui.activity.ExperienceListActivity;
import ee.cysalin.com.ui.activity.FireFeelListActivity;
import ee.cysalin.com.ui.activity.FirmFeelActivity;
import ee.cysalin.com.ui.activity.InviteGiftActivity;
import ee.cysalin.com.ui.activity.InviteGiftDetailActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.MyInfoActivity;
import ee.cysalin.com.ui.activity.OrderOfflineDetailActivity;
import ee.cysalin.com.ui.activity.PerfectAccountAcivity;
import ee.cysalin.com.ui.activity.ResumeActivity;
import ee.cysalin.com.ui.activity.XinYongActivity;
import ee.cysalin.com.ui.activity.YueWeiDefailActivity;
import ee.cysalin.com.ui.activity.ZhiYeJiNengActivity;
import ee.cysalin.com.ui.view.ViewInput;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The worker's profile from the Me tab: account steps, resume, skills, credit, employers, invite gifts. */
public class ResumeAndRelationsTest extends AppTestBase {

    /** The relations screen a test opened: closed after it, as a user leaves it. */
    private ActivityController<FirmFeelActivity> relations;

    /** Its fragments observe the app-wide relation counts, which the next test's app sets again. */
    @After
    public void leaveTheRelations() {
        // Null when the test never opened the relations screen; otherwise the controller is
        // stepped through pause, stop and destroy in lifecycle order.
        if (relations != null) {
            relations.pause().stop().destroy();
        }
    }

    /** The Me tab of a logged-in user, after a tap on the Me item with this text opens the next screen. */
    private View meItem(String mobile, String balance, int item) {
        // Returns the Me tab view, not the screen it opens; callers take that screen with
        // launchNext, or with controllerOfNext when they need to pause and resume it.
        logIn(mobile);
        View me = meTab(openMain(), balance);
        pauseBeforeTap();
        me.findViewById(item).performClick();
        return me;
    }

    @Test
    public void theAccountStepsLeadAnUncertifiedUserToCertification() {
        // The second user's account steps are not finished: the second step's status button is
        // visible and the first step's commit button is hidden.
        logIn("13800000002");
        MainActivity main = openMain();
        meTab(main, "0.00");
        pauseBeforeTap();
        main.findViewById(R.id.toolbar_layout).performClick();
        MyInfoActivity info = launchNext(MyInfoActivity.class);
        await("profile", () -> findText(info.getWindow().getDecorView(), "李阿姨") != null);
        pauseBeforeTap();
        // The agreement item on the profile screen leads to the account steps screen.
        info.findViewById(R.id.ll_qianshu_xieyi).performClick();
        PerfectAccountAcivity steps = launchNext(PerfectAccountAcivity.class);
        assertEquals(View.VISIBLE, steps.findViewById(R.id.btn_status_2).getVisibility());
        assertEquals(View.GONE, steps.findViewById(R.id.btn_commit_1).getVisibility());

        // The first step's status button starts the certification screen, checked by the class of
        // the started intent.
        steps.findViewById(R.id.btn_status_1).performClick();
        assertEquals(CertificationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theResumeShowsItsExperienceWhichIsEditedAndDeleted() {
        meItem("13800000001", "128.50", R.id.tv_item3_3);
        // The controller is kept so a pause and resume can make the resume read its experience
        // list again.
        ActivityController<ResumeActivity> controller = controllerOfNext(ResumeActivity.class);
        ResumeActivity resume = controller.get();
        View root = resume.getWindow().getDecorView();
        await("resume", () -> findText(root, "活跃工作区域:深圳市-南山区-粤海街道") != null);
        assertNotNull(findText(root, "张伟"));
        assertNotNull("applications", findText(root, "电子厂普工 包吃住-鸿达电子有限公司"));
        assertNotNull("mastered skill", findText(root, "分拣"));
        // Only mastered skills are listed, so a skill that is not mastered must be absent.
        assertNull("not mastered", findText(root, "叉车"));

        // rl_item_2 switches to the experience section, whose rows tapRow opens by their text.
        resume.findViewById(R.id.rl_item_2).performClick();
        tapRow(root, "仓库分拣员-顺达物流有限公司");
        ExperienceDetailActivity edit = launchNext(ExperienceDetailActivity.class);
        // Editing starts only after the form holds the loaded company name.
        await("experience", () -> "顺达物流有限公司".equals(((ViewInput) edit.findViewById(R.id.i_name)).getContent()));
        type(edit, R.id.i_money, "6200");
        tap(edit.getWindow().getDecorView(), "保存");
        awaitToast("操作成功");
        assertTrue(edit.isFinishing());

        tapRow(root, "促销员-万象商业管理有限公司");
        ExperienceDetailActivity delete = launchNext(ExperienceDetailActivity.class);
        tap(delete.getWindow().getDecorView(), "删除");
        tap(dialogWith("确定删除改工作经历吗？"), "确定");
        await("deleted", delete::isFinishing);

        // The pause and resume trigger a second experience/list request; the wait counts two, the
        // first read plus this one.
        controller.pause().resume();
        await("read again", () -> server.requests().stream().filter(r -> r.path.endsWith("experience/list")).count() == 2);
        resume.findViewById(R.id.rl_item_2).performClick();
        // After switching to the experience section again, the edited salary shows as 6200 a month
        // and the deleted entry is gone.
        await("edited", () -> findText(root, "6200元/月") != null);
        assertNull(findText(root, "促销员-万象商业管理有限公司"));
    }

    @Test
    public void aFirstExperienceIsAddedFromTheEmptyList() {
        meItem("13800000002", "0.00", R.id.tv_item3_3);
        ResumeActivity resume = launchNext(ResumeActivity.class);
        // The wait for the experience request comes before the switch to the experience section,
        // so the empty text that follows reflects the server's reply.
        await("resume", () -> server.lastRequest("/v1/long-term-worker/experience/list") != null);
        resume.findViewById(R.id.rl_item_2).performClick();
        await("no experience yet", () -> findText(resume.getWindow().getDecorView(), "还没有工作经历") != null);
        resume.findViewById(R.id.tv_add_exper).performClick();
        ActivityController<ExperienceListActivity> controller = controllerOfNext(ExperienceListActivity.class);
        View list = controller.get().getWindow().getDecorView();
        tap(list, "添加工作经历");

        ExperienceDetailActivity add = launchNext(ExperienceDetailActivity.class);
        View form = add.getWindow().getDecorView();
        // Saving the empty form is refused, with a toast asking for the company name.
        tap(form, "保存");
        awaitToast("请输入公司名称");
        type(add, R.id.i_name, "万家超市");
        type(add, R.id.i_zhiwei, "理货员");
        // The date item opens two pickers in turn, first the entry date and then the leave date;
        // confirming both keeps their preset values.
        add.findViewById(R.id.s_date).performClick();
        tap(dialogWith("选择入职日期"), "确定");
        tap(dialogWith("选择离职日期"), "确定");
        type(add, R.id.i_money, "4800");
        type(add, R.id.i_content, "货架整理");
        tap(form, "保存");
        awaitToast("操作成功");

        // Resuming the list makes it read again, and the new entry then shows with its content
        // line.
        controller.pause().resume();
        await("the new experience", () -> findText(list, "万家超市") != null);
        assertNotNull(findText(list, "工作内容：货架整理"));
    }

    @Test
    public void theSkillsAreSplitIntoMasteredAndNot() {
        meItem("13800000001", "128.50", R.id.vg_item2);
        ZhiYeJiNengActivity skills = launchNext(ZhiYeJiNengActivity.class);
        View root = skills.getWindow().getDecorView();
        await("skills", () -> findText(root, "分拣、搬运、促销") != null);
        assertNotNull(findText(root, "3"));
        // 120 of 200 hours is 0.60, which shows as 60.00%.
        assertNotNull("120 of 200 hours", findText(root, "60.00%"));
        tab(root, "未掌握技能");
        await("not mastered", () -> findText(root, "叉车") != null);
        // Switching to the not-mastered tab requests the skill list with type 2.
        assertEquals("2", server.lastRequest("/v1/my-skill-lists").params.get("type").getAsString());
    }

    @Test
    public void theCreditRecordsLeadToTheBreach() {
        meItem("13800000001", "128.50", R.id.tv_xinyong_bg);
        XinYongActivity credit = launchNext(XinYongActivity.class);
        View root = credit.getWindow().getDecorView();
        // The score is checked without waiting, before the records tab is opened.
        assertNotNull(findText(root, "100.0"));
        tab(root, "信用记录");
        await("records", () -> findText(root, "开工前2小时内取消订单") != null);
        assertNotNull(findText(root, "加 2分"));

        tapRow(root, "开工前2小时内取消订单");
        Intent breach = nextStarted();
        assertEquals(YueWeiDefailActivity.class.getName(), breach.getComponent().getClassName());
        // Both extras default to 0 when read, so a missing extra fails these checks; the breach
        // detail expects UID 4 and jump_type 1.
        assertEquals(4, breach.getIntExtra("UID", 0));
        assertEquals(1, breach.getIntExtra("jump_type", 0));
    }

    /** The employer row (item view) with this name (the rows put an icon before it). */
    private static View employer(View root, String name) {
        await(name + " listed", () -> containing(root, name) != null);
        return (View) containing(root, name).getParent();
    }

    private FirmFeelActivity openRelations() {
        logIn("13800000001");
        MainActivity main = openMain();
        View me = meTab(main, "128.50");
        // The wait for the count of two employers comes before the tap; the controller is then
        // stored in relations for the @After method.
        await("relation counts", () -> findText(me, "2家") != null);
        pauseBeforeTap();
        main.findViewById(R.id.ll_newFuction).performClick();
        relations = controllerOfNext(FirmFeelActivity.class);
        return relations.get();
    }

    @Test
    public void myBossesOrdersAreGrabbedAndABossRemoved() {
        FirmFeelActivity firms = openRelations();
        View root = firms.getWindow().getDecorView();
        assertNotNull(findText(root, "共有 2 位老板"));
        View shunda = employer(root, "顺达物流有限公司");
        // A boss with no open orders hides the orders link on its row.
        assertEquals("no open orders", View.GONE, employer(root, "万象商业管理有限公司").findViewById(R.id.tv_haveOrder).getVisibility());
        shunda.findViewById(R.id.tv_haveOrder).performClick();
        CompanyOrderListActivity orders = launchNext(CompanyOrderListActivity.class);
        // The company order list opens for boss 2001, and grabbing its order sends take_type
        // myboss with oid 502.
        assertEquals(2001, orders.getIntent().getIntExtra("UID", 0));
        View list = orders.getWindow().getDecorView();
        await("open orders", () -> findText(list, "抢单") != null);
        tap(list, "抢单");
        tap(dialogWith("同意本订单规则并抢单"), "同意本订单规则并抢单");
        awaitToast("抢单成功");
        assertEquals("myboss", server.lastRequest("/v1/task/take").params.get("take_type").getAsString());
        assertEquals("502", server.lastRequest("/v1/task/take").params.get("oid").getAsString());

        // The row is fetched again rather than reused, since the list may redraw; removing this
        // boss sends talent/del for 15201.
        employer(root, "万象商业管理有限公司").findViewById(R.id.tv_delete).performClick();
        tap(dialogWith("删除提示"), "确认");
        awaitToast("操作成功");
        await("removed", () -> containing(root, "万象商业管理有限公司") == null);
        assertEquals("15201", server.lastRequest("/v1/talent/del").params.get("to").getAsString());

        employer(root, "顺达物流有限公司").findViewById(R.id.tv_delete).performClick();
        tap(dialogWith("删除提示"), "确认");
        // Removing the last boss empties the list and the heading's count falls to 0.
        await("no boss left", () -> containing(root, "顺达物流有限公司") == null && findText(root, "共有 0 位老板") != null);
        assertEquals("2001", server.lastRequest("/v1/talent/del").params.get("to").getAsString());
    }

    @Test
    public void theOfflineEmployersListTheirOrdersAndOneIsRemoved() {
        FirmFeelActivity firms = openRelations();
        View root = firms.getWindow().getDecorView();
        // rl_item_2 switches to the offline employers, whose rows show how many orders can be
        // taken.
        firms.findViewById(R.id.rl_item_2).performClick();
        View teaShop = employer(root, "茶语饮品店");
        assertEquals("有可接的订单 1 >", ((android.widget.TextView) teaShop.findViewById(R.id.tv_haveOrder)).getText().toString());
        tab(root, "不想去的企业");
        // Only waits for the unwanted employer to be listed; teaShop, fetched earlier, is still
        // clicked afterwards.
        employer(root, "快捷搬家服务有限公司");

        teaShop.findViewById(R.id.tv_haveOrder).performClick();
        FireFeelListActivity boss = launchNext(FireFeelListActivity.class);
        View page = boss.getWindow().getDecorView();
        await("its orders", () -> findText(page, "奶茶店店员") != null);
        assertNotNull(findText(page, "社区奶茶店，周末常缺人手"));
        tap(page, "收藏");
        awaitToast("操作成功");
        // The collect button disappears once the collect request succeeds.
        await("collected", () -> findText(page, "收藏") == null);
        tap(page, "报名");
        // Signing up is answered with a success toast and starts the offline order's detail.
        awaitToast("抢单成功");
        assertEquals(OrderOfflineDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        pauseBeforeTap();
        tap(page, "移除");
        tap(dialogWith("删除提示"), "确认");
        awaitToast("操作成功");
        // Removing the employer from its own page sends relation/remove for 2004 and closes the
        // page.
        assertTrue(boss.isFinishing());
        assertEquals("2004", server.lastRequest("/v1/relation/remove").params.get("who").getAsString());

        // The toast count is taken before the removal so that the wait sees a new toast, not an
        // earlier one with the same text.
        int toasts = ShadowToast.shownToastCount();
        employer(root, "快捷搬家服务有限公司").findViewById(R.id.tv_delete).performClick();
        tap(dialogWith("删除提示"), "确认");
        await("the unwanted employer removed", () -> ShadowToast.shownToastCount() > toasts && containing(root, "快捷搬家服务有限公司") == null);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Removing an unwanted employer sends operation 2 with relation/remove.
        assertEquals(2, server.lastRequest("/v1/relation/remove").params.get("operation").getAsInt());
    }

    @Test
    public void theInviteGiftsListFriendsTheirFriendsAndRewards() {
        meItem("13800000001", "128.50", R.id.tv_item1);
        InviteGiftActivity gifts = launchNext(InviteGiftActivity.class);
        View root = gifts.getWindow().getDecorView();
        await("friends", () -> findText(root, "139****2201") != null);
        // A first-level friend's reward is 10.00 and a second-level one is 2.00.
        assertNotNull(findText(root, "10.00元"));
        assertNotNull("second level", findText(root, "2.00元"));
        // The QR code counts as ready only once the image holds a bitmap.
        await("QR code", () -> ((ImageView) gifts.findViewById(R.id.iv_scan_code)).getDrawable() instanceof BitmapDrawable);
        gifts.findViewById(R.id.tv_code).performClick();
        awaitToast("已复制到剪切板");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code copies A1001 to the app's clipboard.
        assertEquals("A1001", clipboard.getText().toString());

        // The explain button sits in the row two levels above the friend's masked number.
        View row = (View) findText(root, "139****2201").getParent().getParent();
        row.findViewById(R.id.tv_explain).performClick();
        Intent detail = nextStarted();
        // The intent carries the friend's data, whose second invite points to 15101; launch then
        // opens the detail with that same intent.
        assertEquals(15101, ((InviteFirstBean) detail.getSerializableExtra("HEAD_DATA")).getSecond_invite().getInvited_uid());
        InviteGiftDetailActivity second = launch(detail);
        await("friends of the friend", () -> findText(second.getWindow().getDecorView(), "136****7703") != null);
        assertNotNull(findText(second.getWindow().getDecorView(), "135****8804"));

        // radio2 switches to the rewards list, where each reward shows its order number and the
        // total for all rewards is 12.00.
        gifts.findViewById(R.id.radio2).performClick();
        await("rewards", () -> findText(root, "订单编号：RJ0015103") != null);
        assertNotNull("all rewards", findText(root, "12.00元"));
    }
}
