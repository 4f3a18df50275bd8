// Stand-in for the AMap search service (a network server that cannot be had here): a riding
// (bicycle) route.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RidePath extends Path {
    private List<RideStep> steps = new ArrayList<>();

    public RidePath() {
    }

    public List<RideStep> getSteps() {
        return steps;
    }

    public void setSteps(List<RideStep> steps) {
        this.steps = steps != null ? steps : new ArrayList<RideStep>();
    }
}
