/*
 * Static entry points that each open one screen, mostly by building an ARouter postcard, attaching
 * extras and calling navigation(); the dialer, the notification settings and one order page use
 * plain Intents instead. Routes opened for a result call navigation(activity, code), so the result
 * lands in that activity's onActivityResult under the matching code. Every extra key, whether a
 * Key constant or a literal string, is a contract with the receiving page, which must read the
 * same key with the same type. Nothing is stored between calls, so the methods may be called in
 * any order.
 */
package ee.cysalin.com.base.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.help.Tip;

import ee.cysalin.com.base.arouter.RouterConstants.Key;
import ee.cysalin.com.base.arouter.RouterConstants.Path;
import ee.cysalin.com.bean.CommitKaohedanBean;
import ee.cysalin.com.bean.DayGoodConficationBean;
import ee.cysalin.com.bean.IdeaBean;
import ee.cysalin.com.bean.IdeaConfigBean;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.bean.InviteFirstBean;
import ee.cysalin.com.bean.ReportParamBean;
import ee.cysalin.com.ui.activity.CancleGoodOrderActivity1;
import ee.cysalin.com.ui.activity.HistoryVersionDefailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Page navigation of the app. Each method opens one page through ARouter, by the path
 * RouterConstants gives for it, with the extras that page reads from its intent. Methods taking
 * an Activity start the page for a result, with the request code the caller's onActivityResult
 * checks (given by the caller, or fixed here when the caller passes none).
 */
public class IntentManager {

    /**
     * Request codes of the pages opened for a result without a code from the caller.
     */
    private static final int REQUEST_CHECK_ZHIYE = 1100;//MyJobRequestmentActivity: resultCode 1100
    private static final int REQUEST_GONGZHONG_CHECK = 1110;//CancleGoodOrderActivity1/2, GongZhongCheckActivity1
    private static final int REQUEST_CANCLE_GOOD_ORDER = 1300;//LimitTimeOrderActivity: request and result 1300
    private static final int REQUEST_SET_LIMIT_TIME_ORDER = 1410;//LimitTimeOrderActivity: request and result 1410
    /**
     * A caller's onActivityResult tells returning pages apart only by request code, so each
     * constant here must differ from the others and from the codes callers pass to the requestCode
     * overloads.
     */
    private static final int REQUEST_MY_JOB_REQUIREMENT = 888;//MainActivity.ADDRESS_MyJobRequestmentActivity
    private static final int REQUEST_SCAN_RESULT = 890;//MainActivity.ADDRESS_ScanResultActivity
    private static final int REQUEST_SELF_INSTRO = 1002;//MyInfoActivity: resultCode 1002

    /**
     * Private and empty so the class is never instantiated; every member is static and keeps no
     * state.
     */
    private IntentManager() {
    }

    /**
     * 拨打电话: opens the dialer with the number filled in.
     */
    public static void intentToCallPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer and waits for the user, so no call permission is
        // needed; the number goes into the tel: URI unchanged, so a null phone yields tel:null.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity, such as the application or
        // a service, requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 通知权限: opens the system settings page of this app's notifications.
     */
    public static void intentToNotificationPermission(Context context) {
        Intent intent;
        // From Android 8.0 (API 26) the system has a page for one app's notification settings,
        // addressed by package name in an extra; older releases fall back to the app details page,
        // addressed by a package: URI built from the same name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Same rule as in intentToCallPhone: a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * H5页面 (BaseWebActivity)
     */
    public static void intentToWebView(String title, String url) {
        // navigation() with no arguments gives no request code, so nothing comes back to the
        // caller; title and url go under the Key constants the web page reads.
        ARouter.getInstance().build(Path.WEB)
                .withString(Key.KEY_WEB_TITLE, title)
                .withString(Key.KEY_WEB_URL, url)
                .navigation();
    }

    /**
     * H5页面 (BaseWebSourceActivity, the system WebView)
     */
    public static void intentToWebSourceView(String title, String url) {
        ARouter.getInstance().build(Path.WEBsource)
                .withString(Key.KEY_WEB_TITLE, title)
                .withString(Key.KEY_WEB_URL, url)
                .navigation();
    }

    /**
     * @param actionId      id of the activity notice the page belongs to (35 and 36 open in the
     *                      browser)
     * @param fromClassName simple name of the opening class; the notice dialog's name makes the
     *                      page report its viewing time
     */
    public static void intentToWebSourceView(String title, String url, int actionId, String fromClassName) {
        // Unlike the two-argument overloads, actionId and fromClassName use literal keys rather
        // than Key constants, so the page must read exactly these strings.
        ARouter.getInstance().build(Path.WEBsource)
                .withString(Key.KEY_WEB_TITLE, title)
                .withString(Key.KEY_WEB_URL, url)
                .withInt("actionId", actionId)
                .withString("fromClassName", fromClassName)
                .navigation();
    }

    public static void intentToMainActivity() {
        ARouter.getInstance().build(Path.MAIN).navigation();
    }

    public static void intentToLoginActivity() {
        ARouter.getInstance().build(Path.LOGIN).navigation();
    }

    public static void intentToChatActivity() {
        ARouter.getInstance().build(Path.im_chat).navigation();
    }

    /**
     * @param jumpType 0 from the app, 1 after login/registration, 2 from an order page (see the
     *                 callers); the page reads it as jump_type
     */
    public static void intentToServiceUpdateActivity(int jumpType) {
        // This and the other jumpType routes put the caller's int under Key.JUMP_TYPE unchanged;
        // each receiving page gives it its own meaning, so the same number can stand for different
        // origins on different routes.
        ARouter.getInstance().build(Path.mServiceUpdateActivity)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    /**
     * The two certification routes differ only in path; both pass jumpType through unchanged.
     */
    public static void intentToCertificationActivity(int jumpType) {
        ARouter.getInstance().build(Path.CERTIFICATION)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    public static void intentToCertification2Activity(int jumpType) {
        ARouter.getInstance().build(Path.CERTIFICATION2)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    public static void intentToPerfectAccountAcivity(int jumpType) {
        ARouter.getInstance().build(Path.mPerfectAccountAcivity)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    /**
     * Opens zhiyeCheck for a result with the fixed code 1100, while intentToCheckZhiYeActivity2
     * below opens zhiyeCheck2 with no result at all.
     */
    public static void intentToCheckZhiYeActivity(Activity activity) {
        ARouter.getInstance().build(Path.zhiyeCheck)
                .navigation(activity, REQUEST_CHECK_ZHIYE);
    }

    public static void intentToCheckZhiYeActivity2() {
        ARouter.getInstance().build(Path.zhiyeCheck2).navigation();
    }

    public static void intentToZhiYeJiNengActivity() {
        ARouter.getInstance().build(Path.zhiyejineng).navigation();
    }

    public static void intentToCommitSuccessActivity(String title, String content) {
        ARouter.getInstance().build(Path.applyKaoHeOrderSuccess)
                .withString(Key.TITLE, title)
                .withString(Key.CONTENT, content)
                .navigation();
    }

    /**
     * 地址选择器; the chosen Tip comes back under "address".
     */
    public static void intentToAddressPickerActivity(Activity activity, int requestCode, String city) {
        // The caller chooses requestCode and must test for the same value in its onActivityResult;
        // city rides along under Key.CITY.
        ARouter.getInstance().build(Path.ADDRESS_PICKER)
                .withString(Key.CITY, city)
                .navigation(activity, requestCode);
    }

    /**
     * As with the address picker, the request code is the caller's own and is passed through
     * unchanged.
     */
    public static void intentToCityPickerActivity(Activity activity, int requestCode) {
        ARouter.getInstance().build(Path.CITY_PICKER)
                .navigation(activity, requestCode);
    }

    public static void intentToSelectAddrActivity(Activity activity, int requestCode) {
        ARouter.getInstance().build(Path.SELECTADDR)
                .navigation(activity, requestCode);
    }

    public static void intentToWorkAddressMapActivity(double lat, double lon, String address, String companyName) {
        // Coordinates go as doubles under Key.LAT and Key.LON, while the company name uses the
        // literal key "company_name" with no Key constant.
        ARouter.getInstance().build(Path.WORK_ADDRESS)
                .withDouble(Key.LAT, lat)
                .withDouble(Key.LON, lon)
                .withString(Key.ADDRESS, address)
                .withString("company_name", companyName)
                .navigation();
    }

    public static void intentToBusRouteActivity(double currentLat, double currentLon, double targetLat, double targetLon,
                                                String cityName, String cityCode) {
        // All six extras use literal keys; swapping the current and target pairs at a call site
        // would still compile, since all four coordinates are plain doubles.
        ARouter.getInstance().build(Path.busRoute)
                .withDouble("currentLat", currentLat)
                .withDouble("currentLon", currentLon)
                .withDouble("targetLat", targetLat)
                .withDouble("targetLon", targetLon)
                .withString("cityName", cityName)
                .withString("cityCode", cityCode)
                .navigation();
    }

    /**
     * Takes a FragmentActivity but only passes it on as the starting activity, so the result with
     * code 888 reaches that activity's onActivityResult rather than a fragment's.
     */
    public static void intentToMyJobRequestmentActivity(FragmentActivity activity, double lat, double lon, String address) {
        ARouter.getInstance().build(Path.MY_JOB_REQUIREMENT)
                .withDouble(Key.LAT, lat)
                .withDouble(Key.LON, lon)
                .withString(Key.ADDRESS, address)
                .navigation(activity, REQUEST_MY_JOB_REQUIREMENT);
    }

    public static void intentToLimitTimeOrderActivity(FragmentActivity activity) {
        // navigation(activity) supplies only the starting context and no request code, so no
        // result comes back from this call.
        ARouter.getInstance().build(Path.mLimitTimeOrderActivity).navigation(activity);
    }

    public static void intentToSetLimitTimeOrderActivity(Activity activity, Tip tip, String disKm, DayGoodConficationBean bean) {
        // tip is attached with withParcelable and the bean with withSerializable, so Tip must stay
        // Parcelable and DayGoodConficationBean Serializable; all three extras use literal keys,
        // and the result comes back under code 1410.
        ARouter.getInstance().build(Path.mSetLimitTimeOrderActivity)
                .withParcelable("tip", tip)
                .withString("disKm", disKm)
                .withSerializable("mDayGoodConficationBean", bean)
                .navigation(activity, REQUEST_SET_LIMIT_TIME_ORDER);
    }

    /**
     * The route table gives this key to the stripped copy; the feedback (result 1300) is
     * CancleGoodOrderActivity1's.
     */
    public static void intentToCancleGoodOrderActivity1(Activity activity) {
        // Starts the page through an explicit Intent on the class itself instead of the route
        // table, with request code 1300, so changing its Path entry does not affect this call.
        activity.startActivityForResult(new Intent(activity, CancleGoodOrderActivity1.class), REQUEST_CANCLE_GOOD_ORDER);
    }

    public static void intentToGongZhongCheckActivity(Activity activity) {
        // The result comes back under 1110, the code shared with the other pages listed beside
        // REQUEST_GONGZHONG_CHECK.
        ARouter.getInstance().build(Path.mGongZhongCheckActivity)
                .navigation(activity, REQUEST_GONGZHONG_CHECK);
    }

    /**
     * @param jumpType 0 from the day-rate tab, 1 from the nearby tab
     */
    public static void intentToThinkOrder(int jumpType) {
        ARouter.getInstance().build(Path.ORDER_ThINK)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    public static void intentToChangeOrderActivity(String address) {
        // The address uses the literal key "address", while the map route above puts its address
        // under Key.ADDRESS.
        ARouter.getInstance().build(Path.CHANGE_ORDER)
                .withString("address", address)
                .navigation();
    }

    public static void intentToChangeOrderSearchActivity(Activity activity, int requestCode) {
        // Opens the SELECTLABLE route for a result, passing the caller's request code through.
        ARouter.getInstance().build(Path.SELECTLABLE)
                .navigation(activity, requestCode);
    }

    public static void intentToOrderRecommendActivity(ImChatRoomMsgBean bean) {
        // Key.CLASSNAME carries different bean types on different routes (this message bean,
        // CommitKaohedanBean, ReportParamBean), so each receiving page must cast the extra to the
        // type its own callers send.
        ARouter.getInstance().build(Path.ORDER_RECOMMEND)
                .withSerializable(Key.CLASSNAME, bean)
                .navigation();
    }

    /**
     * 订单详情
     *
     * @param orderAcceptType how the order was reached (OrderAcceptType value, "" for none)
     */
    public static void intentToOrderDetailActivity(int orderId, int jumpType, int status, String orderAcceptType) {
        // Order id, jump type and status go as ints under Key constants; orderAcceptType goes
        // under a literal key as given, so "" arrives as an empty string rather than a missing
        // extra.
        ARouter.getInstance().build(Path.ORDER_DETAIL)
                .withInt(Key.ORDER_ID, orderId)
                .withInt(Key.JUMP_TYPE, jumpType)
                .withInt(Key.STATUS, status)
                .withString("orderAcceptType", orderAcceptType)
                .navigation();
    }

    /**
     * 订单详情 (电话派)
     *
     * @param orderAcceptType how the order was reached (OrderAcceptType value, "" for none); the
     *                        page needs it set
     */
    public static void intentToOrderDetailActivity1(int taskId, int jumpType, String orderAcceptType) {
        // Three overloads open ORDER_DETAIL1 and Java picks one by argument types: a boolean
        // before orderAcceptType selects the invitation variant, and a CommitKaohedanBean last
        // selects the assessment variant.
        ARouter.getInstance().build(Path.ORDER_DETAIL1)
                .withInt(Key.TASK_ID, taskId)
                .withInt(Key.JUMP_TYPE, jumpType)
                .withString("orderAcceptType", orderAcceptType)
                .navigation();
    }

    /**
     * @param yaoqingLists true when opened from the invitation lists
     */
    public static void intentToOrderDetailActivity1(int taskId, int jumpType, boolean yaoqingLists, String orderAcceptType) {
        // Adds Key.yaoqingLists on top of the three-argument extras; the other overloads leave
        // that extra unset rather than false, so the page's own default applies there.
        ARouter.getInstance().build(Path.ORDER_DETAIL1)
                .withInt(Key.TASK_ID, taskId)
                .withInt(Key.JUMP_TYPE, jumpType)
                .withBoolean(Key.yaoqingLists, yaoqingLists)
                .withString("orderAcceptType", orderAcceptType)
                .navigation();
    }

    /**
     * @param kaohedanBean the assessment order; its id and assess_id replace taskId on the page
     */
    public static void intentToOrderDetailActivity1(int taskId, int jumpType, String orderAcceptType, CommitKaohedanBean kaohedanBean) {
        // The bean rides under Key.CLASSNAME through withSerializable, so CommitKaohedanBean must
        // stay Serializable for the bundle to carry it.
        ARouter.getInstance().build(Path.ORDER_DETAIL1)
                .withInt(Key.TASK_ID, taskId)
                .withInt(Key.JUMP_TYPE, jumpType)
                .withString("orderAcceptType", orderAcceptType)
                .withSerializable(Key.CLASSNAME, kaohedanBean)
                .navigation();
    }

    public static void intentToOrderOfflineDetailActivity(int orderId, int jumpType) {
        // Offline order detail sends only the order id and jump type, without the status or accept
        // type that the online detail route sends.
        ARouter.getInstance().build(Path.ORDEROFFLINEDETAIL)
                .withInt(Key.ORDER_ID, orderId)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    public static void intentToOrderOfflineSingeActivity(int taskId) {
        ARouter.getInstance().build(Path.ORDEROFFLINESINGE)
                .withInt(Key.TASK_ID, taskId)
                .navigation();
    }

    /**
     * 打卡
     */
    public static void intentToPunchActivity(int orderId, double lat, double lon, int taskId) {
        // Order id and task id are both ints under separate Key constants, so swapping the two
        // arguments at a call site compiles but sends wrong ids.
        ARouter.getInstance().build(Path.PUNCH)
                .withInt(Key.ORDER_ID, orderId)
                .withDouble(Key.LAT, lat)
                .withDouble(Key.LON, lon)
                .withInt(Key.TASK_ID, taskId)
                .navigation();
    }

    public static void intentToExceptApplyActivity(int orderId, int jumpType, int status) {
        ARouter.getInstance().build(Path.EXCEPT_APPLY)
                .withInt(Key.ORDER_ID, orderId)
                .withInt(Key.JUMP_TYPE, jumpType)
                .withInt(Key.STATUS, status)
                .navigation();
    }

    public static void intentToExceptApplyDefailActivity(int orderId, int taskId) {
        // Order id and task id are again adjacent ints, so the argument order at call sites
        // matters.
        ARouter.getInstance().build(Path.EXCEPT_APPLY_DEFAIL)
                .withInt(Key.ORDER_ID, orderId)
                .withInt(Key.TASK_ID, taskId)
                .navigation();
    }

    public static void intentToRefuseOrderActivity() {
        ARouter.getInstance().build(Path.mRefuseOrderActivity).navigation();
    }

    public static void intentKaoKeOrderActivity() {
        ARouter.getInstance().build(Path.mKaoKeOrderActivity).navigation();
    }

    public static void intentKaoheDetailActivity(int orderId) {
        // The assessment id travels under Key.ORDER_ID, while intentToApplyKaoHeOrder1Activity
        // below puts its id under Key.UID.
        ARouter.getInstance().build(Path.kaoheDetailActivity)
                .withInt(Key.ORDER_ID, orderId)
                .navigation();
    }

    public static void intentToApplyKaoHeOrderActivity(CommitKaohedanBean bean) {
        ARouter.getInstance().build(Path.applyKaoHeOrder)
                .withSerializable(Key.CLASSNAME, bean)
                .navigation();
    }

    public static void intentToApplyKaoHeOrder1Activity(int id) {
        // Key.UID also carries a company uid, a credit record id and an appeal id on other routes,
        // so what the number means depends on the receiving page.
        ARouter.getInstance().build(Path.applyKaoHeOrder1)
                .withInt(Key.UID, id)
                .navigation();
    }

    public static void intentToCompanyOrderListActivity(int uid) {
        ARouter.getInstance().build(Path.COMPANYORDER_LIST)
                .withInt(Key.UID, uid)
                .navigation();
    }

    public static void intentToFirmFeelActivity(List<Integer> fireFeelNums) {
        // withIntegerArrayList needs an ArrayList, so the list is copied; later changes to the
        // caller's list do not reach the intent, and a null list throws NullPointerException here.
        ARouter.getInstance().build(Path.FIREFEEL)
                .withIntegerArrayList(Key.FIREFEELNUMS, new ArrayList<>(fireFeelNums))
                .navigation();
    }

    public static void intentToFireFeelListActivity(int id, int jumpType) {
        ARouter.getInstance().build(Path.FIREFEELLIST)
                .withInt(Key.UID, id)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    public static void intentToPositionDetailActivity(int positionId, int interviewId) {
        ARouter.getInstance().build(Path.POSITION_DETAIL)
                .withInt(Key.POSITION_ID, positionId)
                .withInt(Key.INTERVIEW_ID, interviewId)
                .navigation();
    }

    public static void intentToPositionListActivity(int uid) {
        ARouter.getInstance().build(Path.POSITIONLISTACTIVITY)
                .withInt(Key.UID, uid)
                .navigation();
    }

    public static void intentToPositionCollectListActivity() {
        ARouter.getInstance().build(Path.mPositionCollectListActivity).navigation();
    }

    public static void intentToIntermediaryDetailActivity(int id) {
        ARouter.getInstance().build(Path.INTERMEDIARYDETAILACTIVITY)
                .withInt(Key.INTERMEDIARY_ID, id)
                .navigation();
    }

    public static void intentToReportActivity(int id) {
        ARouter.getInstance().build(Path.REPORT)
                .withInt(Key.REPORT_ID, id)
                .navigation();
    }

    public static void intentToResumeActivity() {
        ARouter.getInstance().build(Path.RESUME).navigation();
    }

    public static void intentToExperienceListActivity() {
        ARouter.getInstance().build(Path.EXPERIENCE_LIST).navigation();
    }

    /**
     * @param id the experience to edit, 0 to add one
     */
    public static void intentToExperienceDetailActivity(int id) {
        ARouter.getInstance().build(Path.EXPERIENCE_DETAIL)
                .withInt(Key.EXPERIENCE_ID, id)
                .navigation();
    }

    public static void intentToInterviewActivity() {
        ARouter.getInstance().build(Path.INTERVIEW).navigation();
    }

    public static void intentToEmploymentActivity() {
        ARouter.getInstance().build(Path.EMPLOYMENT).navigation();
    }

    public static void intentToEmploymentDetailActivity(int id) {
        ARouter.getInstance().build(Path.EMPLOYMENT_DETAIL)
                .withInt(Key.EMPLOYMENT_ID, id)
                .navigation();
    }

    /**
     * 聊天 (ChatImActivity)
     */
    public static void intentToCharImActivity(ImBean bean) {
        // Both chat routes send the same ImBean under Key.CHAT_BEAN; only the path differs, so
        // choosing the method chooses the chat page.
        ARouter.getInstance().build(Path.CHARIM)
                .withSerializable(Key.CHAT_BEAN, bean)
                .navigation();
    }

    /**
     * 聊天2 (ChatIm2Activity)
     */
    public static void intentToCharIm2Activity(ImBean bean) {
        ARouter.getInstance().build(Path.CHARIM2)
                .withSerializable(Key.CHAT_BEAN, bean)
                .navigation();
    }

    public static void intentToChatSettingActivity(ImBean bean) {
        ARouter.getInstance().build(Path.CHATSETTING)
                .withSerializable(Key.CHAT_BEAN, bean)
                .navigation();
    }

    public static void intentToImReportActivity(ReportParamBean bean) {
        ARouter.getInstance().build(Path.IM_REPORT)
                .withSerializable(Key.CLASSNAME, bean)
                .navigation();
    }

    public static void intentToMyInfoActivity() {
        ARouter.getInstance().build(Path.MY_INFO).navigation();
    }

    public static void intentToNameCardActivity() {
        ARouter.getInstance().build(Path.nameCard).navigation();
    }

    /**
     * The edited text comes back under "instro".
     */
    public static void intentToSelfInstroActivity(Activity activity, String content) {
        // The current text goes out under Key.CONTENT and the request code is the fixed 1002,
        // which the caller's onActivityResult must check for.
        ARouter.getInstance().build(Path.selfInstro)
                .withString(Key.CONTENT, content)
                .navigation(activity, REQUEST_SELF_INSTRO);
    }

    public static void intentToXinYongActivity() {
        ARouter.getInstance().build(Path.xinYongFen).navigation();
    }

    /**
     * @param jumpType 1 from the credit records, 2 from the breach list
     */
    public static void intentToYueWeiDefailActivity(int id, int jumpType) {
        // The record id goes under Key.UID rather than a key of its own, and the source goes under
        // Key.JUMP_TYPE.
        ARouter.getInstance().build(Path.wueWeiDefailActivity)
                .withInt(Key.UID, id)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    public static void intentToWeiYueListsActivity() {
        ARouter.getInstance().build(Path.weiyuelist).navigation();
    }

    /**
     * 申诉
     */
    public static void intentToShenSuActivity(int id) {
        ARouter.getInstance().build(Path.shensu)
                .withInt(Key.UID, id)
                .navigation();
    }

    public static void intentToShenSuDefailActivity(int applyId) {
        // Appeal details use their own Key.applyId, unlike intentToShenSuActivity, which puts its
        // id under Key.UID.
        ARouter.getInstance().build(Path.shensudefail)
                .withInt(Key.applyId, applyId)
                .navigation();
    }

    public static void intentToShenSuRecordsActivity() {
        ARouter.getInstance().build(Path.shensuRecords).navigation();
    }

    public static void intentToYiJianFanKuiActivity(IdeaConfigBean bean) {
        // The feedback routes here and below both use the literal key "bean" but send different
        // types under it, IdeaConfigBean here and IdeaBean for the detail page.
        ARouter.getInstance().build(Path.mYiJianFanKuiActivity)
                .withSerializable("bean", bean)
                .navigation();
    }

    public static void intentToYiJianFanKuisActivity() {
        ARouter.getInstance().build(Path.mYiJianFanKuisActivity).navigation();
    }

    public static void intentToYiJianFanKuiDefailActivity(IdeaBean bean) {
        ARouter.getInstance().build(Path.mYiJianFanKuiDefailActivity)
                .withSerializable("bean", bean)
                .navigation();
    }

    public static void intentToInviteGiftActivity() {
        ARouter.getInstance().build(Path.INVITE_GIFT).navigation();
    }

    public static void intentToInviteGiftDetailActivity(InviteFirstBean bean) {
        ARouter.getInstance().build(Path.INVITE_GIFT_DETAIL)
                .withSerializable(Key.HEAD_DATA, bean)
                .navigation();
    }

    public static void intentToSettingActivity() {
        ARouter.getInstance().build(Path.SETTING).navigation();
    }

    public static void intentToAboutUsOneActivity() {
        ARouter.getInstance().build(Path.ABOUT_US_ONE).navigation();
    }

    public static void intentToPapersInfoActivity() {
        ARouter.getInstance().build(Path.PAPERSINFO).navigation();
    }

    public static void intentToHistoryVersionActivity() {
        ARouter.getInstance().build(Path.mHistoryVersionActivity).navigation();
    }

    public static void intentToHistoryVersionDefailActivity(String versionNo, String time, String content) {
        // The version number goes under Key.TITLE and the time under a key constant held by
        // HistoryVersionDefailActivity itself, so both sides always share that key's value.
        ARouter.getInstance().build(Path.mHistoryVersionDefailActivity)
                .withString(Key.TITLE, versionNo)
                .withString(HistoryVersionDefailActivity.KEY_TIME, time)
                .withString(Key.CONTENT, content)
                .navigation();
    }

    public static void intentToIMSearchActivity() {
        ARouter.getInstance().build(Path.IMSEARCH).navigation();
    }

    public static void intentToInviteListActivity() {
        ARouter.getInstance().build(Path.INVITE_LIST).navigation();
    }

    public static void intentToYaoQingActivity() {
        ARouter.getInstance().build(Path.yaoqing).navigation();
    }

    public static void intentToNoticeListActivity() {
        ARouter.getInstance().build(Path.NOTICE_LIST).navigation();
    }

    public static void intentToCancellationActivity() {
        ARouter.getInstance().build(Path.CANCELLATION).navigation();
    }

    public static void intentToChangePhoneFirstActivity() {
        ARouter.getInstance().build(Path.CHANGE_BAND_PHONE).navigation();
    }

    public static void intentToChangePhoneSecondActivity(String oldPhone) {
        // Key.KEY_PHONE holds the old phone in this second step but the new phone in the third
        // step, where the old one moves to Key.OLD_KEY_PHONE.
        ARouter.getInstance().build(Path.CHANGE_BAND_PHONE_TWO)
                .withString(Key.KEY_PHONE, oldPhone)
                .navigation();
    }

    public static void intentToChangePhoneThreeActivity(String oldPhone, String newPhone) {
        ARouter.getInstance().build(Path.CHANGE_BAND_PHONE_THREE)
                .withString(Key.OLD_KEY_PHONE, oldPhone)
                .withString(Key.KEY_PHONE, newPhone)
                .navigation();
    }

    public static void intentToBindCardSecondActivity(String phone, String cardNum, int jumpType) {
        // Phone, card number and jump type travel unchanged; no check is made on the card number
        // here.
        ARouter.getInstance().build(Path.BAND_CARD_CHECK_MSG_CODE)
                .withString(Key.KEY_PHONE, phone)
                .withString(Key.CARD_NUMBER, cardNum)
                .withInt(Key.JUMP_TYPE, jumpType)
                .navigation();
    }

    /**
     * 提现
     */
    public static void intentToWithdrawActivity() {
        ARouter.getInstance().build(Path.WITHDRAW).navigation();
    }

    /**
     * @param type 0 all, 2 withdrawals (ACCOUNT_LIST_TYPE)
     */
    public static void intentToRevenueAndExpenditureListActivity(int type) {
        ARouter.getInstance().build(Path.REVENUE_AND_EXPENDITURE_LIST)
                .withInt(Key.ACCOUNT_LIST_TYPE, type)
                .navigation();
    }

    public static void intentToFuWuFeiListsActivity() {
        ARouter.getInstance().build(Path.mFuWuFeiListsActivity).navigation();
    }

    /**
     * @param ids   the orders to withdraw, as the server listed them
     * @param money the service fee rate
     */
    public static void intentTowithdrawOrderActivity(String ids, String money) {
        // ids is forwarded as the single string given, without parsing, under a literal key, while
        // money uses Key.MONEY.
        ARouter.getInstance().build(Path.WITHDRAW_ORDER)
                .withString("ids", ids)
                .withString(Key.MONEY, money)
                .navigation();
    }

    /**
     * @param isWeChat true unbinds WeChat, false Alipay
     * @param mode     which WeChat operation (-1 for Alipay)
     */
    public static void intentToUnBindWechatCodeActivity(boolean isWeChat, int mode) {
        // isWeChat and mode are independent extras; nothing here checks that mode is -1 when
        // isWeChat is false.
        ARouter.getInstance().build(Path.UNBINGDWECHAT_CODE)
                .withBoolean(Key.WeChat, isWeChat)
                .withInt("mode", mode)
                .navigation();
    }

    /**
     * 绑定微信 / 提现确认
     */
    public static void intentToWithDrawWeChatActivity(List<ImageBean> imgs, String ids, Double realWithdraw, boolean isWeChat,
                                                      int mode, int treatyStatus) {
        // imgs is copied into an ArrayList because withSerializable needs a Serializable and List
        // is not one; realWithdraw is unboxed for withDouble, so a null Double throws
        // NullPointerException, as does a null imgs list.
        ARouter.getInstance().build(Path.WHITDRAW_WECHAT)
                .withSerializable(Key.IMAGES_BASE64, new ArrayList<>(imgs))
                .withString("ids", ids)
                .withDouble(Key.REALWIHTDRAW, realWithdraw)
                .withBoolean(Key.WeChat, isWeChat)
                .withInt("mode", mode)
                .withInt("treaty_status", treatyStatus)
                .navigation();
    }

    /**
     * 扫一扫结果
     */
    public static void intentToScanResultActivity(Activity activity, String orderId) {
        // orderId is a String here, while every other route puts an int under Key.ORDER_ID, so the
        // receiving page must read it as a string; the result returns under code 890.
        ARouter.getInstance().build(Path.SCANRESULT)
                .withString(Key.ORDER_ID, orderId)
                .navigation(activity, REQUEST_SCAN_RESULT);
    }
}
