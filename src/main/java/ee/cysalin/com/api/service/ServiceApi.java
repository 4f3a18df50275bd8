/*
 * Retrofit interface that declares the HTTP endpoints for the host registered under the key
 * HOST_SERVICE, which both class annotations name. Each GET method sends its Map as URL query
 * parameters through @QueryMap. Each POST method sends a ready-built okhttp3 RequestBody, so the
 * caller encodes the body before calling. Every method returns an RxJava Observable of
 * NetwordResult around the expected data type, and the converter deserializes the response data
 * into that type. msg_send and msg_find_order both post to /customer-msg-send and differ only in
 * the declared result: a single ImChatRoomMsgBean versus a list of them. recruit_msg_log and
 * newimgetlog share a doc comment but request different paths, /recruit-msg-logs and
 * /customer-msg-logs.
 */
package ee.cysalin.com.api.service;

import ee.cysalin.com.anetwork.annotation.ZNetApi;
import ee.cysalin.com.anetwork.host.Host;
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
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * <p>
 *网络api
 */
@ZNetApi(host = "HOST_SERVICE")
@Host(host = "HOST_SERVICE")
public interface ServiceApi {

    /**
     * 获取行业标签
     */
    @GET("/employee-label-industry")
    Observable<NetwordResult<List<SelectItemBean>>> industry_label(@QueryMap Map<String, Object> params);

    /**
     * 获取工作标记
     */
    @GET("/employee-job-labels")
    Observable<NetwordResult<List<Lable>>> job_labels(@QueryMap Map<String, Object> params);

    /**
     * 获取转账配置
     **/
    @GET("/transfer-config")
    Observable<NetwordResult<TransferBean>> transfer_config(@QueryMap Map<String, Object> params);

    /**
     * 获取调换人
     **/
    @GET("/transfer-users")
    Observable<NetwordResult<Object>> transfer_users(@QueryMap Map<String, Object> params);

    /**
     * 操作工作 抢单检测
     */
    @GET("/employee-job-check")
    Observable<NetwordResult<Object>> job_check(@QueryMap Map<String, Object> params);

    /**
     * 获取招聘详情
     */
    @GET("/employee-job-info")
    Observable<NetwordResult<JobInfoBean>> job_info(@QueryMap Map<String, Object> params);

    /**
     * 获取标签列表
     */
    @GET("/employee-label-job-types")
    Observable<NetwordResult<List<JobTypeBean>>> job_type(@QueryMap Map<String, Object> params);

    /**
     * 获取订单条件和工种条件
     */
    @GET("/employee-job-order")
    Observable<NetwordResult<JobOrderBean>> job_order(@QueryMap Map<String, Object> params);

    /**
     * 获取全部订单
     */
    @GET("/employee-job-order-list")
    Observable<NetwordResult<List<QdOrderBean>>> job_order_list(@QueryMap Map<String, Object> params);

    /**
     * 获取订单详情
     */
    @GET("/employee-job-order-detail")
    Observable<NetwordResult<OrderDetail>> order_detail(@QueryMap Map<String, Object> params);

    /**
     * 添加
     */
    @POST("/employee-label-add")
    Observable<NetwordResult<JobTypeBean>> label_add(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("/login")
    Observable<NetwordResult<UserInfo>> login(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("/register")
    Observable<NetwordResult<UserInfo>> register(@Body RequestBody body);

    /**
     * 删除
     */
    @POST("/employee-label-config")
    Observable<NetwordResult<Object>> label_config(@Body RequestBody body);

    /**
     * 操作工作
     */
    @POST("/employee-job-operate")
    Observable<NetwordResult<Object>> job_operate(@Body RequestBody body);


    /**
     * 获取指定工作的聊天日志
     */
    @GET("/recruit-msg-logs")
    Observable<NetwordResult<List<ImChatRoomMsgBean>>> recruit_msg_log(@QueryMap Map<String, Object> params);

    /**
     * 获取指定工作的聊天日志
     */
    @GET("/customer-msg-logs")
    Observable<NetwordResult<List<ImChatRoomMsgBean>>> newimgetlog(@QueryMap Map<String, Object> params);

    /**
     * 删除指定工作的聊天日志
     */
    @POST("/customer-msg-delete")
    Observable<NetwordResult<Object>> newimdelalllog(@Body RequestBody body);

    /**
     * 发送消息
     */
    @POST("/customer-msg-send")
    Observable<NetwordResult<ImChatRoomMsgBean>> msg_send(@Body RequestBody body);

    /**
     * 发送消息
     */
    @POST("/customer-msg-send")
    Observable<NetwordResult<List<ImChatRoomMsgBean>>> msg_find_order(@Body RequestBody body);

    /**
     * 环信获取留言列表
     */
    @GET("/customer-orders")
    Observable<NetwordResult<List<ImOrderBean>>> im_match(@QueryMap Map<String, Object> params);

    /**
     * chat_index sends its map as query parameters to /chat/index and declares the data as Object.
     * No bean type is applied to the response, so whoever receives the result has to inspect and
     * interpret the data itself.
     */
    @GET("/chat/index")
    Observable<NetwordResult<Object>> chat_index(@QueryMap Map<String, Object> params);

    /**
     * 获取留言列表已读
     */
    @POST("/customer-msg-read")
    Observable<NetwordResult<Object>> msg_read(@Body RequestBody body);

    /**
     * 发送检测
     */
        @POST("/recruit-send-check")
    Observable<NetwordResult<CkeckBean>> send_check(@Body RequestBody body);

    /**
     * 打开记录
     */
    @POST("/app-open-log")
    Observable<NetwordResult<Object>> open_log(@Body RequestBody body);

    /**
     * 个人信息提交
     * */
    @POST("/certification-personal")
    Observable<NetwordResult<Object>> personal(@Body RequestBody body);

    /**
     * 获取个人信息
     * */
    @GET("/certification-personal-info")
    Observable<NetwordResult<PersonalInfo>> personal_info(@QueryMap Map<String, Object> params);
}
