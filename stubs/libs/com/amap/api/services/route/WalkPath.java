// Stand-in for the AMap search service (a network server that cannot be had here): a walking
// route, Parcelable.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WalkPath extends Path implements Parcelable {
    private List<WalkStep> steps = new ArrayList<>();

    public WalkPath() {
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkStep> steps) {
        this.steps = steps != null ? steps : new ArrayList<WalkStep>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writePath(dest);
        dest.writeTypedList(steps);
    }

    void readWalkPath(Parcel source) {
        readPath(source);
        steps = source.createTypedArrayList(WalkStep.CREATOR);
    }

    public static final Creator<WalkPath> CREATOR = new Creator<WalkPath>() {
        @Override
        public WalkPath createFromParcel(Parcel source) {
            WalkPath path = new WalkPath();
            path.readWalkPath(source);
            return path;
        }

        @Override
        public WalkPath[] newArray(int size) {
            return new WalkPath[size];
        }
    };
}
