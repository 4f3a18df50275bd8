/*
 * Immutable map point: the constructor sets every value once and there are no setters.
 */
package ee.cysalin.com.bean;

/**
 * A point to mark on the map: a title, its position and the marker icon (a mipmap resource id, 0
 * when the server sent the point).
 */
public class MapMarkerBean {

    private String title;
    private double lat;
    private double lon;
    /**
     * Android never assigns resource id 0, so test for 0 before loading the icon.
     */
    private int icon;

    public String getTitle() {
        return title;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getIcon() {
        return icon;
    }

    public MapMarkerBean(String title, double lat, double lon, int icon) {
        this.title = title;
        this.lat = lat;
        this.lon = lon;
        this.icon = icon;
    }
}
