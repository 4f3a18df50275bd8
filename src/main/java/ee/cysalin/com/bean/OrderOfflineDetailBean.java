/*
 * Detail of an offline order or task. Everything is read-only except collect_status, the one field
 * with a setter, so the collected state can be changed after loading.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * Detail of an offline order or of the worker's task on it. salary_method is 1-based; is_use_punch
 * 1 means the task is punched in the app.
 */
public class OrderOfflineDetailBean {

    private int id;
    private int oid;
    private int status;
    private String title;
    private String order_no;
    private String contents;
    private String linkman;
    private String mobile;
    private String address;
    private double lat;
    private double lon;
    private String distance;
    /**
     * price and hours are text, so parse them before any arithmetic.
     */
    private String price;
    private String hours;
    /**
     * Starts at 1, so as an index into a zero-based list subtract one: method 2 reads index 1.
     */
    private int salary_method;
    private String salary_other_demand;
    private String work_date;
    private String work_time;
    private String created_at;
    private String cancel_time;
    /**
     * images and label_text have no default list, so each is null when the answer leaves it out;
     * each image gives a url.
     */
    private List<ImagesBean> images;
    private List<String> label_text;
    private String share_link;
    /**
     * Any value other than 1 means the task is not punched in the app.
     */
    private int is_use_punch;
    private int collect_status;

    public int getId() {
        return id;
    }

    public int getOid() {
        return oid;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getContents() {
        return contents;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getDistance() {
        return distance;
    }

    public String getPrice() {
        return price;
    }

    public String getHours() {
        return hours;
    }

    public int getSalary_method() {
        return salary_method;
    }

    public String getSalary_other_demand() {
        return salary_other_demand;
    }

    public String getWork_date() {
        return work_date;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public List<String> getLabel_text() {
        return label_text;
    }

    public String getShare_link() {
        return share_link;
    }

    public int getIs_use_punch() {
        return is_use_punch;
    }

    public int getCollect_status() {
        return collect_status;
    }

    /**
     * The change stays in this object; this class does not send it anywhere.
     */
    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }

    /**
     * A picture of the order.
     */
    public static class ImagesBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
