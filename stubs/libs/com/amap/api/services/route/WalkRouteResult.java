// Stand-in for the AMap search service (a network server that cannot be had here): the answer to
// a walking route search.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult extends RouteResult {
    private RouteSearch.WalkRouteQuery walkQuery;
    private List<WalkPath> paths = new ArrayList<>();

    public WalkRouteResult() {
    }

    public RouteSearch.WalkRouteQuery getWalkQuery() {
        return walkQuery;
    }

    public void setWalkQuery(RouteSearch.WalkRouteQuery query) {
        this.walkQuery = query;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }

    public void setPaths(List<WalkPath> paths) {
        this.paths = paths;
    }
}
