/*
 * Shows OrderOfflineCollectBean rows with title, price, date, time, distance, head count and a
 * rebuilt row of labels, plus three action buttons. The map button opens navigation with the
 * company_name set through setCompany_name and the item's address and coordinates. The collect and
 * join buttons pass the item id to the IOnItemBtnClickListener set through setListener.
 */
package ee.cysalin.com.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.OrderOfflineCollectBean;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.MapNavUtil;

import java.util.List;

public class FireFeelListAdapter extends BaseMultiItemQuickAdapter<OrderOfflineCollectBean, BaseViewHolder> {

    private final Context context;
    private String company_name;

    public void setListener(IOnItemBtnClickListener listener) {
        this.listener = listener;
    }

    private IOnItemBtnClickListener listener;

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * The context is cast to Activity when the map button is tapped, so it must be an Activity.
     */
    public FireFeelListAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_list_firefeel);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderOfflineCollectBean item) {
        holder.setText(R.id.tv_title,item.getTitle());//标题
        holder.setText(R.id.tv_price,item.getPrice_text());//价格
        holder.setText(R.id.tv_date,item.getWork_date());//日期
        holder.setText(R.id.tv_time,item.getWork_time());//时间
        holder.setText(R.id.tv_distance,"距您" + item.getDistance());//距离
        holder.setText(R.id.tv_haveNum,"还需" + item.getNeed_number() + "人");//人数

        holder.setGone(R.id.vg_unUsed1,true);

        FixGridLayout ll_lable = holder.getView(R.id.ll_lable);
        // Recycled holders still carry the previous row's labels, so the layout is cleared before
        // one view per label is added. The label list must be non-null.
        ll_lable.removeAllViews();
        List<String> label_text = item.getLabel_text();
        for (int i = 0; i < label_text.size(); i++) {
            addView(ll_lable,label_text.get(i));//标签
        }

        // The collect button is shown only while collect_status is 0.
        holder.setGone(R.id.btn_action_1,item.getCollect_status() == 0 );

        holder.setOnClickListener(R.id.btn_action_2, v -> MapNavUtil.lookMap((Activity) context, company_name, item.getWork_address(), item.getLat(), item.getLon()));
        // The listener is read at click time, so it may be set after rows are bound. While it is
        // null, taps are ignored.
        holder.setOnClickListener(R.id.btn_action_1, v -> {if(listener!=null){listener.onCollect(item.getId());}});
        holder.setOnClickListener(R.id.btn_action_3, v -> {if(listener!=null){listener.onJoin(item.getId());}});

    }

    private void addView(FixGridLayout layout, String label){
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable2, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(label);
        layout.addView(view);
    }

    public interface IOnItemBtnClickListener{
        void onCollect(int id);
        void onJoin(int id);
    }
}
