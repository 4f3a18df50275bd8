/*
 * Holds two image strings and several int status values, each with a getter and setter that store
 * and return the value unchanged; ints read 0 and strings null until set.
 */
package ee.cysalin.com.bean;

public class PersonalInfo {

    private String front_img;
    private String back_img;
    /**
     * has_certification_p and certification_p_status are separate ints; setting one never changes
     * the other, so they can disagree.
     */
    private int has_certification_p;
    private int certification_p_status;
    /**
     * certification_remark is independent of certification_p_status and may be null whatever the
     * status is.
     */
    private String certification_remark;
    private int has_labels;

    public int getHas_certification_p() {
        return has_certification_p;
    }

    public void setHas_certification_p(int has_certification_p) {
        this.has_certification_p = has_certification_p;
    }

    public String getFront_img() {
        return front_img;
    }

    public void setFront_img(String front_img) {
        this.front_img = front_img;
    }

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public int getCertification_p_status() {
        return certification_p_status;
    }

    public void setCertification_p_status(int certification_p_status) {
        this.certification_p_status = certification_p_status;
    }

    public String getCertification_remark() {
        return certification_remark;
    }

    public void setCertification_remark(String certification_remark) {
        this.certification_remark = certification_remark;
    }

    public int getHas_labels() {
        return has_labels;
    }

    public void setHas_labels(int has_labels) {
        this.has_labels = has_labels;
    }
}
