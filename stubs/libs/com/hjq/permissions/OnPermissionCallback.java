/*
 * Stand-in for XXPermissions 10.x (not served): com.hjq.permissions.OnPermissionCallback, the
 * answer to XXPermissions.request. onGranted gets the granted permissions and whether they are all
 * that was asked for; onDenied gets the denied ones and whether any of them was denied for good
 * ("don't ask again": only the settings page can grant it now).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
