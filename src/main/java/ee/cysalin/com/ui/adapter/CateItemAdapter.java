/*
 * Renders a category list in which the row at index is highlighted with a visible tag, a selected
 * state and a bold name. setIndex moves the highlight and rebinds all rows, but only when the
 * index actually changes.
 */
package ee.cysalin.com.ui.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.CateItemBean;

public class CateItemAdapter extends BaseQuickAdapter<CateItemBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any setIndex call.
     */
    private int index = 0;

    public CateItemAdapter() {
        super(R.layout.dialog_left_select_item);
    }

    public void setIndex(int index) {
        if (this.index != index) {
            this.index = index;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CateItemBean item) {
        View tag = helper.getView(R.id.tag);
        TextView nameView = helper.getView(R.id.tv_name);
        nameView.setText(item.getName());

        // All three styles are set in both branches, so a recycled view that was highlighted is
        // reset when it shows another row.
        int position = helper.getPosition();
        tag.setVisibility(position == index ? View.VISIBLE : View.INVISIBLE);
        nameView.setSelected(position == index);
        nameView.setTypeface(null, position == index ? Typeface.BOLD : Typeface.NORMAL);
    }
}
