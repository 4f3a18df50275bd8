// Stand-in for the AMap search service (a network server that cannot be had here): route
// planning without a server. Each search answers with one path: the straight line from the start
// to the target, its haversine length, and a time from a fixed speed per mode (walk 1.2 m/s, ride
// 4 m/s, drive 10 m/s, bus 6 m/s); a bus path is one ride between stops named after the nearest
// local places (LocalPlaces). Answers reach the listener on the main looper with code 1000, or a
// null result and 1901 when the start or target is missing.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public static final int BUS_DEFAULT = 0;
    public static final int BUS_SAVE_MONEY = 1;
    public static final int BUS_LEASE_CHANGE = 2;
    public static final int BUS_LEASE_WALK = 3;
    public static final int BUS_COMFORTABLE = 4;
    public static final int BUS_NO_SUBWAY = 5;
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int WALK_DEFAULT = 0;
    public static final int RIDING_DEFAULT = 0;

    private static final float WALK_SPEED = 1.2f;
    private static final float RIDE_SPEED = 4f;
    private static final float DRIVE_SPEED = 10f;
    private static final float BUS_SPEED = 6f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                WalkRouteResult result = null;
                if (valid(query == null ? null : query.getFromAndTo())) {
                    FromAndTo ft = query.getFromAndTo();
                    result = new WalkRouteResult();
                    fill(result, ft);
                    result.setWalkQuery(query);
                    WalkPath path = new WalkPath();
                    float d = length(ft);
                    timed(path, d, WALK_SPEED);
                    WalkStep step = new WalkStep();
                    describe(step, ft, d, WALK_SPEED, "步行");
                    List<WalkStep> steps = new ArrayList<>();
                    steps.add(step);
                    path.setSteps(steps);
                    List<WalkPath> paths = new ArrayList<>();
                    paths.add(path);
                    result.setPaths(paths);
                }
                if (listener != null) {
                    listener.onWalkRouteSearched(result, code(result));
                }
            }
        });
    }

    public void calculateRideRouteAsyn(final RideRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RideRouteResult result = null;
                if (valid(query == null ? null : query.getFromAndTo())) {
                    FromAndTo ft = query.getFromAndTo();
                    result = new RideRouteResult();
                    fill(result, ft);
                    result.setRideQuery(query);
                    RidePath path = new RidePath();
                    float d = length(ft);
                    timed(path, d, RIDE_SPEED);
                    RideStep step = new RideStep();
                    describe(step, ft, d, RIDE_SPEED, "骑行");
                    List<RideStep> steps = new ArrayList<>();
                    steps.add(step);
                    path.setSteps(steps);
                    List<RidePath> paths = new ArrayList<>();
                    paths.add(path);
                    result.setPaths(paths);
                }
                if (listener != null) {
                    listener.onRideRouteSearched(result, code(result));
                }
            }
        });
    }

    /**
     * Beyond the start and target, nothing in the query is read here: mode, passedByPoints,
     * avoidpolygons and avoidRoad change nothing, and the strategy text is fixed. The AMap service
     * instead plans along roads, through the given waypoints and around the given areas.
     */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DriveRouteResult result = null;
                if (valid(query == null ? null : query.getFromAndTo())) {
                    FromAndTo ft = query.getFromAndTo();
                    result = new DriveRouteResult();
                    fill(result, ft);
                    result.setDriveQuery(query);
                    DrivePath path = new DrivePath();
                    float d = length(ft);
                    timed(path, d, DRIVE_SPEED);
                    path.setStrategy("速度最快");
                    DriveStep step = new DriveStep();
                    describe(step, ft, d, DRIVE_SPEED, "行驶");
                    // One traffic stretch always covers the whole step and is always reported as
                    // 畅通, whereas the AMap service reports traffic state stretch by stretch along
                    // the road.
                    TMC tmc = new TMC();
                    tmc.setDistance(Math.round(d));
                    tmc.setStatus("畅通");
                    tmc.setPolyline(line(ft));
                    List<TMC> tmcs = new ArrayList<>();
                    tmcs.add(tmc);
                    step.setTMCs(tmcs);
                    List<DriveStep> steps = new ArrayList<>();
                    steps.add(step);
                    path.setSteps(steps);
                    List<DrivePath> paths = new ArrayList<>();
                    paths.add(path);
                    result.setPaths(paths);
                }
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code(result));
                }
            }
        });
    }

    /**
     * The query's mode and city are never read, so every strategy gives the same single-ride path,
     * whereas the AMap service plans bus transfers within the given city.
     */
    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BusRouteResult result = null;
                if (valid(query == null ? null : query.getFromAndTo())) {
                    FromAndTo ft = query.getFromAndTo();
                    result = new BusRouteResult();
                    fill(result, ft);
                    result.setBusQuery(query);
                    float d = length(ft);
                    LocalPlaces.Place from = LocalPlaces.nearest(ft.getFrom().getLatitude(), ft.getFrom().getLongitude());
                    LocalPlaces.Place to = LocalPlaces.nearest(ft.getTo().getLatitude(), ft.getTo().getLongitude());
                    RouteBusLineItem line = new RouteBusLineItem();
                    line.setBusLineId("LB" + from.id + to.id);
                    line.setBusLineName("便民线(" + from.name + "--" + to.name + ")");
                    line.setBusLineType("普通公交线路");
                    line.setDepartureBusStation(station(from.id, from.name + "站", ft.getFrom()));
                    line.setArrivalBusStation(station(to.id, to.name + "站", ft.getTo()));
                    line.setPolyline(line(ft));
                    line.setDistance(d);
                    // At 6 m/s a 5000 m trip gives round(833.3) = 833 seconds; timed sets the same
                    // figure on the path.
                    line.setDuration(Math.round(d / BUS_SPEED));
                    BusStep step = new BusStep();
                    List<RouteBusLineItem> lines = new ArrayList<>();
                    lines.add(line);
                    step.setBusLines(lines);
                    BusPath path = new BusPath();
                    timed(path, d, BUS_SPEED);
                    // Fare and walking distance are fixed here rather than coming from the AMap
                    // service: every path costs 2 and walks 0 metres.
                    path.setCost(2f);
                    path.setBusDistance(d);
                    path.setWalkDistance(0f);
                    path.setNightBus(query.getNightFlag() != 0);
                    List<BusStep> steps = new ArrayList<>();
                    steps.add(step);
                    path.setSteps(steps);
                    List<BusPath> paths = new ArrayList<>();
                    paths.add(path);
                    result.setPaths(paths);
                    // The taxi cost is computed locally as 10 plus 2.6 per kilometre past the
                    // first 2, so 5000 m gives 10 + 2.6 × 3 = 17.8, and any trip up to 2000 m
                    // gives 10.
                    result.setTaxiCost(10f + 2.6f * Math.max(0f, d / 1000f - 2f));
                }
                if (listener != null) {
                    listener.onBusRouteSearched(result, code(result));
                }
            }
        });
    }

    private static boolean valid(FromAndTo ft) {
        return ft != null && ft.getFrom() != null && ft.getTo() != null;
    }

    private static int code(Object result) {
        return result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
    }

    private static float length(FromAndTo ft) {
        return (float) LocalPlaces.distance(ft.getFrom().getLatitude(), ft.getFrom().getLongitude(),
                ft.getTo().getLatitude(), ft.getTo().getLongitude());
    }

    private static List<LatLonPoint> line(FromAndTo ft) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(ft.getFrom().copy());
        points.add(ft.getTo().copy());
        return points;
    }

    private static void fill(RouteResult result, FromAndTo ft) {
        result.setStartPos(ft.getFrom().copy());
        result.setTargetPos(ft.getTo().copy());
    }

    private static void timed(Path path, float distance, float speed) {
        path.setDistance(distance);
        path.setDuration(Math.round(distance / speed));
    }

    private static void describe(RouteStep step, FromAndTo ft, float distance, float speed, String verb) {
        LocalPlaces.Place to = LocalPlaces.nearest(ft.getTo().getLatitude(), ft.getTo().getLongitude());
        String orientation = orientation(ft.getFrom(), ft.getTo());
        step.setInstruction("向" + orientation + verb + Math.round(distance) + "米到达终点");
        step.setOrientation(orientation);
        step.setRoad(to.street);
        step.setDistance(distance);
        step.setDuration(Math.round(distance / speed));
        step.setPolyline(line(ft));
        step.setAction("");
        step.setAssistantAction("到达目的地");
    }

    /** One of the eight compass directions from a to b (flat approximation). */
    private static String orientation(LatLonPoint a, LatLonPoint b) {
        double dy = b.getLatitude() - a.getLatitude();
        double dx = (b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude()));
        double deg = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(deg / 45) % 8];
    }

    private static BusStationItem station(String id, String name, LatLonPoint point) {
        BusStationItem item = new BusStationItem();
        item.setBusStationId(id);
        item.setBusStationName(name);
        item.setLatLonPoint(point.copy());
        return item;
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this(fromAndTo, WALK_DEFAULT);
        }

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this(fromAndTo, RIDING_DEFAULT);
        }

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidpolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidpolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getNightFlag() {
            return nightFlag;
        }
    }
}
