/*
 * Holds one order card as parsed from JSON; the order list rows read it, and the whole card is
 * written back when it changes. Only status can be changed here, so marking an order taken (status
 * 3) is the one edit the bean carries back. Everything else is read-only once parsed.
 */
package ee.cysalin.com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One order card in the chat's order list and on the order recommend screen. The cards are
 * written back into the message content with JSON.toJSONString, so every field has a getter.
 * status 3 means the user has taken it; gender 1 is male, 2 female, other values any;
 * work_type 1 is the day shift. label reads as an empty list while unset.
 */
public class ImOrderBean {

    private int id;
    private int status;
    private String title;
    /**
     * price, distance, work_date, work_time and the ages are text and are shown as received.
     */
    private String price;
    private int pay_type;
    private String grab_orders_tip;
    /**
     * is_worked, insurance and need_num are ints that read 0 when missing from the JSON.
     */
    private int is_worked;
    private String work_date;
    private String work_time;
    private int work_days;
    private int work_type;
    private String area;
    private String distance;
    private int insurance;
    private int need_num;
    private String age_s;
    private String age_e;
    private int gender;
    private List<String> label;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getGrab_orders_tip() {
        return grab_orders_tip;
    }

    public int getIs_worked() {
        return is_worked;
    }

    public String getWork_date() {
        return work_date;
    }

    public String getWork_time() {
        return work_time;
    }

    public int getWork_days() {
        return work_days;
    }

    public int getWork_type() {
        return work_type;
    }

    public String getArea() {
        return area;
    }

    public String getDistance() {
        return distance;
    }

    public int getInsurance() {
        return insurance;
    }

    public int getNeed_num() {
        return need_num;
    }

    public String getAge_s() {
        return age_s;
    }

    public String getAge_e() {
        return age_e;
    }

    public int getGender() {
        return gender;
    }

    public List<String> getLabel() {
        // While label is null, each call returns a new empty list, so items added to it are not
        // kept. Once label is set, the stored list itself comes back.
        return label == null ? new ArrayList<>() : label;
    }
}
