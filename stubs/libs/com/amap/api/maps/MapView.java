// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): MapView, the map view (GL surface). It shows a
// plain placeholder and forwards the lifecycle calls to its AMap (see PlaceholderMapLayout).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends PlaceholderMapLayout {

    public MapView(Context context) {
        super(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
