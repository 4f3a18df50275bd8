/*
 * A read-only holder for an employer's page and its list of offline orders.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * An employer's page: its name, self description and its offline orders.
 */
public class FireFeelBean {

    private String company_name;
    private String self_desc;
    private List<OrderOfflineCollectBean> orders;

    public String getCompany_name() {
        return company_name;
    }

    public String getSelf_desc() {
        return self_desc;
    }

    /**
     * Not defaulted, so this may be null when no orders came back.
     */
    public List<OrderOfflineCollectBean> getOrders() {
        return orders;
    }
}
