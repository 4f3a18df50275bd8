/*
 * Renders the groups of an area picker, each an optional title above a FlowLayout2 of TagBean
 * tags, and keeps one selected tag across all groups. checkBean and old_flKeyword are set together
 * and record the selected tag and the layout holding it, so a tap in any group can uncheck the
 * previous tag in its own layout. first_flKeyword remembers the layout bound at position 0 so
 * resSetCheckBean can move the selection there.
 */
package ee.cysalin.com.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.ItemSelectAreaBean;
import ee.cysalin.com.bean.TagBean;
import ee.cysalin.com.ui.view.FlowLayout2;

public class PopupwindowHomeSelectAreaAdapter extends BaseQuickAdapter<ItemSelectAreaBean, BaseViewHolder> {


    private TagBean checkBean;
    private FlowLayout2 old_flKeyword;
    private FlowLayout2 first_flKeyword;
    private PopupwindowHomeSelectAreaAdapter.IOnItemClickListerner listerner;


    public interface IOnItemClickListerner {
        void onViewSelect(String title, TagBean tagBean);
    }

    public PopupwindowHomeSelectAreaAdapter(PopupwindowHomeSelectAreaAdapter.IOnItemClickListerner listerner) {
        super(R.layout.item_home_select_area);
        this.listerner = listerner;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSelectAreaBean item) {
        // 设置标题
        helper.setGone(R.id.ll_title, !item.getTitle().equals(""));
        // The title row above is shown only for a non-empty title; getTitle must not return null.
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());

        // 标签设置
        FlowLayout2 view_fl = helper.getView(R.id.fl_keyword);
        if (first_flKeyword == null && helper.getPosition() == 0) {
            first_flKeyword = view_fl;
        }
        view_fl.setViews(item.getList(), mList -> {
            // Only a different tag clears the old selection; tapping the tag already selected
            // keeps it and just reports it again.
            if (old_flKeyword != null && checkBean.getId() != mList.getId()) {
                checkBean.setCheck(false);
                old_flKeyword.updateTab(checkBean);
            }
            old_flKeyword = view_fl;
            checkBean = mList;
            if (listerner != null) {
                listerner.onViewSelect(item.getTitle(), checkBean);
            }
        });
    }

    /**
     * Clears the current selection, then checks tagBean in the first group's layout if that layout
     * has been bound; the listener gets an empty title and is called even when no layout exists
     * yet.
     */
    public void resSetCheckBean(TagBean tagBean) {
        if (checkBean != null) {
            checkBean.setCheck(false);
            old_flKeyword.updateTab(checkBean);
        }
        if (first_flKeyword != null) {
            tagBean.setCheck(true);
            first_flKeyword.setTagBeanCheck(tagBean);
            old_flKeyword = first_flKeyword;
            checkBean = tagBean;
        }
        if (listerner != null) {
            listerner.onViewSelect("", tagBean);
        }
    }


}
