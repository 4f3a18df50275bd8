/*
 * Mutable punch row that the adapter fills through setters. type separates sign-in from sign-out,
 * while the item type stays 0 for both.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One punch record row, built by OrderOfflineSingeAdapter: type 0 sign-in, 1 sign-out.
 */
public class OrderOfflinePunchBean implements MultiItemEntity {

    /**
     * getItemType ignores this value, so a row must read getType itself to tell sign-in (0) from
     * sign-out (1).
     */
    private int type;
    private String punch_time;
    private String address;
    private String image;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPunch_time() {
        return punch_time;
    }

    public void setPunch_time(String punch_time) {
        this.punch_time = punch_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * OrderOfflineChildSingeAdapter registers only item type 0, whatever the punch type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
