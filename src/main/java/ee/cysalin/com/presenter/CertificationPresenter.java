/*
 * Presenter for real-name verification and identity data. One commit sends a name and ID number.
 * The other uploads the front and back ID photos as base64 entries. getIdCard calls the
 * recognition endpoint with only the common parameters. getMyInfo fetches and caches the user
 * profile, and personal_info fetches personal details. Every request passes begin, success,
 * failure and end to the attached view under its tag. getMyInfo alone does extra work: it saves
 * the profile through UserUtil before telling the view.
 */
package ee.cysalin.com.presenter;

import android.graphics.Bitmap;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.service.ServiceApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.IdCardInfo;
import ee.cysalin.com.bean.PersonalInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.util.BitmapABase64;
import ee.cysalin.com.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
public class CertificationPresenter extends BasePresenter<IBaseView> {
    public CertificationPresenter(IBaseView view) {
        super(view);
    }


    /**
     * The name and ID number are sent under "name" and "idCard" exactly as given, with no local
     * format check.
     */
    public void commit(String idName, String idNumber) {

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("name", idName);
        map.put("idCard", idNumber);

        CommonApiRequest.auth(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object o) {
                getView().onSuccess(tag, o);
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


    public void commit(Bitmap bitmap, Bitmap bitmap1) {

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        Map<String, Object> map1 = new HashMap<>();
        Map<String, Object> map2 = new HashMap<>();
        map1.put("type", "jpg");
        // The first bitmap becomes "front" and the second becomes "back", so swapping the
        // arguments swaps the sides. Each side is a nested map whose type is the fixed string
        // "jpg" and whose content is the base64 text of that bitmap.
        map1.put("content", BitmapABase64.bitmapToBase64(bitmap));

        map2.put("type", "jpg");
        map2.put("content", BitmapABase64.bitmapToBase64(bitmap1));

        map.put("front", map1);
        map.put("back", map2);

        // The image upload goes through ServiceApiRequest, while the name and number commit goes
        // through CommonApiRequest.
        ServiceApiRequest.personal(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object o) {
                getView().onSuccess(tag, o);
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
     * 调用识别api
     */
    public void getIdCard() {
        // No image or other field is added here; the request carries only the common parameters.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        CommonApiRequest.id_card(params, new NetworkCallBack<>(new BaseCallBack<IdCardInfo>() {
            @Override
            public void onSuccess(String tag, IdCardInfo idCardInfo) {
                getView().onSuccess(tag, idCardInfo);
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


    public void getMyInfo() {
        // Passes null instead of the common parameter map.
        CommonApiRequest.getUserInfo(null, new NetworkCallBack<>(new BaseCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(String tag, UserInfoBean userInfoBean) {
                // The profile is saved before the view is told, so a view that reads UserUtil
                // inside onSuccess already sees the new data.
                UserUtil.getInstance().saveUserInfo(userInfoBean);
                getView().onSuccess(tag, userInfoBean);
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


    public void personal_info() {
        // Like getMyInfo, this sends null as the parameter map. The result goes to the view
        // without being cached.
        ServiceApiRequest.personal_info(null, new NetworkCallBack<>(new BaseCallBack<PersonalInfo>() {
            @Override
            public void onSuccess(String tag, PersonalInfo personalInfo) {
                getView().onSuccess(tag, personalInfo);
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
