/*
 * Wraps the punch response so that only next_task is read. Its nested type is Serializable so that
 * it can be kept by PunchBean.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

/**
 * Answer of a punch: next_task is set when the next working day is known.
 */
public class PunchAddBean {

    /**
     * Null when the response carries no next task.
     */
    private NextTaskBean next_task;

    public NextTaskBean getNext_task() {
        return next_task;
    }

    /**
     * The next task; PunchBean keeps it too, so it is Serializable.
     */
    public static class NextTaskBean implements Serializable {

        private String start_time;

        public String getStart_time() {
            return start_time;
        }
    }
}
