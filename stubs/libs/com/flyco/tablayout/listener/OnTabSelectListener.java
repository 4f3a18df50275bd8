/*
 * Stand-in for FlycoTabLayout 2.x (not served): com.flyco.tablayout.listener.OnTabSelectListener,
 * told when the user taps a tab: onTabSelect for another tab, onTabReselect for the current one.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
