/*
 * Read-only assessment list row: the numeric status picks the colour, while status_text,
 * created_at_text and assess_date are shown as received.
 */
package ee.cysalin.com.bean;

/**
 * One assessment application in the assessment list; status 5 and 3 get their own colours.
 */
public class KaoHeOrderBean {

    private int id;
    private String created_at_text;
    private String assess_date;
    private String status_text;
    private int status;

    public int getId() {
        return id;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public String getAssess_date() {
        return assess_date;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getStatus() {
        return status;
    }
}
