/*
 * Presenter for the change-phone flow. getCode validates a number locally and then requests an SMS
 * code. The three-argument changePhone submits the old number, the new number and the code. The
 * one-argument changePhone sends a single number to the phone-check endpoint. All three start from
 * the common parameter map and pass the network callbacks straight to the attached view. Only
 * getCode can fail before sending, and it then reports tag "" and code -1 with no onBegin or
 * onEnd. No state is kept between calls.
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
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.ResourceUtil;

import java.util.Map;

public class ChangePhonePresenter extends BasePresenter<IBaseView> {
    public ChangePhonePresenter(IBaseView iBaseView) {
        super(iBaseView);
    }


    public void getCode(String number, String code_type) {

        if (!CommonUtil.checkMobilePhone(number)) {
            // The check and the error report are the same as in BindCardPresenter.getCode. The
            // view gets onFailure with an empty tag and no surrounding onBegin or onEnd calls.
            getView().onFailure("", -1, ResourceUtil.getString(R.string.confirm_phone_number));
            return;
        }

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile", number);
        // code_type is sent unchanged under the key "type". The endpoint is getLoginCode, the same
        // one used for login and card-binding codes.
        map.put("type", code_type);

        CommonApiRequest.getLoginCode(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * Neither number is checked locally. The old number, the new number and the code are sent
     * under "oldPhone", "newPhone" and "code".
     */
    public void changePhone(String oldPhone, String newPhone, String newCode) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("oldPhone", oldPhone);
        map.put("newPhone", newPhone);
        map.put("code", newCode);

        CommonApiRequest.changePhone(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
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
     * This overload is chosen by argument count. It calls the phoneCheck endpoint, not
     * changePhone, and sends the number under "mobile".
     */
    public void changePhone(String phone) {

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile", phone);

        CommonApiRequest.phoneCheck(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object o) {
                // The result of the check reaches the view only as this success callback under the
                // request's tag. A rejected number comes back through onFailure with the server's
                // code and message.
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

}
