/*
 * Base of the route overlays, keeping every map object it creates so that the objects can be taken
 * off again. Subclasses draw only through addStationMarker, addPolyLine and addStartAndEndMarker,
 * which record the markers, the lines and every line point in the lists here. removeFromMap
 * empties those lists and zoomToSpan reads the collected points. zoomToSpan therefore covers the
 * route only between an addToMap and the next removeFromMap.
 */
package ee.cysalin.com.util.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the route overlays: a start and an end marker, one marker per route node and the
 * route lines. addToMap draws them; removeFromMap takes off everything this overlay drew;
 * zoomToSpan fits the camera to the whole route.
 */
public abstract class RouteOverlay {

    /**
     * Padding in pixels around the route when the camera is fitted to it.
     */
    private static final int SPAN_PADDING = 100;
    protected static final float LINE_WIDTH = 18f;

    protected final Context mContext;
    protected final AMap mAMap;
    protected final LatLng startPoint;
    protected final LatLng endPoint;

    private Marker startMarker;
    private Marker endMarker;
    /**
     * Held so that removeFromMap and setNodeIconVisibility can reach every node marker drawn,
     * whichever subclass drew it.
     */
    private final List<Marker> stationMarkers = new ArrayList<>();
    private final List<Polyline> allPolyLines = new ArrayList<>();
    /**
     * Every point drawn, for zoomToSpan.
     */
    private final List<LatLng> allPoints = new ArrayList<>();
    /**
     * Read each time a node marker is created, so markers added after setNodeIconVisibility(false)
     * start hidden as well.
     */
    private boolean nodeIconVisible = true;

    public RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        mContext = context;
        mAMap = aMap;
        // A null start or end stays null here; zoomToSpan then does nothing, and
        // addStartAndEndMarker skips that marker.
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    /**
     * Draws the route. Call removeFromMap first to replace an earlier drawing of the same overlay.
     */
    public abstract void addToMap();

    public void removeFromMap() {
        if (startMarker != null) {
            // Each field is nulled after removal, so a second removeFromMap in a row does nothing
            // more.
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
        // Cleared with the lines, so that a later addToMap does not add its points to those of the
        // earlier drawing.
        allPoints.clear();
    }

    /**
     * Moves the camera so that the start, the end and every drawn point are in view.
     */
    public void zoomToSpan() {
        // The bounds need both ends. Without the map, or without the start or the end, the camera
        // is left where it is.
        if (mAMap == null || startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : allPoints) {
            builder.include(point);
        }
        // The built bounds hold the start, the end and each line point. The camera is animated to
        // fit them with SPAN_PADDING pixels of margin on each side.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    /**
     * Shows or hides the node markers (not the start and end markers), also those already drawn.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected void addStartAndEndMarker() {
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        }
    }

    /**
     * A node of the route (a turn, a stop), shown only while node icons are visible.
     */
    protected void addStationMarker(LatLonPoint point, String title, String snippet) {
        if (point == null) {
            return;
        }
        // The anchor at (0.5, 0.5) centres the icon on the point, so the node sits on the line
        // rather than above it.
        Marker marker = mAMap.addMarker(new MarkerOptions().position(toLatLng(point))
                .title(title).snippet(snippet).visible(nodeIconVisible)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        stationMarkers.add(marker);
    }

    /**
     * One line through the points; fewer than two points draw nothing.
     */
    protected void addPolyLine(List<LatLonPoint> points, int color) {
        // A skipped list adds nothing to allPoints either, so it does not widen zoomToSpan. For
        // example, a one-point segment is neither drawn nor framed.
        if (points == null || points.size() < 2) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        // The converted points are recorded before the line is added, so zoomToSpan sees every
        // point of every line drawn.
        allPoints.addAll(latLngs);
        allPolyLines.add(mAMap.addPolyline(new PolylineOptions().addAll(latLngs).color(color).width(LINE_WIDTH)));
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        // The AMap search type is converted to the map type field by field; null maps to null,
        // which callers check for.
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
