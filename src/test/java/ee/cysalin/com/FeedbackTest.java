/*
 * Drives the Me tab's feedback, breach-record and appeal screens against the stub server. Before
 * each test the seed user is logged in and the main screen is opened on Me; openFromMe then taps
 * an item and launches the screen it starts. addPhoto adds one picture to a form's grid through
 * the camera path. Tests check the upload's fields, the submit request's parameters and what the
 * record and detail screens show afterwards.
 */
package ee.cysalin.com;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.ShenSuActivity;
import ee.cysalin.com.ui.activity.ShenSuDefailActivity;
import ee.cysalin.com.ui.activity.ShenSuRecordsActivity;
import ee.cysalin.com.ui.activity.WeiYueListsActivity;
import ee.cysalin.com.ui.activity.YiJianFanKuiActivity;
import ee.cysalin.com.ui.activity.YiJianFanKuiDefailActivity;
import ee.cysalin.com.ui.activity.YiJianFanKuisActivity;
import ee.cysalin.com.ui.activity.YueWeiDefailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Feedback with pictures and its records; breach records; appeals with pictures and their records. */
public class FeedbackTest extends AppTestBase {

    /**
     * Set before each test and shared by the helpers, so every test starts on the Me tab of this
     * screen.
     */
    private MainActivity main;

    @Before
    public void logInAndOpenMe() {
        logIn("13800000001");
        main = openMain();
        main.findViewById(R.id.tab_change_me).performClick();
    }

    /** Taps a Me item and opens the screen it starts. */
    private <T extends Activity> T openFromMe(String item, Class<T> screen) {
        // Returns the launched screen of the given class, so callers can reach its views without
        // casting.
        pauseBeforeTap();
        tap(main.getWindow().getDecorView(), item);
        return launchNext(screen);
    }

    /** Adds a photo to the screen's picture grid as a user does: "+", "拍照", the camera app writes it. */
    private static void addPhoto(Activity screen) throws IOException {
        // Granted first so the camera choice goes straight on without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pauseBeforeTap();
        RecyclerView photos = screen.findViewById(R.id.rv_photo);
        await("the add button", () -> photos.getChildCount() > 0);
        // The grid's last cell is the add button; it is reached only after the grid has been laid
        // out.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.iv_category).performClick();
        pauseBeforeTap();
        tap(dialogWith("拍照"), "拍照");
        takePhoto(screen);
    }

    private YiJianFanKuiActivity feedbackForm(String type, String content) {
        YiJianFanKuiActivity form = openFromMe("意见反馈", YiJianFanKuiActivity.class);
        View root = form.getWindow().getDecorView();
        // The feedback types come from the server, so this waits for them. The text's parent is
        // clicked because the label sits inside the item that takes the click.
        await("the feedback types", () -> findText(root, type) != null);
        ((View) findText(root, type).getParent()).performClick();
        form.<EditText>findViewById(R.id.et_applyContent).setText(content);
        return form;
    }

    @Test
    public void feedbackWithAPhotoIsSubmitted() throws IOException {
        YiJianFanKuiActivity form = feedbackForm("订单问题", "工资少算了一小时");
        // The contact field is prefilled with the logged-in user's mobile.
        assertEquals("13800000001", form.<EditText>findViewById(R.id.et_phone).getText().toString());
        addPhoto(form);
        tap(form.getWindow().getDecorView(), "提交");

        assertNotNull(findText(dialogWith("提交成功"), "感谢您的反馈"));
        assertEquals(1, server.uploads().size());
        // Feedback pictures are uploaded with type "4", and appeal pictures with "6".
        assertEquals("4", server.uploads().get(0).fields.get("type").getAsString());
        JsonObject sent = server.lastRequest("/v1/feedback/submit").params;
        // The chosen type 订单问题 is sent as 2.
        assertEquals(2, sent.get("type").getAsInt());
        // imgids is sent as a JSON array of upload ids. For example, a single upload with id 7
        // gives "[7]".
        assertEquals("[" + server.uploads().get(0).id + "]", sent.get("imgids").toString());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        YiJianFanKuiActivity form = feedbackForm("功能异常", "");
        tap(form.getWindow().getDecorView(), "提交");

        awaitToast("请填写反馈内容");
        // Empty content is stopped on the device, so no submit request reaches the server.
        assertNull(server.lastRequest("/v1/feedback/submit"));
    }

    @Test
    public void feedbackRecordsShowWhatWasSentAndTheReply() throws IOException {
        YiJianFanKuiActivity form = feedbackForm("功能异常", "提现页面打不开");
        addPhoto(form);
        tap(form.getWindow().getDecorView(), "提交");
        tap(dialogWith("提交成功"), "确定");
        // Confirming the success dialog closes the form.
        assertTrue(form.isFinishing());

        form = openFromMe("意见反馈", YiJianFanKuiActivity.class);
        pauseBeforeTap();
        tap(form.getWindow().getDecorView(), "反馈记录");
        YiJianFanKuisActivity records = launchNext(YiJianFanKuisActivity.class);
        View list = records.getWindow().getDecorView();
        await("the records", () -> findText(list, "提现页面打不开") != null);
        List<String> rows = texts(list);
        // The newest record must come first: the one just sent, then the older one.
        assertTrue(rows.indexOf("提现页面打不开") < rows.indexOf("订单已完工但一直显示待结算"));
        // Records belonging to other users must never be listed.
        assertNull("another user's feedback", findText(list, "希望增加夜班订单"));

        tapRow(list, "提现页面打不开");
        YiJianFanKuiDefailActivity detail = launchNext(YiJianFanKuiDefailActivity.class);
        View sent = detail.getWindow().getDecorView();
        await("the detail", () -> findText(sent, "反馈类型：功能异常") != null);
        assertNotNull(findText(sent, "联系方式：13800000001"));
        RecyclerView photos = detail.findViewById(R.id.rv_photo);
        // One picture was sent, so the photo list is shown with one item. The reply section stays
        // hidden while there is no reply.
        assertEquals(View.VISIBLE, photos.getVisibility());
        assertEquals(1, photos.getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.vg_fankuiResult).getVisibility());

        // The records list behind the detail screen still holds its rows, so the second record is
        // tapped there.
        tapRow(list, "订单已完工但一直显示待结算");
        View replied = launchNext(YiJianFanKuiDefailActivity.class).getWindow().getDecorView();
        await("the reply", () -> findText(replied, "已为您核实，工资已于次日结算到账。") != null);
    }

    private YueWeiDefailActivity breach(String reason) {
        View list = openFromMe("违约记录", WeiYueListsActivity.class).getWindow().getDecorView();
        await("the breach records", () -> findText(list, reason) != null);
        // The list holds only this user's breaches; the other user's record must be missing.
        assertNull("another user's record", findText(list, "早退超过30分钟，扣5信用分"));
        tapRow(list, reason);
        return launchNext(YueWeiDefailActivity.class);
    }

    @Test
    public void aBreachRecordShowsItsPenaltyAndItsAppeal() {
        YueWeiDefailActivity detail = breach("迟到超过30分钟，扣5信用分");
        View root = detail.getWindow().getDecorView();
        // The detail shows the penalty (-5), its length and the order number.
        await("the detail", () -> findText(root, "-5") != null);
        assertNotNull(findText(root, "1天"));
        assertNotNull(findText(root, "RJ0000488"));

        pauseBeforeTap();
        tap(root, "查看申诉");
        // The appeal intent is only inspected, not launched. Its applyId of 2 names the appeal
        // attached to this breach.
        Intent appeal = nextStarted();
        assertEquals(ShenSuDefailActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals(2, appeal.getIntExtra("applyId", 0));
    }

    private ShenSuActivity appealForm() {
        YueWeiDefailActivity detail = breach("开工前2小时内取消订单，扣12信用分");
        pauseBeforeTap();
        tap(detail.getWindow().getDecorView(), "我要申诉");
        ShenSuActivity form = launchNext(ShenSuActivity.class);
        // The UID extra carries the breach record's id, 4, which is later sent as the appeal's
        // "id".
        assertEquals(4, form.getIntent().getIntExtra("UID", 0));
        return form;
    }

    @Test
    public void aBreachIsAppealedWithAPhoto() throws IOException {
        ShenSuActivity form = appealForm();
        assertNotNull(findText(form.getWindow().getDecorView(), "申诉帐号：13800000001"));
        addPhoto(form);
        form.<EditText>findViewById(R.id.et_applyContent).setText("用工方同意取消");
        tap(form.getWindow().getDecorView(), "提交");

        tap(dialogWith("提交成功"), "去查看");
        assertEquals(ShenSuRecordsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("6", server.uploads().get(0).fields.get("type").getAsString());
        JsonObject sent = server.lastRequest("/v1/user-appeal/add").params;
        assertEquals(4, sent.get("id").getAsInt());
        // Unlike feedback's array, img_ids is the single upload id as a plain string.
        assertEquals(String.valueOf(server.uploads().get(0).id), sent.get("img_ids").getAsString());
    }

    @Test
    public void anEmptyAppealIsRefused() {
        ShenSuActivity form = appealForm();
        tap(form.getWindow().getDecorView(), "提交");

        awaitToast("请输入申诉内容");
        assertNull(server.lastRequest("/v1/user-appeal/add"));
    }

    @Test
    public void theAppealJustSentIsInTheRecords() throws IOException {
        ShenSuActivity form = appealForm();
        addPhoto(form);
        form.<EditText>findViewById(R.id.et_applyContent).setText("用工方同意取消");
        tap(form.getWindow().getDecorView(), "提交");
        // Dismissing with 我知道了 leaves the records unopened, so they are opened from Me below.
        tap(dialogWith("提交成功"), "我知道了");

        View list = openFromMe("申诉记录", ShenSuRecordsActivity.class).getWindow().getDecorView();
        await("the appeal records", () -> findText(list, "SS000004") != null);
        List<String> rows = texts(list);
        // The new appeal, awaiting review, is listed before the older one that is in progress.
        assertTrue(rows.indexOf("待审核") < rows.indexOf("处理中"));
        tapRow(list, "SS000004");
        ShenSuDefailActivity detail = launchNext(ShenSuDefailActivity.class);
        View root = detail.getWindow().getDecorView();
        await("the appeal", () -> findText(root, "用工方同意取消") != null);
        assertNotNull(findText(root, "待审核"));
        assertEquals(1, detail.<RecyclerView>findViewById(R.id.rv_photo).getAdapter().getItemCount());
        // A new appeal has no result yet, so the result section is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.vg_shensuResult).getVisibility());
    }
}
