// Stand-in for the AMap search service (a network server that cannot be had here): the common
// part of the steps of walking, riding and driving routes.
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

abstract class RouteStep {
    private String instruction;
    private String orientation;
    private String road;
    private float distance;
    private float duration;
    private List<LatLonPoint> polyline = new ArrayList<>();
    private String action;
    private String assistantAction;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline != null ? polyline : new ArrayList<LatLonPoint>();
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAssistantAction() {
        return assistantAction;
    }

    public void setAssistantAction(String assistantAction) {
        this.assistantAction = assistantAction;
    }

    void writeStep(Parcel dest) {
        dest.writeString(instruction);
        dest.writeString(orientation);
        dest.writeString(road);
        dest.writeFloat(distance);
        dest.writeFloat(duration);
        dest.writeTypedList(polyline);
        dest.writeString(action);
        dest.writeString(assistantAction);
    }

    void readStep(Parcel source) {
        instruction = source.readString();
        orientation = source.readString();
        road = source.readString();
        distance = source.readFloat();
        duration = source.readFloat();
        polyline = source.createTypedArrayList(LatLonPoint.CREATOR);
        action = source.readString();
        assistantAction = source.readString();
    }
}
