/*
 * Holds one appeal row as read-only parsed data and is the base of the appeal detail bean, so both
 * share these list fields.
 */
package ee.cysalin.com.bean;

/**
 * One appeal in the appeal records (status 1..4 coloured by the screens).
 */
public class ShenSuRecordsBean {

    private int id;
    private String appeal_no;
    private String appeal_time;
    /**
     * Reads 0 when absent, which is outside the 1..4 range noted above.
     */
    private int status;
    private String status_text;

    public int getId() {
        return id;
    }

    public String getAppeal_no() {
        return appeal_no;
    }

    public String getAppeal_time() {
        return appeal_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }
}
