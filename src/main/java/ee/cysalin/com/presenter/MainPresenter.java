/*
 * Sends requests for invitations, transfers, activity notices, configuration, message counts,
 * upgrade checks and user info. Each method builds a map from NetCommonParams.commonObjectParam(),
 * passes null, or sends no map at all. It then calls a static method on EmployeeApiRequest,
 * ServiceApiRequest or CommonApiRequest with a NetworkCallBack wrapping a BaseCallBack. Most
 * callbacks forward begin, end, success and failure to the IBaseView from getView(). Several calls
 * are skipped when UserUtil reports no login, and two responses are stored in UserUtil before the
 * view sees them.
 */
package ee.cysalin.com.presenter;

import android.text.TextUtils;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.api.service.ServiceApiRequest;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.ActionBean;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.AppPayConfig;
import ee.cysalin.com.bean.InviteInfoBean;
import ee.cysalin.com.bean.InviteMsgBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.SignBean;
import ee.cysalin.com.bean.SystemConfigBean;
import ee.cysalin.com.bean.TransferBean;
import ee.cysalin.com.bean.UpgradeBean;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;

import java.util.Map;

/**
 * Every response goes to the same IBaseView methods, so the view must tell them apart by the url
 * argument or the payload type.
 */
public class MainPresenter extends SignPresenter {
    public MainPresenter(IBaseView baseView) {
        super(baseView);
    }

    /**
     * Sends the close request for invitation id, but all four callbacks are empty, so the view
     * hears nothing about progress, success or failure. Unlike the other invitation calls it runs
     * without a login check.
     */
    public void inviteclose(String id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        EmployeeApiRequest.inviteclose(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {

            }

            @Override
            public void onEnd(String url) {

            }

            @Override
            public void onSuccess(String url, Object bean) {

            }

            @Override
            public void onFail(String url, NetwordException e) {

            }
        }));
    }

    /**
     * Requests one page of invitations, 20 per page, and forwards every callback to the view; page
     * is passed through as given, with no range check.
     */
    public void invite_list(int page) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        map.put("limit", 20);
        // When no user is logged in the request is skipped silently: no toast, and no begin, end,
        // success or failure reaches the view.
        if (UserUtil.getInstance().isLogin())
            EmployeeApiRequest.invite_list(map, new NetworkCallBack<InviteMsgBean>(new BaseCallBack<InviteMsgBean>() {
                @Override
                public void onBegin(String url) {
                    getView().onBegin(url);
                }

                @Override
                public void onEnd(String url) {
                    getView().onEnd(url);
                }

                @Override
                public void onSuccess(String url, InviteMsgBean bean) {
                    getView().onSuccess(url, bean);
                }

                @Override
                public void onFail(String url, NetwordException e) {
                    // The view gets the exception's code and message rather than the exception
                    // itself; every forwarding callback here does the same.
                    getView().onFailure(url, e.getCode(), e.getMessage());
                }
            }));
    }

    /**
     * Accepts invitation id; auth_code and verify_id are optional and added only when non-empty,
     * so null and an empty string both leave the key out of the request.
     */
    public void invite_accept(int id, String authCode, String verifyId) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        if (!TextUtils.isEmpty(authCode))
            map.put("auth_code", authCode);
        if (!TextUtils.isEmpty(verifyId))
            map.put("verify_id", verifyId);
        // This is the only method that tells a logged-out user why nothing happened: it shows a
        // toast asking them to log in before accepting the invitation, and sends no request.
        if (UserUtil.getInstance().isLogin())
            EmployeeApiRequest.invite_accept(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
                @Override
                public void onBegin(String url) {
                    getView().onBegin(url);
                }

                @Override
                public void onEnd(String url) {
                    getView().onEnd(url);
                }

                @Override
                public void onSuccess(String url, Object bean) {
                    getView().onSuccess(url, bean);
                }

                @Override
                public void onFail(String url, NetwordException e) {
                    getView().onFailure(url, e.getCode(), e.getMessage());
                }
            }));
        else
            ToastUtil.show("请先登录，再接受邀请接单");
    }

    /**
     * Refuses invitation id with the given remark; unlike the optional fields in invite_accept,
     * remark is put into the map whatever its value, null included.
     */
    public void invite_refuse(int id, String remark) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("remark", remark);
        // Logged-out callers get no request, no toast and no view callback, as in invite_list.
        if (UserUtil.getInstance().isLogin())
            EmployeeApiRequest.invite_refuse(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
                @Override
                public void onBegin(String url) {
                    getView().onBegin(url);
                }

                @Override
                public void onEnd(String url) {
                    getView().onEnd(url);
                }

                @Override
                public void onSuccess(String url, Object bean) {
                    getView().onSuccess(url, bean);
                }

                @Override
                public void onFail(String url, NetwordException e) {
                    getView().onFailure(url, e.getCode(), e.getMessage());
                }
            }));
    }

    /**
     * Fetches the transfer settings with no parameter map and no login check, forwarding each
     * callback to the view.
     */
    public void transfer_config() {
        ServiceApiRequest.transfer_config(new NetworkCallBack<TransferBean>(new BaseCallBack<TransferBean>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, TransferBean bean) {
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }

    public void transfer_users() {
        // Asks for the transfer users only when someone is logged in; the response stays untyped
        // as Object for the view to interpret.
        if (UserUtil.getInstance().isLogin())
            ServiceApiRequest.transfer_users(new NetworkCallBack<Object>(new BaseCallBack<Object>() {
                @Override
                public void onBegin(String url) {
                    getView().onBegin(url);
                }

                @Override
                public void onEnd(String url) {
                    getView().onEnd(url);
                }

                @Override
                public void onSuccess(String url, Object bean) {
                    getView().onSuccess(url, bean);
                }

                @Override
                public void onFail(String url, NetwordException e) {
                    getView().onFailure(url, e.getCode(), e.getMessage());
                }
            }));
    }

    /**
     * Loads activity notices for a logged-in user, passing null instead of the common parameter
     * map.
     */
    public void activitynoticelist() {
        if (UserUtil.getInstance().isLogin())
            CommonApiRequest.activitynoticelist(null, new NetworkCallBack<Pages<ActionBean>>(new BaseCallBack<Pages<ActionBean>>() {
                @Override
                public void onBegin(String url) {
                    getView().onBegin(url);
                }

                @Override
                public void onEnd(String url) {
                    getView().onEnd(url);
                }

                @Override
                public void onSuccess(String url, Pages<ActionBean> pages) {
                    // The view receives only the list from the Pages wrapper, not the wrapper
                    // itself, so the wrapper's other fields do not reach it.
                    getView().onSuccess(url, pages.getList());
                }

                @Override
                public void onFail(String url, NetwordException e) {
                    getView().onFailure(url, e.getCode(), e.getMessage());
                }
            }));
    }

    /**
     * Fetches system configuration with only the common parameters; begin, end and failure are
     * ignored, so the view hears nothing unless the call succeeds.
     */
    public void systemconfig() {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        CommonApiRequest.systemconfig(map, new NetworkCallBack<>(new BaseCallBack<SystemConfigBean>() {
            @Override
            public void onBegin(String url) {

            }

            @Override
            public void onEnd(String url) {

            }

            @Override
            public void onSuccess(String url, SystemConfigBean bean) {
                // Stored in UserUtil before the view is told, so the view's onSuccess handler can
                // already read the new configuration back from UserUtil.
                UserUtil.getInstance().setSystemConfigBean(bean);
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {

            }
        }));
    }

    /**
     * Fetches the SignBean with the common parameters; like systemconfig it reports only success
     * to the view, but it stores nothing in UserUtil.
     */
    public void get_electronic_signing() {
        CommonApiRequest.get_electronic_signing(NetCommonParams.commonObjectParam(), new NetworkCallBack<SignBean>(new BaseCallBack<SignBean>() {
            @Override
            public void onBegin(String url) {

            }

            @Override
            public void onEnd(String url) {

            }

            @Override
            public void onSuccess(String url, SignBean bean) {
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {

            }
        }));
    }

    /**
     * Only success reaches the view; begin, end and failure callbacks are empty.
     */
    public void get_app_config() {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // Sends the key variable with value 0 alongside the common parameters.
        map.put("variable", 0);
        CommonApiRequest.get_app_config(map, new NetworkCallBack<>(new BaseCallBack<AppConfigBean>() {
            @Override
            public void onBegin(String url) {

            }

            @Override
            public void onEnd(String url) {

            }

            @Override
            public void onSuccess(String url, AppConfigBean bean) {
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {

            }
        }));
    }

    public void get_app_pay_config() {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // Calls CommonApiRequest.getAppConfig, a different request from the get_app_config used
        // above, and expects an AppPayConfig; only success is forwarded.
        CommonApiRequest.getAppConfig(map, new NetworkCallBack<>(new BaseCallBack<AppPayConfig>() {
            @Override
            public void onBegin(String url) {

            }

            @Override
            public void onEnd(String url) {

            }

            @Override
            public void onSuccess(String url, AppPayConfig bean) {
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {

            }
        }));
    }

    public void invite_remand() {
        // Fetches an InviteInfoBean for a logged-in user with a null parameter map; logged-out
        // callers get no request and no callback.
        if (UserUtil.getInstance().isLogin())
            EmployeeApiRequest.invite_remand(null, new NetworkCallBack<InviteInfoBean>(new BaseCallBack<InviteInfoBean>() {
                @Override
                public void onBegin(String url) {
                    getView().onBegin(url);
                }

                @Override
                public void onEnd(String url) {
                    getView().onEnd(url);
                }

                @Override
                public void onSuccess(String url, InviteInfoBean bean) {
                    getView().onSuccess(url, bean);
                }

                @Override
                public void onFail(String url, NetwordException e) {
                    getView().onFailure(url, e.getCode(), e.getMessage());
                }
            }));
    }

    /**
     * Fetches the new-message count with a null map and no login check; the result is passed on
     * untyped.
     */
    public void getNewMsgCount() {
        CommonApiRequest.getNewMsgCount(null, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, Object bean) {
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }

    public void checkUpgrade(String currentVersion) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // The caller's version string is sent as given under the key version, so the caller fixes
        // its format; the UpgradeBean reaches the view unchanged.
        map.put("version", currentVersion);
        CommonApiRequest.checkUpgrade(map, new NetworkCallBack<UpgradeBean>(new BaseCallBack<UpgradeBean>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, UpgradeBean bean) {
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());

            }
        }));
    }

    /**
     * Fetches the current user's info with a null map and no login check.
     */
    public void getMyInfo() {
        CommonApiRequest.getUserInfo(null, new NetworkCallBack<UserInfoBean>(new BaseCallBack<UserInfoBean>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, UserInfoBean bean) {
                // Saved through UserUtil before the view is notified, so a view reading user data
                // from UserUtil in onSuccess sees the fresh values.
                UserUtil.getInstance().saveUserInfo(bean);
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }
}
