/*
 * A read-only holder for the fields of an interview invitation message's JSON content.
 */
package ee.cysalin.com.bean;

/**
 * The JSON content of an interview invitation message. meet_start_time and meet_end_time are
 * in seconds.
 */
public class ChatMsgContentBean {

    private String title;
    /**
     * Salaries are kept as strings, exactly as received, with no numeric parsing here.
     */
    private String min_expect_salary;
    private String max_expect_salary;
    private String meet_date;
    /**
     * These are seconds, so they need multiplying by 1000 for millisecond APIs. For example, 3600
     * becomes 3600000.
     */
    private long meet_start_time;
    private long meet_end_time;
    private String address_info;
    /**
     * lat and lon are doubles, so the meeting place's coordinates default to 0.0.
     */
    private double lat;
    private double lon;
    /**
     * The recruitment the invitation belongs to.
     */
    private int recruitment_id;

    public String getTitle() {
        return title;
    }

    public String getMin_expect_salary() {
        return min_expect_salary;
    }

    public String getMax_expect_salary() {
        return max_expect_salary;
    }

    public String getMeet_date() {
        return meet_date;
    }

    public long getMeet_start_time() {
        return meet_start_time;
    }

    public long getMeet_end_time() {
        return meet_end_time;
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

    public int getRecruitment_id() {
        return recruitment_id;
    }
}
