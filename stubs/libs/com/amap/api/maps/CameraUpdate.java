// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): a camera move, applied
// by AMap.moveCamera/animateCamera to the current CameraPosition.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final float zoomBy;
    private final CameraPosition position;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, Float zoom, float zoomBy, CameraPosition position, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.position = position;
        this.bounds = bounds;
    }

    /** The camera after this move, starting from current. */
    CameraPosition apply(CameraPosition current) {
        if (position != null) {
            return position;
        }
        if (bounds != null) {
            return new CameraPosition(bounds.getCenter(), zoomForBounds(bounds), current.tilt, current.bearing);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom + zoomBy;
        return new CameraPosition(newTarget, AMap.clampZoom(newZoom), current.tilt, current.bearing);
    }

    /**
     * Zoom level at which the bounds fit a nominal 1080 x 1920 px view of 256 px tiles (a flat
     * approximation; padding is ignored).
     */
    private static float zoomForBounds(LatLngBounds bounds) {
        double lonSpan = Math.abs(bounds.northeast.longitude - bounds.southwest.longitude);
        double latSpan = Math.abs(bounds.northeast.latitude - bounds.southwest.latitude);
        double zLon = lonSpan > 0 ? log2(1080d * 360d / (256d * lonSpan)) : AMap.MAX_ZOOM;
        double zLat = latSpan > 0 ? log2(1920d * 180d / (256d * latSpan)) : AMap.MAX_ZOOM;
        return AMap.clampZoom((float) Math.floor(Math.min(zLon, zLat)));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
