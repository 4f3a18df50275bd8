/*
 * Binds company order rows in one layout. convert builds the title with a label image chosen by
 * time_type, then the pay, consecutive-day, safety and label badges. It finishes with unbegin,
 * which fills the date, time, second title, price, distance and remaining headcount.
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
import ee.cysalin.com.bean.OrderListBean;

/**
 * @desc 公司版-订单
 */

public class CompanyOrdersAdapter extends BaseMultiItemQuickAdapter<OrderListBean, BaseViewHolder> {
    private Context context;
    public CompanyOrdersAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_company_orders);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderListBean item) {
        // time_type 2 uses order_label_1 and anything else uses order_label_2; unbegin's test
        // gives the same pick for time_type 1 and 2.
        SpanUtils.with(helper.getView(R.id.tv_work_title))
                .appendImage(item.getTime_type() == 2 ? R.mipmap.order_label_1 : R.mipmap.order_label_2, 2)
                .appendSpace(ConvertUtils.dp2px(5))
                .append(item.getTitle())
                .create();

        View view = helper.getView(R.id.btn_havemiantixian);
        TextView consecutive = helper.getView(R.id.btn_liandantag);

        // Each of these two views is updated only if the layout contains it.
        if (view != null)
            view.setVisibility(item.getPay_type() == 1 ? View.VISIBLE : View.GONE);
        if (consecutive != null) {
            // With work_days 3 the tag reads "3天连单" and is shown; with 1 or less it is hidden.
            consecutive.setText(item.getWork_days() + "天连单");
            consecutive.setVisibility(item.getWork_days() > 1 ? View.VISIBLE : View.GONE);
        }
        helper.setGone(R.id.btn_haveSafe, item.getTime_type() == 1);
        // The match button is always visible here, and unbegin registers it for child clicks.
        helper.setGone(R.id.btn_match_get, true);
        // The first two labels fill the two chips, and any missing chip is hidden; with one label
        // only the first chip shows. getLabel_list must not be null.
        helper.setText(R.id.btn_extraInfo, item.getLabel_list().size() > 0 ? item.getLabel_list().get(0) : "");
        helper.setText(R.id.btn_zhiyejidengji, item.getLabel_list().size() > 1 ? item.getLabel_list().get(1) : "");
        helper.setGone(R.id.btn_extraInfo, item.getLabel_list().size() > 0);
        helper.setGone(R.id.btn_zhiyejidengji, item.getLabel_list().size() > 1);

        unbegin(helper, item);
    }

    private void unbegin(BaseViewHolder helper, OrderListBean item) {
        helper.setText(R.id.tv_onduty_date, item.getWork_date())
                .setText(R.id.tv_onduty_time, item.getWork_time())
                .addOnClickListener(R.id.btn_match_get);

        SpanUtils.with(helper.getView(R.id.tv_title))
                .appendImage(item.getTime_type() == 1 ? R.mipmap.order_label_2 : R.mipmap.order_label_1, 2)
                .append(" " + item.getTitle())
                .create();
        // The number is enlarged and bolded because SpanUtils styles the piece appended just
        // before the style calls; the unit stays plain.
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
        // Remaining headcount is number minus match_number; for example 5 and 3 give "还需2人" with
        // the 2 emphasized.
        SpanUtils.with(helper.getView(R.id.tv_haveNum))
                .append("还需")
                .append((item.getNumber() - item.getMatch_number()) + "")
                .setFontSize(ConvertUtils.dp2px(16))
                .setBold()
                .append("人")
                .create();
    }
}
