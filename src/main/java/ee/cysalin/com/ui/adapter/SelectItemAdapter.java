/*
 * Shows a list of selectable names whose selection is kept outside the items, as a list of adapter
 * positions supplied through setHas_select.
 */
package ee.cysalin.com.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.SelectItemBean;

import java.util.ArrayList;
import java.util.List;

public class SelectItemAdapter extends BaseMultiItemQuickAdapter<SelectItemBean, BaseViewHolder> {

    private List<Integer> has_select = new ArrayList<>();

    public SelectItemAdapter() {
        super(null);
        addItemType(0, R.layout.item_select_more_dialog);
    }

    /**
     * Copies the given positions into the adapter's own list and redraws every row; in convert the
     * boxed position is matched by value, so 2 marks the third row.
     */
    public void setHas_select(List<Integer> has_select) {
        this.has_select.clear();
        this.has_select.addAll(has_select);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectItemBean item) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        textView.setSelected(has_select.contains(helper.getPosition()));
    }

}
