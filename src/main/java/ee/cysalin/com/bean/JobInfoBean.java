/*
 * Read-only matching state. lat and lon arrive as text, so parse them, for example with
 * Double.parseDouble, before using them as coordinates.
 */
package ee.cysalin.com.bean;

/**
 * The worker's job-matching state: status 0 not matching, 1 matching near address at lat/lon
 * (numbers as text).
 */
public class JobInfoBean {

    private int status;
    private String lat;
    private String lon;
    private String address;

    public int getStatus() {
        return status;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }
}
