/*
 * Formats route duration and distance for display using only integer arithmetic, so remainders are
 * dropped or rounded as traced below.
 */
package ee.cysalin.com.util.amap;

/**
 * Texts for route results: a duration in seconds and a distance in meters as short Chinese labels.
 */
public class AMapUtil {

    private AMapUtil() {
    }

    /**
     * 59 gives "59秒", 125 gives "2分钟", 3600 gives "1小时", 5430 gives "1小时30分钟". Seconds are
     * dropped once the time reaches a minute.
     */
    public static String getFriendlyTime(int second) {
        // Negative input also falls in this branch, e.g. -5 gives "-5秒".
        if (second < 60) {
            return second + "秒";
        }
        // Integer division drops the remaining seconds: 125 / 60 = 2.
        int minute = second / 60;
        if (minute < 60) {
            return minute + "分钟";
        }
        int hour = minute / 60;
        int restMinute = minute % 60;
        // Hours and minutes come from the whole minutes: 3661 s gives 61 min, which is 1 h 1 min,
        // shown as "1小时1分钟".
        return restMinute == 0 ? hour + "小时" : hour + "小时" + restMinute + "分钟";
    }

    /**
     * Below 1000 meters the meters are shown ("850米"). From 1000 on it is kilometres with one
     * decimal ("1.2公里"), and a zero decimal is left out ("3公里").
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter < 1000) {
            return lenMeter + "米";
        }
        // Rounds to tenths of a kilometre: 1249 m gives 12.49, rounded to 12 and shown as "1.2公里";
        // 2960 m gives 30, shown as "3公里".
        int tenths = Math.round(lenMeter / 100f);
        return tenths % 10 == 0 ? (tenths / 10) + "公里" : (tenths / 10) + "." + (tenths % 10) + "公里";
    }
}
