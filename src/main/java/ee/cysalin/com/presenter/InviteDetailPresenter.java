package ee.cysalin.com.presenter;

import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;

import java.util.Map;

/**
 * A presenter holding the given view for BasePresenter. Its one method only builds a parameter
 * map.
 */
public class InviteDetailPresenter extends BasePresenter<IBaseView> {

    public InviteDetailPresenter(IBaseView view) {
        super(view);
    }

    public void getInviteList(int invited_uid) {

        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("invited_uid", invited_uid);
    }


}
