/*
 * Holds a salary settlement for confirmation: pay type, order status, salary status and a set of
 * amounts, durations and remarks. Money and time values are kept as strings exactly as given, so
 * any arithmetic or comparison must parse them first. The class is Serializable with no declared
 * serialVersionUID, so adding, removing or renaming fields changes its serialized form and older
 * serialized copies may no longer read back.
 */
package ee.cysalin.com.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GongXiSureBean implements Serializable {

    /**
     * Integer codes set from outside this class; each defaults to 0 when never set.
     */
    private int pay_type;
    private int order_status;

    /**
     * Every string amount below is null until its setter is called, and no getter here except the
     * remark getter substitutes a default.
     */
    private String punch_duration;  //工作时长
    private String punch_salary;   //打卡工资
    private String should_salary;   //应发
    private String buckle_salary;   //扣款
    private String buckle_remark;   //扣款说明
    private String add_salary;   //其他补贴
    private String missing_time;   //缺勤时间
    private String missing_salary;   //缺勤工资
    private String appeal_salary;   //诉求工资
    /**
     * expect_salary and salary are separate fields with no link in code, so setting one leaves the
     * other unchanged.
     */
    private String expect_salary;   //实发工资

    private String salary;  //  实发工资
    private int salary_status;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getPunch_duration() {
        return punch_duration;
    }

    public void setPunch_duration(String punch_duration) {
        this.punch_duration = punch_duration;
    }

    public String getPunch_salary() {
        return punch_salary;
    }

    public void setPunch_salary(String punch_salary) {
        this.punch_salary = punch_salary;
    }

    public String getShould_salary() {
        return should_salary;
    }

    public void setShould_salary(String should_salary) {
        this.should_salary = should_salary;
    }

    public String getBuckle_salary() {
        return buckle_salary;
    }

    public void setBuckle_salary(String buckle_salary) {
        this.buckle_salary = buckle_salary;
    }

    /**
     * Only the remark is normalized: null or empty becomes "", so callers can display it directly,
     * while the other string getters may return null.
     */
    public String getBuckle_remark() {
        return TextUtils.isEmpty(buckle_remark) ? "" : buckle_remark;
    }

    public void setBuckle_remark(String buckle_remark) {
        this.buckle_remark = buckle_remark;
    }

    public String getAdd_salary() {
        return add_salary;
    }

    public void setAdd_salary(String add_salary) {
        this.add_salary = add_salary;
    }

    public String getMissing_time() {
        return missing_time;
    }

    public void setMissing_time(String missing_time) {
        this.missing_time = missing_time;
    }

    public String getMissing_salary() {
        return missing_salary;
    }

    public void setMissing_salary(String missing_salary) {
        this.missing_salary = missing_salary;
    }

    public String getAppeal_salary() {
        return appeal_salary;
    }

    public void setAppeal_salary(String appeal_salary) {
        this.appeal_salary = appeal_salary;
    }

    public String getExpect_salary() {
        return expect_salary;
    }

    public void setExpect_salary(String expect_salary) {
        this.expect_salary = expect_salary;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public int getSalary_status() {
        return salary_status;
    }

    public void setSalary_status(int salary_status) {
        this.salary_status = salary_status;
    }

}
