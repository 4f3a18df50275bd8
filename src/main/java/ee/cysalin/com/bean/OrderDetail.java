/*
 * Holds one order's detail values as mutable fields, each exposed through a plain getter and
 * setter that store and return the value unchanged. Most values, including the coordinates and
 * fee, are kept as strings, so any arithmetic or numeric use needs parsing by the caller. Nothing
 * ties related fields together: a value and its *_text counterpart, such as pre_fee and
 * pre_fee_text, are set independently and can disagree.
 */
package ee.cysalin.com.bean;

import java.util.List;

//订单详情
public class OrderDetail {

    /**
     * work_address and address are separate fields with no link between them; each getter returns
     * only its own value.
     */
    private String work_address;
    private String distance_text;
    private String title;
    private String duration_text;
    private String work_text;
    private String insurance_text;
    private String share_text;
    private String is_do_text;
    private String price_text;
    private String pre_fee_text;
    private String company_name;
    private String address;
    /**
     * pre_fee is a string like most fields here; a caller needing a number must parse it and
     * handle null or unparsable text.
     */
    private String pre_fee;
    private int id;
    /**
     * lon and lat are strings, not numbers, and may be null or unparsable; callers must convert
     * them and handle failure before any numeric use.
     */
    private String lon;
    private String lat;
    private String contact_ren;
    private String linkman_position;
    private String contact_ren_phone;
    private String release_time;
    private String order_no;

    private String work_date;
    private String contents;//工作内容
    private String other_contents;//其他说明
    private String work_time;
    /**
     * pay_type, id and days are the only int fields; each defaults to 0 when unset, which cannot
     * be told apart from an explicit 0.
     */
    private int pay_type;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWork_address() {
        return work_address;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    /**
     * Declared here rather than with the other fields; with no initializer, its position does not
     * change behavior.
     */
    private String work_date_text;

    /**
     * work_date and work_date_text are stored separately; setting one never updates the other.
     */
    public String getWork_date_text() {
        return work_date_text;
    }

    public void setWork_date_text(String work_date_text) {
        this.work_date_text = work_date_text;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getOther_contents() {
        return other_contents;
    }

    public void setOther_contents(String other_contents) {
        this.other_contents = other_contents;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration_text() {
        return duration_text;
    }

    public void setDuration_text(String duration_text) {
        this.duration_text = duration_text;
    }

    public String getWork_text() {
        return work_text;
    }

    public void setWork_text(String work_text) {
        this.work_text = work_text;
    }

    public String getInsurance_text() {
        return insurance_text;
    }

    public void setInsurance_text(String insurance_text) {
        this.insurance_text = insurance_text;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getIs_do_text() {
        return is_do_text;
    }

    public void setIs_do_text(String is_do_text) {
        this.is_do_text = is_do_text;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Like work_date_text, this field is placed after its accessors, which is legal because fields
     * are visible throughout the class body.
     */
    private int days;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPre_fee() {
        return pre_fee;
    }

    public void setPre_fee(String pre_fee) {
        this.pre_fee = pre_fee;
    }

    public String getPre_fee_text() {
        return pre_fee_text;
    }

    public void setPre_fee_text(String pre_fee_text) {
        this.pre_fee_text = pre_fee_text;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getContact_ren() {
        return contact_ren;
    }

    public void setContact_ren(String contact_ren) {
        this.contact_ren = contact_ren;
    }

    public String getLinkman_position() {
        return linkman_position;
    }

    public void setLinkman_position(String linkman_position) {
        this.linkman_position = linkman_position;
    }

    public String getContact_ren_phone() {
        return contact_ren_phone;
    }

    public void setContact_ren_phone(String contact_ren_phone) {
        this.contact_ren_phone = contact_ren_phone;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    /**
     * imgs has no null fallback, so callers iterating it must check for null first.
     */
    private List<String> imgs;

    /**
     * Returns the stored list reference, so changes made through it alter this object.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
