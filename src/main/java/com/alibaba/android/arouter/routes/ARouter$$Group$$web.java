/*
 * Fills the map ARouter passes in with metadata for the web group's two activity routes, so a
 * later lookup by path finds the activity class to start. It keeps no state and runs only when the
 * router loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import ee.cysalin.com.base.BaseWebActivity;
import ee.cysalin.com.base.BaseWebSourceActivity;

import java.util.Map;

/**
 * Route table for the "web" group: the two @Route pages whose paths start with "/web/". Same form
 * as ARouter$$Group$$app: the key keeps its casing and the stored path is lowercased.
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument web must equal the key under which ARouter$$Root$$app registers this
    // class, since that key is how the router finds this table again.
    atlas.put("/web/COMM/H5", RouteMeta.build(RouteType.ACTIVITY, BaseWebActivity.class, "/web/comm/h5", "web", null, -1, -2147483648));
    atlas.put("/web/COMM/WEBsource", RouteMeta.build(RouteType.ACTIVITY, BaseWebSourceActivity.class, "/web/comm/websource", "web", null, -1, -2147483648));
  }
}
