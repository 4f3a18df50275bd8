// Stand-in for the AMap search service (a network server that cannot be had here): one step of a
// driving route, with its traffic states.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveStep extends RouteStep {
    private float tolls;
    private List<TMC> tmcs = new ArrayList<>();

    public DriveStep() {
    }

    public float getTolls() {
        return tolls;
    }

    public void setTolls(float tolls) {
        this.tolls = tolls;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }

    public void setTMCs(List<TMC> tmcs) {
        this.tmcs = tmcs != null ? tmcs : new ArrayList<TMC>();
    }
}
