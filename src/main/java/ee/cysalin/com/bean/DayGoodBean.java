/*
 * A read-only holder for a limited-time order row. It adds staffing, pricing and interview fields
 * to the fields it inherits from CollectBean.
 */
package ee.cysalin.com.bean;

/**
 * One order of the limited-time list. Shares id, title, pay_type, time_type, working_date,
 * work_time, work_days, distance, label_list and grab_orders_tip with CollectBean.
 * op_status 1 means fully staffed and 2 means it can be grabbed.
 */
public class DayGoodBean extends CollectBean {

    /**
     * Chooses the row's action. For example, 1 shows the order as full, and 2 lets it be grabbed.
     */
    private int op_status;
    private String op_remark;
    /**
     * Price text and unit are separate strings, so the row shows them side by side.
     */
    private String price_text;
    private String unit;
    /**
     * The number of people the order needs.
     */
    private int need_number;
    private String interview_text;

    public int getOp_status() {
        return op_status;
    }

    public String getOp_remark() {
        return op_remark;
    }

    public String getPrice_text() {
        return price_text;
    }

    public String getUnit() {
        return unit;
    }

    public int getNeed_number() {
        return need_number;
    }

    public String getInterview_text() {
        return interview_text;
    }
}
