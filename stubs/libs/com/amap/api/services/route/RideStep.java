// Stand-in for the AMap search service (a network server that cannot be had here): one step of a
// riding (bicycle) route.
package com.amap.api.services.route;

public class RideStep extends RouteStep {

    public RideStep() {
    }
}
