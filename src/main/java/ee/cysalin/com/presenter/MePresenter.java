/*
 * Requests feedback defaults, talent totals and user info, forwarding each callback to the
 * IBaseView from getView(). getMyInfo combines two of these: it starts the talent-total request
 * and then the user-info request. It saves the user info in UserUtil before the view hears of it.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.IdeaConfigBean;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.util.UserUtil;

import java.util.List;

public class MePresenter extends SignPresenter {
    public MePresenter(IBaseView baseView) {
        super(baseView);
    }

    public void feedbackfromdefault() {
        CommonApiRequest.feedbackfromdefault(null, new NetworkCallBack<>(new BaseCallBack<IdeaConfigBean>() {
            @Override
            public void onBegin(String url) {
                // Passes an empty string instead of the request URL to onBegin, while onEnd and
                // the other callbacks pass the real URL.
                getView().onBegin("");
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, IdeaConfigBean bean) {
                getView().onSuccess(url, bean);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }

    public void getTalentTotal() {
        // The response is typed as a list of integers and handed to the view as is.
        CommonApiRequest.getTalentTotal(null, new NetworkCallBack<>(new BaseCallBack<List<Integer>>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, List<Integer> data) {
                getView().onSuccess(url, data);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }

    public void getMyInfo() {
        // Starts a second request before the user-info one; the view gets begin, end and a success
        // or failure from each, told apart by url or payload type.
        getTalentTotal();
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
                // Saved before the view is told, so the view can read the new data from UserUtil
                // inside onSuccess.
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
