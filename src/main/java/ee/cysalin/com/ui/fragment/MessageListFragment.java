package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.bean.MessageBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.presenter.MessagePresenter;
import ee.cysalin.com.ui.adapter.MessageAdapter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;

public class MessageListFragment extends BaseYsbListFragment<MessagePresenter, MessageBean> {

    /**
     * Position of the last clicked row. The read and delete success callbacks act on this row, so
     * both click handlers set it before sending their request.
     */
    int checkPosition=0;
    public static MessageListFragment getInstance(){
        return new MessageListFragment();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The list loads only when a login token exists. Without one, the list stays empty until a
        // refresh.
        if (!TextUtils.isEmpty(UserUtil.getInstance().getToken())){
            onRefresh();
        }
    }
    public int getListSize(){
        return mAdapter.getData().size();
    }

    public void clearList(){
        mAdapter.setNewData(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes each time this page becomes visible again, but only while logged in.
        if (!isHidden()&&(!TextUtils.isEmpty(UserUtil.getInstance().getToken()))){
            autoRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        checkPosition = position;
        MessageBean msgBean = (MessageBean)adapter.getItem(position);
        // Status 2 is the read state, which the read callback also sets. Deleting an unread
        // message lowers the shared unread count by one before the delete request goes out.
        if(msgBean.getStatus()!=2){
            LDateFireFeelNumsBean live = FireFeelNumLiveDate.getInstance().getValue();
            int num = live.getMessageUnReadNum()-1;
            live.setMessageUnReadNum(num);
            FireFeelNumLiveDate.getInstance().setValue(live);
        }
        getPresenter().getDeleteMsg(msgBean.getId());

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        checkPosition = position;
        MessageBean msgBean =(MessageBean) adapter.getItem(position);
        if(msgBean.getStatus()!=2){
            LDateFireFeelNumsBean live = FireFeelNumLiveDate.getInstance().getValue();
            int num = live.getMessageUnReadNum()-1;
            live.setMessageUnReadNum(num);
            FireFeelNumLiveDate.getInstance().setValue(live);
        }
        getPresenter().clearReadMsg(msgBean.getId());
        int type = msgBean.getExtra().getType();
        int id = msgBean.getExtra().getId();

        int order_id = msgBean.getExtra().getOrder_id();
        int task_id = msgBean.getExtra().getTask_id();
        int interview_id = msgBean.getExtra().getInterview_id();
        // The extra type picks the screen to open. Types not listed here only mark the message as
        // read.
        if(type==1){
            //签到提醒
            EventBusManager.post("EVENT_KEY_HOME");
            getmActivity().finish();
        }else if(type==2){
            //工资提醒
            IntentManager.intentToMyInfoActivity();
        }else if(type==3||type==5){
            // 超时提醒
            IntentManager.intentToOrderDetailActivity1(id,type,"mpush");
        }else if(type==6){
            //限时抢单
            int open_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getOpen_time();
            int close_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getClose_time();
            int server_time = UserUtil.getInstance().getSystemConfigBean().getRecommended().getServer_time();
            // The message opens the limited-time order page only while the feature has status 1
            // and the server time is inside the open and close window, ends included. Otherwise it
            // shows an expiry toast.
            if( UserUtil.getInstance().getSystemConfigBean().getRecommended().getStatus()==1&&server_time>=open_time&&server_time<=close_time){
                if (!UserUtil.getInstance().hasCertificationPerson()){
                    EventBusManager.post("evern_key_truename");
                    return;
                }
                IntentManager.intentToLimitTimeOrderActivity(getActivity());
            }else{
                ToastUtil.show("这条消息已经过期");
            }
        }else if(type==101){
            //101付款任务消息        任务详情
            IntentManager.intentToPositionDetailActivity(id,interview_id);
        }else if(type==251){
            //入职拜访提醒审核失败
            IntentManager.intentToMyInfoActivity();
        }else if(type==105){
            //就业任务详情
            IntentManager.intentToEmploymentDetailActivity(interview_id);
        }else if(type==151){
            //划扣结算
            IntentManager.intentToIntermediaryDetailActivity(id);
        }else if(type==300){
            //上门任务详情
            if (order_id!=0){
                id = order_id;
            }else if(task_id!=0){
                id = task_id;
            }
            IntentManager.intentToOrderOfflineDetailActivity(id,1);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if(UserUtil.getInstance().isLogin()){
            getPresenter().getMsgLists("user", page);
        }else{
            // When logged out, the unread count is set to 0 and the empty view is shown. The list
            // end is reported under the list command, the same one a real load uses.
            LDateFireFeelNumsBean fireFeelNumEntity  = FireFeelNumLiveDate.getInstance().getValue();
            fireFeelNumEntity.setMessageUnReadNum(0);
            FireFeelNumLiveDate.getInstance().setValue(fireFeelNumEntity);

            validPageAndResetData(null, ResourceUtil.getString(R.string.comm_empty_view),"");
            onEnd("GETMESSAGELIST");
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MessageAdapter(getContext());
    }

    public void clearAllMsg(){
        validPageAndResetData(null, ResourceUtil.getString(R.string.comm_empty_view),"");
        LDateFireFeelNumsBean fireFeelNumEntity  = FireFeelNumLiveDate.getInstance().getValue();
        fireFeelNumEntity.setMessageUnReadNum(0);
        FireFeelNumLiveDate.getInstance().setValue(fireFeelNumEntity);
    }


    @Override
    public void onSuccess(String cmd, Object bean) {
        LDateFireFeelNumsBean fireFeelNumEntity  = FireFeelNumLiveDate.getInstance().getValue();

        switch (cmd) {
            case "GETMESSAGELIST":
                int msgNum = fireFeelNumEntity.getMessageUnReadNum();
                // On the first page the count is rebuilt from zero. Later pages add to it. For
                // example, 3 unread on page 1 and then 2 unread on page 2 gives 5.
                if(page<=1){
                    msgNum = 0;
                }
                Pages pages = (Pages) bean;
                validPageAndSetData(pages.getList(),ResourceUtil.getString(R.string.comm_empty_view),"");

                int unreadNum = 0;
                for (int i=0;i<pages.getList().size();i++){
                    MessageBean msg =(MessageBean) pages.getList().get(i);
                    if(msg.getStatus()!=2){
                        unreadNum++;
                    }
                }
                fireFeelNumEntity.setMessageUnReadNum(msgNum+unreadNum);
                FireFeelNumLiveDate.getInstance().setValue(fireFeelNumEntity);

                break;
            case "GETMESSAGEREAD":
                ((MessageBean) mAdapter.getData().get(checkPosition)).setStatus("2");
                mAdapter.notifyItemChanged(checkPosition);
                break;
            case "GETDELETEMSG":
                // The data row is removed first, then that row's stored open-swipe state is
                // cleared.
                mAdapter.getData().remove(checkPosition);
                ((MessageAdapter)mAdapter).clearmOpenedSil(checkPosition);

                if(mAdapter.getData().size()==0){
                    validPageAndResetData(null, ResourceUtil.getString(R.string.comm_empty_view),"");
                }else{
                    mAdapter.notifyItemRemoved(checkPosition);
                    // The rows after the removed one are rebound so they pick up their new
                    // positions. For example, with 5 rows, deleting row 1 rebinds rows 1 to 3,
                    // which is 3 rows.
                    notifyItemRangeChanged(checkPosition, mAdapter.getData().size() - checkPosition);
                }
                ToastUtil.show("删除成功");
                break;
        }
    }

    @Override
    public void onFailure(String cmd, int errcode, String errmsg) {
        super.onFailure(cmd, errcode, errmsg);
        ToastUtil.show(errmsg);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
