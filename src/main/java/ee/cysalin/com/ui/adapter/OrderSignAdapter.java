/*
 * Shows one attendance record per row, where the item is a string list holding the display time at
 * index 0 and a numeric status code at index 1, styled red for exceptions and grey otherwise.
 */
package ee.cysalin.com.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ResourceUtil;

import java.util.List;

public class OrderSignAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    public OrderSignAdapter() {
        super(R.layout.item_order_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        String status = "";
        int drawableId = R.drawable.shape_red_round_2_border;
        int colorId = R.color.common_color_fd5745;

        // Integer.valueOf throws NumberFormatException for a non-numeric code; e.g. ["09:05", "2"]
        // yields the red "迟到" (late) tag, while 1 or any code not listed falls to the grey "已打卡"
        // (punched) default.
        int statusId = Integer.valueOf(item.get(1));


        switch (statusId){
            case 2:
                status = "迟到";
                break;
            case 3:
                status = "早退";
                break;
            case 4:
                status = "提前下班";
                break;
            case -1:
                status = "未打卡";
                break;
            default:
                status = "已打卡";
                drawableId = R.drawable.shape_gray_round_2_border;
                colorId = R.color.text_color_999999;
                break;
        }

        helper.setText(R.id.tv_sign_time, item.get(0))
                .setTextColor(R.id.tv_sign_status,ResourceUtil.getColor(colorId))
                .setBackgroundRes(R.id.tv_sign_status,drawableId)
                .setText(R.id.tv_sign_status,status);
    }

}
