/*
 * Registers the app module's group tables in the map ARouter supplies, keyed by group name; a
 * path's group is looked up by these keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the app module: the route groups it declares, by group name. ARouter loads a
 * group's table the first time a path of that group is built.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    // This key must match the group string in every RouteMeta of ARouter$$Group$$web.
    routes.put("web", ARouter$$Group$$web.class);
  }
}
