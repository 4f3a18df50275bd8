/*
 * Binds CollectBean order cards whose look depends on whether the order can still be matched.
 * convert first calls unbegin for the date, time, click targets and the styled title, price,
 * distance and headcount spans. It then rebuilds the title, sets the optional tags and switches
 * every text to grey when matching is not 1. Taps on the match and cancel-collect buttons go
 * through the base adapter's child click mechanism rather than listeners held here.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.CollectBean;

public class ThinkOrderAdapter extends BaseMultiItemQuickAdapter<CollectBean, BaseViewHolder> {

    private Context context;

    public ThinkOrderAdapter(Context context) {
        super(null);
        this.context = context;
        // Only items reporting type 3 have a layout registered here.
        addItemType(3, R.layout.item_thinkorder);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean item) {
        unbegin(helper, item);
        // This span replaces the title built in unbegin; both pick the same label for time_type 1
        // and 2, but for other values this one, with label_1 only for 2, decides what is shown,
        // and it adds a 5dp gap.
        SpanUtils.with(helper.getView(R.id.tv_title))
                .appendImage(item.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, 2)//绘制图片
                .appendSpace(ConvertUtils.dp2px(5))
                .append(item.getTitle())
                .create();

        View btn_havemiantixian = helper.getView(R.id.btn_havemiantixian);
        TextView btn_liandantag = helper.getView(R.id.btn_liandantag);

        // Both tag views are null-checked, so the layout may omit them.
        if (btn_havemiantixian != null) {
            btn_havemiantixian.setVisibility(item.getPay_type() == 1 ? View.VISIBLE : View.GONE);
        }
//      连单（多于1天）
        if (btn_liandantag != null) {
            // The text is always set, but the tag shows only for more than one day, e.g. 3 shows
            // "3天连单" while 1 stays hidden.
            btn_liandantag.setText(item.getWork_days() + "天连单");
            btn_liandantag.setVisibility(item.getWork_days() > 1 ? View.VISIBLE : View.GONE);
        }

        // The status view shows only once the matched count equals the required number, that is
        // when no places remain.
        helper.setGone(R.id.tv_status, item.getMatch_number() == item.getNumber());
//      带安全保障tag
        helper.setGone(R.id.btn_haveSafe, item.getTime_type() == 1);
//      可匹配时显示
        helper.setGone(R.id.btn_match_get, item.getMatching() == 1);
        // Each color below picks the active shade when matching is 1 and text_color_999999
        // otherwise.
        helper.setTextColor(R.id.tv_title, context.getResources().getColor(item.getMatching() == 1 ? R.color.text_color_222222 : R.color.text_color_999999));
        helper.setTextColor(R.id.tv_price, context.getResources().getColor(item.getMatching() == 1 ? R.color.common_color_fd5745 : R.color.text_color_999999));
        helper.setTextColor(R.id.tv_distance, context.getResources().getColor(item.getMatching() == 1 ? R.color.common_color_fd5745 : R.color.text_color_999999));
        helper.setTextColor(R.id.tv_haveNum, context.getResources().getColor(item.getMatching() == 1 ? R.color.common_color_fd5745 : R.color.text_color_999999));


        helper.setTextColor(R.id.tv_address, context.getResources().getColor(item.getMatching() == 1 ? R.color.text_color_222222 : R.color.text_color_999999));
        helper.setTextColor(R.id.tv_date, context.getResources().getColor(item.getMatching() == 1 ? R.color.text_color_222222 : R.color.text_color_999999));
        helper.setTextColor(R.id.tv_time, context.getResources().getColor(item.getMatching() == 1 ? R.color.text_color_222222 : R.color.text_color_999999));

        helper.setTextColor(R.id.btn_match_get, context.getResources().getColor(item.getMatching() == 1 ? R.color.text_color_222222 : R.color.text_color_999999));
        helper.setTextColor(R.id.btn_cancelCollect, context.getResources().getColor(item.getMatching() == 1 ? R.color.common_color_1e8dff : R.color.text_color_999999));
        helper.setBackgroundRes(R.id.btn_cancelCollect, R.drawable.shape_gray_round_3_border);

        // The first two labels fill two tags, each hidden and blanked when missing; a one-entry
        // list shows only btn_extraInfo. getLabel_list must not return null.
        helper.setText(R.id.btn_extraInfo, item.getLabel_list().size() > 0 ? item.getLabel_list().get(0) : "");
        helper.setText(R.id.btn_zhiyejidengji, item.getLabel_list().size() > 1 ? item.getLabel_list().get(1) : "");
        helper.setGone(R.id.btn_extraInfo, item.getLabel_list().size() > 0);
        helper.setGone(R.id.btn_zhiyejidengji, item.getLabel_list().size() > 1);


    }

    private void unbegin(BaseViewHolder helper, CollectBean item) {
        // addOnClickListener registers these ids so the base adapter forwards taps on them to its
        // child click listener.
        helper
                .setText(R.id.tv_date, item.getWorking_date())
                .setText(R.id.tv_time, item.getWork_time())
                .addOnClickListener(R.id.btn_match_get, R.id.btn_cancelCollect);


        SpanUtils.with(helper.getView(R.id.tv_title))
                .appendImage(item.getTime_type() == 1 ? R.mipmap.order_label_2 : R.mipmap.order_label_1, 2)//绘制图片
                .append(" " + item.getTitle())
                .create();

        SpanUtils.with(helper.getView(R.id.tv_price))
                .append(String.valueOf(item.getPrice()))
                .setFontSize(ConvertUtils.dp2px(16))
                .setBold()
                .append("元/小时")
                .create();


        SpanUtils.with(helper.getView(R.id.tv_distance))
                .append("距你")
                .append(String.valueOf(item.getDistance()))
                .setFontSize(ConvertUtils.dp2px(16))
                .setBold()
                .create();

        // Remaining headcount is number minus match_number, e.g. 5 and 3 give "还需2人" with the
        // digit bold at 16dp.
        SpanUtils.with(helper.getView(R.id.tv_haveNum))
                .append("还需")
                .append("" + (item.getNumber() - item.getMatch_number()))
                .setFontSize(ConvertUtils.dp2px(16))
                .setBold()
                .append("人")
                .create();


    }

}
