/*
 * Exposes one static entry point per backend operation. Each one builds its request through the
 * matching EmployeeApiSelector method, wraps it with MyZNetwork.addObservable, maps the response
 * through a fresh NetworkResultFunction, and subscribes the caller's NetworkCallBack to the
 * result. All but two methods take a caller-supplied parameter map; getJobSreen and getFilterDate
 * build theirs from NetCommonParams.commonObjectParam(). Each method stamps the callback with a
 * tag before subscribing, and afterwards registers it with the shared ZNetRxUtils instance through
 * addDisposable. Setup exceptions thrown after the tag is set are printed and passed to
 * crashException, so the caller receives them through the callback's onError instead of as a
 * thrown exception.
 */
package ee.cysalin.com.api.employer;

import ee.cysalin.com.anetwork.framwork.ZNetRxUtils;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.callback.NetworkResultFunction;
import ee.cysalin.com.api.upload.MyZNetwork;
import ee.cysalin.com.bean.CollectBean;
import ee.cysalin.com.bean.EmploymentBean;
import ee.cysalin.com.bean.ExcepApplyDetailBean;
import ee.cysalin.com.bean.ExperienceBean;
import ee.cysalin.com.bean.ExperienceDetailBean;
import ee.cysalin.com.bean.GongXiSureBean;
import ee.cysalin.com.bean.IntermediaryBean;
import ee.cysalin.com.bean.IntermediaryDetailBean;
import ee.cysalin.com.bean.IntermediaryListBean;
import ee.cysalin.com.bean.InterviewBean;
import ee.cysalin.com.bean.InviteInfoBean;
import ee.cysalin.com.bean.InviteMsgBean;
import ee.cysalin.com.bean.IsFeedbackBean;
import ee.cysalin.com.bean.JobDemandBean;
import ee.cysalin.com.bean.MapMarkerBean;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.bean.OffLineOrderBean;
import ee.cysalin.com.bean.OrderDetailBean;
import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.bean.OrderOfflineBean;
import ee.cysalin.com.bean.OrderOfflineCollectBean;
import ee.cysalin.com.bean.OrderOfflineDetailBean;
import ee.cysalin.com.bean.OrderOfflineTaskBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.PositionCollectBean;
import ee.cysalin.com.bean.PositionDetailBean;
import ee.cysalin.com.bean.PositionListBean;
import ee.cysalin.com.bean.PunchAddBean;
import ee.cysalin.com.bean.PunchEndTaskBean;
import ee.cysalin.com.bean.PunchInfoBean;
import ee.cysalin.com.bean.ScreenBean;
import ee.cysalin.com.bean.SignInfoBean;
import ee.cysalin.com.bean.SreenBean;
import ee.cysalin.com.bean.TaskPunchInfo;
import ee.cysalin.com.bean.UserResumeBean;

import java.util.List;
import java.util.Map;

/**
 * Declares no fields, so two calls share nothing through this class. Any link between requests
 * comes from the tag strings they set and from the single ZNetRxUtils instance each one registers
 * with.
 */
public class EmployeeApiRequest {

    /**
     * The callback is typed for a GongXiSureBean result, but this method never reads the payload;
     * it only connects EmployeeApiSelector.tasksalaryshow to the callback. Every method below
     * repeats the same steps with a different selector, tag and callback type, so a change to the
     * wiring has to be made in each of them.
     */
    public static void tasksalaryshow(Map<String, Object> map, NetworkCallBack<GongXiSureBean> networkCallBack) {
        // The tag is set before the try block and before subscribing, so it is already present if
        // the callback fires synchronously or is reached through crashException. A null callback
        // fails right here with a NullPointerException, and that exception escapes to the caller
        // because this line sits outside the try.
        networkCallBack.setTag("tasksalaryshow");
        // Each call creates its own instance, so no result function object is shared between
        // concurrent requests. The variable is declared raw, so the compiler does not check what
        // the mapping yields against the callback's type parameter.
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            // The steps run in this order: the selector builds the request from the map,
            // addObservable wraps it, map passes each response through the result function, and
            // subscribe starts delivery to the callback. The map goes to the selector exactly as
            // the caller built it.
            MyZNetwork.addObservable(EmployeeApiSelector.tasksalaryshow(map)).map(networkResultFunction).subscribe(networkCallBack);
            // This line runs only if subscribe returned without throwing, so a chain that failed
            // to start is never registered. If this line itself throws, the callback is already
            // subscribed and also receives onError from crashException.
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            // The stack trace is written to standard error before the callback is told, so the
            // failure is recorded even if the callback's onError handler ignores it.
            e.printStackTrace();
            // Only exceptions thrown synchronously while building, mapping, subscribing or
            // registering reach this catch; errors the stream emits later go to the subscribed
            // callback directly and never pass through here.
            crashException(networkCallBack, e);
        }
    }

    /**
     * Takes a raw NetworkCallBack, so any callback type is accepted and the payload type is left
     * entirely to the caller. The tag "enclosureconfirm" is identical to the method name.
     */
    public static void enclosureconfirm(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("enclosureconfirm");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.enclosureconfirm(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Uses the same raw callback as enclosureconfirm but calls the enclosureaddinfo selector.
     * Nothing at compile time states what shape this response has, so the caller's callback must
     * expect whatever the result function produces.
     */
    public static void enclosureaddinfo(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("enclosureaddinfo");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.enclosureaddinfo(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }

    }

    /**
     * Raw callback with tag "taskdemand". This is a separate selector from getJobDemands and
     * taskJobDemands, which declare a List of JobDemandBean and use uppercase tags.
     */
    public static void taskdemand(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("taskdemand");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.taskdemand(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "bestfeedback"; the map goes unchanged to
     * EmployeeApiSelector.bestfeedback.
     */
    public static void bestfeedback(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("bestfeedback");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.bestfeedback(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "bestlist". The element type of the list, if any, is not declared here,
     * so the caller decides how to read the mapped result.
     */
    public static void bestlist(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("bestlist");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.bestlist(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "myskilllists"; the map is passed straight to the selector of the same
     * name.
     */
    public static void myskilllists(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("myskilllists");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.myskilllists(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "inviteclose". Of the invite-related methods, invite_list and
     * invite_remand declare typed callbacks, while this one, invite_accept and invite_refuse leave
     * the type open.
     */
    public static void inviteclose(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("inviteclose");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.inviteclose(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "appealadd". This calls a different selector from appealCreate, which is
     * typed as Object and tagged "APPEALCREATE", so the two cannot be swapped without changing the
     * request that is built.
     */
    public static void appealadd(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("appealadd");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.appealadd(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "abnormallist"; the selector alone decides which request the map
     * becomes.
     */
    public static void abnormallist(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("abnormallist");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.abnormallist(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "abnormalinfo"; the map goes unchanged to the selector of the same name.
     */
    public static void abnormalinfo(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("abnormalinfo");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.abnormalinfo(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "assesslist"; the result function's output is handed to the callback
     * without any conversion in this class.
     */
    public static void assesslist(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("assesslist");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.assesslist(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "assessdetail"; it follows the same five steps as the other assess
     * methods, with only the selector and tag changed.
     */
    public static void assessdetail(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("assessdetail");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.assessdetail(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "assessadd". If building the request throws, the callback gets onError
     * and the request is never registered.
     */
    public static void assessadd(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("assessadd");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.assessadd(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Lowercase counterpart of appealInfo further down. They call different selectors (appealinfo
     * and appealInfo) and set different tags ("appealinfo" and "APPEALINFO"), and only appealInfo
     * declares ExcepApplyDetailBean as its result.
     */
    public static void appealinfo(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("appealinfo");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.appealinfo(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * The tag is "appealLists", with a trailing "s" the method name does not have, so a caller
     * matching on the tag must use that exact string.
     */
    public static void appealList(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("appealLists");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.appealList(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "invite_accept"; the map is forwarded to the selector of the same name.
     */
    public static void invite_accept(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("invite_accept");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.invite_accept(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for an InviteMsgBean, a single object rather than a list, even though the selector is
     * invite_list.
     */
    public static void invite_list(Map<String, Object> map, NetworkCallBack<InviteMsgBean> networkCallBack) {
        networkCallBack.setTag("invite_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.invite_list(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Raw callback tagged "invite_refuse"; it is wired in exactly the same way as invite_accept.
     */
    public static void invite_refuse(Map<String, Object> map, NetworkCallBack networkCallBack) {
        networkCallBack.setTag("invite_refuse");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.invite_refuse(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for an InviteInfoBean result and tagged "invite_remand".
     */
    public static void invite_remand(Map<String, Object> map, NetworkCallBack<InviteInfoBean> networkCallBack) {
        networkCallBack.setTag("invite_remand");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.invite_remand(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of MapMarkerBean. The tag is the uppercase "GETNEARCOMPANY", so it does not
     * equal the camel-case method name.
     */
    public static void getNearCompany(Map<String, Object> map, NetworkCallBack<List<MapMarkerBean>> networkCallBack) {
        networkCallBack.setTag("GETNEARCOMPANY");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getNearCompany(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object, so the callback receives whatever the result function produces without a
     * declared payload type.
     */
    public static void set_not_like(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("set_not_like");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.set_not_like(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of JobDemandBean and tagged "GETJOBDEMANDS". It calls a different selector
     * from taskJobDemands, which declares the same list type.
     */
    public static void getJobDemands(Map<String, Object> map, NetworkCallBack<List<JobDemandBean>> networkCallBack) {
        networkCallBack.setTag("GETJOBDEMANDS");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getJobDemands(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a single JobDemandBean, unlike the two list-returning job demand methods around
     * it; tagged "GET_MATCH".
     */
    public static void get_match(Map<String, Object> map, NetworkCallBack<JobDemandBean> networkCallBack) {
        networkCallBack.setTag("GET_MATCH");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.get_match(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Same callback type as getJobDemands but a separate selector and tag ("TASKJOBDEMANDS"), so
     * the request built from the map differs even when the map is the same.
     */
    public static void taskJobDemands(Map<String, Object> map, NetworkCallBack<List<JobDemandBean>> networkCallBack) {
        networkCallBack.setTag("TASKJOBDEMANDS");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.taskJobDemands(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "closeShow"; the map goes unchanged to
     * EmployeeApiSelector.closeShow.
     */
    public static void closeShow(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("closeShow");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.closeShow(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for Pages of OrderListBean, a paged wrapper. Compare enableOrders, which declares a
     * plain List of the same bean, so the two results are read differently.
     */
    public static void getOrderList(Map<String, Object> map, NetworkCallBack<Pages<OrderListBean>> networkCallBack) {
        networkCallBack.setTag("GETORDERLIST");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getOrderList(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "CANCELMATCH". Compare offline_cancel_match, which calls its own
     * selector and uses a lowercase tag.
     */
    public static void cancelMatch(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("CANCELMATCH");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.cancelMatch(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "CHANGEORDER"; offline_order_change is a separate selector for a
     * similar name.
     */
    public static void changeOrder(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("CHANGEORDER");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.changeOrder(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "COLLECTADD". collectCancel and collectList follow, each with its
     * own selector and uppercase tag.
     */
    public static void collectAdd(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("COLLECTADD");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.collectAdd(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for ExcepApplyDetailBean and tagged "APPEALINFO"; this is the typed, uppercase-tagged
     * counterpart of the raw appealinfo method above.
     */
    public static void appealInfo(Map<String, Object> map, NetworkCallBack<ExcepApplyDetailBean> networkCallBack) {
        networkCallBack.setTag("APPEALINFO");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.appealInfo(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "APPEALCREATE"; it goes through the appealCreate selector, not
     * appealadd.
     */
    public static void appealCreate(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("APPEALCREATE");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.appealCreate(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "ORDERACCEPT"; the map is forwarded unchanged.
     */
    public static void orderAccept(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("ORDERACCEPT");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.orderAccept(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of OrderListBean with no page wrapper, unlike getOrderList, and tagged
     * "ENABLEORDERS".
     */
    public static void enableOrders(Map<String, Object> map, NetworkCallBack<List<OrderListBean>> networkCallBack) {
        networkCallBack.setTag("ENABLEORDERS");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.enableOrders(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "CANCELTASK". offline_task_cancel is a separate selector with a
     * lowercase tag.
     */
    public static void cancelTask(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("CANCELTASK");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.cancelTask(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object but tagged in lowercase ("cancelremind"), unlike the uppercase tags used by
     * neighbouring methods such as CANCELTASK and COLLECTCANCEL.
     */
    public static void cancelremind(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("cancelremind");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.cancelremind(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "COLLECTCANCEL". Compare positonCollectCancel and
     * offline_task_collect_remove, which use their own selectors.
     */
    public static void collectCancel(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("COLLECTCANCEL");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.collectCancel(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of CollectBean and tagged "COLLECTLIST". positionCollectList, by contrast,
     * declares a single PositionCollectBean.
     */
    public static void collectList(Map<String, Object> map, NetworkCallBack<List<CollectBean>> networkCallBack) {
        networkCallBack.setTag("COLLECTLIST");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.collectList(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * The first of three order-detail methods that all declare OrderDetailBean. Each calls its own
     * selector and sets its own tag: GETORDERDETAIL, GETORDERDETAIL_V1 and GETORDERDETAIL_V10.
     */
    public static void getOrderDetail(Map<String, Object> map, NetworkCallBack<OrderDetailBean> networkCallBack) {
        networkCallBack.setTag("GETORDERDETAIL");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getOrderDetail(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Same callback type as getOrderDetail, but it calls the getOrderDetail_v1 selector and sets
     * the tag "GETORDERDETAIL_V1", so the caller can tell the responses apart by tag.
     */
    public static void getOrderDetail_v1(Map<String, Object> map, NetworkCallBack<OrderDetailBean> networkCallBack) {
        networkCallBack.setTag("GETORDERDETAIL_V1");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getOrderDetail_v1(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Same callback type again, with the getOrderDetail_v10 selector and the tag
     * "GETORDERDETAIL_V10".
     */
    public static void getOrderDetail_v10(Map<String, Object> map, NetworkCallBack<OrderDetailBean> networkCallBack) {
        networkCallBack.setTag("GETORDERDETAIL_V10");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getOrderDetail_v10(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * The only method here that passes a value to the NetworkResultFunction constructor. Every
     * other method uses the no-argument form.
     */
    public static void dingOrder(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("DINGORDER");
        // The string given here equals the tag set on the callback one line above, "DINGORDER".
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>("DINGORDER");
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.dingOrder(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "AGREE"; the map is sent to EmployeeApiSelector.agree as given.
     */
    public static void agree(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("AGREE");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.agree(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for PunchInfoBean and tagged "PUNCHINFO". get_punch_info further down is a different
     * selector that declares SignInfoBean instead.
     */
    public static void punchInfo(Map<String, Object> map, NetworkCallBack<PunchInfoBean> networkCallBack) {
        networkCallBack.setTag("PUNCHINFO");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.punchInfo(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for PunchAddBean, so the submit call is declared to return a bean rather than Object.
     */
    public static void punchAdd(Map<String, Object> map, NetworkCallBack<PunchAddBean> networkCallBack) {
        networkCallBack.setTag("PUNCHADD");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.punchAdd(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * The first of three methods declaring PunchEndTaskBean. This one calls punchEndTaskQuary and
     * is tagged "PUNCHENDTASKQUARY", spelled as in the selector name.
     */
    public static void punchEndTaskQuary(Map<String, Object> map, NetworkCallBack<PunchEndTaskBean> networkCallBack) {
        networkCallBack.setTag("PUNCHENDTASKQUARY");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.punchEndTaskQuary(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Same result type as punchEndTaskQuary but the punchEndTaskSubmit selector and tag, so only
     * the selector decides what the request does.
     */
    public static void punchEndTaskSubmit(Map<String, Object> map, NetworkCallBack<PunchEndTaskBean> networkCallBack) {
        networkCallBack.setTag("PUNCHENDTASKSUBMIT");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.punchEndTaskSubmit(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * A third PunchEndTaskBean method, calling punchNewEndTaskSubmit with its own tag. A caller
     * switching between the two submit methods keeps the same callback type.
     */
    public static void punchNewEndTaskSubmit(Map<String, Object> map, NetworkCallBack<PunchEndTaskBean> networkCallBack) {
        networkCallBack.setTag("PUNCHNEWENDTASKSUBMIT");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.punchNewEndTaskSubmit(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "QRCODETAKETASK"; the map is passed through unchanged to the
     * selector.
     */
    public static void qrCodeTakeTask(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("QRCODETAKETASK");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.qrCodeTakeTask(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of PositionListBean. The tag is "recruitment_list", not the method name,
     * which a caller matching on the tag must use.
     */
    public static void recruitment(Map<String, Object> map, NetworkCallBack<List<PositionListBean>> networkCallBack) {
        networkCallBack.setTag("recruitment_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.recruitment(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * The method name has an underscore, but the selector it calls is
     * EmployeeApiSelector.recruitmentInfo, in camel case; the tag "recruitment_info" follows the
     * method name.
     */
    public static void recruitment_info(Map<String, Object> map, NetworkCallBack<PositionDetailBean> networkCallBack) {
        networkCallBack.setTag("recruitment_info");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.recruitmentInfo(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Calls the camel-case selector recruitmentJoin while setting the underscore tag
     * "recruitment_join".
     */
    public static void recruitment_join(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("recruitment_join");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.recruitmentJoin(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Unlike the two methods above, this one calls a selector whose name matches the method,
     * recruitment_cancel.
     */
    public static void recruitment_cancel(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("recruitment_cancel");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.recruitment_cancel(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of ExperienceBean and tagged "experience_list".
     */
    public static void experience_list(Map<String, Object> map, NetworkCallBack<List<ExperienceBean>> networkCallBack) {
        networkCallBack.setTag("experience_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.experience_list(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a single ExperienceDetailBean and tagged "experience_info".
     */
    public static void experience_info(Map<String, Object> map, NetworkCallBack<ExperienceDetailBean> networkCallBack) {
        networkCallBack.setTag("experience_info");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.experience_info(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "experience_delete"; the map is forwarded unchanged.
     */
    public static void experience_delete(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("experience_delete");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.experience_delete(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Tagged "experience_create", which does not match the method name experience_add.
     * experience_edit sets the same tag, so anything that tells requests apart by tag sees one
     * value for both.
     */
    public static void experience_add(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("experience_create");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.experience_add(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Calls the experience_edit selector but sets the same "experience_create" tag as
     * experience_add, so only the selector distinguishes the two requests.
     */
    public static void experience_edit(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("experience_create");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.experience_edit(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "report_position". offline_report is a separate selector with its
     * own tag.
     */
    public static void report_position(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("report_position");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.report_position(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of InterviewBean and tagged "interviews_list".
     */
    public static void interviews_list(Map<String, Object> map, NetworkCallBack<List<InterviewBean>> networkCallBack) {
        networkCallBack.setTag("interviews_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.interviews_list(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "interviews_evaluate"; the map goes unchanged to the selector.
     */
    public static void interviews_evaluate(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("interviews_evaluate");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.interviews_evaluate(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "interviews_sign".
     */
    public static void interviews_sign(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("interviews_sign");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.interviews_sign(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of EmploymentBean and tagged "notice_list".
     */
    public static void notice_list(Map<String, Object> map, NetworkCallBack<List<EmploymentBean>> networkCallBack) {
        networkCallBack.setTag("notice_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.notice_list(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a single EmploymentBean but tagged "notice_list", the same tag as the list method
     * above, so anything keyed on the tag sees no difference between the two requests.
     */
    public static void notice_info(Map<String, Object> map, NetworkCallBack<EmploymentBean> networkCallBack) {
        networkCallBack.setTag("notice_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.notice_info(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for ScreenBean and tagged "job_sreen". getJobSreen below is a different selector that
     * declares SreenBean and builds its own map.
     */
    public static void get_job_sreen(Map<String, Object> map, NetworkCallBack<ScreenBean> networkCallBack) {
        networkCallBack.setTag("job_sreen");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.get_job_sreen(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for UserResumeBean, with a tag equal to the method name.
     */
    public static void get_user_info(Map<String, Object> map, NetworkCallBack<UserResumeBean> networkCallBack) {
        networkCallBack.setTag("get_user_info");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.get_user_info(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for SignInfoBean, not PunchInfoBean, so it is not interchangeable with punchInfo even
     * though both names mention punch.
     */
    public static void get_punch_info(Map<String, Object> map, NetworkCallBack<SignInfoBean> networkCallBack) {
        networkCallBack.setTag("get_punch_info");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.get_punch_info(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * The tag "position_collect" differs from the method name collectPosition, which matters to
     * any caller matching on the tag.
     */
    public static void collectPosition(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("position_collect");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.collectPosition(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Tagged "cancel_collect". The method and selector share the spelling "positon", which must be
     * kept when calling the selector.
     */
    public static void positonCollectCancel(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("cancel_collect");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.positonCollectCancel(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Declares a single PositionCollectBean, not a list, even though the tag is "collect_list".
     */
    public static void positionCollectList(Map<String, Object> map, NetworkCallBack<PositionCollectBean> networkCallBack) {
        networkCallBack.setTag("collect_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.positionCollectList(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Typed for IsFeedbackBean, with a tag equal to the method name.
     */
    public static void get_is_feedback(Map<String, Object> map, NetworkCallBack<IsFeedbackBean> networkCallBack) {
        networkCallBack.setTag("get_is_feedback");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.get_is_feedback(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Typed as Object and tagged "intention"; the map is forwarded unchanged.
     */
    public static void intention(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("intention");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.intention(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Takes no map from the caller, so the request carries only what
     * NetCommonParams.commonObjectParam() returns. It is typed for SreenBean and tagged
     * "new_get_job_sreen".
     */
    public static void getJobSreen(NetworkCallBack<SreenBean> networkCallBack) {
        // The map is built before the tag is set, but outside the try, so an exception thrown here
        // propagates to the caller instead of reaching the callback.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        networkCallBack.setTag("new_get_job_sreen");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getJobSreen(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }


    /**
     * Typed for a List of PositionListBean and tagged "other_jobs". getOtherJobsList uses a
     * separate selector and the tag "get_other_jobs" with the same list type.
     */
    public static void getOtherJobs(Map<String, Object> map, NetworkCallBack<List<PositionListBean>> networkCallBack) {
        networkCallBack.setTag("other_jobs");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getOtherJobs(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of MeetDateBean and tagged "get_meet_date". It takes a caller map, unlike
     * getFilterDate, which declares the same result type.
     */
    public static void getMeetDate(Map<String, Object> map, NetworkCallBack<List<MeetDateBean>> networkCallBack) {
        networkCallBack.setTag("get_meet_date");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getMeetDate(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Like getJobSreen, takes no caller map and uses the common parameters only; it returns the
     * same List of MeetDateBean type as getMeetDate.
     */
    public static void getFilterDate(NetworkCallBack<List<MeetDateBean>> networkCallBack) {
        // Built outside the try, so a failure while creating the common parameters is thrown to
        // the caller and never reaches the callback.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        networkCallBack.setTag("filter_date");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getFilterDate(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "newCreate"; the map goes unchanged to the selector.
     */
    public static void newCreate(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("newCreate");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.newCreate(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "changeMeetDate".
     */
    public static void changeMeetDate(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("changeMeetDate");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.changeMeetDate(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Same callback type as getOtherJobs but a distinct selector and tag, so the caller picks the
     * request by which method it calls.
     */
    public static void getOtherJobsList(Map<String, Object> map, NetworkCallBack<List<PositionListBean>> networkCallBack) {
        networkCallBack.setTag("get_other_jobs");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.getOtherJobsList(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of IntermediaryBean and tagged "recruit_list". It is unrelated to
     * recruitment, which declares PositionListBean.
     */
    public static void recruit_list(Map<String, Object> map, NetworkCallBack<List<IntermediaryBean>> networkCallBack) {
        networkCallBack.setTag("recruit_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.recruit_list(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "medium_sign_up". medium_cancel_sign_up uses its own selector.
     */
    public static void medium_sign_up(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("medium_sign_up");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.medium_sign_up(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for IntermediaryDetailBean and tagged "medium_recruit_detail".
     */
    public static void medium_recruit_detail(Map<String, Object> map, NetworkCallBack<IntermediaryDetailBean> networkCallBack) {
        networkCallBack.setTag("medium_recruit_detail");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.medium_recruit_detail(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of IntermediaryListBean and tagged "medium_order_list".
     */
    public static void medium_order_list(Map<String, Object> map, NetworkCallBack<List<IntermediaryListBean>> networkCallBack) {
        networkCallBack.setTag("medium_order_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.medium_order_list(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "medium_cancel_sign_up"; the map is forwarded unchanged.
     */
    public static void medium_cancel_sign_up(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("medium_cancel_sign_up");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.medium_cancel_sign_up(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of OffLineOrderBean, with a tag equal to the method name.
     */
    public static void offline_order_list(Map<String, Object> map, NetworkCallBack<List<OffLineOrderBean>> networkCallBack) {
        networkCallBack.setTag("offline_order_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_order_list(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Declares OrderOfflineDetailBean, the same type as offline_order_info, but calls the
     * offline_task_info selector with its own tag.
     */
    public static void offline_task_info(Map<String, Object> map, NetworkCallBack<OrderOfflineDetailBean> networkCallBack) {
        networkCallBack.setTag("offline_task_info");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_info(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Same callback type as offline_task_info but a separate selector and tag, so one detail
     * screen can be fed by either request.
     */
    public static void offline_order_info(Map<String, Object> map, NetworkCallBack<OrderOfflineDetailBean> networkCallBack) {
        networkCallBack.setTag("offline_order_info");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_order_info(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for OrderOfflineBean and tagged "offline_task_get_order".
     */
    public static void offline_task_get_order(Map<String, Object> map, NetworkCallBack<OrderOfflineBean> networkCallBack) {
        networkCallBack.setTag("offline_task_get_order");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_get_order(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for a List of OrderOfflineCollectBean. The add and remove methods that follow are
     * typed as Object.
     */
    public static void offline_task_collect_list(Map<String, Object> map, NetworkCallBack<List<OrderOfflineCollectBean>> networkCallBack) {
        networkCallBack.setTag("offline_task_collect_list");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_collect_list(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "offline_task_collect_add"; the map goes unchanged to the
     * selector.
     */
    public static void offline_task_collect_add(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("offline_task_collect_add");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_collect_add(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "offline_task_collect_remove".
     */
    public static void offline_task_collect_remove(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("offline_task_collect_remove");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_collect_remove(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "offline_cancel_match". It is a separate selector from
     * cancelMatch, which uses the uppercase tag "CANCELMATCH".
     */
    public static void offline_cancel_match(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("offline_cancel_match");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_cancel_match(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "offline_order_change". changeOrder is a separate selector.
     */
    public static void offline_order_change(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("offline_order_change");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_order_change(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for OrderOfflineTaskBean, so the create call is declared to return a bean, unlike the
     * Object-typed cancel and end methods that follow.
     */
    public static void offline_task_create(Map<String, Object> map, NetworkCallBack<OrderOfflineTaskBean> networkCallBack) {
        networkCallBack.setTag("offline_task_create");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_create(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "offline_task_cancel"; the map is forwarded unchanged.
     */
    public static void offline_task_cancel(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("offline_task_cancel");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_cancel(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "offline_task_end".
     */
    public static void offline_task_end(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("offline_task_end");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_end(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed for TaskPunchInfo, a different type from the PunchInfoBean used by punchInfo.
     */
    public static void offline_task_punch_info(Map<String, Object> map, NetworkCallBack<TaskPunchInfo> networkCallBack) {
        networkCallBack.setTag("offline_task_punch_info");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_punch_info(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "offline_task_punch_add", while punchAdd declares PunchAddBean.
     */
    public static void offline_task_punch_add(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("offline_task_punch_add");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_task_punch_add(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /**
     * Typed as Object and tagged "offline_report"; this is the last request method, and it uses
     * the same wiring and failure handling as the rest.
     */
    public static void offline_report(Map<String, Object> map, NetworkCallBack<Object> networkCallBack) {
        networkCallBack.setTag("offline_report");
        NetworkResultFunction networkResultFunction = new NetworkResultFunction<>();
        try {
            MyZNetwork.addObservable(EmployeeApiSelector.offline_report(map)).map(networkResultFunction).subscribe(networkCallBack);
            ZNetRxUtils.getInstance().addDisposable(networkCallBack);
        } catch (Exception e) {
            e.printStackTrace();
            crashException(networkCallBack, e);
        }
    }

    /*将异常交给回调处理*/
    public static void crashException(NetworkCallBack networkCallBack, Exception e) {
        // The callback passed here is the same object handed to subscribe, so setup failures and
        // stream failures both end up in its onError. The tag set earlier is already on it when
        // this call is made.
        networkCallBack.onError(e);
        new Exception("这是正常的显示异常信息：" + e.getMessage(), e.getCause());
    }
}
