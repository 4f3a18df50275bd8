/*
 * Exposes one static method per server call for the employee side of the app. Each method gets the
 * shared MyZNetwork instance, asks it for the EmployeeApi implementation (CommonApi for the two
 * withdrawal calls), and converts the caller's argument with RequestBodyUtil. It then returns the
 * Observable from the matching interface method. No method keeps state, checks its input,
 * subscribes or handles errors, so threading, subscription and failure handling belong to the
 * caller. The methods do not depend on each other, so this code requires no call order.
 */
package ee.cysalin.com.api.employer;

import ee.cysalin.com.anetwork.framwork.RequestBodyUtil;
import ee.cysalin.com.api.common.CommonApi;
import ee.cysalin.com.api.upload.MyZNetwork;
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
import ee.cysalin.com.bean.WithdrawInfo;
import ee.cysalin.com.bean.WithdrawOrderBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Has no fields and only static methods, so there is no instance state to share or reset between
 * calls. Adding an endpoint means declaring it on the interface and copying one method here with
 * the helper that produces the type the interface method takes.
 */
public class EmployeeApiSelector {

  /**
   * Uses whatever instance MyZNetwork.getInstance() returns at call time, since nothing is held in
   * a field. The argument is typed Object, so the compiler does not check its shape;
   * RequestBodyUtil decides how it is turned into a body. The declared checked Exception must be
   * caught or rethrown by every caller.
   */
  public static Observable<NetwordResult<GongXiSureBean>> tasksalaryshow(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class).tasksalaryshow(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * The payload type is Object, so callers get no typed data and can rely only on the
   * NetwordResult wrapper to tell success from failure.
   */
  public static Observable<NetwordResult<Object>> enclosureconfirm(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class).enclosureconfirm(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Has the same body-encoded shape as enclosureconfirm; the two differ only in which interface
   * method they reach.
   */
  public static Observable<NetwordResult<Object>> enclosureaddinfo(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class).enclosureaddinfo(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * 优选好品
   */
  public static Observable<NetwordResult<DayGoodConficationBean>> taskdemand(Object map) throws Exception {
    // Unlike the body-based calls above, this one encodes the argument with createMapParams. The
    // helper's result must be accepted by the matching EmployeeApi method or the class will not
    // compile, so switching helpers also means changing the interface declaration.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .taskdemand(RequestBodyUtil.createMapParams(map));
  }

  /**
   * A write-style call, sent as a request body built by createMapRequestBody.
   */
  public static Observable<NetwordResult<Object>> bestfeedback(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .bestfeedback(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * The result is a single DayGoodParentBean rather than a List, so callers must read any items
   * through that bean.
   */
  public static Observable<NetwordResult<DayGoodParentBean>> bestlist(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .bestlist(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Sent through createMapParams, like most read-style calls in this class.
   */
  public static Observable<NetwordResult<JiNengBean>> myskilllists(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .myskilllists(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Closing an invite goes through createMapParams, while invite_accept and invite_refuse send
   * request bodies. Keep each pairing as it is, because the interface method's parameter type
   * fixes which helper compiles.
   */
  public static Observable<NetwordResult<Object>> inviteclose(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .inviteclose(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Sent as a request body; the untyped Object payload means only the wrapper carries the outcome.
   */
  public static Observable<NetwordResult<Object>> appealadd(Object map) throws Exception {
    return MyZNetwork.getInstance().getApi(EmployeeApi.class)
        .appealadd(RequestBodyUtil.createMapRequestBody(map));
  }

  /***
   * 违约赔偿通知列表
   */
  public static Observable<NetwordResult<List<WeiYueListsBean>>> abnormallist(Object map) throws Exception {
    // The list comes straight inside NetwordResult with no Pages wrapper, so any paging values
    // have to travel in the argument rather than come back beside the items.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .abnormallist(RequestBodyUtil.createMapParams(map));
  }

  /***
   * 违约赔偿通知详情
   */
  public static Observable<NetwordResult<WeiYueBean>> abnormalinfo(Object map) throws Exception {
    // The detail counterpart of abnormallist; it is sent as params and returns one WeiYueBean.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .abnormalinfo(RequestBodyUtil.createMapParams(map));
  }

  /***
   * 考核订单列表
   */
  public static Observable<NetwordResult<List<KaoHeOrderBean>>> assesslist(Object map) throws Exception {
    // Returns a bare List<KaoHeOrderBean>, in the same unpaged form as abnormallist.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .assesslist(RequestBodyUtil.createMapParams(map));
  }

  /***
   * 考核订单详情
   */
  public static Observable<NetwordResult<KaoheDetailBean>> assessdetail(Object map) throws Exception {
    // Param-encoded detail lookup returning one KaoheDetailBean.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .assessdetail(RequestBodyUtil.createMapParams(map));
  }

  /**
   * 考核申诉
   */
  public static Observable<NetwordResult<Object>> assessadd(Object map) throws Exception {
    // Reads in this class mostly use createMapParams and writes mostly use createMapRequestBody,
    // as here. The pattern is not a rule: getOrderDetail reads with a body and medium_sign_up
    // writes with params.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .assessadd(RequestBodyUtil.createMapRequestBody(map));
  }


  /***
   *  申诉详情
   */
  public static Observable<NetwordResult<ShenSuDefailBean>> appealinfo(Object map) throws Exception {
    // Differs from appealInfo further down only in letter case. The two reach different interface
    // methods and return different types (ShenSuDefailBean here, ExcepApplyDetailBean there), so
    // check the spelling before calling.
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .appealinfo(RequestBodyUtil.createMapParams(map));
  }

  /***
   * 申诉列表、申诉记录
   */
  public static Observable<NetwordResult<List<ShenSuRecordsBean>>> appealList(Object map) throws Exception {
    // Param-encoded and returns an unpaged List<ShenSuRecordsBean>.
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .appealList(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Accepting an invite sends a request body with an untyped Object result.
   */
  public static Observable<NetwordResult<Object>> invite_accept(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .invite_accept(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Despite the list-style name, the payload is a single InviteMsgBean, not a List.
   */
  public static Observable<NetwordResult<InviteMsgBean>> invite_list(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .invite_list(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Refusal is body-encoded like invite_accept, unlike inviteclose, which uses params.
   */
  public static Observable<NetwordResult<Object>> invite_refuse(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .invite_refuse(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Param-encoded and returns one InviteInfoBean.
   */
  public static Observable<NetwordResult<InviteInfoBean>> invite_remand(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .invite_remand(RequestBodyUtil.createMapParams(map));
  }

  /**
   * 获取附近企业
   */
  public static Observable<NetwordResult<List<MapMarkerBean>>> getNearCompany(Object map) throws Exception {
    // The argument goes in a request body even though this is a lookup, and the result is a
    // List<MapMarkerBean>.
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .getNearCompany(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Body-encoded and returns a List<JobDemandBean>, the same element type that get_match returns
   * on its own.
   */
  public static Observable<NetwordResult<List<JobDemandBean>>> getJobDemands(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .getJobDemands(RequestBodyUtil.createMapRequestBody(map));
  }


  /**
   * Returns a single JobDemandBean, while getJobDemands and taskJobDemands return lists of the
   * same type.
   */
  public static Observable<NetwordResult<JobDemandBean>> get_match(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .get_match(RequestBodyUtil.createMapRequestBody(map));
  }


  /**
   * Same request and result shape as getJobDemands; the two differ only in the interface method
   * they reach.
   */
  public static Observable<NetwordResult<List<JobDemandBean>>> taskJobDemands(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .taskJobDemands(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Param-encoded with an Object result, so callers see only success or failure through the
   * wrapper.
   */
  public static Observable<NetwordResult<Object>> closeShow(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .closeShow(RequestBodyUtil.createMapParams(map));
  }

  /**
   * The only call in this class whose payload is wrapped in Pages, so list handling written for
   * the other List-returning calls does not fit this result without unwrapping it first.
   */
  public static Observable<NetwordResult<Pages<OrderListBean>>> getOrderList(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .getOrderList(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Body-encoded action with an untyped Object result.
   */
  public static Observable<NetwordResult<Object>> cancelMatch(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .cancelMatch(RequestBodyUtil.createMapRequestBody(map));
  }


  /**
   * Body-encoded action with an untyped Object result.
   */
  public static Observable<NetwordResult<Object>> changeOrder(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .changeOrder(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * One of three separate favourite families here: orders (collectAdd, collectCancel,
   * collectList), positions (collectPosition and its partners) and offline tasks (the
   * offline_task_collect_* calls). Each family reaches its own interface methods, so adding to one
   * does not touch the others.
   */
  public static Observable<NetwordResult<Object>> collectAdd(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .collectAdd(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * The case-differing twin of appealinfo above; it returns ExcepApplyDetailBean.
   */
  public static Observable<NetwordResult<ExcepApplyDetailBean>> appealInfo(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .appealInfo(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Creates an appeal through a request body; the result is untyped.
   */
  public static Observable<NetwordResult<Object>> appealCreate(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .appealCreate(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Body-encoded action with an untyped Object result.
   */
  public static Observable<NetwordResult<Object>> orderAccept(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .orderAccept(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Returns the same OrderListBean elements as getOrderList, but as a bare List sent through
   * params rather than a Pages result from a body.
   */
  public static Observable<NetwordResult<List<OrderListBean>>> enableOrders(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .enableOrders(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Uses createMapParams even though it changes state, unlike cancelTask just below.
   */
  public static Observable<NetwordResult<Object>> cancelremind(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .cancelremind(RequestBodyUtil.createMapParams(map));
  }

  public static Observable<NetwordResult<Object>> cancelTask(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .cancelTask(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Body-encoded removal from the order favourites; the matching list read is collectList.
   */
  public static Observable<NetwordResult<Object>> collectCancel(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .collectCancel(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Param-encoded read of the order favourites, returning a List<CollectBean>.
   */
  public static Observable<NetwordResult<List<CollectBean>>> collectList(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .collectList(RequestBodyUtil.createMapParams(map));
  }

  /**
   * getOrderDetail, getOrderDetail_v1 and getOrderDetail_v10 all send a body and all return
   * OrderDetailBean. Only the interface method reached differs, so switching between them needs no
   * change in callers' result handling.
   */
  public static Observable<NetwordResult<OrderDetailBean>> getOrderDetail(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .getOrderDetail(RequestBodyUtil.createMapRequestBody(map));
  }

  public static Observable<NetwordResult<OrderDetailBean>> getOrderDetail_v1(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .getOrderDetail_v1(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Same request and result types as getOrderDetail and getOrderDetail_v1; only the interface
   * method it reaches differs.
   */
  public static Observable<NetwordResult<OrderDetailBean>> getOrderDetail_v10(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .getOrderDetail_v10(RequestBodyUtil.createMapRequestBody(map));
  }

  public static Observable<NetwordResult<Object>> dingOrder(Object map) throws Exception{
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .dingOrder(RequestBodyUtil.createMapRequestBody(map));
  }

  public static Observable<NetwordResult<Object>> agree(Object map ) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .agree(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * 打卡查询
   */
  public static Observable<NetwordResult<PunchInfoBean>> punchInfo(Object map ) throws Exception {
    // Reads punch status through createMapParams, while punchAdd and the end-task calls below send
    // bodies.
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .punchInfo(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Unlike most write calls here, this one returns a typed payload, PunchAddBean, instead of
   * Object.
   */
  public static Observable<NetwordResult<PunchAddBean>> punchAdd(Object map ) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .punchAdd(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * The query and both submit calls share PunchEndTaskBean as their result type, so one handler
   * type can process any of the three.
   */
  public static Observable<NetwordResult<PunchEndTaskBean>> punchEndTaskQuary(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .punchEndTaskQuary(RequestBodyUtil.createMapRequestBody(map));
  }

  public static Observable<NetwordResult<PunchEndTaskBean>> punchEndTaskSubmit(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .punchEndTaskSubmit(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Same shape as punchEndTaskSubmit; only the interface method it reaches differs.
   */
  public static Observable<NetwordResult<PunchEndTaskBean>> punchNewEndTaskSubmit(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .punchNewEndTaskSubmit(RequestBodyUtil.createMapRequestBody(map));
  }


  /**
   * Body-encoded with an Object result; nothing here uses the result for control flow.
   */
  public static Observable<NetwordResult<Object>> qrCodeTakeTask(Object map) throws Exception {
    return MyZNetwork.getInstance()
      .getApi(EmployeeApi.class)
      .qrCodeTakeTask(RequestBodyUtil.createMapRequestBody(map));
  }

  public static Observable<NetwordResult<List<PositionListBean>>> recruitment(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .recruitment(RequestBodyUtil.createMapParams(map));
  }

  /**
   * The Java name is camelCase but the interface method it calls is recruitment_info. Searching
   * for one name will not find the other.
   */
  public static Observable<NetwordResult<PositionDetailBean>> recruitmentInfo(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .recruitment_info(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Calls recruitment_join on the interface; the camelCase wrapper name and the underscored
   * interface name differ in the same way as recruitmentInfo.
   */
  public static Observable<NetwordResult<Object>> recruitmentJoin(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .recruitment_join(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Here the wrapper and the interface method share the underscored name, unlike recruitmentInfo
   * and recruitmentJoin above.
   */
  public static Observable<NetwordResult<Object>> recruitment_cancel(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .recruitment_cancel(RequestBodyUtil.createMapRequestBody(map));
  }


  /**
   *  我的-我的经历-工作经历列表
   */
  public static Observable<NetwordResult<List<ExperienceBean>>> experience_list(Object map) throws Exception {
    // Param-encoded and returns an unpaged List<ExperienceBean>.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .experience_list(RequestBodyUtil.createMapParams(map));
  }


  /**
   * 我的-余额-提现列表
   */
  public static Observable<NetwordResult<List<WithdrawOrderBean>>> withdraw_order_list(Object map) throws Exception {
    // One of only two calls that go through CommonApi instead of EmployeeApi. Moving it or
    // renaming it must follow CommonApi's declaration, not EmployeeApi's.
    return MyZNetwork.getInstance()
            .getApi(CommonApi.class)
            .withdraw_order_list(RequestBodyUtil.createMapParams(map));
  }


  /**
   * 我的-余额-提现界面展示
   */
  public static Observable<NetwordResult<WithdrawInfo>> withdraw_can_info(Object map) throws Exception {
    // Also uses CommonApi, like withdraw_order_list, and returns one WithdrawInfo.
    return MyZNetwork.getInstance()
            .getApi(CommonApi.class)
            .withdraw_can_info(RequestBodyUtil.createMapParams(map));
  }

  /**
   * 我的-工作经验-工作经历详情
   */
  public static Observable<NetwordResult<ExperienceDetailBean>> experience_info(Object map) throws Exception {
    // The param-encoded read that pairs with the body-encoded delete, add and edit calls that
    // follow.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .experience_info(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Body-encoded write with an untyped Object result, like experience_add and experience_edit
   * below.
   */
  public static Observable<NetwordResult<Object>> experience_delete(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .experience_delete(RequestBodyUtil.createMapRequestBody(map));
  }

  public static Observable<NetwordResult<Object>> experience_add(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .experience_add(RequestBodyUtil.createMapRequestBody(map));
  }


  public static Observable<NetwordResult<Object>> experience_edit(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .experience_edit(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Body-encoded with an Object result.
   */
  public static Observable<NetwordResult<Object>> report_position(Object map) throws Exception {
    return MyZNetwork.getInstance()
            .getApi(EmployeeApi.class)
            .report_position(RequestBodyUtil.createMapRequestBody(map));
  }


  /***************************************面试*****************************************/
  public static Observable<NetwordResult<List<InterviewBean>>> interviews_list(Object map) throws Exception {
    // Param-encoded and returns a List<InterviewBean>; the evaluate and sign calls that follow
    // send bodies.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .interviews_list(RequestBodyUtil.createMapParams(map));
  }

  public static Observable<NetwordResult<Object>> interviews_evaluate(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .interviews_evaluate(RequestBodyUtil.createMapRequestBody(map));
  }


  /**
   * Body-encoded action with an untyped Object result.
   */
  public static Observable<NetwordResult<Object>> interviews_sign(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .interviews_sign(RequestBodyUtil.createMapRequestBody(map));
  }


  /***************************************录取通知书*****************************************/
  public static Observable<NetwordResult<List<EmploymentBean>>> notice_list(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .notice_list(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Returns the same EmploymentBean type that notice_list uses for its elements, so one bean type
   * serves both list rows and detail.
   */
  public static Observable<NetwordResult<EmploymentBean>> notice_info(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .notice_info(RequestBodyUtil.createMapParams(map));
  }


  /**
   * Not the same call as getJobSreen further down. This one returns ScreenBean and reaches
   * get_job_sreen; the other returns SreenBean.
   */
  public static Observable<NetwordResult<ScreenBean>> get_job_sreen(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .get_job_sreen(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Param-encoded and returns one UserResumeBean.
   */
  public static Observable<NetwordResult<UserResumeBean>> get_user_info(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .get_user_info(RequestBodyUtil.createMapParams(map));
  }


  /**
   * Distinct from punchInfo: it reaches get_punch_info and returns SignInfoBean rather than
   * PunchInfoBean.
   */
  public static Observable<NetwordResult<SignInfoBean>> get_punch_info(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .get_punch_info(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Param-encoded and returns one IsFeedbackBean.
   */
  public static Observable<NetwordResult<IsFeedbackBean>> get_is_feedback(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .get_is_feedback(RequestBodyUtil.createMapParams(map));
  }

  /**职位-收藏*/
  public static Observable<NetwordResult<Object>> collectPosition(Object map) throws Exception {
    // Favourite actions for positions are body-encoded, like those for orders.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .collectPosition(RequestBodyUtil.createMapRequestBody(map));
  }

  /**职位-收藏-取消收藏*/
  public static Observable<NetwordResult<Object>> positonCollectCancel(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .positonCollectCancel(RequestBodyUtil.createMapRequestBody(map));
  }

  /**职位-收藏列表*/
  public static Observable<NetwordResult<PositionCollectBean>> positionCollectList(Object map) throws Exception {
    // Although it reads a list, it sends a request body and returns one PositionCollectBean rather
    // than a List.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .positionCollectList(RequestBodyUtil.createMapRequestBody(map));
  }

  /**设置意向*/
  public static Observable<NetwordResult<Object>> intention(Object map) throws Exception {
    // Body-encoded with an untyped Object result.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .intention(RequestBodyUtil.createMapRequestBody(map));
  }

  /**职位-筛选条件*/
  public static Observable<NetwordResult<SreenBean>> getJobSreen(Object map) throws Exception {
    // Returns SreenBean. Compare get_job_sreen, which returns ScreenBean from a different
    // interface method.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .getJobSreen(RequestBodyUtil.createMapParams(map));
  }


  /**相关推荐*/
  public static Observable<NetwordResult<List<PositionListBean>>> getOtherJobs(Object map) throws Exception {
    // getOtherJobs and getOtherJobsList send the same kind of body and return the same
    // List<PositionListBean>. They differ only in the interface method reached.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .getOtherJobs(RequestBodyUtil.createMapRequestBody(map));
  }

  /**获取有续的排班时间*/
  public static Observable<NetwordResult<List<MeetDateBean>>> getMeetDate(Object map) throws Exception {
    // getMeetDate sends a body while getFilterDate below sends params, yet both return
    // List<MeetDateBean>, so the same handling works for either result.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .getMeetDate(RequestBodyUtil.createMapRequestBody(map));
  }

  /**过滤排班时间*/
  public static Observable<NetwordResult<List<MeetDateBean>>> getFilterDate(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .getFilterDate(RequestBodyUtil.createMapParams(map));
  }

  /**
   * Body-encoded action with an untyped Object result.
   */
  public static Observable<NetwordResult<Object>> newCreate(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .newCreate(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * Body-encoded with an Object result, like newCreate above.
   */
  public static Observable<NetwordResult<Object>> changeMeetDate(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .changeMeetDate(RequestBodyUtil.createMapRequestBody(map));
  }

  /**
   * The twin of getOtherJobs; only the interface method it reaches differs.
   */
  public static Observable<NetwordResult<List<PositionListBean>>> getOtherJobsList(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .getOtherJobsList(RequestBodyUtil.createMapRequestBody(map));
  }

  /** 获取中介任务列表*/
  public static Observable<NetwordResult<List<IntermediaryBean>>> recruit_list(Object map) throws Exception {
    // Param-encoded list of IntermediaryBean; the detail and order-list reads that follow use
    // params too.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .recruit_list(RequestBodyUtil.createMapParams(map));
  }

  /**中介任务 报名*/
  public static Observable<NetwordResult<Object>> medium_sign_up(Object map) throws Exception {
    // Signing up uses createMapParams, but cancelling the sign-up below uses a request body, so
    // the two halves of the flow are encoded differently.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .medium_sign_up(RequestBodyUtil.createMapParams(map));
  }

  /**中介任务 获取详情*/
  public static Observable<NetwordResult<IntermediaryDetailBean>> medium_recruit_detail(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .medium_recruit_detail(RequestBodyUtil.createMapParams(map));
  }

  /**中介任务 获取补货订单列表*/
  public static Observable<NetwordResult<List<IntermediaryListBean>>> medium_order_list(Object map) throws Exception {
    // Param-encoded and returns a List<IntermediaryListBean>.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .medium_order_list(RequestBodyUtil.createMapParams(map));
  }

  /**中介任务 撤销报名*/
  public static Observable<NetwordResult<Object>> medium_cancel_sign_up(Object map) throws Exception {
    // Body-encoded, unlike medium_sign_up, even though the two form one sign-up and cancel pair.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .medium_cancel_sign_up(RequestBodyUtil.createMapRequestBody(map));
  }

//离线任务=================================================================================================start
  /**离线任务 获取补货订单列表*/
  public static Observable<NetwordResult<List<OffLineOrderBean>>> offline_order_list(Object map) throws Exception {
    // Reads in the offline group use createMapParams and most writes use bodies.
    // offline_task_get_order is the exception: it takes an order through params.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_order_list(RequestBodyUtil.createMapParams(map));
  }

  /**离线任务 获取详情*/
  public static Observable<NetwordResult<OrderOfflineDetailBean>> offline_task_info(Object map) throws Exception {
    // offline_task_info and offline_order_info both return OrderOfflineDetailBean, so one detail
    // screen type can be filled from either.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_info(RequestBodyUtil.createMapParams(map));
  }

  /**离线订单 获取详情*/
  public static Observable<NetwordResult<OrderOfflineDetailBean>> offline_order_info(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_order_info(RequestBodyUtil.createMapParams(map));
  }

  /**离线任务 领取任务*/
  public static Observable<NetwordResult<OrderOfflineBean>> offline_task_get_order(Object map) throws Exception {
    // A state-changing call sent as params, and it returns a typed OrderOfflineBean rather than
    // Object.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_get_order(RequestBodyUtil.createMapParams(map));
  }

  /**离线订单 获取收藏列表*/
  public static Observable<NetwordResult<List<OrderOfflineCollectBean>>> offline_task_collect_list(Object map) throws Exception {
    // Param-encoded and returns a List<OrderOfflineCollectBean>; the add and remove calls that
    // follow use bodies.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_collect_list(RequestBodyUtil.createMapParams(map));
  }

  /**离线订单 添加收藏*/
  public static Observable<NetwordResult<Object>> offline_task_collect_add(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_collect_add(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线订单 取消收藏*/
  public static Observable<NetwordResult<Object>> offline_task_collect_remove(Object map) throws Exception {
    // Body-encoded removal from the offline favourites, paired with offline_task_collect_add.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_collect_remove(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线任务 取消报名*/
  public static Observable<NetwordResult<Object>> offline_cancel_match(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_cancel_match(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线订单 转发订单*/
  public static Observable<NetwordResult<Object>> offline_order_change(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_order_change(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线任务 转发任务*/
  public static Observable<NetwordResult<OrderOfflineTaskBean>> offline_task_create(Object map) throws Exception {
    // The only offline write that returns a typed payload through a body, an OrderOfflineTaskBean;
    // offline_task_cancel below returns Object.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_create(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线任务 取消转发任务*/
  public static Observable<NetwordResult<Object>> offline_task_cancel(Object map) throws Exception {
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_cancel(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线任务 结单*/
  public static Observable<NetwordResult<Object>> offline_task_end(Object map) throws Exception {
    // Body-encoded with an untyped Object result.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_end(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线任务(打卡管理)*/
  public static Observable<NetwordResult<TaskPunchInfo>> offline_task_punch_info(Object map) throws Exception {
    // Sends a body even though it reads data, and returns TaskPunchInfo rather than the
    // PunchInfoBean used by the online punchInfo call.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_punch_info(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线任务(打卡管理)*/
  public static Observable<NetwordResult<Object>> offline_task_punch_add(Object map) throws Exception {
    // Body-encoded with an Object result; the typed punch status comes from
    // offline_task_punch_info.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_task_punch_add(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线任务(举报)*/
  public static Observable<NetwordResult<Object>> offline_report(Object map) throws Exception {
    // Body-encoded with an Object result; separate from report_position, which reaches a different
    // interface method.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .offline_report(RequestBodyUtil.createMapRequestBody(map));
  }

  /**离线订单(不感兴趣)*/
  public static Observable<NetwordResult<Object>> set_not_like(Object map) throws Exception {
    // The last call in the offline group; like most writes here, it sends a body and returns an
    // untyped Object.
    return MyZNetwork.getInstance()
        .getApi(EmployeeApi.class)
        .set_not_like(RequestBodyUtil.createMapRequestBody(map));
  }
//离线任务=================================================================================================end
}
