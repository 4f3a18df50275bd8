/*
 * A serializable holder for the saved search settings. Apart from address, which can be replaced,
 * the fields are read-only.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * The saved settings of the limited-time order search (taskdemand). lat and lon are strings,
 * empty when unset; distance is in metres, 0 when unset.
 */
public class DayGoodConficationBean implements Serializable {

    /**
     * Strings, not numbers, so empty means unset. Parse them before any math.
     */
    private String lat;
    private String lon;
    private String address;
    /**
     * In metres, so 5000 means 5 km, and 0 means no distance filter.
     */
    private int distance;
    private int type;
    private int time_type;
    private int job_type;
    private int skill_label_id;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Lets the displayed address be replaced without touching the coordinates.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public int getDistance() {
        return distance;
    }

    public int getType() {
        return type;
    }

    public int getTime_type() {
        return time_type;
    }

    public int getJob_type() {
        return job_type;
    }

    public int getSkill_label_id() {
        return skill_label_id;
    }
}
