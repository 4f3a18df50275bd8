/*
 * String keys named mostly after CommonApi methods, with a few extra entries for uploads and
 * authentication status. Most values repeat their constant's name, but several are lowercase or
 * renamed, so matching by the spelled name instead of the constant can fail.
 */
package ee.cysalin.com.api.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from class files, but its String fields are implicitly
 * public static final compile-time constants. They are inlined at each use and can serve as switch
 * cases or annotation arguments.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CommonApiEnum {
    String CHECKUPGRADE = "CHECKUPGRADE";
    String GETLOGINCODE = "GETLOGINCODE";
    String PHONECHECK = "PHONECHECK";
    String LOGIN = "LOGIN";
    String REGISTER = "REGISTER";
    String GETUSERINFO = "GETUSERINFO";
    String AUTH = "AUTH";
    String AUTH2 = "AUTH2";
    String CHECKUSER = "CHECKUSER";
    /**
     * The value is the lowercase CommonApi method name "id_card", not the constant's name.
     */
    String ID_CARD = "id_card";
    String BANDCARD = "BANDCARD";
    String WITHDRAW_CAN_INFO = "withdraw_can_info";
    String RECHARGE = "RECHARGE";
    String WITHDRAW = "WITHDRAW";
    String get_esign_url = "get_esign_url";
    String get_electronic_signing = "get_electronic_signing";
    String systemconfig = "systemconfig";
    String usersign = "usersign";
    String userpreconsult = "userpreconsult";
    String chatindex = "chatindex";
    String chatreadall = "chatreadall";
    String GETREVENUEANDEXPENDITURELIST = "GETREVENUEANDEXPENDITURELIST";
    /**
     * The name and value differ: the value is "feedbacklist", so a comparison with
     * "yijianfankuilists" will not match.
     */
    String yijianfankuilists = "feedbacklist";
    String ideaDefail = "ideaDefail";
    String SETPWD = "SETPWD";
    String get_app_config = "get_app_config";
    /**
     * Lowercase value "bind"; UNBIND below is likewise "unbind".
     */
    String BIND = "bind";
    String AUTH_ACTION = "AUTH_ACTION";
    String UNBIND = "unbind";
    String bindAlipay = "bindAlipay";
    String unbindAlipay = "unbindAlipay";
    /**
     * The mixed-case value matches the bean type returned by CommonApi.getAppConfig, not the
     * constant's uppercase name.
     */
    String APPPAYCONFIG = "AppPayConfig";
    String CANCELWECHATBIND = "CANCELWECHATBIND";
    String unBindBankCard = "unBindBankCard";
    String clear_list = "clear_list";
    String GETWITHDRAWINFO = "GETWITHDRAWINFO";
    String employeeinfo = "employeeinfo";
    String GETWITHDRAWLIST = "GETWITHDRAWLIST";
    String GETTALENTLIST = "GETTALENTLIST";
    String GETTALENTTOTAL = "GETTALENTTOTAL";
    String GETTALENTDEL = "GETTALENTDEL";
    String GETTALENTADD = "GETTALENTADD";
    String relation_create = "relation_create";
    String relation_remove = "relation_remove";
    String relation_order_lists = "relation_order_lists";
    String GETRECHARGELIST = "GETRECHARGELIST";
    String GETDELETEMSG = "GETDELETEMSG";
    String BLACKLISTADD = "BLACKLISTADD";
    String GETBLACKLISTDEL = "GETBLACKLISTDEL";
    String labellists = "labellists";
    String GETMESSAGELIST = "GETMESSAGELIST";
    String GETMESSAGEREAD = "GETMESSAGEREAD";
    String GETMESSAGEREADALL = "GETMESSAGEREADALL";
    String GETMSGINFO = "GETMSGINFO";
    String GETINVITELIST = "GETINVITELIST";
    String GETINVITESECONDLIST = "GETINVITESECONDLIST";
    String GETINVITEDETAILLIST = "GETINVITEDETAILLIST";
    String GETINVITERQ = "GETINVITERQ";
    /**
     * Lowercase value "auth_status" under an uppercase name.
     */
    String AUTH_STATUS = "auth_status";
    String UPLOAD_PIC = "UPLOAD_PIC";
    String all_read = "all_read";
    String clear_medium_history_msg = "clear_medium_history_msg";
    String add_top = "add_top";
    String cancel_top = "cancel_top";
    String clear_invite = "clear_invite";
    String chat_report = "chat_report";
    String user_complain = "user_complain";
    String feedbackfromdefault = "feedbackfromdefault";
    String feedbacksubmit = "feedbacksubmit";
    String staff_cancel = "staff_cancel";
    String messagedelall = "messagedelall";
    String GETNEWMSGCOUNT = "GETNEWMSGCOUNT";
    String activitynoticelist = "activitynoticelist";
    String activitynoticestatistics = "activitynoticestatistics";
    String advertisemen_click = "advertisemen_click";
    String advertisemen_list = "advertisemen_list";
    String versionlist = "versionlist";
    String usercredit = "usercredit";
    String WITHDRAW_ORDER_LIST = "withdraw_order_list";
    String WITHDRAW_CANCEL = "withdraw_cancel";
    String UPLOAD_PIC_CERTIFICATE = "UPLOAD_PIC_CERTIFICATE";
    String UPLOAD_HEAD_PIC = "UPLOAD_HEAD_PIC";
    /**
     * Must stay equal to the literal that NetworkResultFunction.apply checks; with this tag, a
     * status-200 result yields its message instead of its data.
     */
    String GETWITHDRAWMSG = "GETWITHDRAWMSG";
    String CHANGEPHONE = "CHANGEPHONE";
    String CHANGENICKNAME = "CHANGENICKNAME";
}
