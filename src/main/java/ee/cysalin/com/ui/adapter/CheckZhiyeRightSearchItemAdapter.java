/*
 * Shows job-type search results in one layout, with the label as the title and the label text as
 * the content.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.JobTypeBean;

/**
 * @desc 选择职业(右侧)
 */

public class CheckZhiyeRightSearchItemAdapter extends BaseMultiItemQuickAdapter<JobTypeBean, BaseViewHolder> {
    private Context context;

    public CheckZhiyeRightSearchItemAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_checkzhiye_search);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JobTypeBean item) {
        helper.getAdapterPosition();
        helper.setText(R.id.title,item.getLabel());
        helper.setText(R.id.tv_content,item.getLabel_text());
    }
}
