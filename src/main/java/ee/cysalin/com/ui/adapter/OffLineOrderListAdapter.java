/*
 * Binds offline order rows: a title, a status or cancel-reason text, work date and time, label
 * tags, and two action buttons. The status value (1 to 4) decides which buttons are visible, what
 * they say, and what a tap does. Cancel and boss actions go to the listener set through
 * setListener. The second button for statuses 1 and 2 opens the offline order screen through
 * IntentManager.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.OffLineOrderBean;
import ee.cysalin.com.ui.view.FixGridLayout;

import java.util.List;

public class OffLineOrderListAdapter extends BaseMultiItemQuickAdapter<OffLineOrderBean, BaseViewHolder> {
    private final Context context;
    private String[] states = new String[]{"所有", "待开工", "工作中", "已完成", "已取消"};

    public OffLineOrderListAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_order_offlin_list);
    }

    public interface IOnItemActionClickListener {
        void onCancle(int id);

        void onAddBoss(int id);

        void onNotCome(int id);
    }

    private IOnItemActionClickListener listener;

    public void setListener(IOnItemActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineOrderBean item) {
        int status = item.getStatus();

        helper.setText(R.id.tv_title, item.getTitle());
        // Status 4 shows the cancel-type text instead of the status text. For example, status 4
        // with cancel_type 2 shows "雇主取消".
        helper.setText(R.id.tv_state, status == 4 ? getCancleType(item.getCancel_type()) : getStatus(status));
        helper.setText(R.id.tv_date, "上班日期: " + item.getWork_date());
        helper.setText(R.id.tv_time, "上班时间: " + item.getWork_time());
        // Button 1 is shown for status 1, and for status 3 only when the boss is in neither the
        // black nor the white list. Button 2 also shows for status 2, but its visibility is set
        // again below for statuses 1 and 2.
        helper.setGone(R.id.tv_action_1, status == 1 || (status == 3 && (item.getIn_black_list() == 0 && item.getIn_white_list() == 0)));
        helper.setGone(R.id.tv_action_2, status == 1 || status == 2 || (status == 3 && (item.getIn_black_list() == 0 && item.getIn_white_list() == 0)));

        // The cancel time is visible only for status 4; the text is set either way.
        helper.setGone(R.id.tv_cancle_time, status == 4);
        helper.setText(R.id.tv_cancle_time, "取消时间: " + item.getCancel_at());

        FixGridLayout ll_lable = (FixGridLayout) helper.getView(R.id.ll_lable);
        // Clears tags left from a recycled row before adding one tag per entry in getLabel_text().
        ll_lable.removeAllViews();

        List<String> jsonArray = item.getLabel_text();
        for (int i = 0; i < jsonArray.size(); i++) {
            addView(ll_lable, jsonArray.get(i));
        }

        if (status == 1 || status == 2) {
            helper.setText(R.id.tv_action_1, "取消订单");
            helper.setText(R.id.tv_action_2, "去打卡");
            // This overrides the earlier visibility: for statuses 1 and 2, the punch button shows
            // only when is_use_punch is 1.
            helper.setGone(R.id.tv_action_2, item.getIs_use_punch() == 1);
        } else if (status == 3) {
            helper.setText(R.id.tv_action_1, "以后不来了");
            helper.setText(R.id.tv_action_2, "加入我的老板");
        }

        // The lambdas capture this bind's status. Button 1 passes the order id for status 1 and
        // the boss id for status 3, and does nothing for other statuses.
        helper.setOnClickListener(R.id.tv_action_1, v -> {
            if (status == 1) {
                if (listener != null) {
                    listener.onCancle(item.getId());
                }
            } else if (status == 3) {
                if (listener != null) {
                    listener.onNotCome(item.getBoss_id());
                }
            }
        });
        // For statuses 1 and 2, button 2 opens the order screen by order id without the listener;
        // for status 3 it passes the boss id to onAddBoss.
        helper.setOnClickListener(R.id.tv_action_2, v -> {
            if (status == 1 || status == 2) {
                IntentManager.intentToOrderOfflineSingeActivity(item.getId());
            } else if (status == 3) {
                if (listener != null) {
                    listener.onAddBoss(item.getBoss_id());
                }
            }

        });
    }

    private void addView(FixGridLayout ll_lable, String s) {
        // Each label tag is inflated from item_tv_lable2 with no parent, then added to the grid.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable2, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(s);
        ll_lable.addView(view);
    }

    /**
     * Cancel-type code to display text; codes other than 1 to 4 give "".
     */
    private String getCancleType(int cancel_type) {
        switch (cancel_type) {
            case 1:
                return "雇员取消";
            case 2:
                return "雇主取消";
            case 3:
                return "系统取消";
            case 4:
                return "雇主解雇";
            default:
                return "";
        }
    }


    /**
     * Status code to display text; codes other than 1 to 4 give "".
     */
    private String getStatus(int status) {
        switch (status) {
            case 1:
                return "待开工";
            case 2:
                return "工作中";
            case 3:
                return "已完成";
            case 4:
                return "已取消";
            default:
                return "";
        }
    }
}
