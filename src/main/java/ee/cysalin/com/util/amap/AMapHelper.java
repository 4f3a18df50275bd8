/*
 * Sits between one map screen and its map: the base class delivers location results, and this
 * class turns them into map state (current point, location marker, centre pin) while forwarding
 * camera, click and marker events to the same OnMapListener. Every method that touches the map
 * returns early when no AMap was given, so the Activity-only constructor works for locating alone.
 * Positions come in three ways: setCurrentLatLng draws the marker and moves the camera,
 * setCurrentMineLatLng only records the point, and setFindWorkLatLng records the point and centres
 * the map. destroy runs the base cleanup, then removes both markers and clears the sensor's
 * marker.
 */
package ee.cysalin.com.util.amap;

import android.app.Activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import ee.cysalin.com.bean.MapMarkerBean;

/**
 * Location plus map helper for the map screens. Locating, reverse geocoding and the
 * success/error callbacks are those of APunchLocationHelper; on top of that it keeps the user's
 * point, city and city code, moves the camera, draws the centre pin and passes the map's camera,
 * click and marker events to one OnMapListener. Built with (Activity) only it has no map and just
 * locates.
 */
public class AMapHelper extends APunchLocationHelper implements AMap.OnCameraChangeListener,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    /**
     * Zoom used when the camera jumps to the user's position.
     */
    private static final float DEFAULT_ZOOM = 16f;

    /**
     * Null with the Activity-only constructor; every map method checks it first.
     */
    private AMap mAMap;
    /**
     * Only handed the marker to turn; registering the sensor listener is not done here.
     */
    private SensorEventHelper mSensorHelper;
    /**
     * Kept as the subtype so that map events can be forwarded; the base class keeps its own
     * reference for the location callbacks.
     */
    private OnMapListener mMapListener;

    /**
     * Only stored and returned here; nothing in this class fills city or cityCode.
     */
    private String city;
    private String cityCode;
    /**
     * Null until the first position is set, which callers use as "own position not known yet".
     */
    private LatLng currentMineLatLng;
    /**
     * True: only the centre pin is drawn. False: the user's position also gets a marker, turned by
     * the sensor helper when there is one.
     */
    private boolean onlyShowPoint = false;
    /**
     * Separate slots, centre pin from showMarkerByRemoveSelf and location marker from
     * setCurrentLatLng, so replacing one never removes the other.
     */
    private Marker centerMarker;
    private Marker locationMarker;

    public AMapHelper(Activity activity) {
        super(activity);
    }

    /**
     * The sensor helper may be null (no turning location marker).
     */
    public AMapHelper(Activity activity, AMap aMap, SensorEventHelper sensorHelper) {
        super(activity);
        mAMap = aMap;
        mSensorHelper = sensorHelper;
        if (mAMap != null) {
            // This object is registered once, so later listener changes go through
            // setOnMapListener and not through the map.
            mAMap.setOnCameraChangeListener(this);
            mAMap.setOnMapClickListener(this);
            mAMap.setOnMarkerClickListener(this);
        }
    }

    /**
     * Receives the location results as well as the map events. Null detaches it.
     */
    public void setOnMapListener(OnMapListener listener) {
        mMapListener = listener;
        // The base class needs the listener too, so that the location callbacks and the map events
        // reach the same object.
        super.setOnMapListener(listener);
    }

    public void setOnlyShowPoint(boolean onlyShowPoint) {
        // Affects only later setCurrentLatLng calls; a location marker already drawn stays on the
        // map.
        this.onlyShowPoint = onlyShowPoint;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public LatLng getCurrentMineLatLng() {
        return currentMineLatLng;
    }

    /**
     * Only records the point (the screens call it as the camera settles); the camera is not moved.
     */
    public void setCurrentMineLatLng(double lat, double lon) {
        // A new LatLng each time, so references returned earlier by getCurrentMineLatLng keep the
        // old point.
        currentMineLatLng = new LatLng(lat, lon);
    }

    /**
     * The user's located position: it becomes the current point and the camera jumps there at
     * DEFAULT_ZOOM. Unless only the point is shown, a location marker is drawn there too.
     */
    public void setCurrentLatLng(double lat, double lon) {
        // Recorded before the map check, so a helper without a map still remembers the position.
        currentMineLatLng = new LatLng(lat, lon);
        if (mAMap == null) {
            return;
        }
        if (!onlyShowPoint) {
            // The old marker is removed first, so repeated locating leaves only one location
            // marker.
            if (locationMarker != null) {
                locationMarker.remove();
            }
            // Anchored at its centre, so the icon sits on the point and turns around it.
            locationMarker = mAMap.addMarker(new MarkerOptions()
                    .position(currentMineLatLng)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            if (mSensorHelper != null) {
                // The sensor helper keeps only the latest marker, so it must be told each time the
                // marker is recreated.
                mSensorHelper.setCurrentMarker(locationMarker);
            }
        }
        // newLatLngZoom also resets the zoom, unlike animateMapCenter, which keeps the user's
        // zoom.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentMineLatLng, DEFAULT_ZOOM));
    }

    /**
     * The point work is searched around: it becomes the current point and the map is centred on
     * it.
     */
    public void setFindWorkLatLng(double lat, double lon) {
        // The camera moves through animateMapCenter, so no location marker is drawn and the zoom
        // stays.
        setCurrentMineLatLng(lat, lon);
        animateMapCenter(currentMineLatLng);
    }

    /**
     * Moves the camera to the point at the current zoom.
     */
    public void animateMapCenter(LatLng latLng) {
        if (mAMap != null && latLng != null) {
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * Replaces the centre pin: the previous one is removed and a new one is drawn at the bean's
     * point with its title and icon (the default marker when the icon is 0).
     */
    public void showMarkerByRemoveSelf(MapMarkerBean bean) {
        if (mAMap == null || bean == null) {
            return;
        }
        if (centerMarker != null) {
            // Removing before adding keeps at most one centre pin on the map.
            centerMarker.remove();
        }
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(bean.getLat(), bean.getLon()))
                .title(bean.getTitle())
                .icon(bean.getIcon() != 0 ? BitmapDescriptorFactory.fromResource(bean.getIcon())
                        : BitmapDescriptorFactory.defaultMarker());
        centerMarker = mAMap.addMarker(options);
    }

    /**
     * The pin drawn by the last showMarkerByRemoveSelf, or null.
     */
    public Marker getCenterMarker() {
        return centerMarker;
    }

    /**
     * Stops locating and removes the markers this helper drew. The listener stays set.
     */
    @Override
    public void destroy() {
        // The base cleanup runs first; the markers are then removed and forgotten, so a second
        // destroy leaves them alone.
        super.destroy();
        if (centerMarker != null) {
            centerMarker.remove();
            centerMarker = null;
        }
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
        if (mSensorHelper != null) {
            // Clears the marker reference so the sensor stops turning a marker that is no longer
            // on the map.
            mSensorHelper.setCurrentMarker(null);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (mMapListener != null) {
            // Fired repeatedly while the camera moves; without a listener the event is dropped.
            mMapListener.onCameraChange(cameraPosition);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (mMapListener != null) {
            mMapListener.onCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (mMapListener != null) {
            mMapListener.onMapClick(latLng);
        }
    }

    /**
     * Without a listener the tap is not consumed, so the map's default handling runs.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return mMapListener != null && mMapListener.onMarkerClick(marker);
    }

    /**
     * The location callbacks of APunchLocationHelper.OnMapListener plus the map's camera, click
     * and marker events.
     */
    public interface OnMapListener extends APunchLocationHelper.OnMapListener {

        /**
         * Called for each step of a camera move.
         */
        void onCameraChange(CameraPosition cameraPosition);

        /**
         * Called once the camera has stopped.
         */
        void onCameraChangeFinish(CameraPosition cameraPosition);

        void onMapClick(LatLng latLng);

        /**
         * Return true to consume the tap.
         */
        boolean onMarkerClick(Marker marker);
    }
}
