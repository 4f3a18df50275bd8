/*
 * Binds FireFeelListBean rows that all use item_firefeel and differ only in the delete button and
 * the "orders available" link. The bean's getType picks which fields are read: company and the oid
 * list for 0, company_name and has_order otherwise. The row's view type, registered here for 0 to
 * 4, picks which of the two buttons are shown. Clicks on both buttons go to the adapter's
 * child-click listener.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.FireFeelListBean;

public class FireFeelAdapter extends BaseMultiItemQuickAdapter<FireFeelListBean, BaseViewHolder> {
    private Context context;
    int mFireFeelStatus = 0;

    public FireFeelAdapter(Context context, int fireFeelStatus) {
        // Passing null starts the adapter with an empty list, so rows arrive later through the
        // base adapter's data methods.
        super(null);
        this.context = context;
        mFireFeelStatus = fireFeelStatus;
        addItemType(0, R.layout.item_firefeel);
        addItemType(1, R.layout.item_firefeel);
        addItemType(2, R.layout.item_firefeel);
        addItemType(3, R.layout.item_firefeel);
        addItemType(4, R.layout.item_firefeel);
    }

    @Override
    protected void convert(BaseViewHolder helper, FireFeelListBean item) {
        helper.addOnClickListener(R.id.tv_haveOrder, R.id.tv_delete);
        setStatu(helper, item);
    }

    public void setStatu(BaseViewHolder helper, FireFeelListBean item) {
        if (item.getType() == 0) {
            SpanUtils.with((TextView) helper.getView(R.id.tv_company_name)).appendImage(R.mipmap.icon_cp_name, SpanUtils.ALIGN_CENTER)
                    .appendSpace(12)
                    .append(item.getCompany())
                    .create();
            // The view type comes from the bean's item type. setVisible(id, true) shows the delete
            // button, while setGone with false removes a view from the layout. In type 0 rows the
            // link shows only when the oid list is non-empty.
            switch (helper.getItemViewType()) {
                case 0:
                    helper.setVisible(R.id.tv_delete, true);
                    helper.setGone(R.id.tv_haveOrder, item.getOid().size() > 0);
                    break;
                case 1:
                    helper.setGone(R.id.tv_delete, false);
                    helper.setGone(R.id.tv_haveOrder, false);
                    break;
                case 2:
                    helper.setVisible(R.id.tv_delete, true);
                    helper.setGone(R.id.tv_haveOrder, false);
                    break;
                case 3:
                    helper.setGone(R.id.tv_delete, false);
                    helper.setGone(R.id.tv_haveOrder, false);
                    break;
            }
        } else {
            // appendSpace takes its size in pixels, so the icon and the name are separated by a
            // 12px gap, not 12dp.
            SpanUtils.with((TextView) helper.getView(R.id.tv_company_name)).appendImage(R.mipmap.icon_cp_name, SpanUtils.ALIGN_CENTER)
                    .appendSpace(12)
                    .append(item.getCompany_name())
                    .create();
            switch (helper.getItemViewType()) {
                case 1:
                    helper.setGone(R.id.tv_delete, false);
                    helper.setGone(R.id.tv_haveOrder, item.getHas_order() > 0);
                    // The text embeds the has_order count; for example, 3 gives "有可接的订单 3 >". It
                    // is set even when a count of 0 keeps the view hidden.
                    helper.setText(R.id.tv_haveOrder,"有可接的订单 " + item.getHas_order() + " >");
                    break;
                case 2:
                    helper.setGone(R.id.tv_delete, false);
                    helper.setGone(R.id.tv_haveOrder, false);
                    break;
                case 3:
                    helper.setVisible(R.id.tv_delete, true);
                    helper.setGone(R.id.tv_haveOrder, item.getHas_order() > 0);
                    helper.setText(R.id.tv_haveOrder,"有可接的订单 " + item.getHas_order() + " >");
                    break;
                case 4:
                    helper.setVisible(R.id.tv_delete, true);
                    helper.setGone(R.id.tv_haveOrder, false);
                    break;
            }
        }
    }
}
