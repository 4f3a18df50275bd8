// Stand-in for the AMap 3D map SDK (renderer, native; not runnable here): MapsInitializer keeps the
// privacy-compliance flags the app sets before any map or location object is built.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyContained;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    /**
     * Records that the privacy text was shown (isShow) and that it mentions the map SDK
     * (isContains).
     */
    public static void updatePrivacyShow(Context context, boolean isShow, boolean isContains) {
        privacyShown = isShow;
        privacyContained = isContains;
    }

    /** Records whether the user agreed to the privacy terms. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
