/*
 * Wraps each recruitment, messaging, label, transfer and login endpoint of ServiceApi in a static
 * method that turns a loosely typed request object into a request argument and returns the
 * resulting Observable. Every method follows the same path: get the MyZNetwork singleton, ask it
 * for a ServiceApi proxy, convert bodyStr with one of two RequestBodyUtil helpers, and call the
 * matching ServiceApi method. Nothing here subscribes, so no request is made until the caller
 * subscribes to the returned Observable. Nothing catches exceptions, so any exception raised while
 * building the request argument reaches the caller through the declared throws clause.
 */
package ee.cysalin.com.api.service;

import ee.cysalin.com.anetwork.framwork.RequestBodyUtil;
import ee.cysalin.com.api.upload.MyZNetwork;
import ee.cysalin.com.bean.CkeckBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.ImOrderBean;
import ee.cysalin.com.bean.JobInfoBean;
import ee.cysalin.com.bean.JobOrderBean;
import ee.cysalin.com.bean.JobTypeBean;
import ee.cysalin.com.bean.Lable;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.OrderDetail;
import ee.cysalin.com.bean.PersonalInfo;
import ee.cysalin.com.bean.QdOrderBean;
import ee.cysalin.com.bean.SelectItemBean;
import ee.cysalin.com.bean.TransferBean;
import ee.cysalin.com.bean.UserInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Holds no fields, so the wrappers share no state. Adding an endpoint means declaring it on
 * ServiceApi and adding a wrapper of the same shape here.
 */
public class ServiceApiSelector {


    /**
     * 行业标签
     */
    public static Observable<NetwordResult<List<SelectItemBean>>> industry_label(Object bodyStr) throws Exception {
        // The proxy is fetched through the singleton on every call rather than cached in this
        // class. bodyStr goes through createMapParams, the helper used by most of the lookup
        // wrappers here.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .industry_label(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 检查
     */
    public static Observable<NetwordResult<Object>> job_check(Object bodyStr) throws Exception {
        // The payload type is Object, so callers get no parsed bean and can rely only on the
        // NetwordResult wrapper itself.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .job_check(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 常用标签
     */
    public static Observable<NetwordResult<List<Lable>>> job_labels(Object bodyStr) throws Exception {
        // Same createMapParams path as industry_label, but the payload is parsed as a list of
        // Lable instead of SelectItemBean.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .job_labels(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 转账配置
     */
    public static Observable<NetwordResult<TransferBean>> transfer_config(Object bodyStr) throws Exception {
        // Returns a single TransferBean rather than a list, and it is still built with
        // createMapParams.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .transfer_config(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * Same request form as transfer_config, but the result payload is left untyped as Object.
     */
    public static Observable<NetwordResult<Object>> transfer_users(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .transfer_users(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 招募详情
     */
    public static Observable<NetwordResult<JobInfoBean>> job_info(Object bodyStr) throws Exception {
        // Returns one JobInfoBean.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .job_info(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 应聘
     */
    public static Observable<NetwordResult<JobOrderBean>> job_order(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .job_order(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 订单详情
     */
    public static Observable<NetwordResult<OrderDetail>> order_detail(Object bodyStr) throws Exception {
        // Same shape as job_info, with the payload parsed as an OrderDetail.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .order_detail(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 申请记录
     */
    public static Observable<NetwordResult<List<QdOrderBean>>> job_order_list(Object bodyStr) throws Exception {
        // Returns a list of QdOrderBean.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .job_order_list(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 简历信息
     */
    public static Observable<NetwordResult<PersonalInfo>> personal_info(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .personal_info(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 简历保存
     */
    public static Observable<NetwordResult<Object>> personal(Object bodyStr) throws Exception {
        // Switches from createMapParams to createMapRequestBody. The helper chosen by each wrapper
        // must match the parameter type ServiceApi declares for that method, so swapping them
        // breaks compilation.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .personal(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 招募类型
     */
    public static Observable<NetwordResult<List<JobTypeBean>>> job_type(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .job_type(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * Yields the same ImChatRoomMsgBean list type as recruit_msg_log, but through its own
     * ServiceApi endpoint.
     */
    public static Observable<NetwordResult<List<ImChatRoomMsgBean>>> newimgetlog(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .newimgetlog(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 招工消息
     */
    public static Observable<NetwordResult<List<ImChatRoomMsgBean>>> recruit_msg_log(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .recruit_msg_log(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 添加常用标签
     */
    public static Observable<NetwordResult<JobTypeBean>> label_add(Object bodyStr) throws Exception {
        // Sent as a request body, and the reply carries a single JobTypeBean rather than a list.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .label_add(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 清空消息
     */
    public static Observable<NetwordResult<Object>> newimdelalllog(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .newimdelalllog(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 发布招工消息
     */
    public static Observable<NetwordResult<ImChatRoomMsgBean>> msg_send(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .msg_send(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 匹配的老板
     */
    public static Observable<NetwordResult<List<ImChatRoomMsgBean>>> msg_find_order(Object bodyStr) throws Exception {
        // Among the wrappers that return a List, this is the only one built with
        // createMapRequestBody; all the others use createMapParams.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .msg_find_order(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 追单二级菜单
     */
    public static Observable<NetwordResult<List<ImOrderBean>>> im_match(Object bodyStr) throws Exception {
        // Returns a list of ImOrderBean built from createMapParams.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .im_match(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 追单详情
     */
    public static Observable<NetwordResult<Object>> chat_index(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .chat_index(RequestBodyUtil.createMapParams(bodyStr));
    }

    /**
     * 消息已读
     */
    public static Observable<NetwordResult<Object>> msg_read(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .msg_read(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 发单验证
     */
    public static Observable<NetwordResult<CkeckBean>> send_check(Object bodyStr) throws Exception {
        // The only wrapper whose payload is a CkeckBean.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .send_check(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 登陆
     */
    public static Observable<NetwordResult<UserInfo>> login(Object bodyStr) throws Exception {
        // login and register both yield a UserInfo payload from a createMapRequestBody argument.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .login(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 注册
     */
    public static Observable<NetwordResult<UserInfo>> register(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .register(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 个性化标签
     */
    public static Observable<NetwordResult<Object>> label_config(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .label_config(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * 操作招募
     */
    public static Observable<NetwordResult<Object>> job_operate(Object bodyStr) throws Exception {
        // Posts through createMapRequestBody, and the payload is untyped.
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .job_operate(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

    /**
     * Has the same request-body form and untyped Object result as job_operate.
     */
    public static Observable<NetwordResult<Object>> open_log(Object bodyStr) throws Exception {
        return MyZNetwork
                .getInstance()
                .getApi(ServiceApi.class)
                .open_log(RequestBodyUtil.createMapRequestBody(bodyStr));
    }

}
