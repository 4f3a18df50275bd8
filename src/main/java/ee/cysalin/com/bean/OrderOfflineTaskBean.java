/*
 * Read-only answer whose only value is the new task's tid.
 */
package ee.cysalin.com.bean;

/**
 * The task created when an offline order is taken.
 */
public class OrderOfflineTaskBean {

    private int tid;

    public int getTid() {
        return tid;
    }
}
