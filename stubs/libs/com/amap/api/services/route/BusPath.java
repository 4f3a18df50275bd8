// Stand-in for the AMap search service (a network server that cannot be had here): a bus route:
// fare, walking and riding lengths and its steps, Parcelable.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BusPath extends Path implements Parcelable {
    private float cost;
    private boolean nightBus;
    private float walkDistance;
    private float busDistance;
    private List<BusStep> steps = new ArrayList<>();

    public BusPath() {
    }

    /** Fare in yuan. */
    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public boolean isNightBus() {
        return nightBus;
    }

    public void setNightBus(boolean nightBus) {
        this.nightBus = nightBus;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public float getBusDistance() {
        return busDistance;
    }

    public void setBusDistance(float busDistance) {
        this.busDistance = busDistance;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public void setSteps(List<BusStep> steps) {
        this.steps = steps != null ? steps : new ArrayList<BusStep>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writePath(dest);
        dest.writeFloat(cost);
        dest.writeInt(nightBus ? 1 : 0);
        dest.writeFloat(walkDistance);
        dest.writeFloat(busDistance);
        dest.writeTypedList(steps);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel source) {
            BusPath path = new BusPath();
            path.readPath(source);
            path.cost = source.readFloat();
            path.nightBus = source.readInt() != 0;
            path.walkDistance = source.readFloat();
            path.busDistance = source.readFloat();
            path.steps = source.createTypedArrayList(BusStep.CREATOR);
            return path;
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
