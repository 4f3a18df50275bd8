/*
 * A read-only holder for one violation log row, exposing its fields through getters only.
 */
package ee.cysalin.com.bean;

/**
 * One violation log row: its level, the reason given, and the order it belongs to.
 * task_id is the order's task id; rows without an order carry 0.
 */
public class AbnormalLogsBean {

    /**
     * 0 when the row belongs to no order; any other value identifies the order's task.
     */
    private int task_id;
    private String level_text;
    private String close_explain;
    private String order_no;

    public int getTask_id() {
        return task_id;
    }

    public String getLevel_text() {
        return level_text;
    }

    public String getClose_explain() {
        return close_explain;
    }

    public String getOrder_no() {
        return order_no;
    }
}
