/*
 * Presenter for binding a card. bindCard submits the card number, phone and SMS code. getCode
 * requests a code for a phone number after a local format check. Both requests start from the
 * common parameter map and pass the network callbacks straight to the attached view, keeping each
 * tag unchanged. The presenter holds no state of its own, so it does not enforce that getCode runs
 * before bindCard.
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

public class BindCardPresenter extends BasePresenter<IBaseView> {
    public BindCardPresenter(IBaseView view) {
        super(view);
    }

    /**
     * The values are sent exactly as given, with no local checks. The phone goes under the key
     * "phone", while getCode uses "mobile".
     */
    public void bindCard(String card, String mobile, String phone_code) {

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("card", card);
        map.put("phone", mobile);
        map.put("code", phone_code);

        CommonApiRequest.bandCard(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object o) {
                getView().onSuccess(tag, o);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                // Network failures reach the view as the exception's code and message under the
                // request's tag.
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

    public void getCode(String mobile, String code_type) {
        if (!CommonUtil.checkMobilePhone(mobile)) {
            // A malformed number fails locally with tag "" and code -1, and nothing is sent.
            // onBegin and onEnd are not called on this path, so the view must not wait for onEnd.
            getView().onFailure("", -1, ResourceUtil.getString(R.string.confirm_phone_number));
            return;
        }

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile", mobile);
        // The caller's code_type goes to the server unchanged under the key "type".
        map.put("type", code_type);

        // Card-binding codes are requested through the same getLoginCode call that
        // ChangePhonePresenter uses.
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
}
