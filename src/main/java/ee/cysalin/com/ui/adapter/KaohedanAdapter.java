/*
 * Binds each AssessOrdersBean into a list card with a title, hourly price, work date and time,
 * distance, and a row of tag views. The tag row is rebuilt on every bind through three addView
 * overloads, each inflating a different tag layout. The action button's enabled state, text and
 * the card's text colors all depend on getMatching() == 1. A tap on the button goes to the
 * listener set through setListener.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.JobOrderBean;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ResourceUtil;

public class KaohedanAdapter extends BaseQuickAdapter<JobOrderBean.AbnormalInfoBean.AssessOrdersBean, BaseViewHolder> {
    private final Context context;
    private int MAX_LENGTH = 26;

    public KaohedanAdapter(Context dataBean) {
        super(R.layout.item_list_kaohedan);
        this.context = dataBean;
    }

    /**
     * Callback that receives the row's bean when its action button is tapped.
     */
    public interface IonActionClickListener {
        void onAction(JobOrderBean.AbnormalInfoBean.AssessOrdersBean bean);
    }

    private IonActionClickListener listener;

    public void setListener(IonActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobOrderBean.AbnormalInfoBean.AssessOrdersBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_day = (TextView) helper.getView(R.id.tv_day);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        tv_title.setText(item.getTitle());
        tv_price.setText(item.getPrice() + "元/小时");
        tv_day.setText("上班时间: " + item.getWork_date() + " (" + item.getWork_time() + ")");
        helper.setText(R.id.tv_distance, item.getDistance_text());
        FixGridLayout ll_lable = (FixGridLayout) helper.getView(R.id.ll_lable);
        // Rows are recycled, so the old tags are cleared first; otherwise tags from an earlier
        // item would stack up.
        ll_lable.removeAllViews();
        // A multi-day order gets a count tag first. For example, days = 3 shows "3" on the left
        // and "天连单" on the right; a single day adds nothing.
        if (item.getDays() > 1) {
            addView(ll_lable, item.getDays(), "天连单");
        }
        String work_text = item.getWork_text();
        if (!TextUtils.isEmpty(work_text)) {
            // The work-text tag gets the sun icon only for an exact "白班" match, and the moon icon
            // for any other non-empty text.
            addView(ll_lable, work_text, (work_text.equals("白班")) ? R.mipmap.ic_sun : R.mipmap.ic_moon);
        }
        // The duration tag is added without an emptiness check, unlike the tags below, which are
        // skipped when their text is "".
        addView(ll_lable, item.getDuration_text());
        if (!item.getInsurance_text().equals("")) {
            addView(ll_lable, item.getInsurance_text());
        }
        if (!item.getIs_do_text().equals("")) {
            addView(ll_lable, item.getIs_do_text());
        }
        if (!item.getShare_text().equals("")) {
            addView(ll_lable, item.getShare_text());
        }

        TextView btn_action = (TextView) helper.getView(R.id.btn_action);
        // The listener field is read at tap time, so a listener set after binding still receives
        // the tap, and with none set the tap does nothing.
        btn_action.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAction(item);
            }
        });
        // Only matching == 1 enables the button. It then shows "立即抢单" when has_take is 0 and
        // "查看详情" otherwise; any other matching value shows a disabled "被抢了".
        btn_action.setEnabled(item.getMatching() == 1);
        btn_action.setText(item.getMatching() == 1 ? (item.getHas_take() == 0 ? "立即抢单" : "查看详情") : "被抢了");

        // Matching rows use the stronger color variants, and the rest use the 80-alpha variants,
        // to match the disabled button.
        tv_title.setTextColor(ResourceUtil.getColor(item.getMatching() == 1 ? R.color.common_color_ff000 : R.color.common_color_80000000));
        tv_day.setTextColor(ResourceUtil.getColor(item.getMatching() == 1 ? R.color.common_color_bf000000 : R.color.common_color_80000000));
        tv_time.setTextColor(ResourceUtil.getColor(item.getMatching() == 1 ? R.color.common_color_bf000000 : R.color.common_color_80000000));
        tv_price.setTextColor(ResourceUtil.getColor(item.getMatching() == 1 ? R.color.common_color_ff0069ff : R.color.common_color_800069ff));
    }

    /**
     * Icon tag: inflated with no parent before FixGridLayout adds it. A drawable of 0 leaves the
     * text without a left icon.
     */
    private void addView(FixGridLayout ll_lable, String text, int drawable) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(text);
        if (drawable != 0)
            tv_lable.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(drawable), null, null, null);
        ll_lable.addView(view);
    }

    /**
     * Plain text tag inflated from item_tv_lable6, with no icon.
     */
    private void addView(FixGridLayout ll_lable, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable6, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(text);
        ll_lable.addView(view);
    }

    /**
     * Two-part tag: the number goes in the left TextView and the text in the right one.
     */
    private void addView(FixGridLayout ll_lable, int count, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable3, null);
        TextView tv_lable_left = view.findViewById(R.id.tv_lable_left);
        TextView tv_lable_right = view.findViewById(R.id.tv_lable_right);
        tv_lable_left.setText(count + "");
        tv_lable_right.setText(text);
        ll_lable.addView(view);
    }
}
