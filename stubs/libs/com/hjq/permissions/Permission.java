/*
 * Stand-in for XXPermissions 10.x (not served): com.hjq.permissions.Permission, the permission
 * names the app asks for, and the groups asked for together.
 */
package com.hjq.permissions;

/**
 * Only these five permission names and two groups are defined in this stub, while the library's
 * Permission class lists many more.
 */
public final class Permission {

    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    private Permission() {
    }

    public static final class Group {

        public static final String[] STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

        public static final String[] LOCATION = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

        private Group() {
        }
    }
}
