// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): builds CameraUpdate
// moves for AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null, 0f, null, null);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return newLatLng(latLng);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, 0f, null, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, 0f, null, null);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, null, 1f, null, null);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, null, -1f, null, null);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate(null, null, amount, null, null);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(null, null, 0f, position, null);
    }

    /**
     * The padding argument is dropped in this stub, whereas AMap leaves that many pixels clear
     * between the bounds and the map's edges.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, 0f, null, bounds);
    }
}
