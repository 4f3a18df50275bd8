/*
 * Lists Tip results in a BaseQuickAdapter, showing each tip's name and its district joined with
 * its address. A flag set from outside controls whether every row shows the vg_againlocation view.
 * Taps on that view go through the adapter's child-click handling.
 */
package ee.cysalin.com.ui.adapter;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;

public class LocationInputSearchAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    boolean isCurrentPosition = false;

    public LocationInputSearchAdapter() {
        super(R.layout.item_location_search);
    }

    public void setIsCurrentPosition(boolean isCurrentPosition) {
        this.isCurrentPosition = isCurrentPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        // The view is shown only while isCurrentPosition is true. Changing the flag affects rows
        // bound after the change.
        helper.setGone(R.id.vg_againlocation, isCurrentPosition);
        helper.addOnClickListener(R.id.vg_againlocation);
        // Null name, district or address become empty strings, so the joined text never contains
        // "null".
        helper.setText(R.id.tv_name, item.getName() != null ? item.getName() : "")
                .setText(R.id.tv_address, (item.getDistrict() != null ? item.getDistrict() : "") +
                        (item.getAddress() != null ? item.getAddress() : ""));
    }
}
