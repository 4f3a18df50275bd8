// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): an icon for markers and
// my-location, holding either a Bitmap or a drawable resource id (decoded when asked for).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image; for a resource icon it is decoded on first use (null if it cannot be). */
    public Bitmap getBitmap() {
        if (bitmap == null && resourceId != 0) {
            bitmap = BitmapDescriptorFactory.decodeResource(resourceId);
        }
        return bitmap;
    }

    public int getWidth() {
        Bitmap b = getBitmap();
        return b != null ? b.getWidth() : 0;
    }

    public int getHeight() {
        Bitmap b = getBitmap();
        return b != null ? b.getHeight() : 0;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
