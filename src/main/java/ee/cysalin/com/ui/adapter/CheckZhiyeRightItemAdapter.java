/*
 * Right column of the job picker. Each job type is drawn highlighted when its id list matches one
 * of the entries in selectList. setSelectList replaces that list and rebinds every row so
 * highlights follow the current selection.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.JobTypeBean;

import java.util.Collections;
import java.util.List;

/**
 * @desc 选择职业(右侧)
 */

public class CheckZhiyeRightItemAdapter extends BaseMultiItemQuickAdapter<JobTypeBean, BaseViewHolder> {
    private Context context;
    private List<JobTypeBean> selectList;

    public void setSelectList(List<JobTypeBean> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    public CheckZhiyeRightItemAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(0, R.layout.item_checkzhiye_right);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JobTypeBean item) {
        RelativeLayout rl_item = helper.getView(R.id.rl_item);
        TextView tv_name = helper.getView(R.id.tv_name);
        // The result drives both the text colour and the rounded background, so the two stay
        // consistent.
        boolean has = has(item);
        tv_name.setTextColor(context.getResources().getColor(has ? R.color.common_color_ff0069ff : R.color.common_color_333333));
        tv_name.setBackgroundResource(has ? R.drawable.rectangle_round5_01_0069ff:R.drawable.rectangle_round5_f4f5f7);
        tv_name.setText(item.getLabel_text());
    }

    /**
     * Sorts the bean's ids and each selected entry's ids in place, then compares their string
     * forms, so order does not matter but duplicates do: [3,1] matches [1,3], while [1,1,3] does
     * not match [1,3]. A null selectList highlights nothing.
     */
    private boolean has(JobTypeBean bean){
        if(selectList==null) return false;
        List<Integer> ids01 = bean.getIds();
        Collections.sort(ids01);
        for (int i = 0; i < selectList.size(); i++) {
            List<Integer> ids02 = selectList.get(i).getIds();
            Collections.sort(ids02);
            if(ids02.toString().equals(ids01.toString())){
                return true;
            }
        }
        return false;
    }
}
