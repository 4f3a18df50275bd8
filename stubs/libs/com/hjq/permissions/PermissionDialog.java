/*
 * Stand-in for the XXPermissions add-on com.hjq.permissions.PermissionDialog (a local addition,
 * in no published version): the explanation dialog a request may show while the platform asks.
 * This stand-in's requests show none (the platform's own prompt is the only one), so there is
 * never one to hide.
 */
package com.hjq.permissions;

public final class PermissionDialog {

    private PermissionDialog() {
    }

    /** Hides the explanation dialog if one is showing; requests here show none. */
    public static void hide() {
    }
}
