/*
 * Central table of string constants: Path holds route paths of the form "/group/name", and Key
 * holds short key names. Both are nested annotation types with source retention, so they act as
 * namespaces whose members are implicitly public static final compile-time constants. Such
 * constants are inlined into every class that reads them, so a changed value only takes effect in
 * classes that are recompiled. RouterConstants has no members of its own besides these two types.
 */
package ee.cysalin.com.base.arouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Never needs an instance; every value is reached as RouterConstants.Path.X or
 * RouterConstants.Key.X.
 */
public class RouterConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Path {
        /**
         * Every path starts with a slash and a first segment that groups it, here "/app"; only WEB
         * and WEBsource below use "/web" instead.
         */
        public  static final String MAIN = "/app/MAIN"; //更多commom
        /**
         * WEB and WEBsource share the "/web/COMM" prefix and differ only in their last segment.
         */
        public  static final String WEB = "/web/COMM/H5"; //H5页面
        public  static final String WEBsource = "/web/COMM/WEBsource"; //H5页面
        public  static final String ADDRESS_PICKER = "/app/ADDRESS_PICKER";//地址选择器
        public  static final String CITY_PICKER = "/app/CITY_PICKER";//城市选择器
        public  static final String COMPANYORDER_LIST = "/app/companyorder_list";//企业列表
        public  static final String SCAN = "/app/scan";//扫一扫
        public  static final String UNBINGDWECHAT_CODE = "/app/unBindWechat_code";//验证码
        /**
         * Field names here mix upper-case, camel-case and m-prefixed styles; the value, not the
         * field name, is the path, so search by value when tracing a route.
         */
        public  static final String mCancleBindActivity= "/app/mCancleBindActivity";//解除绑定微信操作结果页

        public  static final String IMSEARCH = "/app/IMSearch";//im通讯录
        public  static final String CHATSETTING = "/app/ChatSetting";//im设置
        public  static final String IM_REPORT = "/app/imReport";//im举报
        /**
         * Paths are plain strings, so "/app/im_chat" here and "/app/CharIm" below are different
         * values even though both carry the same chat comment.
         */
        public  static final String im_chat = "/app/im_chat";//聊天
        public  static final String LOGIN = "/app/login";//登录
        public  static final String REGISTER = "/app/register";//注册
        /**
         * BAND_CARD and BAND_CARD_CHECK_MSG_CODE belong to one card-binding flow, and their values
         * differ only by the trailing 2.
         */
        public  static final String BAND_CARD = "/app/bandcard";//绑定银行卡
        public  static final String BAND_CARD_CHECK_MSG_CODE = "/app/bandcard2";//输入绑定银行卡验证码
        public  static final String SETTING = "/app/setting";// 设置
        public  static final String PWD_MANAGE = "/app/pwd_manage";// 密码设置
        public  static final String INVITE_LIST = "/app/invite_list";// 我的邀请列表
        public  static final String INVITE_GIFT = "/app/INVITE_GIFT";// 邀请有礼
        public  static final String INVITE_GIFT_DETAIL = "/app/INVITE_GIFT_DETAIL";// 邀请有礼详情
        public  static final String REVENUE_AND_EXPENDITURE_LIST = "/app/REVENUE_AND_EXPENDITURE_LIST";//收支明细
        public  static final String NOTICE_LIST = "/app/notice_list";// 公告列表
        public  static final String WORK_ADDRESS = "/app/WORK_ADDRESS";// 工作地址设置
        public  static final String ABOUT_US = "/app/about_us";// 关于我们
        public  static final String ORDER_RECOMMEND = "/app/order_recommend";// 推荐岗位
        public  static final String ORDER_ThINK = "/app/order_think";//再想想岗位
        public  static final String ORDER_CAN = "/app/order_can";// 可投岗位
        public  static final String CHANGE_ORDER = "/app/change_order";
        public  static final String FIREFEEL = "/app/fireFeel";// 火眼金睛
        public  static final String FIREFEELLIST = "/app/FireFeelList";// 火眼金睛列表
        public  static final String ABOUT_US_ONE = "/app/about_us_one";// 关于我们企业
        /**
         * The three CHANGE_BAND_PHONE paths share one prefix and are told apart only by the _two
         * and _three suffixes.
         */
        public  static final String CHANGE_BAND_PHONE = "/app/change_band_phone";// 修改绑定手机号 老手机号
        public  static final String CHANGE_BAND_PHONE_TWO = "/app/change_band_phone_two";//修改绑定手机号 新手机号
        public  static final String CHANGE_BAND_PHONE_THREE = "/app/change_band_phone_three";//修改绑定手机号 密码
        public  static final String RESUME = "/app/resume";// 个人简历
        public  static final String MY_JOB_REQUIREMENT = "/app/MY_JOB_REQUIREMENT";// 我的工作要求
        public  static final String EXPERIENCE_LIST = "/app/Experience_List";// 工作经验列表
        public  static final String INTERVIEW = "/app/interview";// 面试日程
        public  static final String EXCEPT_APPLY = "/app/except_apply";// 非快递员申请
        public  static final String EXCEPT_APPLY_DEFAIL = "/app/except_apply_defail";// 非快递员申请详情
        public  static final String POSITION_DETAIL = "/app/position_detail";// 岗位详情
        public  static final String ORDER_DETAIL = "/app/order_detail";// 订单详情
        public  static final String ORDER_DETAIL1 = "/app/order_detail1";// 电话派
        public  static final String CHARIM = "/app/CharIm";// 聊天
        public  static final String CHARIM2 = "/app/CharIm2";// 聊天2
        public  static final String CHARIMCOMPLAINT = "/app/CharImComplaintActivity";// 投诉
        public  static final String CERTIFICATION = "/app/certification";// 身份认证
        public  static final String CERTIFICATION2 = "/app/certification2";// 个人认证
        public  static final String CANCELLATION = "/app/CancellationActivity";// 注销
        public  static final String EMPLOYMENT = "/app/employment";// 求职
        public  static final String EMPLOYMENT_DETAIL = "/app/employment_detail";// 求职详情
        public  static final String EXPERIENCE_DETAIL = "/app/Experience_detail";// 工作经验详情
        public  static final String TOLOGIN = "/app/tologin";// 登录中转URL
        public  static final String WHITDRAW_CODE = "/app/whitdraw_code";// 提现结果
        public  static final String WHITDRAW_WECHAT = "/app/whitdraw_wechat";// 绑定微信
        /**
         * WITHDRAW and WITHDRAW_ORDER differ in the case of their last segment ("WITHDRAW" against
         * "withdraw_order"), as many paths here do, so copy values exactly as written.
         */
        public  static final String WITHDRAW = "/app/WITHDRAW";
        public  static final String WITHDRAW_ORDER = "/app/withdraw_order";
        /**
         * From here the modifiers are written as public static final or public final static;
         * inside an annotation type both mean the same as writing none at all.
         */
        public static final String ORDEROFFLINECOLLECTLIST="/app/OrderOfflineCollectList";//收藏
        public static final String ORDEROFFLINEDETAIL="/app/OrderOfflineDetail";//状况聚合详情
        public static final String ORDEROFFLINESINGE="/app/OrderOfflineSinge";//状况聚合单例
        public final static String mActionDialogActivity = "/app/mActionDialogActivity";//精简版弹窗
        public final static String wueWeiDefailActivity = "/app/YueWeiDefailActivity";//约尾详情
        public final static String shensu = "/app/shensu";//申诉
        public final static String yaoqing = "/app/yaoqing";//邀请码
        public final static String xiaoxi = "/app/xiaoxi";//消息
        public final static String xinYongFen = "/app/xinYongFen";//信用分
        /**
         * PUNCH through PUNCH3 and PUNCH_TEST are five separate paths under the same comment; only
         * their suffix tells them apart.
         */
        public final static String PUNCH = "/app/PUNCH";//打卡
        public final static String PUNCH1 = "/app/PUNCH1";//打卡
        public final static String REPORT = "/app/Report";//举报
        public final static String PUNCH2 = "/app/PUNCH2";//打卡
        public final static String PUNCH3 = "/app/PUNCH3";//打卡
        public final static String PUNCH_TEST = "/app/PUNCH_TEST";//打卡
        public final static String mServiceUpdateActivity="/app/mServiceUpdateActivity";//维护公告活动
        public final static String mFuWuFeiListsActivity="/app/mFuWuFeiListsActivity";//服务费总览
        public final static String mPayOrInComeActivity="/app/mPayOrInComeActivity";//支出/收入
        public final static String mYiJianFanKuisActivity="/app/mYiJianFanKuisActivity";//意见反馈详情搜索列表
        public final static String mYiJianFanKuiDefailActivity="/app/mYiJianFanKuiDefailActivity";//意见反馈详情
        public final static String mHistoryVersionActivity="/app/HistoryVersionActivity";//历史版本
        public final static String mHistoryVersionDefailActivity="/app/HistoryVersionDefailActivity";//历史版本详情
        public final static String mYiJianFanKuiActivity = "/app/mYiJianFanKuiActivity";//意见反馈
        public final static String mAccoutDeleteActivity = "/app/mAccoutDeleteActivity";//注销账户
        /**
         * SCANRESULT here is a path, while Key.SCANRESULT is the bare name "scanResult"; qualify
         * with Path or Key wherever both are in scope.
         */
        public final static String SCANRESULT = "/app/scanResult";//扫一扫结果
        public final static String MY_INFO = "/app/my_info";//嘤上帮个人资料
        public final static String busRoute = "/app/busRoute";//搜索工作地址
        public final static String SELECTADDR = "/app/SelectAddr";
        public final static String SELECTLABLE = "/app/SelectLable";
        public final static String mRefuseOrderActivity = "/app/RefuseOrderActivity";//拒绝接单
        public final static String mSetLimitTimeOrderActivity = "/app/mSetLimitTimeOrderActivity";//限时接单
        public final static String mLimitTimeOrderActivity = "/app/mLimitTimeOrderActivity";//限时接单总览
        /**
         * These two paths carry different comments but differ in value only by their trailing
         * digit, 1 or 2.
         */
        public final static String mCancleGoodOrderActivity1="/app/CancleGoodOrderActivity1";//接单资格校验
        public final static String mCancleGoodOrderActivity2="/app/CancleGoodOrderActivity2";//减免资格校验
        /**
         * mGongZhongCheckActivity and mGongZhongCheckActivity1 below are two distinct paths that
         * share one comment.
         */
        public final static String mGongZhongCheckActivity="/app/mGongZhongCheckActivity";//绑定微信公众号
        public final static String shensuRecords = "/app/shensuRecords";//申诉记录
        public final static String shensudefail = "/app/shensudefail";//申诉详情
        public final static String mGongZhongCheckActivity1="/app/mGongZhongCheckActivity1";//绑定微信公众号
        public final static String PAPERSINFO = "/app/PapersInfoActivity";
        public final static String zhiyeCheck = "/app/zhiye";
        public final static String COMPANY_AUTHENTICATION = "/app/company_authentication";//企业认证引导页
        public final static String COMPANY_AUTHENTICATION_STATE = "/app/company_authentication_state";//企业认证状态页
        public final static String LOCATION_SEARCH = "/app/LocationSearchActivity";//选中的位置

        public final static String INTERMEDIARYDETAILACTIVITY = "/app/IntermediaryDetailActivity";//二中介调查问卷


        public final static String POSITIONLISTACTIVITY = "/app/PositionListActivity";//岗位搜索看页
        public final static String weiyuelist = "/app/weiyuelist";

        public final static String mKaoKeOrderActivity = "/app/KaoKeOrderActivity";//报名考科
        public final static String mPerfectAccountAcivity = "/app/PerfectAccountAcivity";//完善资料
        public final static String mPositionCollectListActivity = "/app/PositionCollectListActivity";
        public final static String applyKaoHeOrder="/app/applyKaoHeOrder";
        public final static String applyKaoHeOrder1="/app/applyKaoHeOrder1";
        /**
         * applyKaoHeOrderSuccess points at "/app/CommitSuccessActivity", so its value does not
         * repeat its field name.
         */
        public final static String applyKaoHeOrderSuccess="/app/CommitSuccessActivity";
        public final static String kaoheDetailActivity="/app/KaoheDetailActivity";
        public final static String zhiyeCheck2 = "/app/zhiye2";
        public final static String zhiyejineng = "/app/zhiyejineng";
        public final static String nameCard = "/app/nameCard";
        public final static String selfInstro = "/app/selfInstro";
        public final static String createNewWorkType = "/app/createNewWorkType";
    }

    /**
     * Key holds plain string names rather than paths; none of its values start with a slash.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        /**
         * Unlike Path, these fields carry no modifiers; as members of an annotation type they are
         * still public static final.
         */
        String UID = "UID";
        String LAT = "LAT";
        String LON = "LON";
        String CITY = "CITY";
        String ADDRESS = "ADDRESS";
        String KEY_WEB_URL = "KEY_WEB_URL";
        String KEY_WEB_TITLE = "KEY_WEB_TITLE";
        /**
         * Names and values follow no single case rule: UID maps to "UID" but MONEY to "money", so
         * anything matching these strings must use the value exactly as written here.
         */
        String MONEY = "money";
        String TASK_ID = "taskId";
        String ORDER_ID = "orderId";
        String ASSESS_ID = "assess_id";
        String REPORT_ID = "report_id";
        String CONTENT = "content";
        String TITLE = "title";
        String yaoqingLists = "yaoqingLists";
        String WeChat = "WeChat";
        String SCANRESULT = "scanResult";
        String STATUS = "STATUS";
        String KEY_PHONE = "phone";
        String OLD_KEY_PHONE = "old_phone";
        String JUMP_TYPE = "jump_type";
        String IMAGES_BASE64 = "images_base64";
        String INTERVIEW_ID = "Interview_id";
        String EMPLOYMENT_ID = "employment_id";
        String CHAT_BEAN = "CHAT_BEAN";
        String CLASSNAME = "CLASSNAME";
        String EXPERIENCE_ID = "experience_id";
        String REALWIHTDRAW = "realWithdraw";
        String HEAD_DATA = "HEAD_DATA";
        String ACCOUNT_LIST_TYPE = "ACCOUNT_LIST_TYPE";
        String CARD_NUMBER = "cardNum";
        String BAND_BANK_CARD = "BAND_BANK_CARD";//银行卡
        /**
         * INTERMEDIARY_ID and INTERMEDIARY_OID differ only by the letter O, in both name and
         * value.
         */
        String INTERMEDIARY_ID = "Intermediary_id";//中介ID
        String INTERMEDIARY_OID = "Intermediary_oid";//中介OID
        String applyId="applyId";
        String  POSITION_ID = "position_id";
        String  IDS = "ids";
        String  FIREFEELNUMS = "FIREFEELNUMS";
    }
}
