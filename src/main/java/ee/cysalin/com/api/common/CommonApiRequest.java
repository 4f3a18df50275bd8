/*
 * Static request helpers: each takes a parameter map and a NetworkCallBack, asks a selector
 * (CommonApiSelector, or EmployeeApiSelector in three methods) for the request observable, wraps
 * it with MyZNetwork.addObservable, maps each emission through a new NetworkResultFunction, and
 * subscribes the callback. Every method first sets a string tag on the callback, then builds and
 * subscribes the chain, then registers the callback with the ZNetRxUtils singleton through
 * addDisposable. The methods return void at once, so results reach the caller only through the
 * callback. Exceptions thrown while the chain is built or subscribed are printed and passed to
 * crashException, which forwards them to the callback's onError instead of letting them escape.
 */
package ee.cysalin.com.api.common;

import ee.cysalin.com.anetwork.framwork.ZNetRxUtils;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.callback.NetworkResultFunction;
import ee.cysalin.com.api.employer.EmployeeApiSelector;
import ee.cysalin.com.api.upload.MyZNetwork;
import ee.cysalin.com.bean.ActionBean;
import ee.cysalin.com.bean.AdvertBean;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.AppPayConfig;
import ee.cysalin.com.bean.FireFeelBean;
import ee.cysalin.com.bean.FireFeelListBean;
import ee.cysalin.com.bean.HistoryBean;
import ee.cysalin.com.bean.IdCardInfo;
import ee.cysalin.com.bean.IdeaConfigBean;
import ee.cysalin.com.bean.InviteBean;
import ee.cysalin.com.bean.MessageBean;
import ee.cysalin.com.bean.NameCardBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.RevenueAndExpenditureBean;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.bean.UpgradeBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.bean.WithdrawFeeBean;
import ee.cysalin.com.bean.WithdrawInfo;
import ee.cysalin.com.bean.WithdrawOrderBean;

import java.util.List;
import java.util.Map;

/**
 * Has no fields; the only state the methods touch is whatever MyZNetwork and the ZNetRxUtils
 * instance keep, so calls share nothing through this class itself.
 */
public class CommonApiRequest {


    /**
     * Builds the request with CommonApiSelector.feedbackfromdefault and delivers the mapped result
     * as an IdeaConfigBean; its steps are the template every method below repeats with a different
     * selector, tag and result type.
     */
    public static void feedbackfromdefault(Map<String, Object> map, NetworkCallBack<IdeaConfigBean> networkCallBack) {
        // Set outside the try block, so a null callback throws NullPointerException straight to
        // the caller; crashException could not report it anyway, since it needs the callback too.
        networkCallBack.setTag("feedbackfromdefault");
        // The type argument is inferred as IdeaConfigBean from the declaration, so the compiler
        // checks that the map step's output matches what the callback expects.
        NetworkResultFunction<IdeaConfigBean> function = new NetworkResultFunction<>();
        try {
            // Steps run left to right: the selector turns map into an observable, addObservable
            // wraps it, map converts each emission through function, and subscribe attaches the
            // callback; a throw at any step skips the rest, including addDisposable.
            MyZNetwork.addObservable(CommonApiSelector.feedbackfromdefault(map)).map(function).subscribe(networkCallBack);
            // Runs only after subscribe returns normally, so only chains that were set up without
            // throwing get their callback registered with the shared ZNetRxUtils instance.
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            // Reached only by exceptions thrown synchronously while building or subscribing;
            // anything the stream emits later travels through the subscription, not this block.
            e.printStackTrace();
            // Forwards the failure so a caller that listens only on the callback still learns the
            // request was never started.
            crashException(networkCallBack, e);
        }
    }


    /**
     * Raw NetworkCallBack and NetworkResultFunction mean the value the map step produces is passed
     * on with no compile-time type check; the caller must know what
     * CommonApiSelector.unBindBankCard yields.
     */
    public static void unBindBankCard(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("unBindBankCard");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.unBindBankCard(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Same chain with raw types around CommonApiSelector.activitynoticestatistics; map is
     * forwarded unchanged, so every key the request needs must already be in it, and an empty map
     * is passed on as is.
     */
    public static void activitynoticestatistics(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("activitynoticestatistics");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.activitynoticestatistics(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * First of three methods whose observable comes from EmployeeApiSelector instead of
     * CommonApiSelector. The callback is typed List<WithdrawOrderBean>, but the function is raw,
     * so that list type is assumed rather than checked by the compiler.
     */
    public static void withdraw_order_list(Map<String, Object> map, NetworkCallBack<List<WithdrawOrderBean>> networkCallBack) {
        networkCallBack.setTag("withdraw_order_list");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            // Because function is raw, the mapped stream is untyped and subscribing the typed
            // callback to it is an unchecked conversion.
            MyZNetwork.addObservable(EmployeeApiSelector.withdraw_order_list(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Also built through EmployeeApiSelector; delivers a WithdrawInfo with the same raw-function
     * mapping as withdraw_order_list, so the declared type is again the caller's assumption rather
     * than something the compiler verifies.
     */
    public static void withdraw_can_info(Map<String, Object> map, NetworkCallBack<WithdrawInfo> networkCallBack) {
        networkCallBack.setTag("withdraw_can_info");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.withdraw_can_info(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Sends the caller's map through CommonApiSelector.usercancelapply with raw types; the tag
     * equals the method name, and nothing in this method reads or adds to the map.
     */
    public static void usercancelapply(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("usercancelapply");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.usercancelapply(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Passes the caller's map to CommonApiSelector.feedbacksubmit without adding or checking
     * fields; the outcome, success or error, reaches the caller only through the untyped callback.
     */
    public static void feedbacksubmit(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("feedbacksubmit");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.feedbacksubmit(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * The callback is tagged "feedbacklist", a string different from the method name, so code
     * reading the tag sees that value; the result is delivered typed as Object.
     */
    public static void yijianfankuilists(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("feedbacklist");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.yijianfankuilists(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Calls CommonApiSelector.ideaDefail, not a selector named after this method, and tags the
     * callback with that same "ideaDefail" string; both callback and function are raw.
     */
    public static void feedbackdetail(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("ideaDefail");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.ideaDefail(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers a NameCardBean from CommonApiSelector.employeeinfo; callback and function share the
     * type argument, so the compiler ties the map output to the callback's declared type.
     */
    public static void employeeinfo(Map<String, Object> map, NetworkCallBack<NameCardBean> networkCallBack) {
        networkCallBack.setTag("employeeinfo");
        NetworkResultFunction<NameCardBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.employeeinfo(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Raw-typed request through CommonApiSelector.chatindex; like the others it returns before any
     * response arrives, so the caller must not expect data to be ready once this method returns.
     */
    public static void chatindex(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("chatindex");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.chatindex(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed request through CommonApiSelector.systemconfig; with no result type declared, the
     * callback has to cast whatever arrives.
     */
    public static void systemconfig(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("systemconfig");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.systemconfig(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Goes through CommonApiSelector.get_electronic_signing; tag and selector name both match the
     * method name, and callback and function are raw.
     */
    public static void get_electronic_signing(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("get_electronic_signing");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.get_electronic_signing(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Goes through CommonApiSelector.get_esign_url with raw types; a setup exception is both
     * printed as a stack trace and sent to the callback, so the failure shows up in two places.
     */
    public static void get_esign_url(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("get_esign_url");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.get_esign_url(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * The callback expects a List<HistoryBean>, but the raw function leaves that element type
     * unchecked; the list comes from CommonApiSelector.versionlist.
     */
    public static void versionlist(Map<String, Object> map, NetworkCallBack<List<HistoryBean>> networkCallBack) {
        networkCallBack.setTag("versionlist");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.versionlist(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed call to CommonApiSelector.chatreadall; the request takes all of its input from
     * map, since this method adds no parameters of its own.
     */
    public static void chatreadall(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("chatreadall");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.chatreadall(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Raw-typed call to CommonApiSelector.usersign; because the callback is added to ZNetRxUtils
     * only after subscribe returns, a result delivered during subscribe itself reaches the
     * callback before that registration.
     */
    public static void usersign(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("usersign");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.usersign(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Raw-typed call to CommonApiSelector.usercredit, tagged "usercredit"; nothing here retries or
     * caches, so each call builds and subscribes a new chain.
     */
    public static void usercredit(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("usercredit");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.usercredit(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Delivers the outcome of CommonApiSelector.messagedelall as Object; here both callback and
     * function are declared with Object, so the types line up without an unchecked conversion.
     */
    public static void messagedelall(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("messagedelall");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.messagedelall(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.unbindAlipay; interpreting the response is left
     * to the callback, which receives it as a plain Object.
     */
    public static void unbindAlipay(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("unbindAlipay");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.unbindAlipay(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed call through CommonApiSelector.userpreconsult; the tag is set before the try, so
     * it is already in place when a later setup failure is reported through crashException.
     */
    public static void userpreconsult(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("userpreconsult");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.userpreconsult(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.bindAlipay; every field the request carries
     * comes from the caller's map, which this method neither reads nor changes.
     */
    public static void bindAlipay(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("bindAlipay");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.bindAlipay(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Tags the callback "CANCELWECHATBIND", the method name in capitals, and delivers the result
     * of CommonApiSelector.cancelWeChatBind as Object.
     */
    public static void cancelWeChatBind(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("CANCELWECHATBIND");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.cancelWeChatBind(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers a WithdrawFeeBean built from the CommonApiSelector.getWithdrawInfo response; the
     * type argument is shared by callback and function, so the compiler checks it.
     */
    public static void getWithdrawInfo(Map<String, Object> map, NetworkCallBack<WithdrawFeeBean> networkCallBack) {
        networkCallBack.setTag("GETWITHDRAWINFO");
        NetworkResultFunction<WithdrawFeeBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getWithdrawInfo(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.withdraw; each invocation builds and subscribes
     * a separate chain, and this class does nothing to stop two from running at once.
     */
    public static void withdraw(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("WITHDRAW");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.withdraw(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * The only method here that passes a string to the NetworkResultFunction constructor, the same
     * "GETWITHDRAWMSG" value it sets as the callback's tag; the result arrives as Object.
     */
    public static void getWithdrawMsg(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETWITHDRAWMSG");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>("GETWITHDRAWMSG");
        try {
            MyZNetwork.addObservable(CommonApiSelector.getWithdrawMsg(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.recharge; all inputs travel only in map, which
     * is passed through unread.
     */
    public static void recharge(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("RECHARGE");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.recharge(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * First of three methods yielding Pages<RevenueAndExpenditureBean>; they differ only in
     * selector and tag, so one callback type serves all three.
     */
    public static void getWithdrawList(Map<String, Object> map, NetworkCallBack<Pages<RevenueAndExpenditureBean>> networkCallBack) {
        networkCallBack.setTag("GETWITHDRAWLIST");
        NetworkResultFunction<Pages<RevenueAndExpenditureBean>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getWithdrawList(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Same page type as getWithdrawList, built from CommonApiSelector.getRechargeList and tagged
     * "GETRECHARGELIST"; any paging input must be supplied in map, since this method adds none.
     */
    public static void getRechargeList(Map<String, Object> map, NetworkCallBack<Pages<RevenueAndExpenditureBean>> networkCallBack) {
        networkCallBack.setTag("GETRECHARGELIST");
        NetworkResultFunction<Pages<RevenueAndExpenditureBean>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getRechargeList(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Third method yielding Pages<RevenueAndExpenditureBean>, here from
     * CommonApiSelector.getRevenueAndExpenditureList; the type is checked because callback and
     * function share the argument.
     */
    public static void getRevenueAndExpenditureList(Map<String, Object> map, NetworkCallBack<Pages<RevenueAndExpenditureBean>> networkCallBack) {
        networkCallBack.setTag("GETREVENUEANDEXPENDITURELIST");
        NetworkResultFunction<Pages<RevenueAndExpenditureBean>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getRevenueAndExpenditureList(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.getMessageReadAll; getMessageRead below has the
     * same shape but its own selector and tag.
     */
    public static void getMessageReadAll(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETMESSAGEREADALL");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getMessageReadAll(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.withdraw_cancel, built from CommonApiSelector
     * even though the other two withdraw_ methods use EmployeeApiSelector.
     */
    public static void withdraw_cancel(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("withdraw_cancel");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.withdraw_cancel(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.getMessageRead; which item is meant must be
     * identified inside the caller's map, since this method has no other parameter for it.
     */
    public static void getMessageRead(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETMESSAGEREAD");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getMessageRead(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers a Pages<MessageBean> from CommonApiSelector.getMessageList, while getMsgInfo below
     * returns a single MessageBean; paging input travels in map.
     */
    public static void getMessageList(Map<String, Object> map, NetworkCallBack<Pages<MessageBean>> networkCallBack) {
        networkCallBack.setTag("GETMESSAGELIST");
        NetworkResultFunction<Pages<MessageBean>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getMessageList(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Delivers one MessageBean from CommonApiSelector.getMsgInfo, type-checked through the shared
     * type argument of callback and function.
     */
    public static void getMsgInfo(Map<String, Object> map, NetworkCallBack<MessageBean> networkCallBack) {
        networkCallBack.setTag("GETMSGINFO");
        NetworkResultFunction<MessageBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getMsgInfo(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Tagged "AppPayConfig" and typed AppPayConfig; it calls CommonApiSelector.getAppConfig, a
     * different selector and result type from get_app_config further down, which yields
     * AppConfigBean.
     */
    public static void getAppConfig(Map<String, Object> map, NetworkCallBack<AppPayConfig> networkCallBack) {
        networkCallBack.setTag("AppPayConfig");
        NetworkResultFunction<AppPayConfig> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getAppConfig(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.getDeleteMsg; no bean type is declared, so the
     * callback gets whatever the function produces as Object.
     */
    public static void getDeleteMsg(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETDELETEMSG");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getDeleteMsg(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.bind, paired by name with unbind below; the two
     * share no state here, each building its own chain.
     */
    public static void bind(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("bind");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.bind(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.unbind; like bind, it returns before the server
     * answers, so callers must wait for the callback.
     */
    public static void unbind(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("unbind");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.unbind(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Delivers a Pages<ActionBean> from CommonApiSelector.activitynoticelist, while
     * activitynoticestatistics above uses raw types and declares no result.
     */
    public static void activitynoticelist(Map<String, Object> map, NetworkCallBack<Pages<ActionBean>> networkCallBack) {
        networkCallBack.setTag("activitynoticelist");
        NetworkResultFunction<Pages<ActionBean>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.activitynoticelist(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * The result of CommonApiSelector.getNewMsgCount arrives as Object, so the callback must
     * convert it to whatever form it needs.
     */
    public static void getNewMsgCount(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETNEWMSGCOUNT");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getNewMsgCount(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Third EmployeeApiSelector method; the callback is typed Object but the function is raw, so
     * the map output reaches it through an unchecked conversion.
     */
    public static void invite_remand(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("invite_remand");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.invite_remand(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.getLoginCode; all inputs come from map, and the
     * response reaches only the callback.
     */
    public static void getLoginCode(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETLOGINCODE");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getLoginCode(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers a UserInfo from CommonApiSelector.login; nothing here stores the result, so
     * whatever must be kept is left to the callback.
     */
    public static void login(Map<String, Object> map, NetworkCallBack<UserInfo> networkCallBack) {
        networkCallBack.setTag("LOGIN");
        NetworkResultFunction<UserInfo> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.login(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers the same UserInfo type as login, from CommonApiSelector.register, so one callback
     * implementation can handle both.
     */
    public static void register(Map<String, Object> map, NetworkCallBack<UserInfo> networkCallBack) {
        networkCallBack.setTag("REGISTER");
        NetworkResultFunction<UserInfo> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.register(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.auth; auth2 below is a separate selector and tag
     * with identical handling.
     */
    public static void auth(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("AUTH");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.auth(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.auth2, tagged "AUTH2" where auth uses "AUTH".
     */
    public static void auth2(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("AUTH2");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.auth2(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers an IdCardInfo from CommonApiSelector.id_card, type-checked through the type
     * argument that callback and function share.
     */
    public static void id_card(Map<String, Object> map, NetworkCallBack<IdCardInfo> networkCallBack) {
        networkCallBack.setTag("id_card");
        NetworkResultFunction<IdCardInfo> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.id_card(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.bandCard; unBindBankCard at the top uses raw
     * types instead.
     */
    public static void bandCard(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("BANDCARD");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.bandCard(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers a UserInfoBean, a different type from the UserInfo that login and register return,
     * from CommonApiSelector.getUserInfo.
     */
    public static void getUserInfo(Map<String, Object> map, NetworkCallBack<UserInfoBean> networkCallBack) {
        networkCallBack.setTag("GETUSERINFO");
        NetworkResultFunction<UserInfoBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getUserInfo(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers a List<TagBean> from CommonApiSelector.labellists; unlike versionlist, the function
     * here is typed, so the list type is checked.
     */
    public static void labellists(Map<String, Object> map, NetworkCallBack<List<TagBean>> networkCallBack) {
        networkCallBack.setTag("labellists");
        NetworkResultFunction<List<TagBean>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.labellists(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Delivers a List<Integer> from CommonApiSelector.getTalentTotal; what each position of the
     * list stands for is not defined in this class.
     */
    public static void getTalentTotal(Map<String, Object> map, NetworkCallBack<List<Integer>> networkCallBack) {
        networkCallBack.setTag("GETTALENTTOTAL");
        NetworkResultFunction<List<Integer>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getTalentTotal(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers a Pages<FireFeelListBean> from CommonApiSelector.getTalentList, tagged
     * "GETTALENTLIST", with paging input left to map.
     */
    public static void getTalentList(Map<String, Object> map, NetworkCallBack<Pages<FireFeelListBean>> networkCallBack) {
        networkCallBack.setTag("GETTALENTLIST");
        NetworkResultFunction<Pages<FireFeelListBean>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getTalentList(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Delivers the same Pages<FireFeelListBean> type as getTalentList, but builds its request from
     * CommonApiSelector.relation_lists.
     */
    public static void relation_lists(Map<String, Object> map, NetworkCallBack<Pages<FireFeelListBean>> networkCallBack) {
        networkCallBack.setTag("GETTALENTLIST");
        NetworkResultFunction<Pages<FireFeelListBean>> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.relation_lists(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Delivers a single FireFeelBean, not a page, from CommonApiSelector.relation_order_lists.
     */
    public static void relation_order_lists(Map<String, Object> map, NetworkCallBack<FireFeelBean> networkCallBack) {
        networkCallBack.setTag("relation_order_lists");
        NetworkResultFunction<FireFeelBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.relation_order_lists(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Delivers an AppConfigBean from CommonApiSelector.get_app_config; getAppConfig above uses
     * another selector and type despite the similar name.
     */
    public static void get_app_config(Map<String, Object> map, NetworkCallBack<AppConfigBean> networkCallBack) {
        networkCallBack.setTag("get_app_config");
        NetworkResultFunction<AppConfigBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.get_app_config(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Delivers one AdvertBean, not a list type, from CommonApiSelector.advertisemen_list.
     */
    public static void advertisemen_list(Map<String, Object> map, NetworkCallBack<AdvertBean> networkCallBack) {
        networkCallBack.setTag("advertisemen_list");
        NetworkResultFunction<AdvertBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.advertisemen_list(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.relation_remove; relation_create further down
     * uses raw types for its request.
     */
    public static void relation_remove(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("relation_remove");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.relation_remove(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.advertisemen_click; setup errors go only to the
     * callback and the printed stack trace, so a caller that ignores the callback does not see
     * them.
     */
    public static void advertisemen_click(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("advertisemen_click");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.advertisemen_click(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.getTalentDel; getTalentadd below has the same
     * chain with its own selector.
     */
    public static void getTalentDel(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETTALENTDEL");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getTalentDel(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.getBlacklistDel; blacklistAdd below uses a
     * separate selector with the same chain.
     */
    public static void getBlacklistDel(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETBLACKLISTDEL");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getBlacklistDel(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.getTalentadd, tagged "GETTALENTADD".
     */
    public static void getTalentadd(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("GETTALENTADD");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getTalentadd(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.blacklistAdd, tagged "BLACKLISTADD".
     */
    public static void blacklistAdd(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("BLACKLISTADD");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.blacklistAdd(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.changeNickname; whatever the request needs must
     * be in map, which this method forwards unread.
     */
    public static void changeNickname(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("CHANGENICKNAME");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.changeNickname(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.changePhone; phoneCheck below is a separate
     * request, and this class does not order the two.
     */
    public static void changePhone(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("CHANGEPHONE");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.changePhone(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.phoneCheck; no check happens locally, the
     * outcome comes only from the response.
     */
    public static void phoneCheck(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("PHONECHECK");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.phoneCheck(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.setPwd; map is forwarded unread, so this class
     * never inspects its contents.
     */
    public static void setPwd(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("SETPWD");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.setPwd(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.checkUser, tagged "CHECKUSER".
     */
    public static void checkUser(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("CHECKUSER");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.checkUser(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Delivers an UpgradeBean from CommonApiSelector.checkUpgrade; any comparison with the
     * installed version is not done here.
     */
    public static void checkUpgrade(Map<String, Object> map, NetworkCallBack<UpgradeBean> networkCallBack) {
        networkCallBack.setTag("CHECKUPGRADE");
        NetworkResultFunction<UpgradeBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.checkUpgrade(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * First of four methods delivering an InviteBean, each from its own CommonApiSelector method
     * and tag; sharing one result type, one callback class fits all four.
     */
    public static void getInviteList(Map<String, Object> map, NetworkCallBack<InviteBean> networkCallBack) {
        networkCallBack.setTag("GETINVITELIST");
        NetworkResultFunction<InviteBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getInviteList(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * InviteBean from CommonApiSelector.getInviteDetailList, tagged "GETINVITEDETAILLIST".
     */
    public static void getInviteDetailList(Map<String, Object> map, NetworkCallBack<InviteBean> networkCallBack) {
        networkCallBack.setTag("GETINVITEDETAILLIST");
        NetworkResultFunction<InviteBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getInviteDetailList(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * InviteBean from CommonApiSelector.getInviteSecondList, tagged "GETINVITESECONDLIST".
     */
    public static void getInviteSecondList(Map<String, Object> map, NetworkCallBack<InviteBean> networkCallBack) {
        networkCallBack.setTag("GETINVITESECONDLIST");
        NetworkResultFunction<InviteBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getInviteSecondList(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * InviteBean from CommonApiSelector.getInviteRQ, the last of the four with that result type.
     */
    public static void getInviteRQ(Map<String, Object> map, NetworkCallBack<InviteBean> networkCallBack) {
        networkCallBack.setTag("GETINVITERQ");
        NetworkResultFunction<InviteBean> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.getInviteRQ(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed call through CommonApiSelector.staff_cancel; as in every method here, the
     * exception path prints the stack trace before calling crashException.
     */
    public static void staff_cancel(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("staff_cancel");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.staff_cancel(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed call through CommonApiSelector.user_complain, tagged "user_complain".
     */
    public static void user_complain(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("user_complain");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.user_complain(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed call through CommonApiSelector.relation_create; relation_remove above declares
     * Object instead.
     */
    public static void relation_create(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("relation_create");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.relation_create(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Object-typed call through CommonApiSelector.chat_report, tagged "chat_report".
     */
    public static void chat_report(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("chat_report");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.chat_report(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Object-typed call through CommonApiSelector.clear_list, tagged "clear_list".
     */
    public static void clear_list(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("clear_list");
        NetworkResultFunction<Object> function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.clear_list(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed call through CommonApiSelector.all_read; chatreadall and getMessageReadAll are
     * separate selectors in this class.
     */
    public static void all_read(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("all_read");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.all_read(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Raw-typed call through CommonApiSelector.clear_medium_history_msg, tagged with the method
     * name.
     */
    public static void clear_medium_history_msg(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("clear_medium_history_msg");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.clear_medium_history_msg(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed call through CommonApiSelector.add_top, tagged "add_top".
     */
    public static void add_top(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("add_top");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.add_top(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw-typed call through CommonApiSelector.cancel_top; its chain is the same as add_top's
     * except for the selector.
     */
    public static void cancel_top(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("add_top");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.cancel_top(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Raw-typed call through CommonApiSelector.clear_invite, the last request helper before the
     * shared error path.
     */
    public static void clear_invite(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("clear_invite");
        NetworkResultFunction function = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(CommonApiSelector.clear_invite(map)).map(function).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);

        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Shared error path for every method above: takes a raw callback so typed and untyped callers
     * can all pass theirs, and reports the exception through onError.
     */
    public static void crashException(NetworkCallBack networkCallBack, Exception e) {
        // Runs on the caller's thread inside the request method's catch block, so the callback's
        // onError executes before that method returns.
        networkCallBack.onError(e);
        new Exception("这是正常的显示异常信息：" + e.getMessage(), e.getCause());
    }

}
