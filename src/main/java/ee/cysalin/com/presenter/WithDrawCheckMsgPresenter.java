/*
 * Handles the withdrawal-confirmation screen: fetching the profile, requesting SMS and withdrawal
 * codes, submitting a withdrawal, unbinding payout accounts, and turning picked image files into
 * compressed base64 JPEG payloads. Each network method fills a map from
 * NetCommonParams.commonObjectParam() and passes a BaseCallBack that forwards begin, success, fail
 * and end to the view with the request type. The image path runs getDealPic, then openImage for
 * each file, then compressBitmap, all on the caller's thread. It leaves its result in the imgs
 * field as well as returning it.
 */
package ee.cysalin.com.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.ImageBase64Bean;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.util.BitmapABase64;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WithDrawCheckMsgPresenter extends BasePresenter<IBaseView> {
    /**
     * Replaced by a new list on every getDealPic call, so a reference kept from an earlier call
     * does not see later results.
     */
    List<ImageBase64Bean> imgs;

    public WithDrawCheckMsgPresenter(IBaseView baseView) {
        super(baseView);

    }

    /**
     * Alipay and WeChat unbinds share one request and differ only in the type value: "4" here and
     * "3" in cancelWeChatBind.
     */
    public void unbindAlipay(String code) {
        unbind("4", code);
    }

    public void getMyInfo() {
        // Sends null instead of the common parameter map. On success the profile is cached through
        // UserUtil.saveUserInfo before the view is told.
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

    public void cancelWeChatBind(String code) {
        unbind("3", code);
    }

    private void unbind(String type, String code) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("type", type);
        map.put("code", code);
        // The callback's own type parameter shadows the method's. The view therefore receives the
        // tag passed to the callback, not the "3" or "4" sent to the server.
        CommonApiRequest.unbind(map, new NetworkCallBack(new BaseCallBack<Object>() {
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

    /**
     * Same request and phone check as ToLoginPresenter.getCode. A failed check reports an empty
     * type and code -1 and sends nothing.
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

    /**
     * Requests the withdrawal verification message for an amount and a pay password. withdraw
     * later sends the same two values plus the code, and both methods format the amount the same
     * way.
     */
    public void getCode(double chargeNumber, String psw) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // String.valueOf(double) is the text the server receives: 100 becomes "100.0" and 10000000
        // becomes "1.0E7".
        map.put("money",String.valueOf(chargeNumber));
        map.put("payPWD",psw);
        CommonApiRequest.getWithdrawMsg(map, new NetworkCallBack(new BaseCallBack<Object>() {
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

    public void withdraw(double chargeNumber, String psw, String checkCode) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("money",String.valueOf(chargeNumber));
        map.put("payPWD",psw);
        map.put("code",checkCode);

        CommonApiRequest.withdraw(map, new NetworkCallBack(new BaseCallBack<Object>() {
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

    /**
     * Shares the getWithdrawMsg endpoint with getCode(double, String) but uses different keys:
     * chargeWay goes out as ids, psw as code, and the two ints as withdrawType and treaty_status.
     */
    public void getWithdrawMsg(String chargeWay, List<ImageBase64Bean> imgList, String psw, int withDrawType, int treatyType) {

        Map<String, Object> map = NetCommonParams.commonObjectParam();

        map.put("ids",chargeWay);
        map.put("code",psw);
        map.put("withdrawType",withDrawType);
        map.put("treaty_status",treatyType);

        CommonApiRequest.getWithdrawMsg(map, new NetworkCallBack(new BaseCallBack<Object>() {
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

    /**
     * 处理发布要上传的图片
     */
    public List<ImageBase64Bean> getDealPic(List<ImageBean> list) {
        imgs = new ArrayList<>();
        // An empty selection is reported as a failure with type UPLOAD_PIC and code -1. An empty
        // list is still returned, so callers should check its size rather than test for null.
        if (list.size() == 0) {
            getView().onFailure("UPLOAD_PIC", -1, ResourceUtil.getString(R.string.select_pic));
            return imgs;
        }

        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = openImage(list.get(i).getUrl());
            // Files that can't be opened or decoded are skipped silently, so the result can be
            // shorter than the input. For example, three picks with one missing file give two
            // entries.
            if (bitmap == null) {
                continue;
            }
            ImageBase64Bean base64 = new ImageBase64Bean();
            base64.setType("jpeg");
            base64.setContent(BitmapABase64.bitmapToBase64(bitmap));
            imgs.add(base64);
        }
        return imgs;
    }

    /**
     * Returns null when the file is missing, unreadable or not a decodable image. Otherwise the
     * bitmap goes through compressBitmap with a 512 KB limit, so callers get the re-decoded
     * compressed copy, not the first decode.
     */
    public Bitmap openImage(String path) {
        Bitmap bm = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path));
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm == null ? null : compressBitmap(bm, 512);
    }

    // Re-encodes as JPEG, lowering quality until the result is at most maxSize KB
    private Bitmap compressBitmap(Bitmap bitmap, long maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (true) {
            // Size is counted in whole kilobytes by integer division. With maxSize 512, a
            // 524,799-byte result counts as 512 and passes, while 525,312 bytes counts as 513 and
            // triggers another pass.
            if (baos.toByteArray().length / 1024 > maxSize) {
                baos.reset();
                // The first retry reuses quality 100 and only then drops by 10 per pass, giving
                // the sequence 100, 100, 90, 80 and so on.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
            } else {
                break;
            }
        }

        // The compressed bytes are decoded back into a new Bitmap. The returned object carries the
        // JPEG quality loss, but the byte size reached here is discarded.
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, null);
    }
}
