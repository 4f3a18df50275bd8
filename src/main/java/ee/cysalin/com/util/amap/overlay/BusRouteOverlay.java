/*
 * Draws one BusPath on an AMap through the RouteOverlay base. addToMap walks the steps in order,
 * drawing each walking leg as green polylines and each ridden line as a blue polyline between
 * boarding and alighting markers, and then adds the route's start and end markers. The path and
 * both end points are fixed at construction.
 */
package ee.cysalin.com.util.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;

import java.util.List;

/**
 * 公交路线图层: each bus step draws its walking part and its bus line, with node markers at the
 * boarding and alighting stations. Railway and taxi parts of a step are not drawn.
 */
public class BusRouteOverlay extends RouteOverlay {

    /**
     * Parsed once when the class loads: walking legs use WALK_COLOR and bus lines use BUS_COLOR.
     */
    private static final int WALK_COLOR = Color.parseColor("#6DB74D");
    private static final int BUS_COLOR = Color.parseColor("#537EDC");

    /**
     * May be null, and addToMap then adds only the start and end markers.
     */
    private final BusPath busPath;

    public BusRouteOverlay(Context context, AMap aMap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        busPath = path;
    }

    @Override
    public void addToMap() {
        if (busPath != null && busPath.getSteps() != null) {
            for (BusStep step : busPath.getSteps()) {
                // A step without a walking part draws nothing here; addWalk checks for that.
                addWalk(step.getWalk());
                List<RouteBusLineItem> busLines = step.getBusLines();
                // Several lines in one step are alternatives for the same ride; the first is drawn.
                if (busLines != null && !busLines.isEmpty()) {
                    addBusLine(busLines.get(0));
                }
            }
        }
        // Runs even when the path or its steps are null.
        addStartAndEndMarker();
    }

    private void addWalk(RouteBusWalkItem walk) {
        // A null walk or step list draws nothing.
        if (walk == null || walk.getSteps() == null) {
            return;
        }
        for (WalkStep step : walk.getSteps()) {
            // One polyline per walk step, all in the same colour.
            addPolyLine(step.getPolyline(), WALK_COLOR);
        }
    }

    private void addBusLine(RouteBusLineItem line) {
        BusStationItem departure = line.getDepartureBusStation();
        BusStationItem arrival = line.getArrivalBusStation();
        // A station without data gets no marker, but the line itself is still drawn.
        if (departure != null) {
            // The line name and the station name with 上车 or 下车 appended go to addStationMarker,
            // e.g. a station named X gives "X上车".
            addStationMarker(departure.getLatLonPoint(), line.getBusLineName(), departure.getBusStationName() + "上车");
        }
        addPolyLine(line.getPolyline(), BUS_COLOR);
        if (arrival != null) {
            addStationMarker(arrival.getLatLonPoint(), line.getBusLineName(), arrival.getBusStationName() + "下车");
        }
    }
}
