/*
 * Builds request parameter maps for five intermediary recruitment requests: the recruitment list,
 * a recruitment detail, sign-up, the interview order list and cancellation. Each map is sent
 * through EmployeeApiRequest. Every method starts from NetCommonParams.commonObjectParam() and
 * adds its own keys. It then passes a BaseCallBack wrapped in a NetworkCallBack, and that callback
 * relays begin, success, failure and end to getView(), passing the apiTag on unchanged. The
 * presenter declares no fields, so calls do not depend on each other or on call order.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.IntermediaryBean;
import ee.cysalin.com.bean.IntermediaryDetailBean;
import ee.cysalin.com.bean.IntermediaryListBean;

import java.util.List;
import java.util.Map;

/**
 * Methods return nothing; results reach the view only through the four callback hooks of each
 * request.
 */
public class IntermediaryPresenter extends BasePresenter<IBaseView> {

    /**
     * Hands the view to BasePresenter, whose getView() every callback in this class uses.
     */
    public IntermediaryPresenter(IBaseView view) {
        super(view);
    }

    //招聘列表
    public void recruit_list(int page, double lat, double lon, int gender, String min_age, String max_age, String min_Wage,
                             String max_Wage, String sort_type, String sort_column){
        // Filters are optional. sort_column is sent only when non-empty, gender only when not -1,
        // the age pair only when max_age is non-empty, and the wage pair only when max_Wage is
        // non-empty. page, lat, lon and sort_type are always sent.
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("page",page);
        map.put("lat",lat);
        map.put("lon",lon);
        map.put("sort_type",sort_type);
        if(!sort_column.equals("")){
            map.put("sort_column",sort_column);
        }
        // -1 means no gender filter; any other value, including 0, is sent.
        if(gender != -1){
            map.put("gender",gender);
        }
        // Only max_age is checked, so min_age goes out with it. min_age "18" with max_age "" sends
        // neither key, while min_age "" with max_age "40" sends both, the first one empty.
        if(max_age.length() > 0){
            map.put("min_age",min_age);
            map.put("max_age",max_age);
        }
        // Wages use the same pairing, but the keys change spelling: the min_Wage and max_Wage
        // arguments go out as min_wages and max_wages.
        if(max_Wage.length() > 0){
            map.put("min_wages",min_Wage);
            map.put("max_wages",max_Wage);
        }
        // Success hands the view the decoded List<IntermediaryBean> as it arrives. Failure passes
        // the NetwordException's code and message rather than the exception itself.
        EmployeeApiRequest.recruit_list(map, new NetworkCallBack<List<IntermediaryBean>>(new BaseCallBack<List<IntermediaryBean>>() {
            @Override
            public void onSuccess(String apiTag, List<IntermediaryBean> intermediaryBeans) {
                getView().onSuccess(apiTag,intermediaryBeans);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //中介招聘详情
    public void medium_recruit_detail(int recruit_id,double latitude,double longitude){
        // Arguments arrive as latitude then longitude and are stored under lat and lon
        // respectively; the order of the puts has no effect on the map.
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("recruit_id",recruit_id);
        map.put("lon",longitude);
        map.put("lat",latitude);
        EmployeeApiRequest.medium_recruit_detail(map, new NetworkCallBack<IntermediaryDetailBean>(new BaseCallBack<IntermediaryDetailBean>() {
            @Override
            public void onSuccess(String apiTag, IntermediaryDetailBean interviewDetail) {
                getView().onSuccess(apiTag,interviewDetail);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //中介报名
    public void medium_sign_up(int recruitment_id){
        // Only recruitment_id is added, and the key is recruitment_id, not the recruit_id used by
        // the detail request. The untyped Object result is forwarded unchanged.
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("recruitment_id",recruitment_id);
        EmployeeApiRequest.medium_sign_up(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String apiTag, Object o) {
                getView().onSuccess(apiTag,o);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //中介面试列表
    public void medium_order_list(int page,int status){
        // page and status are always sent. This class does no paging arithmetic, so the caller
        // owns page numbering.
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("page",page);
        map.put("status",status);
        EmployeeApiRequest.medium_order_list(map, new NetworkCallBack<List<IntermediaryListBean>>(new BaseCallBack<List<IntermediaryListBean>>() {
            @Override
            public void onSuccess(String apiTag, List<IntermediaryListBean> list) {
                getView().onSuccess(apiTag,list);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //中介取消报名
    public void medium_cancel_sign_up(int interview_id,String cancel_reason){
        // cancel_reason is sent as given, empty included. This request is keyed by interview_id,
        // not by the recruitment id used for sign-up.
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("interview_id",interview_id);
        map.put("cancel_reason",cancel_reason);
        EmployeeApiRequest.medium_cancel_sign_up(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String apiTag, Object o) {
                getView().onSuccess(apiTag,o);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }
}
