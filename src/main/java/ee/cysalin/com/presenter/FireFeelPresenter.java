/*
 * Sends requests for offline task collect and create, blacklist and talent removal, talent and
 * relation lists, relation removal and relation orders. The two task methods go through
 * EmployeeApiRequest and the rest through CommonApiRequest. Every method starts from
 * NetCommonParams.commonObjectParam(), adds its own keys, and passes a NetworkCallBack whose
 * BaseCallBack forwards begin, success, failure (as code and message) and end to the view with the
 * method string. getTalentList and relation_lists both return Pages<FireFeelListBean>, so the view
 * must tell them apart by that string. No state is kept between calls.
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
import ee.cysalin.com.bean.FireFeelBean;
import ee.cysalin.com.bean.FireFeelListBean;
import ee.cysalin.com.bean.OrderOfflineTaskBean;
import ee.cysalin.com.bean.Pages;

import java.util.Map;

public class FireFeelPresenter extends BasePresenter<IBaseView> {


    public FireFeelPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    /**
     * Sends only order_id, and the success payload is an untyped Object, so the view gets no bean
     * from this call.
     */
    public void offline_task_collect_add(int order_id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // Nothing here tracks earlier calls, so calling this twice with the same id sends two
        // identical requests.
        map.put("order_id", order_id);

        EmployeeApiRequest.offline_task_collect_add(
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

                    // onBegin and onEnd are forwarded for every request in this class, so the view
                    // sees each call start and finish.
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


    public void offline_task_create(int order_id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("order_id", order_id);
        // take_type is always "normal", so this method cannot ask for any other take type;
        // order_id is the only value that changes per call.
        map.put("take_type", "normal");
        EmployeeApiRequest.offline_task_create(
                map,
                new NetworkCallBack<OrderOfflineTaskBean>(new BaseCallBack<OrderOfflineTaskBean>() {

                    @Override
                    public void onSuccess(String method, OrderOfflineTaskBean data) {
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
     * getBlacklistDel and getTalentDel build the same map, with the target under the key "to", and
     * differ only in the CommonApiRequest method they call.
     */
    public void getBlacklistDel(int to) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // The target key is "to", whereas relation_remove names its target "who".
        map.put("to", to);
        CommonApiRequest.getBlacklistDel(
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

    /**
     * Takes the same single int as getBlacklistDel, so the two are easy to mix up at a call site;
     * nothing in either method checks which one was meant.
     */
    public void getTalentDel(int to) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("to", to);
        CommonApiRequest.getTalentDel(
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


    public void getTalentList(int type, int page) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // type and page are passed as given with no range check, so page 0 or a negative page is
        // sent unchanged.
        map.put("type", type);
        map.put("page", page);
        CommonApiRequest.getTalentList(
                map,
                new NetworkCallBack<Pages<FireFeelListBean>>(new BaseCallBack<Pages<FireFeelListBean>>() {

                    @Override
                    public void onSuccess(String method, Pages<FireFeelListBean> data) {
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
     * The map is filled in the order who, source, operation, while the arguments come as source,
     * operation, who. Operation and who are both ints, so swapping them at a call site still
     * compiles but sends each value under the other key.
     */
    public void relation_remove(String source, int operation, int who) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("who", who);
        // source is put as given, with no check for an empty string.
        map.put("source", source);
        map.put("operation", operation);
        CommonApiRequest.relation_remove(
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


    /**
     * relation_order_lists sends the same source and relation pair, with boss_id in place of page.
     */
    public void relation_lists(String source, int relation, int page) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("source", source);
        map.put("relation", relation);
        // page is not range-checked here.
        map.put("page", page);
        CommonApiRequest.relation_lists(
                map,
                new NetworkCallBack<Pages<FireFeelListBean>>(new BaseCallBack<Pages<FireFeelListBean>>() {

                    @Override
                    public void onSuccess(String method, Pages<FireFeelListBean> data) {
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
     * Sends boss_id where relation_lists sends page, and the view receives a single FireFeelBean
     * rather than a Pages wrapper.
     */
    public void relation_order_lists(String source, int relation, int boss_id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("source", source);
        map.put("relation", relation);
        // boss_id goes out as is; zero or negative values are not rejected here.
        map.put("boss_id", boss_id);
        CommonApiRequest.relation_order_lists(
                map,
                new NetworkCallBack<FireFeelBean>(new BaseCallBack<FireFeelBean>() {

                    @Override
                    public void onSuccess(String method, FireFeelBean data) {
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
