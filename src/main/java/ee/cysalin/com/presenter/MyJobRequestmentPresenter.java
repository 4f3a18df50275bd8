/*
 * Requests a list of job demands near a position and hands the typed list, or the failure, to the
 * view. The one method formats the coordinates to fixed decimal strings, fills a common parameter
 * map and calls EmployeeApiRequest.taskJobDemands. That call's callback relays begin, end, success
 * and failure to getView().
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.JobDemandBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyJobRequestmentPresenter extends BasePresenter<IBaseView> {

    public MyJobRequestmentPresenter(IBaseView baseView) {
        super(baseView);
    }
    public void taskJobDemands(double distance,int skill_label,double lat,double lon,String address,int type,int time_type,int forNow) {
        // Always 14 fraction digits, with no exponent form: 31.2304 becomes "31.23040000000000". A
        // value below 1 loses its leading zero (".50000000000000"). The separator is always a
        // dot, whatever the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.00000000000000", new DecimalFormatSymbols(Locale.US));//格式化小数
        String p = decimalFormat.format(lat);//返回String类型
        String j = decimalFormat.format(lon);//返回String类型
        // String.valueOf on a String returns that same string, so lat1 and lon1 equal p and j.
        String lat1=String.valueOf(p);
        String lon1=String.valueOf(j);
        Map<String,Object> params = NetCommonParams.commonObjectParam();
        // Keys do not follow the argument names: forNow goes to skill_label, skill_label to type,
        // type to timeType and time_type to jobType, while distance stays a Double.
        params.put("skill_label",forNow);
        params.put("type",skill_label);
        params.put("distance",distance);
        params.put("lat",lat1);
        params.put("lon",lon1);
        params.put("address",address);
        params.put("timeType",type);
        params.put("jobType",time_type);
        // Success is typed as List<JobDemandBean>, so the view receives the parsed list rather
        // than a raw Object.
        EmployeeApiRequest.taskJobDemands(params, new NetworkCallBack<List<JobDemandBean>>(new BaseCallBack<List<JobDemandBean>>() {
            @Override
            public void onSuccess(String tag,List<JobDemandBean> info) {
                getView().onSuccess(tag,info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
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
