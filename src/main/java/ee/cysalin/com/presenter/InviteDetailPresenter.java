/*
 * Fetches the invite data for a given invited_uid through CommonApiRequest.getInviteSecondList,
 * sending it on top of the common parameters. Begin, success, failure and end are relayed to the
 * view with the request's apiTag. The class has a single request method and no state of its own.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.InviteBean;

import java.util.Map;

/**
 * Loads the second-level invites of one invited friend.
 */
public class InviteDetailPresenter extends BasePresenter<IBaseView> {

    public InviteDetailPresenter(IBaseView view) {
        super(view);
    }

    /**
     * invited_uid is added to the common parameter map. The InviteBean result is forwarded to the
     * view unchanged, and on failure only the code and message are passed on.
     */
    public void getInviteList(int invited_uid) {

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("invited_uid", invited_uid);
        CommonApiRequest.getInviteSecondList(map, new NetworkCallBack<InviteBean>(new BaseCallBack<InviteBean>() {
            @Override
            public void onSuccess(String apiTag, InviteBean bean) {
                getView().onSuccess(apiTag, bean);
            }

            @Override
            public void onFail(String apiTag, NetwordException error) {
                getView().onFailure(apiTag, error.getCode(), error.getMessage());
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
