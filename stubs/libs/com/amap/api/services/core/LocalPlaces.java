// Stand-in for the AMap search service (a network server that cannot be had here): the small
// local table of places in Shenzhen that the stand-in geocoding, reverse geocoding, input tips,
// POI search and location client answer from. Coordinates are GCJ-02 degrees (approximate).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocalPlaces {
    private static final double EARTH_RADIUS = 6371000d;

    private static final List<Place> PLACES;

    static {
        List<Place> list = new ArrayList<>();
        list.add(new Place("LP001", "市民中心", "福中三路", "2012号", "莲花街道", "福田区", "440304", 22.5431, 114.0579));
        list.add(new Place("LP002", "平安金融中心", "益田路", "5033号", "福田街道", "福田区", "440304", 22.5365, 114.0553));
        list.add(new Place("LP003", "华强北步行街", "华强北路", "1002号", "华强北街道", "福田区", "440304", 22.5454, 114.0842));
        list.add(new Place("LP004", "东门老街", "东门中路", "2047号", "东门街道", "罗湖区", "440303", 22.5479, 114.1196));
        list.add(new Place("LP005", "深圳站", "建设路", "1003号", "南湖街道", "罗湖区", "440303", 22.5317, 114.1178));
        list.add(new Place("LP006", "深圳大学", "南海大道", "3688号", "粤海街道", "南山区", "440305", 22.5333, 113.9308));
        list.add(new Place("LP007", "深圳湾公园", "滨海大道", "3001号", "粤海街道", "南山区", "440305", 22.5183, 113.9452));
        list.add(new Place("LP008", "深圳北站", "致远中路", "28号", "民治街道", "龙华区", "440309", 22.6093, 114.0291));
        list.add(new Place("LP009", "宝安国际机场", "航站四路", "1号", "福永街道", "宝安区", "440306", 22.6393, 113.8107));
        list.add(new Place("LP010", "大梅沙海滨公园", "盐梅路", "9号", "梅沙街道", "盐田区", "440308", 22.5950, 114.3053));
        list.add(new Place("LP011", "龙岗中心城", "龙翔大道", "8033号", "龙城街道", "龙岗区", "440307", 22.7209, 114.2468));
        PLACES = Collections.unmodifiableList(list);
    }

    private LocalPlaces() {
    }

    public static List<Place> all() {
        return PLACES;
    }

    /** The entry closest to the point. */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(lat, lon, place.lat, place.lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** Haversine distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dLat = p2 - p1;
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * True when city is empty, or names the entry's city ("深圳" or "深圳市"), city code or adcode.
     */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim();
        return place.city.contains(c) || c.contains(place.city) || c.equals(place.cityCode) || c.equals(place.adcode);
    }

    /** True when the keyword occurs in the name, street, district or township, or holds the name. */
    public static boolean matches(Place place, String keyword) {
        if (keyword == null) {
            return false;
        }
        String k = keyword.trim();
        return !k.isEmpty() && (place.name.contains(k) || place.street.contains(k) || place.district.contains(k)
                || place.township.contains(k) || k.contains(place.name));
    }

    public static final class Place {
        public final String id;
        public final String name;
        public final String street;
        public final String number;
        public final String township;
        public final String district;
        public final String city = "深圳市";
        public final String province = "广东省";
        public final String cityCode = "0755";
        public final String adcode;
        public final double lat;
        public final double lon;

        Place(String id, String name, String street, String number, String township, String district,
              String adcode, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.street = street;
            this.number = number;
            this.township = township;
            this.district = district;
            this.adcode = adcode;
            this.lat = lat;
            this.lon = lon;
        }

        public LatLonPoint point() {
            return new LatLonPoint(lat, lon);
        }

        public double distanceTo(double lat, double lon) {
            return distance(this.lat, this.lon, lat, lon);
        }
    }
}
