/*
 * Holds two string results and an optional next task, and can be written with Java serialization.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

public class PunchBean implements Serializable{

    private String punch_duration;
    private String punch_salary;
    /**
     * Java serialization of a PunchBean fails with NotSerializableException if this field is
     * non-null and its type is not Serializable.
     */
    private PunchAddBean.NextTaskBean next_task;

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

    public PunchAddBean.NextTaskBean getNext_task() {
        return next_task;
    }

    public void setNext_task(PunchAddBean.NextTaskBean next_task) {
        this.next_task = next_task;
    }


}
