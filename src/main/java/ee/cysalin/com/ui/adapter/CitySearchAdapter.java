/*
 * Shows city search results, one row per CityBean with its province field as the name.
 */
package ee.cysalin.com.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.CityBean;

public class CitySearchAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public CitySearchAdapter() {
        super(R.layout.item_city_search);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final CityBean item) {
        helper.setText(R.id.tv_name,item.getProvince());
    }
}
