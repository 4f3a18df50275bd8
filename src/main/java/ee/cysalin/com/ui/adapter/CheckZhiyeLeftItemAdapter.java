/*
 * Left column of the job picker. The row at select_index is drawn highlighted with blue text, a
 * white background and a visible line. getSelectId returns the id of that row's item.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.SelectItemBean;

/**
 * @desc 选择职业(左侧)
 */

public class CheckZhiyeLeftItemAdapter extends BaseMultiItemQuickAdapter<SelectItemBean, BaseViewHolder> {
    private int select_index = 0;
    private Context context;

    public int getSelectId(){
        // Requires data to hold an item at select_index; an empty list or an out-of-range index
        // throws.
        return getData().get(select_index).getId();
    }
    public void setSelect_index(int select_index) {
        // Any value is accepted, and every row is rebound so the old and new rows swap styles.
        this.select_index = select_index;
        notifyDataSetChanged();
    }

    public CheckZhiyeLeftItemAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_checkzhiye_left);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final SelectItemBean item) {
        // The adapter position is compared with select_index; both colour branches run, so
        // recycled rows are reset.
        int position = helper.getAdapterPosition();
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setTextColor(context.getResources().getColor(position == select_index ? R.color.common_color_ff0069ff : R.color.text_color_999999));
        rl_item.setBackgroundColor(context.getResources().getColor(position == select_index ? R.color.white : R.color.common_bg_f4f5f7));
        helper.setVisible(R.id.line,select_index==position);
        tv_name.setText(item.getName());
    }

}
