/*
 * Declares the Retrofit service for the employee back end: each method binds one HTTP path to an
 * RxJava Observable of NetwordResult wrapped around that call's response type. GET methods turn
 * every entry of the caller's map into a query parameter. POST methods send the caller-built
 * okhttp RequestBody unchanged, so its content type and encoding come from the caller. Retrofit
 * generates the implementation and no state lives here; with Retrofit's RxJava adapter a request
 * is sent only when the returned Observable is subscribed to. punchEndTaskQuary and
 * punchEndTaskSubmit post to the same /v1/punch/endTask path, so only their bodies set them apart.
 */
package ee.cysalin.com.api.employer;

import ee.cysalin.com.anetwork.annotation.ZNetApi;
import ee.cysalin.com.anetwork.host.Host;
import ee.cysalin.com.bean.CollectBean;
import ee.cysalin.com.bean.DayGoodConficationBean;
import ee.cysalin.com.bean.DayGoodParentBean;
import ee.cysalin.com.bean.EmploymentBean;
import ee.cysalin.com.bean.ExcepApplyDetailBean;
import ee.cysalin.com.bean.ExperienceBean;
import ee.cysalin.com.bean.ExperienceDetailBean;
import ee.cysalin.com.bean.GongXiSureBean;
import ee.cysalin.com.bean.IntermediaryBean;
import ee.cysalin.com.bean.IntermediaryDetailBean;
import ee.cysalin.com.bean.IntermediaryListBean;
import ee.cysalin.com.bean.InterviewBean;
import ee.cysalin.com.bean.InviteInfoBean;
import ee.cysalin.com.bean.InviteMsgBean;
import ee.cysalin.com.bean.IsFeedbackBean;
import ee.cysalin.com.bean.JiNengBean;
import ee.cysalin.com.bean.JobDemandBean;
import ee.cysalin.com.bean.KaoHeOrderBean;
import ee.cysalin.com.bean.KaoheDetailBean;
import ee.cysalin.com.bean.MapMarkerBean;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.OffLineOrderBean;
import ee.cysalin.com.bean.OrderDetailBean;
import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.bean.OrderOfflineBean;
import ee.cysalin.com.bean.OrderOfflineCollectBean;
import ee.cysalin.com.bean.OrderOfflineDetailBean;
import ee.cysalin.com.bean.OrderOfflineTaskBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.PositionCollectBean;
import ee.cysalin.com.bean.PositionDetailBean;
import ee.cysalin.com.bean.PositionListBean;
import ee.cysalin.com.bean.PunchAddBean;
import ee.cysalin.com.bean.PunchEndTaskBean;
import ee.cysalin.com.bean.PunchInfoBean;
import ee.cysalin.com.bean.ScreenBean;
import ee.cysalin.com.bean.ShenSuDefailBean;
import ee.cysalin.com.bean.ShenSuRecordsBean;
import ee.cysalin.com.bean.SignInfoBean;
import ee.cysalin.com.bean.SreenBean;
import ee.cysalin.com.bean.TaskPunchInfo;
import ee.cysalin.com.bean.UserResumeBean;
import ee.cysalin.com.bean.WeiYueBean;
import ee.cysalin.com.bean.WeiYueListsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Both annotations carry the same host key, which is a name rather than a URL. Every path below
 * starts with a slash, so Retrofit resolves it against the root of the base URL's host and drops
 * any path segment the base URL has. For example, a base URL ending in /api/ combined with
 * /v1/task/info still requests /v1/task/info, not /api/v1/task/info.
 */
@Host(host = "HOST_EMPLOYEE")
@ZNetApi(host = "HOST_EMPLOYEE")

public interface EmployeeApi {

    /**
     * 签到信息接口
     */
    @GET("/v1/long-term-worker/new_get_punch_info")
    Observable<NetwordResult<SignInfoBean>> get_punch_info(@QueryMap Map<String, Object> params);

    /**
     * 取消提醒接口
     **/
    @GET("/v1/task/cancel-remind")
    Observable<NetwordResult<Object>> cancelremind(@QueryMap Map<String, Object> params);

    /**
     * 考核列表接口
     **/
    @GET("/v1/assess/list")
    Observable<NetwordResult<List<KaoHeOrderBean>>> assesslist(@QueryMap Map<String, Object> params);

    /**
     * 考核添加接口
     **/
    @POST("/v1/assess/add")
    Observable<NetwordResult<Object>> assessadd(@Body RequestBody body);

    /**
     * 获取考核详情页数据
     *
     * @return 返回考核详情页数据
     */
    @GET("/v1/index/get_assess_detail")
    Observable<NetwordResult<KaoheDetailBean>> assessdetail(@QueryMap Map<String, Object> params);

    /**
     * 岗位详情新接口
     */
    @GET("/v1/long-term-worker/new_show")
    Observable<NetwordResult<PositionDetailBean>> recruitment_info(@QueryMap Map<String, Object> params);

    /**
     * 上传基本信息新接口
     **/
    @POST("/v1/long-term-worker/newCreate")
    Observable<NetwordResult<Object>> newCreate(@Body RequestBody body);

    /**
     * 通知公告列表
     **/
    @GET("/v1/long-term-worker/notice")
    Observable<NetwordResult<List<EmploymentBean>>> notice_list(@QueryMap Map<String, Object> params);

    /**
     * 通知公告详情
     **/
    @GET("/v1/long-term-worker/notice-info")
    Observable<NetwordResult<EmploymentBean>> notice_info(@QueryMap Map<String, Object> params);

    /**
     * 编辑经验接口
     */
    @POST("/v1/long-term-worker/experience/edit")
    Observable<NetwordResult<Object>> experience_edit(@Body RequestBody body);

    /**
     * 删除经验接口
     */
    @POST("/v1/long-term-worker/experience/delete")
    Observable<NetwordResult<Object>> experience_delete(@Body RequestBody body);

    /**
     * 添加工作经验接口
     */
    @POST("/v1/long-term-worker/experience/create")
    Observable<NetwordResult<Object>> experience_add(@Body RequestBody body);

    /**
     * 工作经验详情接口
     */
    @GET("/v1/long-term-worker/experience/info")
    Observable<NetwordResult<ExperienceDetailBean>> experience_info(@QueryMap Map<String, Object> params);

    /**
     * 工作经验列表接口
     */
    @GET("/v1/long-term-worker/experience/list")
    Observable<NetwordResult<List<ExperienceBean>>> experience_list(@QueryMap Map<String, Object> params);

    /**
     * 筛选日期
     **/
    @GET("/v1/long-term-worker/filter_date")
    Observable<NetwordResult<List<MeetDateBean>>> getFilterDate(@QueryMap Map<String, Object> params);

    /**
     * 获取周围门店地址
     */
    @POST("/v1/index/nearby")
    Observable<NetwordResult<List<MapMarkerBean>>> getNearCompany(@Body RequestBody body);

    /**
     * 根据意愿推荐的岗位
     */
    @POST("/v1/long-term-worker/get_other_jobs")
    Observable<NetwordResult<List<PositionListBean>>> getOtherJobsList(@Body RequestBody body);


    /**
     * 不再显示接口
     */
    @GET("/v1/index/close-show")
    Observable<NetwordResult<Object>> closeShow(@QueryMap Map<String, Object> params);

    /**
     * 报名日期
     */
    @POST("/v1/long-term-worker/get_meet_date")
    Observable<NetwordResult<List<MeetDateBean>>> getMeetDate(@Body RequestBody body);

    /**
     * 筛选条件接口
     */
    @GET("/v1/long-term-worker/get_job_sreen")
    Observable<NetwordResult<ScreenBean>> get_job_sreen(@QueryMap Map<String, Object> params);


    /**
     * 筛选条件新接口
     */
    @GET("/v1/long-term-worker/new_get_job_sreen")
    Observable<NetwordResult<SreenBean>> getJobSreen(@QueryMap Map<String, Object> params);


    /**
     * 选择岗位意向
     */
    @POST("/v1/long-term-worker/intention")
    Observable<NetwordResult<Object>> intention(@Body RequestBody body);


    /**
     * 授权查询接口
     */
    @GET("/v1/long-term-worker/get_is_feedback")
    Observable<NetwordResult<IsFeedbackBean>> get_is_feedback(@QueryMap Map<String, Object> params);

    /**
     * 用户简历信息
     */
    @GET("/v1/long-term-worker/getUserInfo")
    Observable<NetwordResult<UserResumeBean>> get_user_info(@QueryMap Map<String, Object> params);

    /**
     * 面试评价接口
     */
    @POST("/v1/long-term-worker/evaluate")
    Observable<NetwordResult<Object>> interviews_evaluate(@Body RequestBody body);

    /**
     * 面试签到接口
     */
    @POST("/v1/long-term-worker/new_punch")
    Observable<NetwordResult<Object>> interviews_sign(@Body RequestBody body);

    /**
     * 面试通知接口
     *
     * @return InterviewBean
     */
    @GET("/v1/long-term-worker/newStaffInterview")
    Observable<NetwordResult<List<InterviewBean>>> interviews_list(@QueryMap Map<String, Object> params);

    @GET("/v1/abnormal/info")
    Observable<NetwordResult<WeiYueBean>> abnormalinfo(@QueryMap Map<String, Object> params);

    /**
     * Returns abnormal records as a plain List of WeiYueListsBean rather than the Pages wrapper
     * that getOrderList uses, so the response type carries no paging fields. Which records come
     * back is set only by the keys the caller puts in the map.
     */
    @GET("/v1/abnormal/list")
    Observable<NetwordResult<List<WeiYueListsBean>>> abnormallist(@QueryMap Map<String, Object> params);

    /**
     * 长工报名接口
     */
    @POST("/v1/long-term-worker/join")
    Observable<NetwordResult<Object>> recruitment_join(@Body RequestBody body);

    /**
     * 取消报名接口
     */
    @POST("/v1/long-term-worker/interviews/newCancel")
    Observable<NetwordResult<Object>> recruitment_cancel(@Body RequestBody body);

    /**
     * 我的技能
     **/
    @GET("/v1/my-skill-lists")
    Observable<NetwordResult<JiNengBean>> myskilllists(@QueryMap Map<String, Object> params);

    /**
     * 推荐岗位列表
     */
    @GET("/v1/long-term-worker/recruitment_new")
    Observable<NetwordResult<List<PositionListBean>>> recruitment(@QueryMap Map<String, Object> params);

    /**
     * 查询已报名中间人
     **/
    @GET("/v1/medium/order/list")
    Observable<NetwordResult<List<IntermediaryListBean>>> medium_order_list(@QueryMap Map<String, Object> params);

    /**
     * 取消报名
     **/
    @POST("/v1/medium/cancel_sign_up")
    Observable<NetwordResult<Object>> medium_cancel_sign_up(@Body RequestBody body);


    /**
     * 中间人详情
     **/
    @GET("/v1/medium/recruit_detail")
    Observable<NetwordResult<IntermediaryDetailBean>> medium_recruit_detail(@QueryMap Map<String, Object> params);

    /**
     * 直接报名
     **/
    @GET("/v1/medium/sign_up")
    Observable<NetwordResult<Object>> medium_sign_up(@QueryMap Map<String, Object> params);

    /**
     * 中间人列表
     **/
    @GET("/v1/medium/recruit/list")
    Observable<NetwordResult<List<IntermediaryBean>>> recruit_list(@QueryMap Map<String, Object> params);

    /**
     * 相关岗位职位列表
     **/
    @POST("/v1/long-term-worker/other_jobs")
    Observable<NetwordResult<List<PositionListBean>>> getOtherJobs(@Body RequestBody body);

    /**
     * 屏蔽接口
     **/
    @POST("/v1/set_not_like")
    Observable<NetwordResult<Object>> set_not_like(@Body RequestBody body);

    /**
     * 投诉提交接口
     **/
    @POST("/v1/long-term-worker/recruitment/report")
    Observable<NetwordResult<Object>> report_position(@Body RequestBody body);

    /**
     * 收藏
     */
    @POST("/v1/collect/add")
    Observable<NetwordResult<Object>> collectAdd(@Body RequestBody body);

    /**
     * 取消收藏
     */
    @POST("/v1/collect/cancel")
    Observable<NetwordResult<Object>> collectCancel(@Body RequestBody body);

    /**
     * 收藏列表
     */
    @GET("/v1/collect/list")
    Observable<NetwordResult<List<CollectBean>>> collectList(@QueryMap Map<String, Object> params);

    /**
     * 取消预约
     */
    @POST("/v1/task/cancelTask")
    Observable<NetwordResult<Object>> cancelTask(@Body RequestBody body);

    /**
     * 同意结束任务
     **/
    @POST("/v1/task/agreeEnd")
    Observable<NetwordResult<Object>> agree(@Body RequestBody body);

    /**
     * 任务详情接口
     */
    @POST("/v1/task/new-info")
    Observable<NetwordResult<OrderDetailBean>> getOrderDetail_v1(@Body RequestBody body);

    /**
     * 新任务详情接口
     */
    @POST("/v1/task/new-order-info")
    Observable<NetwordResult<OrderDetailBean>> getOrderDetail_v10(@Body RequestBody body);

    /**
     * 申述记录接口
     */
    @GET("/v1/user-appeal/list")
    Observable<NetwordResult<List<ShenSuRecordsBean>>> appealList(@QueryMap Map<String, Object> params);


    /**
     * 添加工作申述
     */
    @POST("/v1/user-appeal/add")
    Observable<NetwordResult<Object>> appealadd(@Body RequestBody body);


    /**
     * 申述详情页
     */
    @GET("/v1/user-appeal/info")
    Observable<NetwordResult<ShenSuDefailBean>> appealinfo(@QueryMap Map<String, Object> params);

    /**
     * 创建申述
     */
    @POST("/v1/appeal/create")
    Observable<NetwordResult<Object>> appealCreate(@Body RequestBody body);

    /**
     * 申述信息
     */
    @GET("/v1/appeal/info")
    Observable<NetwordResult<ExcepApplyDetailBean>> appealInfo(@QueryMap Map<String, Object> params);

    /**
     * 预约（下单）接口
     */
    @POST("/v1/task/take")
    Observable<NetwordResult<Object>> orderAccept(@Body RequestBody body);

    /**
     * 订单接口
     */
    @POST("/v1/task/list")
    Observable<NetwordResult<Pages<OrderListBean>>> getOrderList(@Body RequestBody body);

    /**
     * 预约中接口
     */
    @GET("/v1/task/enableOrders")
    Observable<NetwordResult<List<OrderListBean>>> enableOrders(@QueryMap Map<String, Object> params);

    /**
     * 任务详情接口
     */
    @POST("/v1/task/info")
    Observable<NetwordResult<OrderDetailBean>> getOrderDetail(@Body RequestBody body);

    /**
     * 打卡接口
     */
    @POST("/v1/punch/add")
    Observable<NetwordResult<PunchAddBean>> punchAdd(@Body RequestBody body);

    /**
     * 打卡信息接口
     */
    @GET("/v1/punch/info")
    Observable<NetwordResult<PunchInfoBean>> punchInfo(@QueryMap Map<String, Object> params);

    /**
     * 结束任务查询
     */
    @POST("/v1/punch/endTask")
    Observable<NetwordResult<PunchEndTaskBean>> punchEndTaskQuary(@Body RequestBody body);

    /**
     * 结束任务提交
     */
    @POST("/v1/punch/endTask")
    Observable<NetwordResult<PunchEndTaskBean>> punchEndTaskSubmit(@Body RequestBody body);

    /**
     * 结束任务提交
     */
    @POST("/v1/punch/new-end-task")
    Observable<NetwordResult<PunchEndTaskBean>> punchNewEndTaskSubmit(@Body RequestBody body);

    /**
     * 其他岗位收藏列表
     */
    @POST("/v1/long-term-worker/collect_list")
    Observable<NetwordResult<PositionCollectBean>> positionCollectList(@Body RequestBody body);

    /**
     * 其他岗位收藏
     */
    @POST("/v1/long-term-worker/position_collect")
    Observable<NetwordResult<Object>> collectPosition(@Body RequestBody body);

    /**
     * 取消收藏
     */
    @POST("/v1/long-term-worker/cancel_collect")
    Observable<NetwordResult<Object>> positonCollectCancel(@Body RequestBody body);

    /**
     * 获取匹配岗位接口
     */
    @POST("/v1/index/get-match")
    Observable<NetwordResult<JobDemandBean>> get_match(@Body RequestBody body);

    /**
     * 修订
     */
    @POST("/v1/task/changeOrder")
    Observable<NetwordResult<Object>> changeOrder(@Body RequestBody body);

    /**
     * 确定订单
     */
    @POST("/v1/task/dingOrder")
    Observable<NetwordResult<Object>> dingOrder(@Body RequestBody body);

    /**
     * 多岗位切换
     */
    @POST("/v1/index/getJobDemands")
    Observable<NetwordResult<List<JobDemandBean>>> getJobDemands(@Body RequestBody body);

    /**
     * 多岗位切换
     */
    @POST("/v1/task/jobDemands")
    Observable<NetwordResult<List<JobDemandBean>>> taskJobDemands(@Body RequestBody body);

    /**
     * 获取日结岗位匹配岗位数量
     *
     * @return 获取日结岗位匹配岗位数量
     */
    @GET("/v1/task/demand")
    Observable<NetwordResult<DayGoodConficationBean>> taskdemand(@QueryMap Map<String, Object> params);

    /**
     * 长工预约换日期接口
     */
    @POST("/v1/long-term-worker/changeMeetDate")
    Observable<NetwordResult<Object>> changeMeetDate(@Body RequestBody body);

    /**
     * 取消匹配接口
     **/
    @POST("/v1/index/cancelMatch")
    Observable<NetwordResult<Object>> cancelMatch(@Body RequestBody body);

    /**
     * 推荐列表
     **/
    @GET("/v1/best/list")
    Observable<NetwordResult<DayGoodParentBean>> bestlist(@QueryMap Map<String, Object> params);

    /**
     * 意见反馈
     **/
    @POST("/v1/best/feedback")
    Observable<NetwordResult<Object>> bestfeedback(@Body RequestBody body);

    /**
     * 二维码预约任务接口
     **/
    @POST("/v1/task/QrCodeTakeTask")
    Observable<NetwordResult<Object>> qrCodeTakeTask(@Body RequestBody body);


    /********************以下线下活动**********************/
    @POST("/v1/offline/task-end")
    Observable<NetwordResult<Object>> offline_task_end(@Body RequestBody body);

    /**
     * Records an offline punch. The payload type is Object, so any data the server returns stays
     * in whatever untyped form the JSON converter builds, and callers get no typed fields from it.
     */
    @POST("/v1/offline/task-punch-add")
    Observable<NetwordResult<Object>> offline_task_punch_add(@Body RequestBody body);

    /**
     * Reads offline punch state with a POST, so the lookup keys travel in the RequestBody rather
     * than the URL. The caller must build and encode that body, unlike the GET reads nearby that
     * take a map.
     */
    @POST("/v1/offline/task-punch-info")
    Observable<NetwordResult<TaskPunchInfo>> offline_task_punch_info(@Body RequestBody body);

    /**
     * Typed as OrderOfflineDetailBean, the same bean offline_order_info returns from a different
     * path. A change to that bean's fields therefore affects how both responses are parsed.
     */
    @GET("/v1/offline/task/info")
    Observable<NetwordResult<OrderOfflineDetailBean>> offline_task_info(@QueryMap Map<String, Object> params);

    /**
     * GET on task-get-order that parses a single OrderOfflineBean, not a list. The query map alone
     * decides which record the server answers with.
     */
    @GET("/v1/offline/task-get-order")
    Observable<NetwordResult<OrderOfflineBean>> offline_task_get_order(@QueryMap Map<String, Object> params);

    /**
     * Unlike the other offline POSTs except offline_task_punch_info, this one parses its response
     * into a bean, OrderOfflineTaskBean, instead of Object.
     */
    @POST("/v1/offline/task-create")
    Observable<NetwordResult<OrderOfflineTaskBean>> offline_task_create(@Body RequestBody body);

    /**
     * Adds an offline task to the collection. offline_task_collect_remove undoes it and
     * offline_task_collect_list reads the result, all on task-collect paths separate from
     * collectAdd and collectPosition.
     */
    @POST("/v1/offline/task-collect-add")
    Observable<NetwordResult<Object>> offline_task_collect_add(@Body RequestBody body);

    /**
     * Removal is a POST with a body, the mirror of offline_task_collect_add, and it returns only
     * the untyped result.
     */
    @POST("/v1/offline/task-collect-remove")
    Observable<NetwordResult<Object>> offline_task_collect_remove(@Body RequestBody body);

    /**
     * Returns collected offline tasks as a List of OrderOfflineCollectBean with no Pages wrapper,
     * filtered only by the query map.
     */
    @GET("/v1/offline/task-collect-list")
    Observable<NetwordResult<List<OrderOfflineCollectBean>>> offline_task_collect_list(@QueryMap Map<String, Object> params);

    /**
     * Cancels an offline task through a body posted to /v1/offline/task-cancel, a different path
     * from cancelTask, which posts to /v1/task/cancelTask.
     */
    @POST("/v1/offline/task-cancel")
    Observable<NetwordResult<Object>> offline_task_cancel(@Body RequestBody body);

    /**
     * Posts an offline report. Like report_position, it returns NetwordResult of Object, so no
     * typed data comes back.
     */
    @POST("/v1/offline/report")
    Observable<NetwordResult<Object>> offline_report(@Body RequestBody body);

    /**
     * The method name says order list, but the path is /v1/offline/task. The response is a List of
     * OffLineOrderBean, and its filters come from the query map.
     */
    @GET("/v1/offline/task")
    Observable<NetwordResult<List<OffLineOrderBean>>> offline_order_list(@QueryMap Map<String, Object> params);

    /**
     * Reads one offline order selected by the query map and parses the same bean as
     * offline_task_info.
     */
    @GET("/v1/offline/order/info")
    Observable<NetwordResult<OrderOfflineDetailBean>> offline_order_info(@QueryMap Map<String, Object> params);

    /**
     * Sends an offline order change in the request body. The result carries no typed data.
     */
    @POST("/v1/offline/order-change")
    Observable<NetwordResult<Object>> offline_order_change(@Body RequestBody body);

    /**
     * Offline counterpart of cancelMatch. It posts to /v1/offline/cancel-match instead of
     * /v1/index/cancelMatch, so the two calls are not interchangeable.
     */
    @POST("/v1/offline/cancel-match")
    Observable<NetwordResult<Object>> offline_cancel_match(@Body RequestBody body);

    /**
     * Sits below the offline marker, yet its path is under /v1/task. It posts a caller-built body
     * and parses the response into GongXiSureBean.
     */
    @POST("/v1/task/salary-show")
    Observable<NetwordResult<GongXiSureBean>> tasksalaryshow(@Body RequestBody body);

    /**
     * Posts to the enclosure confirm path. enclosureaddinfo shares the /v1/enclosure prefix, and
     * both return only the untyped result.
     */
    @POST("/v1/enclosure/confirm")
    Observable<NetwordResult<Object>> enclosureconfirm(@Body RequestBody body);

    @POST("/v1/enclosure/add-info")
    Observable<NetwordResult<Object>> enclosureaddinfo(@Body RequestBody body);


    /**
     * Parses a single InviteMsgBean rather than a List, even though the path reads invite-list.
     */
    @GET("/v1/task/invite-list")
    Observable<NetwordResult<InviteMsgBean>> invite_list(@QueryMap Map<String, Object> params);

    /**
     * GET on invite-remand that parses InviteInfoBean from the response, with its input taken from
     * the query map.
     */
    @GET("/v1/task/invite-remand")
    Observable<NetwordResult<InviteInfoBean>> invite_remand(@QueryMap Map<String, Object> params);

    /**
     * Uses GET, so its inputs travel in the URL query. invite_accept and invite_refuse, by
     * contrast, send theirs in a POST body.
     */
    @GET("/v1/task/invite-close")
    Observable<NetwordResult<Object>> inviteclose(@QueryMap Map<String, Object> params);

    /**
     * Posts a caller-built body to invite-accept and returns only the untyped result.
     * invite_refuse below has the same shape.
     */
    @POST("/v1/task/invite-accept")
    Observable<NetwordResult<Object>> invite_accept(@Body RequestBody body);

    @POST("/v1/task/invite-refuse")
    Observable<NetwordResult<Object>> invite_refuse(@Body RequestBody body);
}
