/*
 * Handles phone-based sign-in: requesting an SMS code, logging in with that code, registering, and
 * account cancellation. The code, login and register methods first check the phone with
 * CommonUtil.checkMobilePhone. A failed check reports onFailure with an empty tag and code -1
 * without touching the network. Login and register both store the returned UserInfo in UserUtil
 * and call loginRes with its id before notifying the view. Login may then open the screen behind
 * IntentManager.intentToCheckZhiYeActivity2.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.service.ServiceApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.util.CommonUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.UserUtil;

import java.util.Map;

public class LoginPresenter extends BasePresenter<IBaseView> {

    public LoginPresenter(IBaseView view) {
        super(view);
    }

    //获取短信验证码
    public void getCode(String mobilPhone,String type){
        // A rejected number never reaches the network, and the view gets only onFailure with tag
        // "" and code -1, with no onBegin or onEnd. The message comes from a string resource here,
        // while codeLogin and register use inline text.
        if (!CommonUtil.checkMobilePhone(mobilPhone)) {
            getView().onFailure("",-1, ResourceUtil.getString(R.string.confirm_phone_number));
            return;
        }
        // type is sent as given; this method does not check it.
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("mobile",mobilPhone);
        map.put("type",type);
        CommonApiRequest.getLoginCode(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String apiTag, Object o) {
                getView().onSuccess(apiTag,o);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //账号注销
    public void staff_cancel(String code,String real_name,String id_card){
        // code is always sent. real_name and id_card are each added only when non-empty, so
        // passing "" for either leaves that key out entirely.
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        map.put("code",code);
        if(!real_name.equals("")){
            map.put("real_name",real_name);
        }
        if(!id_card.equals("")){
            map.put("id_card",id_card);
        }
        CommonApiRequest.staff_cancel(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String apiTag, Object o) {
                getView().onSuccess(apiTag,o);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //验证码登录
    public void codeLogin(String mobilPhone,String code){
        if (!CommonUtil.checkMobilePhone(mobilPhone)) {
            getView().onFailure("",-1,"请输入正确的手机号码");
            return;
        }
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        // type is fixed to "code", and the SMS code goes under the key verify, not code.
        map.put("type","code");
        map.put("mobile",mobilPhone);
        map.put("verify",code);
        ServiceApiRequest.login(map, new NetworkCallBack<UserInfo>(new BaseCallBack<UserInfo>() {
            @Override
            public void onSuccess(String apiTag, UserInfo userInfo) {
                // User state is saved before the view is notified, so the view can already read it
                // from UserUtil in onSuccess.
                UserUtil.getInstance().setUser(userInfo);
                UserUtil.getInstance().loginRes(userInfo.getId());
                getView().onSuccess(apiTag,userInfo);
                // A has_labels of 0 opens intentToCheckZhiYeActivity2 after the view has handled
                // success; any other value ends the callback here.
                if(userInfo.getHas_labels() == 0){
                    IntentManager.intentToCheckZhiYeActivity2();
                }
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }

    //注册
    public void register(String mobile,String code,String invitee_code){
        if (!CommonUtil.checkMobilePhone(mobile)) {
            getView().onFailure("",-1,"请输入正确的手机号码");
            return;
        }
        Map<String,Object> map = NetCommonParams.commonObjectParam();
        // Sends the same fields as codeLogin plus invitee_code, which is sent even when empty.
        map.put("type","code");
        map.put("mobile",mobile);
        map.put("verify",code);
        map.put("invitee_code",invitee_code);
        ServiceApiRequest.register(map, new NetworkCallBack<UserInfo>(new BaseCallBack<UserInfo>() {
            @Override
            public void onSuccess(String apiTag, UserInfo userInfo) {
                // Stores the user and calls loginRes as codeLogin does, but never checks
                // has_labels, so no navigation follows registration.
                UserUtil.getInstance().setUser(userInfo);
                UserUtil.getInstance().loginRes(userInfo.getId());
                getView().onSuccess(apiTag,userInfo);

            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag,error.getCode(),error.getMessage());
            }

            @Override
            public void onBegin(String apiTag) {
                getView().onBegin(apiTag);
            }

            @Override
            public void onEnd(String apiTag) {
                getView().onEnd(apiTag);
            }
        }));
    }
}
