/*
 * Mutable latitude and longitude pair, filled through either constructor or the setters.
 */
package ee.cysalin.com.bean;

/**
 * A saved location, stored as JSON with fastjson (so it keeps a no-argument constructor and
 * setters).
 */
public class PointBean {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Leaves both values at 0.0 until the setters run.
     */
    public PointBean() {
    }

    public PointBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
