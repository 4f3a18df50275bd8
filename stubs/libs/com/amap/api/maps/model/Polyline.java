// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): a line added with
// AMap.addPolyline; it keeps its points and style, and remove() takes it off the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Copies only the points, width, colour, dotted flag, visibility and z-index. The options'
 * per-segment colours, gradient, texture, geodesic flag and transparency are dropped, though the
 * SDK draws the line with them.
 */
public class Polyline {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id;
    private List<LatLng> points;
    private float width;
    private int color;
    private boolean dottedLine;
    private boolean visible;
    private float zIndex;
    private boolean removed;

    public Polyline(PolylineOptions options) {
        id = "Polyline" + NEXT_ID.incrementAndGet();
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        dottedLine = options.isDottedLine();
        visible = options.isVisible();
        zIndex = options.getZIndex();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = points != null ? new ArrayList<>(points) : new ArrayList<LatLng>();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
