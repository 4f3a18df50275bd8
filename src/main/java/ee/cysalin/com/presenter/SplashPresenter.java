/*
 * A mixed set of requests. Each one builds its parameters from the common base map, calls
 * CommonApiRequest or EmployeeApiRequest, and passes begin, success, fail and end to the view
 * under the response's tag. Two methods do work locally: getGalleryPhotoPath takes the first photo
 * from the picker result, and bestfeedback adds extra fields only for reason type 3. getSplashInfo
 * has an empty body.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.anetwork.util.GsonUtil;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.HistoryBean;
import ee.cysalin.com.bean.InviteBean;
import ee.cysalin.com.bean.JiNengBean;
import ee.cysalin.com.bean.NameCardBean;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.util.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:灵犀
 */
public class SplashPresenter extends BasePresenter<IBaseView> {


    public SplashPresenter(IBaseView view) {
        super(view);
    }


    public void getSplashInfo() {
    }

    /**
     * Returns "" when the picker gives no list, otherwise the first selected path. A non-null but
     * empty list would make get(0) throw IndexOutOfBoundsException.
     */
    public String getGalleryPhotoPath(Intent data) {
        String path = "";
        ArrayList<String> imgs = BGAPhotoPickerActivity.getSelectedPhotos(data);
        if (imgs != null) {
            path = imgs.get(0);
        }
        return path;
    }

    /**
     * 降价评价
     */
    public void bestfeedback(int reason_type, int min_price, List<Integer> industry_id, String remark){
        // best_id is always read from the UserUtil singleton, not passed in by the caller.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("reason_type", reason_type);
        map.put("best_id", UserUtil.getInstance().getBestid());
        // Only reason type 3 sends min_price, the industry ids (turned into JSON text by GsonUtil)
        // and remark. For any other type those three arguments are ignored.
        if(reason_type == 3){
            map.put("min_price", min_price);
            map.put("industry_id", GsonUtil.toJsonString(industry_id));
            map.put("remark", remark);
        }

        EmployeeApiRequest.bestfeedback(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }
    /**
     * 版本数据
     */
    public void versionlist(){

        // Sends only the base parameters; the view receives the version history as a
        // List<HistoryBean>.
        CommonApiRequest.versionlist(NetCommonParams.commonObjectParam(), new NetworkCallBack<>(new BaseCallBack<List<HistoryBean>>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, List<HistoryBean> data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }

    /**
     * 标记已读
     */
    public void chatreadall(){

        // Sends only the base parameters; on success the view gets the raw response data as an
        // Object.
        CommonApiRequest.chatreadall(NetCommonParams.commonObjectParam(), new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 名片信息
     */
    public void employeeinfo(String employeeId){

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // employee_id is sent as the caller's string and is not parsed into a number.
        map.put("employee_id", employeeId);

        CommonApiRequest.employeeinfo(map, new NetworkCallBack<>(new BaseCallBack<NameCardBean>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, NameCardBean data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 个性签名
     */
    public void usersign(String sign){
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // The new signature text is sent as given; an empty or null value is not checked here.
        map.put("sign", sign);

        CommonApiRequest.usersign(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 标签列表
     */
    public void labellists(int industryId, String keyword  ){

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // The industry id and keyword go into the request unchanged; the view receives the
        // matching tags as a List<TagBean>.
        map.put("industry_id", industryId);
        map.put("keyword", keyword);

        CommonApiRequest.labellists(map, new NetworkCallBack<>(new BaseCallBack<List<TagBean>>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, List<TagBean> data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }


    /**
     * 我的技能列表
     * @param type
     */
    public void myskilllists(int type){
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // The type value selects which skill data the endpoint returns; it is passed through
        // unchanged.
        map.put("type", type);

        EmployeeApiRequest.myskilllists(map, new NetworkCallBack<>(new BaseCallBack<JiNengBean>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, JiNengBean data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 分享二维码
     */
    public void getInviteRQ(){
        // Passes null instead of the base parameter map, unlike every other request in this class.
        CommonApiRequest.getInviteRQ(null, new NetworkCallBack<>(new BaseCallBack<InviteBean>() {
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onSuccess(String tag, InviteBean data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

}
