/*
 * A mutable record of one appeal, with an id, hours, minutes, salary, status, a duration string
 * and a failure message. Numbers default to 0 and strings to null until set.
 */
package ee.cysalin.com.bean;

public class AppealBean {

    private int appeal_id;
    /**
     * Hours and minutes are separate ints; nothing here combines them or checks that minutes stay
     * below 60.
     */
    private int appeal_hour;
    private int appeal_minute;
    /**
     * Kept as a double, while ExcepApplyDetailBean holds the same-named appeal_salary as a String.
     */
    private double appeal_salary;
    private int status;
    /**
     * Package-private, unlike the other fields, so code in this package can read or write it
     * without the accessors.
     */
    String duration;
    private String fail_content;

    public void setFail_content(String fail_content) {
        this.fail_content = fail_content;
    }

    public String getFail_content() {
        return fail_content;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getAppeal_id() {
        return appeal_id;
    }

    public void setAppeal_id(int appeal_id) {
        this.appeal_id = appeal_id;
    }

    public int getAppeal_hour() {
        return appeal_hour;
    }

    public void setAppeal_hour(int appeal_hour) {
        this.appeal_hour = appeal_hour;
    }

    public int getAppeal_minute() {
        return appeal_minute;
    }

    public void setAppeal_minute(int appeal_minute) {
        this.appeal_minute = appeal_minute;
    }

    public double getAppeal_salary() {
        return appeal_salary;
    }

    public void setAppeal_salary(double appeal_salary) {
        this.appeal_salary = appeal_salary;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
