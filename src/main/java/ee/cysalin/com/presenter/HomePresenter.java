/*
 * HomePresenter connects the home screen view to the common, employee and service request helpers.
 * Most methods start from the shared `NetCommonParams.commonObjectParam()` map, add their own
 * keys, and send the request through a `NetworkCallBack` that wraps a `BaseCallBack`. That
 * callback passes begin, success, failure and end to the view, each with a tag string, so one view
 * can tell apart the replies it receives through a single `onSuccess`. `getMyInfo` and
 * `systemconfig` also store their result in the `UserUtil` singleton before telling the view.
 * `getJobDemands` only asks for data when a user is logged in, and `order_detail` can open another
 * screen instead of sending its request.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.api.service.ServiceApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AdvertBean;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.JobDemandBean;
import ee.cysalin.com.bean.JobInfoBean;
import ee.cysalin.com.bean.JobOrderBean;
import ee.cysalin.com.bean.MapMarkerBean;
import ee.cysalin.com.bean.OrderDetail;
import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.SystemConfigBean;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.util.UserUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @description: 首页
 */
public class HomePresenter extends BasePresenter<IBaseView> {
    /**
     * The view goes to `BasePresenter`, and every callback in this class reaches it again through
     * `getView()`.
     */
    public HomePresenter(IBaseView view) {
        super(view);
    }

    /**
     * 获取个人信息
     */
    public void getMyInfo() {
        // Passes null where the other requests pass the `commonObjectParam()` map. The reply is
        // read as a `UserInfoBean`.
        CommonApiRequest.getUserInfo(null, new NetworkCallBack<>(new BaseCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(String tag, UserInfoBean data) {
                // The user info is saved before the view is told, so code run from the view's
                // `onSuccess` already finds the new info in `UserUtil`.
                UserUtil.getInstance().saveUserInfo(data);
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
     * 热门广告
     */
    public void advertisemen_list() {
        // Sends only the common parameters, with no keys of its own.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The reply is a single `AdvertBean`. The view picks it out by the tag that
        // `CommonApiRequest` assigns.
        CommonApiRequest.advertisemen_list(params, new NetworkCallBack<>(new BaseCallBack<AdvertBean>() {
            @Override
            public void onSuccess(String tag, AdvertBean data) {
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
     * 热门推荐点击
     */
    public void advertisemen_click(int id) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The caller's id goes out under the key `seat_id`, so it must be the id of the advert
        // slot that was clicked.
        params.put("seat_id", id);
        // The reply body is typed as plain `Object` and passed on to the view without being read.
        CommonApiRequest.advertisemen_click(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * 绑定账户
     */
    public void bindAlipay(String authCode) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The `authCode` is sent unchanged as `auth_code`. Nothing here checks it or stores the
        // reply.
        params.put("auth_code", authCode);
        CommonApiRequest.bindAlipay(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * 获取附近公司
     */
    public void getNearCompany(double lat, double log) {
        // The pattern always gives exactly 14 fraction digits, rounded half-even. For example,
        // 31.2 becomes "31.20000000000000". The leading "#" allows an empty integer part, so 0.5
        // becomes ".50000000000000". The decimal separator is always a dot, whatever the device locale.
        DecimalFormat df = new DecimalFormat("#.00000000000000", DecimalFormatSymbols.getInstance(Locale.US));
        // The latitude and longitude are formatted to strings here, before they enter the map, so
        // the server gets the fixed-digit text and not a raw double.
        String latitude = df.format(lat);
        String longitude = df.format(log);
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The longitude arrives in the parameter `log` and is sent under the key `lon`, next to
        // `lat`.
        params.put("lat", latitude);
        params.put("lon", longitude);
        // The reply is a list of `MapMarkerBean`, handed to the view as it is.
        EmployeeApiRequest.getNearCompany(params, new NetworkCallBack<>(new BaseCallBack<List<MapMarkerBean>>() {
            @Override
            public void onSuccess(String tag, List<MapMarkerBean> data) {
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
     * 猜你喜欢条目
     */
    public void get_match() {
        // Like `getMyInfo`, this passes null instead of a parameter map. The reply is one
        // `JobDemandBean`.
        EmployeeApiRequest.get_match(null, new NetworkCallBack<>(new BaseCallBack<JobDemandBean>() {
            @Override
            public void onSuccess(String tag, JobDemandBean data) {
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
     * 系统配置
     */
    public void systemconfig() {
        // Only the common parameters are sent.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        CommonApiRequest.systemconfig(params, new NetworkCallBack<>(new BaseCallBack<SystemConfigBean>() {
            @Override
            public void onSuccess(String tag, SystemConfigBean data) {
                // The config is stored in `UserUtil` before the view is told, so later readers of
                // the singleton see the same value the view gets.
                UserUtil.getInstance().setSystemConfigBean(data);
                getView().onSuccess(tag, data);
            }

            // This callback and the next two are empty. A failed request for the system config
            // therefore reaches the view with no failure, begin or end signal, and only a success
            // is passed on.
            @Override
            public void onFail(String tag, NetwordException e) {

            }

            @Override
            public void onBegin(String tag) {

            }

            @Override
            public void onEnd(String tag) {

            }
        }));
    }

    /**
     * Reloads the tab's matching state; its job_info answer loads the card (job_order) again.
     */
    public void getJobDemands() {
        // When no user is logged in, nothing is requested and the view gets no callback at all.
        if (UserUtil.getInstance().isLogin()) {
            job_info();
        }
    }

    /**
     * 关闭弹窗
     * */
    public void closeShow() {
        // Passes null instead of a parameter map, so no common parameters are built for this
        // request.
        EmployeeApiRequest.closeShow(null, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag,data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag,e.getCode(),e.getMessage());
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
     * 订单列表
     */
    public void getOrderList(String lat,int type,int distance,int page) {
        // The four arguments are sent under keys that differ from their names. `lat` goes out as
        // `oid`, `distance` as `status`, and `type` and `page` under their own names.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("oid", lat);
        params.put("type", type);
        params.put("status",distance);
        params.put("page", page);

        // The reply is a `Pages` of `OrderListBean`, one page for the `page` number sent.
        EmployeeApiRequest.getOrderList(params, new NetworkCallBack<>(new BaseCallBack<Pages<OrderListBean>>() {
            @Override
            public void onSuccess(String tag, Pages<OrderListBean> data) {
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
     * 人员取消匹配
     * @param type 类型
     * */
    public void cancelMatch(int type){
        // `type` is the only key added to the common parameters.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("type", type);
        EmployeeApiRequest.cancelMatch(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * 修改订单
     * @param oid 订单id
     * @param reason_id 原因id（大于0时才上传）
     * */
    public void changeOrder(int oid,int reason_id){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("oid", oid);
        // A `reason_id` of zero or less leaves the key out. For example, `changeOrder(12, 0)`
        // sends only `oid` 12, while `changeOrder(12, 3)` also sends `reason_id` 3.
        if(reason_id > 0){
          params.put("reason_id", reason_id);
        }

        EmployeeApiRequest.changeOrder(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * 收藏新增职位
     * @param oid 职位id
     * */
    public void collectAdd(int oid){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The job id goes out as `oid`, the same key that `collectCancel` uses for removal.
        params.put("oid", oid);
        EmployeeApiRequest.collectAdd(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * 取消收藏
     * @param oid 职位id
     * */
    public void collectCancel(int oid){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The job id is sent as `oid`, the same key that `collectAdd` uses, so one id both adds
        // and removes the same entry.
        params.put("oid", oid);
        EmployeeApiRequest.collectCancel(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * 1.获取派单信息
     * */
    public void job_info(){
        // Only the common parameters are sent. The reply is read as a `JobInfoBean`.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        ServiceApiRequest.job_info(params, new NetworkCallBack<>(new BaseCallBack<JobInfoBean>() {
            @Override
            public void onSuccess(String tag, JobInfoBean data) {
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
     * 2.获取专员工单数量
     * */
    public void job_order(){
        // Only the common parameters are sent. The reply is read as a `JobOrderBean`.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        ServiceApiRequest.job_order(params, new NetworkCallBack<>(new BaseCallBack<JobOrderBean>() {
            @Override
            public void onSuccess(String tag, JobOrderBean data) {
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
     * 3.专员打开或关闭app上报
     * */
    public void job_operate(String status,String lat,String lon,String address){
        // All four values are strings put into the map as given. The caller formats the
        // coordinates and chooses the `status` text.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("status", status);
        params.put("lat", lat);
        params.put("lon", lon);
        params.put("address", address);
        ServiceApiRequest.job_operate(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * 4.专员工单详情
     * */
    public void order_detail(String orderId){
        // Reads the transfer settings from the app-wide config held by `MainApplication`.
        AppConfigBean.TransferBean transfer = MainApplication.getInstance().getConfig().getTransfer();
        // The request is sent only when the two flags are not both 1. With transfer 1 and
        // `staff_order` 1, the code opens the service update screen with argument 2 and returns,
        // so the view gets no callbacks. With transfer 1 and `staff_order` 0, the request goes
        // ahead.
        if (transfer.getTransfer() == 1 && transfer.getStaff_order() == 1) {
            IntentManager.intentToServiceUpdateActivity(2);
            return;
        }
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The order id is passed through as the string the caller gave, under the key `order_id`.
        params.put("order_id", orderId);
        ServiceApiRequest.order_detail(params, new NetworkCallBack<>(new BaseCallBack<OrderDetail>() {
            @Override
            public void onSuccess(String tag, OrderDetail data) {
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
     * Sends the caller's `lat` and `lon` strings as they are through `ServiceApiRequest.open_log`,
     * and forwards every callback to the view.
     */
    public void open_log(String lat,String lon){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        params.put("lat",lat);
        params.put("lon",lon);
        ServiceApiRequest.open_log(params, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
}
