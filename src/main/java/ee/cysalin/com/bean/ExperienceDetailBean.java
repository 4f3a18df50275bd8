/*
 * A read-only holder for the fields of one work experience on its edit screen. Every field is a
 * string, including salary and both dates.
 */
package ee.cysalin.com.bean;

/**
 * One work experience as shown on its edit screen.
 */
public class ExperienceDetailBean {

    private String company;
    private String position;
    private String join_date;
    private String quit_date;
    /**
     * Kept as text. Any numeric check is left to the caller.
     */
    private String salary;
    private String job_content;

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getJoin_date() {
        return join_date;
    }

    public String getQuit_date() {
        return quit_date;
    }

    public String getSalary() {
        return salary;
    }

    public String getJob_content() {
        return job_content;
    }
}
