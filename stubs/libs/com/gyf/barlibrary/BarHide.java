/*
 * Stand-in for ImmersionBar 2.x (not served): com.gyf.barlibrary.BarHide, which bars
 * ImmersionBar.hideBar hides. FLAG_SHOW_BAR is the default of every ImmersionBar chain.
 */
package com.gyf.barlibrary;

/**
 * Only two of the library's values exist in this stub; ImmersionBar's own BarHide also has
 * FLAG_HIDE_NAVIGATION_BAR and FLAG_HIDE_BAR.
 */
public enum BarHide {
    /** The status bar is hidden (the window goes full screen). */
    FLAG_HIDE_STATUS_BAR,
    /** Nothing is hidden. */
    FLAG_SHOW_BAR
}
