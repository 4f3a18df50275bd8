/*
 * Holds the same two string values as PunchBean without the next task, and unlike PunchBean it
 * does not implement Serializable; both fields start null.
 */
package ee.cysalin.com.bean;

public class PunchEndTaskBean {

    private String punch_duration;
    private String punch_salary;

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
}
