// Stand-in for the AMap search service (a network server that cannot be had here): the answer to
// a driving route search.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {
    private RouteSearch.DriveRouteQuery driveQuery;
    private List<DrivePath> paths = new ArrayList<>();

    public DriveRouteResult() {
    }

    public RouteSearch.DriveRouteQuery getDriveQuery() {
        return driveQuery;
    }

    public void setDriveQuery(RouteSearch.DriveRouteQuery query) {
        this.driveQuery = query;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public void setPaths(List<DrivePath> paths) {
        this.paths = paths;
    }
}
