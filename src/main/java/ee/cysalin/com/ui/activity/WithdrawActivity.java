/*
 * Runs the withdrawal screen. The user picks declared orders, chooses one payout channel out of
 * two WeChat accounts and one Alipay account, and starts a withdrawal. Presenter results arrive in
 * onSuccess by tag. The "withdraw_can_info" result loads the orders and the agreement status, and
 * selectAll sums those orders into a WithdrawOrderTotal that it posts as a "withdraw_total" event;
 * onEventMainThread keeps that total in withdrawBean and fills the summary views. Each channel's
 * selection is a Boolean view tag under tagFirstKey, and choosing one channel clears the other
 * two. Pressing withdraw first requests a "withdraw" verification code, and the "GETLOGINCODE"
 * result opens the next screen and finishes this one.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ImageBase64Bean;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.bean.WithdrawFeeBean;
import ee.cysalin.com.bean.WithdrawInfo;
import ee.cysalin.com.bean.WithdrawOrderBean;
import ee.cysalin.com.bean.WithdrawOrderTotal;
import ee.cysalin.com.presenter.WithdrawPresenter;
import ee.cysalin.com.util.Arith;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.PayUtil.AlipayAutoUtils;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.editorfilter.NumberInputFilter;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomDialog;
import ee.cysalin.com.widget.CustomPwdInputDialog;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens can open it by path lookup rather than
 * by class.
 */
@Route(path = "/app/WITHDRAW")
public class WithdrawActivity extends BaseYsbActivity<WithdrawPresenter> implements View.OnClickListener {

    /**
     * Agreement row, made visible only when the loaded treaty_status is 0.
     */
    @BindView(R.id.ll_agreen)
    LinearLayout ll_agreen;
    /**
     * The unbind and bind labels of the second WeChat account; dealNoBindWeChar shows exactly one
     * of them, depending on whether that account has an openid.
     */
    @BindView(R.id.tv_jiebang1)
    TextView tv_jiebang1;
    @BindView(R.id.tv_weibangding1)
    TextView tv_weibangding1;
    /**
     * Tappable row for the second WeChat account; its listener toggles cb_wechat1 or offers
     * binding.
     */
    @BindView(R.id.cb_wechat_vg1)
    ViewGroup cb_wechat_vg1;
    /**
     * Selection marker for the second WeChat account: the background shows the state and the
     * tagFirstKey tag holds it as a Boolean.
     */
    @BindView(R.id.cb_wechat1)
    TextView cb_wechat1;
    @BindView(R.id.tv_webChat1)
    TextView tv_webChat1;
    /**
     * The unbind and bind labels of the first WeChat account, switched by dealNoBindWeChar.
     */
    @BindView(R.id.tv_jiebang)
    TextView tv_jiebang;
    @BindView(R.id.tv_weibangding)
    TextView tv_weibangding;
    @BindView(R.id.cb_wechat_vg)
    ViewGroup cb_wechat_vg;
    @BindView(R.id.cb_alipay_vg)
    ViewGroup cb_alipay_vg;
    /**
     * Selection marker for the first WeChat account, with the same background-plus-Boolean-tag
     * scheme as cb_wechat1.
     */
    @BindView(R.id.cb_wechat)
    TextView cb_wechat;
    @BindView(R.id.tv_webChat)
    TextView tv_webChat;
    /**
     * The Alipay unbind and bind labels, switched by dealNoBindAlipay.
     */
    @BindView(R.id.tv_jiebang_alipay)
    TextView tv_jiebang_alipay;
    @BindView(R.id.tv_weibangding_alipay)
    TextView tv_weibangding_alipay;
    /**
     * Alipay selection marker. Its tag also decides whether the displayed fee is halved.
     */
    @BindView(R.id.cb_alipay)
    TextView cb_alipay;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;
    /**
     * Order summary line, filled only from a "withdraw_total" event that reports more than zero
     * orders.
     */
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    /**
     * Fee label. It starts at "0", and the amount watcher rewrites it on every non-empty input.
     */
    @BindView(R.id.tv_withdraw_fee)
    TextView tv_withdraw_fee;
    /**
     * Free amount input. The NumberInputFilter limits its format, and the watcher clamps its value
     * to the loaded balance.
     */
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    @BindView(R.id.tv_commission_money)
    TextView tv_commission_money;
    @BindView(R.id.tv_account_money)
    TextView tv_account_money;
    @BindView(R.id.tv_usefull_money)
    TextView tv_usefull_money;
    private TakePhotoPanel mPannel;
    @BindView(R.id.mCheckBox)
    ImageView mCheckBox;
    /**
     * Enabled only once selected order ids exist; clearing the selection disables it again.
     */
    @BindView(R.id.btn_withdraw)
    TextView btn_withdraw;
    /**
     * tv_select and the ll_select_order summary are shown alternately: the prompt when nothing is
     * selected, the summary once orders are selected.
     */
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.ll_select_order)
    LinearLayout ll_select_order;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    /**
     * Password input dialog. Both a "WITHDRAW" success and any failure clear it and dismiss it
     * when it is showing.
     */
    private CustomPwdInputDialog dialog;
    boolean isUpLoading = false;
    /**
     * Server withdraw info from "withdraw_can_info". While it is null, order-related clicks
     * re-request it instead of navigating.
     */
    private WithdrawInfo withdrawinfo;
    /**
     * Confirmation dialog, inflated once on first use and then reused; its inner views are cached
     * in the fields below.
     */
    private CustomDialog dialog_withdraw;
    /**
     * Balance and fee info from "GETWITHDRAWINFO". The amount watcher does nothing until this is
     * loaded.
     */
    private WithdrawFeeBean bean;
    /**
     * Images handed to the next withdraw screen. "UPLOAD_PIC" results overwrite the entries whose
     * id is 0.
     */
    List<ImageBean> imgs = new ArrayList<>();
    private TextView tv_in_money;
    private TextView tv_youhui_price;
    private TextView tv_money;
    private TextView tv_youhui;
    /**
     * Amount credited, as shown in the confirmation dialog; taken from withdrawBean's money.
     */
    private double realWithdraw;
    private LinearLayout ll_youhui;
    private List<ImageBase64Bean> base64Imgs;
    /**
     * Which WeChat account the current action targets: 1 for the first, 2 for the second, and 0
     * before any choice. It is forwarded to the unbind screen and to the next withdraw screen.
     */
    int currentOpenrateWetchat = 0;
    private LinearLayout ll_un_sign;
    private TextView d_tv_withdraw_fee;
    /**
     * When this equals 2 and Alipay is selected, the fee label and the fee tip show half of the
     * withdraw fee.
     */
    private int status;
    private LinearLayout ll_youhui_tip;
    private TextView tv_sign_tip;

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.withdraw_ui_title);
    }

    /**
     * Registers for EventBus only if not yet registered, because registering the same subscriber
     * twice makes EventBus throw. onDestroy undoes the registration.
     */
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mFlBaseContainer) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every handler and canWithdraw unboxes these tags with a (boolean) cast, so they must be
        // seeded before any click. A null tag would throw a NullPointerException on unboxing.
        cb_wechat.setTag(R.string.tagFirstKey, false);
        cb_alipay.setTag(R.string.tagFirstKey, false);
        cb_wechat1.setTag(R.string.tagFirstKey, false);
        // Toggles the second WeChat account. Turning it on also turns off the other two channels
        // and sets the target to 2.
        cb_wechat_vg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // b is the state before this tap. A selected account can always be deselected,
                // even if it has since been unbound.
                boolean b = (boolean) cb_wechat1.getTag(R.string.tagFirstKey);
                UserInfo user = UserUtil.getInstance().getUser();
                if (b || !TextUtils.isEmpty(user.getWechat_openid1())) {
                    cb_wechat1.setBackgroundResource(b ? R.mipmap.ic_select_no : R.mipmap.ic_select);
                    cb_wechat1.setTag(R.string.tagFirstKey, !b);
                    if (!b) {
                        currentOpenrateWetchat = 2;
                        cb_alipay.setBackgroundResource(R.mipmap.ic_select_no);
                        cb_wechat.setBackgroundResource(R.mipmap.ic_select_no);
                        cb_alipay.setTag(R.string.tagFirstKey, false);
                        cb_wechat.setTag(R.string.tagFirstKey, false);
                    }
                } else {
                    // The account is not bound, so the dialog offers to bind it now. Only the sure
                    // button acts, by starting a WeChat authorization request for slot 2.
                    new CustomCommonDialog(WithdrawActivity.this).setTitle("未绑定微信")
                            .setContent("无法选择该提现方式, 是否现在绑定")
                            .setCancle("以后").setSure("现在绑定")
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onSure() {
                                    // When WeChat is missing or unsupported, only a toast asking
                                    // the user to install it appears.
                                    if (CommonUtil.isWXAppInstalledAndSupported(WithdrawActivity.this)) {
                                        currentOpenrateWetchat = 2;
                                        // Creates the WeChat API with the app id from the pay
                                        // config, registers that id, and sends an auth request for
                                        // the snsapi_userinfo scope.
                                        IWXAPI api = WXAPIFactory.createWXAPI(WithdrawActivity.this, MainApplication.getInstance().getPayConfig().getWechat_appid(), true);
                                        api.registerApp(MainApplication.getInstance().getPayConfig().getWechat_appid());
                                        SendAuth.Req req = new SendAuth.Req();
                                        req.scope = "snsapi_userinfo";
                                        req.state = "wx_oauth_authorization_state";
                                        api.sendReq(req);

                                    } else {
                                        ToastUtil.show("请先安装微信客户端");
                                    }
                                }
                            }).show();
                }
            }
        });
        // Same toggle as the second-account row, for the first WeChat account (target 1). After
        // the toggle this handler also calls updataFree.
        cb_wechat_vg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = (boolean) cb_wechat.getTag(R.string.tagFirstKey);
                UserInfo user = UserUtil.getInstance().getUser();
                if (b || !TextUtils.isEmpty(user.getWechat_openid())) {
                    cb_wechat.setBackgroundResource(b ? R.mipmap.ic_select_no : R.mipmap.ic_select);
                    cb_wechat.setTag(R.string.tagFirstKey, !b);
                    if (!b) {
                        currentOpenrateWetchat = 1;
                        cb_alipay.setBackgroundResource(R.mipmap.ic_select_no);
                        cb_wechat1.setBackgroundResource(R.mipmap.ic_select_no);
                        cb_alipay.setTag(R.string.tagFirstKey, false);
                        cb_wechat1.setTag(R.string.tagFirstKey, false);
                    }
                    updataFree();
                } else {
                    new CustomCommonDialog(WithdrawActivity.this).setTitle("未绑定微信")
                            .setContent("无法选择该提现方式, 是否现在绑定")
                            .setCancle("以后").setSure("现在绑定")
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onSure() {
                                    if (CommonUtil.isWXAppInstalledAndSupported(WithdrawActivity.this)) {
                                        currentOpenrateWetchat = 1;
                                        IWXAPI api = WXAPIFactory.createWXAPI(WithdrawActivity.this, MainApplication.getInstance().getPayConfig().getWechat_appid(), true);
                                        api.registerApp(MainApplication.getInstance().getPayConfig().getWechat_appid());
                                        SendAuth.Req req = new SendAuth.Req();
                                        req.scope = "snsapi_userinfo";
                                        req.state = "wx_oauth_authorization_state";
                                        api.sendReq(req);


                                    } else {
                                        ToastUtil.show("请先安装微信客户端");
                                    }
                                }
                            }).show();
                }
            }
        });
        // Toggles Alipay and clears both WeChat markers. currentOpenrateWetchat is left unchanged
        // because it only tracks WeChat accounts.
        cb_alipay_vg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean b = (boolean) cb_alipay.getTag(R.string.tagFirstKey);
                UserInfo user = UserUtil.getInstance().getUser();
                if (b || !TextUtils.isEmpty(user.getAlipay_openid())) {
                    cb_alipay.setBackgroundResource(b ? R.mipmap.ic_select_no : R.mipmap.ic_select);
                    cb_alipay.setTag(R.string.tagFirstKey, !b);
                    if (!b) {
                        cb_wechat.setBackgroundResource(R.mipmap.ic_select_no);
                        cb_wechat1.setBackgroundResource(R.mipmap.ic_select_no);
                        cb_wechat.setTag(R.string.tagFirstKey, false);
                        cb_wechat1.setTag(R.string.tagFirstKey, false);
                    }
                    updataFree();
                } else {
                    // Binding Alipay opens its auth scheme. The outcome comes back through the
                    // "EVENT_KEY_ALIPAY" event handled in onEventMainThread.
                    new CustomCommonDialog(WithdrawActivity.this).setTitle("未绑定支付宝")
                            .setContent("无法选择该提现方式, 是否现在绑定")
                            .setCancle("以后").setSure("现在绑定")
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onSure() {
                                    AlipayAutoUtils utils = new AlipayAutoUtils();
                                    utils.openAuthScheme(WithdrawActivity.this);
                                }
                            }).show();
                }
            }
        });
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. It clamps the input to the balance, refreshes the balance
            // label, updates the button state and recomputes the fee label.
            @Override
            public void afterTextChanged(Editable s) {
                // Input typed before the balance info arrives is left as it is, with no clamping
                // or fee update.
                if (bean != null) {
                    // Clearing the field skips all updates, so the fee label keeps its previous
                    // value.
                    if (s.length() > 0) {
                        double doub = Double.parseDouble(s.toString());
                        double balance = Double.parseDouble(bean.getBalance());
                        // Example: balance "50.00" and input 80 make the watcher set the text to
                        // "50.00". That change fires the watcher again, and this time 50 is not
                        // above 50, so the recursion stops.
                        if (doub > balance) {
                            et_amount.setText(bean.getBalance());
                        }
                        tv_usefull_money.setText(ResourceUtil.getString(R.string.withdraw_ui_can_use_amount, bean.getBalance()));
                        // An amount alone never enables the button; withdrawBean must also carry
                        // non-empty order ids.
                        btn_withdraw.setEnabled(s.length() > 0 && withdrawBean != null && !TextUtils.isEmpty(withdrawBean.getIds()));
                        String free = bean.getWithdraw_fee();
                        boolean b = (boolean) cb_alipay.getTag(R.string.tagFirstKey);
                        // Example: a withdraw fee of "2.00", with Alipay selected and status 2,
                        // becomes 1.0 and is shown as "1.00".
                        if (s.length() > 0 && b && status == 2) {
                            double ss = Double.valueOf(free) * 0.5;
                            free = String.format("%.2f", ss);
                        }
                        tv_withdraw_fee.setText(ResourceUtil.getString(R.string.withdraw_ui_withdraw_fee, s.length() > 0 ? free : "0"));
                    }

                }
            }
        });
        // The integer-digit limit is the length of the string form of 9.9999999E7, which is 11,
        // and two decimals are allowed. The value is limited to the range 0 to 99,999,999.
        try {
            NumberInputFilter numberInputFilter = new NumberInputFilter(et_amount)
                    //整数位数上限与2位小数
                    .dot(((String) (9.9999999E7 + "")).length(), 2)
                    //输入的最小值与最大值
                    .limit(0d, 9.9999999E7);
            InputFilter[] filters = {numberInputFilter};
            et_amount.setFilters(filters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_bank.setText(UserUtil.getInstance().getUser().getBank_card());
        tv_withdraw_fee.setText(ResourceUtil.getString(R.string.withdraw_ui_withdraw_fee, "0"));
        //获取提现信息
        getPresenter().withdraw_can_info();
        getPresenter().getWithdrawInfo();
    }


    /**
     * Refreshes both WeChat labels from the user info held in MainApplication, whereas the click
     * handlers check UserUtil's user. With no user info, nothing changes.
     */
    public void dealNoBindWeChar() {
        UserInfo userinfo = MainApplication.getInstance().getUserInfo();
        if (userinfo == null) {
            return;
        }
        // An empty openid means that slot is unbound. The label then omits a nickname, and the
        // bind link replaces the unbind link.
        if (TextUtils.isEmpty(userinfo.getWechat_openid())) {
            tv_webChat.setText("提现到微信");
            tv_jiebang.setVisibility(View.GONE);
            tv_weibangding.setVisibility(View.VISIBLE);
        } else {
            tv_webChat.setText("提现到微信(" + userinfo.getWechat_nickname() + ")");
            tv_jiebang.setVisibility(View.VISIBLE);
            tv_weibangding.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(userinfo.getWechat_openid1())) {
            tv_webChat1.setText("提现到微信②");
            tv_jiebang1.setVisibility(View.GONE);
            tv_weibangding1.setVisibility(View.VISIBLE);
        } else {
            tv_webChat1.setText("提现到微信②(" + userinfo.getWechat_nickname1() + ")");
            tv_jiebang1.setVisibility(View.VISIBLE);
            tv_weibangding1.setVisibility(View.GONE);

        }
    }


    /**
     * Alipay counterpart of dealNoBindWeChar: the nickname and unbind link when an openid exists,
     * the bind link otherwise.
     */
    public void dealNoBindAlipay() {
        UserInfo userinfo = MainApplication.getInstance().getUserInfo();
        if (userinfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userinfo.getAlipay_openid())) {
            tv_alipay.setText("提现到支付宝");
            tv_jiebang_alipay.setVisibility(View.GONE);
            tv_weibangding_alipay.setVisibility(View.VISIBLE);
        } else {
            tv_alipay.setText("支付宝(" + userinfo.getAlipay_nickname() + ")");
            tv_jiebang_alipay.setVisibility(View.VISIBLE);
            tv_weibangding_alipay.setVisibility(View.GONE);
        }
    }


    /**
     * Refreshes the binding labels every time the screen returns to the front, so bind or unbind
     * changes made on other screens show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dealNoBindWeChar();
        dealNoBindAlipay();
    }

    /**
     * Handles three event keys; any other key is ignored.
     */
    @Override
    public void onEventMainThread(EventBusParams params) {
        if (params.key.equals("EVENT_KEY_ALIPAY")) {//支付宝绑定成功后回调
            // The bind result is passed on as a string. Its success tag "bindAlipay" then
            // refetches the user info.
            getPresenter().bindAlipay(params.object.toString());
        } else if(params.key.equals("withdraw_total")){
            // The stored total is replaced even when the count is zero. In that case the summary
            // views and the button keep their previous state.
            withdrawBean = (WithdrawOrderTotal) params.object;
                int num = Integer.valueOf(withdrawBean.getNum());
                if (num > 0) {
                    tv_select.setVisibility(View.GONE);
                    ll_select_order.setVisibility(View.VISIBLE);
                    img_delete.setVisibility(View.VISIBLE);
                    tv_total_money.setText("提现金额：" + withdrawBean.getTotal_money() + "元" + "(" + num + "个订单)");
                    tv_commission_money.setText("提现手续费：" + withdrawBean.getCommission_money() + "元  ");
                    // Filing fee = total money times the service fee rate. Example: total 200 at
                    // rate 0.06 gives 12, passed through Arith.avoidNumberForE before display.
                    tv_service_fee.setText("代申报费用：" + Arith.avoidNumberForE(Double.valueOf(withdrawBean.getTotal_money()) * withdrawBean.getService_fee()) + "元  ");
                    tv_account_money.setText(withdrawBean.getMoney() + "元");
                    btn_withdraw.setEnabled(true);
                }
        } else if (params.key.equals("EVENT_KEY_WECHAT_ONESTEP")) {//一键绑定微信
            // The WeChat authorization code is passed to the presenter to bind the account.
            String code = params.object.toString();
            getPresenter().bindWeChat(code);
        }
    }


    @Override
    @OnClick({R.id.tv_show_free, R.id.tv_step_pingzheng, R.id.btn_withdraw, R.id.tv_all, R.id.tv_withdraw_fee, R.id.ll_webChat1,
            R.id.tv_withdraw_all, R.id.tv_withdraw_record, R.id.tv_jiebang1, R.id.img_delete, R.id.tv_select, R.id.ll_select_order,
            R.id.ll_webChat, R.id.tv_jiebang, R.id.ll_alipay, R.id.tv_jiebang_alipay, R.id.tv_agreement})
    public void onClick(View v) {
        // One user snapshot is read up front for the branches that check binding.
        UserInfo user = UserUtil.getInstance().getUser();
        switch (v.getId()) {
            // This row belongs to the confirmation dialog and is wired up in showAcountDialog. It
            // opens the account completion screen and closes this one.
            case R.id.ll_un_sign:
                IntentManager.intentToPerfectAccountAcivity(0);
                finish();
                break;
            // The agreement dialog runs the withdraw checks itself and then requests the code, so
            // this path also starts a withdrawal.
            case R.id.tv_agreement://签署协议点击
                showQianshuDialog(UserUtil.getInstance().getUser().getMobile());
                break;
            case R.id.tv_step_pingzheng:
                // Opens an in-app web page explaining how to obtain the declaration voucher.
                IntentManager.intentToWebSourceView("如何获得申报凭证", "http://common.jobsite.example/app_h5/#/pages/step/pingzheng");
                break;
            // Both unbind links fall through to one dialog. On confirm, the clicked id selects
            // slot 1 or 2 before the unbind screen opens.
            case R.id.tv_jiebang1:
                // 解绑微信②
            case R.id.tv_jiebang:
                // 解绑微信
                new CustomCommonDialog(WithdrawActivity.this)
                        .setContent("解除绑定后您将无法提现到微信零钱，是否解绑")
                        .setCancle("取消").setSure("确定")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {
                            }

                            @Override
                            public void onSure() {
                                currentOpenrateWetchat = v.getId() == R.id.tv_jiebang ? 1 : 2;
                                IntentManager.intentToUnBindWechatCodeActivity(true, currentOpenrateWetchat);
                            }
                        }).show();
                break;
            // The unbind screen is opened with false and -1, which this class also uses for the
            // Alipay branch of "GETLOGINCODE".
            case R.id.tv_jiebang_alipay:
                // 解绑支付宝
                new CustomCommonDialog(WithdrawActivity.this)
                        .setContent("解除绑定后您将无法提现到支付宝钱包，是否解绑")
                        .setCancle("取消").setSure("确定")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onCancle() {
                            }

                            @Override
                            public void onSure() {
                                IntentManager.intentToUnBindWechatCodeActivity(false, -1);
                            }
                        }).show();
                break;

            // Unlike the cb_alipay_vg listener, this path checks only the binding before toggling,
            // not the current selection.
            case R.id.ll_alipay:
                // 选择或绑定支付宝
                boolean is = (boolean) cb_alipay.getTag(R.string.tagFirstKey);
                if (!TextUtils.isEmpty(user.getAlipay_openid())) {
                    cb_alipay.setBackgroundResource(is ? R.mipmap.ic_select_no : R.mipmap.ic_select);
                    cb_alipay.setTag(R.string.tagFirstKey, !is);
                    if (!is) {
                        cb_wechat.setBackgroundResource(R.mipmap.ic_select_no);
                        cb_wechat1.setBackgroundResource(R.mipmap.ic_select_no);
                        cb_wechat.setTag(R.string.tagFirstKey, false);
                        cb_wechat1.setTag(R.string.tagFirstKey, false);
                    }
                    updataFree();
                } else {
                    new CustomCommonDialog(WithdrawActivity.this).setTitle("未绑定支付宝")
                            .setContent("无法选择该提现方式, 是否现在绑定")
                            .setCancle("以后").setSure("现在绑定")
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onSure() {
                                    AlipayAutoUtils utils = new AlipayAutoUtils();
                                    utils.openAuthScheme(WithdrawActivity.this);
                                }
                            }).show();
                }
                break;

            // index is 1 for the first account and 0 for the second, and the matching slot number
            // is 1 or 2.
            case R.id.ll_webChat1:
            case R.id.ll_webChat:
                int index = (v.getId() == R.id.ll_webChat) ? 1 : 0;
                // 选择或绑定微信
                String finish_wechat_openid = v.getId() == R.id.ll_webChat ? user.getWechat_openid() : user.getWechat_openid1();
                // When the tapped slot is unbound, the binding prompt appears. The return then
                // ends onClick without touching any selection.
                if (TextUtils.isEmpty(finish_wechat_openid)) {
                    // 需要绑定微信
                    new CustomCommonDialog(WithdrawActivity.this).setTitle("未绑定微信")
                            .setContent("无法选择该提现方式, 是否现在绑定")
                            .setCancle("以后").setSure("现在绑定")
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onSure() {
                                    if (CommonUtil.isWXAppInstalledAndSupported(WithdrawActivity.this)) {
                                        currentOpenrateWetchat = (v.getId() == R.id.ll_webChat) ? 1 : 2;
                                        IWXAPI api = WXAPIFactory.createWXAPI(WithdrawActivity.this, MainApplication.getInstance().getPayConfig().getWechat_appid(), true);
                                        api.registerApp(MainApplication.getInstance().getPayConfig().getWechat_appid());
                                        SendAuth.Req req = new SendAuth.Req();
                                        req.scope = "snsapi_userinfo";
                                        req.state = "wx_oauth_authorization_state";
                                        api.sendReq(req);
                                    } else {
                                        ToastUtil.show("请先安装微信客户端");
                                    }
                                }
                            }).show();
                    return;
                }

                // Example: tapping the second row while cb_wechat1 is off turns it on and sets the
                // target to 2. It also turns off cb_wechat and cb_alipay.
                boolean u = (boolean) (index == 1 ? cb_wechat.getTag(R.string.tagFirstKey) : cb_wechat1.getTag(R.string.tagFirstKey));
                (index == 1 ? cb_wechat : cb_wechat1).setBackgroundResource(u ? R.mipmap.ic_select_no : R.mipmap.ic_select);
                (index == 1 ? cb_wechat : cb_wechat1).setTag(R.string.tagFirstKey, !u);
                if (!u) {
                    currentOpenrateWetchat = index == 1 ? 1 : 2;
                    cb_alipay.setBackgroundResource(R.mipmap.ic_select_no);
                    (index == 1 ? cb_wechat1 : cb_wechat).setBackgroundResource(R.mipmap.ic_select_no);
                    cb_alipay.setTag(R.string.tagFirstKey, false);
                    (index == 1 ? cb_wechat1 : cb_wechat).setTag(R.string.tagFirstKey, false);
                }
                updataFree();
                break;
            // canWithdraw must pass. An unsigned status (0) becomes 1 and any other value becomes
            // 2. Either way a "withdraw" code is requested, and the new value is forwarded when
            // the code arrives.
            case R.id.btn_withdraw:
                // 提现按钮
                //订单的提现
                //验证提现金额
                if (!canWithdraw()) {
                    return;
                }
                UserInfo user2 = UserUtil.getInstance().getUser();
                LogUtil.i("======微信提现第一步：获取验证码");
                if (treaty_status == 0) {
                    treaty_status = 1;
                    getPresenter().getUnBindCode(user2.getMobile(), "withdraw");
                } else {
                    treaty_status = 2;
                    getPresenter().getUnBindCode(user2.getMobile(), "withdraw");
                }
                break;
            // Without loaded withdraw info, this only re-requests it. Otherwise it opens the order
            // picker with the current ids, or "" when none exist, and the service fee rate.
            case R.id.tv_select:
            case R.id.ll_select_order:
                //申报订单
                if (withdrawinfo == null) {
                    getPresenter().withdraw_can_info();
                    break;
                }
                IntentManager.intentTowithdrawOrderActivity(withdrawBean != null ? withdrawBean.getIds() : "", withdrawinfo.getYsb_service_fee_rate());
                break;
            case R.id.tv_cancle:
                //关闭提现确认弹窗
                dialog_withdraw.dismiss();
                break;
            // Clears the order selection. It restores the prompt, disables the button and empties
            // the ids, so canWithdraw then rejects any attempt.
            case R.id.img_delete:
                //申报订单选择取消选择
                tv_select.setVisibility(View.VISIBLE);
                ll_select_order.setVisibility(View.GONE);
                img_delete.setVisibility(View.GONE);
                this.btn_withdraw.setEnabled(false);
                this.withdrawBean.setIds("");
                break;
            // If the order list is not loaded yet, it is fetched. Its result also calls selectAll,
            // so the outcome is the same.
            case R.id.tv_withdraw_all:
                if (withdraw_order_list == null) {
                    getPresenter().withdraw_can_info();
                } else {
                    selectAll();
                }
                break;
            case R.id.tv_withdraw_fee:
                showWithdrawFeeTipDialog();
                break;
            case R.id.tv_withdraw_record:
                // 提现记录
                IntentManager.intentToRevenueAndExpenditureListActivity(2);
                break;
            // Filling in the whole balance fires the amount watcher, which then updates the fee
            // label.
            case R.id.tv_all:
                //设置全部余额
                if (this.bean != null) {
                    et_amount.setText(this.bean.getBalance());
                }
                break;
            // The fee quoted here comes from withdrawBean's commission money, not from bean's
            // withdraw fee.
            case R.id.tv_show_free:
                //手续费说明
                new CustomCommonDialog(this).setTitle("提现手续费")
                        .setContent("提现成功将收取" + withdrawBean.getCommission_money() + "元/笔的提现手续费，该费用从提现金额中扣除")
                        .setSure("我知道了").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {

                    }

                    @Override
                    public void onSure() {

                    }
                }).show();
                break;
        }
    }

    /**
     * The orders available for withdrawal, set by either the "withdraw_order_list" or the
     * "withdraw_can_info" result.
     */
    private List<WithdrawOrderBean> withdraw_order_list;
    /**
     * The current selection total. It is null until the first "withdraw_total" event, and empty
     * ids mean nothing is selected.
     */
    private WithdrawOrderTotal withdrawBean;

    //全选订单
    private void selectAll() {
        double total_money = 0;
        double total_fee = 0;
        double rate = 0;
        if (this.withdraw_order_list.size() > 0) {
            rate = Double.valueOf(withdrawinfo.getYsb_service_fee_rate());
        }
        for (int i = 0; i < withdraw_order_list.size(); i++) {
            WithdrawOrderBean bean = withdraw_order_list.get(i);
            total_money += Double.valueOf(bean.getSettlement_salary());
            total_fee += Double.valueOf(bean.getFee());
        }
        //提现金额
        String ms = String.format("%.2f", total_money);//保留2位小数 并且按四舍五入
        //提现手续费
        String fee = String.format("%.2f", total_fee);
        //到账金额
        double money = (total_money - total_fee) - total_money * rate;
        String account = String.format("%.2f", money);
        // An empty list posts a count of "0", which the event handler treats as leaving the UI
        // unchanged.
        String num = withdraw_order_list.size() + "";
        WithdrawOrderTotal bean = new WithdrawOrderTotal(ms, fee, account, num, rate, "all");
        EventBusManager.post("withdraw_total", bean);
    }


    //手续费提示
    private void showWithdrawFeeTipDialog() {
        String free = bean.getWithdraw_fee();
        boolean b =(boolean) cb_alipay.getTag(R.string.tagFirstKey);
        if (b && status == 2) {
            double ss = Double.valueOf(free) * 0.5;
            free = String.format("%.2f", ss);
        }
        new CustomCommonDialog(this)
                .setContent("提现成功将收取" + free + "元/笔的提现手续费，该费用从提现金额中扣除")
                .setSure("知道了").setTitle("提现手续费")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {
                    }

                    @Override
                    public void onSure() {
                    }
                }).show();
    }

    /**
     * Builds the confirmation dialog once and refreshes its values on every call. withdrawBean
     * must be set before this runs.
     */
    private void showAcountDialog() {

        realWithdraw = Double.valueOf(withdrawBean.getMoney());
        if (dialog_withdraw == null) {
            View view = View.inflate(context, R.layout.dialog_withdraw_tip, null);
            dialog_withdraw = new CustomDialog(context, view);
            tv_in_money = view.findViewById(R.id.tv_in_money);
            tv_money = view.findViewById(R.id.tv_money);
            d_tv_withdraw_fee = view.findViewById(R.id.tv_withdraw_fee);
            ll_youhui = view.findViewById(R.id.ll_youhui);
            ll_un_sign = view.findViewById(R.id.ll_un_sign);
            tv_youhui = view.findViewById(R.id.tv_youhui);
            tv_youhui_price = view.findViewById(R.id.tv_youhui_price);
            tv_sign_tip = view.findViewById(R.id.tv_sign_tip);
            ll_youhui_tip = view.findViewById(R.id.ll_youhui_tip);
            // Cancel, sure and the unsigned row route to this activity's onClick, which is why
            // those ids appear in its switch.
            view.findViewById(R.id.tv_cancle).setOnClickListener(this);
            view.findViewById(R.id.tv_sure).setOnClickListener(this);
            ll_un_sign.setOnClickListener(this);
        }
        tv_in_money.setText(String.format("%.2f", realWithdraw));
        tv_money.setText("¥" + String.format("%.2f", Double.valueOf(withdrawBean.getTotal_money())));
        SpanUtils.with(tv_sign_tip).append("签协议享手续费").append("减免50%")
                .setForegroundColor(ResourceUtil.getColor(R.color.common_f9712c)).create();
        //减免50%
        tv_youhui.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        tv_youhui.setText("-¥"+bean.getWithdraw_fee());
        d_tv_withdraw_fee.setText("-¥" + String.format("%.2f", Double.valueOf(withdrawBean.getCommission_money())));
        tv_youhui_price.setText("-¥" + String.format("%.2f", Double.valueOf(withdrawBean.getCommission_money()) * 0.5));

        // The discount rows are hidden again on every show, so only the plain fee row stays
        // visible.
        d_tv_withdraw_fee.setVisibility(View.VISIBLE);
        ll_youhui.setVisibility(View.GONE);
        ll_youhui_tip.setVisibility(View.GONE);
        boolean isAlipayChoose = (boolean) cb_alipay.getTag(R.string.tagFirstKey);
        if (isAlipayChoose) {
        }

        dialog_withdraw.show();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both WeChat selections are read before the switch; only the withdraw branch of
     * "GETLOGINCODE" uses them.
     */
    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        boolean isWeixinChoose = (boolean) cb_wechat.getTag(R.string.tagFirstKey);
        boolean isWeixinChoose1 = (boolean) cb_wechat1.getTag(R.string.tagFirstKey);
        switch (tag) {
            case "GETUSERINFO":
                // 获取最终的用户信息
                UserInfoBean userInfoBean = (UserInfoBean) data;
                UserInfo userInfo = userInfoBean.getUserInfo();
                MainApplication.getInstance().setUserInfo(userInfo);
                dealNoBindWeChar();
                dealNoBindAlipay();
                break;


            case "bindAlipay":
                ToastUtil.show("支付宝绑定成功");
                getPresenter().getMyInfo();
                break;
            // All three binding results show the same toast and refetch the user info. That
            // refetch returns as "GETUSERINFO" and refreshes the labels.
            case "bind":
            case "unbind":
            case "CANCELWECHATBIND":
                ToastUtil.show("操作成功");
                getPresenter().getMyInfo();
                break;
            // Each returned image fills the first slot in imgs whose id is 0. When no such slot
            // exists, the image is not added.
            case "UPLOAD_PIC":
                List<ImageBean> list = (List<ImageBean>) data;
                List<Integer> integers = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < imgs.size(); j++) {
                        if (imgs.get(j).getId() == 0) {
                            imgs.remove(j);
                            imgs.add(j, list.get(i));
                            break;
                        }
                    }
                    integers.add(list.get(i).getId());
                }
                // Joins the ids with commas and cuts the trailing comma. Example: ids 5 and 7 give
                // "5,7," and then "5,7".
                StringBuffer ids = new StringBuffer(imgs.size() * 2);
                for (ImageBean bean : imgs) {
                    ids.append(bean.getId());
                    ids.append(",");
                }
                String stringID = ids.substring(0, ids.length() - 1).toString();//截取最后一个","
                break;

            // A finished withdrawal clears any open password dialog, shows a toast saying it
            // awaits review, and closes the screen.
            case "WITHDRAW":
                if (dialog != null && dialog.isShowing()) {
                    // 清空输入框数据
                    dialog.cleanPwd();
                    dialog.dismiss();
                }
                ToastUtil.show("请等待审核通过");
                finish();
                break;

            // data is the type string that was passed to getUnBindCode, and it decides where to go
            // next. Each branch finishes this screen.
            case "GETLOGINCODE":
                if (data.toString().equals("unBindWechat")) {
                    LogUtil.i("======微信解绑第一步：获取验证码，准备跳转");
                    IntentManager.intentToUnBindWechatCodeActivity(true, currentOpenrateWetchat);
                    finish();
                } else if (data.toString().equals("unBindAli")) {
                    LogUtil.i("======支付宝解绑第一步：获取验证码，准备跳转");
                    IntentManager.intentToUnBindWechatCodeActivity(false, -1);
                    finish();
                } else if("withdraw".equals(data.toString())){
                    LogUtil.i("======微信提现第二步：准备跳转");
                    // Forwards the images, the order ids, the total, whether either WeChat account
                    // was chosen, the WeChat slot and the agreement status.
                    IntentManager.intentToWithDrawWeChatActivity(imgs, withdrawBean.getIds(), Double.valueOf(withdrawBean.getTotal_money()),
                            isWeixinChoose || isWeixinChoose1, currentOpenrateWetchat,treaty_status);
                    finish();
                }

                break;

            // Once this arrives, the amount watcher starts clamping input to this balance.
            case "GETWITHDRAWINFO":
                bean = (WithdrawFeeBean) data;
                tv_usefull_money.setText(ResourceUtil.getString(R.string.withdraw_ui_can_use_amount, bean.getBalance()));
                break;

            case "withdraw_order_list":
                withdraw_order_list = (List<WithdrawOrderBean>) data;
                selectAll();
                break;
            // Loading the info also selects every listed order. It prompts for identity details
            // when the certification status is 1, and shows the agreement row when the treaty
            // status is 0.
            case "withdraw_can_info":
                withdrawinfo = (WithdrawInfo) data;
                withdraw_order_list = withdrawinfo.getLists();
                selectAll();
                int finish_my_info = withdrawinfo.getCertification_p_status();
                if (finish_my_info != 0) {
                    if (finish_my_info == 1) {//需要弹出提示
                        showTrueNameDialog();
                    }
                }
                treaty_status = withdrawinfo.getTreaty_status();//0未签署
                if (treaty_status == 0) {
                    ll_agreen.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * The prompt cannot be dismissed by touching outside it or by clicking. Its sure button opens
     * the certification screen.
     */
    private void showTrueNameDialog() {
        new CustomCommonDialog(WithdrawActivity.this).setContent("为了保护账号安全以及提供更好的服务，请完善身份认证信息。").setSure("立即前往").setTitle("需要完善认证信息")
                .setCanCleTouchOut(false)
                .setClickDismiss(false)
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {

                    }

                    @Override
                    public void onSure() {
                        IntentManager.intentToCertification2Activity(0);
                    }
                }).show();
    }


    /**
     * Agreement status. It starts at 1 and is overwritten by the server value; 0 means unsigned.
     * The withdraw button and the agreement dialog set it to 1 or 2 before requesting a code.
     */
    private int treaty_status = 1;

    /**
     * Runs the withdraw checks first. Agreeing sets 1 and declining sets 2, and both request the
     * "withdraw" code, so either choice continues the flow.
     */
    private void showQianshuDialog(String phone) {
        if (!canWithdraw()) {
            return;
        }
        new CustomCommonDialog(WithdrawActivity.this).setContent("为保障自由职业者的个人权益以及政府部门的相关要求，平台已接入税务部门授权的代征企业作为完税和提现代发的主体。")
                .setTitle("同意代征企业获取您的认证信息")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onCancle() {
                        treaty_status = 2;
                        getPresenter().getUnBindCode(phone, "withdraw");
                    }

                    @Override
                    public void onSure() {
                        treaty_status = 1;
                        getPresenter().getUnBindCode(phone, "withdraw");
                    }
                }).show();
    }

    /**
     * Rejects a missing selection, empty ids or a total under 10, then rejects the case where no
     * channel is selected. Example: a total of "9.50" fails and 10 passes.
     */
    private boolean canWithdraw() {
        if (withdrawBean == null || TextUtils.isEmpty(withdrawBean.getIds())
                || Double.valueOf(withdrawBean.getTotal_money()) < 10) {
            ToastUtil.show("提现金额不得少于10元");
            return false;
        }
        if (!(boolean) cb_alipay.getTag(R.string.tagFirstKey) && !(boolean) cb_wechat.getTag(R.string.tagFirstKey)
                && !(boolean) cb_wechat1.getTag(R.string.tagFirstKey)) {
            ToastUtil.show("请先选择一种提现方式");
            return false;
        }
        return true;
    }


    /**
     * Every failure clears and dismisses an open password dialog, then shows the server's message
     * as a toast.
     */
    @Override
    public void onFailure(String tag, int code, String content) {
        super.onFailure(tag, code, content);
        if (dialog != null && dialog.isShowing()) {
            // 清空输入框数据
            dialog.cleanPwd();
            dialog.dismiss();
        }
        ToastUtil.show(content);
    }

    /**
     * Unregisters before super.onDestroy, matching the registration made in initView.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void updataFree(){

    }
}
