/*
 * Shows a paged list of received invitations and lets the user accept or refuse each one that is
 * still unhandled (status 0). Pages come from the presenter's invite_list and arrive in onSuccess,
 * which also writes the server's count into the shared FireFeelNumLiveDate value. Refusing opens a
 * separate screen, and its answer comes back as an event bus message. Accepting runs a
 * QiangDanPresenter step first. The infoBean field links a button tap to the later refuse event or
 * accept callback, so onItemChildClick must set it before either one fires.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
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
import ee.cysalin.com.util.eventbus.EventBusParams;

/**
 * 我收到的邀请
 */
@Route(path = "/app/yaoqing")
public class YaoQingListActivity extends BaseYsbListActivity<MainPresenter, InviteMsgBean.InfoBean> {
    /**
     * Turning the event bus on is what lets onEventMainThread receive the refuse result below.
     */
    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * The invite whose accept or refuse button was tapped last; it stays null until such a tap,
     * and both the refuse event and the accept callback read its id.
     */
    InviteMsgBean.InfoBean infoBean;

    @Override
    public void onEventMainThread(EventBusParams event) {
        super.onEventMainThread(event);
        // The event's object is passed as text to invite_refuse, together with the id of the
        // invite that was tapped before the refuse screen opened.
        if (event.key.equals("EVENT_KEY_RefuseOrder")) {//拒绝邀请请求转到这里
            getPresenter().invite_refuse(infoBean.getId(), event.object.toString());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        super.initView(savedInstanceState, contentView);
        onRefresh();
    }

    @Override
    protected String initTitleContent() {
        return "邀请";
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        infoBean = (InviteMsgBean.InfoBean) adapter.getData().get(position);
        // Both buttons act only on status 0 items; on any other status the tap does nothing here.
        if (infoBean.getStatus() == 0 && view.getId() == R.id.tv_jujue) {//拒绝邀请
            IntentManager.intentToRefuseOrderActivity();
        } else if (infoBean.getStatus() == 0 && view.getId() == R.id.tv_jieshou) {//接受邀请 未处理
            // The accept request is sent only from the callback, after QiangDanPresenter resolves
            // the pay type; a null UserPreconsultBean sends an empty auth code and an empty verify
            // id.
            new QiangDanPresenter(getPresenter(), new QiangDanPresenter.IPayTypeInterface() {
                @Override
                public void qiangdanPayTypeBack(int payType, UserPreconsultBean userPreconsultBean) {
                    //接收邀请
                    getPresenter().invite_accept(infoBean.getId(),
                            userPreconsultBean == null ? "" : userPreconsultBean.getAuth_code(),
                            userPreconsultBean != null ? userPreconsultBean.getVerify_id() : "");
                }
            }, this, infoBean.getPay_type(), true).startQiangDan(infoBean.getOid(), "normal");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // This is a local variable, so a plain row tap leaves the field used by the refuse event
        // unchanged.
        InviteMsgBean.InfoBean infoBean = (InviteMsgBean.InfoBean) adapter.getData().get(position);
        if (infoBean.getStatus() == 0) {
            IntentManager.intentToOrderDetailActivity1(infoBean.getOid(), -1, true, "invite");
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        getPresenter().invite_list(page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new YaoQingWorkAdapter(this);
    }

    @Override
    public void onSuccess(String action, Object o) {
        // Read once before the switch; when no value has been set yet it is null and the unread
        // badge is left untouched.
        LDateFireFeelNumsBean dd = FireFeelNumLiveDate.getInstance().getValue();
        switch (action) {
            case "invite_list":
                InviteMsgBean inviteMsgBean = (InviteMsgBean) o;
                validPageAndSetData(inviteMsgBean.getInfo(), ResourceUtil.getString(R.string.comm_empty_view), "");
                if (dd != null) {
                    // Overwrites the unread invite count with the total the server reports.
                    dd.setYaoqingUnReadNum(inviteMsgBean.getCount());
                    FireFeelNumLiveDate.getInstance().setValue(dd);
                }
                break;
            case "invite_refuse":
            case "invite_accept"://接受邀请 拒绝邀请后
                ToastUtil.show("操作成功");
                // Reloads the list so the handled invite shows its new status, then lowers the
                // badge by one, e.g. 3 unread becomes 2.
                autoRefresh();
                if (dd != null) {
                    dd.setYaoqingUnReadNum(dd.getYaoqingUnReadNum() - 1);
                    FireFeelNumLiveDate.getInstance().setValue(dd);
                }
                break;
        }
    }

    @Override
    public void onFailure(String action, int code, String msg) {
        super.onFailure(action, code, msg);
        switch (action) {
            case "invite_list":
                // Passes no data, together with the same empty-view text used on success.
                validPageAndSetData(null, ResourceUtil.getString(R.string.comm_empty_view), "");
                break;
            case "invite_refuse":
            case "invite_accept"://接受邀请 拒绝邀请后
                ToastUtil.show(msg);
                break;
        }
    }
}
