// Stand-in for the AMap search service (a network server that cannot be had here): the common
// part of a planned route: length in metres and time in seconds.
package com.amap.api.services.route;

import android.os.Parcel;

public class Path {
    private float distance;
    private long duration;

    public Path() {
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    void writePath(Parcel dest) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
    }

    void readPath(Parcel source) {
        distance = source.readFloat();
        duration = source.readLong();
    }
}
