/*
 * Drives the withdrawal screen on top of WithdrawOrderPresenter's order calls. It binds Alipay or
 * WeChat with an SMS code, requests that code, loads profile and fee info, and reads photo paths
 * from the camera panel or the photo picker result. Each network call hands a parameter map to
 * CommonApiRequest with a BaseCallBack that forwards begin, success, fail and end to the view. The
 * photo helpers do no network work and return values straight to the caller.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.bean.WithdrawFeeBean;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.Map;

public class WithdrawPresenter extends WithdrawOrderPresenter {
    public WithdrawPresenter(IBaseView baseView) {
        super(baseView);

    }

    /**
     * Both bind methods go through bind with empty mobile and card values and differ only in type:
     * "4" here and "3" for WeChat.
     */
    public void bindAlipay(String checkSmsCode) {
        bind("4", checkSmsCode, "", "");
    }

    public void bindWeChat(String checkSmsCode) {
        bind("3", checkSmsCode, "", "");
    }

    /**
     * Unlike WithDrawCheckMsgPresenter.getUnBindCode, success does not pass the server's data to
     * the view. The type parameter can be captured by the callback because it is effectively
     * final.
     */
    public void getUnBindCode(String phone, String type){
        if (!CommonUtil.checkMobilePhone(phone)) {
            getView().onFailure("", -1, ResourceUtil.getString(R.string.confirm_phone_number));
            return;
        }
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile", phone);
        map.put("type", type);

        CommonApiRequest.getLoginCode(map, new NetworkCallBack(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String resultType, Object mData) {
                // the requested code type is passed back to the view
                getView().onSuccess(resultType, type);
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

    public void getMyInfo() {
        // Sends null in place of the common parameter map and caches the profile in UserUtil
        // before telling the view, the same as WithDrawCheckMsgPresenter.getMyInfo.
        CommonApiRequest.getUserInfo(null, new NetworkCallBack(new BaseCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(String type, UserInfoBean mData) {
                UserUtil.getInstance().saveUserInfo(mData);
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

    public void getWithdrawInfo() {
        // Also sends null parameters; the fee data goes to the view unchanged.
        CommonApiRequest.getWithdrawInfo(null, new NetworkCallBack(new BaseCallBack<WithdrawFeeBean>() {
            @Override
            public void onSuccess(String type, WithdrawFeeBean mData) {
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

    /**
     * The parameter name is sent under the key mobile. The callers shown here pass empty strings
     * for it and for card.
     */
    private void bind(String type, String check_sms_code, String name, String card) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("type", type);
        map.put("code", check_sms_code);
        map.put("mobile", name);
        map.put("card", card);
        // The callback's type parameter shadows bind's type, so the view gets the callback's tag,
        // not the "3" or "4" that was sent.
        CommonApiRequest.bind(map, new NetworkCallBack(new BaseCallBack<Object>() {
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

    public String getCameraPhotoPath(TakePhotoPanel photoPanel) {
        // Returns whatever path the panel's photo helper holds for the camera. No check is made
        // that a file exists there.
        return photoPanel.getPhotoHelper().getCameraFilePath();
    }

    public ArrayList<String> getGalleryPhotoPath(Intent data) {
        // A null result Intent yields an empty list rather than null, so callers can iterate
        // without a null check.
        if (data == null) return new ArrayList<>();
        ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        return photos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
