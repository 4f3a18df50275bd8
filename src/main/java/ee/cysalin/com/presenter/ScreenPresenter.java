/*
 * Fetches work-status data, a feedback flag, filter conditions and filter dates, and submits the
 * user's job intention, passing each outcome to the attached view. Each method calls one
 * EmployeeApiRequest method with a NetworkCallBack around a BaseCallBack. That callback's hooks
 * forward begin, success, failure and end to getView() with the request's tag. get_job_sreen,
 * get_is_feedback and intention send the common parameter map, while getJobSreen and getFilterDate
 * pass no map at all. The callback's type argument decides what object the view gets on success.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.IsFeedbackBean;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.bean.ScreenBean;
import ee.cysalin.com.bean.SreenBean;

import java.util.List;
import java.util.Map;

public class ScreenPresenter extends BasePresenter<IBaseView> {
    public ScreenPresenter(IBaseView view) {
        super(view);
    }

    /**
     * 获取工作状态
     */
    public void get_job_sreen() {
        // Only the common parameters are sent, and the result arrives as a ScreenBean.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        EmployeeApiRequest.get_job_sreen(params,
                new NetworkCallBack<>(new BaseCallBack<ScreenBean>() {
                    @Override
                    public void onSuccess(String tag, ScreenBean data) {
                        getView().onSuccess(tag, data);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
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
     * 获取是否反馈
     */
    public void get_is_feedback() {
        // As with get_job_sreen, nothing but the common parameters is sent, and the view gets an
        // IsFeedbackBean on success.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        EmployeeApiRequest.get_is_feedback(params,
                new NetworkCallBack<>(new BaseCallBack<IsFeedbackBean>() {
                    @Override
                    public void onSuccess(String tag, IsFeedbackBean data) {
                        getView().onSuccess(tag, data);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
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
     * 求职意向
     *
     * @param work_status  工作状态
     * @param want_work    想要的工作
     * @param address_info 地址信息
     * @param remark       备注
     * @param lon          经度
     * @param lat          纬度
     */
    public void intention(int work_status, String want_work, String address_info, String remark, double lon, double lat) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // Primitive arguments are boxed: work_status goes in as an Integer, and lon and lat as
        // Doubles. lon and lat cannot be left out, so a caller without a location must pass some
        // number, such as 0.0, and that number is sent.
        params.put("work_status", work_status);
        // The text fields go in as given, and none is checked for null or empty before the
        // request.
        params.put("want_work", want_work);
        params.put("address_info", address_info);
        params.put("remark", remark);
        // lon is longitude and lat is latitude, and the two are taken positionally, so swapping
        // them at a call site is not caught here.
        params.put("lon", lon);
        params.put("lat", lat);
        EmployeeApiRequest.intention(params,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String tag, Object data) {
                        getView().onSuccess(tag, data);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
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
     * 筛選条件
     */
    public void getJobSreen(){
        // getJobSreen takes no map, and no common parameters are built here. What the request
        // carries is decided entirely inside EmployeeApiRequest.getJobSreen.
        EmployeeApiRequest.getJobSreen(new NetworkCallBack<>(new BaseCallBack<SreenBean>() {
            @Override
            public void onSuccess(String tag, SreenBean bean) {
                // The view gets a SreenBean here, a different type from the ScreenBean that
                // get_job_sreen delivers, so the view has to check the tag before casting.
                getView().onSuccess(tag, bean);
            }

            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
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
     * 筛选时间
     */
    public void getFilterDate(){
        // Also takes no parameters, and success delivers a List<MeetDateBean>.
        EmployeeApiRequest.getFilterDate(new NetworkCallBack<>(new BaseCallBack<List<MeetDateBean>>() {
            @Override
            public void onSuccess(String tag, List<MeetDateBean> bean) {
                getView().onSuccess(tag, bean);
            }

            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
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
