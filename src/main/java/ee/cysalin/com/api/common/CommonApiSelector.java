/*
 * Gives the app static entry points for its common server calls. Each method takes one loose
 * argument object and converts it with RequestBodyUtil, either to a parameter map
 * (createMapParams) or to a request body (createMapRequestBody). It passes the result to the
 * same-named method of the CommonApi object that the MyZNetwork singleton supplies. The Observable
 * it gets back is returned unsubscribed, with a reply payload type that is fixed for each method.
 * Which converter a method uses has to produce the argument type CommonApi declares for that
 * endpoint, or the class will not compile.
 */
package ee.cysalin.com.api.common;

import ee.cysalin.com.anetwork.framwork.RequestBodyUtil;
import ee.cysalin.com.api.upload.MyZNetwork;
import ee.cysalin.com.bean.ActionBean;
import ee.cysalin.com.bean.AdvertBean;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.AppPayConfig;
import ee.cysalin.com.bean.EsignUrl;
import ee.cysalin.com.bean.FireFeelBean;
import ee.cysalin.com.bean.FireFeelListBean;
import ee.cysalin.com.bean.HistoryBean;
import ee.cysalin.com.bean.IdCardInfo;
import ee.cysalin.com.bean.IdeaConfigBean;
import ee.cysalin.com.bean.IdeaDefailBean;
import ee.cysalin.com.bean.InviteBean;
import ee.cysalin.com.bean.MessageBean;
import ee.cysalin.com.bean.NameCardBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.RevenueAndExpenditureBean;
import ee.cysalin.com.bean.SignBean;
import ee.cysalin.com.bean.SystemConfigBean;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.bean.UpgradeBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.bean.UserPreconsultBean;
import ee.cysalin.com.bean.WithdrawFeeBean;
import ee.cysalin.com.bean.XinYongFenBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Has only static methods and no fields, so it needs no instance and carries nothing between
 * calls. Each call looks up MyZNetwork.getInstance() and getApi(CommonApi.class) again instead of
 * keeping a reference. Adding an endpoint means declaring it on CommonApi and adding a wrapper
 * here that uses the matching converter.
 */
public class CommonApiSelector {
    /**
     * The argument goes through createMapParams, and the reply's data is typed IdeaConfigBean.
     * Because of the throws clause, a failure in conversion or API lookup reaches the caller
     * before any Observable exists. Callers therefore need a try/catch as well as an Rx error
     * handler.
     */
    public static Observable<NetwordResult<IdeaConfigBean>> feedbackfromdefault(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).feedbackfromdefault(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Same parameter-map path as above. The UserPreconsultBean payload type comes from CommonApi's
     * declaration, so changing it here alone breaks compilation.
     */
    public static Observable<NetwordResult<UserPreconsultBean>> userpreconsult(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).userpreconsult(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Uses createMapRequestBody rather than createMapParams, so the argument is sent as a request
     * body. The payload is typed Object, so callers get no typed data back and can only inspect
     * the NetwordResult wrapper.
     */
    public static Observable<NetwordResult<Object>> unBindBankCard(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).unBindBankCard(
                RequestBodyUtil.createMapRequestBody(objects));
    }


    /**
     * Request-body call with an Object payload. This method never subscribes to the Observable it
     * returns, so subscribing and choosing threads are left to the caller.
     */
    public static Observable<NetwordResult<Object>> activitynoticestatistics(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).activitynoticestatistics(
                RequestBodyUtil.createMapRequestBody(objects));
    }



    /**
     * Request-body conversion with an untyped payload, built the same way as the wrappers above.
     */
    public static Observable<NetwordResult<Object>> usercancelapply(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).usercancelapply(
                RequestBodyUtil.createMapRequestBody(objects));
    }


    /**
     * Sends the argument as a request body. Compare feedbackfromdefault, which sends its argument
     * as a parameter map.
     */
    public static Observable<NetwordResult<Object>> feedbacksubmit(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).feedbacksubmit(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Parameter-map call whose reply data is read as IdeaDefailBean.
     */
    public static Observable<NetwordResult<IdeaDefailBean>> ideaDefail(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).ideaDefail(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Uses a parameter map, but the payload is typed Object. Any structure in the reply must be
     * cast or converted by the caller.
     */
    public static Observable<NetwordResult<Object>> yijianfankuilists(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).yijianfankuilists(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call returning a SystemConfigBean payload.
     */
    public static Observable<NetwordResult<SystemConfigBean>> systemconfig(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).systemconfig(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call returning a SignBean payload.
     */
    public static Observable<NetwordResult<SignBean>> get_electronic_signing(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).get_electronic_signing(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call returning an EsignUrl payload.
     */
    public static Observable<NetwordResult<EsignUrl>> get_esign_url(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).get_esign_url(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * The payload is a plain List<HistoryBean> rather than a Pages wrapper, so the result carries
     * no paging data.
     */
    public static Observable<NetwordResult<List<HistoryBean>>> versionlist(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).versionlist(
                RequestBodyUtil.createMapParams(objects));
    }


    /**
     * Parameter-map call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> chatreadall(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).chatreadall(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call returning a NameCardBean payload.
     */
    public static Observable<NetwordResult<NameCardBean>> employeeinfo(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).employeeinfo(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call with an Object payload, so the caller interprets whatever data arrives.
     */
    public static Observable<NetwordResult<Object>> chatindex(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).chatindex(
                RequestBodyUtil.createMapParams(objects));
    }
    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> usersign(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).usersign(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> messagedelall(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).messagedelall(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Sends its argument through createMapParams, while bindAlipay below uses
     * createMapRequestBody. Each follows its own CommonApi signature, so a change to one does not
     * carry over to the other.
     */
    public static Observable<NetwordResult<Object>> unbindAlipay(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).unbindAlipay(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> bindAlipay(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).bindAlipay(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * The payload is a plain List<XinYongFenBean>, with no Pages wrapper.
     */
    public static Observable<NetwordResult<List<XinYongFenBean>>> usercredit(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).usercredit(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> cancelWeChatBind(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).cancelWeChatBind(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Parameter-map call returning a WithdrawFeeBean payload.
     */
    public static Observable<NetwordResult<WithdrawFeeBean>> getWithdrawInfo(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getWithdrawInfo(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> withdraw(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).withdraw(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Despite the get prefix, this sends a request body, not a parameter map. The payload is
     * untyped.
     */
    public static Observable<NetwordResult<Object>> getWithdrawMsg(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getWithdrawMsg(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> recharge(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).recharge(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Returns a Pages wrapper of RevenueAndExpenditureBean. The three list calls here share that
     * element type and differ only in the CommonApi method called, so changing the bean affects
     * all three.
     */
    public static Observable<NetwordResult<Pages<RevenueAndExpenditureBean>>> getWithdrawList(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getWithdrawList(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Same Pages<RevenueAndExpenditureBean> shape and parameter-map conversion as the call above.
     */
    public static Observable<NetwordResult<Pages<RevenueAndExpenditureBean>>> getRechargeList(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getRechargeList(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Same shape again as the two calls above.
     */
    public static Observable<NetwordResult<Pages<RevenueAndExpenditureBean>>> getRevenueAndExpenditureList(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getRevenueAndExpenditureList(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> getMessageReadAll(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getMessageReadAll(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> withdraw_cancel(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).withdraw_cancel(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call. Compare getMessageReadAll above, which also uses a body.
     */
    public static Observable<NetwordResult<Object>> getMessageRead(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getMessageRead(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Paged list of MessageBean. getMsgInfo below returns a single MessageBean, so one bean type
     * serves both list items and the single-item reply.
     */
    public static Observable<NetwordResult<Pages<MessageBean>>> getMessageList(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getMessageList(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call returning one MessageBean rather than a page.
     */
    public static Observable<NetwordResult<MessageBean>> getMsgInfo(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getMsgInfo(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Uses createMapParams and returns AppPayConfig. get_app_config further down uses
     * createMapRequestBody and returns AppConfigBean, so the two are separate endpoints with
     * separate types.
     */
    public static Observable<NetwordResult<AppPayConfig>> getAppConfig(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getAppConfig(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> getDeleteMsg(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getDeleteMsg(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> bind(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).bind(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Built the same way as bind above: request body, Object payload.
     */
    public static Observable<NetwordResult<Object>> unbind(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).unbind(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Paged list of ActionBean, built from a parameter map.
     */
    public static Observable<NetwordResult<Pages<ActionBean>>> activitynoticelist(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).activitynoticelist(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call. Whatever value the reply carries arrives as Object and must be converted
     * by the caller.
     */
    public static Observable<NetwordResult<Object>> getNewMsgCount(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getNewMsgCount(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> getLoginCode(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getLoginCode(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call returning UserInfo. register returns the same type, so one success handler
     * can process either reply.
     */
    public static Observable<NetwordResult<UserInfo>> login(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).login(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Same request-body conversion and UserInfo payload as login.
     */
    public static Observable<NetwordResult<UserInfo>> register(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).register(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> auth(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).auth(
                RequestBodyUtil.createMapRequestBody(objects));
    }


    /**
     * Identical in shape to auth; the two differ only in the CommonApi method they call.
     */
    public static Observable<NetwordResult<Object>> auth2(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).auth2(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Parameter-map call returning IdCardInfo.
     */
    public static Observable<NetwordResult<IdCardInfo>> id_card(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).id_card(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> bandCard(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).bandCard(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Returns UserInfoBean, a different type from the UserInfo that login and register return.
     */
    public static Observable<NetwordResult<UserInfoBean>> getUserInfo(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getUserInfo(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Plain list of TagBean, with no paging wrapper.
     */
    public static Observable<NetwordResult<List<TagBean>>> labellists(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).labellists(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * The payload is a List<Integer>. Callers receive the numbers with no labels, so they must
     * know their order.
     */
    public static Observable<NetwordResult<List<Integer>>> getTalentTotal(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getTalentTotal(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Paged list of FireFeelListBean. relation_lists below returns the same page type.
     */
    public static Observable<NetwordResult<Pages<FireFeelListBean>>> getTalentList(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getTalentList(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Same Pages<FireFeelListBean> shape and parameter-map path as getTalentList.
     */
    public static Observable<NetwordResult<Pages<FireFeelListBean>>> relation_lists(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).relation_lists(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Returns a single FireFeelBean rather than a Pages wrapper, unlike the two list calls above.
     */
    public static Observable<NetwordResult<FireFeelBean>> relation_order_lists(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).relation_order_lists(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * The payload is a single AdvertBean, not a list type.
     */
    public static Observable<NetwordResult<AdvertBean>> advertisemen_list(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).advertisemen_list(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call returning AppConfigBean. It is distinct from getAppConfig, which uses
     * parameters and returns AppPayConfig.
     */
    public static Observable<NetwordResult<AppConfigBean>> get_app_config(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).get_app_config(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> getTalentDel(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getTalentDel(
                RequestBodyUtil.createMapRequestBody(objects));
    }


    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> relation_remove(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).relation_remove(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> advertisemen_click(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).advertisemen_click(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> getBlacklistDel(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getBlacklistDel(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> getTalentadd(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getTalentadd(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> blacklistAdd(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).blacklistAdd(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> changeNickname(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).changeNickname(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> changePhone(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).changePhone(
                RequestBodyUtil.createMapRequestBody(objects));
    }


    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> phoneCheck(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).phoneCheck(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> setPwd(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).setPwd(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> checkUser(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).checkUser(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Parameter-map call returning UpgradeBean.
     */
    public static Observable<NetwordResult<UpgradeBean>> checkUpgrade(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).checkUpgrade(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * This and the next three calls all use a parameter map and share the InviteBean payload type.
     * Changing InviteBean affects all four.
     */
    public static Observable<NetwordResult<InviteBean>> getInviteList(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getInviteList(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Same InviteBean shape as getInviteList; only the CommonApi method differs.
     */
    public static Observable<NetwordResult<InviteBean>> getInviteDetailList(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getInviteDetailList(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Same InviteBean shape again, sent as a parameter map.
     */
    public static Observable<NetwordResult<InviteBean>> getInviteSecondList(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getInviteSecondList(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Last of the four InviteBean calls, built the same way.
     */
    public static Observable<NetwordResult<InviteBean>> getInviteRQ(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).getInviteRQ(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> staff_cancel(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).staff_cancel(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> user_complain(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).user_complain(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> relation_create(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).relation_create(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Request-body call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> chat_report(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).chat_report(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Last of the request-body wrappers. Every method after it uses createMapParams.
     */
    public static Observable<NetwordResult<Object>> clear_list(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).clear_list(
                RequestBodyUtil.createMapRequestBody(objects));
    }

    /**
     * Parameter-map call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> all_read(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).all_read(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> clear_medium_history_msg(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).clear_medium_history_msg(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> delete_msg(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).delete_msg(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call. cancel_top below has the same shape, so the two differ only in endpoint.
     */
    public static Observable<NetwordResult<Object>> add_top(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).add_top(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Same parameter-map and Object-payload shape as add_top.
     */
    public static Observable<NetwordResult<Object>> cancel_top(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).cancel_top(
                RequestBodyUtil.createMapParams(objects));
    }

    /**
     * Parameter-map call with an Object payload.
     */
    public static Observable<NetwordResult<Object>> clear_invite(Object objects) throws Exception {

        return MyZNetwork.getInstance().getApi(CommonApi.class).clear_invite(
                RequestBodyUtil.createMapParams(objects));
    }
}
