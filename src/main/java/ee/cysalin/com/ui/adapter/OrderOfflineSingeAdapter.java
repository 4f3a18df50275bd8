/*
 * Binds each TaskPunchInfo working-time slot: its start and end times, a sign-in button, a
 * progress line with two tip icons, and a nested list of the slot's punch records. On every bind,
 * convert creates a new OrderOfflineChildSingeAdapter for the holder's RecyclerView. It flattens
 * the slot's punch info into OrderOfflinePunchBean rows and hands them over with setNewData. When
 * the slot can be punched (can_punch_status 1), the registered IonPunchClickListener is then
 * called with the holder and item so the host can redraw the punch area.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.bean.OrderOfflinePunchBean;
import ee.cysalin.com.bean.TaskPunchInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderOfflineSingeAdapter extends BaseMultiItemQuickAdapter<TaskPunchInfo.WorkingTimeBean, BaseViewHolder> {

    /**
     * Application context from MainApplication, used for colors, drawables and the nested list's
     * layout manager; it is taken at construction, so no Activity is required here.
     */
    private Context context = MainApplication.getInstance();
    private IonPunchClickListener listener;


    public OrderOfflineSingeAdapter() {
        super(null);
        addItemType(0, R.layout.item_orderoffline_singe_list);
    }


    public IonPunchClickListener getListener() {
        return listener;
    }

    public void setListener(IonPunchClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to refresh punch controls; it is invoked only from convert and only
     * for slots whose can_punch_status is 1.
     */
    public interface IonPunchClickListener {
        void onRefreshPunchUI(BaseViewHolder helper, TaskPunchInfo.WorkingTimeBean item);
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskPunchInfo.WorkingTimeBean item) {

        helper.setText(R.id.tv_up_time, "上班时间:" + item.getStart_time());
        helper.setText(R.id.tv_down_time, "下班时间:" + item.getEnd_time());

        //是否显示签到按钮
        helper.setGone(R.id.ll_un_singe, item.getCan_punch_status() == 1);
        View view_line = helper.getView(R.id.view_line);
        ImageView img_up_tip = helper.getView(R.id.img_up_tip);
        ImageView img_down_tip = helper.getView(R.id.img_down_tip);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        //数据适配
        OrderOfflineChildSingeAdapter mAdapter = new OrderOfflineChildSingeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        List<OrderOfflinePunchBean> newList = new ArrayList<>();
        //签到打卡集合
        List<TaskPunchInfo.WorkingTimeBean.PunchInfoBean> punchInfoBeans = item.getPunch_info();
        // The line and both tip icons use the highlighted resources when the slot already has
        // punch records or can be punched now, and the greyed ones otherwise; getPunch_info must
        // not return null, since size() is called on it here.
        view_line.setBackgroundColor(context.getResources().getColor(punchInfoBeans.size() > 0 || item.getCan_punch_status() == 1 ? R.color.colorPrimary : R.color.text_hint_bbbbbb));
        img_up_tip.setBackground(context.getResources().getDrawable(punchInfoBeans.size() > 0 || item.getCan_punch_status() == 1 ? R.mipmap.ic_select : R.mipmap.order_ic_wait));
        img_down_tip.setBackground(context.getResources().getDrawable(punchInfoBeans.size() > 0 || item.getCan_punch_status() == 1 ? R.mipmap.ic_select : R.mipmap.order_ic_wait));
        //数据集合存在
        if (punchInfoBeans.size() > 0) {
            for (int i = 0; i < punchInfoBeans.size(); i++) {
                TaskPunchInfo.WorkingTimeBean.PunchInfoBean punchInfoBean = punchInfoBeans.get(i);
                TaskPunchInfo.WorkingTimeBean.PunchInfoBean.UpBean up = punchInfoBean.getUp();
                TaskPunchInfo.WorkingTimeBean.PunchInfoBean.DownBean down = punchInfoBean.getDown();
                //签到
                if (up != null) {
                    OrderOfflinePunchBean orderOfflinePunchBean = new OrderOfflinePunchBean();
                    orderOfflinePunchBean.setType(0);
                    orderOfflinePunchBean.setPunch_time(up.getPunch_time());
                    orderOfflinePunchBean.setImage(up.getImg());
                    orderOfflinePunchBean.setAddress(up.getAddress());
                    newList.add(orderOfflinePunchBean);
                }
                //签退
                if (down != null) {
                    OrderOfflinePunchBean orderOfflinePunchBean = new OrderOfflinePunchBean();
                    orderOfflinePunchBean.setType(1);
                    orderOfflinePunchBean.setPunch_time(down.getPunch_time());
                    orderOfflinePunchBean.setImage(down.getImg());
                    orderOfflinePunchBean.setAddress(down.getAddress());
                    newList.add(orderOfflinePunchBean);
                }
            }
        }
        mAdapter.setNewData(newList);

        // The listener runs after the nested list has been filled, so the host acts on a fully
        // bound holder; with no listener set nothing happens.
        if (item.getCan_punch_status() == 1) {
            //进行签到+自动显示新一轮签到按钮
            if (listener != null) listener.onRefreshPunchUI(helper, item);
        }

    }


}
