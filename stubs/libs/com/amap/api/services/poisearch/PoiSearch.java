// Stand-in for the AMap search service (a network server that cannot be had here): POI search
// answered from the local place table (LocalPlaces). Entries match when the keyword is empty or
// occurs in their name, street or district; the city limit keeps them to the query's city; a
// search bound keeps those within its radius, nearest first, with their distance set. Pages start
// at 1. searchPOIAsyn answers on the main looper with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public PoiResult searchPOI() throws AMapException {
        if (query == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        String keyword = query.getQueryString();
        boolean anyName = keyword == null || keyword.trim().isEmpty();
        final SearchBound b = bound;
        List<LocalPlaces.Place> found = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            // The query's category is never read, so results are not filtered by POI type as the
            // AMap service filters them.
            if (!anyName && !LocalPlaces.matches(place, keyword)) {
                continue;
            }
            if (query.getCityLimit() && !LocalPlaces.inCity(place, query.getCity())) {
                continue;
            }
            if (b != null && b.getCenter() != null
                    && place.distanceTo(b.getCenter().getLatitude(), b.getCenter().getLongitude()) > b.getRange()) {
                continue;
            }
            found.add(place);
        }
        // The bound's isDistanceSort flag is ignored: with a centre set, results are always sorted
        // nearest first, whereas the AMap service ranks them by weight when the flag is false.
        if (b != null && b.getCenter() != null) {
            Collections.sort(found, new Comparator<LocalPlaces.Place>() {
                @Override
                public int compare(LocalPlaces.Place x, LocalPlaces.Place y) {
                    return Double.compare(x.distanceTo(b.getCenter().getLatitude(), b.getCenter().getLongitude()),
                            y.distanceTo(b.getCenter().getLatitude(), b.getCenter().getLongitude()));
                }
            });
        }
        int size = Math.max(1, query.getPageSize());
        int page = Math.max(1, query.getPageNum());
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < found.size() && i < page * size; i++) {
            LocalPlaces.Place place = found.get(i);
            PoiItem item = PoiItem.of(place);
            if (b != null && b.getCenter() != null) {
                item.setDistance((int) Math.round(place.distanceTo(b.getCenter().getLatitude(), b.getCenter().getLongitude())));
            }
            items.add(item);
        }
        int pageCount = (found.size() + size - 1) / size;
        return new PoiResult(query, b, items, pageCount);
    }

    public void searchPOIAsyn() {
        // The search itself runs on the main thread, whereas the AMap SDK makes its network
        // request off the main thread and only delivers the callback there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    result = searchPOI();
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String category) {
            this(query, category, null);
        }

        public Query(String query, String category, String city) {
            this.queryString = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }
}
