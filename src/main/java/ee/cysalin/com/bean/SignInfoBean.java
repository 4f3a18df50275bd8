/*
 * Carries the data of one interview sign-in: the company, the meeting date and hours as text, the
 * address with its target coordinates, the contact, the server's current time and the punch
 * window. The window is in epoch seconds but cur_date is formatted text. Checking the server time
 * against the window therefore means parsing cur_date first and dividing its milliseconds by 1000;
 * for example 1700000000000 ms becomes 1700000000 s before it is compared with punch_start_time
 * and punch_end_time.
 */
package ee.cysalin.com.bean;

/**
 * What the interview sign-in dialog needs. cur_date is yyyy-MM-dd HH:mm:ss server time;
 * punch_start_time and punch_end_time are epoch seconds; distance is the allowed range in metres.
 */
public class SignInfoBean {

    private String company;
    private String meet_date;
    private String start_time;
    private String end_time;
    private String province;
    private String city;
    private String area;
    private String address_info;
    /**
     * 0.0 on both axes when absent.
     */
    private double lat;
    private double lon;
    private String receiver;
    private String receiver_phone;
    private String cur_date;
    /**
     * Both bounds read 0 when absent.
     */
    private long punch_start_time;
    private long punch_end_time;
    private int distance;

    public String getCompany() {
        return company;
    }

    public String getMeet_date() {
        return meet_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress_info() {
        return address_info;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getCur_date() {
        return cur_date;
    }

    public long getPunch_start_time() {
        return punch_start_time;
    }

    public long getPunch_end_time() {
        return punch_end_time;
    }

    public int getDistance() {
        return distance;
    }
}
