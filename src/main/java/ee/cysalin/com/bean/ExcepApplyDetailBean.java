/*
 * A mutable detail record for one appeal application, with an appeal number, a description,
 * witness name and phone, salary, failure text, status and two timestamps. All fields are
 * package-private Strings except the int status, and each has a plain getter and setter.
 */
package ee.cysalin.com.bean;

public class ExcepApplyDetailBean {

    /**
     * Package-private fields let same-package code bypass the accessors.
     */
    String appeal_no;
    String description;
    String witness_name;
    String witness_phone;
    /**
     * A String here, whereas AppealBean stores appeal_salary as a double; moving values between
     * the two needs parsing or formatting.
     */
    String appeal_salary;
    String fail_content;
    /**
     * Defaults to 0 when never set, so an unset status cannot be told apart from a status that is
     * really 0.
     */
    int status;
    String created_at;
    /**
     * review_at and created_at are kept as raw strings; nothing here parses or orders them.
     */
    String review_at;

    public String getReview_at() {
        return review_at;
    }

    public void setReview_at(String review_at) {
        this.review_at = review_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFail_content() {
        return fail_content;
    }

    public void setFail_content(String fail_content) {
        this.fail_content = fail_content;
    }

    public String getAppeal_salary() {
        return appeal_salary;
    }

    public void setAppeal_salary(String appeal_salary) {
        this.appeal_salary = appeal_salary;
    }

    public String getWitness_name() {
        return witness_name;
    }

    public void setWitness_name(String witness_name) {
        this.witness_name = witness_name;
    }

    public String getWitness_phone() {
        return witness_phone;
    }

    public void setWitness_phone(String witness_phone) {
        this.witness_phone = witness_phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppeal_no() {
        return appeal_no;
    }

    public void setAppeal_no(String appeal_no) {
        this.appeal_no = appeal_no;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
