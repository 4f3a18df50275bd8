// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): the map controller of a
// MapView/TextureMapView. Nothing is drawn; it keeps the overlays added to it (markers, polylines,
// circles), the camera, the UI settings, the my-location state and the listeners. Camera changes
// and the map-loaded event reach the listeners on the main looper.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();

    /** The SDK's documented start camera: Beijing at zoom 10. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean loaded;

    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private boolean firstFixCentered;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            onMyLocation(location);
        }
    };

    AMap() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Called by the map view after onCreate: onMapLoaded once, on the main looper. */
    void dispatchLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    return;
                }
                loaded = true;
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    /** Called by the map view's onDestroy: stops my-location updates. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        deactivateLocation();
    }

    /** A tap on the placeholder counts as a map click at the camera's target. */
    void dispatchMapClick() {
        // The click always reports the camera's target rather than the point tapped, which the SDK
        // would give.
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(cameraPosition.target);
        }
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options != null ? options : new MarkerOptions());
        markers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        if (options == null) {
            return added;
        }
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
        }
        if (moveToCenter && !added.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLng(added.get(0).getPosition()));
        }
        return added;
    }

    /** The markers still on the map (not removed), in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // The SDK returns only the markers inside the visible area. Here the camera is not looked
        // at, so every marker not removed is returned, even one far off screen.
        prune(markers);
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options != null ? options : new PolylineOptions());
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options != null ? options : new CircleOptions());
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, polyline and circle. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        for (Polyline polyline : new ArrayList<>(polylines)) {
            polyline.remove();
        }
        for (Circle circle : new ArrayList<>(circles)) {
            circle.remove();
        }
        markers.clear();
        polylines.clear();
        circles.clear();
    }

    /** The my-location dot is not an overlay here, so both forms clear the same things. */
    public void clear(boolean isKeepMyLocationOverlay) {
        clear();
    }

    private static void prune(List<?> overlays) {
        Iterator<?> it = overlays.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            boolean removed = o instanceof Marker ? ((Marker) o).isRemoved()
                    : o instanceof Polyline ? ((Polyline) o).isRemoved()
                    : o instanceof Circle && ((Circle) o).isRemoved();
            if (removed) {
                it.remove();
            }
        }
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update);
        finish(callback);
    }

    /**
     * The duration is ignored: the camera jumps at once and onFinish is posted, whereas the SDK
     * moves the camera over the given time and then calls onFinish.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        applyCamera(update);
        finish(callback);
    }

    private void finish(final CancelableCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    /**
     * Moves the camera at once. When the position really changes, onCameraChange and then
     * onCameraChangeFinish follow on the main looper with the new position.
     */
    private void applyCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        final CameraPosition next = update.apply(cameraPosition);
        if (next == null || next.equals(cameraPosition)) {
            return;
        }
        cameraPosition = next;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(next);
                    onCameraChangeListener.onCameraChangeFinish(next);
                }
            }
        });
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    // ---- settings ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    // ---- my location ----

    public void setLocationSource(LocationSource source) {
        if (source != locationSource) {
            deactivateLocation();
        }
        locationSource = source;
        if (myLocationEnabled) {
            activateLocation();
        }
    }

    /**
     * With a LocationSource set, true activates it (the map receives its fixes) and false
     * deactivates it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        // Without a LocationSource, enabling does nothing here. The SDK then locates by itself and
        // shows the my-location dot.
        if (enabled) {
            activateLocation();
        } else {
            deactivateLocation();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style != null ? style : new MyLocationStyle();
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** The last fix the LocationSource delivered, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    private void activateLocation() {
        if (locationSource != null && !locationActive) {
            locationActive = true;
            firstFixCentered = false;
            locationSource.activate(myLocationListener);
        }
    }

    private void deactivateLocation() {
        if (locationSource != null && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    /**
     * Stores the fix, moves the camera as the style's type asks (LOCATE: first fix only; FOLLOW
     * and the rotate types: every fix; SHOW and the NO_CENTER types: never) and tells the
     * my-location listener.
     */
    private void onMyLocation(Location location) {
        if (location == null || !locationActive) {
            return;
        }
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        boolean center = type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE
                || (type == MyLocationStyle.LOCATION_TYPE_LOCATE && !firstFixCentered);
        if (center) {
            firstFixCentered = true;
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        if (onMyLocationChangeListener != null) {
            onMyLocationChangeListener.onMyLocationChange(location);
        }
    }

    // ---- listeners ----

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        // The marker-click, info-window-click and info-window-adapter listeners are only stored
        // and never called by this stub, while the SDK calls them on marker taps and when showing
        // an info window.
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
