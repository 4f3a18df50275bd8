/*
 * Lists AbnormalLogsBean entries with level text, closing explanation and order number,
 * registering the order number as a child click target.
 */
package ee.cysalin.com.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.AbnormalLogsBean;

public class WeiYueLogsAdapter extends BaseQuickAdapter<AbnormalLogsBean, BaseViewHolder> {


    public WeiYueLogsAdapter() {
        super(R.layout.item_weiyuelogs);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbnormalLogsBean item) {
        // Level text and order number that are null or empty are shown as an empty string, while
        // the close explanation is passed through unchanged.
        helper.setText(R.id.tv_level, TextUtils.isEmpty(item.getLevel_text()) ? "" : item.getLevel_text())
                .setText(R.id.tv_reason, item.getClose_explain())
                .setText(R.id.tv_order, !TextUtils.isEmpty(item.getOrder_no()) ? item.getOrder_no() : "")
                .addOnClickListener(R.id.tv_order);
    }


}
