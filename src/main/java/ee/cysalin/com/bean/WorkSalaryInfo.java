/*
 * Plain data holder for one work record's pay: several salary amounts and fees as doubles,
 * settlement_at and created_at as strings, buckle and appeal durations, hours and minutes worked,
 * a duration string and a remark. Every getter returns the stored value unchanged, and none is
 * derived from another field. Fields that are absent from the sample, such as traffic_fee and
 * delay_work_fee, stay 0 or null until set.
 */
package ee.cysalin.com.bean;

public class WorkSalaryInfo {
    /**
     * actual_salary : 25
     * salary : 25
     * appeal_salary : 25
     * buckle_salary : 25
     * buckle_duration : 1
     * appeal_duration : 5
     * work_hour : 1
     * work_minute : 30
     * duration : 90
     * buckle_remark : 测试修改
     * punch_salary : 0
     */

    private double actual_salary;
    /**
     * The amounts are doubles, so the sample's 25 comes back as 25.0, and fractional values are
     * kept as given.
     */
    private double salary;
    private double appeal_salary;
    private double buckle_salary;
    private double traffic_fee;
    private double delay_work_fee;
    private String settlement_at;
    private int buckle_duration;
    private int appeal_duration;
    /**
     * In the sample, work_hour 1 and work_minute 30 make 1 × 60 + 30 = 90 minutes, matching
     * duration, but the bean keeps all three independently and never recomputes one from the
     * others.
     */
    private int work_hour;
    private int work_minute;
    /**
     * A String although the sample shows the number 90, so any arithmetic on it needs parsing
     * first, and it can also hold text that is not a number.
     */
    private String duration;
    private String buckle_remark;
    private String created_at;
    /**
     * A double that defaults to 0.0, the same as the sample's value, so an unset field looks like
     * a zero amount.
     */
    private double punch_salary;

    public void setDelay_work_fee(double delay_work_fee) {
        this.delay_work_fee = delay_work_fee;
    }

    public void setTraffic_fee(double traffic_fee) {
        this.traffic_fee = traffic_fee;
    }

    public double getDelay_work_fee() {
        return delay_work_fee;
    }

    public double getTraffic_fee() {
        return traffic_fee;
    }

    public double getPunch_salary() {
        return punch_salary;
    }

    public void setPunch_salary(double punch_salary) {
        this.punch_salary = punch_salary;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getBuckle_remark() {
        return buckle_remark;
    }

    public void setBuckle_remark(String buckle_remark) {
        this.buckle_remark = buckle_remark;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWork_hour() {
        return work_hour;
    }

    public void setWork_hour(int work_hour) {
        this.work_hour = work_hour;
    }

    public int getWork_minute() {
        return work_minute;
    }

    public void setWork_minute(int work_minute) {
        this.work_minute = work_minute;
    }

    public double getActual_salary() {
        return actual_salary;
    }

    public void setActual_salary(double actual_salary) {
        this.actual_salary = actual_salary;
    }

    public double getSalary() {
        return salary;
    }

    public void setSalary(double salary) {
        this.salary = salary;
    }

    public double getAppeal_salary() {
        return appeal_salary;
    }

    public void setAppeal_salary(double appeal_salary) {
        this.appeal_salary = appeal_salary;
    }

    public double getBuckle_salary() {
        return buckle_salary;
    }

    public void setBuckle_salary(double buckle_salary) {
        this.buckle_salary = buckle_salary;
    }

    public String getSettlement_at() {
        return settlement_at;
    }

    public void setSettlement_at(String settlement_at) {
        this.settlement_at = settlement_at;
    }

    public int getBuckle_duration() {
        return buckle_duration;
    }

    public void setBuckle_duration(int buckle_duration) {
        this.buckle_duration = buckle_duration;
    }

    public int getAppeal_duration() {
        return appeal_duration;
    }

    public void setAppeal_duration(int appeal_duration) {
        this.appeal_duration = appeal_duration;
    }
}
