/*
 * One shared instance holds the time of the last allowed click, so a tap on one button also blocks
 * a tap on any other button within the interval.
 */
package ee.cysalin.com.util;

/**
 * One app-wide guard against repeated taps: a click is let through only when the last one let
 * through is at least the interval ago.
 */
public class DoubleClickUtil {

    private static final int DEFAULT_INTERVAL = 1000;

    private static final DoubleClickUtil INSTANCE = new DoubleClickUtil();

    /**
     * 0 at start, so the first click is always allowed because the current time is far past any
     * interval.
     */
    private long lastClickTime;

    private DoubleClickUtil() {
    }

    public static DoubleClickUtil getInstance() {
        return INSTANCE;
    }

    /**
     * true for a click at least one second after the last allowed one.
     */
    public boolean enableClick() {
        return enableClick(DEFAULT_INTERVAL);
    }

    /**
     * true for a click at least interval milliseconds after the last allowed one; only an allowed
     * click restarts the interval.
     */
    public synchronized boolean enableClick(int interval) {
        long now = System.currentTimeMillis();
        // With lastClickTime at 10000 and an interval of 1000, a click at 10800 is refused and one
        // at 11000 passes.
        if (now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
