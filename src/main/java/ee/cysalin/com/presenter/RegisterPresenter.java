/*
 * Sends verification-code and registration requests for a view, checking the phone number locally
 * first so an invalid number fails at once with an empty tag and code -1 and no request. Each
 * request's begin, success, failure and end are forwarded straight to the view; registration also
 * stores the returned user before notifying it.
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<IBaseView> {

    public RegisterPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void auth_action() {
    }

    //获取验证码
    public void getCode(String mobile, String type) {
        // A number rejected by checkMobilePhone reports failure with an empty tag and code -1,
        // then returns before any request map is built.
        if (!CommonUtil.checkMobilePhone(mobile)) {
            getView().onFailure("", -1, ResourceUtil.getString(R.string.confirm_phone_number));
            return;
        }
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile", mobile);
        map.put("type", type);

        CommonApiRequest.getLoginCode(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object bean) {
                getView().onSuccess(tag, bean);
            }

            @Override
            public void onFail(String tag, NetwordException networdException) {
                getView().onFailure(tag, networdException.getCode(), networdException.getMessage());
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
     * 注册
     *
     * @param mobile     手机号
     * @param code       验证码
     * @param inviteCode 邀请码
     * @param lat        纬度
     * @param lon        经度
     */
    public void register(String mobile, String code, String inviteCode, double lat, double lon) {

        if (!CommonUtil.checkMobilePhone(mobile)) {
            getView().onFailure("", -1, "请输入正确的手机号码");
            return;
        }

        // Locale.US fixes the decimal separator as a dot on any device locale, and the pattern
        // gives exactly 14 fractional digits: 31.2 becomes "31.20000000000000", and because the
        // integer part is #, 0.5 becomes ".50000000000000" with no leading zero.
        DecimalFormat decimalFormat = new DecimalFormat("#.00000000000000", DecimalFormatSymbols.getInstance(Locale.US));
        String format_lat = decimalFormat.format(lat);
        String format_lon = decimalFormat.format(lon);

        // The coordinates go into the request as these formatted strings rather than as doubles.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("inviteCode", inviteCode);
        map.put("lat", format_lat);
        map.put("lon", format_lon);

        CommonApiRequest.register(map, new NetworkCallBack<>(new BaseCallBack<UserInfo>() {
            @Override
            public void onSuccess(String tag, UserInfo user) {
                // The user is stored and loginRes runs with its id before the view is notified, so
                // the view can already read the stored user in onSuccess.
                UserUtil.getInstance().setUser(user);
                UserUtil.getInstance().loginRes(user.getId());
                getView().onSuccess(tag, user);
            }

            @Override
            public void onFail(String tag, NetwordException networdException) {
                getView().onFailure(tag, networdException.getCode(), networdException.getMessage());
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
