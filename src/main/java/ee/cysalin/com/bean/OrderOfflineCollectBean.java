/*
 * A collected offline order row. It inherits every card field from OrderOfflineBean.OrderBean,
 * adds work_address, and always reports item type 0.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A collected offline order: the order card plus its work address.
 */
public class OrderOfflineCollectBean extends OrderOfflineBean.OrderBean implements MultiItemEntity {

    private String work_address;

    public String getWork_address() {
        return work_address;
    }

    /**
     * FireFeelListAdapter registers only item type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
