/*
 * Read-only detail of an assessment application. Distance and dates are text, and the attached
 * order is reached through the nested OrderBean once one exists.
 */
package ee.cysalin.com.bean;

/**
 * Detail of an assessment application. accept_faraway 0 limits the distance (km); assess_duty 3 is
 * the night shift; order and tid are set once an assessment order is attached.
 */
public class KaoheDetailBean {

    private int status;
    private String address;
    private String address_info;
    /**
     * Read together with distance, which then holds the limit in kilometres as text.
     */
    private int accept_faraway;
    private String distance;
    private String assess_date;
    private int assess_duty;
    private String assess_explain;
    private String created_at;
    /**
     * An int cannot be null, so this reads 0 while no order is attached; test order for null
     * instead.
     */
    private int tid;
    /**
     * Null while no assessment order is attached, so check it before calling getTitle.
     */
    private OrderBean order;

    public int getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_info() {
        return address_info;
    }

    public int getAccept_faraway() {
        return accept_faraway;
    }

    public String getDistance() {
        return distance;
    }

    public String getAssess_date() {
        return assess_date;
    }

    public int getAssess_duty() {
        return assess_duty;
    }

    public String getAssess_explain() {
        return assess_explain;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getTid() {
        return tid;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * The attached assessment order.
     */
    public static class OrderBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
