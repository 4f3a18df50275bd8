/*
 * Drives the login screen's network calls: requesting a login code for a phone, logging in with
 * that code, and a bank-card unbind request. Each public method fills a map from
 * NetCommonParams.commonObjectParam() and hands it to a CommonApiRequest call. That call is
 * wrapped in a NetworkCallBack whose BaseCallBack passes onBegin, onSuccess, onFail and onEnd to
 * the view, tagged with the request type. Only codeLogin touches shared state: it stores the
 * returned user in the UserUtil singleton before telling the view.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;

import java.util.Map;

public class ToLoginPresenter extends BasePresenter<IBaseView> {
    public ToLoginPresenter(IBaseView baseView) {
        super(baseView);

    }

    /**
     * The first argument is sent under the key phone and the second under code, so callers must
     * pass them in that order whatever the parameter names say. Nothing is validated locally, so
     * any values reach the server.
     */
    public void unBindBankCard(String check_sms_code, String name) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("phone", check_sms_code);
        map.put("code", name);

        CommonApiRequest.unBindBankCard(map, new NetworkCallBack(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String type, Object mData) {
                getView().onSuccess(type, mData);
            }

            @Override
            public void onFail(String type, NetwordException e) {
                getView().onFailure(type, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String type) {
                getView().onBegin(type);
            }

            @Override
            public void onEnd(String type) {
                getView().onEnd(type);
            }
        }));
    }
    public void getCode(String phone, String type) {


        // A bad number is rejected before any request, with an empty type and code -1. Neither
        // onBegin nor onEnd follows for this case.
        if (!CommonUtil.checkMobilePhone(phone)) {
            getView().onFailure("", -1, ResourceUtil.getString(R.string.confirm_phone_number));
            return;
        }
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile", phone);
        map.put("type", type);

        CommonApiRequest.getLoginCode(map, new NetworkCallBack(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String type, Object mData) {
                getView().onSuccess(type, mData);
            }

            @Override
            public void onFail(String type, NetwordException e) {
                getView().onFailure(type, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String type) {
                getView().onBegin(type);
            }

            @Override
            public void onEnd(String type) {
                getView().onEnd(type);
            }
        }));
    }

    public void codeLogin(String mobile, String code) {
        // Same guard as getCode, but the message is a literal in the code rather than the
        // R.string.confirm_phone_number resource.
        if (!CommonUtil.checkMobilePhone(mobile)) {
            getView().onFailure("", -1, "请输入正确的手机号码");
            return;
        }

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile", mobile);
        map.put("code", code);
        CommonApiRequest.login(map, new NetworkCallBack(new BaseCallBack<UserInfo>() {
            @Override
            public void onSuccess(String type, UserInfo mData) {
                // The user is saved and loginRes gets its id before the view hears of success, so
                // the view can already read the logged-in user from UserUtil inside its onSuccess.
                UserUtil.getInstance().setUser(mData);
                UserUtil.getInstance().loginRes(mData.getId());
                getView().onSuccess(type, mData);

            }

            @Override
            public void onFail(String type, NetwordException e) {
                getView().onFailure(type, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String type) {
                getView().onBegin(type);
            }

            @Override
            public void onEnd(String type) {
                getView().onEnd(type);
            }
        }));
    }

}
