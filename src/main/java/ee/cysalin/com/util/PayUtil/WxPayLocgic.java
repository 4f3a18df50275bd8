/*
 * Launches a WeChat Pay request from a server-prepared WxBean. startPay runs from the BasePayType
 * constructor. It copies the bean's prepay id, partner id, timestamp, nonce and sign into a PayReq
 * and sends it through the IWXAPI. The private helpers can compute an MD5 app signature over the
 * sorted request fields and a random nonce with YsbMd5.
 */
package ee.cysalin.com.util.PayUtil;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ee.cysalin.com.bean.WxBean;
import ee.cysalin.com.util.ToastUtil;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class WxPayLocgic extends BasePayType {

    public WxPayLocgic(Context context, Object info) {
        super(context, info);
    }


    @Override
    public void startPay(Context context, Object info) {
        try {
            // info must be a WxBean; any other type throws here and, like other exceptions in this
            // block, ends in a toast of the exception message.
            WxBean payData = (WxBean) info;
            String out_trade_no = payData.getPrepayid();
            String APPID = payData.getAppid();
            String PARTNERID = payData.getPartnerid();
            String TIMESTAMP = payData.getTimestamp();
            String NONCESTR = payData.getNoncestr();
            String SIGN = payData.getSign();

            // 创建IWXAPI对象
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, APPID, true);
            PayReq request = new PayReq();//调起微信APP的对象
            //设置必要的参数
            request.appId = APPID;
            request.nonceStr = NONCESTR;
            // The package value is fixed, and the sign from the bean is sent as given, not
            // recomputed here.
            request.packageValue = "Sign=WXPay";
            request.partnerId = PARTNERID;
            request.prepayId = out_trade_no;
            request.timeStamp = TIMESTAMP;
            request.sign = SIGN;

            // The app id is registered before the request is sent; a false return from sendReq
            // shows a toast saying the client is not installed.
            wxapi.registerApp(APPID);
            boolean sendReq = wxapi.sendReq(request);//发送调起微信的请求
            if (!sendReq) {
                ToastUtil.show("未安装微信客户端");
            }
        } catch (Exception e) {
            ToastUtil.show(e.getMessage().toString());
        }
    }

    /**
     * 生成App支付签名信息
     * <p>
     * 所用到如下字段进行签名
     * <p>
     * appid
     * extData
     * noncestr
     * packageValue
     * partnerid
     * prepayid
     * timestamp
     */
    private String getWeiXinPaySign(PayReq payReq, String shareKey) {
        if (payReq == null) {
            return null;
        }
        // The TreeMap keeps keys in ascending order, so the signature string lists them
        // alphabetically; empty fields are left out entirely rather than sent as key=.
        TreeMap<String, String> characterParams = new TreeMap<String, String>();

        if (!TextUtils.isEmpty(payReq.appId)) {
            characterParams.put("appid", payReq.appId);
        }
        if (!TextUtils.isEmpty(payReq.extData)) {
            characterParams.put("extdata", payReq.extData);
        }
        if (!TextUtils.isEmpty(payReq.nonceStr)) {
            characterParams.put("noncestr", payReq.nonceStr);
        }
        if (!TextUtils.isEmpty(payReq.packageValue)) {
            characterParams.put("package", payReq.packageValue);
        }
        if (!TextUtils.isEmpty(payReq.partnerId)) {
            characterParams.put("partnerid", payReq.partnerId);
        }
        if (!TextUtils.isEmpty(payReq.prepayId)) {
            characterParams.put("prepayid", payReq.prepayId);
        }
        if (!TextUtils.isEmpty(payReq.timeStamp)) {
            characterParams.put("timestamp", payReq.timeStamp);
        }


        return genAppSign(characterParams, shareKey);
    }

    /**
     * Joins the entries as key=value&, appends key=shareKey and returns the lowercase MD5 hex. For
     * example, appid=A and noncestr=N with key K hash the string appid=A&noncestr=N&key=K.
     */
    private String genAppSign(TreeMap<String, String> characterParams, String shareKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : characterParams.entrySet()) {
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(shareKey);
        String appSign = YsbMd5.getMessageDigest(sb.toString().getBytes());

        return appSign;
    }

    /**
     * 生成随机字符串
     */
    private String genNonceStr() {
        // Hashes a random number from 0 to 9999, so the result is a 32-character lowercase hex
        // string.
        Random random = new SecureRandom();
        return YsbMd5.getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }
}
