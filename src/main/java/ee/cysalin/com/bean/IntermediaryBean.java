/*
 * Maps one medium recruitment of the home list from JSON into read-only fields for the list rows.
 * There are no setters, so values stay as parsed.
 */
package ee.cysalin.com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One medium (agency) recruitment of the home list. distance is in metres; tags reads as an
 * empty list while unset. interview_status 0 means the user has not signed up.
 */
public class IntermediaryBean {

    private int id;
    private String title;
    /**
     * tag is a single string and tags a list; both are kept as sent.
     */
    private String tag;
    private List<String> tags;
    private String wages;
    private String gather_at;
    private int distance;
    private String province;
    private String city;
    private String area;
    private String address_info;
    /**
     * lat and lon are doubles, so a missing coordinate reads as 0.0, not null.
     */
    private double lat;
    private double lon;
    private int uid;
    private String real_name;
    private String head_img;
    /**
     * interview_status is an int, so a reply without it reads 0, the not-signed-up state.
     */
    private int interview_status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getTags() {
        // A null tags gives a new empty list on each call, so adding to it changes nothing. Once
        // tags is set, the stored list comes back.
        return tags == null ? new ArrayList<>() : tags;
    }

    public String getWages() {
        return wages;
    }

    public String getGather_at() {
        return gather_at;
    }

    public int getDistance() {
        return distance;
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

    public int getUid() {
        return uid;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getInterview_status() {
        return interview_status;
    }
}
