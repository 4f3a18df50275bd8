/*
 * Turns each service call into a one-call static helper. Each helper takes request parameters and
 * a NetworkCallBack, tags the callback with the matching ServiceApiEnum value and gets the request
 * Observable from a selector. It then passes that Observable through MyZNetwork.addObservable,
 * maps it with a fresh NetworkResultFunction and subscribes the callback. After subscribing, it
 * registers the callback with the shared ZNetRxUtils instance. Every request method follows this
 * same order and returns nothing, so the callback is the only channel for results and errors.
 * Exceptions thrown while building or subscribing are caught and passed to crashException, which
 * forwards them to the callback's onError.
 */
package ee.cysalin.com.api.service;

import ee.cysalin.com.anetwork.framwork.ZNetRxUtils;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.callback.NetworkResultFunction;
import ee.cysalin.com.api.common.CommonApiSelector;
import ee.cysalin.com.api.upload.MyZNetwork;
import ee.cysalin.com.bean.CkeckBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.ImOrderBean;
import ee.cysalin.com.bean.JobInfoBean;
import ee.cysalin.com.bean.JobOrderBean;
import ee.cysalin.com.bean.JobTypeBean;
import ee.cysalin.com.bean.Lable;
import ee.cysalin.com.bean.OrderDetail;
import ee.cysalin.com.bean.PersonalInfo;
import ee.cysalin.com.bean.QdOrderBean;
import ee.cysalin.com.bean.SelectItemBean;
import ee.cysalin.com.bean.TransferBean;
import ee.cysalin.com.bean.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 请求接口
 */
public class ServiceApiRequest {
    /**
     * 获取行业标签
     *
     * @param callBack 回调
     */
    public static void industry_label(NetworkCallBack<List<SelectItemBean>> callBack) {
        // The request carries only the shared map from NetCommonParams.commonObjectParam(); this
        // method takes no parameters of its own, as with job_labels, transfer_config and
        // transfer_users, so callers cannot add fields to these four requests.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The tag is set before anything is subscribed, so it is already in place when the
        // callback handles a result, an error, or the direct onError call made by crashException.
        callBack.setTag(ServiceApiEnum.INDUSTRY_LABEL);
        // A new function is made for each call; its type argument decides the type the callback
        // receives after map, here List<SelectItemBean>.
        NetworkResultFunction<List<SelectItemBean>> function = new NetworkResultFunction<>();
        // The try covers building the Observable, wiring the chain and registering the callback,
        // so a failure at any of these steps ends in crashException.
        try {
            // The Observable is held as a raw type, so the compiler does not check that the
            // element type produced by the selector matches what the function and callback expect;
            // a mismatch only shows up at runtime.
            Observable observable = ServiceApiSelector.industry_label(params);
            // The chain runs in this order: MyZNetwork.addObservable receives the request first,
            // map then applies the function, and the callback subscribes last, so it gets the
            // mapped value or an error raised by any earlier stage.
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            // The callback object itself is handed to the shared ZNetRxUtils instance only after
            // subscribe has returned; every request method in this class does the same.
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            // Only exceptions thrown synchronously while building or subscribing land here; errors
            // emitted later by the Observable reach the callback through the subscription instead.
            e.printStackTrace();
            // The stack trace is printed first, then the callback is told of the failure, so the
            // caller still hears of an error that happened before or during subscribe.
            crashException(callBack, e);
        }
    }

    /**
     * 获取工作标记
     *
     * @param callBack 回调
     */
    public static void job_labels(NetworkCallBack<List<Lable>> callBack) {
        // Same setup as industry_label with no caller parameters; the data is mapped to a list of
        // Lable.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        callBack.setTag(ServiceApiEnum.JOB_LABELS);
        NetworkResultFunction<List<Lable>> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.job_labels(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取转账配置
     *
     * @param callBack 回调
     */
    public static void transfer_config(NetworkCallBack<TransferBean> callBack) {
        // Common parameters only; the data is mapped to a single TransferBean rather than a list.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        callBack.setTag(ServiceApiEnum.transfer_config);
        NetworkResultFunction<TransferBean> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.transfer_config(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取调换人
     *
     * @param callBack 回调
     */
    public static void transfer_users(NetworkCallBack<Object> callBack) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        callBack.setTag(ServiceApiEnum.transfer_users);
        // The type argument is Object, so the callback receives the data with no concrete bean
        // type and has to inspect it itself; job_check, personal, label_config, job_operate and
        // several chat calls work the same way.
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.transfer_users(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 操作工作 抢单检测
     *
     * @param params   参数
     * @param callBack 回调
     */
    public static void job_check(Map<String, Object> params,
                                 NetworkCallBack<Object> callBack) {
        // From here on, the caller's map goes to the selector as given; these methods merge in no
        // common parameters, unlike the four methods above, so the caller supplies every field the
        // request needs.
        callBack.setTag(ServiceApiEnum.JOB_CHECK);

        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.job_check(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取招聘详情
     *
     * @param params   参数
     * @param callBack 回调
     */
    public static void job_info(Map<String, Object> params,
                                NetworkCallBack<JobInfoBean> callBack) {
        // The data is mapped to a single JobInfoBean; the steps are otherwise the same as in
        // job_check.
        callBack.setTag(ServiceApiEnum.JOB_INFO);
        NetworkResultFunction<JobInfoBean> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.job_info(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取标签列表
     *
     * @param params   参数
     * @param callBack 回调
     */
    public static void job_type(Map<String, String> params,
                                NetworkCallBack<List<JobTypeBean>> callBack) {
        // job_type is the only method here that takes Map<String, String> and passes that map type
        // straight to ServiceApiSelector.job_type; a caller holding a Map<String, Object> has to
        // convert it first.
        callBack.setTag(ServiceApiEnum.JOB_TYPE);
        NetworkResultFunction<List<JobTypeBean>> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.job_type(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取订单条件和工种条件
     */
    public static void job_order(Map<String, Object> params, NetworkCallBack<JobOrderBean> callBack) {
        // The data is mapped to a single JobOrderBean, while job_order_list further down maps its
        // data to a list of QdOrderBean.
        callBack.setTag(ServiceApiEnum.JOB_ORDER);
        NetworkResultFunction<JobOrderBean> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.job_order(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取个人信息
     */
    public static void personal_info(Map<String, Object> params, NetworkCallBack<PersonalInfo> callBack) {
        // personal_info maps the data into a PersonalInfo, while personal below gets back an
        // untyped Object; the two use different tags, PERSONAL_INFO and PERSONAL.
        callBack.setTag(ServiceApiEnum.PERSONAL_INFO);
        NetworkResultFunction<PersonalInfo> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.personal_info(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 提交个人信息
     */
    public static void personal(Map<String, Object> params, NetworkCallBack<Object> callBack) {
        callBack.setTag(ServiceApiEnum.PERSONAL);
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.personal(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取全部订单
     */
    public static void job_order_list(Map<String, Object> params,
                                      NetworkCallBack<List<QdOrderBean>> callBack) {
        callBack.setTag(ServiceApiEnum.JOB_ORDER_LIST);
        NetworkResultFunction<List<QdOrderBean>> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.job_order_list(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取订单详情
     */
    public static void order_detail(Map<String, Object> params,
                                    NetworkCallBack<OrderDetail> callBack) {
        // The data is mapped to a single OrderDetail; the map passed in is forwarded unchanged.
        callBack.setTag(ServiceApiEnum.ORDER_DETAIL);
        NetworkResultFunction<OrderDetail> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.order_detail(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 添加
     */
    public static void label_add(Map<String, Object> params, NetworkCallBack<JobTypeBean> callBack) {
        // The data comes back typed as a single JobTypeBean, the same element type that job_type
        // returns in a list.
        callBack.setTag(ServiceApiEnum.LABEL_ADD);
        NetworkResultFunction<JobTypeBean> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.label_add(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 登录
     */
    public static void login(Map<String, Object> params, NetworkCallBack<UserInfo> callBack) {
        // login and register below both map the data to UserInfo; only the tags LOGIN and REGISTER
        // tell their results apart on the callback.
        callBack.setTag(ServiceApiEnum.LOGIN);
        NetworkResultFunction<UserInfo> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.login(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 注册
     */
    public static void register(Map<String, Object> params, NetworkCallBack<UserInfo> callBack) {
        callBack.setTag(ServiceApiEnum.REGISTER);
        NetworkResultFunction<UserInfo> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.register(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 删除
     */
    public static void label_config(Map<String, Object> params,
                                    NetworkCallBack<Object> callBack) {
        // The doc comment says delete, but the tag is LABEL_CONFIG and the result is an untyped
        // Object.
        callBack.setTag(ServiceApiEnum.LABEL_CONFIG);
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.label_config(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 操作工作
     */
    public static void job_operate(Map<String, Object> params,
                                   NetworkCallBack<Object> callBack) {
        callBack.setTag(ServiceApiEnum.JOB_OPERATE);
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.job_operate(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 删除所有聊天记录
     */
    public static void delete_msg(Map<String, Object> params,
                                 NetworkCallBack callBack) {
        // delete_msg takes a raw NetworkCallBack, so a callback with any type argument compiles
        // here, and the function's result is passed to it unchecked.
        callBack.setTag(ServiceApiEnum.delete_msg);
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            // This is the only method that builds its Observable with CommonApiSelector instead of
            // ServiceApiSelector; the wrapping, mapping, subscription and registration that follow
            // are unchanged.
            Observable observable = CommonApiSelector.delete_msg(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取指定工作的聊天日志
     */
    public static void recruit_msg_log(Map<String, Object> params, NetworkCallBack<List<ImChatRoomMsgBean>> callBack) {
        // recruit_msg_log and newimgetlog below share the doc comment and the result type
        // List<ImChatRoomMsgBean>; they differ in selector method and tag.
        callBack.setTag(ServiceApiEnum.recruit_msg_log);
        NetworkResultFunction<List<ImChatRoomMsgBean>> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.recruit_msg_log(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取指定工作的聊天日志
     */
    public static void newimgetlog(Map<String, Object> params, NetworkCallBack<List<ImChatRoomMsgBean>> callBack) {
        callBack.setTag(ServiceApiEnum.newimgetlog);
        NetworkResultFunction<List<ImChatRoomMsgBean>> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.newimgetlog(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 删除指定工作的聊天日志
     */
    public static void newimdelalllog(Map<String, Object> params,
                                      NetworkCallBack<Object> callBack) {
        callBack.setTag(ServiceApiEnum.newimdelalllog);
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.newimdelalllog(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }


    /**
     * 发送消息
     */
    public static void msg_send(Map<String, Object> params, NetworkCallBack<ImChatRoomMsgBean> callBack) {
        callBack.setTag(ServiceApiEnum.msg_send);
        NetworkResultFunction<ImChatRoomMsgBean> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.msg_send(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 发送消息
     */
    public static void msg_find_order(Map<String, Object> params, NetworkCallBack<List<ImChatRoomMsgBean>> callBack) {
        // msg_find_order has the same doc comment as msg_send but its own selector method and tag,
        // and the data is mapped to a list of ImChatRoomMsgBean rather than a single message.
        callBack.setTag(ServiceApiEnum.msg_find_order);
        NetworkResultFunction<List<ImChatRoomMsgBean>> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.msg_find_order(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 环信获取留言列表
     */
    public static void im_match(Map<String, Object> params, NetworkCallBack<List<ImOrderBean>> callBack) {
        // The data is mapped to a list of ImOrderBean under the im_match tag.
        callBack.setTag(ServiceApiEnum.im_match);
        NetworkResultFunction<List<ImOrderBean>> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.im_match(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    public static void chat_index(Map<String, Object> params, NetworkCallBack<Object> callBack) {
        // The data stays an untyped Object, so the callback decides how to read it.
        callBack.setTag(ServiceApiEnum.chat_index);
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.chat_index(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 获取留言列表已读
     */
    public static void msg_read(Map<String, Object> params,
                                NetworkCallBack<Object> callBack) {
        callBack.setTag(ServiceApiEnum.msg_read);
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.msg_read(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 发送检测
     */
    public static void send_check(Map<String, Object> params,
                                  NetworkCallBack<CkeckBean> callBack) {
        // The data is mapped to a CkeckBean, so the callback receives a typed bean rather than a
        // raw Object.
        callBack.setTag(ServiceApiEnum.send_check);
        NetworkResultFunction<CkeckBean> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.send_check(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * 打开记录
     */
    public static void open_log(Map<String, Object> params, NetworkCallBack<Object> callBack) {
        // Same steps as the other calls; the tag constant is OPEN_LOG, whose value is open_log.
        callBack.setTag(ServiceApiEnum.OPEN_LOG);
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            Observable observable = ServiceApiSelector.open_log(params);
            MyZNetwork.addObservable(observable)
                    .map(function)
                    .subscribe(callBack);
            ZNetRxUtils.getInstance().addDisposable(callBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(callBack, e);
        }
    }

    /**
     * Used by every request method's catch block to turn a setup exception into a normal callback
     * error.
     */
    public static void crashException(NetworkCallBack callBack, Exception e) {
        // onError is called directly on the calling thread, outside the Rx chain, so the callback
        // receives the setup failure through the same method it uses for failed requests.
        callBack.onError(e);
        Exception exception = new Exception("这是正常的显示异常信息：" + e.getMessage(), e.getCause());
    }
}
