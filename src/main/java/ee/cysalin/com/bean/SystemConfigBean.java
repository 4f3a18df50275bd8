/*
 * Groups the server-driven switches: location reporting for one order, two features with time
 * windows, and the share link of an order. Each switch carries its status, its window bounds and
 * the server's time, all as int epoch seconds. server_time is the only field with a setter, so
 * screens can move it forward locally and compare it with the bounds without asking the server
 * again.
 */
package ee.cysalin.com.bean;

/**
 * App switches from the server. Times are epoch seconds; the screens advance server_time locally
 * once a second.
 */
public class SystemConfigBean {

    private EnclosureInfoBean enclosure_info;
    private TimeSwitchBean chat_room;
    private TimeSwitchBean recommended;
    /**
     * Each section is null when its key is missing from the response.
     */
    private EmployeeOrderShareBean employee_order_share;

    public EnclosureInfoBean getEnclosure_info() {
        return enclosure_info;
    }

    public TimeSwitchBean getChat_room() {
        return chat_room;
    }

    public TimeSwitchBean getRecommended() {
        return recommended;
    }

    public EmployeeOrderShareBean getEmployee_order_share() {
        return employee_order_share;
    }

    /**
     * Background location reporting for order oid: on (status 1) between start_time and end_time.
     */
    public static class EnclosureInfoBean {

        private int oid;
        private int status;
        private int start_time;
        private int end_time;
        private int server_time;

        public int getOid() {
            return oid;
        }

        public int getStatus() {
            return status;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getServer_time() {
            return server_time;
        }

        /**
         * Moves the local clock; one tick a second adds one, so 1000 becomes 1001 after a second.
         */
        public void setServer_time(int server_time) {
            this.server_time = server_time;
        }
    }

    /**
     * A feature open (status 1) between open_time and close_time.
     */
    public static class TimeSwitchBean {

        /**
         * status 1 alone does not open the feature: server_time must also lie in the window. With
         * open_time 100, close_time 200 and server_time 150 it is open; after 51 one-second ticks
         * server_time is 201 and past the close.
         */
        private int status;
        private int open_time;
        private int close_time;
        private int server_time;

        public int getStatus() {
            return status;
        }

        public int getOpen_time() {
            return open_time;
        }

        public int getClose_time() {
            return close_time;
        }

        public int getServer_time() {
            return server_time;
        }

        public void setServer_time(int server_time) {
            this.server_time = server_time;
        }
    }

    /**
     * The share page of an order.
     */
    public static class EmployeeOrderShareBean {

        /**
         * Null when the share data is absent.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
