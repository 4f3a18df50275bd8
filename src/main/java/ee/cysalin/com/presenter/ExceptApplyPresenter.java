/*
 * Handles the view's requests for an order's details and for viewing and filing an appeal, all
 * through EmployeeApiRequest. Each method starts from the common parameter map, adds its own keys,
 * and passes a callback that forwards begin, success, failure (as code and message) and end to the
 * view with the method string. getOrderDetail takes ints while the two appeal methods take
 * strings, so ids reach the map with different value types depending on which method a screen
 * calls.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.ExcepApplyDetailBean;
import ee.cysalin.com.bean.OrderDetailBean;

import java.util.Map;

public class ExceptApplyPresenter extends BasePresenter<IBaseView> {

    public ExceptApplyPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void getOrderDetail(int id, int type, int status) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // The argument order is id, type, status, while the map is filled as id, status, type.
        // Type and status are both ints, so swapping them at a call site still compiles but sends
        // each value under the wrong key.
        map.put("id", id);
        map.put("status", status);
        map.put("type", type);
        EmployeeApiRequest.getOrderDetail(
                map,
                new NetworkCallBack<OrderDetailBean>(new BaseCallBack<OrderDetailBean>() {

                    @Override
                    public void onSuccess(String method, OrderDetailBean data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


    public void appealInfo(String order_id, String task_id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // order_id and task_id are strings here, while getOrderDetail sends its id as an int.
        map.put("order_id", order_id);
        map.put("task_id", task_id);

        EmployeeApiRequest.appealInfo(
                map,
                new NetworkCallBack<ExcepApplyDetailBean>(new BaseCallBack<ExcepApplyDetailBean>() {

                    @Override
                    public void onSuccess(String method, ExcepApplyDetailBean data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


    /**
     * All six strings are put into the map with no check in this method. Empty strings, or amount
     * text that is not a number, go out exactly as given, so any validation happens outside this
     * method.
     */
    public void appealCreate(String task_id, String order_id, String amount, String witness_name, String witness_phone, String description) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("task_id", task_id);
        map.put("order_id", order_id);
        // amount stays a string, so for example "12.50" is sent as text with no numeric conversion
        // here.
        map.put("amount", amount);
        map.put("witness_name", witness_name);
        map.put("witness_phone", witness_phone);
        map.put("description", description);
        EmployeeApiRequest.appealCreate(
                map,
                new NetworkCallBack<Object>(new BaseCallBack<Object>() {

                    @Override
                    public void onSuccess(String method, Object data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


}
