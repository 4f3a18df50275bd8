/*
 * Shows a resume skill as its label name plus a level icon picked from eleven images for levels 0
 * through 10.
 */
package ee.cysalin.com.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.UserResumeBean;

public class SkillAdapter extends BaseMultiItemQuickAdapter<UserResumeBean.Skill, BaseViewHolder> {

    public SkillAdapter() {
        super(null);
        addItemType(0, R.layout.item_list_skill);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserResumeBean.Skill item) {

        // Each level from 0 to 10 maps to the icon with the same number, e.g. level 7 shows
        // icon_leve_7; any other level matches no case, so the image view is left as it was, which
        // for a recycled holder is the previous row's icon.
        switch (item.getLevel()){
            case 0:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_0);
                break;
            case 1:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_1);
                break;
            case 2:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_2);
                break;
            case 3:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_3);
                break;
            case 4:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_4);
                break;
            case 5:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_5);
                break;
            case 6:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_6);
                break;
            case 7:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_7);
                break;
            case 8:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_8);
                break;
            case 9:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_9);
                break;
            case 10:
                helper.setImageResource(R.id.img_leve, R.mipmap.icon_leve_10);
                break;

        }
        // The name is set whatever the level is.
        helper.setText(R.id.tv_name, item.getLabel_name());
    }
}
