/*
 * Holds one appeal record as five package-private string fields with plain accessors. status and
 * duration are strings too, so comparing or summing them requires parsing, and any field may be
 * null.
 */
package ee.cysalin.com.bean;

public class OrderDetailBean_Appeal {

    String appeal_id;
    String duration;
    String appeal_salary;
    /**
     * A string here, while OrderDetailBean's appeal_status is an int; nothing keeps the two
     * aligned.
     */
    String status;
    String fail_content;//失败原因


    public void setFail_content(String fail_content) {
        this.fail_content = fail_content;
    }

    public String getFail_content() {
        return fail_content;
    }

    public String getAppeal_id() {
        return appeal_id;
    }

    public void setAppeal_id(String appeal_id) {
        this.appeal_id = appeal_id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAppeal_salary() {
        return appeal_salary;
    }

    public void setAppeal_salary(String appeal_salary) {
        this.appeal_salary = appeal_salary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
