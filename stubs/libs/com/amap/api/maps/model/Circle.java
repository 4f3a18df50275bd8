// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): a circle added with
// AMap.addCircle; it keeps its state, and remove() takes it off the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class Circle {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id;
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private boolean visible;
    private boolean removed;

    public Circle(CircleOptions options) {
        id = "Circle" + NEXT_ID.incrementAndGet();
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
        visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** True when the point lies within radius metres of the centre. */
    public boolean contains(LatLng point) {
        return center != null && point != null && AMapUtils.calculateLineDistance(center, point) <= radius;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
