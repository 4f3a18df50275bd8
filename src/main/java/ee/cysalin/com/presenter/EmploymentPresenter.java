/*
 * Loads notice lists, notice details and job details for the view through EmployeeApiRequest. Each
 * method starts from the common parameter map, adds a single page or id key, and passes a callback
 * that forwards the request's begin, success, failure and end to the view with the method string.
 * The three requests produce different results: a List<EmploymentBean>, a single EmploymentBean
 * and a PositionDetailBean.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.EmploymentBean;
import ee.cysalin.com.bean.PositionDetailBean;

import java.util.List;
import java.util.Map;

public class EmploymentPresenter extends BasePresenter<IBaseView> {

    public EmploymentPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    /**
     * 通知列表
     */
    public void load_list(int page) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // page is not range-checked, so zero or a negative page is sent as given.
        map.put("page", page);
        EmployeeApiRequest.notice_list(
                map,
                new NetworkCallBack<List<EmploymentBean>>(new BaseCallBack<List<EmploymentBean>>() {

                    @Override
                    public void onSuccess(String method, List<EmploymentBean> data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        // On failure the view gets only the exception's code and message, not the
                        // exception object.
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
     * 通知详情
     */
    public void load_info(int interview_id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // The detail request is keyed by interview_id, not by the plain id key that
        // load_position_info uses.
        map.put("interview_id", interview_id);
        EmployeeApiRequest.notice_info(
                map,
                new NetworkCallBack<EmploymentBean>(new BaseCallBack<EmploymentBean>() {

                    @Override
                    public void onSuccess(String method, EmploymentBean data) {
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
     * 获取工作详情
     */
    public void load_position_info(int id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // id selects the job whose details are fetched through recruitment_info. The result is a
        // PositionDetailBean, unlike the two notice requests, which return EmploymentBean.
        map.put("id", id);
        EmployeeApiRequest.recruitment_info(
                map,
                new NetworkCallBack<PositionDetailBean>(new BaseCallBack<PositionDetailBean>() {

                    @Override
                    public void onSuccess(String method, PositionDetailBean data) {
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
