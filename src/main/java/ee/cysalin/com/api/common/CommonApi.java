/*
 * Declares the Retrofit endpoints on HOST_COMMON for accounts and login, real-name checks, card
 * and Alipay binding, recharge and withdrawal, e-signing, messages and chats, feedback, talents,
 * red and black lists, invitations, ads and version history. Every method returns an RxJava
 * Observable of a NetwordResult envelope, the type NetworkResultFunction converts into the payload
 * or a NetwordException. GET methods pass parameters through a query map, while POST methods take
 * a ready-built okhttp RequestBody whose encoding the caller picks. Endpoints typed
 * NetwordResult<Object> leave the payload shape to the caller. Two paths appear twice:
 * /v1/withdraw/create as withdraw and getWithdrawMsg, and /v1/user/bind as bandCard and bind.
 */
package ee.cysalin.com.api.common;

import ee.cysalin.com.anetwork.annotation.ZNetApi;
import ee.cysalin.com.anetwork.host.Host;
import ee.cysalin.com.api.HostEnum;
import ee.cysalin.com.bean.ActionBean;
import ee.cysalin.com.bean.AdvertBean;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.AppPayConfig;
import ee.cysalin.com.bean.EsignUrl;
import ee.cysalin.com.bean.FireFeelBean;
import ee.cysalin.com.bean.FireFeelListBean;
import ee.cysalin.com.bean.HistoryBean;
import ee.cysalin.com.bean.IdCardInfo;
import ee.cysalin.com.bean.IdeaConfigBean;
import ee.cysalin.com.bean.IdeaDefailBean;
import ee.cysalin.com.bean.InviteBean;
import ee.cysalin.com.bean.MessageBean;
import ee.cysalin.com.bean.NameCardBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.RevenueAndExpenditureBean;
import ee.cysalin.com.bean.SignBean;
import ee.cysalin.com.bean.SystemConfigBean;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.bean.UpgradeBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.bean.UserPreconsultBean;
import ee.cysalin.com.bean.WithdrawFeeBean;
import ee.cysalin.com.bean.WithdrawInfo;
import ee.cysalin.com.bean.WithdrawOrderBean;
import ee.cysalin.com.bean.XinYongFenBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

@ZNetApi(host = HostEnum.HOST_COMMON)
@Host(host = HostEnum.HOST_COMMON)
public interface CommonApi {

    /**
     * 获取app信息
     */
    @GET("/v1/update")
    Observable<NetwordResult<UpgradeBean>> checkUpgrade(@QueryMap Map<String, Object> options);


    /**
     * 发送短信验证码
     */
    @POST("/v1/user/code")
    Observable<NetwordResult<Object>> getLoginCode(@Body RequestBody body);

    /**
     * 验证验证码
     */
    @POST("/v1/user/phoneCheck")
    Observable<NetwordResult<Object>> phoneCheck(@Body RequestBody body);

    /**
     * 手机号登录
     */
    @POST("/v1/user/login")
    Observable<NetwordResult<UserInfo>> login(@Body RequestBody body);

    /**
     * 手机号注册
     */
    @POST("/v1/user/register")
    Observable<NetwordResult<UserInfo>> register(@Body RequestBody body);

    /**
     * 个人信息
     */
    @GET("/v1/user/info")
    Observable<NetwordResult<UserInfoBean>> getUserInfo(@QueryMap Map<String, Object> options);

    /**
     * 修改昵称
     */
    @POST("/v1/user/profile")
    Observable<NetwordResult<Object>> changeNickname(@Body RequestBody body);

    /**
     * 修改手机号
     */
    @POST("/v1/user/phone")
    Observable<NetwordResult<Object>> changePhone(@Body RequestBody body);

    /**
     * 实名认证
     *
     * @param body
     * @return
     */
    @POST("/v1/cert/person")
    Observable<NetwordResult<Object>> auth(@Body RequestBody body);

    /**
     * 实名认证
     *
     * @param body
     * @return
     */
    @POST("/v1/user/auth")
    Observable<NetwordResult<Object>> auth2(@Body RequestBody body);

    /**
     * 校验是否实名
     */
    @POST("/v1/cert/personCheck")
    Observable<NetwordResult<Object>> checkUser(@Body RequestBody body);


    /**
     * 获取OCR信息
     */
    @GET("/v1/id_card")
    Observable<NetwordResult<IdCardInfo>> id_card(@QueryMap Map<String, Object> options);


    /**
     * 绑定银行卡
     */
    @POST("/v1/user/bind")
    Observable<NetwordResult<Object>> bandCard(@Body RequestBody body);


    /**
     * 获取帮助反馈列表
     */
    @GET("/v1/feedback/list")
    Observable<NetwordResult<Object>> yijianfankuilists(@QueryMap Map<String, Object> options);

    /**
     * 获取提现手续费
     */
    @GET("/v1/withdraw/fee")
    Observable<NetwordResult<WithdrawFeeBean>> getWithdrawInfo(@QueryMap Map<String, Object> options);

    /**
     * 充值通知
     */
    @POST("/v1/recharge/create")
    Observable<NetwordResult<Object>> recharge(@Body RequestBody body);

    /**
     * 提现接口
     */
    @POST("/v1/withdraw/create")
    Observable<NetwordResult<Object>> withdraw(@Body RequestBody body);

    /**
     * 提现接口，返回 message
     */
    @POST("/v1/withdraw/create")
    Observable<NetwordResult<Object>> getWithdrawMsg(@Body RequestBody body);

    /**
     * 发送电子签名
     */
    @GET("/v1/electronic_signing/create_account")
    Observable<NetwordResult<EsignUrl>> get_esign_url(@QueryMap Map<String, Object> options);

    /**
     * 发送电子签名
     */
    @GET("/v1/electronic_signing/get_esign")
    Observable<NetwordResult<SignBean>> get_electronic_signing(@QueryMap Map<String, Object> options);


    /**
     * 系统配置
     */
    @GET("/v1/system/config")
    Observable<NetwordResult<SystemConfigBean>> systemconfig(@QueryMap Map<String, Object> options);

    /**
     * 用户签署
     */
    @POST("/v1/user/sign")
    Observable<NetwordResult<Object>> usersign(@Body RequestBody body);


    /**
     * 获取聊天列表
     */
    @GET("/v1/chat/index")
    Observable<NetwordResult<Object>> chatindex(@QueryMap Map<String, Object> options);

    /**
     * 聊天全部已读
     */
    @GET("/v1/chat/readall")
    Observable<NetwordResult<Object>> chatreadall(@QueryMap Map<String, Object> options);

    /**
     * 用户预咨询
     */
    @GET("/v1/user/preconsult")
    Observable<NetwordResult<UserPreconsultBean>> userpreconsult(@QueryMap Map<String, Object> options);

    /**
     * 获取可提现信息
     */
    @GET("/v1/withdraw/can-info")
    Observable<NetwordResult<WithdrawInfo>> withdraw_can_info(@QueryMap Map<String, Object> options);

    /**
     * 收支记录 全部
     */
    @GET("/v1/user/accountLog")
    Observable<NetwordResult<Pages<RevenueAndExpenditureBean>>> getRevenueAndExpenditureList(@QueryMap Map<String, Object> options);


    /**
     * 反馈详情
     */
    @GET("/v1/feedback/detail")
    Observable<NetwordResult<IdeaDefailBean>> ideaDefail(@QueryMap Map<String, Object> options);


    /**
     * 设置支付密码
     */
    @POST("/v1/pay/setPwd")
    Observable<NetwordResult<Object>> setPwd(@Body RequestBody body);


    /**
     * 绑定
     */
    @POST("/v1/user/bind")
    Observable<NetwordResult<Object>> bind(@Body RequestBody body);

    /**
     * 绑定支付宝
     */
    @POST("/v1/user/bind-ali")
    Observable<NetwordResult<Object>> bindAlipay(@Body RequestBody body);

    /**
     * 解除支付宝绑定
     */
    @GET("/v1/user/un-bind-ali")
    Observable<NetwordResult<Object>> unbindAlipay(@QueryMap Map<String, Object> options);

    /**
     * 解除微信绑定
     */
    @POST("/v1/user/storage-wechatOpenid")
    Observable<NetwordResult<Object>> cancelWeChatBind(@Body RequestBody body);


    /**
     * 解除绑定
     */
    @POST("/v1/user/unBindBankCard")
    Observable<NetwordResult<Object>> unBindBankCard(@Body RequestBody body);

    /**
     * 解除绑定
     */
    @POST("/v1/user/un-bind")
    Observable<NetwordResult<Object>> unbind(@Body RequestBody body);


    /**
     * 获取app配置
     */
    @POST("/v1/common/get-app-config")
    Observable<NetwordResult<AppConfigBean>> get_app_config(@Body RequestBody body);

    /**
     * 获取雇员名片
     *
     * @param options
     * @return
     */
    @GET("/v1/employee/info")
    Observable<NetwordResult<NameCardBean>> employeeinfo(@QueryMap Map<String, Object> options);


    /**
     * 获取提现记录
     */
    @GET("/v1/withdraw/log")
    Observable<NetwordResult<Pages<RevenueAndExpenditureBean>>> getWithdrawList(@QueryMap Map<String, Object> options);

    /**
     * 获取充值记录
     */
    @GET("/v1/recharge/log")
    Observable<NetwordResult<Pages<RevenueAndExpenditureBean>>> getRechargeList(@QueryMap Map<String, Object> options);


    //Tag

    /**
     * 获取标签
     */
    @GET("/v1/label/lists")
    Observable<NetwordResult<List<TagBean>>> labellists(@QueryMap Map<String, Object> options);

    //==========特长=================

    /**
     * 获取特长列表
     */
    @GET("/v1/talent/list")
    Observable<NetwordResult<Pages<FireFeelListBean>>> getTalentList(@QueryMap Map<String, Object> options);

    /**
     * 获取特长数量
     */
    @GET("/v1/talent/total")
    Observable<NetwordResult<List<Integer>>> getTalentTotal(@QueryMap Map<String, Object> options);

    /**
     * 添加特长
     */
    @POST("/v1/talent/add")
    Observable<NetwordResult<Object>> getTalentadd(@Body RequestBody body);

    /**
     * 特长删除
     */
    @POST("/v1/talent/del")
    Observable<NetwordResult<Object>> getTalentDel(@Body RequestBody body);


    //============雇主就业红黑榜=============

    /**
     * 获取红黑榜列表
     */
    @GET("/v1/relation/lists")
    Observable<NetwordResult<Pages<FireFeelListBean>>> relation_lists(@QueryMap Map<String, Object> options);

    /**
     * 添加type 1红榜 2黑榜
     */
    @POST("/v1/relation/create")
    Observable<NetwordResult<Object>> relation_create(@Body RequestBody body);

    /**
     * 删除type 1红榜 2黑榜
     */
    @POST("/v1/relation/remove")
    Observable<NetwordResult<Object>> relation_remove(@Body RequestBody body);

    /**
     * 可用订单列表
     */
    @GET("/v1/relation/can-order-list")
    Observable<NetwordResult<FireFeelBean>> relation_order_lists(@QueryMap Map<String, Object> options);

    /**
     * 添加黑名单
     */
    @POST("/v1/blacklist/add")
    Observable<NetwordResult<Object>> blacklistAdd(@Body RequestBody body);

    /**
     * 标记已读
     */
    @POST("/v1/message/read")
    Observable<NetwordResult<Object>> getMessageRead(@Body RequestBody body);

    /**
     * 消息删除
     */
    @POST("/v1/message/del")
    Observable<NetwordResult<Object>> getDeleteMsg(@Body RequestBody body);

    /**
     * 删除黑名单
     */
    @POST("/v1/blacklist/del")
    Observable<NetwordResult<Object>> getBlacklistDel(@Body RequestBody body);

    //======================消息中心==============================
    /**
     * 消息列表
     */
    @GET("/v1/message/list")
    Observable<NetwordResult<Pages<MessageBean>>> getMessageList(@QueryMap Map<String, Object> options);

    /**
     * 全部标记已读
     */
    @POST("/v1/message/read-all")
    Observable<NetwordResult<Object>> getMessageReadAll(@Body RequestBody body);

    /**
     * 消息详情
     */
    @GET("/v1/message/info")
    Observable<NetwordResult<MessageBean>> getMsgInfo(@QueryMap Map<String, Object> options);

    /**
     * 申请注销
     */
    @POST("/v1/user/cancel/apply")
    Observable<NetwordResult<Object>> usercancelapply(@Body RequestBody body);


    /**
     * 邀请记录
     */
    @GET("/v1/invite/list")
    Observable<NetwordResult<InviteBean>> getInviteList(@QueryMap Map<String, Object> options);

    /**
     * 邀请记录二级
     */
    @GET("/v1/invite/second-invite")
    Observable<NetwordResult<InviteBean>> getInviteSecondList(@QueryMap Map<String, Object> options);

    /**
     * 邀请记录明细
     */
    @GET("/v1/invite/trade-log")
    Observable<NetwordResult<InviteBean>> getInviteDetailList(@QueryMap Map<String, Object> options);


    /**
     * 获取邀请分享信息
     */
    @GET("/v1/user/shareRQ")
    Observable<NetwordResult<InviteBean>> getInviteRQ(@QueryMap Map<String, Object> options);

    /**
     * 全部已读
     */
    @GET("/v1/chat/all_read")
    Observable<NetwordResult<Object>> all_read(@QueryMap Map<String, Object> options);

    /**
     * 清空对话记录
     */
    @GET("/v1/chat/clear_medium_history_msg")
    Observable<NetwordResult<Object>> clear_medium_history_msg(@QueryMap Map<String, Object> options);

    /**
     * 删除某个对话消息
     */
    @GET("/v1/chat/delete_msg")
    Observable<NetwordResult<Object>> delete_msg(@QueryMap Map<String, Object> options);

    /**
     * 置顶
     */
    @GET("/v1/chat/addTop")
    Observable<NetwordResult<Object>> add_top(@QueryMap Map<String, Object> options);

    /**
     * 取消  置顶
     */
    @GET("/v1/chat/cancelTop")
    Observable<NetwordResult<Object>> cancel_top(@QueryMap Map<String, Object> options);

    /**
     * 标记对话已读
     */
    @POST("/v1/chat/read")
    Observable<NetwordResult<Object>> chatread(@Body RequestBody body);

    /**
     * 点击 移除
     */
    @GET("/v1/chat/clear_invite")
    Observable<NetwordResult<Object>> clear_invite(@QueryMap Map<String, Object> options);

    /**
     * 首页清空 删除
     */
    @POST("/v1/chat/clear_list")
    Observable<NetwordResult<Object>> clear_list(@Body RequestBody body);

    /**
     * 举报
     */
    @POST("/v1/chat/report")
    Observable<NetwordResult<Object>> chat_report(@Body RequestBody body);

    /**
     * 客户投诉
     */
    @POST("/v1/user/complain")
    Observable<NetwordResult<Object>> user_complain(@Body RequestBody body);

    /**
     * 检查 是否可以反馈
     */
    @GET("/v1/feedback/from-default")
    Observable<NetwordResult<IdeaConfigBean>> feedbackfromdefault(@QueryMap Map<String, Object> options);

    /**
     * 员工取消
     */
    @POST("/v1/staff/cancel")
    Observable<NetwordResult<Object>> staff_cancel(@Body RequestBody body);
    /**
     * 反馈提交
     */
    @POST("/v1/feedback/submit")
    Observable<NetwordResult<Object>> feedbacksubmit(@Body RequestBody body);

    /**
     * 删除全部消息
     */
    @POST("/v1/message/del-all")
    Observable<NetwordResult<Object>> messagedelall(@Body RequestBody body);

    /**
     * 获取新消息数量
     */

    @GET("/v1/message/count")
    Observable<NetwordResult<Object>> getNewMsgCount(@QueryMap Map<String, Object> options);

    /**
     * 消息分类列表
     */
    @GET("/v1/activity-notice/list")
    Observable<NetwordResult<Pages<ActionBean>>> activitynoticelist(@QueryMap Map<String, Object> options);

    /**
     * 浏览次数
     */
    @POST("/v1/activity-notice/statistics")
    Observable<NetwordResult<Object>> activitynoticestatistics(@Body RequestBody body);

    /**
     * 广告点击
     */
    @POST("/v1/advertisemen-click")
    Observable<NetwordResult<Object>> advertisemen_click(@Body RequestBody body);

    /**
     * 获取广告列表
     */
    @GET("/v1/advertisemen-list")
    Observable<NetwordResult<AdvertBean>> advertisemen_list(@QueryMap Map<String, Object> options);


    /**
     * 获取版本更新历史
     */
    @GET("/v1/version/list")
    Observable<NetwordResult<List<HistoryBean>>> versionlist(@QueryMap Map<String, Object> options);


    /**
     * 获取信用分，金额
     */
    @GET("/v1/user/credit")
    Observable<NetwordResult<List<XinYongFenBean>>> usercredit(@QueryMap Map<String, Object> options);

    /**
     * 获取提现相关订单
     */
    @GET("/v1/withdraw/tasks")
    Observable<NetwordResult<List<WithdrawOrderBean>>> withdraw_order_list(@QueryMap Map<String, Object> options);


    @GET("/v1/user/app-id")
    Observable<NetwordResult<AppPayConfig>> getAppConfig(@QueryMap Map<String, Object> options);

    /**
     * 取消提现
     */
    @POST("/v1/withdraw/cancel")
    Observable<NetwordResult<Object>> withdraw_cancel(@Body RequestBody body);

}
