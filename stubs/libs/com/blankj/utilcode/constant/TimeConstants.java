/*
 * Stand-in for AndroidUtilCode 1.2x (the served 1.30.7 is AndroidX-based and lacks the static
 * forms the app calls): time unit sizes in milliseconds.
 */
package com.blankj.utilcode.constant;

public final class TimeConstants {

    /** One day in milliseconds. */
    public static final int DAY = 24 * 60 * 60 * 1000;

    private TimeConstants() {
    }
}
