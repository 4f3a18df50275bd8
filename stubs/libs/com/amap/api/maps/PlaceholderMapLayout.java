// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): the common part of
// MapView and TextureMapView. It draws no map, only a light grey area with the text "地图", and
// owns the AMap controller the app reads with getMap().
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class PlaceholderMapLayout extends FrameLayout {
    private final AMap map = new AMap();
    private boolean created;

    PlaceholderMapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        TextView label = new TextView(context);
        label.setText("地图");
        label.setTextColor(Color.GRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.dispatchMapClick();
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /** The first call schedules onMapLoaded on the main looper. */
    public void onCreate(Bundle savedInstanceState) {
        if (!created) {
            created = true;
            map.dispatchLoaded();
        }
    }

    /**
     * These lifecycle calls do nothing in this stub, while in AMap onResume and onPause resume and
     * pause the map's drawing and onSaveInstanceState keeps the map's state.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stops pending callbacks and the my-location source. */
    public void onDestroy() {
        map.destroy();
    }
}
