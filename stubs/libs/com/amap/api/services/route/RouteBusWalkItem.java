// Stand-in for the AMap search service (a network server that cannot be had here): the walk
// within a bus route step (to the stop, or between stops), Parcelable.
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

public class RouteBusWalkItem extends WalkPath {
    private LatLonPoint origin;
    private LatLonPoint destination;

    public RouteBusWalkItem() {
    }

    public LatLonPoint getOrigin() {
        return origin;
    }

    public void setOrigin(LatLonPoint origin) {
        this.origin = origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    public void setDestination(LatLonPoint destination) {
        this.destination = destination;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(destination, flags);
    }

    public static final Creator<RouteBusWalkItem> CREATOR = new Creator<RouteBusWalkItem>() {
        @Override
        public RouteBusWalkItem createFromParcel(Parcel source) {
            RouteBusWalkItem item = new RouteBusWalkItem();
            item.readWalkPath(source);
            item.origin = source.readParcelable(LatLonPoint.class.getClassLoader());
            item.destination = source.readParcelable(LatLonPoint.class.getClassLoader());
            return item;
        }

        @Override
        public RouteBusWalkItem[] newArray(int size) {
            return new RouteBusWalkItem[size];
        }
    };
}
