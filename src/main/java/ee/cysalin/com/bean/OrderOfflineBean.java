/*
 * Read-only offline matching answer. The worker's point and address are at the top level, and the
 * order found is in the nested OrderBean, which OrderOfflineCollectBean also extends for collected
 * orders.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * Offline (long-term) order matching state: status 1 while matching near address, matching 1 once
 * an order was found.
 */
public class OrderOfflineBean {

    private int status;
    private int matching;
    /**
     * The worker's point; the found order's own position is in OrderBean's lat and lon.
     */
    private double lat;
    private double lon;
    private String address;
    /**
     * Null until an order is found, so read it once matching is 1.
     */
    private OrderBean order;

    public int getStatus() {
        return status;
    }

    public int getMatching() {
        return matching;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * An offline order as shown on a card; collect_status 0 means not collected.
     */
    public static class OrderBean {

        private int id;
        private String title;
        /**
         * Price already formatted as text, so it is shown as received rather than computed.
         */
        private String price_text;
        private String distance;
        private int need_number;
        private String work_date;
        private String work_time;
        /**
         * No default list is set, so this is null when the answer leaves it out.
         */
        private List<String> label_text;
        /**
         * Compare with 0 for not collected; other values mark a collected order.
         */
        private int collect_status;
        /**
         * Order position, separate from the worker's point in the outer bean.
         */
        private double lat;
        private double lon;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice_text() {
            return price_text;
        }

        public String getDistance() {
            return distance;
        }

        public int getNeed_number() {
            return need_number;
        }

        public String getWork_date() {
            return work_date;
        }

        public String getWork_time() {
            return work_time;
        }

        public List<String> getLabel_text() {
            return label_text;
        }

        public int getCollect_status() {
            return collect_status;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
