/*
 * Holds one work section as a start and end pair of epoch seconds; multiply them by 1000 before
 * passing them to java.util.Date, which takes milliseconds.
 */
package ee.cysalin.com.bean;

/**
 * One working section of an order, start and end in epoch seconds.
 */
public class SectionTimeBean {

    private long start_time;
    private long end_time;

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
