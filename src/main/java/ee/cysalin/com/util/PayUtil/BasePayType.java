/*
 * Base for a payment method: the constructor stores the context and payment info, then at once
 * calls the subclass's startPay, so creating an instance starts the payment.
 */
package ee.cysalin.com.util.PayUtil;

import android.content.Context;

public abstract class BasePayType {
    protected Context context;

    /**
     * 需要的信息
     */
    protected Object info;

    /**
     * 支付
     *
     * @param info 支付的信息
     */
    public BasePayType(Context context, Object info) {
        this.context = context;
        this.info = info;
        startPay(context, info);
    }

    /**
     * 开始支付
     */
    public abstract void startPay(Context context, Object info);
}
