/*
 * Draws a driving route on the map through the drawing helpers it inherits from RouteOverlay.
 * addToMap walks the path's steps in order. Each step with points gets a node marker at its first
 * point. It then gets either one plain line or, when colourful lines are on and the step has
 * traffic data, one line per traffic segment coloured by getTrafficColor. Pass-through markers and
 * the start and end markers are added last.
 */
package ee.cysalin.com.util.amap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.List;

/**
 * 驾车路线图层: one line per driving step (or, with colourful lines on, one per traffic segment
 * coloured by its congestion), a node marker at the start of each step and one at each
 * pass-through point.
 */
public class DrivingRouteOverLay extends RouteOverlay {

    private static final int DRIVE_COLOR = Color.parseColor("#537EDC");

    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPointList;
    /**
     * Off by default, so every step gets the plain DRIVE_COLOR line until setIsColorfulline(true)
     * is called before addToMap.
     */
    private boolean isColorfulline = false;

    /**
     * throughPointList may be null (no pass-through points).
     */
    public DrivingRouteOverLay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context, aMap, start, end);
        drivePath = path;
        this.throughPointList = throughPointList;
    }

    /**
     * 是否用颜色展示交通拥堵情况. Takes effect at the next addToMap.
     */
    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    @Override
    public void addToMap() {
        // A null path or a null step list draws no steps; the pass-through points and the start
        // and end markers are still added below.
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                List<LatLonPoint> line = step.getPolyline();
                // A step without points gets neither a marker nor a line, since there is no first
                // point to put the marker on.
                if (line == null || line.isEmpty()) {
                    continue;
                }
                addStationMarker(line.get(0), step.getRoad(), step.getInstruction());
                List<TMC> tmcs = step.getTMCs();
                // Steps without traffic data are drawn in the plain colour even with colourful
                // lines on.
                if (isColorfulline && tmcs != null && !tmcs.isEmpty()) {
                    for (TMC tmc : tmcs) {
                        // Each segment has its own points, so addPolyLine skips a segment with
                        // fewer than two of them and leaves a gap in the step.
                        addPolyLine(tmc.getPolyline(), getTrafficColor(tmc.getStatus()));
                    }
                } else {
                    addPolyLine(line, DRIVE_COLOR);
                }
            }
        }
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                // These go in as station markers, so setNodeIconVisibility hides and shows them
                // along with the step markers.
                addStationMarker(point, "途经点", null);
            }
        }
        addStartAndEndMarker();
    }

    /**
     * 畅通 green, 缓行 yellow, 拥堵 red, 严重拥堵 dark red; an unknown status gets the plain colour.
     */
    private int getTrafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        // A null status fails every equals test above and ends here, so it is drawn like an
        // unknown one.
        return DRIVE_COLOR;
    }
}
