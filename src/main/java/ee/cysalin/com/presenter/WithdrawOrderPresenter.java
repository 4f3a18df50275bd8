/*
 * Loads withdrawal-order data for a view: the order list and the available-withdrawal info. Each
 * call sends only the common parameters and reports to the view through begin, success, fail and
 * end callbacks tagged with the request type. WithdrawPresenter extends this class, so both calls
 * are available there too.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.WithdrawInfo;
import ee.cysalin.com.bean.WithdrawOrderBean;

import java.util.List;

public class WithdrawOrderPresenter extends BasePresenter<IBaseView> {
    public WithdrawOrderPresenter(IBaseView baseView) {
        super(baseView);
    }

    public void load_list(){
        // The result arrives already typed as List<WithdrawOrderBean>. No paging keys are added,
        // so the whole set the server returns goes to the view in one onSuccess.
        CommonApiRequest.withdraw_order_list(NetCommonParams.commonObjectParam(), new NetworkCallBack<>(new BaseCallBack<List<WithdrawOrderBean>>() {
            @Override
            public void onSuccess(String type, List<WithdrawOrderBean> mData) {
                getView().onSuccess(type, mData);
            }

            @Override
            public void onFail(String type, NetwordException e) {
                getView().onFailure(type, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String type) {
                getView().onBegin(type);
            }

            @Override
            public void onEnd(String type) {
                getView().onEnd(type);
            }
        }));
    }
    public void withdraw_can_info(){
        // Unlike load_list, this call carries a single WithdrawInfo object rather than a list.
        CommonApiRequest.withdraw_can_info(NetCommonParams.commonObjectParam(), new NetworkCallBack<>(new BaseCallBack<WithdrawInfo>() {
            @Override
            public void onSuccess(String type, WithdrawInfo mData) {
                getView().onSuccess(type, mData);
            }

            @Override
            public void onFail(String type, NetwordException e) {
                getView().onFailure(type, e.getCode(), e.getMessage());
            }

            @Override
            public void onBegin(String type) {
                getView().onBegin(type);
            }

            @Override
            public void onEnd(String type) {
                getView().onEnd(type);
            }
        }));
    }

}
