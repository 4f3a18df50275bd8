/*
 * Picks a level icon and a label name for each JiNengBean row in a BaseQuickAdapter list. The
 * constructor fills a lookup table once, and convert reads it for every bound row.
 */
package ee.cysalin.com.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.JiNengBean;

import java.util.HashMap;
import java.util.Map;

public class JiNengLevelAdapter extends BaseQuickAdapter<JiNengBean, BaseViewHolder> {
    /**
     * Maps levels 0 to 10 to mipmap icons: 0 and 1 both use icon_level1, and 8, 9 and 10 all use
     * icon_level8.
     */
    Map<Integer, Integer> level_drable = new HashMap<>();

    public JiNengLevelAdapter() {
        super(R.layout.item_jinenglevel);
        level_drable.put(0, R.mipmap.icon_level1);
        level_drable.put(1, R.mipmap.icon_level1);
        level_drable.put(2, R.mipmap.icon_level2);
        level_drable.put(3, R.mipmap.icon_level3);
        level_drable.put(4, R.mipmap.icon_level4);
        level_drable.put(5, R.mipmap.icon_level5);
        level_drable.put(6, R.mipmap.icon_level6);
        level_drable.put(7, R.mipmap.icon_level7);
        level_drable.put(8, R.mipmap.icon_level8);
        level_drable.put(9, R.mipmap.icon_level8);
        level_drable.put(10, R.mipmap.icon_level8);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiNengBean item) {
        int level = item.getLevel();
        // A level outside 0..10 (for example -1 or 12) takes the entry for 10. This keeps get from
        // returning null, which would fail when unboxed to the int resource id.
        if (level < 0 || level > 10) {
            helper.setImageResource(R.id.tv_item1, level_drable.get(10));
        } else {
            helper.setImageResource(R.id.tv_item1, level_drable.get(level));
        }
        helper.setText(R.id.tv_item2, item.getLabel_name());
    }
}
