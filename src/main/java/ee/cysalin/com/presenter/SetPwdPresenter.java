/*
 * Sets a password after a local match check, and sends a name and ID card number for user
 * verification, passing outcomes to the attached view. Both methods build the common parameter map
 * and call a CommonApiRequest method. The callback forwards begin, success, failure and end to
 * getView() by tag.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.util.ResourceUtil;

import java.util.Map;

public class SetPwdPresenter extends BasePresenter<IBaseView>{
    public SetPwdPresenter(IBaseView view) {
        super(view);
    }


    /**
     * 设置密码
     * @param pwd 密码
     * @param rePwd 验证密码
     */
    public void setPwd(String pwd, String rePwd){
        // String.valueOf keeps a null pwd from throwing, and any null rePwd fails the comparison.
        // For example, "abc" against "abd" stops here with the mismatch message.
        if(!String.valueOf(pwd).equals(rePwd)){
            // This local failure uses the tag "SETPWD" and code -1, and neither onBegin nor onEnd
            // is sent. A view that waits for onEnd to hide its progress indicator won't get that
            // call on this path.
            getView().onFailure("SETPWD", -1, ResourceUtil.getString(R.string.input_pwd_different));
            return;
        }
        Map<String, Object> parmas = NetCommonParams.commonObjectParam();
        // Both values are sent, even though they are already known to match at this point.
        parmas.put("pwd", pwd);
        parmas.put("rePwd", rePwd);
        CommonApiRequest.setPwd(parmas, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object bean) {
                getView().onSuccess(tag, bean);
            }

            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }


    /**
     * 检测用户信息
     */
    public void setCheckUser(String name, String idCard){
        Map<String, Object> parmas = NetCommonParams.commonObjectParam();
        // Name and ID card number are sent as given, with no local format check before the
        // request.
        parmas.put("name", name);
        parmas.put("idCard", idCard);
        CommonApiRequest.checkUser(parmas, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException exception) {
                getView().onFailure(tag, exception.getCode(), exception.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }
}
