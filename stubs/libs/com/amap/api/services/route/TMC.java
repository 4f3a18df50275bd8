// Stand-in for the AMap search service (a network server that cannot be had here): traffic state
// of a stretch of a driving step ("畅通", "缓行", "拥堵", "严重拥堵" or "未知").
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class TMC {
    private int distance;
    private String status;
    private List<LatLonPoint> polyline = new ArrayList<>();

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline != null ? polyline : new ArrayList<LatLonPoint>();
    }
}
