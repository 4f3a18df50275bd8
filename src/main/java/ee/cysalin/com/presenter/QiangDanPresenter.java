/*
 * Drives the order-grab flow. startQiangDan records the order id, accept type and best_id. When
 * payType is 1 it first has the user bind and verify an Alipay account; otherwise it goes straight
 * to the rules dialog, or hands off to IPayTypeInterface when isYaoqing is set. The verify chain
 * runs bindAlipay, getMyInfo, userpreconsult and then the Alipay auth scheme, and its bean carries
 * auth_code and verify_id into showQiangDanGuiZe and finally orderAccept. Fields written by
 * startQiangDan are read later from dialog callbacks, so it must run before the later steps, and
 * every call into the host view first checks the presenter and its view for null.
 */
package ee.cysalin.com.presenter;

import android.app.Activity;
import android.text.TextUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.bean.UserPreconsultBean;
import ee.cysalin.com.util.PayUtil.AlipayAutoUtils;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomWebDialog;
import ee.cysalin.com.widget.MainTiXianOrderDialog;

import java.util.Map;

public class QiangDanPresenter {
    /**
     * Host presenter whose view receives the loading, success, failure and end callbacks; it may
     * be null, so each use checks both it and getView().
     */
    BasePresenter<IBaseView> presenter;
    /**
     * Optional receiver used instead of the rules dialog when isYaoqing is true; if it is null the
     * rules dialog opens as usual.
     */
    IPayTypeInterface mIPayTypeInterface;
    Activity activity;
    /**
     * A value of 1 routes startQiangDan through Alipay binding and verification, and also stops
     * orderAccept from showing its own loading; any other value skips both.
     */
    int payType;
    boolean isYaoqing = false;
    /**
     * oid, best_id and orderAcceptType are written by startQiangDan and read later by the rules
     * dialog's sure button, so they always describe the most recent grab attempt.
     */
    int oid;
    int best_id;
    String orderAcceptType;

    public QiangDanPresenter(BasePresenter<IBaseView> presenter, IPayTypeInterface mIPayTypeInterface, Activity activity, int payType) {
        this.presenter = presenter;
        this.mIPayTypeInterface = mIPayTypeInterface;
        this.activity = activity;
        this.payType = payType;
    }

    /**
     * Same as the four-argument constructor but also sets isYaoqing, which sends results to
     * mIPayTypeInterface instead of opening the rules dialog.
     */
    public QiangDanPresenter(BasePresenter<IBaseView> presenter, IPayTypeInterface mIPayTypeInterface, Activity activity, int payType, boolean isYaoqing) {
        this.presenter = presenter;
        this.mIPayTypeInterface = mIPayTypeInterface;
        this.activity = activity;
        this.payType = payType;
        this.isYaoqing = isYaoqing;
    }

    /**
     * Callback for the isYaoqing path; preconsultBean is null when no verification ran (payType
     * other than 1) and holds auth_code and verify_id after a successful verification.
     */
    public interface IPayTypeInterface {
        void qiangdanPayTypeBack(int payType, UserPreconsultBean preconsultBean);
    }

    //抢单
    public void startQiangDan(int oid, String orderAcceptType) {
        // Passes best_id 0, which orderAccept treats as absent and leaves out of the request
        // unless the type is adminAssess.
        startQiangDan(oid, orderAcceptType, 0);
    }

    public void startQiangDan(int oid, String orderAcceptType, int best_id) {
        this.oid = oid;
        this.best_id = best_id;
        this.orderAcceptType = orderAcceptType;
        if (payType == 1) {
            MainTiXianOrderDialog dialog = new MainTiXianOrderDialog(activity);
            // The user is read once here and captured by the listener, so the bound check in
            // onSure sees this same object even if the stored user changes while the dialog is
            // open.
            UserInfo userInfo = UserUtil.getInstance().getUser();
            // With an openid already present the dialog shows the account avatar and nickname and
            // relabels its button; without one it keeps its default text and onSure starts binding
            // instead.
            if (!TextUtils.isEmpty(userInfo.getAlipay_openid())) {
                dialog.setHeadImg(UserUtil.getInstance().getUser().getHead_img());
                dialog.setPayName(UserUtil.getInstance().getUser().getAlipay_nickname());
                dialog.setSure("验证并抢单");
            }
            dialog.setListener(new MainTiXianOrderDialog.OnItemClickListener() {
                @Override
                public void onSure() {
                    if (TextUtils.isEmpty(userInfo.getAlipay_openid())) {
                        //去绑定支付宝
                        new AlipayAutoUtils().openAuthScheme(activity, new AlipayAutoUtils.IResultCallBack() {
                            @Override
                            public void resultCallBack(Object result) {
                                if (result == null) {
                                    ToastUtil.show("支付宝授权失败");
                                    return;
                                }
                                bindAlipay(result.toString());
                            }
                        }, null, null);
                    } else {
                        // Already bound, so verification starts at once and without a loading
                        // indicator (isShowDialog false).
                        userpreconsult(false);
                    }
                }

                @Override
                public void onCancle() {

                }
            }).show();

        } else {
            // Non-verifying path: with isYaoqing and a receiver the result goes out with a null
            // bean; otherwise the rules dialog opens, and orderAccept later gets empty auth_code
            // and verify_id, which it omits.
            if (isYaoqing&&mIPayTypeInterface!=null){
                mIPayTypeInterface.qiangdanPayTypeBack(payType, null);
            }else {
                showQiangDanGuiZe(null);

            }

        }
    }

    /**
     * Sends the auth code, and on success refreshes the stored user so the new binding is saved
     * before verification. The loading started in onBegin is not ended on success; it stays up
     * through getMyInfo and is ended by userpreconsult's callbacks.
     */
    private void bindAlipay(String auth_code) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("auth_code", auth_code);
        CommonApiRequest.bindAlipay(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object bean) {
                getMyInfo();
            }

            @Override
            public void onFail(String tag, NetwordException networdException) {
                if (presenter != null) {
                    if (presenter.getView() != null) {
                        presenter.getView().onEnd(tag);
                    }
                }
                // Errors whose message contains the Alipay keyword get a modal dialog with the
                // full message; every other error, and any error while activity is null, becomes a
                // toast.
                if (activity != null && networdException.getMessage().contains("支付宝")) {
                    new CustomCommonDialog(activity).setTitle("支付宝授权失败").setContent(networdException.getMessage()).setSure("我知道了").show();
                } else {
                    ToastUtil.show(networdException.getMessage());
                }
            }

            @Override
            public void onBegin(String tag) {
                if (presenter != null) {
                    if (presenter.getView() != null) {
                        presenter.getView().onBegin(tag);
                    }
                }
            }

            @Override
            public void onEnd(String tag) {

            }
        }));
    }

    /**
     * Fetches and saves the user, then runs userpreconsult(false) so no second loading indicator
     * appears over the one bindAlipay started. On failure it ends that loading and shows a generic
     * toast, and the grab stops.
     */
    public void getMyInfo() {
        CommonApiRequest.getUserInfo(null, new NetworkCallBack<>(new BaseCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(String tag, UserInfoBean userInfoBean) {
                UserUtil.getInstance().saveUserInfo(userInfoBean);
                userpreconsult(false);
            }

            @Override
            public void onFail(String tag, NetwordException networdException) {
                if (presenter != null) {
                    if (presenter.getView() != null) {
                        presenter.getView().onEnd(tag);
                    }
                }
                ToastUtil.show("操作失败");
            }

            @Override
            public void onBegin(String tag) {

            }

            @Override
            public void onEnd(String tag) {

            }
        }));
    }

    //抢单前的鉴权
    public void userpreconsult(boolean isShowDialog) {
        // Asks the server whether verification may proceed. A bean code of 200 opens the Alipay
        // auth scheme with the returned scope and verify_id, and the auth code is stored on the
        // same bean, so later steps read auth_code and verify_id from one object. Any other code
        // ends loading and shows bean.getMsg() in a dialog.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        CommonApiRequest.userpreconsult(map, new NetworkCallBack<>(new BaseCallBack<UserPreconsultBean>() {
            @Override
            public void onSuccess(String tag, UserPreconsultBean bean) {
                if (bean.getCode() == 200) {
                    //支付宝授权鉴权
                    new AlipayAutoUtils().openAuthScheme(activity, new AlipayAutoUtils.IResultCallBack() {
                        @Override
                        public void resultCallBack(Object result) {
                            // A null result means authorization did not complete; loading ends and
                            // the grab stops here without reaching the rules dialog.
                            if (result == null) {
                                if (presenter != null) {
                                    if (presenter.getView() != null) {
                                        presenter.getView().onEnd(tag);
                                    }
                                }
                                ToastUtil.show("支付宝验证失败");
                                return;
                            }
                            bean.setAuth_code(result.toString());

                            if (presenter != null) {
                                if (presenter.getView() != null) {
                                    presenter.getView().onEnd(tag);
                                }
                            }

                            // Same branching as the non-verifying path in startQiangDan, but the
                            // bean now carries both auth_code and verify_id.
                            if (isYaoqing&&mIPayTypeInterface!=null){
                                //接了邀请不显示规则弹窗
                                mIPayTypeInterface.qiangdanPayTypeBack(payType, bean);
                            }else {
                                showQiangDanGuiZe(bean);
                            }
                        }
                    }, bean.getScope(), bean.getVerify_id());
                } else {
                    if (presenter != null) {
                        if (presenter.getView() != null) {
                            presenter.getView().onEnd(tag);
                        }
                    }
                    new CustomCommonDialog(activity).setTitle("支付宝验证失败").setContent(bean.getMsg()).setSure("我知道了").show();
                }
            }

            @Override
            public void onFail(String tag, NetwordException networdException) {
                if (presenter != null) {
                    if (presenter.getView() != null) {
                        presenter.getView().onEnd(tag);
                    }
                }
                if (activity != null && networdException.getMessage().contains("支付宝")) {
                    new CustomCommonDialog(activity).setTitle("支付宝验证失败").setContent(networdException.getMessage()).setSure("我知道了").show();
                } else {
                    ToastUtil.show(networdException.getMessage());
                }
            }

            @Override
            public void onBegin(String tag) {
                // Shows loading only when asked; the calls in startQiangDan and getMyInfo pass
                // false, since loading is either already up from bindAlipay or not wanted.
                if (isShowDialog) {
                    if (presenter != null) {
                        if (presenter.getView() != null) {
                            presenter.getView().onBegin(tag);
                        }
                    }
                }
            }

            @Override
            public void onEnd(String tag) {

            }
        }));
    }

    /**
     * Builds the rules web dialog for the stored orderAcceptType; the type adminAssess swaps in a
     * different rules URL and title. Accepting calls orderAccept with the stored oid, type and
     * best_id; with a null bean both auth values become empty strings, which orderAccept then
     * drops.
     */
    private void showQiangDanGuiZe(UserPreconsultBean preconsultBean) {
        String url = ResourceUtil.getString(R.string.url_order);
        String title = activity.getResources().getString(R.string.comm_dialog_getorder_title);
        if (orderAcceptType.equals("adminAssess")) {
            url = ResourceUtil.getString(R.string.applyRule_2022_09_19);
            title = "考核单规则";
        }
        CustomWebDialog dialog = new CustomWebDialog(activity,
                url).setTitle(title)
                .setCancle("取消").setSure("同意本订单规则并抢单").setListener(new CustomWebDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        orderAccept(
                                oid, orderAcceptType, best_id, preconsultBean == null ? "" : preconsultBean.getAuth_code(),
                                preconsultBean == null ? "" : preconsultBean.getVerify_id());
                    }

                    @Override
                    public void onCancle() {

                    }
                });
        // Tapping outside dismisses the dialog the same way as cancel, and nothing is sent.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 接单
     *
     * @param take_type     来源
     * @param bestId        考核单时为assess_id，否则为best_id
     * @param auth_code     支付宝授权码
     * @param verify_id     支付宝验证id
     */
    public void orderAccept(int oid, String take_type, int bestId, String auth_code, String verify_id) {
        // Builds the accept request; take_type chat is sent as im, any other type as given.
        // Example: orderAccept(5, "adminAssess", 12, "a", "v") sends oid 5, take_type adminAssess
        // and assess_id 12 only, while orderAccept(5, "chat", 0, "", "") sends oid 5 and take_type
        // im with no best_id, auth_code or verify_id.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("oid", oid);
        map.put("take_type", take_type.equals("chat") ? "im" : take_type);
        // For adminAssess, assess_id is added even when bestId is 0 and both auth values are
        // ignored; for other types best_id is added only when positive.
        if (take_type.equals("adminAssess")) {
            map.put("assess_id", bestId);
        } else {
            if (bestId > 0) {
                map.put("best_id", bestId);
            }
            if (!TextUtils.isEmpty(auth_code)) {
                map.put("auth_code", auth_code);
            }
            if (!TextUtils.isEmpty(verify_id)) {
                map.put("verify_id", verify_id);
            }
        }
        EmployeeApiRequest.orderAccept(map, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String tag) {
                //提现行为验证的时候用这里不多弹一次加载
                if (payType != 1) {
                    if (presenter != null) {
                        if (presenter.getView() != null) {
                            presenter.getView().onBegin(tag);
                        }
                    }
                }
            }


            @Override
            public void onSuccess(String tag, Object bean) {
                // After the view is told, two events carrying oid are posted in every case, and a
                // third is chosen by the caller's take_type (chat, before mapping to im); other
                // types post nothing extra.
                if (presenter != null) {
                    if (presenter.getView() != null) {
                        presenter.getView().onSuccess(tag, bean);
                    }
                }
                //通知聊天刷新数据
                EventBusManager.post("im_chat_join_order", oid);
                //通知同城聊天加单
                EventBusManager.post("im_chat_join_order_recommend", oid);
                if (take_type.equals("chat")) {
                    EventBusManager.post("im_chat_join_order_refresh_im", oid);//刷新实时聊天
                } else if (take_type.equals("near_by_im")) {
                    EventBusManager.post("im_chat_join_order_near_by_im", oid);//刷新同城聊天
                } else if (take_type.equals("swaplist")) {
                    EventBusManager.post("home_join_order", oid);
                }

            }

            @Override
            public void onFail(String tag, NetwordException networdException) {
                // Keyword-matched errors show a dialog instead, so the view's onFailure is not
                // called for them.
                if (activity != null && networdException.getMessage().contains("支付宝")) {
                    new CustomCommonDialog(activity).setTitle("抢单失败").setContent(networdException.getMessage()).setSure("我知道了").show();
                } else {
                    if (presenter != null) {
                        if (presenter.getView() != null) {
                            presenter.getView().onFailure(tag, networdException.getCode(), networdException.getMessage());
                        }
                    }
                }
            }


            @Override
            public void onEnd(String tag) {
                if (presenter != null) {
                    if (presenter.getView() != null) {
                        presenter.getView().onEnd(tag);
                    }
                }
            }
        }));
    }


}
