/*
 * Binds each DayGoodBean to one row of item_daygoodorder. Date, time and remark are set directly.
 * Price, distance and head count are built as SpanUtils spans with one 16dp bold part, and the
 * title gets a leading icon chosen by time_type. The grab button is enabled and given its active
 * background only when op_status is 2, and its clicks go to the adapter's child-click listener.
 * The divider views depend on the row's position, and up to two entries of the label list fill two
 * tag views.
 */
package ee.cysalin.com.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.DayGoodBean;

public class DayGoodChangeAdapter extends BaseQuickAdapter<DayGoodBean, BaseViewHolder> {
    public DayGoodChangeAdapter() {
        super(R.layout.item_daygoodorder);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayGoodBean item) {
        //recyclerview 顶部与底部线条
        helper.setGone(R.id.view_item, helper.getAdapterPosition() == 0);
        helper.setGone(R.id.tv_remark, !TextUtils.isEmpty(item.getOp_remark()));
        helper.setText(R.id.tv_remark, item.getOp_remark());
        helper.setGone(R.id.view_item1, helper.getAdapterPosition() == getData().size() - 1);

        helper.setText(R.id.tv_date, item.getWorking_date())
                .setText(R.id.tv_time, item.getWork_time())
                .addOnClickListener(R.id.btn_match_get);
        helper.setBackgroundRes(R.id.btn_match_get, item.getOp_status() == 2 ? R.drawable.shape_blue_3r_4961e0 : R.drawable.shape_blue_30t_4961e0);
        helper.setEnabled(R.id.btn_match_get, item.getOp_status() == 2);

        // SpanUtils applies setFontSize and setBold to the text appended just before them. So only
        // the price is large and bold, while the unit suffix keeps the default style.
        SpanUtils.with((TextView) helper.getView(R.id.tv_price))
                .append(item.getPrice_text())
                .setFontSize(ConvertUtils.dp2px(16))  //大号字体
                .setBold()  //字体加粗
                .append("元/小时")
                .create();

        SpanUtils.with((TextView) helper.getView(R.id.tv_distance))
                .append("距你")
                .append(item.getDistance() + item.getUnit())
                .setFontSize(ConvertUtils.dp2px(16))  //大号字体
                .setBold()  //字体加粗
                .create();

        SpanUtils.with((TextView) helper.getView(R.id.tv_haveNum))
                .append("还需")
                .append(item.getNeed_number() + "")
                .setFontSize(ConvertUtils.dp2px(16))  //大号字体
                .setBold()  //字体加粗
                .append("人")
                .create();

        SpanUtils.with((TextView) helper.getView(R.id.tv_title))
                .appendImage(item.getTime_type() == 2 ? R.mipmap.icon_noguding_daygood : R.mipmap.icon_guding_daygood, SpanUtils.ALIGN_CENTER)
                .appendSpace(ConvertUtils.dp2px(5))
                .append(item.getTitle())
                .create();

        helper.setGone(R.id.tv_status, item.getOp_status() == 1);
        helper.setGone(R.id.btn_haveSafe, !TextUtils.isEmpty(item.getInterview_text()));

        helper.setText(R.id.btn_liandantag, item.getWork_days() + "天连单");
        // The label list must be non-null. With one label, the first tag is filled and the second
        // stays empty and hidden.
        helper.setText(R.id.btn_extraInfo, item.getLabel_list().size() > 0 ? item.getLabel_list().get(0) : "");
        helper.setText(R.id.btn_zhiyejidengji, item.getLabel_list().size() > 1 ? item.getLabel_list().get(1) : "");
        helper.setGone(R.id.btn_liandantag, item.getWork_days() > 1 ? true : false);
        helper.setGone(R.id.btn_extraInfo, item.getLabel_list().size() > 0 ? true : false);
        helper.setGone(R.id.btn_zhiyejidengji, item.getLabel_list().size() > 1 ? true : false);
    }
}
