/*
 * Loads three invite resources from CommonApiRequest: the invite list, the invite detail list and
 * getInviteRQ, each decoded as an InviteBean. Every method passes null as the parameter map,
 * unlike presenters that start from NetCommonParams.commonObjectParam(). Whatever the request
 * layer adds on its own is therefore all that is sent. Each callback forwards begin, success,
 * failure and end to the view with the request's apiTag. The methods share no state and can be
 * called in any order.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.InviteBean;

public class InviteGiftPresenter extends BasePresenter<IBaseView> {

    public InviteGiftPresenter(IBaseView view) {
        super(view);
    }

    /**
     * 获取邀请列表
     */
    public void getInviteList() {
        // Passing null leaves all parameter handling to CommonApiRequest. The callback argument
        // named inviteDetailBeanList is a single InviteBean, not a list.
        CommonApiRequest.getInviteList(null,new NetworkCallBack<InviteBean>(new BaseCallBack<InviteBean>() {
            @Override
            public void onSuccess(String apiTag, InviteBean inviteDetailBeanList) {

                getView().onSuccess(apiTag,inviteDetailBeanList);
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

    /**
     * 获取邀请明细
     */
    public void getInviteDetail() {
        // Same shape as getInviteList with a different request; the view tells the two results
        // apart only by apiTag.
        CommonApiRequest.getInviteDetailList(null,new NetworkCallBack<InviteBean>(new BaseCallBack<InviteBean>() {
            @Override
            public void onSuccess(String apiTag, InviteBean inviteDetailBeanList) {

                getView().onSuccess(apiTag,inviteDetailBeanList);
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

    public void getInviteRQ() {
        // Takes no parameters and also yields one InviteBean. Failure forwards the code and
        // message as the other two methods do.
        CommonApiRequest.getInviteRQ(null,new NetworkCallBack<InviteBean>(new BaseCallBack<InviteBean>() {
            @Override
            public void onSuccess(String apiTag, InviteBean inviteDetailBeanList) {

                getView().onSuccess(apiTag,inviteDetailBeanList);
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
