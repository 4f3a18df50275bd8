/*
 * Lists invitations for the logged-in user and lets the user accept or refuse pending ones.
 * Loading goes through the presenter's invite_list with the base class's page, and onSuccess and
 * onFailure dispatch on the action name. A refusal starts in onItemChildClick, which saves the
 * tapped row in infoBean and opens the refuse screen. The reason later arrives as an event handled
 * in onEventMainThread, which sends invite_refuse for that saved row. Accept, refuse and list
 * results all update the shared unread-invite count held in FireFeelNumLiveDate.
 */
package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.InviteMsgBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.bean.UserPreconsultBean;
import ee.cysalin.com.presenter.MainPresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.adapter.YaoQingWorkAdapter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;

import java.util.List;

public class YaoQingListFragment extends BaseYsbListFragment<MainPresenter, InviteMsgBean.InfoBean> {

    public static YaoQingListFragment getInstance() {
        YaoQingListFragment fragment = new YaoQingListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a login token, the list is not loaded when the views are created.
     */
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        if (!TextUtils.isEmpty(UserUtil.getInstance().getToken())) {
            onRefresh();
        }
    }

    /**
     * Exposes the row count, and below it a way to empty the list, for callers outside this class.
     */
    public int getListSize() {
        return mAdapter.getData().size();
    }

    public void clearList() {
        mAdapter.setNewData(null);
    }

    @Override
    protected boolean getEventBusEnable() {
        // Returning true enables the event hook that onEventMainThread relies on to receive the
        // refusal reason.
        return true;
    }

    @Override
    public void onEventMainThread(EventBusParams object) {
        super.onEventMainThread(object);
        // Uses infoBean from the last child click, so the refuse screen must have been opened from
        // a row here first. The event payload is sent as text through toString.
        if (object.key.equals("EVENT_KEY_RefuseOrder")) {
            getPresenter().invite_refuse(infoBean.getId(), object.object.toString());
        }
    }

    /**
     * Shared between onItemChildClick and the later callbacks. It holds the last row whose buttons
     * were tapped, whatever its status, and each child tap overwrites it.
     */
    InviteMsgBean.InfoBean infoBean;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        infoBean = (InviteMsgBean.InfoBean) adapter.getData().get(position);
        // Only status 0 rows react to the accept or refuse buttons.
        if (infoBean.getStatus() == 0) {
            if (view.getId() == R.id.tv_jujue) {
                //拒绝
                IntentManager.intentToRefuseOrderActivity();
            } else if (view.getId() == R.id.tv_jieshou) {
                //接受
                new QiangDanPresenter(getPresenter(), new QiangDanPresenter.IPayTypeInterface() {
                    @Override
                    public void qiangdanPayTypeBack(int payway, UserPreconsultBean userPreconsultBean) {
                        // When the payment step returns no preconsult bean, empty strings are sent
                        // for the auth code and the verify id.
                        getPresenter().invite_accept(infoBean.getId(), userPreconsultBean == null ? "" : userPreconsultBean.getAuth_code(),
                                userPreconsultBean == null ? "" : userPreconsultBean.getVerify_id());
                    }
                }, getActivity(), infoBean.getPay_type(), true).startQiangDan(infoBean.getOid(), "normal");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        InviteMsgBean.InfoBean infoBean = (InviteMsgBean.InfoBean) adapter.getData().get(position);
        if (infoBean.getStatus() == 0) {
            //只有状态为0时才跳转
            IntentManager.intentToOrderDetailActivity1(infoBean.getOid(), -1, true, "invite");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        getPresenter().invite_list(page);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes each time the fragment is shown again, but not while it is hidden or the user
        // is logged out.
        if (isHidden() || TextUtils.isEmpty(UserUtil.getInstance().getToken())) {
            return;
        }
        autoRefresh();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new YaoQingWorkAdapter(getContext());
    }

    @Override
    public void onSuccess(String action, Object data) {
        super.onSuccess(action, data);
        // This is read before the switch because both branches change it and write it back.
        LDateFireFeelNumsBean mLDateAllNumsBean = FireFeelNumLiveDate.getInstance().getValue();
        switch (action) {
            case "invite_list":
                InviteMsgBean inviteMsgBean = (InviteMsgBean) data;
                List<InviteMsgBean.InfoBean> listsBeanList = inviteMsgBean.getInfo();
                validPageAndSetData(listsBeanList, ResourceUtil.getString(R.string.comm_empty_view), "");
                // The server count replaces any local value, which corrects the local decrements
                // made below.
                int unReadYaoQingNum = inviteMsgBean.getCount();
                //设置未读消息
                mLDateAllNumsBean.setYaoqingUnReadNum(unReadYaoQingNum);
                FireFeelNumLiveDate.getInstance().setValue(mLDateAllNumsBean);
                break;
            case "invite_refuse":
            case "invite_accept":
                ToastUtil.show("操作成功");
                //设置未读消息
                mLDateAllNumsBean.setYaoqingUnReadNum(mLDateAllNumsBean.getYaoqingUnReadNum() - 1);
                FireFeelNumLiveDate.getInstance().setValue(mLDateAllNumsBean);
                autoRefresh();
                break;
        }

    }

    @Override
    public void onFailure(String action, int errCode, String e) {
        super.onFailure(action, errCode, e);
        switch (action) {
            case "invite_list":
                // Passes null so a failed load goes through the same page-and-data path as a
                // result.
                validPageAndSetData(null, ResourceUtil.getString(R.string.comm_empty_view), "");
                break;
            case "invite_refuse":
            case "invite_accept":
                // Action failures only show the error; the unread count and the list are left as
                // they were.
                ToastUtil.show(e);
                break;
        }
    }
}
