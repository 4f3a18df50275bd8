// Stand-in for the AMap search service (a network server that cannot be had here): an input-tips
// request: the keyword typed so far and the city (name, city code or adcode).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class InputtipsQuery {
    private String keyword;
    private String city;
    private boolean cityLimit;
    private String type;
    private LatLonPoint location;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }

    /** True keeps the tips to the query's city. */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public boolean getCityLimit() {
        return cityLimit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    public LatLonPoint getLocation() {
        return location;
    }
}
