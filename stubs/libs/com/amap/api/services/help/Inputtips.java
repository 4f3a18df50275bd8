// Stand-in for the AMap search service (a network server that cannot be had here): input tips
// answered from the local place table (LocalPlaces): the entries whose name, street or district
// contains the keyword, kept to the query's city when its city limit is on (with a location set,
// nearest first). requestInputtipsAsyn answers on the main looper with code 1000, or an empty
// list and 1901 for an empty keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Inputtips {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public List<Tip> requestInputtips() throws AMapException {
        if (query == null || query.getKeyword() == null || query.getKeyword().trim().isEmpty()) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        List<LocalPlaces.Place> found = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            // The query's type is never read here, so tips are not narrowed by POI type, whereas
            // the AMap service filters tips by the type that is set.
            if (LocalPlaces.matches(place, query.getKeyword())
                    && (!query.getCityLimit() || LocalPlaces.inCity(place, query.getCity()))) {
                found.add(place);
            }
        }
        final LatLonPoint center = query.getLocation();
        if (center != null) {
            Collections.sort(found, new Comparator<LocalPlaces.Place>() {
                @Override
                public int compare(LocalPlaces.Place a, LocalPlaces.Place b) {
                    return Double.compare(a.distanceTo(center.getLatitude(), center.getLongitude()),
                            b.distanceTo(center.getLatitude(), center.getLongitude()));
                }
            });
        }
        List<Tip> tips = new ArrayList<>();
        for (LocalPlaces.Place place : found) {
            Tip tip = new Tip();
            tip.setID(place.id);
            tip.setPostion(place.point());
            tip.setName(place.name);
            tip.setDistrict(place.province + place.city + place.district);
            tip.setAdcode(place.adcode);
            tip.setAddress(place.street + place.number);
            tip.setTypeCode("");
            tips.add(tip);
        }
        return tips;
    }

    public void requestInputtipsAsyn() {
        // The table lookup itself runs on the main thread, whereas the AMap SDK makes its network
        // request off the main thread and only delivers the callback there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    tips = requestInputtips();
                } catch (AMapException e) {
                    tips = new ArrayList<>();
                    code = e.getErrorCode();
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, code);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
