// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): the source the map asks
// for "my location" updates once setMyLocationEnabled(true) is called.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
