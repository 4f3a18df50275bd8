/*
 * Holds the full state of one order as mutable fields: coordinates as doubles, times as longs,
 * nested salary, appeal and section-time objects, and many text values. Accessors pass values
 * through unchanged with two exceptions that shape what callers see: getStatus folds status 2 into
 * 0, and getLabel_list substitutes an empty list for null. Several groups of fields describe
 * overlapping facts, such as the appeal object and the has_appeal, appeal_able and appeal_status
 * numbers. No method keeps them consistent, so whoever fills the object must set each one.
 */
package ee.cysalin.com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are package-private, so code in ee.cysalin.com.bean can read them directly and bypass
 * both the status mapping in getStatus and the empty-list fallback in getLabel_list.
 */
public class OrderDetailBean {

    String address;
    String company_name;
    /**
     * Coordinates are doubles defaulting to 0.0, so an unset value reads as 0.0 and cannot be told
     * apart from a real 0.0. There are two separate pairs, and nothing links the work_address pair
     * to the job_demands pair.
     */
    double work_address_lat;
    double work_address_lon;
    double job_demands_lat;
    double job_demands_lon;
    String contact_ren;
    String contact_ren_phone;
    String order_no;
    String release_time;
    /**
     * deduction_fee, price, duration, punch_duration and buckle_duration are doubles, while
     * per_salary is a string. None is derived from another, so any total must be computed by the
     * caller.
     */
    double deduction_fee;
    int id;
    WorkSalaryInfo work_salary_info;
    /**
     * Raw status as set; package code reading this field directly sees 2 where getStatus returns
     * 0.
     */
    int status;
    String title;
    String job_type;
    /**
     * time_type is a string and time_types an int; they are stored independently, and neither is
     * computed from the other.
     */
    String time_type;
    int time_types;
    boolean insurance;
    String cancel_time;
    String cancel_remark;
    /**
     * cancel_type is a String here, whereas OffLineOrderBean keeps its cancel_type as an int, so
     * values copied between them need conversion.
     */
    String cancel_type;
    List<String> img;
    String work_date;
    String work;
    /**
     * start_time, end_time and display_service_time are longs defaulting to 0, which also stands
     * for unset; this class does not fix their unit.
     */
    long start_time;
    long end_time;
    String distance;
    String work_time;
    int oid;
    double duration;
    /**
     * go_work and off_work are nested lists whose inner shape is not checked here. Either may be
     * null, and the getters return them without copying.
     */
    List<List<String>> go_work;
    List<List<String>> off_work;
    List<OrderDetailBean_SectionTime> section_time;
    String created_time;
    int uid;
    long display_service_time;
    String per_salary;
    double price;
    /**
     * May be null even when has_appeal or appeal_status is non-zero, since each is set separately.
     */
    OrderDetailBean_Appeal appeal;
    int has_appeal;
    int type;
    double punch_duration;
    double buckle_duration;
    int appeal_able;
    String diff_day;
    List<String> label_list;
    String address_short;
    String description;
    String time_type_name;
    /**
     * grab_orders_tip, share_address, work_days, contents, number and match_number are private,
     * unlike the surrounding fields, so package code must go through their accessors.
     */
    private String grab_orders_tip;
    String payment_type;
    private String share_address;
    int pay_type;
    private int work_days;//工作天数
    String linkman_position;
    private String contents;
    private int number;
    private int match_number;
    int appeal_status;


    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getLinkman_position() {
        return linkman_position;
    }

    public void setLinkman_position(String linkman_position) {
        this.linkman_position = linkman_position;
    }

    public void setWork_days(int work_days) {
        this.work_days = work_days;
    }

    public int getWork_days() {
        return work_days;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setShare_address(String share_address) {
        this.share_address = share_address;
    }

    public String getShare_address() {
        return share_address;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setGrab_orders_tip(String grab_orders_tip) {
        this.grab_orders_tip = grab_orders_tip;
    }

    public String getGrab_orders_tip() {
        return grab_orders_tip;
    }

    public void setTime_type_name(String time_type_name) {
        this.time_type_name = time_type_name;
    }

    public String getTime_type_name() {
        return time_type_name;
    }

    /**
     * Storing null is allowed, because readers using getLabel_list still get a non-null list.
     */
    public void setLabel_list(List<String> label_list) {
        this.label_list = label_list;
    }

    /**
     * When label_list is null, this returns a new empty ArrayList on every call without storing
     * it, so items added to that list are lost and the field stays null.
     * OffLineOrderBean.getLabel_text, by contrast, keeps the list it creates. When the field is
     * set, the stored list itself is returned.
     */
    public List<String> getLabel_list() {
        return label_list != null ? label_list : new ArrayList<>();
    }

    public void setAddress_short(String address_short) {
        this.address_short = address_short;
    }

    public String getAddress_short() {
        return address_short;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDiff_day(String diff_day) {
        this.diff_day = diff_day;
    }

    public String getDiff_day() {
        return diff_day;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * insurance is the only boolean field and defaults to false.
     */
    public boolean isInsurance() {
        return insurance;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getCancel_remark() {
        return cancel_remark;
    }

    public void setCancel_remark(String cancel_remark) {
        this.cancel_remark = cancel_remark;
    }

    public String getCancel_type() {
        return cancel_type;
    }

    public void setCancel_type(String cancel_type) {
        this.cancel_type = cancel_type;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getTime_type() {
        return time_type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public int getTime_types() {
        return time_types;
    }

    public void setTime_types(int time_types) {
        this.time_types = time_types;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Maps status 2 to 0 and returns every other value unchanged, so callers cannot tell the two
     * apart through this getter. After setStatus(2) it returns 0, after setStatus(3) it returns 3,
     * and an unset status also yields 0.
     */
    public int getStatus() {
        if (status == 2)
            return 0;
        else
            return status;
    }

    /**
     * Stores the value as given, including 2; the remapping happens only when reading through
     * getStatus.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPer_salary() {
        return per_salary;
    }

    public void setPer_salary(String per_salary) {
        this.per_salary = per_salary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getWork_address_lat() {
        return work_address_lat;
    }

    public void setWork_address_lat(double work_address_lat) {
        this.work_address_lat = work_address_lat;
    }

    public double getWork_address_lon() {
        return work_address_lon;
    }

    public void setWork_address_lon(double work_address_lon) {
        this.work_address_lon = work_address_lon;
    }

    public double getJob_demands_lat() {
        return job_demands_lat;
    }

    public void setJob_demands_lat(double job_demands_lat) {
        this.job_demands_lat = job_demands_lat;
    }

    public double getJob_demands_lon() {
        return job_demands_lon;
    }

    public void setJob_demands_lon(double job_demands_lon) {
        this.job_demands_lon = job_demands_lon;
    }

    public String getContact_ren() {
        return contact_ren;
    }

    public void setContact_ren(String contact_ren) {
        this.contact_ren = contact_ren;
    }

    public String getContact_ren_phone() {
        return contact_ren_phone;
    }

    public void setContact_ren_phone(String contact_ren_phone) {
        this.contact_ren_phone = contact_ren_phone;
    }

    /**
     * Returns img without a null fallback, unlike getLabel_list, so callers must check before
     * iterating.
     */
    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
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

    public double getDeduction_fee() {
        return deduction_fee;
    }

    public void setDeduction_fee(double deduction_fee) {
        this.deduction_fee = deduction_fee;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public List<List<String>> getGo_work() {
        return go_work;
    }

    public void setGo_work(List<List<String>> go_work) {
        this.go_work = go_work;
    }

    public List<List<String>> getOff_work() {
        return off_work;
    }

    public void setOff_work(List<List<String>> off_work) {
        this.off_work = off_work;
    }

    /**
     * Returns the section list as stored; it may be null, and changes made through it alter this
     * object.
     */
    public List<OrderDetailBean_SectionTime> getSection_time() {
        return section_time;
    }

    public void setSection_time(List<OrderDetailBean_SectionTime> section_time) {
        this.section_time = section_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the nested WorkSalaryInfo as stored, possibly null; nothing here fills or checks it.
     */
    public WorkSalaryInfo getWork_salary_info() {
        return work_salary_info;
    }

    public void setWork_salary_info(WorkSalaryInfo work_salary_info) {
        this.work_salary_info = work_salary_info;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public long getDisplay_service_time() {
        return display_service_time;
    }

    public void setDisplay_service_time(long display_service_time) {
        this.display_service_time = display_service_time;
    }

    /**
     * May return null; has_appeal, appeal_able and appeal_status are separate ints and are not
     * updated by setAppeal.
     */
    public OrderDetailBean_Appeal getAppeal() {
        return appeal;
    }

    public void setAppeal(OrderDetailBean_Appeal appeal) {
        this.appeal = appeal;
    }

    public int getHas_appeal() {
        return has_appeal;
    }

    public void setHas_appeal(int has_appeal) {
        this.has_appeal = has_appeal;
    }

    public double getPunch_duration() {
        return punch_duration;
    }

    public void setPunch_duration(double punch_duration) {
        this.punch_duration = punch_duration;
    }

    public double getBuckle_duration() {
        return buckle_duration;
    }

    public void setBuckle_duration(double buckle_duration) {
        this.buckle_duration = buckle_duration;
    }

    public int getAppeal_able() {
        return appeal_able;
    }

    public void setAppeal_able(int appeal_able) {
        this.appeal_able = appeal_able;
    }

    public int getAppeal_status() {
        return appeal_status;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getMatch_number() {
        return match_number;
    }

    public void setMatch_number(int match_number) {
        this.match_number = match_number;
    }

    /**
     * Stores appeal_status as given; OrderDetailBean_Appeal carries its own string status, which
     * this value does not track.
     */
    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }
}
