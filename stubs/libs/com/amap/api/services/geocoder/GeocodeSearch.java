// Stand-in for the AMap search service (a network server that cannot be had here): geocoding and
// reverse geocoding answered from the local place table (LocalPlaces). A reverse geocode gives the
// nearest entry's address; a geocode gives the entries whose name, street or district matches the
// name, in the query's city. Asynchronous answers reach the listener on the main looper with code
// 1000, or 1901 (and a null result) when the query lacks its point or name.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every point, however far from Shenzhen, gets the nearest table entry's address, with empty
 * neighbourhood and building.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        return reverse(query);
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        if (query == null || query.getLocationName() == null || query.getLocationName().trim().isEmpty()) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        return forward(query);
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The search itself runs on the main thread inside the posted task. The SDK runs it in the
        // background and only delivers the listener call on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    result = new RegeocodeResult(query, getFromLocation(query));
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                GeocodeResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    result = new GeocodeResult(query, getFromLocationName(query));
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                if (listener != null) {
                    listener.onGeocodeSearched(result, code);
                }
            }
        });
    }

    private static RegeocodeAddress reverse(RegeocodeQuery query) {
        // The query's coordinate type (GPS or AMAP) is never read, so GPS points are matched as if
        // already GCJ-02, whereas the SDK converts them first.
        final double lat = query.getPoint().getLatitude();
        final double lon = query.getPoint().getLongitude();
        float radius = query.getRadius() > 0 ? query.getRadius() : 1000f;
        LocalPlaces.Place nearest = LocalPlaces.nearest(lat, lon);

        RegeocodeAddress address = new RegeocodeAddress();
        address.setCountry("中国");
        address.setProvince(nearest.province);
        address.setCity(nearest.city);
        address.setCityCode(nearest.cityCode);
        address.setDistrict(nearest.district);
        address.setAdCode(nearest.adcode);
        address.setTownship(nearest.township);
        address.setNeighborhood("");
        address.setBuilding("");
        address.setFormatAddress(nearest.province + nearest.city + nearest.district + nearest.township + nearest.name);
        StreetNumber streetNumber = new StreetNumber();
        streetNumber.setStreet(nearest.street);
        streetNumber.setNumber(nearest.number);
        streetNumber.setLatLonPoint(nearest.point());
        streetNumber.setDistance((float) nearest.distanceTo(lat, lon));
        address.setStreetNumber(streetNumber);

        List<LocalPlaces.Place> near = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            if (place.distanceTo(lat, lon) <= radius) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<LocalPlaces.Place>() {
            @Override
            public int compare(LocalPlaces.Place a, LocalPlaces.Place b) {
                return Double.compare(a.distanceTo(lat, lon), b.distanceTo(lat, lon));
            }
        });
        List<PoiItem> pois = new ArrayList<>();
        for (LocalPlaces.Place place : near) {
            PoiItem item = PoiItem.of(place);
            item.setDistance((int) Math.round(place.distanceTo(lat, lon)));
            pois.add(item);
        }
        address.setPois(pois);
        List<AoiItem> aois = new ArrayList<>();
        if (!near.isEmpty()) {
            LocalPlaces.Place first = near.get(0);
            aois.add(new AoiItem(first.id, first.name, first.adcode, first.point()));
        }
        address.setAois(aois);
        return address;
    }

    private static List<GeocodeAddress> forward(GeocodeQuery query) {
        String name = query.getLocationName().trim();
        List<GeocodeAddress> found = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            boolean match = LocalPlaces.matches(place, name) || name.contains(place.street + place.number);
            if (match && LocalPlaces.inCity(place, query.getCity())) {
                GeocodeAddress address = new GeocodeAddress();
                address.setFormatAddress(place.province + place.city + place.district + place.street + place.number
                        + place.name);
                address.setProvince(place.province);
                address.setCity(place.city);
                address.setDistrict(place.district);
                address.setTownship(place.township);
                address.setNeighborhood("");
                address.setBuilding("");
                address.setAdcode(place.adcode);
                address.setLevel("兴趣点");
                address.setLatLonPoint(place.point());
                found.add(address);
            }
        }
        return found;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
