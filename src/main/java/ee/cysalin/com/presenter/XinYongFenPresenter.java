/*
 * Fetches one page of credit records and reports the result to the view through begin, success,
 * fail and end callbacks tagged with the request type.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.XinYongFenBean;

import java.util.List;
import java.util.Map;

public class XinYongFenPresenter extends BasePresenter<IBaseView> {
    public XinYongFenPresenter(IBaseView baseView) {
        super(baseView);

    }

    public void usercredit(int page) {
        Map<String, Object> mapParams = NetCommonParams.commonObjectParam();
        mapParams.put("page",page);
        // Page size is fixed at 20 and page is sent unchecked. If the server numbers pages from 1,
        // page 3 covers records 41 to 60.
        mapParams.put("limit",20);
        CommonApiRequest.usercredit(mapParams, new NetworkCallBack(new BaseCallBack<List<XinYongFenBean>>() {
            @Override
            public void onSuccess(String type, List<XinYongFenBean> mData) {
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
