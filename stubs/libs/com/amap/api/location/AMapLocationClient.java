// Stand-in for the AMap location SDK (native positioning, network; not runnable here): the
// location client. startLocation reports a fix to the listeners on the main looper: once when the
// option is once-only (onceLocation or onceLocationLatest), otherwise again every interval until
// stopLocation/onDestroy. The position is the device's fix, given by runs and tests in the system
// property "amap.location" as "lat,lon" (read at each fix); unset or unreadable, it is
// 22.5431,114.0579. Address fields come from the nearest entry of the local place table.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** System property holding the device's position as "lat,lon". */
    public static final String LOCATION_PROPERTY = "amap.location";
    static final double DEFAULT_LAT = 22.5431;
    static final double DEFAULT_LON = 114.0579;

    /**
     * These flags are only stored. The constructor never checks them, so a client works here
     * without privacy consent, while the SDK's constructor throws until privacy has been shown and
     * agreed.
     */
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnownLocation;
    private boolean started;
    private boolean backgroundEnabled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentFix(option.isNeedAddress());
            lastKnownLocation = location;
            boolean once = option.isOnceLocation() || option.isOnceLocationLatest();
            if (once) {
                started = false;
            }
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
            if (started && !once) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
    }

    public static void updatePrivacyShow(Context context, boolean isShow, boolean isContains) {
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    /** Adds a listener (the same one is kept once). */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** (Re)starts locating; the first fix follows on the main looper. */
    public void startLocation() {
        handler.removeCallbacks(tick);
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    /** Stops locating and drops the listeners. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
        backgroundEnabled = false;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    /** Background locating needs no foreground notification here; only the state is kept. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        backgroundEnabled = true;
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        backgroundEnabled = false;
    }

    /** The device's fix now: the "amap.location" property or the default position. */
    static AMapLocation currentFix(boolean withAddress) {
        double lat = DEFAULT_LAT;
        double lon = DEFAULT_LON;
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    double la = Double.parseDouble(parts[0].trim());
                    double lo = Double.parseDouble(parts[1].trim());
                    lat = la;
                    lon = lo;
                } catch (NumberFormatException ignored) {
                    // keep the default position
                }
            }
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        // Every fix here is a success with accuracy 30 and type GPS, even without location
        // permission. The SDK instead reports failures through the error code, such as
        // ERROR_CODE_FAILURE_LOCATION_PERMISSION when permission is missing.
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        if (withAddress) {
            LocalPlaces.Place place = LocalPlaces.nearest(lat, lon);
            location.setCountry("中国");
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setDistrict(place.district);
            location.setStreet(place.street);
            location.setNumber(place.number);
            location.setCityCode(place.cityCode);
            location.setAdCode(place.adcode);
            location.setAoiName(place.name);
            location.setPoiName(place.name);
            location.setAddress(place.province + place.city + place.district + place.street + place.number
                    + "靠近" + place.name);
        }
        return location;
    }
}
