/*
 * Presenter that turns order-screen actions into network requests and reports every stage of each
 * request to the view it was built with. Most methods start from the parameter map that
 * NetCommonParams.commonObjectParam() supplies, add their own keys, and pass it with a
 * NetworkCallBack wrapping a BaseCallBack to CommonApiRequest, EmployeeApiRequest or
 * ServiceApiRequest. Each callback forwards onBegin, onEnd, onSuccess and onFailure to getView(),
 * passing along the tag it received so the view can tell which request answered. The presenter
 * keeps no fields of its own. The only chained call is bindAlipay, which on success starts
 * getMyInfo, and getMyInfo saves the returned user through UserUtil before the view hears of it.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.api.service.ServiceApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.GongXiSureBean;
import ee.cysalin.com.bean.OrderDetail;
import ee.cysalin.com.bean.OrderDetailBean;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;

import java.util.Map;

/**
 * 订单详情
 */

public class OrderDetailPresenter extends BasePresenter<IBaseView> {
    /**
     * Hands the view to BasePresenter; every callback below reaches it again through getView().
     */
    public OrderDetailPresenter(IBaseView view) {
        super(view);
    }


    /**
     * Binds an Alipay account by sending the given authorization code under the key auth_code. On
     * success it shows a toast, refreshes the user profile and then reports success.
     */
    public void bindAlipay(String authCode) {
        // Request-specific keys are added to the map that NetCommonParams returns for the common
        // parameters.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("auth_code", authCode);
        // The anonymous BaseCallBack is wrapped in a NetworkCallBack, which the request helper
        // invokes. The same four-method forwarding pattern repeats in every method of this class.
        CommonApiRequest.bindAlipay(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                ToastUtil.show("支付宝绑定成功");
                // getMyInfo is started before the view's onSuccess for the bind. The view will
                // therefore also get begin, end and success or failure callbacks for the profile
                // request, under that request's own tag.
                getMyInfo();
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                // Failures reach the view only as the exception's code and message; the exception
                // object itself is not passed on.
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * Fetches the current user's profile. It passes null instead of a parameter map, so this call
     * adds no common parameters of its own.
     */
    public void getMyInfo() {
        CommonApiRequest.getUserInfo(null, new NetworkCallBack<>(new BaseCallBack<UserInfoBean>() {

                    @Override
                    public void onSuccess(String tag, UserInfoBean baseBean) {
                        // The profile is stored through UserUtil before the view is notified. Code
                        // in the view's onSuccess that reads UserUtil therefore already sees the
                        // new data.
                        UserUtil.getInstance().saveUserInfo(baseBean);
                        getView().onSuccess(tag, baseBean);
                    }

                    @Override
                    public void onFail(String tag, NetwordException e) {
                        getView().onFailure(tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String tag) {
                        getView().onBegin(tag);
                    }

                    @Override
                    public void onEnd(String tag) {
                        getView().onEnd(tag);
                    }
                })
        );
    }


    /**
     * The String argument is sent as task_id, and the reply is parsed as a GongXiSureBean. For
     * example, tasksalaryshow("57") sends task_id=57 alongside the common parameters.
     */
    public void tasksalaryshow(String orderId) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("task_id", orderId);
        EmployeeApiRequest.tasksalaryshow(map, new NetworkCallBack<>(new BaseCallBack<GongXiSureBean>() {
            @Override
            public void onSuccess(String tag, GongXiSureBean baseBean) {
                getView().onSuccess(tag, baseBean);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * Sends both id and type unchanged; no range check is made on either value here.
     */
    public void cancelremind(int id, int type) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("type", type);
        EmployeeApiRequest.cancelremind(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }


    /**
     * Sends only the given id under the key id. The result is untyped (Object) and goes straight
     * to the view.
     */
    public void dingOrder(int id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        EmployeeApiRequest.dingOrder(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }



    /**
     * Uses the key oid rather than id, matching what EmployeeApiRequest.orderAccept is given here.
     */
    public void orderAccept(int oid){
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("oid",oid);
        EmployeeApiRequest.orderAccept(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }




    /**
     * Like orderAccept, sends the order as oid; only the request helper differs.
     */
    public void collectAdd(int oid){
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("oid", oid);
        EmployeeApiRequest.collectAdd(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        getView().onSuccess(tag, data);
                    }

                    @Override
                    public void onFail(String tag, NetwordException e) {
                        getView().onFailure(tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String tag) {
                        getView().onBegin(tag);
                    }

                    @Override
                    public void onEnd(String tag) {
                        getView().onEnd(tag);
                    }
                })
        );
    }

    /**
     * Sends oid and, when reasonId is positive, a reason_id. For example, changeOrder(12, 0) sends
     * only oid=12, while changeOrder(12, 3) also sends reason_id=3. Zero or a negative value
     * therefore means no reason.
     */
    public void changeOrder(int oid,int reasonId){
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("oid",oid);
        // Keys not added here are simply absent from the request, not sent as zero.
        if (reasonId>0){
            map.put("reason_id",reasonId);
        }
        EmployeeApiRequest.changeOrder(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }


    /**
     * Sends only id; the response is untyped and forwarded as is.
     */
    public void agree(int id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        EmployeeApiRequest.agree(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }







    /**
     * 用于取消匹配
     */
    public void cancelMatch(int type) {
        // Only type is sent. Unlike cancelTask, no id is included, so the request names no
        // particular order.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("type", type);

        // Same forwarding callback as the other methods; nothing is cached or changed in the
        // presenter on success.
        EmployeeApiRequest.cancelMatch(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }

    /**
     * Sends id and type together through EmployeeApiRequest.cancelTask, with the same four-method
     * forwarding as cancelremind.
     */
    public void cancelTask(int id, int type) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("type", type);
        EmployeeApiRequest.cancelTask(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }




    /**
     * Goes through CommonApiRequest.getTalentadd rather than EmployeeApiRequest, and sends the
     * target under the key to.
     */
    public void TalentAdd(int to) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("to", to);
        CommonApiRequest.getTalentadd(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }





    /**
     * Sends the target as to and the given reason text as reason, both put in the map without any
     * check.
     */
    public void blacklistAdd(int to,String reason){
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("to",to);
        map.put("reason",reason);
        // Uses CommonApiRequest like TalentAdd, so both calls take the same to key for the target.
        CommonApiRequest.blacklistAdd(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag,data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }








    /**
     * Sends id, status and type together, and the reply is parsed as an OrderDetailBean. Compare
     * getOrderDetail1, which sends only the id.
     */
    public void getOrderDetail(int id, int type, int status) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("status", status);
        map.put("type", type);
        EmployeeApiRequest.getOrderDetail(map, new NetworkCallBack<>(new BaseCallBack<OrderDetailBean>() {
                    @Override
                    public void onSuccess(String tag, OrderDetailBean baseBean) {
                        getView().onSuccess(tag, baseBean);
                    }

                    @Override
                    public void onFail(String tag, NetwordException e) {
                        getView().onFailure(tag, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onBegin(String tag) {
                        getView().onBegin(tag);
                    }

                    @Override
                    public void onEnd(String tag) {
                        getView().onEnd(tag);
                    }
                })
        );
    }


    /**
     * type picks the endpoint and is not itself sent; only id goes into the map. For example, type
     * 3 calls getOrderDetail_v1, while type 1 or 0 calls getOrderDetail_v10.
     */
    public void getOrderDetail1(int taskId,int type){
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("id",taskId);

        // Only the exact value 3 takes this branch; every other value falls to the else branch.
        if (type==3){
            // Both branches parse into OrderDetailBean and forward the same way. The view
            // therefore cannot tell from the data type which endpoint answered; only the tag may
            // differ.
            EmployeeApiRequest.getOrderDetail_v1(map, new NetworkCallBack<>(new BaseCallBack<OrderDetailBean>() {
                @Override
                public void onSuccess(String tag, OrderDetailBean baseBean) {
                    getView().onSuccess(tag, baseBean);
                }

                @Override
                public void onFail(String tag, NetwordException e) {
                    getView().onFailure(tag, e.getCode(), e.getMessage());
                }

                @Override
                public void onBegin(String tag) {
                    getView().onBegin(tag);
                }

                @Override
                public void onEnd(String tag) {
                    getView().onEnd(tag);
                }
            }));
        }else {
            // Fallback endpoint for every type other than 3.
            EmployeeApiRequest.getOrderDetail_v10(map, new NetworkCallBack<>(new BaseCallBack<OrderDetailBean>() {
                @Override
                public void onSuccess(String tag, OrderDetailBean baseBean) {
                    getView().onSuccess(tag, baseBean);
                }

                @Override
                public void onFail(String tag, NetwordException e) {
                    getView().onFailure(tag, e.getCode(), e.getMessage());
                }

                @Override
                public void onBegin(String tag) {
                    getView().onBegin(tag);
                }

                @Override
                public void onEnd(String tag) {
                    getView().onEnd(tag);
                }
            }));
        }
    }





    /**
     * Uses ServiceApiRequest and sends the String argument as order_id. The reply type is
     * OrderDetail, not the OrderDetailBean used by the employee order-detail calls.
     */
    public void order_detail(String order_id) {
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("order_id",order_id);
        // The view's onSuccess receives an OrderDetail here. Code that handles it must check the
        // type or the tag rather than assume an OrderDetailBean.
        ServiceApiRequest.order_detail(map, new NetworkCallBack<>(new BaseCallBack<OrderDetail>() {
            @Override
            public void onSuccess(String tag, OrderDetail baseBean) {
                getView().onSuccess(tag,baseBean);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }
}
