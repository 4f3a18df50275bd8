/*
 * Sends requests for job labels, industry labels, job types, label setup, order lists, order
 * collection, order operations and order details, and forwards each outcome to the view. Most
 * methods start from NetCommonParams.commonObjectParam(). job_type builds a plain HashMap, and
 * job_labels and industry_label pass no parameter map at all. Requests go through
 * ServiceApiRequest, except collectAdd and collectCancel, which use EmployeeApiRequest. job_type
 * and label_add are gated by DoubleClickUtil, so a refused call sends nothing and the view gets no
 * callback for it.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.api.service.ServiceApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.JobTypeBean;
import ee.cysalin.com.bean.Lable;
import ee.cysalin.com.bean.OrderDetail;
import ee.cysalin.com.bean.QdOrderBean;
import ee.cysalin.com.bean.SelectItemBean;
import ee.cysalin.com.util.DoubleClickUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Built directly on BasePresenter<IBaseView>. It declares no fields, so every call's state lives
 * only in its own callback.
 */
public class ProfessionPresenter extends BasePresenter<IBaseView> {

    /**
     * The view given here is the one that getView() hands back inside every callback below.
     */
    public ProfessionPresenter(IBaseView view) {
        super(view);
    }

    /**
     * 工作标签列表
     */
    public void job_labels() {
        // Takes no parameter map, so any common parameters are up to ServiceApiRequest.
        ServiceApiRequest.job_labels(new NetworkCallBack<List<Lable>>(new BaseCallBack<List<Lable>>() {
            @Override
            public void onSuccess(String tag, List<Lable> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 行业标签列表
     */
    public void industry_label() {
        // Same shape as job_labels, but the list is typed as SelectItemBean instead of Lable.
        ServiceApiRequest.industry_label(new NetworkCallBack<List<SelectItemBean>>(new BaseCallBack<List<SelectItemBean>>() {
            @Override
            public void onSuccess(String tag, List<SelectItemBean> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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

    public void job_type(String iid, String name) {
        // When enableClick(500) returns false, the method returns before building parameters. No
        // request is made and the view gets no onBegin or onEnd, so a view that waits for onEnd
        // must not count on one after a refused call.
        if (!DoubleClickUtil.getInstance().enableClick(500)) {
            return;
        }
        // This map starts empty, with String values, rather than from commonObjectParam(), so from
        // here only i_id and jt_name are supplied.
        Map<String, String> params = new HashMap<>();
        params.put("i_id", iid);
        params.put("jt_name", name);
        ServiceApiRequest.job_type(params, new NetworkCallBack<List<JobTypeBean>>(new BaseCallBack<List<JobTypeBean>>() {
            @Override
            public void onSuccess(String tag, List<JobTypeBean> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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

    public void label_add(String iid, String labelName, String jtName) {
        // Same guard as job_type. A rapid second call is dropped silently, not queued.
        if (!DoubleClickUtil.getInstance().enableClick(500)) {
            return;
        }
        // Unlike job_type, this one starts from the common parameters. labelName is sent under the
        // key i_name, next to i_id and jt_name.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("i_id", iid);
        map.put("i_name", labelName);
        map.put("jt_name", jtName);
        // A successful add returns a single JobTypeBean, not the list that job_type returns.
        ServiceApiRequest.label_add(map, new NetworkCallBack<JobTypeBean>(new BaseCallBack<JobTypeBean>() {
            @Override
            public void onSuccess(String tag, JobTypeBean body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 标签配置
     */
    public void label_config(String ids) {
        // ids is one string passed through as given. Any joining of several ids is done by the
        // caller.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("ids", ids);
        ServiceApiRequest.label_config(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
    public void job_order_list(int page, int work_type, int distance, double min_price, double max_price,
                               String prefer, String labels) {
        // Every filter is sent, unlike in PositionPresenter.load_list: zero prices, a zero
        // distance and empty prefer or labels strings all go into the request.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        map.put("work_type", work_type);
        map.put("distance", distance);

        map.put("min_price", min_price);
        map.put("max_price", max_price);
        map.put("prefer", prefer);
        map.put("labels", labels);

        ServiceApiRequest.job_order_list(map, new NetworkCallBack<List<QdOrderBean>>(new BaseCallBack<List<QdOrderBean>>() {
            @Override
            public void onSuccess(String tag, List<QdOrderBean> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 收藏订单
     */
    public void collectAdd(int oid) {
        // Orders are collected by their oid through EmployeeApiRequest, even though the other
        // order calls here use ServiceApiRequest.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("oid", oid);
        EmployeeApiRequest.collectAdd(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 取消收藏订单
     */
    public void collectCancel(int oid) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // Mirrors collectAdd: same oid key, different endpoint.
        map.put("oid", oid);
        EmployeeApiRequest.collectCancel(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 订单操作，上传操作状态及位置
     */
    public void job_operate(String status, String lat, String lon, String address) {
        // Status, coordinates and address are all strings and are sent as given, with no parsing
        // or checks.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("status", status);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("address", address);
        ServiceApiRequest.job_operate(map, new NetworkCallBack(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 订单详情
     */
    public void order_detail(String id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // The string id is sent under order_id, and the reply is one OrderDetail bean.
        map.put("order_id", id);
        ServiceApiRequest.order_detail(map, new NetworkCallBack<OrderDetail>(new BaseCallBack<OrderDetail>() {
            @Override
            public void onSuccess(String tag, OrderDetail body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
