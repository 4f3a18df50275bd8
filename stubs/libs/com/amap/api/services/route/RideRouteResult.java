// Stand-in for the AMap search service (a network server that cannot be had here): the answer to
// a riding (bicycle) route search.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RideRouteResult extends RouteResult {
    private RouteSearch.RideRouteQuery rideQuery;
    private List<RidePath> paths = new ArrayList<>();

    public RideRouteResult() {
    }

    public RouteSearch.RideRouteQuery getRideQuery() {
        return rideQuery;
    }

    public void setRideQuery(RouteSearch.RideRouteQuery query) {
        this.rideQuery = query;
    }

    public List<RidePath> getPaths() {
        return paths;
    }

    public void setPaths(List<RidePath> paths) {
        this.paths = paths;
    }
}
