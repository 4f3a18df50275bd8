/*
 * Asks the common API for the e-sign URL using only the base parameters and sends the EsignUrl or
 * the error to the view. auth_action and auth_status have empty bodies.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.EsignUrl;

public class SignPresenter extends BasePresenter<IBaseView> {


    public SignPresenter(IBaseView view) {
        super(view);
    }

    public void auth_action() {

    }

    public void auth_status() {

    }


    /**
     * 签约地址
     */
    public void get_esign_url() {

        CommonApiRequest.get_esign_url(NetCommonParams.commonObjectParam(), new NetworkCallBack<>(new BaseCallBack<EsignUrl>() {
            // onBegin and onEnd are left empty, so the view gets only the success or failure
            // result and no loading signal.
            @Override
            public void onBegin(String tag) {

            }

            @Override
            public void onSuccess(String tag, EsignUrl data) {
                getView().onSuccess(tag, data);
            }

            @Override
            public void onFail(String tag, NetwordException e) {
                getView().onFailure(tag, e.getCode(), e.getMessage());
            }

            @Override
            public void onEnd(String tag) {

            }
        }));
    }

}
