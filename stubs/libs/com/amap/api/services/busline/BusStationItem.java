// Stand-in for the AMap search service (a network server that cannot be had here): a bus stop on
// a route's bus line, Parcelable.
package com.amap.api.services.busline;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * Holds only an id, a name and a position. The SDK's item also carries a city code, an adcode and
 * the bus lines that stop there.
 */
public class BusStationItem implements Parcelable {
    private String busStationId;
    private String busStationName;
    private LatLonPoint latLonPoint;

    public BusStationItem() {
    }

    public String getBusStationId() {
        return busStationId;
    }

    public void setBusStationId(String busStationId) {
        this.busStationId = busStationId;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public void setBusStationName(String busStationName) {
        this.busStationName = busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    @Override
    public String toString() {
        return busStationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busStationId);
        dest.writeString(busStationName);
        dest.writeParcelable(latLonPoint, flags);
    }

    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        @Override
        public BusStationItem createFromParcel(Parcel source) {
            BusStationItem item = new BusStationItem();
            item.busStationId = source.readString();
            item.busStationName = source.readString();
            item.latLonPoint = source.readParcelable(LatLonPoint.class.getClassLoader());
            return item;
        }

        @Override
        public BusStationItem[] newArray(int size) {
            return new BusStationItem[size];
        }
    };
}
