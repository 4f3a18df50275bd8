package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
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
import ee.cysalin.com.widget.TitleBar;

@Route(path = "/app/xiaoxi")
public class MessageListActivity extends BaseYsbListActivity<MessagePresenter, MessageBean> {
    /**
     * Row index of the last delete tap. onSuccess receives only a tag, so the "GETDELETEMSG"
     * branch removes whatever row this points to when the response arrives.
     */
    int deletePosition = 0;
    /**
     * Row index of the last opened message. It stays -1 until a row is tapped, and the
     * "GETMESSAGEREAD" branch then skips the row update.
     */
    int readPosition =-1;
    @Override
    public void onBegin(String cmdTag) {

    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        super.initView(savedInstanceState, container);
        mTitleBar.setRightButtonText("全部删除");
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                getPresenter().messagedelall();
            }
        });
        //初始化时获取最前面
        onRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
       // Stored before the request, because the delete response carries no position.
       deletePosition=position;
      MessageBean messageBean=(MessageBean)adapter.getItem(position);
         getPresenter().getDeleteMsg(messageBean.getId());


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        readPosition=position;
        MessageBean messageBean=(MessageBean)adapter.getItem(position);
        getPresenter().clearReadMsg(messageBean.getId());
        // Only types 3 and 5 open the order detail screen. Types 1, 2 and any other value are just
        // marked read.
        switch (messageBean.getExtra().getType()) {
            case 1:
            case 2:
                break;
            case 3:
            case 5:
                //打开工单详情
                IntentManager.intentToOrderDetailActivity(messageBean.getExtra().getId(), messageBean.getExtra().getType(), messageBean.getStatus(), "mpush");
                break;
            default:
                break;
        }
    }
    @Override
    public void loadData() {
        super.loadData();
        // When logged out no request is sent, so the list keeps its current contents.
        if (UserUtil.getInstance().isLogin()) {
            getPresenter().getMsgLists("user",page);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MessageAdapter(this);
    }



    /**
     * Empties the adapter data, then shows the empty view through the handler. The message code
     * 100 is never read; any message triggers the empty view.
     */
    public void clearAllMessage(){
        if(mAdapter!=null){
            mAdapter.getData().clear();
            handler.sendEmptyMessage(100);
        }
    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            validPageAndSetData(null, ResourceUtil.getString(R.string.comm_empty_view), "");
        }
    };

    @Override
    public void onSuccess(String tag, Object obj) {
        LDateFireFeelNumsBean fireFeelNumsBean= FireFeelNumLiveDate.getInstance().getValue();
        switch (tag) {
            //刷新
            case "GETMESSAGELIST":
                validPageAndSetData(((Pages<MessageBean>) obj).getList(), ResourceUtil.getString(R.string.comm_empty_view), "");
                break;
            case "GETMESSAGEREAD":
                if(readPosition!=-1){
                    ((MessageBean) mAdapter.getData().get(readPosition)).setStatus("2");
                    mAdapter.notifyItemChanged(readPosition);
                }
                if(fireFeelNumsBean!=null){
                    // Reading one message lowers the shared unread count by one and republishes it
                    // so observers refresh.
                    fireFeelNumsBean.setMessageUnReadNum(fireFeelNumsBean.getMessageUnReadNum()-1);
                    FireFeelNumLiveDate.getInstance().setValue(fireFeelNumsBean);
                }
                break;
            case "GETDELETEMSG":
                // The adapter's opened-item state is cleared at the same index as the removed row,
                // so both stay aligned.
                mAdapter.getData().remove(deletePosition);
                ((MessageAdapter) mAdapter).clearmOpenedSil(deletePosition);
                mAdapter.notifyDataSetChanged();
                // Removing the last row switches the list to the empty view.
                if(mAdapter.getData().size()==0){
                    validPageAndSetData(null, ResourceUtil.getString(R.string.comm_empty_view), "");
                }
                ToastUtil.show("删除成功");
                if(fireFeelNumsBean!=null){
                    // A delete also lowers the unread count by one, whatever the deleted message's
                    // status was.
                    fireFeelNumsBean.setMessageUnReadNum(fireFeelNumsBean.getMessageUnReadNum()-1);
                    FireFeelNumLiveDate.getInstance().setValue(fireFeelNumsBean);
                }
                break;
            case "messagedelall":
                clearAllMessage();
                if(fireFeelNumsBean!=null){
                    // Delete-all resets the unread count to exactly 0 instead of subtracting.
                    fireFeelNumsBean.setMessageUnReadNum(0);
                    FireFeelNumLiveDate.getInstance().setValue(fireFeelNumsBean);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String tag, int errno, String errmsg) {
        super.onFailure(tag, errno, errmsg);
    }

    @Override
    protected String initTitleContent() {
        return "通知";
    }
}
