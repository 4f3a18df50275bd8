/*
 * Draws a walking route on the map using the helpers of RouteOverlay. addToMap walks the steps in
 * order, adding a node marker and a green line for each step that has points, then the start and
 * end markers.
 */
package ee.cysalin.com.util.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

/**
 * 步行路线图层: one line per walking step, a node marker at the start of each step.
 */
public class WalkRouteOverlay extends RouteOverlay {

    private static final int WALK_COLOR = Color.parseColor("#6DB74D");

    private final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        walkPath = path;
    }

    @Override
    public void addToMap() {
        if (walkPath != null && walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                List<LatLonPoint> line = step.getPolyline();
                // A step with a null or empty point list is skipped whole, marker included; a
                // one-point step gets its marker but no line.
                if (line == null || line.isEmpty()) {
                    continue;
                }
                addStationMarker(line.get(0), step.getRoad(), step.getInstruction());
                addPolyLine(line, WALK_COLOR);
            }
        }
        addStartAndEndMarker();
    }
}
