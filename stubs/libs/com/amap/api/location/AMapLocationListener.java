// Stand-in for the AMap location SDK (native positioning, network; not runnable here): receives
// the fixes an AMapLocationClient reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
