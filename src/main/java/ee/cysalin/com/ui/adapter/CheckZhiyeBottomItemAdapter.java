/*
 * Lists the job types already chosen, showing each one's label text in a single layout. The delete
 * icon is registered as a child view so its taps reach the adapter's child-click listener.
 */
package ee.cysalin.com.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.JobTypeBean;

/**
 * @desc 已选职位专业
 */

public class CheckZhiyeBottomItemAdapter extends BaseMultiItemQuickAdapter<JobTypeBean, BaseViewHolder> {

    public CheckZhiyeBottomItemAdapter() {
        super(null);
        addItemType(0, R.layout.item_checkzhiye_bottom);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JobTypeBean item) {
        helper.setText(R.id.tv_name,item.getLabel_text());
        helper.addOnClickListener(R.id.img_dele);
    }
}
