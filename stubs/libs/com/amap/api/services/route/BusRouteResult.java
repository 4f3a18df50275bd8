// Stand-in for the AMap search service (a network server that cannot be had here): the answer to
// a bus route search, Parcelable (the query itself is not carried through a Parcel).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult implements Parcelable {
    private RouteSearch.BusRouteQuery busQuery;
    private float taxiCost;
    private List<BusPath> paths = new ArrayList<>();

    public BusRouteResult() {
    }

    public RouteSearch.BusRouteQuery getBusQuery() {
        return busQuery;
    }

    public void setBusQuery(RouteSearch.BusRouteQuery busQuery) {
        this.busQuery = busQuery;
    }

    public float getTaxiCost() {
        return taxiCost;
    }

    public void setTaxiCost(float taxiCost) {
        this.taxiCost = taxiCost;
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    public void setPaths(List<BusPath> paths) {
        this.paths = paths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getStartPos(), flags);
        dest.writeParcelable(getTargetPos(), flags);
        dest.writeFloat(taxiCost);
        dest.writeTypedList(paths);
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel source) {
            BusRouteResult result = new BusRouteResult();
            result.setStartPos(source.<LatLonPoint>readParcelable(LatLonPoint.class.getClassLoader()));
            result.setTargetPos(source.<LatLonPoint>readParcelable(LatLonPoint.class.getClassLoader()));
            result.taxiCost = source.readFloat();
            result.paths = source.createTypedArrayList(BusPath.CREATOR);
            return result;
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
