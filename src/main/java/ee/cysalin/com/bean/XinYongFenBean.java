/*
 * Plain data holder for one record with an id, a close time, a day count, a deduction text and
 * value, a related result id and a close explanation. Fields pass through their getters and
 * setters unchanged, and nothing links val to val_text.
 */
package ee.cysalin.com.bean;

public class XinYongFenBean {

    /**
     * id : 1
     * day : 3
     * val_text : 扣 9分
     * abnormal_result_id : 1
     * val : 3
     * close_explain : ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     */

    private int id;//关闭职位ID
    /**
     * created_at is an int, so it holds only a whole number, while day is a String and val is an
     * int; callers have to convert between these types themselves.
     */
    private int created_at;//关闭时间
    private String day;//关闭天数
    private String val_text;//扣分原因
    private int abnormal_result_id;//异常结果表ID
    private int val;//扣分
    private String close_explain;//关闭原因

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public String getClose_explain() {
        return close_explain;
    }

    public void setClose_explain(String close_explain) {
        this.close_explain = close_explain;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getAbnormal_result_id() {
        return abnormal_result_id;
    }

    public void setAbnormal_result_id(int abnormal_result_id) {
        this.abnormal_result_id = abnormal_result_id;
    }

    public String getVal_text() {
        return val_text;
    }

    public void setVal_text(String val_text) {
        this.val_text = val_text;
    }
}
