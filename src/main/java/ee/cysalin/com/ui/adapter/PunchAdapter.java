/*
 * Binds each PunchWorkTimeBean to the item_punch layout as two lines, the start time after a
 * "上班时间" prefix and the end time after a "下班时间" prefix.
 */
package ee.cysalin.com.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.PunchWorkTimeBean;

public class PunchAdapter extends BaseQuickAdapter<PunchWorkTimeBean, BaseViewHolder> {


    public PunchAdapter() {
        super(R.layout.item_punch);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchWorkTimeBean item) {
        helper.setText(R.id.tv_punch_time,"上班时间："+item.getStart_time());
        helper.setText(R.id.tv_punch_time1,"下班时间："+item.getEnd_time());
    }
}
