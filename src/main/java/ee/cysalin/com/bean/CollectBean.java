/*
 * A list item for an adapter from the BaseRecyclerViewAdapterHelper library. It holds about fifty
 * order and job fields, mostly as Strings, with plain getters and setters. Through MultiItemEntity
 * it always reports view type 3, which the adapter uses to pick this item's layout. Only
 * getLabel_list adds any logic: it guards against a null list.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectBean implements MultiItemEntity {

    /**
     * Most fields are package-private, so same-package code can set them directly and skip the
     * setters. Only pay_type, grab_orders_tip and work_days are private.
     */
    int id;
    String uid;
    String title;
    String job_type;
    String order_no;
    String mission_no;
    String type;
    String duration;
    /**
     * Money amounts are Strings; callers must parse them before any arithmetic, and a null or
     * empty value will fail a numeric parse.
     */
    String total_settle;
    String total_fee;
    String per_salary;
    String per_fee;
    String fee_account;
    String insurance;
    String deal_insurance;
    String per_insurance_fee;
    /**
     * number is an int, while work_number is a String; the two are separate values and are not
     * synced.
     */
    int number;
    String gender;
    /**
     * The age bounds are two separate Strings; nothing here checks that age_s is at most age_e.
     */
    String age_s;
    String age_e;
    String contents;
    String mid;
    /**
     * Coordinates are stored as Strings and need parsing before any distance or map math.
     */
    String lon;
    String lat;
    int time_type;
    String start_time;
    String end_time;
    String need_interview;
    int matching;
    String updated_at;
    String created_at;
    String price;
    String benefit;
    /**
     * status is a String here, while AppealBean and ExcepApplyDetailBean use an int status.
     */
    String status;
    String payment_type;
    String work_number;
    /**
     * working_date and work_date are independent fields with separate accessors.
     */
    String working_date;
    String total_salary;
    int oid;
    String first_or_last_day;
    String work_date;
    String work_time;
    String address_id;
    int match_number;
    String insurance_fee;
    String distance;
    /**
     * Held as an int next to the String payment_type; the two are set separately.
     */
    private int pay_type;

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    private String grab_orders_tip;

    public void setGrab_orders_tip(String grab_orders_tip) {
        this.grab_orders_tip = grab_orders_tip;
    }

    public String getGrab_orders_tip() {
        return grab_orders_tip;
    }

    private int work_days;
    List<String> label_list;

    public void setLabel_list(List<String> label_list) {
        this.label_list = label_list;
    }

    public List<String> getLabel_list() {
        // A null list yields a fresh empty ArrayList that is not stored. Items added to that
        // returned list are lost, so use setLabel_list to attach labels.
        return label_list == null ? new ArrayList<>() : label_list;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public String getFirst_or_last_day() {
        return first_or_last_day;
    }

    public void setFirst_or_last_day(String first_or_last_day) {
        this.first_or_last_day = first_or_last_day;
    }

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }


    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }


    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMission_no() {
        return mission_no;
    }

    public void setMission_no(String mission_no) {
        this.mission_no = mission_no;
    }


    public int getMatching() {
        return matching;
    }

    public void setMatching(int matching) {
        this.matching = matching;
    }

    public String getWorking_date() {
        return working_date;
    }

    public void setWorking_date(String working_date) {
        this.working_date = working_date;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getPer_fee() {
        return per_fee;
    }

    public void setPer_fee(String per_fee) {
        this.per_fee = per_fee;
    }


    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAge_e() {
        return age_e;
    }

    public void setAge_e(String age_e) {
        this.age_e = age_e;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPer_insurance_fee() {
        return per_insurance_fee;
    }

    public void setPer_insurance_fee(String per_insurance_fee) {
        this.per_insurance_fee = per_insurance_fee;
    }


    public String getTotal_settle() {
        return total_settle;
    }

    public void setTotal_settle(String total_settle) {
        this.total_settle = total_settle;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getPer_salary() {
        return per_salary;
    }

    public void setPer_salary(String per_salary) {
        this.per_salary = per_salary;
    }

    public String getTotal_salary() {
        return total_salary;
    }

    public void setTotal_salary(String total_salary) {
        this.total_salary = total_salary;
    }

    public String getFee_account() {
        return fee_account;
    }

    public void setFee_account(String fee_account) {
        this.fee_account = fee_account;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getTime_type() {
        return time_type;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public String getDeal_insurance() {
        return deal_insurance;
    }

    public void setDeal_insurance(String deal_insurance) {
        this.deal_insurance = deal_insurance;
    }


    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getNeed_interview() {
        return need_interview;
    }

    public void setNeed_interview(String need_interview) {
        this.need_interview = need_interview;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getWork_number() {
        return work_number;
    }

    public void setWork_number(String work_number) {
        this.work_number = work_number;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setWork_days(int work_days) {
        this.work_days = work_days;
    }

    public int getWork_days() {
        return work_days;
    }

    @Override
    public int getItemType() {
        // Fixed at 3 for every instance, whatever the field values. A multi-type adapter must
        // register a layout for type 3, or these items cannot be bound.
        return 3;
    }


    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public int getMatch_number() {
        return match_number;
    }

    public void setMatch_number(int match_number) {
        this.match_number = match_number;
    }

    public String getAge_s() {
        return age_s;
    }

    public void setAge_s(String age_s) {
        this.age_s = age_s;
    }

    public String getInsurance_fee() {
        return insurance_fee;
    }

    public void setInsurance_fee(String insurance_fee) {
        this.insurance_fee = insurance_fee;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
