/*
 * Sends a complaint about a user. user_complain starts from the common parameter map and adds the
 * target user id, a fixed target role and the text. It then passes the map to
 * CommonApiRequest.user_complain with a callback that forwards begin, success, failure and end to
 * the view, tagged with the method string.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;

import java.util.Map;

public class ComplaintPresenter extends BasePresenter<IBaseView> {

    public ComplaintPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }

    public void user_complain(int id, String content) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // to_role is always 2 from this presenter, whatever id is passed; only to_uid and content
        // change from call to call.
        map.put("to_role", 2);
        map.put("to_uid", id);
        // content is put as given, with no length or empty-string check here.
        map.put("content", content);

        CommonApiRequest.user_complain(
                map,
                new NetworkCallBack<Object>(new BaseCallBack<Object>() {

                    @Override
                    public void onSuccess(String method, Object data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


}
