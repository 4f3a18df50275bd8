// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): TextureMapView, the map view drawn in a TextureView. It shows a
// plain placeholder and forwards the lifecycle calls to its AMap (see PlaceholderMapLayout).
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends PlaceholderMapLayout {

    public TextureMapView(Context context) {
        super(context, null, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
