/*
 * Maps one interview row into read-only fields. With no setters, the row shows only what JSON
 * filled.
 */
package ee.cysalin.com.bean;

/**
 * One interview of the user's interview list. With status 0 or -1, cancel_reason replaces the
 * time line.
 */
public class InterviewBean {

    private int interview_id;
    private int recruitment_id;
    private String title;
    /**
     * meet_date, start_time and end_time stay text and are not parsed here.
     */
    private String meet_date;
    private String start_time;
    private String end_time;
    /**
     * status is an int: -1 shows cancel_reason, and a missing value reads 0, which shows it too.
     */
    private int status;
    private String cancel_reason;
    private String expect_salary;

    public int getInterview_id() {
        return interview_id;
    }

    public int getRecruitment_id() {
        return recruitment_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMeet_date() {
        return meet_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public String getExpect_salary() {
        return expect_salary;
    }
}
