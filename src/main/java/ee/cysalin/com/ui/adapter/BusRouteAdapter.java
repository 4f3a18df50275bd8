/*
 * Shows AMap bus route results as list rows. Each row has a title made of the bus lines taken, and
 * a line with the total time, distance and walking distance. getBusPathTitle builds the title and
 * skips steps that ride no bus.
 */
package ee.cysalin.com.ui.adapter;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.util.amap.AMapUtil;

/**
 * 公交路线列表: one row per bus route, its lines in riding order and its time and distances.
 */
public class BusRouteAdapter extends BaseQuickAdapter<BusPath, BaseViewHolder> {

    public BusRouteAdapter() {
        super(R.layout.item_bus_route);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusPath item) {
        // The duration and distances are cast to int before AMapUtil formats them, which drops any
        // fraction.
        helper.setText(R.id.tv_title, getBusPathTitle(item))
                .setText(R.id.tv_des, AMapUtil.getFriendlyTime((int) item.getDuration())
                        + " | " + AMapUtil.getFriendlyLength((int) item.getDistance())
                        + " | 步行" + AMapUtil.getFriendlyLength((int) item.getWalkDistance()));
    }

    /**
     * The first line of every step that rides a bus, joined with " > ". A line name's part in
     * brackets (its terminals) is left out, so "12路(火车站--体育馆)" shows as "12路".
     */
    private String getBusPathTitle(BusPath path) {
        StringBuilder title = new StringBuilder();
        if (path.getSteps() != null) {
            for (BusStep step : path.getSteps()) {
                if (step.getBusLines() == null || step.getBusLines().isEmpty()) {
                    continue;
                }
                // Only the first line of a step is shown, even when the step offers other lines.
                RouteBusLineItem line = step.getBusLines().get(0);
                String name = line.getBusLineName();
                if (name == null) {
                    continue;
                }
                // The test is bracket > 0 rather than >= 0, so a name that starts with '(' is kept
                // whole instead of being cut to an empty string.
                int bracket = name.indexOf('(');
                if (title.length() > 0) {
                    title.append(" > ");
                }
                title.append(bracket > 0 ? name.substring(0, bracket) : name);
            }
        }
        // A path with no named bus line at all, such as a walk-only route, shows 步行.
        return title.length() > 0 ? title.toString() : "步行";
    }
}
