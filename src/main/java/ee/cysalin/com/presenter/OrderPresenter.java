/*
 * Turns screen actions into server requests and sends their outcome back to the bound view. Most
 * methods start from NetCommonParams.commonObjectParam(), add their own keys, and pass the map to
 * an EmployeeApiRequest or CommonApiRequest call. The outcome comes back through an anonymous
 * BaseCallBack wrapped in a NetworkCallBack. In every method except taskdemand, the callbacks
 * forward begin, end, success and failure to getView() with the requestCode, so one view can tell
 * which request answered. The presenter keeps no state of its own between calls, and the methods
 * can be called in any order.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.CollectBean;
import ee.cysalin.com.bean.DayGoodConficationBean;
import ee.cysalin.com.bean.DayGoodParentBean;
import ee.cysalin.com.bean.GongXiSureBean;
import ee.cysalin.com.bean.JobDemandBean;
import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.bean.Pages;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every callback below reaches the view through getView() from BasePresenter, so the view given to
 * the constructor is the one that receives all results.
 */
public class OrderPresenter extends BasePresenter<IBaseView> {
    public OrderPresenter(IBaseView view) {
        super(view);
    }
    /**
     * Sends the task id under "task_id" and hands the view a GongXiSureBean on success.
     */
    public void tasksalaryshow(String task_id){
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("task_id",task_id);
        EmployeeApiRequest.tasksalaryshow(map, new NetworkCallBack<>(new BaseCallBack<GongXiSureBean>() {
            @Override
            public void onSuccess(String requestCode, GongXiSureBean data) {
                getView().onSuccess(requestCode, data);
            }

            // A failure is unpacked from NetwordException into its code and message before it
            // reaches the view, so the view never gets the exception object itself; the other
            // methods repeat this pattern.
            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }
        }));
    }

    /**
     * Sends the job search filters, with lat and lon formatted to fixed-point strings and the
     * other values put into the map as they are, and hands the view a List of JobDemandBean on
     * success.
     */
    public void taskJobDemands(double distance,int type,double lat,double lon,String address,int timeType,int jobType,int skillLabel) {
        // Locale.US fixes '.' as the decimal separator whatever the device locale is, and the
        // pattern always prints 14 fraction digits. Because of the leading '#', a value whose
        // integer part is zero has no leading zero: 0.5 gives ".50000000000000", 59.437 gives
        // "59.43700000000000" and -24.75 gives "-24.75000000000000". Digits past the 14th are
        // rounded with DecimalFormat's default HALF_EVEN mode.
        DecimalFormat decimalFormat=new DecimalFormat("#.00000000000000", DecimalFormatSymbols.getInstance(Locale.US));
         String latstr=decimalFormat.format(lat);
         String lonstr=decimalFormat.format(lon);
        Map<String, Object> objectMap = NetCommonParams.commonObjectParam();
        objectMap.put("skill_label",skillLabel);
        objectMap.put("type",type);
        // Unlike lat and lon, distance goes into the map as a raw double with no formatting.
        objectMap.put("distance",distance);
        objectMap.put("lat",latstr);
        objectMap.put("lon",lonstr);
        objectMap.put("address",address);
        objectMap.put("timeType",timeType);
        objectMap.put("jobType",jobType);
        EmployeeApiRequest.taskJobDemands(objectMap, new NetworkCallBack<>(new BaseCallBack<List<JobDemandBean>>() {

            @Override
            public void onSuccess(String requestCode, List<JobDemandBean> data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }
        }));
    }

    /**
     * Sends only the common parameters and hands the view a DayGoodConficationBean on success.
     */
    public void taskdemand() {
        Map<String, Object> objectMap = NetCommonParams.commonObjectParam();
        EmployeeApiRequest.taskdemand(objectMap, new NetworkCallBack<>(new BaseCallBack<DayGoodConficationBean>() {
            @Override
            public void onSuccess(String requestCode, DayGoodConficationBean data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            // This callback and onEnd are empty, so the view gets no begin or end notice for this
            // request and only sees success or failure.
            @Override
            public void onBegin(String requestCode) {

            }

            @Override
            public void onEnd(String requestCode) {

            }


        }));
    }

    /**
     * Sends a page of the list query: paging, position, radius, work types and the receiving flag.
     * The view receives a DayGoodParentBean on success.
     */
    public void bestlist(int page, double lat,double lon,int distance, List<Integer> work_type,int activate_way) {
        Map<String, Object> objectMap = NetCommonParams.commonObjectParam();
        objectMap.put("page", page);//分页数
        objectMap.put("lat", lat);
        objectMap.put("lon", lon);
        objectMap.put("distance", distance);
        // Work types are joined into one comma-separated string, so [2, 5, 7] becomes "2,5,7". An
        // empty list leaves out the "work_type" key entirely, and a null list throws
        // NullPointerException here.
        if(work_type.size()>0){
            // The capacity of two chars per entry is only a starting size; ids with more than one
            // digit make the buffer grow.
            StringBuffer buf = new StringBuffer(work_type.size()*2);
            for (Integer i:work_type) {
                buf.append(i);
                buf.append(",");
            }
            // Removes the trailing comma. This can't strip a digit, because the size check above
            // means at least one comma was appended.
            buf.delete(buf.length()-1,buf.length());
            objectMap.put("work_type",buf.toString());
        }
        // The activate_way argument goes to the server under the key "is_receiving".
        objectMap.put("is_receiving",activate_way);
        EmployeeApiRequest.bestlist(objectMap, new NetworkCallBack<>(new BaseCallBack<DayGoodParentBean>() {
            @Override
            public void onSuccess(String requestCode, DayGoodParentBean data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }


        }));
    }
    /**
     * Sends id and type and passes the untyped Object result straight to the view.
     */
    public void cancelremind(int id, int type) {
        Map<String, Object> objectMap = NetCommonParams.commonObjectParam();
        objectMap.put("id", id);
        objectMap.put("type", type);
        EmployeeApiRequest.cancelremind(objectMap, new NetworkCallBack<>(new BaseCallBack<Object>() {

            @Override
            public void onSuccess(String requestCode, Object data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }


        }));
    }

    /**
     * The bid argument goes to the server under the key "uid". The view gets a List of
     * OrderListBean on success.
     */
    public void enableOrders(int bid) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("uid", bid);
        EmployeeApiRequest.enableOrders(map, new NetworkCallBack<>(new BaseCallBack<List<OrderListBean>>() {
            @Override
            public void onSuccess(String requestCode, List<OrderListBean> data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }
        }));
    }
    /**
     * Goes through CommonApiRequest.getTalentadd rather than the employee API, sending the other
     * user's id under "to".
     */
    public void TalentAdd(int id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("to", id);
        CommonApiRequest.getTalentadd(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String requestCode, Object data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }
        }));
    }
    /**
     * Also goes through CommonApiRequest, sending the id under "to" together with the reason text.
     */
    public void blacklistAdd(int id,String reason) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("to", id);//对方用户ID
        map.put("reason", reason);//原因;
        CommonApiRequest.blacklistAdd(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String requestCode, Object data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }
        }));
    }
    /**
     * Passes null instead of building the common parameter map, so the keys that the other methods
     * send come only from what EmployeeApiRequest.collectList adds itself.
     */
    public void collectList() {
        EmployeeApiRequest.collectList(null, new NetworkCallBack<>(new BaseCallBack<List<CollectBean>>() {
            @Override
            public void onSuccess(String requestCode, List<CollectBean> data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }
        }));
    }
    /**
     * Sends the id under "oid" and passes the untyped Object result to the view.
     */
    public void collectCancel(int oid) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("oid", oid);
        EmployeeApiRequest.collectCancel(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String requestCode, Object data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }
        }));
    }

    /**
     * Uses the same "id" and "type" keys as cancelremind but calls the cancelTask endpoint.
     */
    public void cancelTask(int id, int type) {
        Map<String, Object> objectMap = NetCommonParams.commonObjectParam();
        objectMap.put("id", id);
        objectMap.put("type", type);
        EmployeeApiRequest.cancelTask(objectMap, new NetworkCallBack<>(new BaseCallBack<Object>() {

            @Override
            public void onSuccess(String requestCode, Object data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }


        }));
    }

    /**
     * Requests one page of orders. The view receives a Pages of OrderListBean, so it can page
     * through the results.
     */
    public void getOrderList(int type, int status, int page) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // 1000 means no status filter
        if (status != 1000) {
            // With status 1000 the map holds only "type" and "page". With status 2 it also carries
            // "status" = 2.
            map.put("status", status);
        }
        map.put("type", type);
        map.put("page", page);
        EmployeeApiRequest.getOrderList(map, new NetworkCallBack<>(new BaseCallBack<Pages<OrderListBean>>() {

            @Override
            public void onSuccess(String requestCode, Pages<OrderListBean> data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);
            }
        }));

    }

    /**
     * Sends only the id and passes the untyped Object result to the view.
     */
    public void dingOrder(int id) {
        Map<String, Object> objectMap = NetCommonParams.commonObjectParam();
        objectMap.put("id", id);
        EmployeeApiRequest.dingOrder(objectMap, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String requestCode, Object data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);

            }
        }));
    }

    /**
     * Sends only the id to the agree endpoint and forwards the untyped Object result.
     */
    public void agree(int id) {
        Map<String, Object> objectMap = NetCommonParams.commonObjectParam();
        objectMap.put("id", id);
        EmployeeApiRequest.agree(objectMap, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String requestCode, Object data) {
                getView().onSuccess(requestCode, data);
            }

            @Override
            public void onFail(String requestCode, NetwordException e) {
                getView().onFailure(requestCode, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String requestCode) {
                getView().onBegin(requestCode);
            }

            @Override
            public void onEnd(String requestCode) {
                getView().onEnd(requestCode);

            }
        }));
    }
}
