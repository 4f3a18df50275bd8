/*
 * Converts between date strings, Date objects and epoch times using SimpleDateFormat patterns, and
 * builds Chinese relative labels such as today, yesterday, a weekday or a period-of-day prefix.
 * Each method creates its own formatter on every call in the default time zone, so no formatter
 * state is shared between calls or threads. getTime and getDetailTime sort a timestamp into
 * buckets by the whole-day distance from dayDiff, then choose a period prefix from the hour of
 * localtime.
 */
package ee.cysalin.com.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {
    /**
     * Pattern strings for SimpleDateFormat shared by callers; week yields the full weekday name in
     * the default locale.
     */
    public static final String md_h_hm_m = "MM-dd HH:mm";
    public static final String ymd_h_hm_m = "yyyy-MM-dd HH:mm";
    public static final String ymd_h_hms_m = "yyyy-MM-dd HH:mm:ss";
    public static final String ymdhms = "yyyyMMddHHmmss";
    public static final String HH_mm = "HH:mm";
    public static final String ymd_m_hms_m = "yyyy:MM:dd HH:mm:ss";
    public static final String ymd_h_none = "yyyy-MM-dd";
    public static final String none_hms_m = "HH:mm:ss";
    public static final String week = "EEEE";

    /**
     * Uses the default locale and time zone of the device.
     */
    public static String getCurrentDate(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        return sdf.format(date);
    }


    /**
     * Parses date with format1 and renders it with format2, e.g. ("2024-05-01", "yyyy-MM-dd",
     * "MM/dd") gives "05/01"; on any failure (bad pattern or text) the stack trace is printed and
     * the input string is returned unchanged.
     */
    public static String formatDate(String date, String format1, String format2) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(format1);
            SimpleDateFormat sdf2 = new SimpleDateFormat(format2);
            return sdf2.format(sdf1.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" text to "MM-dd HH:mm", e.g. "2024-05-01 14:30:00" becomes
     * "05-01 14:30"; the ParsePosition overload of parse returns null instead of throwing on
     * unparseable text.
     */
    public static String getDateAndhouseAnd(String createtime) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(ymd_h_hms_m, Locale.CHINA).parse(createtime, new ParsePosition(0)));
        Date date = calendar.getTime();
        return sdf2.format(date);
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * time is milliseconds since the epoch; unboxing a null Long throws.
     */
    public static String timeLongTodateStr(Long time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date((long)time);
        return sdf.format(date);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" text and trims its seconds; null input and unparseable text
     * both give null.
     */
    public static String getTodayOrMouthDay(String timestr){
        if(timestr == null){
            return null;
        }
        Calendar today=null;
        Calendar olderDay = null;
        try {
            today = Calendar.getInstance();
            olderDay = Calendar.getInstance();
            olderDay.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestr));
            // Only the day-of-year numbers are compared; the year fields are not consulted.
            int todayDay = today.get(Calendar.DAY_OF_YEAR);
            int olderDayDay = olderDay.get(Calendar.DAY_OF_YEAR);
            if((todayDay-olderDayDay)==0){
                // E.g. "2024-05-01 14:30:00" on the same day gives the today prefix plus "14:30";
                // on another day the else branch gives "05-01 14:30".
                timestr = "今日"+timestr.substring(11,timestr.length()-3);
            }else{
                timestr = timestr.substring(5,timestr.length()-3);
            }
        } catch (ParseException e) {
            return null;
        }
        return timestr;
    }

    /**
     * longtime is in seconds (scaled by 1000) and localtime in milliseconds; the day distance is
     * measured between the two, while every clock or date string returned comes from localtime.
     */
    public static String getTime(long longtime, long localtime) {
        Date data = new Date(longtime * 1000);
        Date date = new Date(localtime);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String datastr = format.format(localtime);
        // HH:mm always starts with two hour digits, so this yields 0 to 23.
        int hour = Integer.parseInt(datastr.substring(0, 2));
        // Same day: prefix by hour band, e.g. 14:30 gives hour 14, which falls in the under-18
        // afternoon band.
        if (dayDiff(data, date) == 0) {
            if (hour < 6) {
                return "凌晨" + datastr;
            } else if (hour < 12) {
                return "早上" + datastr;
            } else if (hour < 18) {
                return "下午" + datastr;
            } else {
                return "晚上" + datastr;
            }
        }
        if (dayDiff(data, date) == 1) {
            return "昨天";
        }
        // Two to six days back gives the weekday of localtime; Date.getDay counts Sunday as 0,
        // which lands in default.
        if (dayDiff(data, date) > 0 && dayDiff(data, date) < 7) {
            switch (date.getDay()) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            default:
                return "周日";
            }
        }
        // Same year: Date months are zero-based, hence the +1, so May 1 gives "5月1日".
        if (data.getYear() == date.getYear()) {
            return (date.getMonth() + 1) + "月" + date.getDate() + "日";
        }

        return format1.format(localtime);
    }

    /**
     * Same day buckets as getTime, but yesterday and older dates keep the period prefix and clock,
     * and there is no weekday case: beyond one day it goes straight to the month/day form or the
     * full-date form.
     */
    public static String getDetailTime(long longtime, long localtime) {
        Date data = new Date(longtime * 1000);
        Date date = new Date(localtime);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年-MM月-dd日", Locale.CHINA);
        String timestr = format.format(localtime);
        String timestr1 = format1.format(localtime);
        int hour = Integer.parseInt(timestr.substring(0, 2));
        if (dayDiff(data, date) == 0) {
            if (hour < 6) {
                return "凌晨" + timestr;
            } else if (hour < 12) {
                return "早上" + timestr;
            } else if (hour < 18) {
                return "下午" + timestr;
            } else {
                return "晚上" + timestr;
            }
        }
        if (dayDiff(data, date) == 1) {
            if (hour < 6) {
                return "昨天 凌晨" + timestr;
            } else if (hour < 12) {
                return "昨天 早上" + timestr;
            } else if (hour < 18) {
                return "昨天 下午" + timestr;
            } else {
                return "昨天 晚上" + timestr;
            }
        }
        if (data.getYear() == date.getYear()) {
            if (hour < 6) {
                return (date.getMonth() + 1) + "月" + date.getDate() + "日" + " 凌晨" + timestr;
            } else if (hour < 12) {
                return (date.getMonth() + 1) + "月" + date.getDate() + "日" + " 早上" + timestr;
            } else if (hour < 18) {
                return (date.getMonth() + 1) + "月" + date.getDate() + "日" + " 下午" + timestr;
            } else {
                return (date.getMonth() + 1) + "月" + date.getDate() + "日" + " 晚上" + timestr;
            }
        } else {
            if (hour < 6) {
                return timestr1 + " 凌晨" + timestr;
            } else if (hour < 12) {
                return timestr1 + " 早上" + timestr;
            } else if (hour < 18) {
                return timestr1 + " 下午" + timestr;
            } else {
                return timestr1 + " 晚上" + timestr;
            }

        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns it re-formatted plus a space and the full weekday
     * name, e.g. "2024-05-01" gives "2024-05-01 " followed by Wednesday's name in the default
     * locale.
     */
    public static String getDateWeek(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(time, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return sdf.format(calendar.getTime()) + " " + new SimpleDateFormat("EEEE").format(calendar.getTime());
    }

    /**
     * Formats epoch milliseconds time with the given pattern, then appends the weekday name the
     * same way.
     */
    public static String getDateWeek(String formet, long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(formet);
        ParsePosition parsePosition = new ParsePosition(0);
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return sdf.format(calendar.getTime()) + " " + new SimpleDateFormat("EEEE").format(calendar.getTime());
    }

    /**
     * Returns the today or tomorrow word only when time equals that date exactly as yyyy-MM-dd;
     * any other value, including other formats, gives an empty string. Both reference dates are
     * printed to standard output on every call.
     */
    public static String getDayText(String time) {
        String txt = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(cal.getTime());
        // Calendar.add rolls month and year, so Dec 31 yields Jan 1 of the next year.
        cal.add(Calendar.DATE, 1);
        String tomorrow = sdf.format(cal.getTime());
        System.out.println("今天的日期：" + today);
        System.out.println("明天的日期：" + tomorrow);
        if (time.equals(today)) {
            txt = "今天";
        } else if (time.equals(tomorrow)) {
            txt = "明天";
        }
        return txt;
    }

    /**
     * Truncates both dates to local midnight and rounds the millisecond gap to whole days, which
     * absorbs 23- or 25-hour days around daylight-saving changes. E.g. later Mar 5 10:00 and
     * earlier Mar 4 23:00 give midnights 86400000 ms apart, so 1; a later argument before earlier
     * gives a negative count.
     */
    private static long dayDiff(Date later, Date earlier) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(later);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(earlier);
        for (Calendar c : new Calendar[]{c1, c2}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return Math.round((c1.getTimeInMillis() - c2.getTimeInMillis()) / 86400000.0);
    }

}
