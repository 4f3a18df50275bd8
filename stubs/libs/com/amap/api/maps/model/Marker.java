// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): a marker added with
// AMap.addMarker; it keeps its state, and remove() takes it off the map.
package com.amap.api.maps.model;

import java.util.concurrent.atomic.AtomicInteger;

public class Marker {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object object;
    private float anchorU;
    private float anchorV;
    private float rotateAngle;
    private float zIndex;
    private boolean visible;
    private boolean draggable;
    private boolean flat;
    private boolean infoWindowEnable;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(MarkerOptions options) {
        id = "Marker" + NEXT_ID.incrementAndGet();
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        rotateAngle = options.getRotateAngle();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        draggable = options.isDraggable();
        flat = options.isFlat();
        infoWindowEnable = options.isInfoWindowEnable();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    /** Same as setRotateAngle. */
    public void setRotation(float rotation) {
        this.rotateAngle = rotation;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Does nothing in this stub; in AMap it draws the marker above the other markers on the map.
     */
    public void setToTop() {
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    /** Marks the info window as shown (nothing is drawn); ignored when it is disabled. */
    public void showInfoWindow() {
        if (infoWindowEnable && !removed) {
            infoWindowShown = true;
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Takes the marker off its map; AMap.getMapScreenMarkers no longer lists it. */
    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    public void destroy() {
        remove();
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && id.equals(((Marker) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
