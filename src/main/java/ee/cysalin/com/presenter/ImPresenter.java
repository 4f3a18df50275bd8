/*
 * ImPresenter serves the online chat screen. `im_match` turns a set of filter arguments into one
 * request map and asks the service API for a list of `ImOrderBean`, and `set_not_like` reports a
 * message as not of interest through the employee API. Both forward begin, success, failure and
 * end to the view with the request's tag.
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
import ee.cysalin.com.bean.ImOrderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 在线聊天控制去
 */
public class ImPresenter extends BasePresenter<IBaseView> {

    public ImPresenter(IBaseView view) {
        super(view);
    }

    /**
     * 在线聊天-匹配职位
     *
     * @param page        页码
     * @param postType    类型
     * @param postId      消息id
     * @param minSalary   最低薪资（maxSalary 大于0时才上传）
     * @param maxSalary   最高薪资
     * @param distance    距离
     * @param sxybxjft    为1时偏好中加入 1
     * @param preference  工作类型
     * @param preference1 为1时偏好中加入 3
     * @param preference2 为1时偏好中加入 2
     * @param lat         纬度
     * @param lon         经度
     * @param service_id  专员id（未上传）
     */
    public void im_match(int page, int postType,
                         int postId,
                         double minSalary,
                         double maxSalary,
                         int distance,
                         int sxybxjft,
                         int preference,
                         int preference1,
                         int preference2,
                         double lat, double lon, String service_id) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // `postId` is sent as `msg_id` and `preference` as `work_type`. The key `preference` is
        // built separately below from three flags.
        params.put("msg_id", postId);
        params.put("page", page);
        params.put("type", postType);
        params.put("work_type", preference);
        params.put("distance", distance);

        // The codes are always added in the order 1, 2, 3. `sxybxjft` gives 1, `preference2` gives
        // 2 and `preference1` gives 3. For example, `sxybxjft` 1, `preference1` 1 and
        // `preference2` 0 give `"1,3"`, and no flags set gives an empty string.
        List<String> chooseLeftList = new ArrayList<>();
        if (sxybxjft == 1) {
            chooseLeftList.add("1");
        }
        if (preference2 == 1) {
            chooseLeftList.add("2");
        }
        if (preference1 == 1) {
            chooseLeftList.add("3");
        }
        //选中的偏好以逗号拼接
        StringBuilder str = new StringBuilder();
        // A comma is added only between items, never after the last one.
        for (int i = 0; i < chooseLeftList.size(); i++) {
            str.append(chooseLeftList.get(i));
            if (i < chooseLeftList.size() - 1) {
                str.append(",");
            }
        }

        params.put("preference", str.toString());
        // `minSalary` is sent only together with a positive `maxSalary`. A minimum of 3000 with a
        // maximum of 0 sends neither key.
        if (maxSalary > 0) {
            params.put("min_salary", minSalary);
            params.put("max_salary", maxSalary);
        }

        // Joining the double with an empty string uses Java's default double text, so 31.2 becomes
        // `"31.2"`, with no fixed number of digits.
        params.put("lat", lat + "");
        params.put("lon", lon + "");

        ServiceApiRequest.im_match(params, new NetworkCallBack<List<ImOrderBean>>(new BaseCallBack<List<ImOrderBean>>() {
            @Override
            public void onSuccess(String tag, List<ImOrderBean> data) {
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
     * 设置不感兴趣
     */
    public void set_not_like(int msgId, int role) {
        Map<String, Object> param = NetCommonParams.commonObjectParam();
        // `msgId` is sent as `oid` and `role` as `reason_id`, so the second argument must be a
        // reason id.
        param.put("oid", msgId);
        param.put("reason_id", role);
        EmployeeApiRequest.set_not_like(param, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
