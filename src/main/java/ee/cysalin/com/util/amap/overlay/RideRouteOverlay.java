/*
 * Draws a riding route on the map using the helpers of RouteOverlay. addToMap walks the steps in
 * order, adding a node marker and an orange line for each step that has points, then the start and
 * end markers.
 */
package ee.cysalin.com.util.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.List;

/**
 * 骑行路线图层: one line per riding step, a node marker at the start of each step.
 */
public class RideRouteOverlay extends RouteOverlay {

    private static final int RIDE_COLOR = Color.parseColor("#FFB400");

    private final RidePath ridePath;

    public RideRouteOverlay(Context context, AMap aMap, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        ridePath = path;
    }

    @Override
    public void addToMap() {
        if (ridePath != null && ridePath.getSteps() != null) {
            for (RideStep step : ridePath.getSteps()) {
                List<LatLonPoint> line = step.getPolyline();
                // A step with a null or empty point list is skipped whole, marker included; a
                // one-point step gets its marker but no line.
                if (line == null || line.isEmpty()) {
                    continue;
                }
                addStationMarker(line.get(0), step.getRoad(), step.getInstruction());
                addPolyLine(line, RIDE_COLOR);
            }
        }
        addStartAndEndMarker();
    }
}
