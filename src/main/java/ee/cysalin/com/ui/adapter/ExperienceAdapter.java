/*
 * Binds ExperienceBean rows with one layout, treating a non-zero id as a work-experience entry and
 * id 0 as a second record kind with fewer fields.
 */
package ee.cysalin.com.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ExperienceBean;

import java.util.List;

public class ExperienceAdapter extends BaseMultiItemQuickAdapter<ExperienceBean, BaseViewHolder> {
    public ExperienceAdapter(List<ExperienceBean> datas) {
        super(datas);
        addItemType(0, R.layout.item_experience_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceBean item) {
        // Rows with id 0 hide the content, salary and edit views and show title and created_at.
        // Non-zero rows show position, company, date range and salary, plus an underlined edit
        // link.
        boolean isJob = item.getId() != 0;
        helper.setGone(R.id.tv_content, isJob);
        helper.setGone(R.id.tv_money, isJob);
        helper.setGone(R.id.tv_edit, isJob);

        if (isJob) {
            helper.setText(R.id.tv_title, item.getPosition() + "-" + item.getCompany());
            helper.setText(R.id.tv_date, "日期：" + item.getJoin_date() + "~" + item.getQuit_date());
            helper.setText(R.id.tv_content, "工作内容：" + item.getJob_content());
            helper.setText(R.id.tv_money, item.getSalary() + "元/月");
            ((TextView) helper.getView(R.id.tv_edit)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // The click opens the detail screen for this entry's id. The listener is replaced on
            // every bind, so a recycled view never keeps an earlier row's id.
            helper.getView(R.id.tv_edit).setOnClickListener(v -> {IntentManager.intentToExperienceDetailActivity(item.getId());});
        } else {
            helper.setText(R.id.tv_title, item.getTitle() + "-" + item.getCompany());
            helper.setText(R.id.tv_date, "日期：" + item.getCreated_at());
        }
    }
}
